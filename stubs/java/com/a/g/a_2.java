// Stand-in for the obfuscated file-download library (com.a.*) that DownloadFileService uses; no registry serves it.
package com.a.g;

import java.io.File;

/** Request ids. */
public final class a_2 {
    /** The id of a download: the same URL, folder and name give the same id. */
    public static int a(String url, String dirPath, String fileName) {
        return (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }
}
