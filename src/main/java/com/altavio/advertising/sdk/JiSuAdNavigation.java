/*
 * Opens the SDK's ad screens with explicit Intents: JiSuBrowserActivity for detail pages and
 * JiSuAdvertisingReadActivity for the motivation-to-read page. Each method packs ids and options
 * into extras and then calls startActivity on the given context. Some overloads read defaults from
 * the global JiSuSdk config, so that config should be filled before they run.
 */
package com.altavio.advertising.sdk;

import android.content.Context;
import android.content.Intent;

import com.altavio.advertising.ads.factory.AdPerform;
import com.altavio.advertising.bean.AdvertisingType;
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
        // The cid comes from JiSuSdk.getConfig(). If no config was supplied, that call creates an
        // empty one, and the extra here is then null.
        intent.putExtra(JiSuBrowserActivity.CID, JiSuSdk.getConfig().getCid());
        intent.putExtra(JiSuBrowserActivity.PID, pid);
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
        // Unlike the overload above, this one uses the caller's cid in place of the global one.
        intent.putExtra(JiSuBrowserActivity.CID, cid);
        intent.putExtra(JiSuBrowserActivity.PID, pid);
        context.startActivity(intent);
    }

    /**
     * 打开广告详情页(cid的时候使用)
     *
     * @param cid
     */
    public static void openCidAdDetail(Context context, String cid, String pid, String adType) {
        Intent intent = new Intent(context, JiSuBrowserActivity.class);
        intent.putExtra(JiSuBrowserActivity.CID, cid);
        intent.putExtra(JiSuBrowserActivity.PID, pid);
        // Adds an ad type extra to the browser screen; the other browser overloads do not send
        // one.
        intent.putExtra(JiSuBrowserActivity.AD_TYPE, adType);
        context.startActivity(intent);
    }

    /**
     * 打开激励看广告页面
     */
    public static void openMotivationToReadAdvertisin(Context context) {
        Intent intent = new Intent(context, JiSuAdvertisingReadActivity.class);
        // Both ids come from the global config. With JiSuConfig.Builder and no override, the PID
        // is "22"; with a plain new JiSuConfig it is null.
        intent.putExtra(JiSuAdvertisingReadActivity.CID, JiSuSdk.getConfig().getCid()); //默认cid
        intent.putExtra(JiSuAdvertisingReadActivity.PID, JiSuSdk.getConfig().getMotivationToReadId());  //默认id
        // The ad type is fixed here, not taken from any config.
        intent.putExtra(JiSuAdvertisingReadActivity.AD_TYPE, AdvertisingType.OPEN_MOTIVATION_TO_READ_AD);
        context.startActivity(intent);
    }

    /**
     * 打开激励看广告页面
     */
    public static void openMotivationToReadAdvertisin(Context context, JiSuAdConfig jiSuAdConfig) {
        // Every extra below is read from the config that AdPerform.fillConfig returns. It is
        // called with the caller's config, null, and the motivation-to-read type, so the values
        // sent are those on the returned object.
        JiSuAdConfig config = AdPerform.fillConfig(jiSuAdConfig, null, AdvertisingType.OPEN_MOTIVATION_TO_READ_AD);
        Intent intent = new Intent(context, JiSuAdvertisingReadActivity.class);
        intent.putExtra(JiSuAdvertisingReadActivity.CID, config.getCid());
        intent.putExtra(JiSuAdvertisingReadActivity.PID, config.getPid());
        intent.putExtra(JiSuAdvertisingReadActivity.AD_TYPE, config.getAdType());
        intent.putExtra(JiSuAdvertisingReadActivity.USER_ID, config.getUserId());
        intent.putExtra(JiSuAdvertisingReadActivity.IS_SERVICE_COMM, config.isServiceComm());
        intent.putExtra(JiSuAdvertisingReadActivity.IS_CALLBACK_COIN_RECEIVE, config.isCallbackCoinReceive());
        //标题配置
        intent.putExtra(JiSuAdvertisingReadActivity.TITLE_BACKGROUND_COLOR, config.getTitleBackgroundColor());
        intent.putExtra(JiSuAdvertisingReadActivity.TITLE_TEXT_COLOR, config.getTitleTextColor());
        intent.putExtra(JiSuAdvertisingReadActivity.MOTIVATION_TO_READ_TITLE, config.getMotivationToReadTitle());
        intent.putExtra(JiSuAdvertisingReadActivity.BACK_BUTTON, config.getBackButton());
        context.startActivity(intent);
    }

    /**
     * 打开广告详情页（url开的时候使用）
     *
     * @param url
     */
    public static void openUrlAdDetail(Context context, String url, String cid, String pid) {
        Intent intent = new Intent(context, JiSuBrowserActivity.class);
        // Sends a direct URL with cid and pid but no ad type, so the browser screen gets a URL to
        // load instead of an ad-type value.
        intent.putExtra(JiSuBrowserActivity.ADVERTISING_WEB_URL, url);
        intent.putExtra(JiSuBrowserActivity.CID, cid);
        intent.putExtra(JiSuBrowserActivity.PID, pid);
        context.startActivity(intent);
    }
}
