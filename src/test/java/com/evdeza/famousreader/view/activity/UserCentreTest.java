/*
 * Checks the user centre reached from main's settings icon. It opens over the current tab without
 * replacing it, and each entry opens its page. Feedback starts a mail intent, and a theme pick
 * restarts main in the new colour, which is saved for the next launch. Tab lookups reuse
 * TabsTest's public open and shown helpers.
 */
package com.evdeza.famousreader.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.evdeza.famousreader.AppTestCase;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.ThemeColor;
import com.evdeza.famousreader.view.fragment.CategoryFragment;
import com.evdeza.famousreader.view.fragment.TabsTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCentreTest extends AppTestCase {

    /**
     * Launches a fresh main and taps its settings icon.
     */
    private static SettingActivity openUserCentre() {
        launchMain().findViewById(R.id.setting).performClick();
        return startNext(SettingActivity.class);
    }

    /**
     * Taps an entry, expects the given page to start next, and compares its content with the
     * string resource.
     */
    private static void assertTextPage(SettingActivity setting, int entry, Class<? extends Activity> page, int text) {
        setting.findViewById(entry).performClick();
        TextView content = startNext(page).findViewById(R.id.text_page_content);
        assertEquals(setting.getString(text), content.getText().toString());
    }

    @Test
    public void settingsIconShowsTheUserCentreOverTheTabShownAndItsEntriesOpen() {
        MainActivity main = launchMain();
        CategoryFragment category = TabsTest.open(main, R.id.category, CategoryFragment.class);
        main.findViewById(R.id.setting).performClick();
        SettingActivity setting = startNext(SettingActivity.class);
        // The same CategoryFragment instance is still shown after the user centre opens, and its
        // label keeps the default colour.
        assertSame(category, TabsTest.shown(main, CategoryFragment.class));
        assertEquals(ThemeColor.DEFAULT.getColor(), ((TextView) main.findViewById(R.id.text_category)).getCurrentTextColor());
        assertTextPage(setting, R.id.comment_wrapper, UserPrivacyActivity.class, R.string.pages_privacy_text);
        assertTextPage(setting, R.id.about_wrapper, AboutActivity.class, R.string.pages_about_text);
        assertTextPage(setting, R.id.about_good, HelpMeActivity.class, R.string.pages_help_text);
        setting.findViewById(R.id.theme_color_wrapper).performClick();
        startNext(ThemeActivity.class);

        // Feedback needs a mail app to take the intent.
        ResolveInfo mailApp = new ResolveInfo();
        // Registers an activity that resolves the SENDTO mailto intent, so the feedback tap finds
        // a handler and starts the intent read below.
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(setting.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example")), mailApp);
        setting.findViewById(R.id.feedback_wrapper).performClick();
        idle();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
    }

    @Test
    public void themePickRecoloursTheActiveTabAndStaysAfterRestart() {
        openUserCentre().findViewById(R.id.theme_color_wrapper).performClick();
        ViewGroup list = startNext(ThemeActivity.class).findViewById(R.id.theme_list);
        // The first row is the heading; the colours follow in ThemeColor order.
        TextView red = (TextView) list.getChildAt(ThemeColor.RED.ordinal() + 1);
        // The row index is the colour's ordinal plus one for the heading; its text must be RED's
        // label.
        assertEquals(ThemeColor.RED.getLabel(), red.getText().toString());
        red.performClick();

        MainActivity main = startNext(MainActivity.class);
        // Main is started again with both CLEAR_TASK and NEW_TASK, checked together by masking,
        // and with changeTheme set.
        assertTrue(main.changeTheme);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                main.getIntent().getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals(ThemeColor.RED.getColor(), ((TextView) main.findViewById(R.id.text_recommend)).getCurrentTextColor());
        // The colour is kept under THEME_COLOR, which the fresh launch below reads.
        assertEquals(ThemeColor.RED.getColor(), SPUtils.getInstance().getInt("THEME_COLOR"));

        MainActivity restarted = launchMain();
        assertEquals(ThemeColor.RED.getColor(), ((TextView) restarted.findViewById(R.id.text_recommend)).getCurrentTextColor());
    }
}
