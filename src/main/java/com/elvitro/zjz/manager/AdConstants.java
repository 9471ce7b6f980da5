/*
 * Decides whether ads are shown and keeps two countdown counters in shared preferences through
 * SPUtils, next to a set of fixed ad id strings. isOpen checks the static switch and then the
 * current date. Each get/save pair reads a stored int, defaulting to 2, and writes it back one
 * lower, so each save moves that counter one step toward the threshold that isOpenGram tests.
 */
package com.elvitro.zjz.manager;

import android.content.Context;

import com.elvitro.zjz.util.LogUtil;
import com.elvitro.zjz.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AdConstants {

    public static boolean isOpenAd = false;

    /**
     * When isOpenAd is false, the device's current date is formatted as yyyy-MM-dd in the default
     * time zone and compared as text with one fixed day, so the result can change at local
     * midnight.
     */
    public static boolean isOpen(Context context) {

        if (isOpenAd) {
            return true;
        } else {

            // 开关关闭时，仅在固定日期返回true
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = Calendar.getInstance().getTime();
            String currentDate = dateFormat.format(date);
            LogUtil.e("TimeNow", currentDate);

            if ("2021-11-07".equals(currentDate)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static int getOpenAd(Context context) {
        return SPUtils.getInt(context, "OPEN_AD3",2);
    }

    /**
     * Stores the current value minus one: 2 becomes 1, then 0, then -1, with no lower bound. Any
     * exception is swallowed, so a failed write leaves the old value in place.
     */
    public static void saveOpenAd(Context context) {
        try{
            SPUtils.putInt(context, "OPEN_AD3", getOpenAd(context) - 1);
        }catch (Exception e){

        }
    }

    public static int getOpenGram(Context context) {
        return SPUtils.getInt(context, "OPEN_GRAM2",2);
    }

    /**
     * True only once the stored count is below 1. From the default 2, two saveOpenGram calls give
     * 1 and then 0, and only then does this return true.
     */
    public static boolean isOpenGram(Context context) {
        int isOpen = getOpenGram(context);
        return isOpen < 1;
    }

    public static void saveOpenGram(Context context) {
        try{
            SPUtils.putInt(context, "OPEN_GRAM2", getOpenGram(context) - 1);
        }catch (Exception e){

        }
    }

    public static final int AD_COUNT = 5;

    public static final int ITEMS_COUNT = 15;

    public static final String SPLASH_ID = "YOUR_SPLASH_ID";//开屏广告

    public static final String FEED_NATIVE_ID = "YOUR_FEED_NATIVE_ID";//信息流广告，自渲染

    public static final String[] FEED_EXPRESS_ID = {"YOUR_FEED_EXPRESS_ID_1", "YOUR_FEED_EXPRESS_ID_2", "YOUR_FEED_EXPRESS_ID_3"};//信息流广告

    public static final boolean isOpenGram = false;

    public static final String MEDIA_ID = "YOUR_MEDIA_ID";//媒体id

    public static final String REWARD_VIDEO_ID = "YOUR_REWARD_VIDEO_ID";//激励视频id

    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_ID";//插屏广告id

    public static final String[] BANNER_ID = {"YOUR_BANNER_ID_1", "YOUR_BANNER_ID_2", "YOUR_BANNER_ID_3"};//Banner广告id

    public static final String FULLSCREEN_ID = "YOUR_FULLSCREEN_ID";//全屏视频id

    public static final String DRAW_ID = "YOUR_DRAW_ID";//Draw视频id

}
