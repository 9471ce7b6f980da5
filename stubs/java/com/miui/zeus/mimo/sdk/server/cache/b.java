package com.miui.zeus.mimo.sdk.server.cache;

// Stand-in for the MiMo SDK's media cache holder: hands out the one cache.
public class b {
    private static final i a = new i();

    public static i a() {
        return a;
    }
}
