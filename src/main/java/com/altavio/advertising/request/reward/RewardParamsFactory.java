package com.altavio.advertising.request.reward;

import android.content.Context;

import com.altavio.advertising.bean.MotivationToReadAdEntity;
import com.altavio.advertising.request.RewardParams;
import com.altavio.advertising.request.callback.MessageCallback;
import com.altavio.advertising.request.callback.ResultListener;
import com.altavio.advertising.util.SignUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardParamsFactory {

    /**
     * Fills coin, code and task_id on the entity from its JSON parameter, then signs pid, task_id,
     * timestamp and user_id.
     */
    public static RewardParams buildParams(MotivationToReadAdEntity MotivationToReadAdEntity,
                                              String url) {
        try {
            JSONObject jsonObject = new JSONObject(MotivationToReadAdEntity.getParameter());
            // optString never returns null, so these checks always pass and a missing key sets an
            // empty string.
            if (jsonObject.optString("coin") != null) {
                MotivationToReadAdEntity.setCoin(jsonObject.optString("coin"));
            }
            if (jsonObject.optString("code") != null) {
                MotivationToReadAdEntity.setCode(jsonObject.optString("code"));
            }
            if (jsonObject.optString("task_id") != null) {
                MotivationToReadAdEntity.setTask_id(jsonObject.optString("task_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new StringBuilder("JSONException--").append(e.getMessage());
        }

        MotivationToReadAdEntity.getCid();
        String userId = MotivationToReadAdEntity.getUserId();
        String taskId = MotivationToReadAdEntity.getTask_id();
        String pid_ = MotivationToReadAdEntity.getPid();
        String timestampString = String.valueOf((new Date()).getTime());

        // Milliseconds cut down to seconds
        long timestamp = 0;
        int length = timestampString.length();
        // Example: "1700000000123" becomes 1700000000 seconds; Integer.valueOf overflows once
        // seconds exceed Integer.MAX_VALUE.
        if (length > 3) timestamp = Integer.valueOf(timestampString.substring(0, length - 3));
        // Keys are in alphabetical order; the sign covers exactly this string, so keep order and
        // values in step with params below.
        String s = "pid=" + pid_ + "&task_id=" + taskId + "&timestamp=" +
                timestamp + "&user_id=" + userId;
        s = s + "&key=YOUR_SIGN_KEY";
        String sign = SignUtil.sign(s);
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid_);
        params.put("user_id", userId);
        params.put("task_id", taskId);
        params.put("timestamp", timestamp);
        params.put("sign", sign);


        RewardParams.Builder builder = new RewardParams.Builder();
        builder.params = params;
        builder.url = url;

        // Only this exact URL shows the loading dialog.
        builder.showLoading = "https://api.adsdk.example/api/bonus/reward".equals(url);
        builder.loadingMessage = "领取中...";
        RewardParams result = new RewardParams();
        result.params = builder.params;
        result.url = builder.url;
        result.showLoading = builder.showLoading;
        result.loadingMessage = builder.loadingMessage;
        return result;
    }

    /**
     * Listener for the reward request: error "0" or "1007" is "0", else "1" with the server's message.
     */
    public ResultListener rewardCallback(MessageCallback callback, Context context) {
        return new RewardParamsFactory$1(this, callback, context);
    }

    /**
     * Listener for the finish-task request: only error "0" is "0".
     */
    public ResultListener finishCallback(MessageCallback callback, Context context) {
        return new RewardParamsFactory$2(this, callback, context);
    }
}
