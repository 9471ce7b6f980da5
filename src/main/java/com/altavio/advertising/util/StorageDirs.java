package com.altavio.advertising.util;

import android.os.Environment;

import java.io.File;

public final class StorageDirs {
    public static String cacheDirName = "jskjCacheFile";
    private static String crashImageDirName = "jskjCrashImage";
    private static String rootPath;

    /**
     * Must run before the getters; otherwise rootPath is null and paths start with "null".
     */
    public static void initRootDir() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        rootPath = path + java.io.File.separator + "jskjsdk";

        File statedir = new File(rootPath);
        // mkdir creates only the last level; a failure is ignored.
        if (!statedir.exists())
            statedir.mkdir();
    }

    public static boolean isFileExists(File file) {
        return file.exists() && file.isFile();
    }

    public static String getCacheDir() {
        String cacheFilePath = rootPath + File.separator + cacheDirName;

        File cacheFile = new File(cacheFilePath);
        if (!cacheFile.exists())
            cacheFile.mkdir();
        return cacheFile.getAbsolutePath();
    }

    public static String getCrashImageDir() {
        String imageFilePath = rootPath + File.separator + crashImageDirName;
        File imageFile = new File(imageFilePath);
        if (!imageFile.exists())
            imageFile.mkdir();
        return imageFile.getAbsolutePath();
    }
}
