/*
 * Reaches the tutorial, settings, about screen and privacy-dialog links by clicking through them
 * as a user would, and checks the intents they start and the dialogs they show. assertBrowser
 * takes the next started intent and checks that it opens the article browser with the expected URL
 * and title. text gathers all the text under a view so that content can be matched loosely.
 */
package com.elvitro.zjz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elvitro.zjz.R;
import com.elvitro.zjz.view.CustomerServiceDialog;
import com.elvitro.zjz.view.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tutorial, settings, about and the privacy dialog's links, reached as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void tutorialOpensFromSizeListAndShowsTheSteps() {
        PhotoSizeActivity sizes = Robolectric.buildActivity(PhotoSizeActivity.class).setup().get();
        // The right-hand button on the size list is expected to open the tutorial.
        sizes.findViewById(R.id.fl_right).performClick();
        Intent next = shadowOf(sizes).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, next).setup().get();
        assertEquals("使用教程", ((TextView) tutorial.findViewById(R.id.tv_title)).getText().toString());
        // Each step is only looked for as a substring of all the texts joined together, so neither
        // their order nor the surrounding wording matters.
        String steps = text(tutorial.findViewById(R.id.ll_tutorial_steps));
        for (String step : new String[]{"选择尺寸", "相册", "拍照", "背景", "保存"}) {
            assertTrue(step, steps.contains(step));
        }
    }

    @Test
    public void settingsShowVersionAndOpenAgreementsServiceUpdateAndAbout() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本：1.0.0", ((TextView) setting.findViewById(R.id.tv_version_name)).getText().toString());

        setting.findViewById(R.id.ll_user_xieyi).performClick();
        // Each assertBrowser call takes the intent recorded by the click just before it, so every
        // click must be followed by its own check.
        assertBrowser(setting, PrivacyDialog.USER_AGREEMENT, "用户协议");
        setting.findViewById(R.id.ll_yinsi_xieyi).performClick();
        assertBrowser(setting, PrivacyDialog.PRIVACY_AGREEMENT, "服务协议");

        setting.findViewById(R.id.customer_service).performClick();
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(service instanceof CustomerServiceDialog);
        assertTrue(service.isShowing());
        assertTrue(text(service.getWindow().getDecorView()).contains("客服"));
        // Clicking again while the dialog is showing must not open a second dialog, so the count
        // of shown dialogs stays at one.
        setting.findViewById(R.id.customer_service).performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        service.findViewById(R.id.tv_service_close).performClick();
        assertFalse(service.isShowing());
        // Once closed, the same dialog opens again.
        setting.findViewById(R.id.customer_service).performClick();
        assertTrue(service.isShowing());
        // The reopened dialog is the same instance that was closed, not a new one.
        assertEquals(service, ShadowDialog.getLatestDialog());

        // Bugly's Beta answers the update check; it must not take the screen down.
        setting.findViewById(R.id.check_update).performClick();
        // Lets any work the update check posted run on the main looper before checking that the
        // screen is still open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(setting.isFinishing());

        setting.findViewById(R.id.ll_about).performClick();
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionAndItsAgreementLinkOpensTheBrowser() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本：1.0.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        about.findViewById(R.id.tv_yonghu).performClick();
        assertBrowser(about, PrivacyDialog.USER_AGREEMENT, "服务协议与隐私政策");
    }

    @Test
    public void privacyDialogLinksOpenTheBrowser() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first run the splash screen shows the privacy dialog, and this text view holds its
        // two links.
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content1);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            // A span whose text starts with 《服务 expects PRIVACY_AGREEMENT, and any other span
            // expects USER_AGREEMENT. The expected title is the span's text with 《 and 》 removed.
            String word = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            // Calls the span's handler directly, as a touch on the link would.
            span.onClick(links);
            assertBrowser(splash, word.startsWith("《服务") ? PrivacyDialog.PRIVACY_AGREEMENT : PrivacyDialog.USER_AGREEMENT,
                    word.replace("《", "").replace("》", ""));
        }
    }

    private static void assertBrowser(Activity from, String url, String title) {
        // If nothing was started this is null, and the next line then throws instead of asserting.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ArticleBrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    /**
     * Unlike LaunchApp's print, this ignores visibility. It appends each TextView's text followed
     * by a newline, and it does not search inside a TextView for children.
     */
    private static String text(android.view.View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
