// Stand-in for the SDK's HTTP library com.jsNet.http (not served anywhere): its logger.
package com.jsNet.http;

import android.util.Log;

public final class Logger {
    private static final String TAG = "JiSuNetHttp";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
