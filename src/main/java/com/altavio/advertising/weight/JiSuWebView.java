/*
 * A WebView subclass that loads ad pages and turns their page and JavaScript events into listener
 * callbacks. openAdvertising stores the ad ids, sizes the view and loads a URL built from pid, ad
 * type and user id. The page then calls the bridge object, which forwards to loadListener; that
 * listener hands events to advertisingLoadStatus or jsResultData, which repost them to the main
 * looper. SHOW and RESIZE set isLoadFinish, and webViewPageFinished then fires onShow once per
 * load. After that, link taps in ORDINARY_VIEW mode count as ad clicks and go to a download or the
 * SDK's ad detail. Call setLoadType and the listeners before loading.
 */
package com.altavio.advertising.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.altavio.advertising.R;
import com.altavio.advertising.api.ApiUrlBuilder;
import com.altavio.advertising.bean.AdvertisingType;
import com.altavio.advertising.util.DensityUtils;
import com.altavio.advertising.util.Logger;
import com.altavio.advertising.util.UrlCodec;
import com.altavio.advertising.util.UserAgentHelper;
import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.sdk.JiSuAdResultManager;
import com.altavio.advertising.sdk.JiSuSdk;
import com.altavio.advertising.service.DownloadFileService;
import com.altavio.advertising.weight.interfaces.OnAdvertisingLoadListener;
import com.altavio.advertising.weight.interfaces.OnArticleLoadListener;
import com.altavio.advertising.weight.interfaces.OnWebLoadListener;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class JiSuWebView extends WebView {

    private static final String TAG = "JiSuWebView:";

    /**
     * Lifecycle codes from the JS bridge: advertisingLoadStatus handles SHOW, FAIL, CLICK and
     * CLOSE, while jsResultData handles HTML, APK_INSTALLATION, MOTIVATION_TO_READ and RESIZE.
     */
    public final static int GET = 10001;    //广告内容获取

    public final static int SHOW = 10002;   //广告展示

    public final static int CLICK = 10003;  //广告点击

    public final static int CLOSE = 10004;  //广告关闭

    public final static int FAIL = 10005;   //TBS广告内容加载失败

    public final static int HTML = 10006;   //广告内容HTML代码

    public final static int APK_INSTALLATION = 10007;//APK安装结果

    public final static int MOTIVATION_TO_READ = 10008;//激励阅读

    public final static int RESIZE = 10009;//返回广告h5页面高度

    /**
     * Error codes from 1001 to 1004, passed as the first argument of OnLoadUrlListener.onFail;
     * they sit apart from the 1000x lifecycle codes.
     */
    public final static int AD_LOAD_ERROR = 1001;//广告数据请求失败

    public final static int URL_EMPTY__ERROR = 1002;//广告地址为空

    public final static int NET_ERROR = 1003;    //无网

    public final static int X5_WEB_VIEW_NULL = 1004;//X5WebView初始化失败

    /**
     * Values for loadType. START_ACTIVITY shares the value 1 with ORDINARY_VIEW, so every loadType
     * == ORDINARY_VIEW check also holds for START_ACTIVITY.
     */
    public final static int LOAD_URL = 0; //简单显示浏览网页内容

    public final static int START_ACTIVITY = 1; //功能丰富，启动activity浏览网

    /**
     * Values for viewType. DIALOG equals LOAD_URL (0), and ORDINARY_VIEW is reused both here and
     * as a loadType value.
     */
    public final static int DIALOG = 0; //以弹框形式显示广告

    public final static int ORDINARY_VIEW = 1; //简单普通控件显示

    public final static int JI_SU_BROWSER_ACTIVITY = 2; //以新界面形式显示

    public final static int JI_SU_ADVERTISING_VIEW = 3; //JiSuAdvertisingView 后台接口广告

    /**
     * Starts at ORDINARY_VIEW (1). Any other value makes setLoadType add a progress bar and lets
     * http(s) links navigate inside the view.
     */
    private int loadType = ORDINARY_VIEW; //加载类型 0 简单浏览显示网页

    /**
     * In setHeight, only ORDINARY_VIEW and JI_SU_ADVERTISING_VIEW get fixed ad heights.
     * JI_SU_BROWSER_ACTIVITY makes webViewPageFinished fire onShow even before the ad reports it
     * has loaded.
     */
    private int viewType = ORDINARY_VIEW; //控件类形 1 简单普通控件显示 2 新页面显示 3JiSuAdvertisingView

    /**
     * Titles longer than this are cut: a 14-character title becomes its first 10 characters plus
     * "...".
     */
    private final static int MAX_LENGTH = 10; //设置标题最大显示字符数

    /**
     * True until the first onMeasure, so the two spec modes record only the first measure pass.
     */
    private boolean isIntanceSpec = true;

    public OnWebLoadListener onWebLoadListener;

    private int specWidthMode;

    private int specHeightMode;

    ProgressBar progressBar;

    /**
     * Set to true only by the SHOW status. Once true, .apk links no longer go to
     * DownloadFileService.
     */
    private boolean isTbsAdvertising = false; //是否是腾讯替补广告

    /**
     * Gate that lets onShow fire once per load. setLoadFinish resets it.
     */
    private boolean isReturnShow = true; //广告展示只回调一次

    private String mPid; //自有广告平台Pid

    private String mCid; //自有广告平台记录广告的唯一ID

    private String mAdType; //广告样式类型

    private String mUserId;

    private JsSuWebViewJavaScript jsSuWebViewJavaScript;

    /**
     * While false, ORDINARY_VIEW navigations load inside this view as redirects. SHOW or RESIZE
     * sets it to true, and after that each navigation is treated as an ad click.
     */
    private boolean isLoadFinish = false; //是否加载启动界面

    /**
     * Rebuilt on every resource load, so it only ever holds the current page URL.
     */
    private List<String> mNewUrlList;

    /**
     * Sent with AD_LOAD_ERROR when the FAIL status is handled.
     */
    private String errorMessage;

    public JiSuWebView(Context context) {
        super(context);
        initWebView();
    }

    public JiSuWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public JiSuWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    /**
     * The X5 extension can be null when that engine is not in use, so it is checked before use.
     */
    private void initWebView() {
        if (getX5WebViewExtension() != null) {
            getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        this.setHorizontalScrollBarEnabled(false);//水平不显示
        this.setVerticalScrollBarEnabled(false); //垂直不显示
        initWebViewSettings();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebViewSettings() {
        this.setBackgroundColor(getResources().getColor(android.R.color.white));
        this.setWebViewClient(webViewClient);
        this.setWebChromeClient(chromeClient);
        this.setDownloadListener(downloadListener);
        this.setClickable(true);
        // Returning false leaves every touch event to the WebView's own handling.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);//支持javascript
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false); //隐藏缩放工具
        settings.setSupportZoom(false); //不支持缩放
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        settings.setDomStorageEnabled(true); //开启DOM storage API 功能
        settings.setAllowFileAccess(true);    //开启文件访问
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新排版
        settings.setUseWideViewPort(true);  //使用网页自适应
        // A later call sets this option to false again, and that final value is the one in force.
        settings.setSupportMultipleWindows(true);//解决新窗口的问题
        settings.setAppCacheEnabled(true);//启用应用缓存
        settings.setGeolocationEnabled(true);//定位
        // The cache size limit is set to the largest long, so no practical cap applies.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);//支持插件
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); //优先加载可视页面
        // The SDK's user-agent string is appended to the default one rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + UserAgentHelper.getUserAgent(getContext())); //设置UA
        settings.setSupportMultipleWindows(false); //不支持多窗口
        Logger.logError(TAG, "getUserAgentString:" + settings.getUserAgentString());
        // Pages see the bridge as window.JsSuWebViewJavaScript. Its events reach loadListener,
        // whose handlers repost to the main looper so view and listener work runs on the UI
        // thread.
        jsSuWebViewJavaScript = new JsSuWebViewJavaScript(getContext());
        jsSuWebViewJavaScript.setLoadListener(loadListener);
        addJavascriptInterface(jsSuWebViewJavaScript, "JsSuWebViewJavaScript");
    }

    /**
     * 广告状态
     */
    private void advertisingLoadStatus(final int status) {
        // A new Handler on the main looper for each status, so callers may be on any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    // setHeight runs here and again inside webViewPageFinished, because
                    // isLoadFinish is now true. onShow then fires once if isReturnShow allows it.
                    case SHOW:
                        isLoadFinish = true;
                        isTbsAdvertising = true;
                        setHeight();
                        webViewPageFinished();
                        break;
                    // Only reached when the SDK config handles failures. The error is reported
                    // first, then one second later the ad type switches to NO_TBS_AD and the
                    // stored cid and pid load the fallback ad.
                    case FAIL:
                        if (onLoadUrlListener != null) {
                            onLoadUrlListener.onFail(AD_LOAD_ERROR, errorMessage);
                        }
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAdType = AdvertisingType.NO_TBS_AD;
                                openAdvertising(mCid, mPid);
                            }
                        }, 1000);
                        break;
                    case CLICK:
                        if (onLoadUrlListener != null) {
                            onLoadUrlListener.onClick();
                        }
                        break;
                    case CLOSE:
                        if (onLoadUrlListener != null) {
                            onLoadUrlListener.onClose();
                        }
                        break;
                }
            }
        });
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (onWebLoadListener != null) {
                onWebLoadListener.onOpen();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return getShouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            if (onLoadUrlListener != null) {
                onLoadUrlListener.onFail(NET_ERROR, description);
            }
            if (onArticleLoadListener != null) {
                onArticleLoadListener.onLoadFail();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            String originalUrl = view.getUrl() + "";
            List<String> urlList = new ArrayList<>();
            urlList.add(originalUrl);
            mNewUrlList = new ArrayList<>();
            for (String s : urlList) {
                if (!mNewUrlList.contains(s)) {
                    mNewUrlList.add(s);
                }
            }
        }
    };

    /**
     * Returns true when this class handles the URL itself. In ORDINARY_VIEW mode before the ad
     * reports load, links load in place. After that they count as clicks and go to a download or
     * the ad detail. In other modes, non-http schemes go to an external app and http(s) returns
     * false so the WebView navigates itself.
     */
    private boolean getShouldOverrideUrlLoading(WebView webView, String url) {
        boolean result;
        if (loadType == ORDINARY_VIEW) {
            if (isLoadFinish) {
                if (onLoadUrlListener != null) {
                    onLoadUrlListener.onClick();
                }
                // Only http(s) .apk links on non-TBS ads are downloaded directly. Everything else
                // opens through the SDK ad detail with this view's pid and cid.
                if (isAvailableUrl(url) && isDownloadUrl(url) && !isTbsAdvertising) {
                    DownloadFileService.startDownload(getContext(), url);
                } else {
                    JiSuSdk.getAdManager().createAdPerform(getContext())
                            .openAdDetail(getContext(), new JiSuAdConfig.Builder()
                                    .setPid(mPid)
                                    .setCid(mCid)
                                    .setAdUrl(url)
                                    .build());
                }
            } else {
                loadURL(url, false);
                // Counts in-place redirects made before the ad finished loading.
                runningNumber++;
            }
            result = true;
        } else {
            if (!isAvailableUrl(url)) {
                try {
                    startThirdPartyAPP(url);
                } catch (ActivityNotFoundException e) {
                }
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Article listeners are told when progress reaches 100, whatever the loadType.
            if (newProgress==100&&onArticleLoadListener!=null){
                onArticleLoadListener.onLoadFinish();
            }
            // The progress bar exists only for non-ORDINARY_VIEW load types, which matches how
            // setLoadType creates it.
            if (loadType != ORDINARY_VIEW) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    if (newProgress != 100) {
                        setShowProgress(true);
                    } else {
                        setShowProgress(false);
                    }
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (TextUtils.isEmpty(title)) {
                return;
            }
            if (title.length() > MAX_LENGTH) {
                title = title.subSequence(0, MAX_LENGTH) + "...";
            }
            if (onWebLoadListener != null) {
                onWebLoadListener.onGetTitle(title);
            }
            if (onArticleLoadListener!=null){
                onArticleLoadListener.onGetTitle(title);
            }
        }
    };

    /**
     * Any download the page triggers counts as a click. Direct http(s) .apk downloads go to the
     * download service. Other downloads, and TBS ads, are handed to an external activity.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            if (onLoadUrlListener != null) {
                onLoadUrlListener.onClick();
            }
            if (isAvailableUrl(url) && isDownloadUrl(url) && !isTbsAdvertising) {
                DownloadFileService.startDownload(getContext(), url);
            } else {
                try {
                    startThirdPartyAPP(url);
                } catch (ActivityNotFoundException e) {
                }
            }
        }
    };

    /**
     * Destroys the view after clearing its data, so it must not be used again.
     */
    public void clearWebView() {
        clearData();
        destroy();
    }

    public void clearData() {
        clearCache(true);
        clearHistory();
        clearFormData();
    }

    int runningNumber = 0;

    /**
     * onFail receives one of the 100x error codes; onClick, onClose and onShow report ad lifecycle
     * events.
     */
    public interface OnLoadUrlListener {
        void onFail(int code, String errorMsg);

        void onClick();

        void onClose();

        void onShow();
    }

    private OnLoadUrlListener onLoadUrlListener;

    /**
     * Goes back in web history, and finishes the activity once there is no history left.
     */
    public void webBack(Activity activity) {
        if (canGoBack()) {
            goBack();
        } else {
            activity.finish();
        }
    }

    private boolean isDownloadUrl(String url) {
        return url.endsWith(".apk") || url.contains(".apk");
    }

    public boolean isX5WebView() {
        if (getX5WebViewExtension() != null) {
            return true;
        }
        return false;
    }

    public boolean isAvailableUrl(String url) {
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * NEW_TASK is needed because the context may not be an Activity. It throws
     * ActivityNotFoundException when no app matches; the callers here catch it.
     */
    public void startThirdPartyAPP(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * True only for ad types "20", "21" and "22".
     */
    private boolean isH5WebPage(String adType) {
        boolean isH5 = false;
        if ("22".equals(adType) || "21".equals(adType) || "20".equals(adType)) {
            isH5 = true;
        }
        return isH5;
    }

    /**
     * Resizes only in ORDINARY_VIEW load type. It needs layout params to be set already, as they
     * are once the view is in a parent.
     */
    private void setWebHeight(int height) {
        if (loadType == ORDINARY_VIEW) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = height;
            setLayoutParams(params);
        }
    }

    private String[] getHeightJs = {"document.body.clientHeight", "document.body.offsetHeight",
            "document.body.scrollHeight", "document.body.scrollTop", "window.screen.availHeight"};

    /**
     * progressBar is created only by setLoadType with a non-ORDINARY_VIEW value, so call that
     * first.
     */
    public void setShowProgress(boolean isVisible) {
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Pixel height of the page content taken from the last positive RESIZE value.
     */
    private float webContentHeight;

    public float getWebContentHeight() {
        return webContentHeight;
    }

    public void setWebContentHeight(float webContentHeight) {
        this.webContentHeight = webContentHeight;
    }

    public void loadURL(String url, boolean urlCodec) {
        if (TextUtils.isEmpty(url)) {
            if (onLoadUrlListener != null) {
                onLoadUrlListener.onFail(URL_EMPTY__ERROR, "网页地址为空");
            }
            return;
        }
        if (urlCodec) {
            url = UrlCodec.decode(url);
        }
        if (isAvailableUrl(url)) {
            loadUrl(url);
        } else {
            loadUrl(url.replace("http", "https"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isIntanceSpec) {
            specHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            specWidthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            isIntanceSpec = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Last fixed ad height in pixels. It is kept across calls, so NO_TBS_AD reuses any earlier
     * value.
     */
    int height = 0;

    /**
     * Maps the ad type to a fixed height: 215dp for NO_TBS_AD (only when height is still 0), 205dp
     * for the large image, 350dp for video and 70dp for left image with right text. Other types
     * keep the current height. The height is applied and reported only when onWebLoadListener is
     * set.
     */
    public void setHeight() {
        if (loadType == ORDINARY_VIEW) {
            if (viewType == ORDINARY_VIEW || viewType == JI_SU_ADVERTISING_VIEW) {
                int adViewType;
                // String.valueOf turns a null mAdType into "null", so the switch falls to default
                // instead of throwing.
                switch (String.valueOf(mAdType)) {
                    case AdvertisingType.NO_TBS_AD:
                        adViewType = 0;
                        break;
                    case AdvertisingType.OPEN_LARGER_IMAGE_NO_BORDER_AD:
                        adViewType = 1;
                        break;
                    case AdvertisingType.OPEN_VIDEO_AD:
                        adViewType = 2;
                        break;
                    case AdvertisingType.OPEN_LEFT_IMAGE_RIGHT_TEXT_AD:
                        adViewType = 3;
                        break;
                    default:
                        adViewType = -1;
                        break;
                }
                switch (adViewType) {
                    case 0:
                        if (height == 0) {
                            height = DensityUtils.dp2px(getContext(), 215);
                        }
                        break;
                    case 1:
                        height = DensityUtils.dp2px(getContext(), 205);
                        break;
                    case 2:
                        height = DensityUtils.dp2px(getContext(), 350);
                        break;
                    case 3:
                        height = DensityUtils.dp2px(getContext(), 70);
                        break;
                }
                if (height != 0) {
                    if (onWebLoadListener != null) {
                        setWebHeight(height);
                        onWebLoadListener.onGetHeight(height);
                    }
                }
            }
        }
    }

    public void setOnWebLoadListener(OnWebLoadListener onWebLoadListener) {
        this.onWebLoadListener = onWebLoadListener;
    }

    public void setOnLoadUrlListener(OnLoadUrlListener onLoadUrlListener) {
        this.onLoadUrlListener = onLoadUrlListener;
    }

    /**
     * Each non-ORDINARY_VIEW call adds a new 10px-tall progress bar with a maximum of 100. Call it
     * once, before loading.
     */
    public void setLoadType(int loadType) {
        this.loadType = loadType;
        if (loadType != ORDINARY_VIEW) {
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.jskj_color_progressbar));
            addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        }
    }

    private OnAdvertisingLoadListener loadListener = new OnAdvertisingLoadListener() {
        @Override
        public void onShow() {
            advertisingLoadStatus(SHOW);
        }

        @Override
        public void onFail(String message) {
            // The SDK config decides whether a failure starts the delayed fallback ad or is
            // reported straight to onLoadUrlListener.
            if (JiSuSdk.getConfig().isSdkSolveFail()) {
                setErrorMessage("X5广告加载失败");
                advertisingLoadStatus(FAIL);
            } else {
                if (onLoadUrlListener != null) {
                    onLoadUrlListener.onFail(AD_LOAD_ERROR, "X5广告加载失败");
                }
            }
        }

        @Override
        public void onHtml(String html) {
            jsResultData(HTML, html);
        }

        @Override
        public void onClick() {
            advertisingLoadStatus(CLICK);
        }

        @Override
        public void onGet() {

        }

        @Override
        public void onClose() {
            advertisingLoadStatus(CLOSE);
        }

        @Override
        public void onApkInstallation(String packageName) {
            jsResultData(APK_INSTALLATION, packageName);
        }

        @Override
        public void onResize(String height) {
            jsResultData(RESIZE, height);
        }

        // Returns the duration unchanged to the page; the MOTIVATION_TO_READ case in jsResultData
        // does nothing.
        @Override
        public String onMotivationToRead(String duration) {
            jsResultData(MOTIVATION_TO_READ, duration);
            return duration;
        }


    };

    /**
     * 按广告配置加载广告内容
     */
    public void openAdvertising(JiSuAdConfig config) {
        // Stores all four config fields first, because openAdvertising(cid, pid) and the FAIL
        // fallback read mAdType and mUserId from these fields.
        mAdType = config.getAdType();
        mCid = config.getCid();
        mPid = config.getPid();
        mUserId = config.getUserId();
        openAdvertising(mCid, mPid);
    }

    /**
     * 加载广告内容
     */
    public void openAdvertising(String cid, String pid) {
        // Fails with X5_WEB_VIEW_NULL only when X5 is missing and the SDK is not set to handle
        // failures. Otherwise it resets the load gate so the next SHOW can fire onShow, applies
        // the fixed height and loads the decoded API URL. cid is stored but is not part of the
        // URL.
        if (getX5WebViewExtension() == null && !JiSuSdk.getConfig().isSdkSolveFail()) {
            if (onLoadUrlListener != null) {
                onLoadUrlListener.onFail(X5_WEB_VIEW_NULL, "X5WebView初始化失败");
            }
            return;
        }
        setLoadFinish(false);
        this.mPid = pid;
        this.mCid = cid;
        setHeight();
        loadURL(ApiUrlBuilder.buildUrl(mPid, mAdType, mUserId), true);
    }

    /**
     * 重新加载广告内容
     */
    public void reloadAdvertising() {
        // Same guard as openAdvertising, then reloads the current page with the load gate reset.
        if (getX5WebViewExtension() == null && !JiSuSdk.getConfig().isSdkSolveFail()) {
            if (onLoadUrlListener != null) {
                onLoadUrlListener.onFail(X5_WEB_VIEW_NULL, "X5WebView初始化失败");
            }
            return;
        }
        setLoadFinish(false);
        reload();
    }

    /**
     * 设置启动界面加载状态true为加载完毕
     */
    public void setLoadFinish(boolean isLoadFinish) {
        // Always re-arms onShow, even when the value passed is true.
        this.isLoadFinish = isLoadFinish;
        isReturnShow = true;
    }

    /**
     * 获取自有广告平台平台ID
     */
    public String getPid() {
        return mPid;
    }

    /**
     * 截取URL 二级域名
     */
    public String getDoMain(String url) {
        String result = "";
        int i = url.indexOf(".");
        //从i开始后的第一个/的索引位置
        if (i >= 0) {
            int j = url.indexOf("/", i);
            if (j >= 0) {
                result = url.substring(i, j);
            } else {
                result = url.substring(i);
            }
        }
        return result;
    }

    /**
     * 设置控件类型
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * 发送错误数据
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * 回调JS返回结果
     */
    private void jsResultData(final int code, final String data) {
        // Posts to the main looper. APK_INSTALLATION notifies both listener holders when a package
        // name is present. RESIZE marks the ad loaded and runs webViewPageFinished, which applies
        // the fixed height; a positive dp value then replaces that height with the content height
        // converted to pixels.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case APK_INSTALLATION:
                        if (ApkDownloadResult.getOnApkDownloadListenter() != null && !TextUtils.isEmpty(data)) {
                            ApkDownloadResult.getOnApkDownloadListenter().onInstallationResult(data);
                        }
                        if (JiSuAdResultManager.getOnApkDownloadListenter() != null && !TextUtils.isEmpty(data)) {
                            JiSuAdResultManager.getOnApkDownloadListenter().onInstallationResult(data);
                        }
                        break;
                    case MOTIVATION_TO_READ:
                        break;
                    case RESIZE:
                        isLoadFinish = true;
                        webViewPageFinished();
                        if (!TextUtils.isEmpty(data) && Float.valueOf(data) > 0.0f) {
                            if (onWebLoadListener != null) {
                                setWebContentHeight(DensityUtils.dp2px(getContext(), Float.valueOf(data)));
                                setWebHeight((int) getWebContentHeight());
                                onWebLoadListener.onGetHeight(getWebContentHeight());
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Refreshes the height once loaded and fires onShow at most once per load; the browser view
     * type skips the isLoadFinish requirement. It then enables cookies and persists them, with
     * sync before Lollipop and flush from Lollipop on.
     */
    private void webViewPageFinished() {
        if (isLoadFinish) {
            setHeight();
        }
        if (onLoadUrlListener != null) {
            if (viewType == JI_SU_BROWSER_ACTIVITY && isReturnShow) {//加载新的浏览界面
                onLoadUrlListener.onShow();
                isReturnShow = false;
            }
            if (isReturnShow && isLoadFinish) {
                onLoadUrlListener.onShow();
                isReturnShow = false;
            }
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * 清除Cookie
     */
    private void removeAllCookie() {
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }

    }

    /**
     * 设置URL cookie
     */
    public void setUrlCookie(String url, String cookies) {
        // An empty URL changes nothing. Otherwise every stored cookie, for all sites, is removed
        // before each ';'-separated pair is set for this URL. "a=1; b=2" sets "a=1" and " b=2".
        CookieSyncManager.createInstance(getContext());
        if (!TextUtils.isEmpty(url)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            for (String cookie : cookies.split(";")) {
                cookieManager.setCookie(url, cookie);
            }
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        }
    }

    /**
     * Receives truncated titles, a finish signal at 100% progress and load failures.
     */
    private OnArticleLoadListener onArticleLoadListener;

    public void setOnArticleLoadListener(OnArticleLoadListener onArticleLoadListener) {
        this.onArticleLoadListener = onArticleLoadListener;
    }
}
