// Stands in for OkGo's cache modes (com.lzy.okgo.cache.CacheMode): the mode the app sets.
package com.lzy.okgo.cache;

/**
 * Only this mode exists here, while OkGo's enum also has DEFAULT, NO_CACHE and others.
 */
public enum CacheMode {
    /** Ask the network first and fall back to the cache when the request fails. */
    REQUEST_FAILED_READ_CACHE
}
