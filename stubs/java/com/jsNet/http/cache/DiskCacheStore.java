// Stand-in for the SDK's HTTP library com.jsNet.http (not served anywhere): the disk cache setting.
// It is only kept in the settings: the client caches nothing (the SDK's requests are POSTs).
package com.jsNet.http.cache;

import android.content.Context;

public class DiskCacheStore {

    public DiskCacheStore(Context context) {
    }
}
