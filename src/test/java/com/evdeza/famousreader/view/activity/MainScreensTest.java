/*
 * Covers the guide with its two agreement dialogs, the main tab bar, double-back exit, the
 * preference page and the two-step register form. Dialogs are answered through dialogButton, which
 * acts on the latest dialog after checking its message, so the calls must follow the order in
 * which the guide opens its dialogs. The register test fills the form through registerForm and
 * runs the code exchange through submit. toast() reads the latest toast's text whether the toast
 * is plain or carries its own view.
 */
package com.evdeza.famousreader.view.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.evdeza.famousreader.AppTestCase;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.ThemeColor;
import com.evdeza.famousreader.view.fragment.BaseFragment;
import com.evdeza.famousreader.view.fragment.BookshelfFragment;
import com.evdeza.famousreader.view.fragment.CategoryFragment;
import com.evdeza.famousreader.view.fragment.DiscoveryFragment;
import com.evdeza.famousreader.view.fragment.ShopFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreensTest extends AppTestCase {
    /**
     * Label colour expected for every unselected tab, compared exactly with getCurrentTextColor.
     */
    static final int GRAY = Color.rgb(103, 102, 101);

    @Test
    public void guideOpensMainOnlyAfterBothAgreements() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuideActivity guide = startNext(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        View start = guide.findViewById(R.id.btn_start);
        assertEquals(4, pager.getAdapter().getCount());
        // The start button is checked on pages 0, 1 and 2 before each move, so it must stay hidden
        // until index 3, the last of the four pages, is current.
        for (int i = 1; i < 4; i++) {
            assertEquals(View.GONE, start.getVisibility());
            pager.setCurrentItem(i);
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        // cancel at the agreement, then at the privacy text: the guide stays
        start.performClick();
        // Declining the first dialog ends the attempt; a new tap starts over at the same dialog.
        dialogButton("重要须知", DialogInterface.BUTTON_NEGATIVE);
        start.performClick();
        dialogButton("重要须知", DialogInterface.BUTTON_POSITIVE);
        dialogButton("隐私权政策", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(guide.isFinishing());
        // Declining either dialog leaves the guided flag unset and starts nothing.
        assertFalse(SPUtils.getInstance().getBoolean("beGuided"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        start.performClick();
        dialogButton("重要须知", DialogInterface.BUTTON_POSITIVE);
        dialogButton("隐私权政策", DialogInterface.BUTTON_POSITIVE);
        assertTrue(SPUtils.getInstance().getBoolean("beGuided"));
        assertTrue(guide.isFinishing());
        startNext(MainActivity.class);
    }

    private static void dialogButton(String messagePart, int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message check makes sure a click never lands on a dialog other than the one
        // expected.
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(messagePart));
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    public void tabsSwitchAndColourTheirLabel() {
        MainActivity main = launchMain();
        // The three arrays are parallel: index t gives the tab to click, its label and the
        // fragment type that must then be visible.
        int[] tabs = {R.id.tab_bookshelf, R.id.category, R.id.discovery, R.id.recommend};
        int[] labels = {R.id.text_bookshelf, R.id.text_category, R.id.text_discovery, R.id.text_recommend};
        Class<?>[] types = {BookshelfFragment.class, CategoryFragment.class, DiscoveryFragment.class, ShopFragment.class};
        for (int t = 0; t < tabs.length; t++) {
            main.findViewById(tabs[t]).performClick();
            idle();
            BaseFragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseFragment && f.isVisible()) {
                    // A second visible BaseFragment fails here, so only one tab's fragment may
                    // show at a time.
                    assertNull("one tab at a time", shown);
                    shown = (BaseFragment) f;
                }
            }
            assertEquals(types[t], shown.getClass());
            for (int l = 0; l < labels.length; l++) {
                int color = ((TextView) main.findViewById(labels[l])).getCurrentTextColor();
                // Only the clicked tab's label carries the default theme colour; the other three
                // are GRAY.
                assertEquals(l == t ? ThemeColor.DEFAULT.getColor() : GRAY, color);
            }
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesMain() {
        MainActivity main = launchMain();
        back(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // a second press more than 2 s after the first only prompts again
        main.exitTime -= 2001;
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    private static void back(MainActivity main) {
        // A full down-and-up pair, as a hardware key sends it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void preferencePageOpens() {
        ARouter.getInstance().build("/user/preference").navigation();
        PreferenceActivity preference = startNext(PreferenceActivity.class);
        assertEquals(View.VISIBLE, preference.findViewById(R.id.radio_boy).getVisibility());
        assertEquals(View.VISIBLE, preference.findViewById(R.id.img_girl).getVisibility());
    }

    @Test
    public void registerNeedsAllFieldsThenSendsCodeAndRegistersOnce() {
        // Takes the clock's last eight digits, e.g. 123456789012 % 100000000 = 56789012 gives
        // 13956789012, so the number changes from run to run. There are fewer digits when the
        // remainder starts with zeros.
        String phone = "139" + (System.currentTimeMillis() % 100000000L);
        RegisterActivity register = registerForm(phone, "");
        View first = register.findViewById(R.id.register1), second = register.findViewById(R.id.register2);
        register.findViewById(R.id.checkPhone).performClick();
        // With the repeat password empty, the first step stays shown and the second stays hidden.
        assertEquals("请先完善信息", toast());
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());

        ((EditText) register.findViewById(R.id.reregPassword)).setText(" ");
        // A single space is not accepted either: the second step stays hidden.
        register.findViewById(R.id.checkPhone).performClick();
        assertEquals(View.GONE, second.getVisibility());
        ((EditText) register.findViewById(R.id.reregPassword)).setText("secret");
        // A full registration must end on the login page.
        submit(register, phone, "注册成功");
        startNext(LoginActivity.class);
        // the same phone again: the server's errmsg is shown and nothing opens
        submit(registerForm(phone, "secret"), phone, "该手机号已注册");
        // The refused second registration starts nothing; the earlier LoginActivity intent was
        // already taken by startNext.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Opens the register page through the router and fills phone, a password of "secret" and the
     * given repeat password.
     */
    private static RegisterActivity registerForm(String phone, String repassword) {
        ARouter.getInstance().build("/login/register").navigation();
        RegisterActivity register = startNext(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.phoneNumber)).setText(phone);
        ((EditText) register.findViewById(R.id.regPassword)).setText("secret");
        ((EditText) register.findViewById(R.id.reregPassword)).setText(repassword);
        return register;
    }

    /**
     * Step one must give way to step two. It then sends the code, waits for the send's own toast
     * and types the code the server issued for this phone. Finally it waits for the expected
     * toast, which may be a success or the server's error text.
     */
    private static void submit(RegisterActivity register, String phone, String expected) {
        register.findViewById(R.id.checkPhone).performClick();
        assertEquals(View.GONE, register.findViewById(R.id.register1).getVisibility());
        assertEquals(View.VISIBLE, register.findViewById(R.id.register2).getVisibility());
        register.findViewById(R.id.sendvcode).performClick();
        waitFor("code sent", () -> "获取短信验证码成功".equals(toast()));
        ((EditText) register.findViewById(R.id.vcode)).setText(server().lastSmsCode(phone));
        register.findViewById(R.id.checkCode).performClick();
        waitFor(expected, () -> expected.equals(toast()));
    }

    /** The latest toast's text; ToastUtils shows its text in a view of its own. */
    static String toast() {
        // Idles first so that a toast posted to the main looper has been shown.
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast built from plain text has no custom view; its text comes from the shadow
        // instead.
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return text(toast.getView());
    }

    /**
     * Same search as in toast(): depth-first, the first TextView's text, or null when there is
     * none.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String s = text(((ViewGroup) view).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
