/*
 * Forwards each call to android.util.Log with the caller's tag. The one-argument e uses the fixed
 * tag ZJZ, and prinlf logs at error level under its own fixed tag.
 */
package com.elvitro.zjz.util;

import android.util.Log;

public class LogUtil {

    public static final String TAG = "ZJZ";

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void prinlf(String str) {
        Log.e("kuku", str);
    }

}
