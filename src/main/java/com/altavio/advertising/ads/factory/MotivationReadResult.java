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
     * With this constructor showHint stays false, so success sends "showHint": "0".
     */
    public MotivationReadResult(Context context, JsBridgeCallback iCall, String data) {
        this.jsonData = data;
        this.jsBridge = iCall;
        this.context = context;

    }

    public MotivationReadResult(Context context, JsBridgeCallback iCall, String data,boolean showHint) {
        this.jsonData = data;
        this.jsBridge = iCall;
        this.context = context;
        this.showHint = showHint;

    }

    @Override
    public void setReadAdEntity(MotivationToReadAdEntity data) {
        this.readAdEntity = data;

    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public String getJsonData() {
        return this.jsonData;
    }

    /**
     * The string returned always carries "showHint": "1". The string sent to the bridge follows
     * showHint.
     */
    @Override
    public String onCoinsReceiveSuccess() {
        String loadingCallBack="{\"code\": \"0\",\"showHint\": \"1\"}";

        if (showHint){
            jsBridge.onCallBack("{\"code\": \"0\",\"showHint\": \"1\"}");
        }else {
            jsBridge.onCallBack("{\"code\": \"0\",\"showHint\": \"0\"}");

        }
        return loadingCallBack;
    }

    @Override
    public String onCoinsReceiveFail() {
        // Failure always sends and returns code "1" with "showHint": "1", whatever showHint is set
        // to.
        String loadingCallBack="{\"code\": \"1\",\"showHint\": \"1\"}";
        // jsBridge must not be null here, or this call throws.
        jsBridge.onCallBack("{\"code\": \"1\",\"showHint\": \"1\"}");
        return loadingCallBack;
    }

    @Override
    public void onCoinsReceiveSuccess(Context context) {

    }

}
