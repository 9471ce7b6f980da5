/*
 * Runs in one of two modes chosen by isEmptyUrl. With a URL, CID or PID in the intent it shows a
 * titled browser page that opens an ad when PID, CID and ad type are all set, or loads the URL
 * otherwise; it reports open and close to the registered action listeners, and for PID "5" it
 * ignores back until a ten-second countdown ends. With none of them it sets no layout and uses a
 * translucent theme; it creates a bare web view and records whether the X5 extension is present.
 * It then either finishes after a second or polls each second until loading finishes, shows a hint
 * and restarts the app. The handler drives this timed flow through its message codes.
 */
package com.altavio.advertising.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.altavio.advertising.R;
import com.altavio.advertising.api.AdConstants;
import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.sdk.JiSuAdResultManager;
import com.altavio.advertising.sdk.JiSuSdk;
import com.altavio.advertising.util.PreferenceUtil;
import com.altavio.advertising.weight.JiSuActionResult;
import com.altavio.advertising.weight.JiSuWebView;
import com.altavio.advertising.weight.LoadingDialog;
import com.altavio.advertising.weight.interfaces.OnWebLoadListener;

public class JiSuBrowserActivity extends Activity {

    public static final String ADVERTISING_WEB_URL = "ADVERTISING_WEB_URL";
    public static final String INITIAL_SCALE_NUMBER = "INITIAL_SCALE_NUMBER";

    public static final String CID = "CID";
    public static final String PID = "PID";
    public static final String AD_TYPE = "AD_TYPE";

    private String mPid;
    private String mCid;
    private String mAdType;


    /**
     * Handler message codes: MONITORING polls every second, INSTALL_FINISH shows the hint and
     * schedules RESTART_APP three seconds later, and FINISH closes the activity.
     */
    private static final int FINISH = 3;
    private static final int MONITORING = 2;
    private static final int INSTALL_FINISH = 0;
    private static final int RESTART_APP = 1;

    /**
     * Set on the first onOpen so open is reported once, and close is reported in onDestroy only
     * after an open.
     */
    private boolean isOpen = false;

    private String url;

    private ImageView jskjIvBack, jskjIvClose;
    private TextView jskjTvTitle, jskjTvDownTime;
    private int scaleNumber;
    /**
     * Static, so the reference outlives this instance until the dismiss listener clears it.
     */
    private static LoadingDialog mLoadingDialog;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MONITORING:
                    // Reschedules itself every second until the check succeeds, with no limit on
                    // the number of tries.
                    if (JiSuSdk.isLoadTabsFinish(JiSuBrowserActivity.this)) {
                        handler.sendEmptyMessageDelayed(INSTALL_FINISH, 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(MONITORING, 1000);
                    }
                    break;
                case INSTALL_FINISH:
                    // The dialog exists only when an update began without the X5 extension;
                    // otherwise only the restart is scheduled.
                    if (mLoadingDialog != null) {
                        mLoadingDialog.showHint("版本更新成功，即将重启应用");
                        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                mLoadingDialog.cancel();
                                mLoadingDialog = null;
                            }
                        });
                    }

                    // For example, if the check first succeeds on the poll at 3 s, the hint shows
                    // at 4 s and the app restarts at 7 s.
                    sendEmptyMessageDelayed(RESTART_APP, 3000);
                    break;
                case FINISH:
                    finish();
                    break;
                case RESTART_APP:
                    restartApplication(JiSuBrowserActivity.this);
                    break;
            }
        }
    };
    private JiSuWebView jsWebview;

    /**
     * Starts the package's launch activity with CLEAR_TOP and then kills the current process, so
     * the app comes back in a new process.
     */
    private void restartApplication(Context context) {
        Intent launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(launchIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public int getLayoutId() {
        return R.layout.jskj_activity_advertising_browser;
    }


    /**
     * Called before super.onCreate so that the translucent theme is set before the window is
     * created.
     */
    protected void initSystem() {
        url = getIntent().getStringExtra(ADVERTISING_WEB_URL);
        // Defaults to 100 when the extra is missing; applied by setInitialScale at the end of
        // initView.
        scaleNumber = getIntent().getIntExtra(INITIAL_SCALE_NUMBER, 100);
        mPid = getIntent().getStringExtra(PID);
        mCid = getIntent().getStringExtra(CID);
        mAdType = getIntent().getStringExtra(AD_TYPE);
        if (isEmptyUrl()) {
            setTheme(R.style.TranslucentTheme);
        }
    }


    protected void initView() {

        if (isEmptyUrl()) {
            // Created in code because no layout is set in this mode.
            jsWebview = new JiSuWebView(this);
            jsWebview.loadUrl("");
        } else {
            jsWebview = findViewById(R.id.jiSuWebView);
            jsWebview.setLoadType(JiSuWebView.LOAD_URL);

            jskjTvDownTime = findViewById(R.id.jskj_tv_down_time);
            jskjIvBack = findViewById(R.id.jskj_iv_back);
            jskjIvClose = findViewById(R.id.jskj_iv_close);
            jskjTvTitle = findViewById(R.id.jskj_tv_title);

            // Wired only in this mode, because the title and buttons exist only when the layout is
            // set.
            initEvent();
        }

        // Recorded under INITIALIZE_SUCCESS in both modes.
        boolean hasX5Core = jsWebview.getX5WebViewExtension() != null;
        PreferenceUtil.putValue(this, "INITIALIZE_SUCCESS", hasX5Core);
        setInitialScale();
    }

    protected void initData() {
        if (isEmptyUrl()) {
            // The loading dialog appears only when an update is needed and the X5 extension is
            // missing.
            if (jsWebview.getX5WebViewExtension() == null && AdConstants.needUpdateX5) {
                mLoadingDialog = new LoadingDialog(this);
                mLoadingDialog.showDialog("新版本更新中...");
                mLoadingDialog.show();
            }

            if (AdConstants.needUpdateX5) {
                handler.sendEmptyMessageDelayed(MONITORING, 1000);
            } else {
                handler.sendEmptyMessageDelayed(FINISH, 1000);
            }
            // Returns early, so no ad or URL is loaded in this mode.
            return;
        }

        // Opens an ad only when PID, CID and ad type are all non-empty; any other combination
        // loads the URL.
        if (!TextUtils.isEmpty(mPid) && !TextUtils.isEmpty(mCid) && !TextUtils.isEmpty(mAdType)) {
            jsWebview.openAdvertising(new JiSuAdConfig.Builder().setPid(mPid).setCid(mCid).setAdType(mAdType).build());
        } else {
            jsWebview.loadURL(url, false);
        }
    }

    private boolean isEmptyUrl() {
        // True only when URL, CID and PID are all empty.
        return TextUtils.isEmpty(url) && TextUtils.isEmpty(mCid) && TextUtils.isEmpty(mPid);
    }

    private void initEvent() {
        jsWebview.setViewType(JiSuWebView.JI_SU_BROWSER_ACTIVITY);
        jsWebview.setOnWebLoadListener(onWebLoadListener);

        jskjIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goWebBack();
            }
        });

        jskjIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private OnWebLoadListener onWebLoadListener = new OnWebLoadListener() {
        @Override
        public void onOpen() {
            // Ignores repeated onOpen calls, so the countdown and the open notifications happen
            // once per activity.
            if (isOpen) {
                return;
            }
            isOpen = true;
            startDownTime();
            if (JiSuActionResult.getOnJiSuActionListener() != null) {
                JiSuActionResult.getOnJiSuActionListener().open();
            }
            if (JiSuAdResultManager.getOnJiSuActionListener() != null) {
                JiSuAdResultManager.getOnJiSuActionListener().open();
            }
        }

        @Override
        public void onGetHeight(float height) {

        }

        @Override
        public void onGetTitle(String title) {
            jskjTvTitle.setText(title);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initSystem();
        super.onCreate(savedInstanceState);
        // In the bare mode no content view is set, and the translucent status flag is added only
        // when no update is pending.
        if (!isEmptyUrl()) {
            setContentView(getLayoutId());
        } else if (!AdConstants.needUpdateX5) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        initView();
        initData();
    }

    private void goWebBack() {
        // For any PID other than "5", the first check short-circuits and back always navigates, so
        // jskjTvDownTime is read only for PID "5", where back waits until the countdown enables
        // it.
        if (!"5".equals(mPid) || jskjTvDownTime.isEnabled()) {
            jsWebview.webBack(this);
        }
    }

    @Override
    public void onBackPressed() {
        goWebBack();
    }

    @Override
    protected void onDestroy() {
        // Close is reported only if open was, so each open is paired with one close.
        if (isOpen) {
            if (JiSuActionResult.getOnJiSuActionListener() != null) {
                JiSuActionResult.getOnJiSuActionListener().close();
            }
            if (JiSuAdResultManager.getOnJiSuActionListener() != null) {
                JiSuAdResultManager.getOnJiSuActionListener().close();
            }
        }
        super.onDestroy();
        if (jsWebview != null)
            jsWebview.clearWebView();

        // Removes pending messages so no delayed poll, FINISH or restart fires after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    public void setInitialScale() {
        jsWebview.setInitialScale(scaleNumber);
    }

    private void startDownTime() {
        if (!"5".equals(mPid))
            return;

        jskjTvDownTime.setVisibility(View.VISIBLE);
        jskjTvDownTime.setText("10秒后可点击关闭");
        // 10500 ms with 1000 ms ticks: the first tick sees about 10500 and shows 10, the last
        // about 1500 and shows 1, and onFinish follows.
        new CountDownTimer(10500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                jskjTvDownTime.setText((millisUntilFinished / 1000) + "秒后可点击关闭");

            }

            @Override
            public void onFinish() {
                jskjTvDownTime.setText("关闭页面");
                // Enabling this view is what lets goWebBack navigate for PID "5".
                jskjTvDownTime.setEnabled(true);
            }
        }.start();
    }
}
