package com.elvitro.zjz.util;

import android.content.Context;

import com.altavio.advertising.util.DensityUtils;

/**
 * Screen size and unit conversion for the app's views.
 */
public class DisplayUtils {

    /**
     * dp to pixels; the SDK's DensityUtils does the sum.
     */
    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        // This is the width at the moment of the call, so it changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
