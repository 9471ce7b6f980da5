/*
 * Renders a feed ad's view and tracks its display, clicks and closing. a(c) inflates the video
 * layout, binds the ad and passes a VIEW event to b_3. The four-argument a stores the activity,
 * container and listener, registers activity lifecycle callbacks, and posts a runnable whose
 * onAdShow reaches c(). The lifecycle callbacks match the stored activity by class name: they call
 * d.i() on pause and d.k() on resume, and run the release b() on destroy. The release is shared by
 * close, activity destruction and the caller, and unregisters the callbacks. Clicks and the
 * video's close event reach the listener and record CLICK or CLOSE.
 */
package com.miui.zeus.mimo.sdk.ad.feed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.R;
import com.miui.zeus.mimo.sdk.server.api.c;
import com.miui.zeus.mimo.sdk.utils.g;
import com.miui.zeus.mimo.sdk.utils.j;
import com.miui.zeus.mimo.sdk.utils.l;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

public class b {
    private static final String n = "b";
    private c c;
    private Activity l_2;
    private Application.ActivityLifecycleCallbacks k;
    private ViewGroup m;
    private View e;
    private com.miui.zeus.mimo.sdk.view.a_2 i;
    private FeedVideoView d;
    private FeedAd.FeedInteractionListener g_3;
    private com.miui.zeus.mimo.sdk.action.a_2<c> a;
    private com.miui.zeus.mimo.sdk.tracker.a_2<c> b_3;
    private EventRecordFrameLayout f;
    private Handler h;
    private boolean j_2 = false;

    public b() {
        Context context = g.c();
        this.b_3 = new com.miui.zeus.mimo.sdk.tracker.a_2<>(context, "mimosdk_adfeedback");
        this.a = new com.miui.zeus.mimo.sdk.action.a_2<>(context, this.b_3);
        // Bound to the main looper, so the runnable posted in the four-argument a runs on the main
        // thread whatever thread calls it.
        this.h = new Handler(Looper.getMainLooper());
    }

    private void a() {
        this.e = LayoutInflater.from(g.c()).inflate(R.layout.mimo_feed_video, null);
        this.d = this.e.findViewById(l.c("mimo_feed_video"));
        this.d.a(this.c);
        this.f = this.e.findViewById(l.c("mimo_feed_erlayout"));
        // A tap anywhere on the root view goes through d(): the ad goes to a.b, CLICK is recorded,
        // then the listener is told.
        this.e.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                b.this.d();
            }
        });
        this.d.setInteractionListener(new FeedVideoView.b() {
            @Override // com.miui.zeus.mimo.sdk.video.feed.FeedVideoView.b
            public void onVideoStart() {
                if (b.this.g_3 != null) {
                    b.this.g_3.onVideoStart();
                }
            }

            @Override // com.miui.zeus.mimo.sdk.video.feed.FeedVideoView.b
            public void onVideoPause() {
                if (b.this.g_3 != null) {
                    b.this.g_3.onVideoPause();
                }
            }

            @Override // com.miui.zeus.mimo.sdk.video.feed.FeedVideoView.b
            public void onVideoResume() {
                if (b.this.g_3 != null) {
                    b.this.g_3.onVideoResume();
                }
            }

            // The video's a() callback is treated as a close. e() notifies the listener, empties
            // the container and releases.
            @Override // com.miui.zeus.mimo.sdk.video.feed.FeedVideoView.b
            public void a() {
                b.this.e();
            }
        });
    }

    private void f() {
        if (this.g_3 != null) {
            this.g_3.onRenderFail(com.miui.zeus.mimo.sdk.utils.error.a_2.ERROR_3001.a, com.miui.zeus.mimo.sdk.utils.error.a_2.ERROR_3001.b);
        }
    }

    /**
     * A null ad reports ERROR_3001 and returns null. If inflating or binding throws, the failure
     * is also reported, but field e is still returned, and it may be null or a partly built view.
     */
    public View a(c adInfo) {
        if (adInfo == null) {
            j.b(n, "adinfo is null");
            f();
            return null;
        }
        try {
            this.c = adInfo;
            a();
            a(com.miui.zeus.mimo.sdk.utils.analytics.a_2.VIEW);
        } catch (Exception e) {
            j.b(n, "show() exception:", e);
            f();
        }
        return this.e;
    }

    public void a(Activity activity, ViewGroup container, c adInfo, FeedAd.FeedInteractionListener listener) {
        this.c = adInfo;
        this.l_2 = activity;
        this.m = container;
        this.g_3 = listener;
        g();
        // When the posted runnable calls onAdShow, c() notifies the listener and logs a
        // load_success event.
        this.i = new com.miui.zeus.mimo.sdk.view.a_2(this.h, container, new com.miui.zeus.mimo.sdk.view.a_2.a_3() {
            @Override // com.miui.zeus.mimo.sdk.view.a_2.a_3
            public void onAdShow() {
                b.this.c();
            }
        });
        this.h.removeCallbacks(this.i);
        this.h.post(this.i);
    }

    /**
     * Release path. l_2 is cleared last, and the next four-argument a call sets it again before
     * g() reads it.
     */
    public void b() {
        if (this.a != null) {
            this.a.c();
        }
        if (this.i != null) {
            this.h.removeCallbacks(this.i);
        }
        h();
        this.l_2 = null;
    }

    private void g() {
        // j_2 is set before the null-application check and cleared by h(). So registration is
        // tried at most once until a release, and again for the next ad shown after it.
        if (this.j_2) {
            return;
        }
        c adInfo = this.c;
        // An ad whose c0() is false returns before j_2 is set, so no lifecycle callbacks are
        // registered for it.
        if (adInfo != null && !adInfo.c0()) {
            return;
        }
        this.j_2 = true;
        Application application = g.b();
        if (application == null) {
            j.b(n, "registerActivityLifecycleCallbacks application == null");
            return;
        }
        // The activity is matched by canonical class name, not by instance, so any activity of the
        // same class also triggers pause, resume and release.
        final String canonicalName = this.l_2.getClass().getCanonicalName();
        // The callbacks object is kept until h() clears it, so a repeated registration reuses the
        // same object.
        if (this.k == null) {
            this.k = new Application.ActivityLifecycleCallbacks() {
                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivityStarted(Activity activity) {
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivityPaused(Activity activity) {
                    if (!TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                        return;
                    }
                    if (b.this.d != null && b.this.c.c0()) {
                        b.this.d.i();
                    }
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivityStopped(Activity activity) {
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivityDestroyed(Activity activity) {
                    if (!TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                        return;
                    }
                    // Destroying the matched activity runs the full release, which also
                    // unregisters these callbacks.
                    b.this.b();
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public void onActivityResumed(Activity activity) {
                    if (!TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                        return;
                    }
                    if (b.this.d != null && b.this.c.c0()) {
                        b.this.d.k();
                    }
                }
            };
        }
        application.registerActivityLifecycleCallbacks(this.k);
    }

    /**
     * When the application is null, k stays set and nothing is unregistered. j_2 is still cleared,
     * so the next g() tries to register again.
     */
    public void h() {
        Application application = g.b();
        if (application == null) {
            j.b(n, "unRegisterActivityLifecycleCallbacks application == null");
        } else if (this.k != null) {
            application.unregisterActivityLifecycleCallbacks(this.k);
            this.k = null;
        }
        this.j_2 = false;
    }

    private void a(com.miui.zeus.mimo.sdk.utils.analytics.a_2 event) {
        // Only CLICK carries the view event info from f; every other event passes just the ad.
        if (event == com.miui.zeus.mimo.sdk.utils.analytics.a_2.CLICK) {
            this.b_3.a(event, this.c, this.f.getViewEventInfo());
        } else {
            this.b_3.a(event, this.c);
        }
    }

    private void c() {
        j.a(n, "notifyViewShown");
        if (this.g_3 != null) {
            this.g_3.onAdShow();
        }
        // After notifying the listener, a LOAD / load_success analytics entry is logged with the
        // current time, keyed by c.S().
        com.miui.zeus.mimo.sdk.utils.analytics.b.a(this.c.S(), this.c, "LOAD", "load_success", System.currentTimeMillis(), "");
    }

    /**
     * Close order is: notify the listener, empty the container, record CLOSE, then release. So the
     * listener sees onAdClosed before the views are removed.
     */
    private void e() {
        j.a(n, "onAdDismiss");
        if (this.g_3 != null) {
            this.g_3.onAdClosed();
        }
        if (this.m != null) {
            this.m.removeAllViews();
        }
        a(com.miui.zeus.mimo.sdk.utils.analytics.a_2.CLOSE);
        b();
    }

    private void d() {
        j.a(n, "onAdClicked");
        // The click is handed to a.b with the ad before CLICK is recorded and the listener is
        // told.
        this.a.b(this.c, null);
        a(com.miui.zeus.mimo.sdk.utils.analytics.a_2.CLICK);
        if (this.g_3 != null) {
            this.g_3.onAdClick();
        }
    }


}
