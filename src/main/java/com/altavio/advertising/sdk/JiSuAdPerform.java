/*
 * Lists what an ad performer offers: opening detail and motivation-to-read screens, and creating
 * video, plaque and two kinds of banner ad. Each create method takes a config and a listener. Each
 * listener adds onShow, which receives the created ad, to the click, fail and close callbacks of
 * JiSuBaseAd.
 */
package com.altavio.advertising.sdk;

import android.content.Context;

/**
 * 功能描述：广告操作交互
 */
public interface JiSuAdPerform<T> {
    void openAdDetail(Context context, JiSuAdConfig config);

    void openMotivationToReadAd(Context context,JiSuAdConfig config);

    void openMotivationToReadAd(Context context);

    JiSuVideoAd openVideoAd(Context context, JiSuAdConfig config, VideoAdListener adListener);

    JiSuPlaqueAd openPlaqueAd(Context context, JiSuAdConfig config, PlaqueAdListener adListener);

    JiSuBannerAd openLeftImageRightTextAd(Context context, JiSuAdConfig config, BannerAdListener adListener);

    JiSuBannerAd openLargerImageNoBorderAd(Context context, JiSuAdConfig config, BannerAdListener adListener);


    interface VideoAdListener extends JiSuBaseAd {
        void onShow(JiSuVideoAd jiSuVideoAd);

    }

    interface PlaqueAdListener extends JiSuBaseAd {
        void onShow(JiSuPlaqueAd jiSuPlaqueAd);
    }

    public interface BannerAdListener extends JiSuBaseAd {
        void onShow(JiSuBannerAd jiSuBannerAd);

    }


}
