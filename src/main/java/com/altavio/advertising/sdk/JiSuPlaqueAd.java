/*
 * Plaque ad contract: shows or hides the ad through one boolean call.
 */
package com.altavio.advertising.sdk;

public interface JiSuPlaqueAd  {

    void showPlaqueAd(boolean isShow);
}
