package com.altavio.advertising.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.altavio.advertising.sdk.JiSuAdManagerFactory;

public final class UserAgentHelper {
    /**
     * Suffix added to the WebView's user agent: the SDK and its version, then the app's package
     * and version, e.g. " JiSuSdk/1.3.7 com.example.app/1.0".
     */
    public static String getUserAgentSuffix(Context context) {
        // The version stays empty when the package cannot be read or has no versionName. The
        // suffix then ends with "/".
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi.versionName != null) versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError("UserAgentHelper", "package info: " + e);
        }
        // The leading space separates this suffix from the user agent it is appended to.
        return " JiSuSdk/" + JiSuAdManagerFactory.getInstance(context).getSdkVersion()
                + " " + context.getPackageName() + "/" + versionName;
    }

    public static String getUserAgent(Context context) {
        return getUserAgentSuffix(context);
    }
}
