// Stand-in for the obfuscated file-download library (com.a.*) that DownloadFileService uses; no registry serves it.
package com.a;

/** A download listener type the service creates; it has no callbacks of its own. */
public interface d_2 {
}
