package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.g;

// Stand-in for the MiMo ad SDK's entry point (no registry serves the SDK): keeps the app's context.
public class MimoSdk {

    public static void init(Context context) {
        g.a(context);
    }
}
