// Stand-in for the SDK's network-module library com.netlib (not served anywhere): its settings.
package com.netlib;

public final class NetConfig {
    private final long writeTimeout;
    private final long readTimeout;
    private final boolean debug;

    private NetConfig(Builder builder) {
        writeTimeout = builder.writeTimeout;
        readTimeout = builder.readTimeout;
        debug = builder.debug;
    }

    /** In milliseconds. */
    public long getWriteTimeout() {
        return writeTimeout;
    }

    /** In milliseconds. */
    public long getReadTimeout() {
        return readTimeout;
    }

    public boolean isDebug() {
        return debug;
    }

    public static final class Builder {
        private long writeTimeout;
        private long readTimeout;
        private boolean debug;

        public Builder setWriteTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public Builder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public NetConfig build() {
            return new NetConfig(this);
        }
    }
}
