/*
 * Sends a RewardParams as a POST string request through a request queue and reports the outcome to
 * a ResultListener, optionally showing a LoadingDialog while the request runs. One lazily created
 * instance is shared. Its loadingDialog field holds the dialog of the latest request, and each
 * callback dismisses and clears it. Whichever of success, failure or finish runs first closes the
 * dialog, and the later ones find null.
 */
package com.altavio.advertising.request;

import android.app.Activity;
import android.content.Context;

import com.jsNet.http.JiSuNetHttp;
import com.jsNet.http.RequestMethod;
import com.jsNet.http.rest.OnResponseListener;
import com.jsNet.http.rest.Request;
import com.jsNet.http.rest.Response;
import com.jsNet.http.rest.StringRequest;
import com.altavio.advertising.request.callback.ResultListener;
import com.altavio.advertising.weight.LoadingDialog;

public class RewardRequester {
    private static RewardRequester instance;

    private LoadingDialog loadingDialog;

    /**
     * The outer check skips the lock once the instance exists; the inner check keeps two threads
     * that both passed the first check from each creating one.
     */
    public static RewardRequester getInstance() {
        if (instance == null) {
            synchronized (RewardRequester.class) {
                if (instance == null) {
                    instance = new RewardRequester();
                }
            }
        }
        return instance;
    }

    public final void request(Context context,RewardParams params, final ResultListener listener){
        // A null params sends nothing and never calls the listener.
        if (params == null) return;

        if (params.showLoading) {
            // Only an Activity can show the dialog; other contexts send the request without it.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                 loadingDialog = new LoadingDialog(context);
                loadingDialog.showDialog(params.loadingMessage);
            }
        }
        // Every request uses POST, and the whole params map is added as request parameters.
        Request<String> request = new StringRequest(params.url, RequestMethod.POST);
        request.add(params.params);
        // The 0 passed here is the what value that is handed back to each callback.
        JiSuNetHttp.newRequestQueue().add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if (listener != null)
                    listener.onSuccess(response.get());
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // Failures pass the listener a fixed network-error text rather than anything from
                // the response.
                if (listener != null)
                    listener.onError("网络异常，请稍后重试");
            }

            @Override
            public void onFinish(int what) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });
    }
}
