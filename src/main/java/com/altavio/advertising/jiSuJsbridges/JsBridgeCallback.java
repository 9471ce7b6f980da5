package com.altavio.advertising.jiSuJsbridges;

/**
 * Hands a result back over the bridge.
 */
public interface JsBridgeCallback {

    /**
     * ResponseCallback implements this by forwarding the data to onResponse.
     */
    void onCallBack(String data);
}
