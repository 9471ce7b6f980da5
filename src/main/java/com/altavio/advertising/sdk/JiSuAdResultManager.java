/*
 * Static holder for three app-wide listeners that SDK code can fetch later: an action listener, a
 * motivation-to-read listener and an APK load listener. Only one of each kind is kept; setting a
 * new one replaces the old one, and getters return null until something is set. Being static, a
 * stored listener stays referenced for the life of the process until it is replaced.
 */
package com.altavio.advertising.sdk;

import com.altavio.advertising.weight.interfaces.OnApkLoadListenter;
import com.altavio.advertising.weight.interfaces.OnJiSuActionListener;
import com.altavio.advertising.weight.interfaces.OnMotivationToReadListener;

public class JiSuAdResultManager {
    private static OnJiSuActionListener onJiSuActionListener;
    /**
     * These two fields are public, so callers can also assign them directly without the setters;
     * the action listener can only be changed through its setter.
     */
    public static OnMotivationToReadListener onMotivationToReadListener;
    public static OnApkLoadListenter onApkDownloadListenter;

    public static OnApkLoadListenter getOnApkDownloadListenter() {
        return onApkDownloadListenter;
    }

    public static OnJiSuActionListener getOnJiSuActionListener() {
        return onJiSuActionListener;
    }

    public static OnMotivationToReadListener getOnMotivationToReadListener() {
        return onMotivationToReadListener;
    }

    public static void setOnApkDownloadListenter(OnApkLoadListenter onApkDownloadListenter) {
        JiSuAdResultManager.onApkDownloadListenter = onApkDownloadListenter;
    }

    public static void setOnJiSuActionListener(OnJiSuActionListener onJiSuActionListener) {
        JiSuAdResultManager.onJiSuActionListener = onJiSuActionListener;
    }

    public static void setOnMotivationToReadListener(OnMotivationToReadListener onMotivationToReadListener) {
        JiSuAdResultManager.onMotivationToReadListener = onMotivationToReadListener;
    }
}
