package com.altavio.advertising.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.altavio.advertising.sdk.JiSuFileProvider;

import java.io.File;

public final class ApkInstaller {
    /**
     * Opens the system package installer on the APK, shared through JiSuFileProvider
     * (authority: the app's package + ".jisu.fileprovider").
     */
    public static void install(Context context, File apkFile) {
        Uri uri = JiSuFileProvider.getUriForFile(context,
                context.getPackageName() + ".jisu.fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity start the installer. The read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Throws ActivityNotFoundException when no app on the device handles the intent.
        context.startActivity(intent);
    }
}
