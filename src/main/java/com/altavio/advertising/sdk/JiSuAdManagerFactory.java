/*
 * Keeps one shared AdManager, created when the class loads, and always returns that instance;
 * getInstance ignores its Context.
 */
package com.altavio.advertising.sdk;

import android.content.Context;

import com.altavio.advertising.ads.factory.AdManager;

/**
 * 功能描述：创建广告实加载操作,公共类
 * */
public class JiSuAdManagerFactory{
    private static JiSuAdManager adManager=new AdManager();
    static JiSuAdManager getAdManager(){
        return adManager;
    }

    /**获取资源广告管理实例
     * */
    public static JiSuAdManager getInstance(Context context){
        return getAdManager();
    }
}
