/*
 * Drives sign-up, login and password retrieval end to end against the server that server()
 * returns. Each test first registers a phone through the register helper. That helper reads the
 * SMS code the server issued for the phone and ends on the login page, which is then filled
 * through logIn. Toasts are matched by searching the toast's own view for text. waitForStart only
 * peeks at the next started activity, leaving its intent for the startNext call that follows.
 */
package com.evdeza.famousreader.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdeza.famousreader.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    /** ToastUtils shows its text in a view of its own. */
    private static String text(View view) {
        // Depth-first: returns the text of the first TextView met in child order, or null when the
        // tree holds none, so waitForToast keeps waiting on a toast with no text.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    private static void waitForToast(String text) {
        waitFor("toast " + text, () -> ShadowToast.getLatestToast() != null
                && text.equals(text(ShadowToast.getLatestToast().getView())));
    }

    private static void waitForStart() {
        // Peeking leaves the intent in place, so the startNext right after can still take it.
        waitFor("a started screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Signs up on the register page, whose success lands on the login page. */
    private static LoginActivity register(String phone, String password) {
        ARouter.getInstance().build("/login/register").navigation();
        RegisterActivity page = startNext(RegisterActivity.class);
        page.binding.phoneNumber.setText(phone);
        page.binding.regPassword.setText(password);
        page.binding.reregPassword.setText(password);
        page.binding.checkPhone.performClick();
        page.binding.sendvcode.performClick();
        // The next line reads the code, so this waits until the server has recorded one for this
        // phone.
        waitFor("sms code", () -> server().lastSmsCode(phone) != null);
        page.binding.vcode.setText(server().lastSmsCode(phone));
        page.binding.checkCode.performClick();
        // Checking the code is what opens the login page; a started activity must exist before
        // startNext takes it.
        waitForStart();
        return startNext(LoginActivity.class);
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        login.binding.username.setText(phone);
        login.binding.pwd.setText(password);
        login.binding.loginBtnLogin.performClick();
    }

    @Test
    public void loginShowsTheServersMessageAndReturnsToMainOnSuccess() {
        LoginActivity login = register("13900008801", "secret1");
        // A wrong password must bring the server's message as a toast and leave the login page
        // open.
        logIn(login, "13900008801", "wrong");
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());

        logIn(login, "13900008801", "secret1");
        waitForStart();
        startNext(MainActivity.class);
        assertTrue(login.isFinishing());

        login.binding.toRegister.performClick();
        startNext(RegisterActivity.class);
    }

    @Test
    public void retrievalChangesThePasswordForTheNextLogin() {
        LoginActivity login = register("13900008802", "old1");
        login.binding.forgetPassword.performClick();
        RetrieveActivity retrieve = startNext(RetrieveActivity.class);
        retrieve.binding.recoverPhonenum.setText("13900008802");
        // The register flow may already have raised a toast with this same text; clearing the
        // shadow's record makes the wait below match only this send.
        ShadowToast.reset();
        retrieve.binding.recoverSendvcode.performClick();
        waitForToast("获取短信验证码成功");
        retrieve.binding.recoverCode.setText(server().lastSmsCode("13900008802"));
        retrieve.binding.recoverNewPwd.setText("new2");
        retrieve.binding.recoverRePwd.setText("other");
        retrieve.binding.reoverPwd.performClick();
        waitForToast("两次输入的密码不一致");
        // With the passwords mismatched the retrieval page stays open.
        assertFalse(retrieve.isFinishing());

        retrieve.binding.recoverRePwd.setText("new2");
        retrieve.binding.reoverPwd.performClick();
        // Matching passwords finish the retrieval page, and the login page still open below it
        // takes the new password.
        waitFor("back to login", retrieve::isFinishing);
        logIn(login, "13900008802", "new2");
        waitForStart();
        startNext(MainActivity.class);
    }
}
