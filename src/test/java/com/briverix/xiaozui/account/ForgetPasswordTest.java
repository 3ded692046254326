/*
 * Tests the forgotten-password flow against the test server: phone screen, then SMS code screen,
 * then new-password screen, then login. One test walks the whole path from the guide and checks
 * that only the new password logs in. The other drives each screen's refusals. Some refusals are
 * asserted right after the click, while those that depend on the server's answer are awaited with
 * Wait.until.
 */
package com.briverix.xiaozui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.Users;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.initilize.GuideActivity;
import com.briverix.xiaozui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class ForgetPasswordTest extends ServerTest {

    private static final String TEL = "13800005555";

    /**
     * Each test starts with this registered phone account, whose password is oldpass1.
     */
    @Before
    public void addAccount() {
        Users.existing(server, TEL, "oldpass1");
    }

    @Test
    public void aNewPasswordBySmsCodeLogsInAndTheOldOneNoLonger() throws Exception {
        Screens.launch();
        GuideActivity guide = Screens.next(GuideActivity.class);
        Screens.click(guide, R.id.btn_guide_login);
        Intent started = Screens.nextIntent();
        // The controller is kept so the login screen can later receive the intent that returns to
        // it.
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, started).setup();
        LoginActivity login = loginScreen.get();
        Screens.click(login, R.id.tv_login_forget_password);
        ForgetPhoneActivity phone = Screens.next(ForgetPhoneActivity.class);
        Screens.type(phone, R.id.et_forget_phone, TEL);
        Screens.click(phone, R.id.btn_forget_phone_commit);
        ActivityController<ForgetCodeActivity> codeScreen = Robolectric.buildActivity(ForgetCodeActivity.class, Screens.nextIntent()).setup();
        ForgetCodeActivity code = codeScreen.get();
        // The server's last code sent to TEL stands for the one the user would read in the SMS.
        Screens.type(code, R.id.et_register_code_code, server.lastCaptcha(TEL));
        Screens.click(code, R.id.btn_register_code_commit);
        ForgetPasswordActivity password = Screens.next(ForgetPasswordActivity.class);
        codeScreen.pause().stop(); // covered by the password screen: its countdown stops
        Screens.type(password, R.id.et_register_password_password, "newpass1");
        Screens.click(password, R.id.btn_register_password_commit);
        Intent back = Screens.nextIntent();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The flags must equal exactly these two.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        // as Android does with these flags: the screens above the login screen close, and it gets the intent
        loginScreen.newIntent(back);

        // The same login instance is used again, because CLEAR_TOP with SINGLE_TOP keeps it rather
        // than creating a new one.
        Screens.type(login, R.id.et_login_account, TEL);
        Screens.type(login, R.id.et_login_password, "oldpass1");
        Screens.click(login, R.id.btn_login_login);
        // The server's reply decides this, so the old password must now be refused.
        Wait.until(() -> "密码错误".equals(Screens.toast()));
        Screens.type(login, R.id.et_login_password, "newpass1");
        Screens.click(login, R.id.btn_login_login);
        // Finishing marks a successful login; the guide then gets the result and starts the main
        // screen.
        Wait.until(login::isFinishing);
        Screens.returnResult(guide, login, started);
        Screens.next(MainActivity.class);
    }

    @Test
    public void theScreensRefuseBadPhoneWrongCodeAndBadPassword() throws Exception {
        // Built directly from an intent, since the refusals need no login path.
        ForgetPhoneActivity phone = Robolectric.buildActivity(ForgetPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPhoneActivity.class)).setup().get();
        Screens.click(phone, R.id.btn_forget_phone_commit);
        assertEquals(phone.getString(R.string.string_forget_phone_empty), Screens.toast());
        // Ten digits, one fewer than TEL; the toast is expected right after the click.
        Screens.type(phone, R.id.et_forget_phone, "1380000555");
        Screens.click(phone, R.id.btn_forget_phone_commit);
        assertEquals(phone.getString(R.string.string_friend_phone_number_error), Screens.toast());
        // A well-formed number the server does not hold; its refusal comes with the reply, so it
        // is awaited.
        Screens.type(phone, R.id.et_forget_phone, "13900005555");
        Screens.click(phone, R.id.btn_forget_phone_commit);
        Wait.until(() -> "该手机号未注册".equals(Screens.toast()));

        Screens.type(phone, R.id.et_forget_phone, TEL);
        Screens.click(phone, R.id.btn_forget_phone_commit);
        ActivityController<ForgetCodeActivity> codeScreen = Robolectric.buildActivity(ForgetCodeActivity.class, Screens.nextIntent()).setup();
        ForgetCodeActivity code = codeScreen.get();
        Screens.click(code, R.id.btn_register_code_commit);
        assertEquals(code.getString(R.string.string_forget_code_empty), Screens.toast());
        // A wrong five-digit code also needs the server's check.
        Screens.type(code, R.id.et_register_code_code, "12345");
        Screens.click(code, R.id.btn_register_code_commit);
        Wait.until(() -> "验证码错误".equals(Screens.toast()));
        // the Back key asks before leaving, and "wait" stays
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog leave = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(leave.isShowing());
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Wait.until(() -> true);
        assertFalse(code.isFinishing());
        // No screen was started, so leaving was not triggered either.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        Screens.type(code, R.id.et_register_code_code, server.lastCaptcha(TEL));
        Screens.click(code, R.id.btn_register_code_commit);
        ForgetPasswordActivity password = Screens.next(ForgetPasswordActivity.class);
        // Stops the code screen's countdown, as covered screens stop.
        codeScreen.pause().stop();
        Screens.click(password, R.id.btn_register_password_commit);
        assertEquals(password.getString(R.string.string_forget_password_empty), Screens.toast());
        // A three-letter password gets its toast right after the click.
        Screens.type(password, R.id.et_register_password_password, "abc");
        Screens.click(password, R.id.btn_register_password_commit);
        assertEquals(password.getString(R.string.string_register_password_error), Screens.toast());
        // None of the refusals changed the stored password, which still holds the md5 of oldpass1.
        assertEquals(Users.md5("oldpass1"), server.store.findUser(TEL).password);
    }
}
