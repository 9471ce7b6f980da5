// Stand-in for the obfuscated file-download library (com.a.*) that DownloadFileService uses; no registry serves it.
package com.a.f;

/** What to download: the URL, the folder and the file name. */
public final class b {
    final String a;
    final String b;
    final String c;

    public b(String url, String dirPath, String fileName) {
        this.a = url;
        this.b = dirPath;
        this.c = fileName;
    }
}
