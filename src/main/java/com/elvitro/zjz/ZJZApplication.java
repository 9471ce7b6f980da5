package com.elvitro.zjz;

import android.app.Application;

/**
 * The app's Application; SplashActivity hands it to the SDKs it starts.
 */
public class ZJZApplication extends Application {

    private static ZJZApplication context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * Returns null until onCreate has run in this process.
     */
    public static ZJZApplication getContext() {
        return context;
    }
}
