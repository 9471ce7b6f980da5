// Stand-in for the obfuscated file-download library (com.a.*) that DownloadFileService uses; no registry serves it.
package com.a.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Supplies the executor that downloads run on. */
public final class b {
    private final ExecutorService a = Executors.newFixedThreadPool(3);

    public ExecutorService a() {
        return a;
    }
}
