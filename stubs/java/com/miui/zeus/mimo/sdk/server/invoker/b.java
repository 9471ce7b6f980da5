package com.miui.zeus.mimo.sdk.server.invoker;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.a_2;
import com.miui.zeus.mimo.sdk.server.api.c;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the MiMo ad server: answers each request on a worker thread with one ad for the
// asked id, without media (no id: no ad).
public class b {
    private static final b a = new b();

    public static b a() {
        return a;
    }

    public void a(final a_2 request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<c> ads = new ArrayList<>();
                if (!TextUtils.isEmpty(request.a) && request.b > 0) {
                    ads.add(new c(request.a, "", ""));
                }
                request.d.a(ads);
            }
        }, "mimo-server").start();
    }
}
