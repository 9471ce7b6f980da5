/*
 * Shows an interstitial-style ad in a JiSuBrowserDialog. The constructor creates the dialog and
 * relays its show, close, click and fail events to the caller's listener. showPlaqueAd then opens
 * the dialog with the stored config.
 */
package com.altavio.advertising.ads;

import android.content.Context;
import android.view.View;

import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.sdk.JiSuAdPerform;
import com.altavio.advertising.sdk.JiSuPlaqueAd;
import com.altavio.advertising.weight.JiSuBrowserDialog;

public final class PlaqueAd implements JiSuPlaqueAd {
    private Context context;
    private JiSuAdConfig config;
    private JiSuAdPerform.PlaqueAdListener listener;
    private JiSuBrowserDialog browserDialog;
    public PlaqueAd(Context context, JiSuAdConfig config, JiSuAdPerform.PlaqueAdListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
        browserDialog=new JiSuBrowserDialog(this.context);
        // The relay reads the outer listener field on each event and skips it when null. onShow
        // passes this PlaqueAd wrapper instead of the ad the dialog reports, while the other
        // events keep the dialog's view.
        browserDialog.setPlaqueAdListener(new JiSuAdPerform.PlaqueAdListener() {
            @Override
            public void onShow(JiSuPlaqueAd ad) {
                if(PlaqueAd.this.listener!=null){
                    PlaqueAd.this.listener.onShow(PlaqueAd.this);
                }
            }

            @Override
            public void onClose(View view) {
                if(PlaqueAd.this.listener!=null){
                    PlaqueAd.this.listener.onClose(view);
                }
            }

            @Override
            public void onClick(View view) {
                if(PlaqueAd.this.listener!=null){
                    PlaqueAd.this.listener.onClick(view);
                }
            }

            @Override
            public void onFail(View view, int code, String msg) {
                if(PlaqueAd.this.listener!=null){
                    PlaqueAd.this.listener.onFail(view,code,msg);
                }
            }
        });
    }



    @Override
    public void showPlaqueAd(boolean showBlurBg) {
        // Each call passes the config given at construction, and showBlurBg goes through
        // unchanged.
        browserDialog.openPlaqueAd(showBlurBg,config);
    }

}
