package com.miui.zeus.mimo.sdk.utils;

import android.os.Handler;
import android.os.Looper;

// Stand-in for the MiMo SDK's main-thread runner: queues the runnable on the main looper.
public class o {
    private static final Handler a = new Handler(Looper.getMainLooper());

    public static void a(Runnable runnable) {
        a.post(runnable);
    }
}
