package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// Stand-in for the MiMo ad SDK's template ad: loads at once and shows a plain placeholder saying 广告.
public class TemplateAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View adView;

    /**
     * The ad id is ignored and onAdLoaded always follows; the real MiMo SDK requests an ad for
     * that id and can fail.
     */
    public void load(String adId, final TemplateAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
            }
        });
    }

    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setMinHeight((int) (60 * container.getResources().getDisplayMetrics().density));
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adView = placeholder;
        listener.onAdShow();
    }

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String message);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdClick();

        void onAdRenderFailed(int errorCode, String message);
    }
}
