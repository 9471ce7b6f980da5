package com.altavio.advertising.jiSuJsbridges;

/**
 * Receives the answer to a bridge message; as a JsBridgeCallback, onCallBack hands its data to onResponse.
 */
public interface ResponseCallback extends JsBridgeCallback {

    void onResponse(String data);

    /**
     * This lets a ResponseCallback be passed wherever a JsBridgeCallback is expected.
     */
    @Override
    default void onCallBack(String data) {
        onResponse(data);
    }
}
