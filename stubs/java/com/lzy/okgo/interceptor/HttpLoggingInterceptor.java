// Stands in for OkGo's HttpLoggingInterceptor: an okhttp3 interceptor that logs each call at the
// print level set, through java.util.logging at the colour level set (NONE logs nothing).
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    /**
     * There is no BODY level here, while OkGo's Level also has BODY, which logs the request and
     * response bodies.
     */
    public enum Level {
        /** No logs. */
        NONE,
        /** Request line, response code and time. */
        BASIC,
        /** BASIC plus the request and response headers. */
        HEADERS
    }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = printLevel == Level.HEADERS;
        logger.log(colorLevel, "--> " + request.method() + " " + request.url()
                + (headers ? "\n" + request.headers() : ""));
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log(colorLevel, "<-- " + response.code() + " " + response.message() + " "
                + response.request().url() + " (" + ms + "ms)"
                + (headers ? "\n" + response.headers() : ""));
        return response;
    }
}
