/*
 * Displays a web page in a JiSuWebView with a title bar and an optional template ad below it.
 * Callers start it through openBrowserActicity, which packs url, title and optionally isShowAd
 * into the intent. initView reads these extras once, sets a wide-viewport single-column layout,
 * and loads the url. Only when isShowAd is true does it load a template ad and show it in fl_ad
 * after a successful load. The page's own title reaches the bar only when the caller gave none,
 * and onDestroy frees the ad if one was made.
 */
package com.elvitro.zjz.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvitro.zjz.R;
import com.elvitro.zjz.base.BaseActivity;
import com.elvitro.zjz.util.LogUtil;
import com.altavio.advertising.weight.JiSuWebView;
import com.altavio.advertising.weight.interfaces.OnArticleLoadListener;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.tencent.smtt.sdk.WebSettings;

public class ArticleBrowserActivity extends BaseActivity {

    /**
     * Same view as the base class's tvTitle, held in a field so the load listener can change the
     * bar text later.
     */
    TextView action_title;
    private FrameLayout fl_ad;
    private String title;
    InterstitialAd mInterstitialAd;
    BannerAd bannerAd;
    TemplateAd mTemplateAd;
    /**
     * Stays false unless the four-argument opener passed true.
     */
    private boolean isShowAd;

    @Override
    public void initView() {
        super.initView();
        title = getIntent().getStringExtra("title");
        setTitleBar(false, "", null,
                null, R.mipmap.icon_back_title,0, null);
        action_title = tvTitle;
        JiSuWebView jiSuWebView = findViewById(R.id.jiSuWebView);
        fl_ad = findViewById(R.id.fl_ad);
        // A missing title becomes empty, so setTitleText gets a string and the isEmpty test in
        // onGetTitle lets the page title through.
        if(title == null)title = "";
        setTitleText(title);

        WebSettings settings = jiSuWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕

        // Only these two exact titles get 250% text and zoom controls; the longer title sent from
        // AboutActivity does not match, so that page keeps default zoom.
        if("服务协议".equals(title) || "用户协议".equals(title)){
            settings.setTextZoom(250);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
        }

        String url = getIntent().getStringExtra("url");
        isShowAd = getIntent().getBooleanExtra("isShowAd", false);
        jiSuWebView.setLoadType(JiSuWebView.LOAD_URL);
        jiSuWebView.loadUrl(url);
        jiSuWebView.setOnArticleLoadListener(new OnArticleLoadListener(){

            @Override
            public void onGetTitle(String pageTitle) {
                // The page title replaces the bar text (action_title is the title bar's tvTitle)
                // only when the caller gave no title.
                if (TextUtils.isEmpty(title)) {
                    action_title.setText(pageTitle);
                }

            }

            @Override
            public void onLoadFinish() {


            }

            @Override
            public void onLoadFail() {

            }
        });
        // Load and render failures are only logged and leave fl_ad empty; the page itself is not
        // affected.
        if (isShowAd){
            mTemplateAd = new TemplateAd();
            mTemplateAd.load("YOUR_TEMPLATE_AD_ID", new TemplateAd.TemplateAdLoadListener() {
                @Override
                public void onAdLoaded() {
                    mTemplateAd.show(fl_ad, new TemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdDismissed() {

                        }

                        @Override
                        public void onAdClick() {

                        }

                        @Override
                        public void onAdRenderFailed(int errorCode, String message) {
                            LogUtil.e("ADManager:" +message + errorCode);
                        }
                    });
                }

                @Override
                public void onAdLoadFailed(int errorCode, String message) {
                    LogUtil.e("ADManager:" +message + errorCode);
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_browser;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTemplateAd stays null when isShowAd was false.
        if(mTemplateAd != null){
            mTemplateAd.destroy();
        }
    }

    /**
     * No isShowAd extra is set, so the activity reads false and shows no ad.
     */
    public static void openBrowserActicity(Context context, String url, String title){
        Intent intent = new Intent(context, ArticleBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openBrowserActicity(Context context, String url, String title,boolean isShowAd){
        Intent intent = new Intent(context, ArticleBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShowAd", isShowAd);
        context.startActivity(intent);
    }
}
