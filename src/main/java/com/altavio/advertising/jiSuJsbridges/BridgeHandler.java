package com.altavio.advertising.jiSuJsbridges;

/**
 * Native handler for a message from the page; the callback answers the page.
 */
public interface BridgeHandler {

    /**
     * The callback passed in is never null. If the page sent no callbackId, anything it receives
     * is dropped.
     */
    void handle(String data, ResponseCallback responseCallback);
}
