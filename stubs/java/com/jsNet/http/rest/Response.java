// Stand-in for the SDK's HTTP library com.jsNet.http (not served anywhere): a request's outcome.
package com.jsNet.http.rest;

import com.jsNet.http.Headers;

public class Response<T> {
    private final Headers headers;
    private final T result;

    Response(Headers headers, T result) {
        this.headers = headers;
        this.result = result;
    }

    /** The parsed body; null when the request failed before a body arrived. */
    public T get() {
        return result;
    }

    /** The HTTP status, or -1 when no response arrived. */
    public int responseCode() {
        return headers.getResponseCode();
    }

    public Headers getHeaders() {
        return headers;
    }
}
