package com.miui.zeus.mimo.sdk;

// Stand-in for the MiMo ad SDK's banner ad: the app only declares a field of this type.
public class BannerAd {
}
