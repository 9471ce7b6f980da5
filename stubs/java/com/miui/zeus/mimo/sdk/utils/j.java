package com.miui.zeus.mimo.sdk.utils;

import android.util.Log;

// Stand-in for the MiMo SDK's logger: writes to logcat under the caller's tag.
public class j {

    public static void a(String tag, String... messages) {
        StringBuilder text = new StringBuilder();
        for (String message : messages) {
            text.append(message);
        }
        Log.d(tag, text.toString());
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }

    public static void b(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
