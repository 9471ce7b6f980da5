package com.altavio.advertising.jiSuJsbridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altavio.advertising.weight.JiSuAdReadWebView;
import com.altavio.advertising.weight.JiSuReadJavaScript;
import com.tencent.smtt.sdk.ValueCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The bridge's rules, on the reading page's WebView as the page's script would use it. */
@RunWith(RobolectricTestRunner.class)
public class BridgeHelperTest {
    /**
     * Messages handed to the page, in the order evaluateJavascript received them; JUnit builds a
     * fresh test instance per test, so each test starts with an empty list.
     */
    private final List<JSONObject> toPage = new ArrayList<>();
    private JiSuAdReadWebView view;
    private WebView page;
    private WebViewClient client;

    /** Keeps every message the bridge hands to the page. */
    private class RecordingWebView extends JiSuAdReadWebView {
        RecordingWebView(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String js, ValueCallback<String> callback) {
            try {
                // The text between the first '(' and the last ')' is taken as the message, so
                // "X._handleMessageFromNative({...})" yields "{...}"; a script whose argument is
                // not a JSON object fails the test, with the script as the message.
                toPage.add(new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))));
            } catch (Exception e) {
                throw new AssertionError(js, e);
            }
            // The call is still passed on, so the view behaves as it would without recording.
            super.evaluateJavascript(js, callback);
        }
    }

    @Before
    public void setUp() {
        view = new RecordingWebView(Robolectric.buildActivity(Activity.class).setup().get());
        // The inner widget is the platform WebView here, which is what lets the Robolectric shadow
        // inspect it.
        page = (WebView) view.getView();
        // The client the bridge installed; the tests send page loads and URL overrides through it,
        // as the page would.
        client = shadowOf(page).getWebViewClient();
    }

    private static String yy(JSONObject... messages) {
        JSONArray queue = new JSONArray();
        for (JSONObject m : messages) {
            queue.put(m);
        }
        // Uri.encode percent-encodes the JSON array, so characters such as the space, '+' and '%'
        // in "a b+%" must be decoded by the bridge to arrive unchanged.
        return "yy://message/" + Uri.encode(queue.toString());
    }

    @Test
    public void messagesForThePageWaitUntilItHasTheScript() {
        // A call made before the page has finished loading is held back, so nothing is evaluated
        // yet.
        view.callHandler("pageHandler", "early", null);
        assertTrue(toPage.isEmpty());

        // Finishing the page injects the bridge through a javascript: URL and then flushes the
        // held call first, so index 0 is the early call and index 1 is the SDK's own
        // JiSuSdkMotivationToRead message.
        client.onPageFinished(page, "https://a.example/read");
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        assertEquals("pageHandler", toPage.get(0).optString("handlerName"));
        assertEquals("early", toPage.get(0).optString("data"));
        assertEquals("JiSuSdkMotivationToRead", toPage.get(1).optString("handlerName"));
    }

    @Test
    public void aPageThatFailedToGetTheBridgeSaysSoAndGetsItAgain() {
        // The page reports failure through the interface object registered on the WebView under
        // this name.
        JiSuReadJavaScript js = (JiSuReadJavaScript) shadowOf(page).getJavascriptInterface("JiSuReadJavaScript");
        js.loadJsBridgesFail();
        // The bridge's reaction runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        // After being injected again, the bridge sends the SDK's message last, just as after a
        // normal page finish.
        assertEquals("JiSuSdkMotivationToRead", toPage.get(toPage.size() - 1).optString("handlerName"));
    }

    @Test
    public void pageMessagesReachTheirHandlerAndAnswersTheirCallback() throws Exception {
        client.onPageFinished(page, "https://a.example/read");
        final List<String> answers = new ArrayList<>();
        view.callHandler("pageHandler", "question", answers::add);
        // The page must send this id back as responseId for its answer to reach answers.
        String callbackId = toPage.get(toPage.size() - 1).getString("callbackId");
        view.registerHandler("echo", (data, callback) -> callback.onResponse("re:" + data));
        // Cleared so that toPage holds only the replies to the queue below.
        toPage.clear();

        // One queue from the page: a call with a callback, and the answer to the native call.
        assertTrue(client.shouldOverrideUrlLoading(page, yy(
                new JSONObject().put("handlerName", "echo").put("data", "a b+%").put("callbackId", "cb_7"),
                new JSONObject().put("responseId", callbackId).put("responseData", "{\"ok\":1}"))));

        // Only the reply to cb_7 goes to the page; the answer to the native call produces no
        // outgoing message and only reaches answers.
        assertEquals(1, toPage.size());
        assertEquals("cb_7", toPage.get(0).getString("responseId"));
        assertEquals("re:a b+%", toPage.get(0).getString("responseData"));
        // responseData reaches the callback as the raw string, so the list prints it unchanged
        // inside brackets.
        assertEquals("[{\"ok\":1}]", answers.toString());
    }

    @Test
    public void otherUrlsAreNotTheBridges() {
        assertFalse(new BridgeHelper(view).handleUrl("https://a.example/yy://message/[]"));
        // Ordinary navigation returns false, so the WebView loads the page itself.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://a.example/next"));
    }
}
