/*
 * Banner ad contract: supplies its view, takes a listener, and reloads on request.
 */
package com.altavio.advertising.sdk;

import android.view.View;

public interface JiSuBannerAd {
    View getBannerView();

    void setBannerAdListener(JiSuAdPerform.BannerAdListener listener);

    //刷新
    void reloadAd();
}
