// Stand-in for the obfuscated file-download library (com.a.*) that DownloadFileService uses; no registry serves it.
package com.a;

/** Completion listener, called on the main thread once the file is saved. */
public interface c_2 {
    void a();
}
