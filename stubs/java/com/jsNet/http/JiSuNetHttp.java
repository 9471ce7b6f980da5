// Stand-in for the SDK's HTTP library com.jsNet.http (not served anywhere): its entry point.
package com.jsNet.http;

import com.jsNet.http.rest.RequestQueue;

public final class JiSuNetHttp {
    private static InitializationConfig config;

    public static void initialize(InitializationConfig initializationConfig) {
        config = initializationConfig;
    }

    private static InitializationConfig getInitializeConfig() {
        if (config == null) {
            throw new IllegalStateException("Call JiSuNetHttp.initialize() first.");
        }
        return config;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue(getInitializeConfig());
    }
}
