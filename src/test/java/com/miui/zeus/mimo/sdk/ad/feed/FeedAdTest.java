/*
 * Drives the feed ad a_2 through load, show, click, close and release under Robolectric, recording
 * each listener callback as a string in one shared list and asserting their exact order. waitFor
 * polls that list for up to five seconds, idling the paused main looper between sleeps, so
 * callbacks posted from other threads get run. Show is reported only once the container is
 * visible, which the tests reach by advancing looper time with idleFor. One case releases before
 * the view becomes visible and expects no show; another loads an empty id and expects error 2001.
 */
package com.miui.zeus.mimo.sdk.ad.feed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.MimoSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The feed ad driven the way FeedAd drives a_2. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    /**
     * The list allows the test thread to read it while listener callbacks may add to it from
     * another thread.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private a_2 feed;

    @Before
    public void setUp() {
        MimoSdk.init(RuntimeEnvironment.getApplication());
        feed = new a_2();
    }

    @Test
    public void loadsShowsClicksClosesAndReleasesTheFeedAd() throws Exception {
        feed.a("feed-ad-1", loadListener());
        waitFor("cached");
        // Request success must come before resource cached, with no failure between them.
        assertEquals(Arrays.asList("request", "cached"), events);

        View adView = feed.d();
        FrameLayout container = containerInActivity();
        container.addView(adView);
        // While the container is invisible, a full second of looper time must pass without a show
        // being reported.
        container.setVisibility(View.INVISIBLE);
        feed.a((Activity) container.getContext(), container, interactionListener());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(events.contains("show"));

        container.setVisibility(View.VISIBLE);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // One show after two seconds means the ad reports it once, not on every visibility check.
        assertEquals(1, Collections.frequency(events, "show"));

        adView.performClick();
        assertTrue(events.contains("click"));

        ArrayList<View> close = new ArrayList<>();
        // The close control is found by its visible label, so changing that text breaks this
        // lookup.
        adView.findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        assertTrue(events.contains("closed"));
        // Closing also removes the ad view from its container.
        assertEquals(0, container.getChildCount());

        feed.c();
        // Release after close adds no callback, so the full sequence stays as it is.
        assertEquals(Arrays.asList("request", "cached", "show", "click", "closed"), events);
    }

    @Test
    public void releaseDropsTheShownCheckStillWaiting() throws Exception {
        feed.a("feed-ad-1", loadListener());
        waitFor("cached");
        FrameLayout container = containerInActivity();
        container.addView(feed.d());
        container.setVisibility(View.INVISIBLE);
        feed.a((Activity) container.getContext(), container, interactionListener());
        // idle() runs only tasks already due without advancing the clock, so any delayed
        // visibility check is still queued.
        shadowOf(getMainLooper()).idle();

        // Releasing while that check is pending must drop it: after the view becomes visible and
        // two seconds pass, no show may appear.
        feed.c();
        container.setVisibility(View.VISIBLE);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(events.contains("show"));
    }

    @Test
    public void noAdReportsError2001() throws Exception {
        // An empty id yields no ad: only failure 2001 is reported, with no request or cached
        // callback.
        feed.a("", loadListener());
        waitFor("failed 2001");
        assertEquals(Collections.singletonList("failed 2001"), events);
    }

    private FrameLayout containerInActivity() {
        // setup() takes the activity through create, start, resume and visible, so the container
        // lands in a shown window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        shadowOf(getMainLooper()).idle();
        return container;
    }

    private void waitFor(String event) throws InterruptedException {
        // This is a wall-clock deadline; once it passes, the assertion below fails with the
        // recorded events as its message.
        long end = System.currentTimeMillis() + 5000;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            // The sleep lets other threads post their callbacks; the next idle runs them on the
            // main looper.
            Thread.sleep(10);
        }
        assertTrue(events.toString(), events.contains(event));
    }

    private FeedAd.FeedLoadListener loadListener() {
        return new FeedAd.FeedLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                events.add("request");
            }

            @Override
            public void onAdResourceCached() {
                events.add("cached");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String message) {
                events.add("failed " + errorCode);
            }
        };
    }

    private FeedAd.FeedInteractionListener interactionListener() {
        return new FeedAd.FeedInteractionListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }

            @Override
            public void onRenderFail(int errorCode, String message) {
                events.add("renderFail " + errorCode);
            }

            @Override
            public void onVideoStart() {
                events.add("videoStart");
            }

            @Override
            public void onVideoPause() {
                events.add("videoPause");
            }

            @Override
            public void onVideoResume() {
                events.add("videoResume");
            }
        };
    }
}
