// Stands in for OkGo (com.lzy.okgo), the HTTP helper over okhttp: keeps the application, the
// client, the cache mode and the retry count that the app sets at start-up.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    /**
     * Unlike OkGo, this stub keeps these settings but never uses them.
     */
    private OkHttpClient okHttpClient;
    private CacheMode cacheMode;
    private int retryCount;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }
}
