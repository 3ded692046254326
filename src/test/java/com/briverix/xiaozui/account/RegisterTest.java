/*
 * Covers registration from the guide through RegisterPhoneActivity against the test server. The
 * first test takes the happy path to MainActivity. The second checks the agreement box and the
 * keyboard's done key, then local refusals of bad input, the server's refusal of a taken account,
 * and finally a registration with an email. As in the login tests, the registration screen is
 * built from the intent the guide started, and its result is handed back to the guide. Checks read
 * AppInfo, the server's stored users and its request log.
 */
package com.briverix.xiaozui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.Users;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.initilize.GuideActivity;
import com.briverix.xiaozui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends ServerTest {

    @Test
    public void registerFromTheGuideOpensTheMainScreen() throws Exception {
        Screens.launch();
        GuideActivity guide = Screens.next(GuideActivity.class);
        Screens.click(guide, R.id.btn_guide_register);
        Intent started = Screens.nextIntent();
        RegisterPhoneActivity register = Robolectric.buildActivity(RegisterPhoneActivity.class, started).setup().get();
        Screens.type(register, R.id.et_register_phone, "13800001111");
        Screens.type(register, R.id.et_register_phone_password, "secret1");
        // One button both checks the input and sends the registration, and the screen finishing
        // marks success.
        Screens.click(register, R.id.btn_register_phone_code);
        Wait.until(register::isFinishing);
        Screens.returnResult(guide, register, started);
        Screens.next(MainActivity.class);
        assertEquals("13800001111", AppInfo.userAccount);
        // The server must store exactly Users.md5 of the typed password.
        assertEquals(Users.md5("secret1"), server.store.findUser("13800001111").password);
    }

    @Test
    public void registerRefusesBadInputAndATakenAccountThenTakesAnEmail() throws Exception {
        Users.existing(server, "13800001111", "secret1");
        Screens.launch();
        GuideActivity guide = Screens.next(GuideActivity.class);
        Screens.click(guide, R.id.btn_guide_register);
        Intent started = Screens.nextIntent();
        RegisterPhoneActivity register = Robolectric.buildActivity(RegisterPhoneActivity.class, started).setup().get();
        // the agreement box gates the button
        Screens.click(register, R.id.cb_register_agree);
        assertFalse(register.findViewById(R.id.btn_register_phone_code).isEnabled());
        // and the keyboard's done key
        Screens.type(register, R.id.et_register_phone, "13800002222");
        Screens.type(register, R.id.et_register_phone_password, "secret2");
        ((TextView) register.findViewById(R.id.et_register_phone_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The number typed here is never registered (see the end of the test), so the done key
        // must not send while the box is unchecked. This second click checks the box again and
        // enables the button.
        Screens.click(register, R.id.cb_register_agree);
        assertTrue(register.findViewById(R.id.btn_register_phone_code).isEnabled());

        // Two letters must get the short-account message.
        Screens.type(register, R.id.et_register_phone, "li");
        Screens.type(register, R.id.et_register_phone_password, "secret2");
        Screens.click(register, R.id.btn_register_phone_code);
        assertEquals(register.getString(R.string.string_register_phone_less), Screens.toast());
        // An input with an @ gets the email-format message; the email accepted at the end differs
        // only by its ".com".
        Screens.type(register, R.id.et_register_phone, "li@example");
        Screens.click(register, R.id.btn_register_phone_code);
        assertEquals(register.getString(R.string.string_register_mail_error), Screens.toast());
        Screens.type(register, R.id.et_register_phone, "13800001111");
        // Two spaces must count as an empty password.
        Screens.type(register, R.id.et_register_phone_password, "  ");
        Screens.click(register, R.id.btn_register_phone_code);
        assertEquals(register.getString(R.string.string_register_password_empty), Screens.toast());
        // None of the refusals so far may have reached the server.
        assertFalse(server.log().toString().contains("/account/registerUp"));

        Screens.type(register, R.id.et_register_phone_password, "secret2");
        Screens.click(register, R.id.btn_register_phone_code);
        // The input is valid, but the server already holds this account, so the refusal arrives
        // asynchronously and the screen stays open.
        Wait.until(() -> "该帐号已注册".equals(Screens.toast()));
        assertFalse(register.isFinishing());

        // Only the account changes; the password field still holds secret2 from before.
        Screens.type(register, R.id.et_register_phone, "li@example.com");
        Screens.click(register, R.id.btn_register_phone_code);
        Wait.until(register::isFinishing);
        Screens.returnResult(guide, register, started);
        Screens.next(MainActivity.class);
        // The email account lands in the user's email field, and the phone number typed before the
        // done key was never registered.
        assertEquals("li@example.com", server.store.findUser("li@example.com").email);
        assertNull(server.store.findUser("13800002222"));
    }
}
