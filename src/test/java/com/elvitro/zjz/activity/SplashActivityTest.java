/*
 * Checks the splash screen's two paths. On a first run, the privacy dialog leads either to
 * finishing (disagree) or to setting up the SDKs, one round of permission requests with at most
 * one repeat, and a countdown. On a later run, neither the dialog nor the permission request
 * appears. Both paths end by starting MainActivity in a fresh task and finishing the splash. The
 * helpers deny the last permission request and check for the main intent.
 */
package com.elvitro.zjz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.elvitro.zjz.R;
import com.elvitro.zjz.util.CrashHandlerUtils;
import com.elvitro.zjz.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Robolectric gives each test a fresh application and empty preferences, so a test that sets
     * no flags runs as a first launch.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunAgreeStartsSdksAsksPermissionsThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.tv_confirm).performClick();
        // Agreeing writes false. The default of true makes a missing key fail the assertion.
        assertFalse(SPUtils.getBoolean(app, "one_show_hint", true));
        // Once agreement is given, the crash handler must be installed as the default handler, the
        // channel must be official and UMeng must report that it is initialised.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandlerUtils);
        assertEquals("official", SplashActivity.getChannel(splash));
        assertTrue(UMConfigure.getInitStatus());

        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(asked);
        // Discards anything started so far, so the later check sees only the intent the countdown
        // starts.
        shadowOf(splash).clearNextStartedActivities();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // The all-zero array means every permission was granted.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        // Nothing has started after 2 s, but MainActivity has after 3 s, so the countdown ends
        // somewhere between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertMainStarted(splash);
    }

    @Test
    public void deniedPermissionsAreAskedOnceMoreThenMainOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowActivity.PermissionsRequest first = denyLastRequest(splash);
        ShadowActivity.PermissionsRequest again = denyLastRequest(splash);
        // The first denial leads to a second request object. Denying that one leads to no third
        // request, so the last request is still the second one.
        assertNotSame(first, again);
        assertSame(again, shadowOf(splash).getLastRequestedPermission());
        shadowOf(splash).clearNextStartedActivities();
        // MainActivity still opens when the countdown ends, even though both requests were denied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertMainStarted(splash);
    }

    @Test
    public void backBeforeTheCountdownEndsOpensNothing() {
        // Both flags set to false make this a later run, with no dialog and no permission request.
        SPUtils.putBoolean(app, "one_show_hint", false);
        SPUtils.putBoolean(app, "one_start_zjz", false);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().onBackPressed();
        // The activity is destroyed before any looper time passes. Because nothing is started 3 s
        // later, the pending countdown must have been dropped.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void firstRunDisagreeCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Disagreeing leaves the flag at its default, so the next launch will ask again.
        assertTrue(SPUtils.getBoolean(app, "one_show_hint", true));
    }

    @Test
    public void laterRunSkipsDialogAndPermissionsAndGoesToMainAfterCountdown() {
        SPUtils.putBoolean(app, "one_show_hint", false);
        SPUtils.putBoolean(app, "one_start_zjz", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertMainStarted(splash);
    }

    private static ShadowActivity.PermissionsRequest denyLastRequest(Activity splash) {
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        // Fills every entry with PERMISSION_DENIED (−1), since a new array would otherwise read as
        // all granted.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        return asked;
    }

    private static void assertMainStarted(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared for exact equality, so any flag beyond NEW_TASK and CLEAR_TASK
        // fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(splash.isFinishing());
    }
}
