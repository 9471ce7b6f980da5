/*
 * Motivation-to-read callbacks: supply JSON data and a Context, accept an ad entity, and report
 * coin-receive success or failure.
 */
package com.altavio.advertising.sdk;

import android.content.Context;

import com.altavio.advertising.bean.MotivationToReadAdEntity;

public interface JiSuMotivationToReadResult {
    /**
     * 激励阅读广告数据
     *
     * @return
     */
    String getJsonData();
    Context getContext();
    void setReadAdEntity(MotivationToReadAdEntity adEntity);
    String onCoinsReceiveSuccess();

    void onCoinsReceiveSuccess(Context context);

    String onCoinsReceiveFail();
}
