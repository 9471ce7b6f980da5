// Stand-in for Huawei ML Kit's SmartLog (com.huawei.hms.ml.common.utils), which no registry here serves.
// It writes to the Android log.
package com.huawei.hms.ml.common.utils;

import android.util.Log;

public class SmartLog {

    /**
     * Logs an error. A null message (e.g. an exception without one) is logged as "null".
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
