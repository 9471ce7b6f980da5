package com.altavio.advertising.sdk;

import android.view.View;

/**
 * Event callbacks shared by the video, plaque and banner listeners.
 */
public interface JiSuBaseAd {
    /**点击
     * @param view
     * */
    void onClick(View view);
    /**
     * 加载失败
     * @param view
     * @param code  code
     * @param message  错误信息
     * */
    void onFail(View view, int code, String message);
    /**关闭
     * @param view
     * */
    void onClose(View view);
}
