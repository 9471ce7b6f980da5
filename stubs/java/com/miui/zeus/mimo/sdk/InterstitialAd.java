package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// Stand-in for the MiMo ad SDK's interstitial ad: loads at once and shows a plain dialog saying 广告
// with a close button.
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    /**
     * The ad id is ignored and success always follows; the real MiMo SDK requests an ad for that
     * id and can fail.
     */
    public void loadAd(String adId, final InterstitialAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadSuccess();
            }
        });
    }

    /**
     * Only onAdShow and onAdClosed ever fire here, never onAdClick or the video callbacks.
     */
    public void show(Activity activity, final InterstitialAdInteractionListener listener) {
        final Dialog adDialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(activity);
        text.setText("广告");
        text.setGravity(Gravity.CENTER);
        content.addView(text);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
                listener.onAdClosed();
            }
        });
        content.addView(close);
        adDialog.setContentView(content);
        adDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                listener.onAdShow();
            }
        });
        dialog = adDialog;
        adDialog.show();
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String message);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int errorCode, String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }
}
