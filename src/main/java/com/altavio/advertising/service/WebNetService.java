/*
 * Prepares the QbSdk web engine on the IntentService worker thread: pre-initializes it when its
 * core isn't ready, allows downloads without Wi-Fi, then starts environment setup.
 */
package com.altavio.advertising.service;

import android.app.IntentService;
import android.content.Intent;

import com.tencent.smtt.sdk.QbSdk;

public class WebNetService extends IntentService {
    private QbSdk.PreInitCallback preInitCallback;

    public WebNetService() {
        super(null);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getApplicationContext(), null);
        }
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
    }
}
