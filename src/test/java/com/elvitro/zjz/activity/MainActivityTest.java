/*
 * Checks the main screen once startup is done: the loading image has a drawable, a dialog is
 * showing, and tapping 制作 and 设置 starts the size list and the settings screen. clickText finds a
 * view by its exact text and fails the test when no view shows that text.
 */
package com.elvitro.zjz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.elvitro.zjz.R;
import com.elvitro.zjz.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsLoadingAndAdThenMakingAndSettingOpenTheirScreens() {
        // This is the flag that SplashActivityTest expects to be false after the user agrees, so
        // the main screen starts as it would on a later run.
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "one_show_hint", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted work run so that the dialog is showing before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) main.findViewById(R.id.iv_loading)).getDrawable());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        clickText(main.getWindow().getDecorView(), "制作");
        Intent sizes = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoSizeActivity.class.getName(), sizes.getComponent().getClassName());
        // The fallback value 0 differs from the expected 1, so a missing extra fails the
        // assertion.
        assertEquals(1, sizes.getIntExtra("index_value", 0));

        clickText(main.getWindow().getDecorView(), "设置");
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * findViewsWithText matches any text that contains the string, ignoring case, so only an exact
     * match is clicked. Throwing AssertionError instead of returning makes a missing label fail
     * the test at this point.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((android.widget.TextView) view).getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
