// Stand-in for the SDK's HTTP library com.jsNet.http (not served anywhere): a request with form parameters.
package com.jsNet.http.rest;

import com.jsNet.http.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    final Map<String, String> params = new LinkedHashMap<>();

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /**
     * Adds form parameters (values as text; null values are left out).
     */
    public Request<T> add(Map<String, ?> parameters) {
        if (parameters != null) {
            for (Map.Entry<String, ?> e : parameters.entrySet()) {
                if (e.getValue() != null) {
                    params.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return this;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    /**
     * Turns the response body into the result.
     */
    protected abstract T parseResponse(byte[] body, String charset);
}
