/*
 * Top-level SDK contract: creates ad performers, reports the SDK version and prepares web support.
 */
package com.altavio.advertising.sdk;

import android.content.Context;

/**
 * 功能描述：实例化广告操作
 */
public interface JiSuAdManager {
     /**创建广告实加载操作,公共类
     * */
    JiSuAdPerform createAdPerform(Context context);

    /**获取SDK版本号
     * */
    String getSdkVersion();
    void initWeb(Context context);
}
