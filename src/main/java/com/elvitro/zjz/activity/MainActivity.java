/*
 * Serves as the launch screen: it plays a loading GIF, shows the privacy dialog on first run,
 * requests an upgrade check, and loads an interstitial ad that is shown over this activity as soon
 * as it loads. making and setting take a View so they can act as click handlers; making opens the
 * photo size list with VALUE_KEY 1 and setting opens SettingActivity. Resume and pause are
 * reported to MobclickManager in matching pairs, and onDestroy releases the interstitial.
 */
package com.elvitro.zjz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvitro.zjz.R;
import com.elvitro.zjz.manager.Constant;
import com.elvitro.zjz.manager.MobclickManager;
import com.elvitro.zjz.util.ImageLoad;
import com.elvitro.zjz.util.SPUtils;
import com.elvitro.zjz.util.TitleBarUtil;
import com.elvitro.zjz.view.PrivacyDialog;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.tencent.bugly.beta.Beta;

public class MainActivity extends AppCompatActivity {

    ImageView iv_loading;
    InterstitialAd interstitialAd;
    TemplateAd templateAd;
    FrameLayout fl_ad;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
    }

    private void initView() {
        TitleBarUtil.setTransparencyStatusBar(this, true);
        iv_loading = findViewById(R.id.iv_loading);
        fl_ad = findViewById(R.id.fl_ad);
        ImageLoad.loadGif(this, iv_loading, R.mipmap.loading);
        // The flag defaults to true, so it holds on a fresh install; it is set to false right
        // after the dialog is shown, so the dialog appears no more than once while the stored flag
        // stays false, whatever happens inside it.
        if (SPUtils.getBoolean(this, Constant.ONE_SHOW_HINT, true)) {
            new PrivacyDialog(this).show();
            SPUtils.putBoolean(this, Constant.ONE_SHOW_HINT, false);
        }
        Beta.checkUpgrade(false,false);

        loadAd();
    }

    private void loadAd(){
        interstitialAd = new InterstitialAd();
        // Only the success callback acts: it shows the ad at once over MainActivity; a failed load
        // or any ad event leaves the screen unchanged.
        interstitialAd.loadAd("YOUR_INTERSTITIAL_AD_ID",
                new InterstitialAd.InterstitialAdLoadListener() {
                    @Override
                    public void onAdLoadSuccess() {
                        interstitialAd.show(MainActivity.this, new InterstitialAd.InterstitialAdInteractionListener() {
                            @Override
                            public void onRenderFail(int errorCode, String msg) {

                            }

                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onVideoResume() {

                            }
                            @Override
                            public void onAdClosed() {

                            }

                            @Override
                            public void onAdClick() {

                            }

                            @Override
                            public void onVideoStart() {

                            }

                            @Override
                            public void onVideoPause() {

                            }

                            @Override
                            public void onVideoEnd() {

                            }
                        });
                    }

                    @Override
                    public void onAdLoadFailed(int errorCode, String message) {

                    }
                });
    }


    public void making(View v) {
        openPhotoSizeList();
    }

    public void setting(View v) {
        startActivity(new Intent(this,SettingActivity.class));
    }

    private void openPhotoSizeList() {
        Intent intent = new Intent(this, PhotoSizeActivity.class);
        intent.putExtra(Constant.VALUE_KEY, 1);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickManager.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // interstitialAd is never null here because initView, called from onCreate, always runs
        // loadAd, which assigns it first.
        interstitialAd.destroy();
    }
}
