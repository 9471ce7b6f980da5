/*
 * Shows an ad or a plain web page in a web view under a configurable title bar. onCreate sets the
 * layout, then initView reads the intent extras and either loads the URL directly, when CID and
 * PID are both empty, or opens an ad config built from the extras. initData styles the title bar
 * from optional extras, and initEvent wires the back and close buttons plus a listener that takes
 * the page title when no title extra was given. Back presses navigate within the web view, and
 * onDestroy clears it.
 */
package com.altavio.advertising.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altavio.advertising.R;
import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.weight.JiSuAdReadWebView;
import com.altavio.advertising.weight.interfaces.OnWebLoadListener;

public class JiSuAdvertisingReadActivity extends Activity {

    /**
     * Intent extra keys read in initView; callers must put values under these same strings.
     */
    public static final String ADVERTISING_WEB_URL = "ADVERTISING_WEB_URL";
    public static final String CID = "CID";
    public static final String PID = "PID";
    public static final String USER_ID = "USER_ID";
    public static final String AD_TYPE = "AD_TYPE";
    /**
     * 跳转后的标题变化
     **/
    public static final String TITLE_TEXT_COLOR = "TITLE_TEXT_COLOR";
    public static final String TITLE_BACKGROUND_COLOR = "TITLE_BACKGROUND_COLOR";
    public static final String MOTIVATION_TO_READ_TITLE = "MOTIVATION_TO_READ_TITLE";
    public static final String BACK_BUTTON = "BACK_BUTTON";
    public static final String IS_CALLBACK_COIN_RECEIVE = "IS_CALLBACK_COIN_RECEIVE";
    public static final String IS_SERVICE_COMM = "IS_SERVICE_COMM";

    /**
     * Static, so each launch overwrites the value seen by every instance; a missing extra sets it
     * to null.
     */
    public static String mUserId = "";
    private String mMotivationToReadTitle;
    private String mTitleTextColor;
    private String mTitleBackgroundColor;
    /**
     * Drawable resource id for the back icon, defaulting to R.mipmap.jskj_icon_back when the extra
     * is absent.
     */
    private int mBackButton;
    private RelativeLayout jskjRlTitle;
    private TextView jskjTvTitle;
    private String mUrl;
    private String mPid;
    private String mCid;
    private String mAdType;
    private ImageView jskjIvBack, jskjIvClose;
    private boolean isServiceComm = true;
    private boolean isCallbackCoinReceive = false;
    private JiSuAdReadWebView jsWebview;

    public int getLayoutId() {
        return R.layout.jskj_read_activity_advertising_read;
    }

    protected void initView() {

        Intent intent = getIntent();
        mUrl = intent.getStringExtra(ADVERTISING_WEB_URL);
        mPid = intent.getStringExtra(PID);
        mCid = intent.getStringExtra(CID);
        mUserId = intent.getStringExtra(USER_ID);
        mAdType = intent.getStringExtra(AD_TYPE);
        // Defaults to true when the extra is missing, matching the field initializer.
        isServiceComm = intent.getBooleanExtra(IS_SERVICE_COMM, true);
        mTitleBackgroundColor = intent.getStringExtra(TITLE_BACKGROUND_COLOR);
        mMotivationToReadTitle = intent.getStringExtra(MOTIVATION_TO_READ_TITLE);
        mTitleTextColor = intent.getStringExtra(TITLE_TEXT_COLOR);
        mBackButton = intent.getIntExtra(BACK_BUTTON, R.mipmap.jskj_icon_back);
        isCallbackCoinReceive = intent.getBooleanExtra(IS_CALLBACK_COIN_RECEIVE, false);

        jsWebview = findViewById(R.id.jiSuWebView);
        jskjIvBack = findViewById(R.id.jskj_iv_back);
        jskjIvClose = findViewById(R.id.jskj_iv_close);
        jskjTvTitle = findViewById(R.id.jskj_tv_title);
        jskjRlTitle = findViewById(R.id.jskj_rl_title);

        // The ad config is opened whenever at least one of CID and PID is present, even if the
        // other is empty.
        if (isEmptyUrl()) {
            jsWebview.loadURL(mUrl, false);
        } else {
            jsWebview.openAdvertising(new JiSuAdConfig.Builder()
                    .setCid(mCid).setPid(mPid)
                    .setUserId(mUserId)
                    .setCallbackCoinReceive(isCallbackCoinReceive)
                    .setServiceComm(isServiceComm)
                    .setAdType(mAdType)
                    .build());
        }
    }

    private void initData() {
        if (!TextUtils.isEmpty(mMotivationToReadTitle)) {
            jskjTvTitle.setText(mMotivationToReadTitle);
        }

        // Color.parseColor throws IllegalArgumentException on a string such as "blue1"; the catch
        // keeps the layout's color instead of crashing.
        try {
            if (mTitleTextColor != null)
                jskjTvTitle.setTextColor(Color.parseColor(mTitleTextColor));
        } catch (Exception e) {}
        try {
            if (mTitleBackgroundColor != null)
                jskjRlTitle.setBackgroundColor(Color.parseColor(mTitleBackgroundColor));
        } catch (Exception e) {}

        // A zero id reaches here only if a caller passes 0 explicitly; the layout's icon is then
        // kept.
        if (mBackButton != 0)
            jskjIvBack.setImageResource(mBackButton);
    }

    /**
     * Looks only at mCid and mPid; mUrl is not consulted.
     */
    private boolean isEmptyUrl() {
        return TextUtils.isEmpty(mCid) && TextUtils.isEmpty(mPid);
    }

    private void initEvent() {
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

        }

        @Override
        public void onGetHeight(float height) {

        }

        @Override
        public void onGetTitle(String title) {
            // An explicit MOTIVATION_TO_READ_TITLE extra takes precedence over titles reported by
            // the page.
            if (TextUtils.isEmpty(mMotivationToReadTitle)) {
                jskjTvTitle.setText(title);
            }
        }
    };

    private void goWebBack() {
        jsWebview.webBack(this);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the default finish does not happen here; leaving is left to the
        // web view's webBack.
        goWebBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which looks up views by id and immediately loads content into
        // the web view.
        setContentView(getLayoutId());
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        jsWebview.clearWebView();
    }
}
