package com.miui.zeus.mimo.sdk.utils;

import android.app.Application;
import android.content.Context;

// Stand-in for the MiMo SDK's context holder: the context that MimoSdk.init kept.
public class g {
    private static Context a;

    public static void a(Context context) {
        a = context;
    }

    public static Context c() {
        return a;
    }

    public static Application b() {
        if (a == null) {
            return null;
        }
        return a instanceof Application ? (Application) a : (Application) a.getApplicationContext();
    }
}
