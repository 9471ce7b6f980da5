/*
 * Manages an app folder on external storage, creates two subfolders inside it and deletes files
 * there. initAppFileFolder sets the shared static base path that every getter builds on, so it
 * must run first. Each getter creates its folder with mkdir if it is absent. mkdir makes only the
 * last level, so the base folder must already exist.
 */
package com.elvitro.zjz.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    public static String cacheFileName = "tqytCacheFile";
    private static String crashImageName ="tqytCrashImage";
    private static String filePath;

    public static void initAppFileFolder(){
        // getSDCardPath already ends with a separator, so this yields the external storage root
        // joined directly to tqytFile.
        filePath = getSDCardPath()+"tqytFile";
        File file = new File(filePath);
        if(!file.exists()){
            file.mkdir();
        }
    }

    public static String getCacheFilePath(){
        File file = new File(filePath + File.separator + cacheFileName);
        if(!file.exists()){
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    public static File getCacheImageFile(){
        File file = new File(filePath + File.separator + crashImageName);
        if(!file.exists()){
            file.mkdir();
        }
        return file;
    }

    /**
     * Returns the same folder as getCacheImageFile, not a separate one.
     */
    public static String getCrashFilePath(){
        return getCacheImageFile().getAbsolutePath();
    }

    public static void delImageWithPath(String path){
        if(TextUtils.isEmpty(path)){
            return;
        }
        File file = new File(path);
        if(file.exists()){
            file.delete();
        }
    }

    public void cleanFileWithCache(Context context){
        cleaFile(getCacheImageFile());

    }

    /**
     * Deletes only the direct children and keeps the folder itself. File.delete fails on any
     * subfolder that still has content.
     */
    public static void cleaFile(File file){
        if(file.exists()) {
            File[] files = file.listFiles();
            for(File subFile : files) {
                if(subFile!=null) {
                    subFile.delete();
                }
            }
        }
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator;
    }

}
