/*
 * Video ad contract: supplies its view, takes a listener, and reloads on request.
 */
package com.altavio.advertising.sdk;

import android.view.View;

public interface JiSuVideoAd  {
    View getVideoView();

    void setVideoAdListener(JiSuAdPerform.VideoAdListener adListener);

    void reloadAd();
}
