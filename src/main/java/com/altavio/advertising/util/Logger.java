/*
 * Logs an error under the given tag, with " :" put in front of the message.
 */
package com.altavio.advertising.util;

import android.util.Log;

public final class Logger {
    public static void logError(String tag, String msg) {
        msg = " :" + msg;
        Log.e(tag, msg);
    }
}
