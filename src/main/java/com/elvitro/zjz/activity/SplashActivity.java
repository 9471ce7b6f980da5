/*
 * Launch screen that gates startup. On a first run it shows a privacy dialog; only after consent,
 * or directly on later runs, does it initialise the SDKs and networking, ask for runtime
 * permissions and then run a three-second countdown. When the countdown ends it replaces the task
 * with the main activity. Several flags coordinate the paths: mAdInstance stops a second
 * countdown, isStart makes the main launch happen once, isDownStart keeps a late countdown from
 * relaunching, and mForceGoMain sends a return from the background straight to main. Cancelling
 * the privacy dialog finishes without initialising anything.
 */
package com.elvitro.zjz.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.elvitro.zjz.R;
import com.elvitro.zjz.ZJZApplication;
import com.elvitro.zjz.manager.Constant;
import com.elvitro.zjz.manager.MobclickManager;
import com.elvitro.zjz.util.CrashHandlerUtils;
import com.elvitro.zjz.util.FileUtils;
import com.elvitro.zjz.util.LogUtil;
import com.elvitro.zjz.util.SPUtils;
import com.elvitro.zjz.util.TitleBarUtil;
import com.elvitro.zjz.view.PrivacyDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.tencent.bugly.Bugly;

import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private static final int AD_TIME_OUT = 2000;
    private static final int MSG_GO_MAIN = 1;
    /**
     * Set when the countdown starts, so later permission callbacks cannot start a second one.
     */
    private boolean mAdInstance = false;

    private ViewGroup mSplashContainer;
    private boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        TitleBarUtil.setTransparencyStatusBar(this, true);

        mSplashContainer = findViewById(R.id.splash_container);

        // The stored flag defaults to true, so the privacy dialog appears on every launch until
        // the user confirms once. Confirming writes false, and later launches go straight to
        // requestPermission.
        isShow = SPUtils.getBoolean(SplashActivity.this,Constant.ONE_SHOW_HINT,true);
        if(isShow){
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.setOnPrivacyClick(new PrivacyDialog.OnPrivacyClick() {
                @Override
                public void onConfirmClick() {
                    // SDK setup and the permission request run only from here or the else branch,
                    // so nothing is initialised before consent.
                    requestPermission();
                    SPUtils.putBoolean(SplashActivity.this, Constant.ONE_SHOW_HINT, false);
                }

                @Override
                public void onCancelClick() {
                    // Declining finishes the splash without starting any SDK or the main screen.
                    finish();
                }
            });
            privacyDialog.show();
        }else{
            requestPermission();
        }
    }

    private boolean mHasLoaded;

    private boolean isStart = true;
    private boolean isDownStart = true;
    @Override
    protected void onResume() {
        // After a pause or stop, coming back opens the main activity without waiting for the
        // countdown. The system permission dialog also pauses this activity, so on a launch
        // without the privacy dialog the return from it goes straight to main. isShow is only read
        // in onCreate, so the shortcut stays off for the whole launch in which the privacy dialog
        // was shown.
        if (mForceGoMain && !isShow) {
            startMainActivity();
            LogUtil.e("AdConstants", "onResume");
        }
        super.onResume();
    }

    private boolean mForceGoMain;
    @Override
    protected void onStop() {
        super.onStop();
        // Either onStop or onPause arms the shortcut in onResume.
        mForceGoMain = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mForceGoMain = true;
    }

    /**
     * hasPermissions checks all of these together, so a single missing entry triggers the request
     * for the whole set.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CHANGE_WIFI_STATE
    };

    private void requestPermission() {
        initSdk();
        askPermissions();
    }

    private void askPermissions() {
        // A request is made only when some permission is missing and ONE_START still holds its
        // default of true. startMainActivity sets ONE_START to false, so later launches skip the
        // request and go straight to the countdown even if permissions are missing.
        if (!EasyPermissions.hasPermissions(this, needPermissions)&&SPUtils.getBoolean(SplashActivity.this,Constant.ONE_START,true)) {
            EasyPermissions.requestPermissions(this, "应用需要摄像头和存储权限，以便保存、选择和拍摄照片！", 200, needPermissions);
        } else {
            LogUtil.e("requestPermission");
            loadSplashAd();
        }
    }


    //权限申请结果的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted and/or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.e("onPermissionsGranted");
        // With a mix of granted and denied permissions both callbacks can fire, and this check
        // lets only the first one start the countdown.
        if (!mAdInstance) {
            loadSplashAd();
        }
    }

    private boolean isAskedAgain;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 权限被拒绝后，重新走一遍申请流程；只重走一次（有的权限运行时永远不会授予），之后照常倒计时
        if (!isAskedAgain) {
            // The flag is set before asking again, so a second denial falls through to the
            // countdown.
            isAskedAgain = true;
            askPermissions();
        } else if (!mAdInstance) {
            loadSplashAd();
        }
    }

    private void initSdk(){
        MimoSdk.init(ZJZApplication.getContext());
        // Everything is initialised with the application context rather than this activity.
        Bugly.init(ZJZApplication.getContext(), "YOUR_BUGLY_APP_ID", false);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);            //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);                                 //添加拦截器
        builder.readTimeout(20000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
        builder.proxy(Proxy.NO_PROXY);
        // Requests use a 20-second read, write and connect timeout and bypass any proxy. They are
        // retried up to 4 times, and the cache is read only when a request fails.
        OkGo.getInstance().init(ZJZApplication.getContext())
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .setRetryCount(4);
        // The analytics channel comes from the manifest meta-data read by getChannel.
        MobclickManager.init(ZJZApplication.getContext(), getChannel(this));
        FileUtils.initAppFileFolder();
        CrashHandlerUtils.getInstance().init(ZJZApplication.getContext());
    }

    public static String getChannel(final Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // The fallback channel is returned only when the package itself cannot be found.
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            // 找不到包信息时返回默认渠道
            return "appUpdate";
        }
    }

    private void startMainActivity() {
        // isDownStart is cleared first, so a countdown that finishes after an onResume launch does
        // nothing.
        isDownStart = false;
        // isStart makes the launch happen once even if both onResume and onFinish reach this
        // point.
        if (isStart) {
            isStart = false;
            // Writing false here is what stops askPermissions from requesting again on later
            // launches.
            SPUtils.putBoolean(SplashActivity.this, Constant.ONE_START, false);
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK leaves the main activity alone in the task, so
            // Back from it never returns to the splash.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    private long startTime;
    private CountDownTimer countDownTimer;
    private void loadSplashAd() {
        mAdInstance = true;
        LogUtil.e("AdConstants", "onTick");
        // The countdown runs 3000 ms with a tick every 1000 ms. Ticks only log, and onFinish opens
        // main unless the launch already happened.
        countDownTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.e("AdConstants", "onTick");
            }

            @Override
            public void onFinish() {
                if (isDownStart) {
                    startMainActivity();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash (Back) before the countdown ends must not open the main screen later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
