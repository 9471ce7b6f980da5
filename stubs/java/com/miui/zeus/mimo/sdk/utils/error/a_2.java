package com.miui.zeus.mimo.sdk.utils.error;

// Stand-in for the MiMo SDK's error codes that the feed classes report.
public enum a_2 {
    ERROR_2001(2001, "No ad"),
    ERROR_3000(3000, "Resource download failed"),
    ERROR_3001(3001, "Render failed");

    public final int a;
    public final String b;

    a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
