// Stands in for ImmersionBar 2.x (com.gyf.barlibrary): hands each call on to the served
// ImmersionBar 3.x (com.gyf.immersionbar.ImmersionBar).
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

public class ImmersionBar {

    private final Activity activity;
    private com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The 3.x bar, fetched on first use so that destroy() alone does not create one. */
    private com.gyf.immersionbar.ImmersionBar bar() {
        if (bar == null) {
            bar = com.gyf.immersionbar.ImmersionBar.with(activity);
        }
        return bar;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar().fitsSystemWindows(fits);
        return this;
    }

    /** @param statusBarColor a colour resource id, as in 2.x and 3.x */
    public ImmersionBar statusBarColor(int statusBarColor) {
        bar().statusBarColor(statusBarColor);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        bar().statusBarDarkFont(isDarkFont);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        bar().statusBarDarkFont(isDarkFont, statusAlpha);
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        bar().transparentStatusBar();
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable, int keyboardMode) {
        bar().keyboardEnable(enable, keyboardMode);
        return this;
    }

    public void init() {
        bar().init();
    }

    /**
     * 3.x ties each activity's bar to the activity's lifecycle and releases it by itself when the
     * activity is destroyed, so there is nothing left to hand on here.
     */
    public void destroy() {
    }

    public static void setTitleBar(Activity activity, View view) {
        com.gyf.immersionbar.ImmersionBar.setTitleBar(activity, view);
    }
}
