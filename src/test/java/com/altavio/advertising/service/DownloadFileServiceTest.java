/*
 * Tests an apk download started from an ad page, end to end. A local HttpServer serves 100,000
 * seeded random bytes and counts the requests it gets. A banner ad is opened, the .apk URL is
 * passed to its page's WebViewClient, and the service intent this starts is run through
 * DownloadFileService. The test then polls for the installer activity and compares the saved file
 * with the served bytes. A second start for the same URL must open the installer from the cached
 * file without another request, and finally restores the uncaught-exception handler that init
 * replaces and stops the server.
 */
package com.altavio.advertising.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.altavio.advertising.AdPage;
import com.altavio.advertising.sdk.JiSuAdConfig;
import com.altavio.advertising.sdk.JiSuAdManagerFactory;
import com.altavio.advertising.sdk.JiSuBannerAd;
import com.altavio.advertising.sdk.JiSuSdk;
import com.altavio.advertising.util.StorageDirs;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/** An .apk link in an ad page is downloaded into the SDK's cache and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFileServiceTest {

    @Test
    public void apkLinkIsDownloadedThenInstalledAndAgainInstalledAtOnce() throws Exception {
        // Seed 7 gives the same 100,000 bytes on every run.
        byte[] apk = new byte[100_000];
        new Random(7).nextBytes(apk);
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back below through getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            requests.incrementAndGet();
            // Sends a Content-Length equal to the array's length, then the whole body.
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AdPage.noX5Requests();
            JiSuSdk.initSdkEnvironment(app);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            JiSuBannerAd ad = JiSuAdManagerFactory.getInstance(activity).createAdPerform(activity)
                    .openLargerImageNoBorderAd(activity, new JiSuAdConfig.Builder().setPid("3").build(), null);
            WebView page = AdPage.web(ad.getBannerView());
            // The page's script interface reports a size and pending work is run before the link
            // is clicked.
            AdPage.js(ad.getBannerView()).resize("100");
            AdPage.idle(0);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            // true means the client takes over the .apk URL instead of loading it, and starts the
            // download service.
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url));

            Intent download = shadowOf(app).getNextStartedService();
            assertEquals(DownloadFileService.class.getName(), download.getComponent().getClassName());
            // Built from the exact intent the page started, so it carries the URL.
            ServiceController<DownloadFileService> service =
                    Robolectric.buildService(DownloadFileService.class, download).create();
            service.startCommand(0, 1);
            Intent install = null;
            // The download runs off the main thread: this polls up to 500 × 20 ms = 10 s, idling
            // the main looper each round so that results posted to it run.
            for (int i = 0; i < 500 && install == null; i++) {
                Thread.sleep(20);
                AdPage.idle(0);
                install = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull("installer not started", install);
            File saved = new File(StorageDirs.getCacheDir(), url.replace("/", "") + ".apk");
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
            assertInstalls(install, saved);

            // The same intent again, with startId 2; the installer starts at once, with no
            // polling.
            service.startCommand(0, 2);
            assertInstalls(shadowOf(app).getNextStartedActivity(), saved);
            // Still one request, so the second start used the cached file.
            assertEquals(1, requests.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            server.stop(0);
        }
    }

    /**
     * The intent must VIEW an apk MIME type through a content URI of the fileprovider authority,
     * grant read access, start a new task and name the saved file as its last segment.
     */
    private static void assertInstalls(Intent install, File saved) {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        assertEquals("content://com.elvitro.zjz.jisu.fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking with the two flags lets other flags on the intent pass.
        assertEquals(flags, install.getFlags() & flags);
        assertEquals(saved.getName(), uri.getLastPathSegment());
    }
}
