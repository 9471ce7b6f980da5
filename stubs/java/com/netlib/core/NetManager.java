// Stand-in for the SDK's network-module library com.netlib (not served anywhere): keeps the
// context and settings it is given.
package com.netlib.core;

import android.content.Context;

import com.netlib.NetConfig;

public final class NetManager {
    private static final NetManager INSTANCE = new NetManager();
    private Context context;
    private NetConfig config;

    public static NetManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, NetConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public NetConfig getConfig() {
        return config;
    }
}
