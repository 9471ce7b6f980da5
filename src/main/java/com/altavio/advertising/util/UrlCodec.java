package com.altavio.advertising.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class UrlCodec {

    /**
     * "Utf-8" is accepted as a charset name regardless of case.
     */
    public static String encode(String string) {
        String result;
        try {
            result = URLEncoder.encode(string, "Utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On failure an empty string is returned, not null.
            result = "";
        }
        return result;
    }

    public static String decode(String string) {
        String result;
        try {
            result = URLDecoder.decode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}
