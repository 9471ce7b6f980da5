/*
 * Shows a short toast; a null context shows nothing instead of failing.
 */
package com.altavio.advertising.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    public static void showToast(Context context, String message) {
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
