// Stand-in for the obfuscated file-download library (com.a.*) that DownloadFileService uses; no registry serves it.
package com.a;

/** Request status; a: queued. */
public enum k {
    a
}
