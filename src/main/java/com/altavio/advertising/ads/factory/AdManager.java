/*
 * Serves as the SDK entry point for creating ad factories, reporting a fixed SDK version string
 * and starting the Tencent X5 web core. initWeb registers a TBS listener, allows core download
 * over mobile data and then starts X5 initialization. Each callback records a stage in JiSuSdk's
 * shared initialization state, forwards it to the SDK listener when one is registered, and logs
 * the step.
 */
package com.altavio.advertising.ads.factory;

import android.content.Context;

import com.altavio.advertising.sdk.JiSuAdManager;
import com.altavio.advertising.sdk.JiSuAdPerform;
import com.altavio.advertising.sdk.JiSuSdk;
import com.altavio.advertising.util.Logger;
import com.altavio.advertising.util.PreferenceUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

public final class AdManager implements JiSuAdManager {

    @Override
    public JiSuAdPerform createAdPerform(Context context) {
        // A new AdPerform is returned on every call; the context is not used.
        return new AdPerform<>();
    }
    @Override
    public String getSdkVersion() {
        return "1.3.7";
    }

    @Override
    public void initWeb(Context context) {
        // Registered before initX5Environment so that download and install events triggered by
        // that call are reported.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int resultCode) {
                // The finish and progress callbacks both set DOWNLOAD_PROGRESS and send their
                // value through onDownloadProgress.
                JiSuSdk.setInitializationState(JiSuSdk.DOWNLOAD_PROGRESS);
                if (JiSuSdk.getJiSuSdkListener() != null) {
                    JiSuSdk.getJiSuSdkListener().onDownloadProgress(resultCode);
                }

                Logger.logError("JiSuSdk", "onDownloadFinish:" + resultCode);
            }

            @Override
            public void onInstallFinish(int resultCode) {
                JiSuSdk.setInitializationState(JiSuSdk.INSTALL_FINISH);
                if (JiSuSdk.getJiSuSdkListener() != null) {
                    JiSuSdk.getJiSuSdkListener().onInstallFinish();
                }

                Logger.logError("JiSuSdk", "onInstallFinish:" + resultCode);
            }

            @Override
            public void onDownloadProgress(int progress) {
                JiSuSdk.setInitializationState(JiSuSdk.DOWNLOAD_PROGRESS);
                if (JiSuSdk.getJiSuSdkListener() != null) {
                    JiSuSdk.getJiSuSdkListener().onDownloadProgress(progress);
                }

                Logger.logError("JiSuSdk", "onDownloadProgress:" + progress);
            }
        });

        QbSdk.setDownloadWithoutWifi(true);// 设置手机流量下下载内核

        //x5内核初始化接口
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                JiSuSdk.setInitializationState(JiSuSdk.INIT_FINISHED);
                if (JiSuSdk.getJiSuSdkListener() != null) {
                    JiSuSdk.getJiSuSdkListener().onInitFinished();
                }

                Logger.logError("JiSuSdk", "onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Logger.logError("JiSuSdk", "onViewInitFinished" + isX5Core);
                // Records whether the X5 core, rather than the system WebView, ended up in use,
                // under the INITIALIZE_SUCCESS preference key.
                PreferenceUtil.putValue(context, "INITIALIZE_SUCCESS", isX5Core);

            }
        });
    }
}
