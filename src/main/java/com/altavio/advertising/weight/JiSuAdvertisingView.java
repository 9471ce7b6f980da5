/*
 * Wraps a single JiSuWebView in a FrameLayout so an ad page can sit in a layout and be sized to
 * its content. The web view is built in the constructor, and its load events are relayed to the
 * host's OnLoadUrlListener. Each content height the web view reports resizes this frame and is
 * passed on together with the web view. openAdvertising hands the config to the web view, and
 * configuration changes other than to landscape reload the ad.
 */
package com.altavio.advertising.weight;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jsNet.http.Logger;
import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.weight.interfaces.OnWebLoadListener;

public class JiSuAdvertisingView extends FrameLayout {
    private String pid;
    private String cid;

    JiSuWebView jiSuWebView;

    /**
     * Host-facing callbacks; every relay checks for null, so setting a listener is optional.
     */
    public interface OnLoadUrlListener {
        void onFail(int code, String failedReason);

        void onClick();

        void onShow();

        void onClose();

        void onWebContentHeight(int height, JiSuWebView jiSuWebView);
    }

    private OnLoadUrlListener onLoadUrlListener;

    public void setOnLoadUrlListener(OnLoadUrlListener onLoadUrlListener) {
        this.onLoadUrlListener = onLoadUrlListener;
    }

    public JiSuAdvertisingView(Context context) {
        super(context);
        initView();
    }

    public JiSuAdvertisingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        addAdvertisingView();
    }

    private void addAdvertisingView() {
        // Starts from an empty frame so the one web view is the only child.
        removeAllViews();
        jiSuWebView = new JiSuWebView(getContext());
        jiSuWebView.setViewType(JiSuWebView.JI_SU_ADVERTISING_VIEW);
        jiSuWebView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        addView(jiSuWebView);

        jiSuWebView.setOnLoadUrlListener(urlListener);
        jiSuWebView.setOnWebLoadListener(new OnWebLoadListener() {

            @Override
            public void onOpen() {

            }

            @Override
            public void onGetTitle(String title) {

            }

            @Override
            public void onGetHeight(float height) {
                ViewGroup.LayoutParams layoutParams;
                // Reuses the frame's existing layout params when it has them; otherwise starts
                // from full width and wrap content.
                if (getLayoutParams() != null) {
                    layoutParams = getLayoutParams();
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }

                // Pages with pid "0" get 15 extra height units. Example: a reported 120.7 becomes
                // 135.7, the int cast truncates it to 135, and that same 135 is sent to
                // onWebContentHeight.
                if ("0".equals(jiSuWebView.getPid())) {
                    height = height + 15;
                }
                layoutParams.height = (int) height;
                setLayoutParams(layoutParams);
                requestLayout();
                if (onLoadUrlListener != null) {
                    onLoadUrlListener.onWebContentHeight((int) height, jiSuWebView);
                }
            }
        });
    }

    public void reloadAdvertising() {
        jiSuWebView.reloadAdvertising();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 横屏时不重新加载
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // Any configuration change whose new orientation is not landscape reloads the ad in
            // the web view.
            reloadAdvertising();
        }
    }


    /**
     * 打开广告入口方法
     */
    public void openAdvertising(JiSuAdConfig adConfig) {
        // pid and cid are only stored here; the web view receives the whole config itself.
        this.pid = adConfig.getPid();
        this.cid = adConfig.getCid();
        jiSuWebView.openAdvertising(adConfig);
    }

    /**
     * Relays the web view's fail, click, show and close events to the host listener, logging
     * failures first.
     */
    private JiSuWebView.OnLoadUrlListener urlListener = new JiSuWebView.OnLoadUrlListener() {
        @Override
        public void onFail(int code, String failedReason) {
            Logger.e("---------" + failedReason);
            if (onLoadUrlListener != null) {
                onLoadUrlListener.onFail(code, failedReason);
            }

        }

        @Override
        public void onClick() {
            if (onLoadUrlListener != null) {
                onLoadUrlListener.onClick();
            }
        }

        @Override
        public void onShow() {
            if (onLoadUrlListener != null) {
                onLoadUrlListener.onShow();
            }
        }

        @Override
        public void onClose() {
            if (onLoadUrlListener != null) {
                onLoadUrlListener.onClose();
            }
        }
    };

    public void setViewType(int viewType) {
        // Forwards to the web view, replacing the JI_SU_ADVERTISING_VIEW type set during
        // construction.
        jiSuWebView.setViewType(viewType);
    }
}
