package com.altavio.advertising.jiSuJsbridges;

/**
 * A WebView that carries the JS bridge: handlers the page may call, and calls into the page's handlers.
 */
public interface JsBridgeHost {

    void registerHandler(String handlerName, BridgeHandler handler);

    void unregisterHandler(String handlerName);

    /**
     * Calls into the page. The page handler's answer arrives through responseCallback.
     */
    void callHandler(String handlerName, String data, ResponseCallback responseCallback);

    /**
     * Handles page messages that name no handler.
     */
    void setDefaultHandler(BridgeHandler handler);
}
