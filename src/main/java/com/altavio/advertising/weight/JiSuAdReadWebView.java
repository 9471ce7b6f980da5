/*
 * Hosts the incentive-reading page in a WebView and talks to it through a JavaScript bridge.
 * Construction wires up the clients, settings, progress bar and bridge handlers. setJiSuAdConfig
 * copies pid, cid, ad type and user id into fields and into readAdEntity, and openAdvertising
 * builds the page URL from them and loads it. When a page finishes loading, callBackPageFinished
 * injects the bridge script, flushes queued messages and sends the reading parameters to the page.
 * Page calls to onMotivationToRead and motivationToReadFinishTask post reward requests and report
 * success or failure back through the page's response callback, reloading the page on failure.
 */
package com.altavio.advertising.weight;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.altavio.advertising.R;
import com.altavio.advertising.request.reward.RewardParamsFactory;
import com.altavio.advertising.request.RewardRequester;
import com.altavio.advertising.request.callback.MessageCallback;
import com.altavio.advertising.ads.factory.MotivationReadResult;
import com.altavio.advertising.api.ApiUrlBuilder;
import com.altavio.advertising.util.UrlCodec;
import com.altavio.advertising.util.UserAgentHelper;
import com.altavio.advertising.util.ToastUtil;
import com.altavio.advertising.bean.MotivationToReadAdEntity;
import com.altavio.advertising.jiSuJsbridges.AssetReader;
import com.altavio.advertising.jiSuJsbridges.BridgeHandler;
import com.altavio.advertising.jiSuJsbridges.BridgeHelper;
import com.altavio.advertising.jiSuJsbridges.BridgeMessage;
import com.altavio.advertising.jiSuJsbridges.JsBridgeHost;
import com.altavio.advertising.jiSuJsbridges.ResponseCallback;
import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.sdk.JiSuAdResultManager;
import com.altavio.advertising.sdk.JiSuMotivationToReadResult;
import com.altavio.advertising.weight.interfaces.OnJiSuReadJavaScript;
import com.altavio.advertising.weight.interfaces.OnWebLoadListener;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励阅读的WebView组件
 * WebView component for incentive reading
 */

public class JiSuAdReadWebView extends WebView implements JsBridgeHost {
    private static final String TAG = "JiSuAdReadWebView:";

    /**
     * Titles longer than this many characters are cut to this length and given a "..." suffix
     * before being passed to onGetTitle.
     */
    private static final int MAX_LENGTH = 10;//标题最多字数
    /**
     * Values stored in exitType by the loadNewsList and loadNewsDetails handlers; 0 is also
     * exitType's initial value.
     */
    public static final int NEWS_TASK_HOME = 0;
    public static final int NEWS_TASK_LIST = 1;
    public static final int NEWS_TASK_DETAILS = 2;
    private String mPid;
    private String mCid = "";
    public String mUserId = "";
    /**
     * When true, reading results go to the reward server before they are reported; when false,
     * they go straight to the registered read listener. setJiSuAdConfig overwrites this value.
     */
    private boolean isServiceComm = true;

    /**
     * When true, a successful reward response is also forwarded to JiSuAdResultManager's read
     * listener.
     */
    private boolean isCallbackCoinReceive = false;

    private String mAdType;
    /**
     * Request body source for both reward calls; setJiSuAdConfig copies the config fields in, and
     * each handler sets the bridge parameter just before its request.
     */
    private MotivationToReadAdEntity readAdEntity = new MotivationToReadAdEntity();

    //退出类型
    private int exitType = 0;
    /**
     * Field initializers run after the WebView superclass constructor and before initWebView, so
     * getContext() is already usable here and the clients below exist when initWebViewSettings
     * installs them.
     */
    private JiSuExitDialog jiSuExitDialog = new JiSuExitDialog(getContext());
    /**
     * Kept only to be handed to the exit dialog in webBack.
     */
    private JiSuAdConfig adConfig;
    private OnWebLoadListener onWebLoadListener;

    public JiSuAdReadWebView(Context context) {
        super(context);
        initWebView();
    }

    public JiSuAdReadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public JiSuAdReadWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    /**
     * Created in initWebViewSettings; it must exist before any registerHandler call, since
     * handlers are stored in its messageHandlers.
     */
    private BridgeHelper bridgeHelper;

    private JiSuReadJavaScript jiSuReadJavaScript;
    ProgressBar progressBar;
    /**
     * Marks that the bridge script was injected for the current page, so onProgressChanged(100)
     * and onPageFinished together inject it at most once; onPageStarted resets it.
     */
    private boolean isLoadJsBridges = false;
    private OnJiSuReadJavaScript onJiSuReadJavaScript = new OnJiSuReadJavaScript() {

        @Override
        public void loadJsBridgesFail() {
            // Posted to the main looper so the toast and the script injection run on the UI
            // thread, whichever thread reports the failure.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(getContext(), "loadJsBridgesFail加载失败啦");

                    // After the failure toast, the bridge is still injected and the reading
                    // parameters are still sent.
                    callBackPageFinished();
                }
            });
        }
    };


    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress 100 can arrive before onPageFinished; whichever comes first injects the
            // bridge.
            if (progress == 100 && !isLoadJsBridges) {
                callBackPageFinished();
            }
            progressBar.setProgress(progress);
            // The bar is hidden once progress reaches 100 and shown for any other value.
            setShowProgress(progress != 100);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (TextUtils.isEmpty(title)) {
                return;
            }
            String shownTitle = title;
            // Example: a 12-character title keeps its first 10 characters followed by "..."; a
            // title of exactly 10 characters is passed unchanged.
            if (title.length() > MAX_LENGTH) {
                shownTitle = shownTitle.subSequence(0, MAX_LENGTH) + "...";
            }
            if (onWebLoadListener != null) {
                onWebLoadListener.onGetTitle(shownTitle);
            }
        }
    };

    /**
     * Sets the flag first so that the other load event, progress 100 or onPageFinished, skips a
     * second injection.
     */
    private void callBackPageFinished() {
        isLoadJsBridges = true;

        // The bridge script is read from the app's assets and run as a javascript: URL.
        bridgeHelper.injectJs("javascript:" + AssetReader.read(getContext(), "JiSuWebViewJavascriptBridge.js"));
        // Messages sent before injection were queued in pendingMessages; they are dispatched now
        // in list order, and the queue is set to null so they are not replayed on the next
        // injection.
        if (bridgeHelper.pendingMessages != null) {
            for (BridgeMessage m : bridgeHelper.pendingMessages) {
                bridgeHelper.dispatchMessage(m);
            }
            bridgeHelper.pendingMessages = null;
        }
        // Gives the page the userId, cid and pid JSON; the page's reply is ignored.
        callHandler("JiSuSdkMotivationToRead", getMotivationToReadParameter(), new ResponseCallback() {
            @Override
            public void onResponse(String response) {
            }
        });
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page needs its own bridge injection, so the flag is cleared here.
            isLoadJsBridges = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isLoadJsBridges) {
                callBackPageFinished();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(
                WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web and "yy" URLs go to BridgeHelper, and its result is returned to the WebView:
            // true keeps the WebView from loading the URL itself.
            if (isAvailableUrl(url)) {
                return bridgeHelper.handleUrl(url);
            }
            // Any other scheme, such as tel: or market:, is offered to the system as an
            // ACTION_VIEW intent. FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity
            // context, and if no app handles it, it is ignored.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            // Always true here, so the WebView never tries to load a non-web scheme itself.
            return true;
        }
    };

    /**
     * 判断链接是否可在当前WebView中加载
     *
     * @param url 监听的url
     * @return 是否合法
     */

    private boolean isAvailableUrl(String url) {
        // Matches by prefix only: any string starting with "http" (https included) or "yy" passes.
        return (url.startsWith("http") || url.startsWith("https") || url.startsWith("yy"));
    }

    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled in the view; the URL is handed to an external app instead.
            startThirdPartyAPP(url);
        }
    };

    /**
     * Opens the URL with ACTION_VIEW; if no app can handle it, the ActivityNotFoundException is
     * swallowed and nothing happens.
     */
    private void startThirdPartyAPP(String downloadUrl) {
        Uri uri = Uri.parse(downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * 领取激励阅读金币
     */
    private void coinsReceive(final String parameter, final ResponseCallback responseCallback) {
        // Posts readAdEntity, whose parameter the calling handler has just set, to the reward
        // endpoint. Any exception while building or sending is printed and swallowed, and in that
        // case responseCallback is not invoked here.
        try {
            RewardParamsFactory factory = new RewardParamsFactory();
            Context context = getContext();
            MotivationToReadAdEntity entity = readAdEntity;
            String url = "https://api.adsdk.example/api/bonus/reward";
            MessageCallback messageCallback = new MessageCallback() {
                @Override
                public void onMessage(String data) {
                    // An empty bridge parameter yields no result and no reply to the page.
                    if (TextUtils.isEmpty(parameter)) {
                        return;
                    }
                    // isCallbackCoinReceive is passed into the result and is also used below to
                    // decide whether the host listener sees it.
                    final JiSuMotivationToReadResult result = new MotivationReadResult(
                            getContext(), responseCallback, parameter, isCallbackCoinReceive);

                    //根据结果校验是否获取到金币
                    if ("0".equals(data)) {
                        // Success is exactly the data string "0"; anything else, null included,
                        // takes the failure branch.
                        result.onCoinsReceiveSuccess();
                        if (isCallbackCoinReceive) {
                            if (JiSuAdResultManager.getOnMotivationToReadListener() != null) {
                                JiSuAdResultManager.getOnMotivationToReadListener().onReadResult(result);
                            }
                        }

                    } else {
                        // On failure the page is reloaded before the failure is reported to the
                        // page.
                        reload();
                        result.onCoinsReceiveFail();
                    }
                }
            };
            RewardRequester.getInstance().request(context, factory.buildParams(entity, url), factory.rewardCallback(messageCallback, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 阅读任务完成回调
     */
    private void finishTask(final String parameter, final ResponseCallback responseCallback) {
        // Same flow as coinsReceive but against the finish endpoint with finishCallback. An empty
        // parameter is not filtered here, and the result is never forwarded to the host listener.
        try {
            RewardParamsFactory factory = new RewardParamsFactory();
            Context context = getContext();
            MotivationToReadAdEntity entity = readAdEntity;
            String url = "https://api.adsdk.example/api/bonus/finish";
            MessageCallback messageCallback = new MessageCallback() {
                @Override
                public void onMessage(String data) {
                    final MotivationReadResult result = new MotivationReadResult(
                            getContext(), responseCallback, parameter);

                    //根据结果校验是否获取到金币
                    if ("0".equals(data)) {
                        result.onCoinsReceiveSuccess();
                    } else {
                        // Here the failure is reported before the reload, the reverse of the order
                        // in coinsReceive.
                        result.onCoinsReceiveFail();
                        reload();
                    }
                }
            };
            RewardRequester.getInstance().request(context, factory.buildParams(entity, url), factory.finishCallback(messageCallback, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initWebView() {
        // The scroll-bar setting is applied only when the X5 extension object is available.
        if (getX5WebViewExtension() != null) {
            // 取消滚动条白边效果
            getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        // 去掉默认的滚动条
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        initWebViewSettings();

        // A horizontal bar with range 0 to 100, matching WebChromeClient progress values, added as
        // a full-width child 10 pixels high.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        //设置进度条的颜色
        progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.jskj_color_progressbar));
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 10));
    }

    private void initWebViewSettings() {
        setBackgroundColor(getResources().getColor(android.R.color.white));
        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);
        setDownloadListener(downloadListener);

        setClickable(true);
        // Returning false leaves every touch to the WebView's normal handling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        final WebSettings settings = getSettings();
        // JavaScript is needed for the injected bridge script and for the JiSuReadJavaScript
        // interface.
        settings.setJavaScriptEnabled(true);// 允许运行JavaScript脚本

        //设置网页是否支持缩放
        settings.setDisplayZoomControls(false);

        settings.setBuiltInZoomControls(false);

        settings.setSupportZoom(false);
        //支持通过JS打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //Enable local storage
        settings.setDomStorageEnabled(true);
        //Allow to read files
        settings.setAllowFileAccess(true);

        // 设置适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        // 设置缓存
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        String oldUa = settings.getUserAgentString();
        // The SDK's suffix is appended to the platform user agent rather than replacing it.
        settings.setUserAgentString(oldUa + UserAgentHelper.getUserAgentSuffix(getContext()));

        // This later call overrides setSupportMultipleWindows(true) above, so multiple-window
        // support ends up off.
        settings.setSupportMultipleWindows(false);
        // Remote debugging of page content is turned on only when the host app is built
        // debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(
                    (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // The bridge helper is created before the handlers below are registered, because
        // registerHandler writes into its handler map.
        bridgeHelper = new BridgeHelper(this);
        jiSuReadJavaScript = new JiSuReadJavaScript(getContext());
        jiSuReadJavaScript.setOnJiSuReadJavaScript(onJiSuReadJavaScript);
        // Exposes the reader object to page scripts under the global name JiSuReadJavaScript,
        // after its failure callback has been wired.
        addJavascriptInterface(jiSuReadJavaScript, "JiSuReadJavaScript");
        registerHandler("onMotivationToRead", new BridgeHandler() {

            @Override
            public void handle(final String parameter, final ResponseCallback responseCallback) {
                // The parameter is stored before either branch so that the reward request body
                // carries it.
                readAdEntity.setParameter(parameter);
                if (isServiceComm) {
                    coinsReceive(parameter, responseCallback);
                } else {
                    // Without server communication, a non-empty parameter goes straight to the
                    // host listener and no request is made; with no listener registered, nothing
                    // is reported.
                    if (JiSuAdResultManager.getOnMotivationToReadListener() != null) {
                        if (!TextUtils.isEmpty(parameter)) {
                            final MotivationReadResult result = new MotivationReadResult(
                                    getContext(), responseCallback, parameter);
                            JiSuAdResultManager.getOnMotivationToReadListener().onReadResult(result);
                        }
                    }
                }
            }
        });
        registerHandler("motivationToReadFinishTask", new BridgeHandler() {

            @Override
            public void handle(final String parameter, final ResponseCallback responseCallback) {
                // Shows the raw parameter as a toast; the + "" turns a null parameter into "null".
                ToastUtil.showToast(getContext(), parameter + "");

                readAdEntity.setParameter(parameter);
                finishTask(parameter, responseCallback);
            }
        });
        //registerHandler 注册消息处理函数，send 发送消息
        registerHandler("loadNewsList", new BridgeHandler() {

            @Override
            public void handle(final String parameter, final ResponseCallback responseCallback) {
                exitType = NEWS_TASK_LIST;
            }
        });

        registerHandler("loadNewsDetails", new BridgeHandler() {

            @Override
            public void handle(final String parameter, final ResponseCallback responseCallback) {
                exitType = NEWS_TASK_DETAILS;
            }
        });

        registerHandler("loadNewsError", new BridgeHandler() {

            @Override
            public void handle(final String parameter, final ResponseCallback responseCallback) {
                // The page reports a news load error and is reloaded, which starts a new page load
                // and so a fresh bridge injection.
                reload();
            }
        });

    }

    public void send(String data) {
        // Sends with a null handler name and no response callback.
        send(data, null);
    }

    public void send(String data, ResponseCallback responseCallback) {
        bridgeHelper.sendMessage(null, data, responseCallback);
    }

    @Override
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // Null handlers are ignored; the page later reaches a handler by the name it was
        // registered under.
        if (handler != null) {
            bridgeHelper.messageHandlers.put(handlerName, handler);
        }
    }

    @Override
    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            bridgeHelper.messageHandlers.remove(handlerName);
        }
    }

    @Override
    public void callHandler(String handlerName, String data, ResponseCallback responseCallback) {
        // Named counterpart of send; callBackPageFinished uses it to reach the page's
        // JiSuSdkMotivationToRead handler.
        bridgeHelper.sendMessage(handlerName, data, responseCallback);
    }

    @Override
    public void setDefaultHandler(BridgeHandler handler) {
        bridgeHelper.defaultHandler = handler;
    }

    /**
     * 设置激励阅读准备接口需要的参数
     */
    private String getMotivationToReadParameter() {
        // Returns an empty string if building the JSON fails. Example: userId "u1", cid "" and pid
        // "7" give {"userId":"u1","cid":"","pid":"7"}; before setJiSuAdConfig, pid is null and
        // JSONObject.put drops a null value, giving {"userId":"","cid":""}.
        String message = "";
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("userId", mUserId);
            parameter.put("cid", mCid);
            parameter.put("pid", mPid);
            message = parameter.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public void clearData() {
        // Clears the cache including disk files, the back/forward history and saved form data, but
        // leaves the view usable.
        clearCache(true);
        clearHistory();
        clearFormData();
    }

    public void clearWebView() {
        clearData();
        // After destroy the view must not be used again.
        destroy();
    }

    public void setShowProgress(boolean isShow) {
        progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void loadURL(String url, boolean isFormat) {
        // Null or empty URLs are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (isFormat) {
            // When isFormat is true, the URL is first passed through UrlCodec.decode.
            url = UrlCodec.decode(url);
        }
        if (isAvailableUrl(url)) {
            loadUrl(url);
        } else {
            // Strings that fail the prefix check are loaded with every "http" substring replaced
            // by "https".
            loadUrl(url.replace("http", "https"));
        }
    }

    public void openAdvertising() {
        /**
         * 拼装url
         */
        String url = ApiUrlBuilder.buildUrl(mPid, mAdType, mUserId);
        // Needs setJiSuAdConfig first; otherwise pid and ad type are still null when the URL is
        // built. The built URL is loaded with isFormat true.
        loadURL(url, true);
    }

    public void openAdvertising(JiSuAdConfig adConfig) {
        setJiSuAdConfig(adConfig);
        openAdvertising();
    }


    /**
     * Copies the config into fields and into readAdEntity, and later calls overwrite earlier ones;
     * adConfig must not be null, since it is dereferenced at once.
     */
    public void setJiSuAdConfig(JiSuAdConfig adConfig) {
        this.adConfig = adConfig;

        mPid = adConfig.getPid();
        mCid = adConfig.getCid();
        mAdType = adConfig.getAdType();
        mUserId = adConfig.getUserId();
        isServiceComm = adConfig.isServiceComm();

        isCallbackCoinReceive = adConfig.isCallbackCoinReceive();

        readAdEntity.setCid(mCid);
        readAdEntity.setUserId(mUserId);
        readAdEntity.setServiceComm(isServiceComm);
        readAdEntity.setPid(mPid);
    }

    public void setOnWebLoadListener(OnWebLoadListener onWebLoadListener) {
        this.onWebLoadListener = onWebLoadListener;
    }

    public void webBack(Activity activity) {


        // Walks back through page history first; the exit dialog appears only when no history is
        // left.
        if (canGoBack()) {

            goBack();

        } else {
            // The confirm action dismisses the dialog and finishes the given activity; the
            // listener is set again on every call, so it always uses the latest activity.
            jiSuExitDialog.setConfirmClick(v -> {
                jiSuExitDialog.dismiss();
                activity.finish();
            });
            jiSuExitDialog.showDialog(adConfig);
        }
    }
}
