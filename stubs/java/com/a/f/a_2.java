// Stand-in for the obfuscated file-download library (com.a.*) that DownloadFileService uses; no registry serves it.
package com.a.f;

import com.a.b_2;
import com.a.c_2;
import com.a.d_2;
import com.a.e_2;
import com.a.f_2;
import com.a.k;

import java.util.concurrent.Future;

/** A download request built from a task. */
public final class a_2 {
    /** URL, folder, file name. */
    public String b_3;
    public String c;
    public String d;
    /** Sequence number in the queue. */
    public int e;
    /** The running download. */
    public Future<?> f;
    /** Listeners: progress, completion and the others. */
    public e_2 l;
    public c_2 m;
    public f_2 n;
    public d_2 o;
    public b_2 p;
    /** Request id. */
    public int q;
    /** Status. */
    public k s;

    public a_2(b task) {
        this.b_3 = task.a;
        this.c = task.b;
        this.d = task.c;
    }
}
