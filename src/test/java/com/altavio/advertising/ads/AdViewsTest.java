/*
 * Checks the SDK's banner, video and plaque ads end to end under Robolectric. Each test builds an
 * ad through JiSuAdPerform with one shared listener that records events as strings. It plays the
 * page's side by calling the JS interface directly. It then runs the main looper with AdPage.idle
 * before asserting, so posted work and timers have run.
 */
package com.altavio.advertising.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.altavio.advertising.AdPage;
import com.altavio.advertising.R;
import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.sdk.JiSuAdManagerFactory;
import com.altavio.advertising.sdk.JiSuAdPerform;
import com.altavio.advertising.sdk.JiSuBannerAd;
import com.altavio.advertising.sdk.JiSuPlaqueAd;
import com.altavio.advertising.sdk.JiSuVideoAd;
import com.altavio.advertising.util.DensityUtils;
import com.altavio.advertising.weight.JiSuWebView;
import com.altavio.advertising.weight.JsSuWebViewJavaScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ad views an app creates, with their page's events played through the JS interface. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity, ad performer
     * and event list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final JiSuAdPerform perform = JiSuAdManagerFactory.getInstance(activity).createAdPerform(activity);
    private final List<String> events = new ArrayList<>();
    private Object shown;

    private final Listener listener = new Listener();

    /**
     * One listener serves every ad type. Each onShow stores the ad it received, so tests can check
     * it is the one the SDK returned.
     */
    private class Listener implements JiSuAdPerform.BannerAdListener, JiSuAdPerform.VideoAdListener,
            JiSuAdPerform.PlaqueAdListener {
        public void onShow(JiSuBannerAd ad) { shown = ad; events.add("show"); }
        public void onShow(JiSuVideoAd ad) { shown = ad; events.add("show"); }
        public void onShow(JiSuPlaqueAd ad) { shown = ad; events.add("show"); }
        public void onClick(View view) { events.add("click"); }
        public void onClose(View view) { events.add("close"); }
        /**
         * Only the code is recorded, and a page error is expected to arrive as 1001.
         */
        public void onFail(View view, int code, String message) { events.add("fail " + code); }
    }

    private int px(float dp) {
        // Uses the SDK's own rounding so that expected heights match exactly.
        return DensityUtils.dp2px(activity, dp);
    }

    @Test
    public void bannerPageEventsReachTheListener() {
        JiSuBannerAd ad = perform.openLargerImageNoBorderAd(activity,
                new JiSuAdConfig.Builder().setPid("3").setCid("c1").build(), listener);
        View view = ad.getBannerView();
        activity.setContentView(view);
        WebView page = AdPage.web(view);
        // The loaded URL carries the configured pid and a func that names the ad type.
        assertTrue(shadowOf(page).getLastLoadedUrl(),
                shadowOf(page).getLastLoadedUrl().contains("pid=3&func=largerImageNBAd"));

        JsSuWebViewJavaScript js = AdPage.js(view);
        js.handleAdEvent("SHOW");
        AdPage.idle(0);
        assertSame(ad, shown);
        // Once shown, the banner is 205 dp high, and the page's resize call then sets it to 120
        // dp.
        assertEquals(px(205), view.getLayoutParams().height);
        js.resize("120");
        AdPage.idle(0);
        assertEquals(px(120), view.getLayoutParams().height);
        js.handleAdEvent("CLICK");
        js.handleAdEvent("CLOSE");
        js.handleAdError("no fill");
        AdPage.idle(0);
        // The events keep the order in which the page sent them.
        assertEquals(Arrays.asList("show", "click", "close", "fail 1001"), events);
        // After the page's error the SDK loads its own ad instead, a second later.
        AdPage.idle(1);
        // noTbsAD is the func of the ad the SDK falls back to.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("pid=3&func=noTbsAD"));

        ad.reloadAd();
        // reloadAd goes through the WebView's reload, counted once here.
        assertEquals(1, shadowOf(page).getReloadInvocations());

        // A null config is accepted, and this layout shows at 70 dp.
        JiSuBannerAd left = perform.openLeftImageRightTextAd(activity, null, listener);
        AdPage.js(left.getBannerView()).handleAdEvent("SHOW");
        AdPage.idle(0);
        assertSame(left, shown);
        assertEquals(px(70), left.getBannerView().getLayoutParams().height);
    }

    @Test
    public void aDownloadLinkNoAppOpensIsIgnored() {
        JiSuBannerAd ad = perform.openLargerImageNoBorderAd(activity, null, listener);
        // Makes startActivity throw when no activity matches, as a device would. The test then
        // shows that the download of a link no app opens yields just a click event.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(AdPage.web(ad.getBannerView())).getDownloadListener()
                .onDownloadStart("nosuchapp://get", "", "", "", 0);
        AdPage.idle(0);
        assertEquals(Arrays.asList("click"), events);
    }

    @Test
    public void aWebViewOpenedByCidAndPidAloneLoadsTheAd() {
        // A JiSuWebView created without JiSuAdPerform loads the pid it is given.
        JiSuWebView web = new JiSuWebView(activity);
        web.openAdvertising("c1", "5");
        assertTrue(shadowOf(AdPage.web(web)).getLastLoadedUrl().contains("pid=5"));
    }

    @Test
    public void videoPageEventsReachTheListener() {
        JiSuVideoAd ad = perform.openVideoAd(activity, new JiSuAdConfig.Builder().setPid("4").build(), listener);
        View view = ad.getVideoView();
        assertTrue(shadowOf(AdPage.web(view)).getLastLoadedUrl().contains("pid=4&func=videoAd"));
        JsSuWebViewJavaScript js = AdPage.js(view);
        js.handleAdEvent("SHOW");
        js.handleAdEvent("CLICK");
        js.handleAdEvent("CLOSE");
        js.handleAdError("x");
        AdPage.idle(0);
        assertSame(ad, shown);
        // The video view is 350 dp high.
        assertEquals(px(350), view.getLayoutParams().height);
        assertEquals(Arrays.asList("show", "click", "close", "fail 1001"), events);
        ad.reloadAd();
        assertEquals(1, shadowOf(AdPage.web(view)).getReloadInvocations());
    }

    @Test
    public void plaqueShowsAnimatesCountsDownAndCloses() {
        JiSuPlaqueAd ad = perform.openPlaqueAd(activity, new JiSuAdConfig.Builder().setPid("2").build(), listener);
        ad.showPlaqueAd(true);
        AdPage.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.findViewById(R.id.jskj_rl_layout);
        ImageView close = dialog.findViewById(R.id.jskj_iv_close);
        TextView downTime = dialog.findViewById(R.id.jskj_tv_down_time);
        // The dialog's content stays hidden until the page reports SHOW.
        assertEquals(View.GONE, content.getVisibility());

        AdPage.js(dialog.getWindow().getDecorView()).handleAdEvent("SHOW");
        AdPage.idle(1);
        assertSame(ad, shown);
        assertEquals(View.VISIBLE, content.getVisibility());
        // The close countdown starts when the enter animation ends.
        assertEquals(View.VISIBLE, downTime.getVisibility());
        // Four seconds into the countdown the close button is still disabled, and two seconds
        // later it is enabled.
        AdPage.idle(4);
        assertFalse(close.isEnabled());
        AdPage.idle(2);
        assertTrue(close.isEnabled());
        close.performClick();
        AdPage.idle(1);
        assertFalse(dialog.isShowing());

        // The same dialog is shown again each time, and a click, a close and a page error each
        // dismiss it.
        ad.showPlaqueAd(true);
        AdPage.js(dialog.getWindow().getDecorView()).handleAdEvent("CLICK");
        AdPage.idle(0);
        assertFalse(dialog.isShowing());
        ad.showPlaqueAd(true);
        AdPage.js(dialog.getWindow().getDecorView()).handleAdEvent("CLOSE");
        AdPage.idle(0);
        assertFalse(dialog.isShowing());
        ad.showPlaqueAd(true);
        AdPage.js(dialog.getWindow().getDecorView()).handleAdError("x");
        AdPage.idle(0);
        assertFalse(dialog.isShowing());
        // Only the first showing got SHOW, so the list holds one event of each kind.
        assertEquals(Arrays.asList("show", "click", "close", "fail 1001"), events);

        // With no page answer the dialog closes by itself after 3.5 s.
        ad.showPlaqueAd(true);
        // The dialog is still open one second in and closed by four seconds.
        AdPage.idle(1);
        assertTrue(dialog.isShowing());
        AdPage.idle(3);
        assertFalse(dialog.isShowing());
    }
}
