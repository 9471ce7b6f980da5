// Stand-in for the obfuscated file-download library (com.a.*) that DownloadFileService uses; no registry serves it.
package com.a.e;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.a.f.a_2;
import com.a.i;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a request's URL into its folder under its name, reporting progress and completion
 * on the main thread, then leaves the queue.
 */
public final class c implements Runnable {
    private final a_2 a;

    public c(a_2 request) {
        this.a = request;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        File dir = new File(a.c);
        File file = new File(dir, a.d);
        File part = new File(dir, a.d + ".part");
        HttpURLConnection conn = null;
        try {
            dir.mkdirs();
            conn = (HttpURLConnection) new URL(a.b_3).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + a.b_3);
            }
            long total = conn.getContentLength();
            long done = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    final i progress = new i(done, total > 0 ? total : Math.max(done, 1));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (a.l != null) a.l.a(progress);
                        }
                    });
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot rename " + part + " to " + file);
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (a.m != null) a.m.a();
                }
            });
        } catch (IOException e) {
            Log.e("Downloader", "download failed: " + a.b_3, e);
            part.delete();
        } finally {
            if (conn != null) conn.disconnect();
            b.b().a.remove(a.q);
        }
    }
}
