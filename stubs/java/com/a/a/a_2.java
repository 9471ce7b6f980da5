// Stand-in for the obfuscated file-download library (com.a.*) that DownloadFileService uses; no registry serves it.
package com.a.a;

/** The library's core; a holds the download executor. */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final b a = new b();

    public static a_2 a() {
        return INSTANCE;
    }
}
