// Stand-in for the SDK's HTTP library com.jsNet.http (not served anywhere): runs requests over
// HttpURLConnection off the main thread and reports on the main thread.
package com.jsNet.http.rest;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jsNet.http.Headers;
import com.jsNet.http.InitializationConfig;
import com.jsNet.http.Logger;
import com.jsNet.http.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "JiSuNetHttp");
        t.setDaemon(true);
        return t;
    });

    private final InitializationConfig config;

    public RequestQueue(InitializationConfig config) {
        this.config = config;
    }

    /**
     * Runs the request; onStart, then onSucceed (HTTP status below 400) or onFailed, then onFinish.
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(what));
        EXECUTOR.execute(() -> {
            final Response<T> response = execute(request);
            main.post(() -> {
                int code = response.responseCode();
                if (code >= 200 && code < 400) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    private <T> Response<T> execute(Request<T> request) {
        for (int attempt = 0; attempt <= config.getRetry(); attempt++) {
            try {
                return connect(request);
            } catch (IOException e) {
                Logger.e(request.url() + " attempt " + (attempt + 1) + ": " + e);
            }
        }
        return new Response<>(new Headers(-1), null);
    }

    private <T> Response<T> connect(Request<T> request) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        boolean post = request.getRequestMethod() == RequestMethod.POST;
        String url = request.url();
        if (!post && form.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        URI uri = URI.create(url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(config.getConnectionTimeout());
            conn.setReadTimeout(config.getReadTimeout());
            conn.setRequestMethod(request.getRequestMethod().name());
            CookieManager cookies = config.getCookieStore() == null ? null : config.getCookieStore().getCookieManager();
            if (cookies != null) {
                List<String> cookie = cookies.get(uri, Collections.<String, List<String>>emptyMap()).get("Cookie");
                if (cookie != null && !cookie.isEmpty()) {
                    conn.setRequestProperty("Cookie", TextUtils.join("; ", cookie));
                }
            }
            if (post) {
                byte[] body = form.toString().getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            if (cookies != null) {
                cookies.put(uri, conn.getHeaderFields());
            }
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream body = in) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = body.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            return new Response<>(new Headers(code), request.parseResponse(bytes.toByteArray(), charset(conn.getContentType())));
        } finally {
            conn.disconnect();
        }
    }

    private static String charset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring("charset=".length()).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }
}
