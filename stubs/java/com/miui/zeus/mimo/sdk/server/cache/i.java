package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.g;
import com.miui.zeus.mimo.sdk.utils.j;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for the MiMo SDK's media cache: downloads ad media into the app's cache folder and
// tells the registered listeners.
public class i {
    private static final String c = "mimo_cache";
    private final List<b> d = new CopyOnWriteArrayList<>();

    public interface b {
        /** The download of url failed. */
        void a(String url);

        /** The download of url is done. */
        void b(String url);
    }

    /** The cached file's path for url, or "" when it is not cached. */
    public String a(String url) {
        File file = c(url);
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    /** Downloads url into the cache on a worker thread. */
    public void b(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done;
                try {
                    d(url);
                    done = true;
                } catch (IOException e) {
                    j.b(c, "download failed: " + url, e);
                    done = false;
                }
                for (b listener : d) {
                    if (done) {
                        listener.b(url);
                    } else {
                        listener.a(url);
                    }
                }
            }
        }, "mimo-cache").start();
    }

    public void a(b listener) {
        if (!d.contains(listener)) {
            d.add(listener);
        }
    }

    public void b(b listener) {
        d.remove(listener);
    }

    private File c(String url) {
        Context context = g.c();
        File folder = new File(context.getCacheDir(), c);
        try {
            StringBuilder name = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes("UTF-8"))) {
                name.append(String.format("%02x", x));
            }
            return new File(folder, name.toString());
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void d(String url) throws IOException {
        File target = c(url);
        File folder = target.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot move " + part);
            }
        } finally {
            connection.disconnect();
            part.delete();
        }
    }
}
