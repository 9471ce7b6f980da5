// Stand-in for the obfuscated file-download library (com.a.*) that DownloadFileService uses; no registry serves it.
package com.a;

/** Progress listener, called on the main thread. */
public interface e_2 {
    void a(i progress);
}
