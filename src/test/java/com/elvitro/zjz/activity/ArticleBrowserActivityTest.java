/*
 * Checks how the article browser fills its title bar and sets its text zoom depending on which
 * screen opens it, and that it loads the requested URL. Each case clicks through a real calling
 * activity, and next then builds the browser from the intent that activity recorded. pageTitle
 * makes the page report a title through the system WebView's chrome client, as a loaded page
 * would.
 */
package com.elvitro.zjz.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.altavio.advertising.weight.JiSuWebView;
import com.elvitro.zjz.R;
import com.elvitro.zjz.view.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleBrowserActivityTest {

    @Test
    public void withoutTitleThePagesTitleFillsTheTitleBar() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A null title means the bar starts empty and later takes whatever title the page reports.
        ArticleBrowserActivity.openBrowserActicity(setting, PrivacyDialog.USER_AGREEMENT, null);
        ArticleBrowserActivity browser = next(setting);
        TextView title = browser.findViewById(R.id.tv_title);
        assertEquals("", title.getText().toString());
        JiSuWebView web = browser.findViewById(R.id.jiSuWebView);
        // getView is cast to the system WebView so that Robolectric's shadow can report the last
        // URL loaded.
        assertEquals(PrivacyDialog.USER_AGREEMENT, shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());

        pageTitle(web, "页面标题");
        assertEquals("页面标题", title.getText().toString());
    }

    @Test
    public void callersTitleStaysAndOnlyTheAgreementsGetLargeText() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tv_yonghu).performClick();
        ArticleBrowserActivity browser = next(about);
        JiSuWebView web = browser.findViewById(R.id.jiSuWebView);
        // When opened from the about screen, the text zoom stays at WebSettings' default of 100
        // and the caller's title is kept even after the page reports its own. The two settings
        // entries below expect a zoom of 250 instead.
        assertEquals(100, web.getSettings().getTextZoom());
        pageTitle(web, "页面标题");
        assertEquals("服务协议与隐私政策", ((TextView) browser.findViewById(R.id.tv_title)).getText().toString());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] items = {R.id.ll_user_xieyi, R.id.ll_yinsi_xieyi};
        // The titles are listed in the same order as items, so titles[i] belongs to items[i].
        String[] titles = {"用户协议", "服务协议"};
        for (int i = 0; i < items.length; i++) {
            setting.findViewById(items[i]).performClick();
            browser = next(setting);
            assertEquals(titles[i], ((TextView) browser.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(250, ((JiSuWebView) browser.findViewById(R.id.jiSuWebView)).getSettings().getTextZoom());
        }
    }

    private static ArticleBrowserActivity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call reads the intent from
        // the most recent click exactly once.
        return Robolectric.buildActivity(ArticleBrowserActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The page reports its title through the system WebView's chrome client, as a loaded page does. */
    private static void pageTitle(JiSuWebView web, String title) {
        // Requires the browser to have already set a chrome client on this WebView; the shadow
        // returns the client that was set.
        android.webkit.WebView view = (android.webkit.WebView) web.getView();
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
    }
}
