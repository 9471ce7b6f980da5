/*
 * Callback for a finished request: success passes the response body, error a message.
 */
package com.altavio.advertising.request.callback;

public interface ResultListener {

    void onSuccess(Object result);

    void onError(String message);

}
