// Stand-in for the obfuscated file-download library (com.a.*) that DownloadFileService uses; no registry serves it.
package com.a;

/** Download progress: a bytes so far of b total (never 0). */
public final class i {
    public final long a;
    public final long b;

    public i(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
