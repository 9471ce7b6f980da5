// Stand-in for the SDK's HTTP library com.jsNet.http (not served anywhere): a request whose result is the body text.
package com.jsNet.http.rest;

import com.jsNet.http.RequestMethod;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    protected String parseResponse(byte[] body, String charset) {
        try {
            return new String(body, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(body);
        }
    }
}
