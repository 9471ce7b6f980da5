package com.miui.zeus.mimo.sdk.utils;

import android.content.Context;

// Stand-in for the MiMo SDK's resource lookup: the id of a view by its name.
public class l {

    public static int c(String name) {
        Context context = g.c();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
