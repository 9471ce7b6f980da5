package com.altavio.advertising.util;

import android.content.Context;

public final class DensityUtils {
    /**
     * dp to whole pixels, rounded to the nearest.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 11 dp at density 1.5 is 16.5,
        // plus 0.5 gives 17.
        return (int) (dpValue * scale + 0.5f);
    }
}
