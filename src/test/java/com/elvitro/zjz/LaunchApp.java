/*
 * Drives the app from its launch intent through the splash screen, privacy dialog, permission
 * request and countdown into the main screen, and dumps each screen both as text and as a PNG.
 * launch runs the sequence. show prints a view tree through print and renders it to a file. tap
 * clicks the view whose text equals a given string and then drains the main looper. Posted work
 * only runs when the test idles the main looper, so each step that posts work is followed by an
 * idle.
 */
package com.elvitro.zjz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Robolectric plays Android's part. It opens the manifest's launcher activity as the
 * launcher does, prints what the screen shows and writes a PNG of it to target/screens/; then, as a
 * new user, taps 同意, grants the permissions asked for, lets the countdown run out and prints the
 * main screen. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /**
     * The steps must run in this order: the dialog is read only after idling, permissions are read
     * only after 同意 is tapped, and the next activity is read only after three seconds of looper
     * time.
     */
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launch intent and is loaded by name, so the
        // run follows whatever activity the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the most recently shown dialog, or null if none was shown. It is kept so the
        // check near the end can tell a dialog opened by the main screen apart from this one.
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("1-splash", splash.getWindow().getDecorView());
        // When no dialog is showing, the dump and the tap are skipped and the run goes straight to
        // the permission step.
        if (privacy != null && privacy.isShowing()) {
            show("2-privacy-dialog", privacy.getWindow().getDecorView());
            tap(privacy.getWindow().getDecorView(), "同意");
        }
        // This stays null when the splash asked for nothing, and then the grant step is skipped.
        String[] asked = shadowOf(splash).getLastRequestedPermission() == null
                ? null : shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        if (asked != null) {
            System.out.println("== permissions asked for: " + String.join(", ", asked));
            shadowOf(app).grantPermissions(asked);
            // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so this
            // reports every permission as granted.
            int[] granted = new int[asked.length];
            // The shadow only records the request and does not answer it, so the result is
            // delivered to the activity directly.
            splash.onRequestPermissionsResult(
                    shadowOf(splash).getLastRequestedPermission().requestCode, asked, granted);
        }
        // Advances simulated time by three seconds so that the countdown's delayed callbacks fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric only records the intent the splash started, so the main activity is built
        // from that intent here.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("3-main", main.getWindow().getDecorView());
        Dialog ad = ShadowDialog.getLatestDialog();
        // Comparing against privacy stops the earlier dialog from being reported a second time
        // when the main screen shows none of its own.
        if (ad != null && ad != privacy && ad.isShowing()) {
            show("4-main-interstitial", ad.getWindow().getDecorView());
        }
    }

    /**
     * Prints the visible texts first, then draws the view into a bitmap and writes it to
     * target/screens/<name>.png.
     */
    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        print(root);
        // A root that was never laid out reports width 0, so a 1080 x 1920 frame is assumed in
        // that case.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            // The width is fixed and the height may be at most 1920, so the content chooses its
            // own height. For example, content that measures 640 px gives a 1080 x 640 PNG.
            // Math.max keeps the height at least 1, because createBitmap rejects a zero size.
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            height = Math.max(1, root.getMeasuredHeight());
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The return value is ignored because mkdirs returns false when the folder already exists.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (" + file.getPath() + ")");
    }

    /**
     * Walks the tree depth-first and prints each non-empty TextView. Any view that is not VISIBLE
     * is skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * With only FIND_VIEWS_WITH_TEXT set, findViewsWithText collects TextViews whose text contains
     * the search string, ignoring case. The contentEquals check narrows this to an exact match,
     * and only the first exact match is clicked. If there is no exact match, nothing is clicked
     * but the looper is still idled.
     */
    private static void tap(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) {
                System.out.println("== tap " + text);
                view.performClick();
                break;
            }
        }
        // Lets work posted by the click run, such as the dialog closing or the next request,
        // before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
