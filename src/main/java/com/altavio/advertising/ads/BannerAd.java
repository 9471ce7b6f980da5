/*
 * Wraps a JiSuAdvertisingView as a banner ad. The constructor only stores the context, config and
 * listener. attach then builds the view, hooks its load callbacks, sizes it from the config and
 * starts loading. Callbacks from the view go to whatever listener is set at the moment they fire.
 * getBannerView and reloadAd rely on attach having run first, which AdPerform does right after
 * construction.
 */
package com.altavio.advertising.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.sdk.JiSuAdPerform;
import com.altavio.advertising.sdk.JiSuBannerAd;
import com.altavio.advertising.weight.JiSuAdvertisingView;
import com.altavio.advertising.weight.JiSuWebView;

/**
 * BannerAd 类实现了 JiSuBannerAd 接口，用于处理横幅广告的显示和管理
 */
public final class BannerAd implements JiSuBannerAd {
    // 上下文，用于访问Android组件和资源
    private Context context;
    // 广告配置，可能包含广告的样式、尺寸等信息
    private JiSuAdConfig config;
    // 广告事件监听器，用于响应广告的状态变化（如加载完成、点击等）
    JiSuAdPerform.BannerAdListener listener;
    // 广告视图，用于显示广告内容
    JiSuAdvertisingView adView;
    // 另一个JiSuBannerAd实例，可能用于管理或控制当前广告视图
    private JiSuBannerAd bannerAd;


    /**
     * 构造函数
     *
     * @param context  上下文对象，用于访问应用级别的操作系统资源和功能
     * @param config   广告配置对象，用于设置广告的展示参数和样式
     * @param listener 横幅广告事件监听器，用于接收广告相关的事件回调
     */
    public BannerAd(Context context, JiSuAdConfig config, JiSuAdPerform.BannerAdListener listener) {
        this.context = context; // 保存上下文，用于后续资源访问
        this.config = config;   // 保存广告配置信息
        this.listener = listener; // 保存广告事件的监听器引用
    }


    /**
     * 将JiSuBannerAd实例与当前视图关联并配置广告视图。
     * 此方法用于初始化广告视图并设置加载监听器，以及根据提供的配置调整广告视图的大小和属性。
     *
     * @param bannerAd JiSuBannerAd实例，用于显示广告的横幅。
     */
    public final void attach(JiSuBannerAd bannerAd) {
        this.bannerAd = bannerAd;
        // 初始化广告视图
        adView = new JiSuAdvertisingView(context);
        // Starts at full parent width and content height; the config below can override either
        // dimension on its own.
        ViewGroup.LayoutParams defaultParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置广告视图的加载监听器
        adView.setOnLoadUrlListener(new JiSuAdvertisingView.OnLoadUrlListener() {
            @Override
            public void onShow() {
                // onShow reports this BannerAd, while click, close and fail report the view
                // itself.
                if (listener != null)
                    listener.onShow(BannerAd.this);

            }

            @Override
            public void onClick() {
                if (listener != null)
                    listener.onClick(adView);
            }

            @Override
            public void onClose() {
                if (listener != null)
                    listener.onClose(adView);
            }

            @Override
            public void onFail(int code, String msg) {
                if (listener != null)
                    listener.onFail(adView,code,msg);

            }

            @Override
            public void onWebContentHeight(int height, JiSuWebView webView) {

            }
        });

        // With a null config no ad is loaded, but the view still gets the default layout
        // parameters below. The load listener is already set at this point, so callbacks raised
        // during openAdvertising reach it.
        if (config != null) {
            // 根据配置设置广告视图的宽度和高度
            if (config.getViewWidth() > 0) {
                // Only positive sizes replace the defaults: a viewWidth of 0 keeps MATCH_PARENT,
                // while 320 sets the width to 320 pixels.
                defaultParams.width = config.getViewWidth();
            }
            if (config.getViewHeight() > 0) {
                defaultParams.height = config.getViewHeight();
            }

            // 打开广告，加载并显示广告内容
            adView.openAdvertising(config);
        }
        // Applied after loading starts; the view is new and not in any hierarchy yet, so the size
        // takes effect once the caller adds it.
        adView.setLayoutParams(defaultParams);

    }

    @Override
    public View getBannerView() {
        // Null until attach has run.
        return adView;
    }

    @Override
    public void reloadAd() {
        // Throws if called before attach, because adView is still null.
        adView.reloadAdvertising();
    }


    @Override
    public void setBannerAdListener(JiSuAdPerform.BannerAdListener listener) {
        // The load callbacks read this field each time they fire, so a new listener, or null to
        // stop events, takes effect from the next event.
        this.listener = listener;
    }

}
