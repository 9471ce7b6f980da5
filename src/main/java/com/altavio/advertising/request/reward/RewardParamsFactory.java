/*
 * Turns a MotivationToReadAdEntity into a signed RewardParams and supplies listeners that reduce
 * server replies to "0" or "1" for a MessageCallback. buildParams first copies coin, code and
 * task_id from the entity's parameter JSON back into the entity. It then signs pid, task_id, a
 * timestamp in seconds and user_id with SignUtil, and puts the same fields plus the sign into the
 * request map. Both listeners parse the response body as JSON and check its error field, and some
 * failures also show a toast.
 */
package com.altavio.advertising.request.reward;

import android.content.Context;

import com.altavio.advertising.bean.MotivationToReadAdEntity;
import com.altavio.advertising.request.RewardParams;
import com.altavio.advertising.request.callback.MessageCallback;
import com.altavio.advertising.request.callback.ResultListener;
import com.altavio.advertising.util.SignUtil;
import com.altavio.advertising.util.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardParamsFactory {

    public static RewardParams buildParams(MotivationToReadAdEntity entity, String url) {
        // A parameter that is not valid JSON is only logged, and the entity keeps its earlier
        // coin, code and task_id.
        try {
            JSONObject jsonObject = new JSONObject(entity.getParameter());
            // optString returns empty text for a missing key, so each of these fields is
            // overwritten, with empty text when its key is absent.
            if (jsonObject.optString("coin") != null) {
                entity.setCoin(jsonObject.optString("coin"));
            }
            if (jsonObject.optString("code") != null) {
                entity.setCode(jsonObject.optString("code"));
            }
            if (jsonObject.optString("task_id") != null) {
                entity.setTask_id(jsonObject.optString("task_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String userId = entity.getUserId();
        String taskId = entity.getTask_id();
        String pid = entity.getPid();
        String timestampString = String.valueOf((new Date()).getTime());

        // Milliseconds cut down to seconds
        long timestamp = 0;
        int length = timestampString.length();
        // For 1700000000123 ms the last three digits are dropped, giving 1700000000 seconds; a
        // string of three digits or fewer leaves timestamp at 0.
        if (length > 3) timestamp = Integer.valueOf(timestampString.substring(0, length - 3));
        // The signed string always lists pid, task_id, timestamp and user_id in this fixed order,
        // then the key; the HashMap below keeps no order of its own.
        String s = "pid=" + pid + "&task_id=" + taskId + "&timestamp=" +
                timestamp + "&user_id=" + userId;
        s = s + "&key=YOUR_SIGN_KEY";
        String sign = SignUtil.sign(s);
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        params.put("user_id", userId);
        params.put("task_id", taskId);
        // timestamp goes into the map as a number, not as text.
        params.put("timestamp", timestamp);
        params.put("sign", sign);


        RewardParams.Builder builder = new RewardParams.Builder();
        builder.params = params;
        builder.url = url;

        // Only this one fixed reward endpoint shows the loading dialog; any other url is sent
        // without it.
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
        return new ResultListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // Text that is not JSON ends in the catch, which reports "1" without a toast.
                    JSONObject jsonObject = new JSONObject((String)response);
                    if ("0".equals(jsonObject.optString("error"))) {
                        if (callback != null)
                            callback.onMessage("0");
                        return;
                    }
                    // Error code 1007 is reported as "0" like code 0, and neither shows a toast;
                    // any other code gets "1" plus a toast with the server's message field.
                    if ("1007".equals(jsonObject.optString("error"))) {
                        if (callback != null)
                            callback.onMessage("0");
                        return;
                    }
                    if (callback != null)
                        callback.onMessage("1");
                    ToastUtil.showToast(context, jsonObject.optString("message"));
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    if (callback != null)
                        callback.onMessage("1");
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (callback != null)
                    callback.onMessage("1");
                // Request failures report "1" and toast the message that the requester passed.
                ToastUtil.showToast(context, errorMessage);
            }
        };
    }

    /**
     * Listener for the finish-task request: only error "0" is "0".
     */
    public ResultListener finishCallback(MessageCallback callback, Context context) {
        return new ResultListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject((String)response);
                    // Unlike rewardCallback, 1007 counts as failure here, and a server error code
                    // shows no toast.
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
            public void onError(String errorMessage) {
                if (callback != null)
                    callback.onMessage("1");
                // Request failures report "1" and toast the message that the requester passed.
                ToastUtil.showToast(context, errorMessage);
            }
        };
    }
}
