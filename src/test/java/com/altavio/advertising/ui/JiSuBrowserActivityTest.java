/*
 * Tests JiSuBrowserActivity as openAdDetail opens it: the intent the host starts is used to build
 * the browser, whose WebView is then driven through the shadow's clients. A config with an ad URL
 * loads that URL and shows the page's title cut short. A config with cid, pid and ad type builds a
 * query URL, and pid 5 holds the back button until a countdown ends. The open and close callbacks
 * of the global OnJiSuActionListener are recorded in actions; the listener is installed before
 * each test and removed after it.
 */
package com.altavio.advertising.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.altavio.advertising.AdPage;
import com.altavio.advertising.R;
import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.sdk.JiSuAdManagerFactory;
import com.altavio.advertising.sdk.JiSuAdResultManager;
import com.altavio.advertising.weight.interfaces.OnJiSuActionListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ad detail page an app opens through openAdDetail. */
@RunWith(RobolectricTestRunner.class)
public class JiSuBrowserActivityTest {
    /**
     * Callbacks in the order they fired.
     */
    private final List<String> actions = new ArrayList<>();

    @Before
    public void listen() {
        JiSuAdResultManager.setOnJiSuActionListener(new OnJiSuActionListener() {
            public void open() { actions.add("open"); }
            public void close() { actions.add("close"); }
        });
    }

    @After
    public void stopListening() {
        JiSuAdResultManager.setOnJiSuActionListener(null);
    }

    private ActivityController<JiSuBrowserActivity> openDetail(JiSuAdConfig config) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JiSuAdManagerFactory.getInstance(host).createAdPerform(host).openAdDetail(host, config);
        Intent started = shadowOf(host).getNextStartedActivity();
        // setup runs create, start and resume; the controller is returned so a test can finish the
        // lifecycle later.
        return Robolectric.buildActivity(JiSuBrowserActivity.class, started).setup();
    }

    @Test
    public void detailByUrlShowsTitleAndReportsOpenAndClose() {
        ActivityController<JiSuBrowserActivity> controller = openDetail(
                new JiSuAdConfig.Builder().setAdUrl("https://ad.example/page").setPid("1").build());
        JiSuBrowserActivity browser = controller.get();
        WebView page = AdPage.web(browser.findViewById(R.id.jiSuWebView));
        assertEquals("https://ad.example/page", shadowOf(page).getLastLoadedUrl());

        shadowOf(page).getWebViewClient().onPageFinished(page, "https://ad.example/page");
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "A very long ad title");
        // The title keeps its first ten characters plus "...", so "A very long ad title" becomes
        // "A very lon...".
        assertEquals("A very lon...", ((TextView) browser.findViewById(R.id.jskj_tv_title)).getText().toString());
        // open has been reported by the time the page shows; close has not.
        assertEquals(Arrays.asList("open"), actions);

        browser.findViewById(R.id.jskj_iv_close).performClick();
        // The close icon finishes the activity, but close is reported only once the activity is
        // destroyed.
        assertTrue(browser.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("open", "close"), actions);
    }

    @Test
    public void detailByCidPidTypeWithPid5LetsBackWorkAfterTheCountdown() {
        ActivityController<JiSuBrowserActivity> controller = openDetail(
                new JiSuAdConfig.Builder().setCid("c1").setPid("5").setAdType("videoAd").build());
        JiSuBrowserActivity browser = controller.get();
        WebView page = AdPage.web(browser.findViewById(R.id.jiSuWebView));
        // The cid, pid and type become query parameters of the loaded URL.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("pid=5&func=videoAd"));

        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        TextView downTime = browser.findViewById(R.id.jskj_tv_down_time);
        // A 10-second countdown is shown, and back is ignored while it runs.
        assertEquals("10秒后可点击关闭", downTime.getText().toString());
        browser.onBackPressed();
        assertFalse(browser.isFinishing());

        AdPage.idle(11);
        // Once the countdown has run out, the label changes and the back icon finishes the
        // activity.
        assertEquals("关闭页面", downTime.getText().toString());
        browser.findViewById(R.id.jskj_iv_back).performClick();
        assertTrue(browser.isFinishing());
    }
}
