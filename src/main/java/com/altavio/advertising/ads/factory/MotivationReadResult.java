/*
 * Holds a JS bridge callback and its JSON payload for the motivation-to-read ad flow, and reports
 * the coin outcome back through that bridge. Success sends code 0 with a showHint flag taken from
 * the constructor, while failure sends code 1. Both also return a JSON string to the caller.
 */
package com.altavio.advertising.ads.factory;

import android.content.Context;

import com.altavio.advertising.bean.MotivationToReadAdEntity;
import com.altavio.advertising.jiSuJsbridges.JsBridgeCallback;
import com.altavio.advertising.sdk.JiSuMotivationToReadResult;

public final class MotivationReadResult implements JiSuMotivationToReadResult {
    Context context;
    String jsonData;
    JsBridgeCallback jsBridge;
    MotivationToReadAdEntity readAdEntity;
    private boolean showHint;
    /**
     * Leaves showHint false, so success reports "showHint": "0" to the bridge.
     */
    public MotivationReadResult(Context context, JsBridgeCallback jsBridge, String jsonData) {
        this.jsonData = jsonData;
        this.jsBridge = jsBridge;
        this.context = context;

    }

    public MotivationReadResult(Context context, JsBridgeCallback jsBridge, String jsonData,boolean showHint) {
        this.jsonData = jsonData;
        this.jsBridge = jsBridge;
        this.context = context;
        this.showHint = showHint;

    }

    @Override
    public void setReadAdEntity(MotivationToReadAdEntity readAdEntity) {
        this.readAdEntity = readAdEntity;

    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public String getJsonData() {
        return this.jsonData;
    }

    @Override
    public String onCoinsReceiveSuccess() {
        // The bridge gets showHint "1" or "0" from the flag; a result built with showHint false
        // sends {"code": "0","showHint": "0"}. jsBridge must not be null here.
        if (showHint){
            jsBridge.onCallBack("{\"code\": \"0\",\"showHint\": \"1\"}");
        }else {
            jsBridge.onCallBack("{\"code\": \"0\",\"showHint\": \"0\"}");

        }
        return "{\"code\": \"0\",\"showHint\": \"1\"}";
    }

    @Override
    public String onCoinsReceiveFail() {
        // Failure always sends and returns code "1" with "showHint": "1", whatever showHint is set
        // to.
        // jsBridge must not be null here, or this call throws.
        jsBridge.onCallBack("{\"code\": \"1\",\"showHint\": \"1\"}");
        return "{\"code\": \"1\",\"showHint\": \"1\"}";
    }

    @Override
    public void onCoinsReceiveSuccess(Context context) {

    }

}
