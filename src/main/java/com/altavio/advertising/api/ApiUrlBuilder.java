/*
 * Joins the fixed host, the path from AdConstants, pid, and the func and user_id query fields into
 * one string, then URL-encodes all of it, separators included.
 */
package com.altavio.advertising.api;

import com.altavio.advertising.util.UrlCodec;

public final class ApiUrlBuilder {
    public static String buildUrl(String pid, String adType, String userId) {
        return UrlCodec.encode("https://api.sdkhost.example/"
                + AdConstants.apiPath
                + pid
                + "&func=" + adType
                + "&user_id=" + userId);
    }
}
