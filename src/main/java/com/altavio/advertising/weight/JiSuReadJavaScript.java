/*
 * Bridge object that a WebView exposes to page JavaScript; the page's call to loadJsBridgesFail is
 * forwarded to the registered listener, if one is set.
 */
package com.altavio.advertising.weight;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.altavio.advertising.weight.interfaces.OnJiSuReadJavaScript;

public class JiSuReadJavaScript {

    private OnJiSuReadJavaScript onJiSuReadJavaScript;
    private Context mContext;

    public JiSuReadJavaScript(Context mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void loadJsBridgesFail() {
        if (onJiSuReadJavaScript != null) {
            onJiSuReadJavaScript.loadJsBridgesFail();
        }
    }

    public void setOnJiSuReadJavaScript(OnJiSuReadJavaScript onJiSuReadJavaScript) {
        this.onJiSuReadJavaScript = onJiSuReadJavaScript;
    }

}
