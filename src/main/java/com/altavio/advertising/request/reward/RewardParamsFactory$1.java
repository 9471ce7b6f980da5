package com.altavio.advertising.request.reward;

import android.content.Context;

import com.altavio.advertising.request.callback.MessageCallback;
import com.altavio.advertising.request.callback.ResultListener;
import com.altavio.advertising.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps a reward response to "0" (done) or "1" (refused or failed) for the callback.
 */
public final class RewardParamsFactory$1 implements ResultListener {
    final RewardParamsFactory factory;
    final MessageCallback callback;
    final Context context;

    public RewardParamsFactory$1(RewardParamsFactory rewardParamsFactory, MessageCallback messageCallback, Context context) {
        factory = rewardParamsFactory;
        callback = messageCallback;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object response) {
        try {
            new StringBuilder("coinsReceive onSuccess:").append(response);
            JSONObject jsonObject = new JSONObject((String)response);
            // Error "0" and "1007" both report "0" and show no toast.
            if ("0".equals(jsonObject.optString("error"))) {
                if (callback != null)
                    callback.onMessage("0");
                return;
            }
            if ("1007".equals(jsonObject.optString("error"))) {
                if (callback != null)
                    callback.onMessage("0");
                return;
            }
            // Any other error reports "1" and toasts the server message, even with no callback.
            if (callback != null)
                callback.onMessage("1");
            ToastUtil.showToast(context, jsonObject.optString("message"));
            return;
        }
        catch (JSONException jsonException) {
            jsonException.printStackTrace();
            new StringBuilder("coinsReceive JSONException:").append(jsonException.getMessage());
            if (callback != null)
                callback.onMessage("1");
            return;
        }
    }

    @Override
    public final void onError(String errorMessage) {
        if (callback != null)
            callback.onMessage("1");
        ToastUtil.showToast(context, errorMessage);
    }
}
