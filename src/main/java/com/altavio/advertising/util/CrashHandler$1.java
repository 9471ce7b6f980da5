package com.altavio.advertising.util;

import android.os.Looper;

/**
 * Runs a Looper on a fresh thread; loop never returns.
 */
final class CrashHandler$1 extends Thread {
    final CrashHandler crashHandler;

    CrashHandler$1(CrashHandler crashHandler) {
        super();
        this.crashHandler = crashHandler;
    }

    @Override
    public final void run() {
        Looper.prepare();
        Looper.loop();
    }
}
