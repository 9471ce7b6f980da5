/*
 * Shows a web-page interstitial ad in a non-cancelable dialog and reports its lifecycle to a
 * PlaqueAdListener. openPlaqueAd starts loading the page into an embedded JiSuAdvertisingView. In
 * click mode the dialog appears at once with a progress bar and closes itself after 3.5 seconds
 * unless the page reports it is showing; otherwise the dialog appears only when the page reports
 * showing. One second after that report the content animates in, and when the enter animation ends
 * a five-second countdown keeps the close button disabled. Load failure, ad click or page close
 * each forward to the listener and dismiss, and every dismissal cancels both timers.
 */
package com.altavio.advertising.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altavio.advertising.R;
import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.sdk.JiSuAdPerform;

public class JiSuBrowserDialog extends Dialog {

    private FrameLayout jskjFlLayout;
    private ImageView jskjIvClose;
    private RelativeLayout jskjRlDialog;
    private TextView jskjTvDownTime;
    private ProgressBar jsPbProgress;
    /**
     * Content container that stays hidden until the delayed reveal in onShow, and the view both
     * the enter and exit animations run on.
     */
    private LinearLayout jskjRlLayout;
    private JiSuAdvertisingView jiSuAdvertisingView;
    public JiSuAdPerform.PlaqueAdListener plaqueAdListener;
    private boolean isStartAnimation; // 是否已经开始了动画
    private boolean isClickShow; // 是否点击后才会显示弹框
    private String pid; // 广告位id
    private String cid; // 投放id
    CountDownTimer countDismissDownTimer; // 自动关闭定时器
    CountDownTimer countClickDownTimer; // 能否点击关闭定时器

    public JiSuBrowserDialog(Context context) {
        super(context);
        // Neither back press nor outside touches close the dialog, so closing goes through
        // dismiss() calls such as the close button, the timers or the page callbacks.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Clears the default dialog background so only the inflated layout is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(getLayoutId());
        // initView must run before initEvent, because initEvent attaches listeners to views that
        // initView looks up or creates.
        initView(window);
        initEvent();
    }

    public int getLayoutId() {
        return R.layout.jskj_dialog_advertising_browser;
    }

    public void initView(Window window) {
        jskjIvClose = window.findViewById(R.id.jskj_iv_close);
        jsPbProgress = window.findViewById(R.id.js_pb_progress);
        jskjRlLayout = window.findViewById(R.id.jskj_rl_layout);
        jskjTvDownTime = window.findViewById(R.id.jskj_tv_down_time);
        jskjRlDialog = window.findViewById(R.id.jskj_rl_dialog);
        jskjFlLayout = window.findViewById(R.id.jskj_fl_layout);
        jiSuAdvertisingView = new JiSuAdvertisingView(getContext());
        jiSuAdvertisingView.setViewType(JiSuWebView.DIALOG);
        jskjFlLayout.addView(jiSuAdvertisingView);
    }

    public void initEvent() {
        // The close button only starts the exit animation; the dialog is dismissed later, in
        // onAnimationEnd.
        jskjIvClose.setOnClickListener(v -> startAnimation(R.anim.jskj_anim_dialog_exit, true));

        jiSuAdvertisingView.setOnLoadUrlListener(new JiSuAdvertisingView.OnLoadUrlListener() {
            @Override
            public void onFail(int code, String message) {
                if (plaqueAdListener != null) {
                    plaqueAdListener.onFail(jiSuAdvertisingView, code, message);
                }
                // Failure closes the dialog whether or not a listener is set.
                dismiss();
            }

            @Override
            public void onWebContentHeight(int height, JiSuWebView jiSuWebView) {

            }

            @Override
            public void onShow() {
                // The page has shown, so the 3.5-second auto-close started in click mode must not
                // fire.
                if (countDismissDownTimer != null) {
                    countDismissDownTimer.cancel();
                }
                // In click mode the dialog is already open from openPlaqueAd; otherwise this is
                // the first moment it becomes visible.
                if (!isClickShow) {
                    showAdvertisingDialog();
                }
                // Skips a second enter animation if onShow fires again while one is pending or
                // running, since isStartAnimation is true from here to the animation's end.
                if (!isStartAnimation) {
                    isStartAnimation = true;
                    // Content is revealed one second after the page reports it is showing, then
                    // the listener is told and the enter animation starts, unless it closed since.
                    jskjRlLayout.postDelayed(() -> {
                        {
                            // If the dialog was dismissed during the delay, the flag is reset so a
                            // later onShow can start the reveal again, and the listener is not
                            // told.
                            if (!isShowing()) {
                                isStartAnimation = false;
                                return;
                            }
                            if (plaqueAdListener != null) {
                                // Unlike the other callbacks, which pass the ad view, this one
                                // passes null.
                                plaqueAdListener.onShow(null);
                            }
                            jsPbProgress.setVisibility(View.GONE);
                            jskjRlLayout.setVisibility(View.VISIBLE);
                            startAnimation(R.anim.jskj_anim_dialog_enter, false);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onClick() {
                if (plaqueAdListener != null) {
                    plaqueAdListener.onClick(jiSuAdvertisingView);
                }
                dismiss();
            }

            @Override
            public void onClose() {
                if (plaqueAdListener != null) {
                    plaqueAdListener.onClose(jiSuAdvertisingView);
                }
                dismiss();
            }
        });

        // Any dismissal cancels both timers and drops them, so a pending auto-close or countdown
        // cannot fire on a closed dialog.
        setOnDismissListener((DialogInterface d) -> {
            if (countDismissDownTimer != null) {
                countDismissDownTimer.cancel();
                countDismissDownTimer = null;
            }
            if (countClickDownTimer != null) {
                countClickDownTimer.cancel();
                countClickDownTimer = null;
            }
        });
    }

    private void showAdvertisingDialog() {
        // The close button stays disabled until the click countdown's onFinish enables it again.
        jskjIvClose.setEnabled(false);
        if (!isShowing()) {
            show();
        }
    }

    public void setPlaqueAdListener(JiSuAdPerform.PlaqueAdListener plaqueAdListener) {
        this.plaqueAdListener = plaqueAdListener;
    }

    public void openPlaqueAd(boolean isClick, JiSuAdConfig jiSuAdConfig) {
        pid = jiSuAdConfig.getPid();
        cid = jiSuAdConfig.getCid();
        if (jiSuAdvertisingView == null) return;
        isClickShow = isClick;
        // Resets views left by an earlier ad: the countdown text and the content stay hidden until
        // the next reveal.
        jskjTvDownTime.setVisibility(View.GONE);
        if (isClick) {
            jsPbProgress.setVisibility(View.VISIBLE);
        }
        jskjRlLayout.setVisibility(View.GONE);
        // Loading starts before the dialog is shown, so in non-click mode onShow is what opens it
        // later.
        jiSuAdvertisingView.openAdvertising(jiSuAdConfig);
        if (isClick) {
            showAdvertisingDialog();
            // Example: with isClick true, if the page has not called onShow within 3.5 seconds,
            // the timer's onFinish dismisses the dialog.
            startDismissDownTime();
        }
    }

    private void startAnimation(int animRes, boolean isExit) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), animRes);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The flag is also set in onShow before the delay; clearing it at the animation's
                // end lets a later onShow start a new reveal.
                isStartAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isStartAnimation = false;
                // The exit animation ends in dismissal; the enter animation hands over to the
                // close-button countdown.
                if (isExit) {
                    dismiss();
                } else {
                    startClickDownTime();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        jskjRlLayout.startAnimation(anim);
    }

    private void startClickDownTime() {
        jskjTvDownTime.setText("5秒后可点击关闭");
        jskjTvDownTime.setVisibility(View.VISIBLE);
        // 5500 ms with 1000 ms ticks: the first tick reads about 5500, shown as 5 by integer
        // division, then 4 down to 1 before onFinish, so the extra 500 ms lets the text start at
        // 5.
        countClickDownTimer = new CountDownTimer(5500, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                jskjTvDownTime.setText(millisUntilFinished / 1000 + "秒后可点击关闭");
            }

            @Override
            public void onFinish() {
                // Clears the text and enables the close button that showAdvertisingDialog
                // disabled.
                jskjTvDownTime.setText("");
                jskjIvClose.setEnabled(true);
            }
        };
        countClickDownTimer.start();
    }

    private void startDismissDownTime() {
        // Ticks are ignored; only the finish at 3.5 seconds matters, and onShow or dismissal
        // cancels the timer before then.
        countDismissDownTimer = new CountDownTimer(3500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        countDismissDownTimer.start();
    }

}
