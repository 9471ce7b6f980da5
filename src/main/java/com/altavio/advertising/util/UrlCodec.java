/*
 * Form-encodes and decodes text as UTF-8 using the standard URLEncoder and URLDecoder; each
 * returns empty text if the charset is reported as unsupported.
 */
package com.altavio.advertising.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class UrlCodec {

    public static String encode(String text) {
        String result;
        try {
            // Charset names match regardless of case, so "Utf-8" names UTF-8; spaces become +
            // rather than %20.
            result = URLEncoder.encode(text, "Utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    public static String decode(String text) {
        String result;
        try {
            result = URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}
