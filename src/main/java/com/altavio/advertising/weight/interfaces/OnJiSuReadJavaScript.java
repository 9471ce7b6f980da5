/*
 * Callback for when loading the JavaScript bridge code fails.
 */
package com.altavio.advertising.weight.interfaces;

public interface OnJiSuReadJavaScript {
    /**
     * 加载js代码失败
     */
    void loadJsBridgesFail();
}
