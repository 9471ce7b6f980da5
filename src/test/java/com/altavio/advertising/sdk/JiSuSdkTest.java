/*
 * Checks JiSuSdk.initSdkEnvironment, called from an Application and from an Activity, and the X5
 * setup that WebNetService runs in the background. Init must copy ids from string resources into
 * the static AdConstants and keep the config. It must also create the jskjsdk directory on
 * external storage and make CrashHandler the default uncaught-exception handler, chained to the
 * handler that was there before. AdConstants and the crash handler are process-wide, so every test
 * begins with AdPage.noX5Requests and ends by putting the earlier handler back.
 */
package com.altavio.advertising.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppComponentFactory;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;

import com.altavio.advertising.AdPage;
import com.altavio.advertising.R;
import com.altavio.advertising.api.AdConstants;
import com.altavio.advertising.service.WebNetService;
import com.altavio.advertising.util.CrashHandler;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class JiSuSdkTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void noX5Requests() {
        AdPage.noX5Requests();
    }

    @After
    public void restoreHandler() {
        // CrashHandler kills the process on a crash: keep it out of the test JVM.
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void initFillsIdsMakesStorageAndInstallsCrashHandler() {
        Application app = RuntimeEnvironment.getApplication();
        JiSuSdk.initSdkEnvironment(app, new JiSuConfig.Builder().setCid("c9").build());

        // The flag is cleared once init returns.
        assertFalse(AdConstants.initializing);
        assertEquals(app.getString(R.string.statisticalId), AdConstants.statisticalId);
        assertEquals(app.getString(R.string.cid), AdConstants.cid);
        assertEquals(app.getString(R.string.new_pid), AdConstants.newPid);
        assertEquals(app.getString(R.string.advertising_save_url), AdConstants.advertisingSaveUrl);
        assertEquals("c9", JiSuSdk.getConfig().getCid());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "jskjsdk").isDirectory());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // CrashHandler keeps the handler it replaced as defaultHandler and the application as
        // context.
        assertSame(before, CrashHandler.getInstance().defaultHandler);
        assertSame(app, CrashHandler.getInstance().context);
    }

    @Test
    public void initFromAnActivityFinishesAndTheReadingAdOpensWithTheGivenId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set beforehand so the assertion below proves that init clears the flag, rather than it
        // already being false.
        AdConstants.initializing = true;
        JiSuSdk.initSdkEnvironment(activity, new JiSuConfig.Builder().setCid("c9").setMotivationToReadId("31").build());

        assertFalse(AdConstants.initializing);
        assertEquals(activity.getString(R.string.cid), AdConstants.cid);
        // The config's motivation-to-read id reaches the started activity's intent as its PID
        // extra.
        JiSuSdk.getAdManager().createAdPerform(activity).openMotivationToReadAd(activity);
        assertEquals("31", shadowOf(activity).getNextStartedActivity().getStringExtra("PID"));
    }

    @Test
    public void webNetServiceSetsUpX5InTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts false, so only the service can turn it true.
        QbSdk.setDownloadWithoutWifi(false);
        Intent intent = new Intent(app, WebNetService.class);
        // Created the way Android creates a manifest's service.
        Service service = new AppComponentFactory().instantiateService(
                app.getClassLoader(), WebNetService.class.getName(), intent);
        // Runs create and then startCommand with startId 1, as Android would for a started
        // service.
        ServiceController.of(service, intent).create().startCommand(0, 1);
        // IntentService runs onHandleIntent on its own worker thread.
        for (int i = 0; i < 100 && !QbSdk.getDownloadWithoutWifi(); i++) {
            Thread.sleep(50);
        }
        // The loop waits at most 100 × 50 ms = 5 s; if the worker has not set the flag by then,
        // this assertion fails.
        assertTrue(QbSdk.getDownloadWithoutWifi());
    }
}
