package com.miui.zeus.mimo.sdk.tracker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.c;
import com.miui.zeus.mimo.sdk.utils.j;

// Stand-in for the MiMo SDK's event tracker: records each ad event (here to the log) under the name
// given.
public class a_2<T extends c> {
    private final String a;

    public a_2(Context context, String name) {
        this.a = name;
    }

    public void a(com.miui.zeus.mimo.sdk.utils.analytics.a_2 event, T ad) {
        j.a(a, event.name(), " tag=", ad.S());
    }

    public void a(com.miui.zeus.mimo.sdk.utils.analytics.a_2 event, T ad, String info) {
        j.a(a, event.name(), " tag=", ad.S(), " ", info);
    }
}
