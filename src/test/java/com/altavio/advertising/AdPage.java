package com.altavio.advertising;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.altavio.advertising.weight.JsSuWebViewJavaScript;
import com.tencent.smtt.sdk.QbSdk;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays the ad page's part: finds the system WebView the SDK's X5 WebView falls back to and the
 * object the page reaches as window.JsSuWebViewJavaScript.
 */
public final class AdPage {

    /**
     * Depth-first over children in index order: returns the first WebView found, or null when the
     * tree holds none.
     */
    public static WebView web(View root) {
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = web(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Needs a WebView under root. The object is the one the view registered through
     * addJavascriptInterface under that name, as recorded by Robolectric's shadow.
     */
    public static JsSuWebViewJavaScript js(View root) {
        return (JsSuWebViewJavaScript) shadowOf(web(root)).getJavascriptInterface("JsSuWebViewJavaScript");
    }

    /** X5's setup would ask its makers' servers for a kernel: tests use no network. */
    public static void noX5Requests() {
        Map<String, Object> settings = new HashMap<>();
        settings.put("SET_SENDREQUEST_AND_UPLOAD", "false");
        QbSdk.initTbsSettings(settings);
    }

    /**
     * Advances the main looper's clock. idle(0) runs only tasks that are already due, which
     * flushes work the page's calls posted to the main thread.
     */
    public static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
