package com.altavio.advertising.api;

import com.altavio.advertising.util.UrlCodec;

public final class ApiUrlBuilder {
    /**
     * The whole URL, including scheme and slashes, is percent-encoded as one string.
     */
    public static String buildUrl(String getads_table_Action, String func, String userId) {
        return UrlCodec.encode("https://api.sdkhost.example/"
                + AdConstants.apiPath
                + getads_table_Action
                + "&func=" + func
                + "&user_id=" + userId);
    }
}
