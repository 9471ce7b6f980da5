package com.altavio.advertising.request.reward;

import android.content.Context;

import com.altavio.advertising.request.callback.MessageCallback;
import com.altavio.advertising.request.callback.ResultListener;
import com.altavio.advertising.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Like RewardParamsFactory$1 but only error "0" counts as success, and no toast on refusal.
 */
public final class RewardParamsFactory$2 implements ResultListener {
    final RewardParamsFactory factory;
    final MessageCallback callback;
    final Context context;

    public RewardParamsFactory$2(RewardParamsFactory rewardParamsFactory, MessageCallback messageCallback, Context context) {
        factory = rewardParamsFactory;
        callback = messageCallback;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object response) {
        try {
            JSONObject jsonObject = new JSONObject((String)response);
            if ("0".equals(jsonObject.optString("error"))) {
                if (callback != null) {
                    callback.onMessage("0");
                }
            } else if (callback != null) {
                callback.onMessage("1");
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            if (callback != null) {
                callback.onMessage("1");
            }
        }
    }

    @Override
    public final void onError(String errorMessage) {
        if (callback != null)
            callback.onMessage("1");
        ToastUtil.showToast(context, errorMessage);
    }
}
