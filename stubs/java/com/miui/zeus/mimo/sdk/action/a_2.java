package com.miui.zeus.mimo.sdk.action;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.c;
import com.miui.zeus.mimo.sdk.utils.j;

// Stand-in for the MiMo SDK's click action: the stand-in ads have no landing page, so a click is
// only logged; c() lets go of the context.
public class a_2<T extends c> {
    private static final String TAG = "mimo_action";
    private Context a;

    public a_2(Context context, com.miui.zeus.mimo.sdk.tracker.a_2<T> tracker) {
        this.a = context;
    }

    public void b(T ad, String extra) {
        j.a(TAG, "click tag=", ad.S());
    }

    public void c() {
        this.a = null;
    }
}
