package com.altavio.advertising.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.altavio.advertising.R;
import com.altavio.advertising.bean.MotivationToReadAdEntity;
import com.altavio.advertising.request.RewardParams;
import com.altavio.advertising.request.RewardRequester;
import com.altavio.advertising.request.callback.ResultListener;
import com.altavio.advertising.request.reward.RewardParamsFactory;
import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.sdk.JiSuAdManagerFactory;
import com.altavio.advertising.sdk.JiSuAdResultManager;
import com.altavio.advertising.sdk.JiSuConfig;
import com.altavio.advertising.sdk.JiSuMotivationToReadResult;
import com.altavio.advertising.sdk.JiSuSdk;
import com.altavio.advertising.util.SignUtil;
import com.altavio.advertising.weight.JiSuAdReadWebView;
import com.altavio.advertising.weight.JiSuExitDialog;
import com.altavio.advertising.weight.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Reward reading from openMotivationToReadAd, the page's part played through the bridge's yy:// URLs. */
@RunWith(RobolectricTestRunner.class)
public class JiSuAdvertisingReadActivityTest {
    /**
     * The proxy sees this host in its CONNECT line; the request never reaches it.
     */
    private static final String REWARD_URL = "https://api.adsdk.example/api/bonus/reward";
    /**
     * The page's read result; its task_id "t3" ends up in the signed form.
     */
    private static final String READ_DATA = "{\"coin\":\"10\",\"code\":\"c1\",\"task_id\":\"t3\"}";
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * The first line of each proxied connection, such as "CONNECT host:443 HTTP/1.1"; the refuser
     * thread writes to it while the test thread reads, hence CopyOnWriteArrayList.
     */
    private final List<String> tunnels = new CopyOnWriteArrayList<>();
    private ServerSocket proxy;
    private Activity reader;
    private WebView page;
    private ShadowWebView shadowPage;

    /**
     * Every connection (X5's setup asks its config server, the reward URL is fixed) goes through a
     * local proxy that refuses each tunnel: servers are unreachable without leaving 127.0.0.1.
     */
    @Before
    public void startRefusingProxy() throws Exception {
        // Port 0 picks a free port; the socket is bound to loopback only, with a backlog of 50.
        proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread refuser = new Thread(() -> {
            while (true) {
                // Each connection is accepted, its first line is recorded and the socket is closed
                // without a reply, so the client's tunnel fails.
                try (Socket s = proxy.accept()) {
                    tunnels.add(new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
                } catch (Exception closed) {
                    return;
                }
            }
        });
        // A daemon thread, so the loop left in accept cannot keep the JVM alive.
        refuser.setDaemon(true);
        refuser.start();
        // These properties are JVM-wide and cover both schemes, so any HttpURLConnection-style
        // client in the process uses the proxy.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(proxy.getLocalPort()));
        }
    }

    @After
    public void restore() throws Exception {
        // The proxy settings stay: once closed, its port refuses every connection.
        proxy.close();
        Thread.setDefaultUncaughtExceptionHandler(before);
        JiSuAdResultManager.setOnMotivationToReadListener(null);
    }

    /** As an app: init the SDK, open the reading ad from an activity; the page finishes loading. */
    private void openReading(boolean serviceComm) {
        JiSuSdk.initSdkEnvironment(RuntimeEnvironment.getApplication(), new JiSuConfig.Builder().setCid("c5").build());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // serviceComm chooses whether the reading result is posted to the server.
        JiSuAdManagerFactory.getInstance(host).createAdPerform(host).openMotivationToReadAd(host,
                new JiSuAdConfig.Builder().setPid("22").setUserId("u7").setServiceComm(serviceComm).build());
        reader = Robolectric.buildActivity(JiSuAdvertisingReadActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        JiSuAdReadWebView view = reader.findViewById(R.id.jiSuWebView);
        page = (WebView) view.getView();
        shadowPage = shadowOf(page);
        // Finishing the load with the URL that was loaded injects the bridge and sends the ready
        // message.
        shadowPage.getWebViewClient().onPageFinished(page, shadowPage.getLastLoadedUrl());
    }

    /** The message the page was last handed through _handleMessageFromNative(...). */
    private JSONObject lastToPage() throws Exception {
        String js = shadowPage.getLastEvaluatedJavascript();
        // If the last script is not a message call, the test fails and shows the script.
        assertTrue(js, js.startsWith("JiSuWebViewJavascriptBridge._handleMessageFromNative("));
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }

    /** Runs the main looper until done holds, for at most 10 s: the request answers on another thread. */
    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // Waits at most 400 × 25 ms = 10 s and stops early once done holds; it never fails by
        // itself, so callers assert afterwards.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private boolean pageCalls(String handler, String data, String callbackId) throws Exception {
        JSONObject m = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", callbackId);
        // A queue of one message, percent-encoded the way the bridge decodes it.
        String url = "yy://message/" + Uri.encode(new JSONArray().put(m).toString());
        return shadowPage.getWebViewClient().shouldOverrideUrlLoading(page, url);
    }

    @Test
    public void withoutServerTheAppGetsTheResultThePageTheAnswerAndLeavingAsks() throws Exception {
        final JiSuMotivationToReadResult[] got = new JiSuMotivationToReadResult[1];
        // The listener reports success at once, so the page's answer code becomes "0".
        JiSuAdResultManager.setOnMotivationToReadListener(result -> {
            got[0] = result;
            result.onCoinsReceiveSuccess();
        });
        openReading(false);

        assertTrue(shadowPage.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowPage.getLastLoadedUrl().contains("window.JiSuWebViewJavascriptBridge"));
        JSONObject ready = lastToPage();
        assertEquals("JiSuSdkMotivationToRead", ready.getString("handlerName"));
        // data is itself a JSON string holding the config's pid and userId.
        JSONObject parameter = new JSONObject(ready.getString("data"));
        assertEquals("22", parameter.getString("pid"));
        assertEquals("u7", parameter.getString("userId"));

        assertTrue(pageCalls("onMotivationToRead", READ_DATA, "cb_1"));
        // The app's result carries the page's data string unchanged.
        assertEquals(READ_DATA, got[0].getJsonData());
        JSONObject answer = lastToPage();
        assertEquals("cb_1", answer.getString("responseId"));
        // responseData is a JSON string in its own right; code "0" follows onCoinsReceiveSuccess.
        assertEquals("0", new JSONObject(answer.getString("responseData")).getString("code"));

        // Back opens the exit dialog instead of finishing.
        reader.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof JiSuExitDialog && exit.isShowing());
        TextView stay = exit.findViewById(R.id.jskj_tv_cancel);
        TextView quit = exit.findViewById(R.id.jskj_tv_confirm);
        assertEquals("继续浏览", stay.getText().toString());
        assertEquals("退出", quit.getText().toString());
        // Cancel dismisses the dialog and leaves the activity running, while confirm finishes it.
        stay.performClick();
        assertFalse(exit.isShowing());
        assertFalse(reader.isFinishing());
        reader.onBackPressed();
        quit.performClick();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void withServerTheRewardIsPostedUnderTheLoadingDialogAndAFailureToasts() throws Exception {
        openReading(true);

        assertTrue(pageCalls("onMotivationToRead", READ_DATA, "cb_1"));
        // The loading dialog is showing while the request is still under way.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        assertEquals("领取中...", ((TextView) loading.findViewById(R.id.js_tv_hint)).getText().toString());

        // The failure's toast comes through the main looper, so this idles it until the toast
        // appears.
        awaitMain(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The failure also dismisses the dialog.
        assertFalse(loading.isShowing());
        // Shows that the request went to the reward host on port 443 through the proxy.
        assertTrue(tunnels.toString(), tunnels.contains("CONNECT api.adsdk.example:443 HTTP/1.1"));
        JSONObject answer = lastToPage();
        assertEquals("cb_1", answer.getString("responseId"));
        // After the failure the page is answered with code "1".
        assertEquals("1", new JSONObject(answer.getString("responseData")).getString("code"));
    }

    @Test
    public void aRewardRequestFromTheApplicationGoesOutWithoutTheDialog() throws Exception {
        final String[] error = new String[1];
        // Called with the application rather than an Activity, so no dialog is shown and the error
        // only reaches the listener.
        RewardRequester.getInstance().request(RuntimeEnvironment.getApplication(),
                RewardParamsFactory.buildParams(entity(), REWARD_URL),
                new ResultListener() {
                    public void onSuccess(Object result) { }
                    public void onError(String message) { error[0] = message; }
                });
        awaitMain(() -> error[0] != null);
        // The listener gets the same text that the dialog path shows as a toast.
        assertEquals("网络异常，请稍后重试", error[0]);
        assertTrue(tunnels.toString(), tunnels.contains("CONNECT api.adsdk.example:443 HTTP/1.1"));
    }

    @Test
    public void aDownloadNoAppOpensIsIgnored() {
        openReading(false);
        // With checkActivities(true), startActivity throws when no activity matches the intent, so
        // the reader must cope with that.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowPage.getDownloadListener().onDownloadStart("nosuchapp://get", "", "", "", 0);
        // The unresolvable link leaves the reader open.
        assertFalse(reader.isFinishing());
    }

    private static MotivationToReadAdEntity entity() {
        MotivationToReadAdEntity entity = new MotivationToReadAdEntity();
        entity.setPid("22");
        entity.setUserId("u7");
        // The page's READ_DATA, from which the form takes task_id.
        entity.setParameter(READ_DATA);
        return entity;
    }

    @Test
    public void theRewardFormIsSignedOverPidTaskUserAndTime() {
        // sign gives the MD5 digest in upper-case hex; "abc" pins that form.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", SignUtil.sign("abc"));
        RewardParams form = RewardParamsFactory.buildParams(entity(), REWARD_URL);

        assertTrue(form.showLoading);
        assertEquals("t3", form.params.get("task_id"));
        // The timestamp is in seconds and must be within a minute of now.
        long timestamp = ((Number) form.params.get("timestamp")).longValue();
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - timestamp) < 60);
        // The signed text lists the fields by name in a=b form joined by '&', then appends the
        // key, e.g. "pid=22&task_id=t3&timestamp=T&user_id=u7&key=...".
        assertEquals(SignUtil.sign("pid=22&task_id=t3&timestamp=" + timestamp + "&user_id=u7&key=YOUR_SIGN_KEY"),
                form.params.get("sign"));
        // Besides task_id, timestamp and sign, the form may hold only two more entries.
        assertEquals(5, form.params.size());
    }
}
