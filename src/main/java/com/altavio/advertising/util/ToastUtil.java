package com.altavio.advertising.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    public static void showToast(Context condext, String str) {
        // A null context silently shows nothing.
        if (condext == null) return;
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(condext, str, 0).show();
    }
}
