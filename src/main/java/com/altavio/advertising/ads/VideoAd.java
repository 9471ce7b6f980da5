/*
 * Builds a video ad view as soon as it is constructed and starts loading it. It forwards the
 * view's show, click, close and fail events to a replaceable listener. The view is sized from the
 * config the same way as BannerAd: full width and content height by default, with positive
 * configured sizes taking over. getVideoView hands that view back for the caller to place, and
 * reloadAd reloads it.
 */
package com.altavio.advertising.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.sdk.JiSuAdPerform;
import com.altavio.advertising.sdk.JiSuVideoAd;
import com.altavio.advertising.weight.JiSuAdvertisingView;
import com.altavio.advertising.weight.JiSuWebView;

/**
 * Unlike BannerAd, the view is built and loading starts inside the constructor, so no attach step
 * is needed.
 */
public final class VideoAd implements JiSuVideoAd {

    private Context context;
    private JiSuAdConfig config;
    private JiSuAdPerform.VideoAdListener listener;
    private JiSuAdvertisingView adView;
    public VideoAd(Context context, JiSuAdConfig config, JiSuAdPerform.VideoAdListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
        adView = new JiSuAdvertisingView(this.context);
        // Set before openAdvertising below, so callbacks raised while loading are not missed; each
        // callback reads the listener field when it fires.
        adView.setOnLoadUrlListener(new JiSuAdvertisingView.OnLoadUrlListener() {
            @Override
            public void onShow() {
                // onShow passes this VideoAd, while click, close and fail pass the view itself.
                if (VideoAd.this.listener != null)
                    VideoAd.this.listener.onShow(VideoAd.this);
            }

            @Override
            public void onClick() {
                if (VideoAd.this.listener != null) {
                    VideoAd.this.listener.onClick(adView);
                }
            }

            @Override
            public void onClose() {
                if (VideoAd.this.listener != null) {
                    VideoAd.this.listener.onClose(adView);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (VideoAd.this.listener != null) {
                    VideoAd.this.listener.onFail(adView, code, msg);
                }
            }

            @Override
            public void onWebContentHeight(int height, JiSuWebView webView) {

            }
        });
        ViewGroup.LayoutParams defaultParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A null config skips loading entirely and leaves an empty view with the default size.
        if (config != null) {
            // 根据配置设置广告视图的宽度和高度
            if (config.getViewWidth() > 0) {
                // For example, a configured width of 0 keeps MATCH_PARENT, while 640 sets 640
                // pixels.
                defaultParams.width = config.getViewWidth();
            }
            if (config.getViewHeight() > 0) {
                defaultParams.height = config.getViewHeight();
            }
            adView.openAdvertising(config);

        }
        adView.setLayoutParams(defaultParams);
    }


    @Override
    public View getVideoView() {
        return adView;
    }

    @Override
    public void reloadAd() {
        adView.reloadAdvertising();
    }


    @Override
    public void setVideoAdListener(JiSuAdPerform.VideoAdListener listener) {
        // Replaces the receiver for all later events, because the callbacks read this field rather
        // than a copy.
        this.listener = listener;
    }

}
