package com.miui.zeus.mimo.sdk.utils.analytics;

// Stand-in for the MiMo SDK's ad event types that the feed view tracks.
public enum a_2 {
    VIEW,
    CLICK,
    CLOSE
}
