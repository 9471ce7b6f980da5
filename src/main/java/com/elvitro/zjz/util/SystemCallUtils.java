package com.elvitro.zjz.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class SystemCallUtils {

    /**
     * The versionName from the manifest; empty if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // versionName can itself be null when the manifest sets none, so callers may get null
            // as well as "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("getVersionName: " + e.getMessage());
            return "";
        }
    }
}
