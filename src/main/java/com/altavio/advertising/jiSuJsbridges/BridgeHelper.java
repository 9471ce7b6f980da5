package com.altavio.advertising.jiSuJsbridges;

import android.os.Looper;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Native half of the JS bridge (the page half is assets/JiSuWebViewJavascriptBridge.js).
 * <p>
 * Page to native: the page's queue of messages, as the URL {@code yy://message/<encodeURIComponent(JSON array)>}.
 * Native to page: {@code JiSuWebViewJavascriptBridge._handleMessageFromNative(<message JSON>);} evaluated in the page.
 * A message is a call {handlerName, data, callbackId} or an answer {responseId, responseData}.
 */
public class BridgeHelper {
    public static final String YY_MESSAGE = "yy://message/";
    private static final String JS_HANDLE_MESSAGE_FROM_NATIVE = "JiSuWebViewJavascriptBridge._handleMessageFromNative(";

    private final WebView webView;
    public final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    public BridgeHandler defaultHandler;
    /**
     * Messages for the page wait here until the script is injected; null from then on.
     */
    public List<BridgeMessage> pendingMessages = new ArrayList<>();
    private final Map<String, ResponseCallback> responseCallbacks = new HashMap<>();
    private long uniqueId = 0;

    public BridgeHelper(WebView webView) {
        this.webView = webView;
    }

    /**
     * Loads a "javascript:" URL into the page.
     */
    public void injectJs(String js) {
        webView.loadUrl(js);
    }

    /**
     * Calls the page's handler (or the page's default one when handlerName is null); the answer goes to
     * responseCallback.
     */
    public void sendMessage(String handlerName, String data, ResponseCallback responseCallback) {
        BridgeMessage m = new BridgeMessage();
        m.handlerName = handlerName;
        m.data = data;
        if (responseCallback != null) {
            // The counter keeps ids distinct within this helper, even within one millisecond. The
            // page sends the id back as responseId.
            m.callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            // A callback is removed only when its answer arrives.
            responseCallbacks.put(m.callbackId, responseCallback);
        }
        queueMessage(m);
    }

    private void queueMessage(BridgeMessage m) {
        // Until injection, messages keep their call order in the list. After it, they are sent at
        // once.
        if (pendingMessages != null) {
            pendingMessages.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    /**
     * Hands the message to the page's script, on the main thread.
     */
    public void dispatchMessage(BridgeMessage m) {
        final String js = JS_HANDLE_MESSAGE_FROM_NATIVE + m.toJson() + ");";
        // WebView methods belong on the main thread, so a call from any other thread is posted
        // there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(js, null);
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(js, null);
                }
            });
        }
    }

    /**
     * @return true when the URL is the bridge's and was handled; false for any other URL
     */
    public boolean handleUrl(String url) {
        if (url == null || !url.startsWith(YY_MESSAGE)) {
            return false;
        }
        try {
            // Everything after the prefix is one URL-encoded JSON array. A parse error stops the
            // loop, and messages earlier in the array have already been handled.
            JSONArray messages = new JSONArray(URLDecoder.decode(url.substring(YY_MESSAGE.length()), "UTF-8"));
            for (int i = 0; i < messages.length(); i++) {
                handleMessage(BridgeMessage.fromJson(messages.getJSONObject(i)));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The result is true even when parsing failed, so a bridge URL always counts as handled.
        return true;
    }

    private void handleMessage(final BridgeMessage m) {
        // A message with a responseId is an answer. It goes only to the callback stored by
        // sendMessage and is never run as a call.
        if (!TextUtils.isEmpty(m.responseId)) {
            ResponseCallback callback = responseCallbacks.remove(m.responseId);
            if (callback != null) {
                callback.onResponse(m.responseData);
            }
            return;
        }
        // A missing or unknown handler name falls back to defaultHandler. With neither, the call
        // is dropped and the page gets no answer.
        BridgeHandler handler = m.handlerName == null ? null : messageHandlers.get(m.handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        handler.handle(m.data, new ResponseCallback() {
            @Override
            public void onResponse(String data) {
                // No callbackId means the page asked for no answer.
                if (TextUtils.isEmpty(m.callbackId)) {
                    return;
                }
                BridgeMessage answer = new BridgeMessage();
                answer.responseId = m.callbackId;
                answer.responseData = data;
                // Answers travel the same way as calls, so they also wait in pendingMessages until
                // injection.
                queueMessage(answer);
            }
        });
    }
}
