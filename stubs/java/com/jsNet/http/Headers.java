// Stand-in for the SDK's HTTP library com.jsNet.http (not served anywhere): the response status.
package com.jsNet.http;

public class Headers {
    private final int responseCode;

    public Headers(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * @return the HTTP status, or -1 when no response arrived
     */
    public int getResponseCode() {
        return responseCode;
    }
}
