/*
 * Turns caller configs into ready ad objects or detail-page navigations. Every ad entry point runs
 * the config through fillConfig, which fills only missing fields. It then builds a BannerAd
 * (constructed, then attached), a VideoAd or a PlaqueAd. openAdDetail instead hands the filled
 * config to JiSuAdNavigation.
 */
package com.altavio.advertising.ads.factory;

import android.content.Context;

import com.altavio.advertising.ads.BannerAd;
import com.altavio.advertising.ads.PlaqueAd;
import com.altavio.advertising.ads.VideoAd;
import com.altavio.advertising.bean.AdvertisingType;
import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.sdk.JiSuAdNavigation;
import com.altavio.advertising.sdk.JiSuAdPerform;
import com.altavio.advertising.sdk.JiSuBannerAd;
import com.altavio.advertising.sdk.JiSuPlaqueAd;
import com.altavio.advertising.sdk.JiSuSdk;
import com.altavio.advertising.sdk.JiSuVideoAd;

public final class AdPerform<T> implements JiSuAdPerform {

    /**
     * Changes and returns the given config, or a new one when it is null, and keeps any field
     * already set. For example, a config with pid "p1" and no adType, filled with a null pid and
     * the video type, keeps "p1", gets the video type and takes its cid from the SDK-wide config.
     */
    public static JiSuAdConfig fillConfig(JiSuAdConfig config, String pid, String adType) {
        if (config == null) {
            config = new JiSuAdConfig();
        }
        if (config.getCid() == null) {
            // Reads the config held by JiSuSdk, so that config must be available whenever a caller
            // leaves cid unset.
            config.setCid(JiSuSdk.getConfig().getCid());
        }
        if (config.getPid() == null) {
            config.setPid(pid);
        }
        if (config.getAdType() == null) {
            config.setAdType(adType);
        }
        return config;

    }

    @Override
    public void openAdDetail(Context context, JiSuAdConfig config) {
        // A null config does nothing, since there is no pid or URL to open.
        if (config == null) {
            return;
        }
        // Passing the config's own pid leaves it unchanged; only the type and cid can be filled
        // here.
        config = fillConfig(config, config.getPid(), AdvertisingType.OPEN_LARGER_IMAGE_NO_BORDER_AD);
        // Without an ad URL, the page is found by cid, pid and type; with one, the URL is opened
        // and cid and pid are passed along.
        if (config.getAdUrl() == null) {
            JiSuAdNavigation.openCidAdDetail(context, config.getCid(), config.getPid(), config.getAdType());
        } else {
            JiSuAdNavigation.openUrlAdDetail(context, config.getAdUrl(), config.getCid(), config.getPid());
        }
    }


    @Override
    public void openMotivationToReadAd(Context context) {
        JiSuAdNavigation.openMotivationToReadAdvertisin(context);
    }

    @Override
    public void openMotivationToReadAd(Context context, JiSuAdConfig config) {
        JiSuAdNavigation.openMotivationToReadAdvertisin(context, config);
    }

    private static JiSuBannerAd createBannerAd(Context context, JiSuAdConfig config, BannerAdListener listener, String adType) {
        BannerAd bannerAd;
        // Pid stays null unless the caller's config already supplied it.
        JiSuAdConfig adConfig = fillConfig(config, null, adType);
        bannerAd = new BannerAd(context, adConfig, listener);
        // attach must follow construction, because it creates the view and starts loading;
        // getBannerView or reloadAd would fail without it.
        bannerAd.attach(bannerAd);
        return bannerAd;
    }

    @Override
    public JiSuBannerAd openLargerImageNoBorderAd(Context context, JiSuAdConfig config, BannerAdListener listener) {
        return createBannerAd(context, config, listener, AdvertisingType.OPEN_LARGER_IMAGE_NO_BORDER_AD);
    }

    @Override
    public JiSuBannerAd openLeftImageRightTextAd(Context context, JiSuAdConfig config, BannerAdListener listener) {
        return createBannerAd(context, config, listener, AdvertisingType.OPEN_LEFT_IMAGE_RIGHT_TEXT_AD);
    }

    @Override
    public JiSuVideoAd openVideoAd(Context context, JiSuAdConfig config, VideoAdListener listener) {
        config = fillConfig(config, null, AdvertisingType.OPEN_VIDEO_AD);
        return new VideoAd(context, config, listener);
    }

    @Override
    public JiSuPlaqueAd openPlaqueAd(Context context, JiSuAdConfig config, PlaqueAdListener listener) {
        // Plaque ads get the large-image, no-border type, the same as openLargerImageNoBorderAd.
        config = fillConfig(config, null, AdvertisingType.OPEN_LARGER_IMAGE_NO_BORDER_AD);
        return new PlaqueAd(context, config, listener);
    }

}
