/*
 * Carries one bridge message in either direction and converts it to and from the JSON the page's
 * script uses. A call and an answer share this one type and differ only in which fields are set.
 */
package com.altavio.advertising.jiSuJsbridges;

import org.json.JSONObject;

/**
 * One bridge message: a call (handlerName, data, callbackId) or an answer (responseId, responseData).
 */
public class BridgeMessage {
    public String callbackId;
    public String responseId;
    public String responseData;
    public String data;
    public String handlerName;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt leaves out null fields, so a call's JSON has no response keys and an answer's
            // JSON has no call keys.
            json.putOpt("callbackId", callbackId);
            json.putOpt("responseId", responseId);
            json.putOpt("responseData", responseData);
            json.putOpt("data", data);
            json.putOpt("handlerName", handlerName);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static BridgeMessage fromJson(JSONObject json) {
        BridgeMessage m = new BridgeMessage();
        m.callbackId = json.optString("callbackId", null);
        m.responseId = json.optString("responseId", null);
        m.responseData = json.optString("responseData", null);
        m.data = json.optString("data", null);
        m.handlerName = json.optString("handlerName", null);
        return m;
    }
}
