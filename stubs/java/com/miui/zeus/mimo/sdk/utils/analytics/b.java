package com.miui.zeus.mimo.sdk.utils.analytics;

import com.miui.zeus.mimo.sdk.server.api.c;
import com.miui.zeus.mimo.sdk.utils.j;

// Stand-in for the MiMo SDK's analytics: records an event (here to the log).
public class b {
    private static final String a = "mimo_analytics";

    public static void a(String tagId, c ad, String category, String action, long time, String extra) {
        j.a(a, category, " ", action, " tag=", tagId, " time=", String.valueOf(time), " ", extra);
    }
}
