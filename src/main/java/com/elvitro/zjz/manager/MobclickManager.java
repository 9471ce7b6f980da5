/*
 * Acts as a gate in front of the analytics SDK: every method forwards its call only while isDebug
 * is false. That flag is private and nothing in this class changes it, so each call is forwarded
 * as written.
 */
package com.elvitro.zjz.manager;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MobclickManager {

    private static boolean isDebug = false;

    /**
     * Configures the SDK with the app key, the given channel, the phone device type and a null
     * push secret, then turns on event collection in child processes.
     */
    public static void init(Application application,String channel) {
        if (!isDebug) {
            UMConfigure.init(application, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setProcessEvent(true);  //支持在子进程中统计自定义事件
        }
    }

    public static void onResume(Context context) {
        if (!isDebug) {
            MobclickAgent.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if (!isDebug) {
            MobclickAgent.onPause(context);
        }
    }

    public static void onEvent(Context context, String key) {
        if (!isDebug) {
            MobclickAgent.onEvent(context, key);
        }
    }

    public static void onPageEnd(String key) {
        if (!isDebug) {
            MobclickAgent.onPageEnd(key);
        }
    }

    public static void onPageStart(String key) {
        if (!isDebug) {
            MobclickAgent.onPageStart(key);
        }
    }

    public static void setLocation(double latitude, double longitude) {
        if (!isDebug) {
            MobclickAgent.setLocation(latitude, longitude);
        }
    }

}
