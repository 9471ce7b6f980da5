// Stand-in for the SDK's HTTP library com.jsNet.http (not served anywhere): the client's settings.
package com.jsNet.http;

import android.content.Context;

import com.jsNet.http.cache.DiskCacheStore;
import com.jsNet.http.cookie.DBCookieStore;

public final class InitializationConfig {
    private final int connectionTimeout;
    private final int readTimeout;
    private final int retry;
    private final DiskCacheStore cacheStore;
    private final DBCookieStore cookieStore;

    private InitializationConfig(Builder builder) {
        connectionTimeout = builder.connectionTimeout;
        readTimeout = builder.readTimeout;
        retry = builder.retry;
        cacheStore = builder.cacheStore;
        cookieStore = builder.cookieStore;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getRetry() {
        return retry;
    }

    /** May be null: then no cookies are kept. */
    public DBCookieStore getCookieStore() {
        return cookieStore;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private int connectionTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;
        private int retry;
        private DiskCacheStore cacheStore;
        private DBCookieStore cookieStore;

        /** In milliseconds. */
        public Builder connectionTimeout(int timeout) {
            connectionTimeout = timeout;
            return this;
        }

        /** In milliseconds. */
        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        /** Further tries after a failed connection. */
        public Builder retry(int count) {
            retry = count;
            return this;
        }

        public Builder cacheStore(DiskCacheStore store) {
            cacheStore = store;
            return this;
        }

        public Builder cookieStore(DBCookieStore store) {
            cookieStore = store;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
