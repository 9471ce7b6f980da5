// Stand-in for the obfuscated file-download library (com.a.*) that DownloadFileService uses; no registry serves it.
package com.a.e;

import com.a.f.a_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The download queue: a maps request id to request, b counts the sequence. */
public final class b {
    private static final b INSTANCE = new b();

    public final Map<Integer, a_2> a = new ConcurrentHashMap<>();
    public final AtomicInteger b = new AtomicInteger();

    public static b b() {
        return INSTANCE;
    }
}
