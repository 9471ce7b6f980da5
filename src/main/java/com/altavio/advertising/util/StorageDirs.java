/*
 * Builds SDK folders on external storage: initRootDir sets the root path, and each getter adds a
 * cache or crash subfolder, creating it if absent. initRootDir must run first, since the getters
 * read rootPath.
 */
package com.altavio.advertising.util;

import android.os.Environment;

import java.io.File;

public final class StorageDirs {
    public static String cacheDirName = "jskjCacheFile";
    private static String crashImageDirName = "jskjCrashImage";
    private static String rootPath;

    public static void initRootDir() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        rootPath = path + java.io.File.separator + "jskjsdk";

        File rootDir = new File(rootPath);
        // mkdir creates only the last folder, so its parent must already exist; the result of
        // mkdir is not checked.
        if (!rootDir.exists())
            rootDir.mkdir();
    }

    /**
     * False both for directories and for paths that don't exist.
     */
    public static boolean isFileExists(File file) {
        return file.exists() && file.isFile();
    }

    public static String getCacheDir() {
        String cacheFilePath = rootPath + File.separator + cacheDirName;

        File cacheDir = new File(cacheFilePath);
        if (!cacheDir.exists())
            cacheDir.mkdir();
        return cacheDir.getAbsolutePath();
    }

    public static String getCrashImageDir() {
        String imageFilePath = rootPath + File.separator + crashImageDirName;
        File imageDir = new File(imageFilePath);
        if (!imageDir.exists())
            imageDir.mkdir();
        return imageDir.getAbsolutePath();
    }
}
