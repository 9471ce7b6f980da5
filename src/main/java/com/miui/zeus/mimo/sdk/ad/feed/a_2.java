/*
 * Loads one feed ad and gets its resources ready before reporting it loaded. a(String, listener)
 * resets both readiness flags and sends a request. On a non-empty result only the first item is
 * kept, onAdRequestSuccess is reported, and b(c) looks up up to two resource URLs, starting a
 * download for any lookup that comes back empty. Flags f and g mark each resource ready. The inner
 * class d sets them as downloads finish, and b() reports onAdResourceCached once both are true.
 * Building and showing the view is delegated to the b instance in field a.
 */
package com.miui.zeus.mimo.sdk.ad.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.c;
import com.miui.zeus.mimo.sdk.server.cache.i;
import com.miui.zeus.mimo.sdk.utils.j;
import com.miui.zeus.mimo.sdk.utils.o;

import java.util.List;

public class a_2 {
    private c c;
    private i d;
    private FeedAd.FeedLoadListener b_3;
    private b a;
    private boolean f = false;
    private boolean g = false;
    private static final String h = "a";
    private d e;

    public class d implements i.b {
        private d() {
        }

        @Override // com.miui.zeus.mimo.sdk.server.cache.i.b
        public void a(String url) {
            j.b(a_2.h, "Resource download failed: " + url);
            // A failure counts only when the URL matches one of this ad's two resource URLs. The
            // error is then reported, the download listener is passed to d.b, and field e is
            // cleared, so a later download creates and registers a fresh one.
            if (a_2.this.c != null && (TextUtils.equals(url, a_2.this.c.j()) || TextUtils.equals(url, a_2.this.c.W()))) {
                a_2.this.a(new com.miui.zeus.mimo.sdk.utils.error.b(com.miui.zeus.mimo.sdk.utils.error.a_2.ERROR_3000));
                a_2.this.d.b(this);
                a_2.this.e = null;
            }
        }

        @Override // com.miui.zeus.mimo.sdk.server.cache.i.b
        public void b(String url) {
            j.a(a_2.h, "Resource download successful: ", url);
            if (a_2.this.c != null) {
                // The value d.a returns for the finished URL is stored on the ad through l or v,
                // and the matching flag is set. For example, with no second resource, g is already
                // true from b(c), so one successful download completes the load.
                if (TextUtils.equals(url, a_2.this.c.j())) {
                    a_2.this.f = true;
                    a_2.this.c.l(a_2.this.d.a(url));
                } else if (TextUtils.equals(url, a_2.this.c.W())) {
                    a_2.this.g = true;
                    a_2.this.c.v(a_2.this.d.a(url));
                }
            }
            a_2.this.b();
        }
    }

    public a_2() {
        this.d = com.miui.zeus.mimo.sdk.server.cache.b.a();
        this.a = new b();
    }

    private void a(String url) {
        // The listener is created and handed to d.a only once per load, so two missing resources
        // share one listener.
        if (this.e == null) {
            this.e = new d();
            this.d.a(this.e);
        }
        this.d.b(url);
    }

    private void b(c adInfo) {
        String firstUrl = adInfo.j();
        // An ad with no first URL counts its first resource as ready.
        if (!TextUtils.isEmpty(firstUrl)) {
            String firstCached = this.d.a(firstUrl);
            if (TextUtils.isEmpty(firstCached)) {
                j.a(h, "Start download resource: ", firstUrl);
                a(firstUrl);
            } else {
                j.a(h, "Resource is cached: ", firstUrl);
                adInfo.l(firstCached);
                this.f = true;
            }
        } else {
            this.f = true;
        }
        // When c0() is false, the second resource is treated as ready without any lookup.
        if (adInfo.c0()) {
            String secondUrl = adInfo.W();
            String secondCached = this.d.a(secondUrl);
            if (!TextUtils.isEmpty(secondCached)) {
                j.a(h, "Resource is cached: ", secondUrl);
                adInfo.v(secondCached);
                this.g = true;
            } else {
                j.a(h, "Start download resource: ", secondUrl);
                a(secondUrl);
            }
        } else {
            this.g = true;
        }
        // Checked here so a fully cached ad completes at once; with both lookups non-empty, f and
        // g are true and e() fires without any download.
        b();
    }

    private void b() {
        if (this.f && this.g) {
            e();
            // The listener is passed to d.b and cleared once both resources are ready, so the next
            // missing URL creates a new one.
            this.d.b(this.e);
            this.e = null;
        }
    }

    private void b(com.miui.zeus.mimo.sdk.utils.error.b error) {
        if (this.b_3 != null) {
            this.b_3.onAdLoadFailed(error.a(), error.b());
        }
    }

    // Reports the failure through o.a instead of calling the listener directly
    private void a(final com.miui.zeus.mimo.sdk.utils.error.b error) {
        o.a(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                a_2.this.b(error);
            }
        });
    }

    private void g() {
        if (this.b_3 != null) {
            this.b_3.onAdResourceCached();
        }
    }

    private void f() {
        if (this.b_3 != null) {
            this.b_3.onAdRequestSuccess();
        }
    }

    private void e() {
        o.a(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                a_2.this.g();
            }
        });
    }

    private void a(c adInfo) {
        this.c = adInfo;
        f();
        b(adInfo);
    }

    public void c() {
        if (this.a != null) {
            this.a.b();
        }
    }

    /**
     * Builds the view from the stored ad. If no load has succeeded, the ad is null, so b.a reports
     * a render failure and returns null.
     */
    public View d() {
        if (this.a != null) {
            return this.a.a(this.c);
        }
        return null;
    }

    /**
     * Passes on the ad from the last successful load; before any load, this is null.
     */
    public void a(Activity activity, ViewGroup container, FeedAd.FeedInteractionListener listener) {
        this.a.a(activity, container, this.c, listener);
    }

    /**
     * Both flags are reset before each request so an earlier load's state cannot mark the new ad
     * ready. The request carries the ad id in a and the value 1 in b.
     */
    public void a(String adId, FeedAd.FeedLoadListener listener) {
        this.b_3 = listener;
        this.f = false;
        this.g = false;
        com.miui.zeus.mimo.sdk.server.api.a_2 request = new com.miui.zeus.mimo.sdk.server.api.a_2();
        request.b = 1;
        request.a = adId;
        request.d = new com.miui.zeus.mimo.sdk.server.a_2<List<c>>() {

            @Override // com.miui.zeus.mimo.sdk.server.a_2
            public void a(List<c> list) {
                // A null or empty list is reported as ERROR_2001. The success path calls the
                // request-success callback directly, not through o.a.
                if (list != null && list.size() != 0) {
                    j.a(a_2.h, "onLoad() onSuccess()");
                    a_2.this.a(list.get(0));
                } else {
                    a_2.this.b(new com.miui.zeus.mimo.sdk.utils.error.b(com.miui.zeus.mimo.sdk.utils.error.a_2.ERROR_2001));
                }
            }

            @Override // com.miui.zeus.mimo.sdk.server.a_2
            public void a(com.miui.zeus.mimo.sdk.utils.error.b error) {
                j.b(a_2.h, "loadAndShow onFailure errorCode=" + error.a());
                a_2.this.b(error);
            }
        };
        com.miui.zeus.mimo.sdk.server.invoker.b.a().a(request);
    }
}
