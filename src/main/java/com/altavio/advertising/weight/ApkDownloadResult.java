/*
 * Holds one process-wide APK download listener in a static field, set and read through the static
 * accessors; each set replaces the earlier listener.
 */
package com.altavio.advertising.weight;

import com.altavio.advertising.weight.interfaces.OnApkLoadListenter;

/**
 * 用于apk下载回调
 */
@Deprecated
public class ApkDownloadResult {


    public static OnApkLoadListenter onApkDownloadListenter;

    public static OnApkLoadListenter getOnApkDownloadListenter() {
        return onApkDownloadListenter;
    }

    public static void setOnApkDownloadListenter(OnApkLoadListenter onApkDownloadListenter) {
        ApkDownloadResult.onApkDownloadListenter = onApkDownloadListenter;
    }


}
