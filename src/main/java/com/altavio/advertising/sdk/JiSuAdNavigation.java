package com.altavio.advertising.sdk;

import android.content.Context;
import android.content.Intent;

import com.altavio.advertising.ads.factory.AdPerform;
import com.altavio.advertising.ui.JiSuAdvertisingReadActivity;
import com.altavio.advertising.ui.JiSuBrowserActivity;

/**
 * 功能描述：广告导航
 **/

public class JiSuAdNavigation {

    /**
     * 打开广告详情页
     *
     * @param pid
     */
    public static void openAdvertising(Context context, String pid) {
        Intent intent = new Intent(context, JiSuBrowserActivity.class);
        intent.putExtra("CID", JiSuSdk.getConfig().getCid());
        intent.putExtra("PID", pid);
        context.startActivity(intent);
    }

    /**
     * 打开广告详情页
     *
     * @param cid
     * @param pid
     */
    public static void openAdvertising(Context context, String cid, String pid) {
        Intent intent = new Intent(context, JiSuBrowserActivity.class);
        intent.putExtra("CID", cid);
        intent.putExtra("PID", pid);
        context.startActivity(intent);
    }

    /**
     * 打开广告详情页(cid的时候使用)
     *
     * @param cid
     */
    public static void openCidAdDetail(Context context, String cid, String pid, String adType) {
        Intent intent = new Intent(context, JiSuBrowserActivity.class);
        intent.putExtra("CID", cid);
        intent.putExtra("PID", pid);
        intent.putExtra("AD_TYPE", adType);
        context.startActivity(intent);
    }

    /**
     * 打开激励看广告页面
     */
    public static void openMotivationToReadAdvertisin(Context context) {
        Intent intent = new Intent(context, JiSuAdvertisingReadActivity.class);
        intent.putExtra("CID", JiSuSdk.getConfig().getCid()); //默认cid
        intent.putExtra("PID", JiSuSdk.getConfig().getMotivationToReadId());  //默认id
        intent.putExtra("AD_TYPE", "motivationToReadAd");
        context.startActivity(intent);
    }

    /**
     * 打开激励看广告页面
     */
    public static void openMotivationToReadAdvertisin(Context context, JiSuAdConfig jiSuAdConfig) {
        JiSuAdConfig config = AdPerform.fillConfig(jiSuAdConfig, null, "motivationToReadAd");
        Intent intent = new Intent(context, JiSuAdvertisingReadActivity.class);
        intent.putExtra("CID", config.getCid());
        intent.putExtra("PID", config.getPid());
        intent.putExtra("AD_TYPE", config.getAdType());
        intent.putExtra("USER_ID", config.getUserId());
        intent.putExtra("IS_SERVICE_COMM", config.isServiceComm());
        intent.putExtra("IS_CALLBACK_COIN_RECEIVE", config.isCallbackCoinReceive());
        //标题配置
        intent.putExtra("TITLE_BACKGROUND_COLOR", config.getTitleBackgroundColor());
        intent.putExtra("TITLE_TEXT_COLOR", config.getTitleTextColor());
        intent.putExtra("MOTIVATION_TO_READ_TITLE", config.getMotivationToReadTitle());
        intent.putExtra("BACK_BUTTON", config.getBackButton());
        context.startActivity(intent);
    }

    /**
     * 打开广告详情页（url开的时候使用）
     *
     * @param url
     */
    public static void openUrlAdDetail(Context context, String url, String cid, String pid) {
        Intent intent = new Intent(context, JiSuBrowserActivity.class);
        intent.putExtra("ADVERTISING_WEB_URL", url);
        intent.putExtra("CID", cid);
        intent.putExtra("PID", pid);
        context.startActivity(intent);
    }
}
