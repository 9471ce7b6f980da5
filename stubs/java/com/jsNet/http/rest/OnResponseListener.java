// Stand-in for the SDK's HTTP library com.jsNet.http (not served anywhere): a request's callbacks,
// all on the main thread.
package com.jsNet.http.rest;

public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
