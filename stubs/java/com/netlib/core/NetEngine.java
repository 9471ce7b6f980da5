// Stand-in for the SDK's network-module library com.netlib (not served anywhere): takes up the
// settings NetManager holds.
package com.netlib.core;

import com.netlib.NetConfig;

public final class NetEngine {
    private static NetConfig config;

    /**
     * Call after NetManager.init.
     */
    public static void init() {
        config = NetManager.getInstance().getConfig();
        if (config == null) {
            throw new IllegalStateException("Call NetManager.init() first.");
        }
    }

    public static NetConfig getConfig() {
        return config;
    }
}
