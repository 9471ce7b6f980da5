/*
 * Receives one string result; RewardParamsFactory sends "0" for success and "1" otherwise.
 */
package com.altavio.advertising.request.callback;

public interface MessageCallback {
    void onMessage(String msg);
}
