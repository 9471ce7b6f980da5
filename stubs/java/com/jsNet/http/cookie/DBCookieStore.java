// Stand-in for the SDK's HTTP library com.jsNet.http (not served anywhere): the cookie store.
// Cookies are kept in memory for the process and sent back with later requests.
package com.jsNet.http.cookie;

import android.content.Context;

import java.net.CookieManager;

public class DBCookieStore {
    private final CookieManager cookieManager = new CookieManager();

    public DBCookieStore(Context context) {
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }
}
