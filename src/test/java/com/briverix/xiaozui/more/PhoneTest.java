/*
 * Drives the phone-binding screens under Robolectric against the test server. Each test opens the
 * profile, taps its phone row, types a number and waits until the server records a captcha for
 * that number. The validate helper then builds the validation screen from the last started intent,
 * types the code and waits for the profile it opens to show a bound phone, so it has to run after
 * a captcha request has started that screen. The last test checks three refusals: a short number,
 * a number another user already holds, and a wrong code. Each of them starts no new screen and
 * leaves the user's phone status unchanged.
 */
package com.briverix.xiaozui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.Users;
import com.briverix.xiaozui.Wait;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 20: bind a first phone, change it, validate a pending one, with the captcha of the stand-in's log. */
public class PhoneTest extends ServerTest {

    /**
     * Reads the profile's phone row, which the tests compare against the full 已绑定手机号 text followed
     * by the number.
     */
    private static String phoneRow(UserDataActivity profile) {
        return ((TextView) profile.findViewById(R.id.tv_user_info_phone)).getText().toString();
    }

    /** On the validate screen: types the code and sends it; gives the profile the app opens then. */
    private static UserDataActivity validate(String code) {
        // Screens.nextIntent() is the intent that the bind screen or the profile just started, so
        // the validate screen gets the extras that were put on it.
        ActivityController<ValidatePhoneActivity> controller = Robolectric.buildActivity(ValidatePhoneActivity.class,
                Screens.nextIntent()).setup();
        Screens.type(controller.get(), R.id.et_validate_code, code);
        Screens.click(controller.get(), R.id.btn_validate_code);
        // The validate screen is paused and stopped the way leaving it would do it, and then
        // Screens.next hands back the profile that the accepted code opened.
        controller.pause().stop();
        UserDataActivity profile = Screens.next(UserDataActivity.class);
        // The row shows 已绑定 only after the server has answered. Waiting here keeps the caller's
        // assertion from running before that reply.
        Wait.until(() -> phoneRow(profile).startsWith("已绑定"));
        return profile;
    }

    /** Types a phone on the bind screen the profile opened and asks for its captcha. */
    private void askCaptcha(UserDataActivity profile, Class<? extends android.app.Activity> screen, int field, int button,
            String tel) {
        // A first bind and a change use different screens, fields and buttons, so the caller
        // passes them in. The screen that is checked is the one the profile row opens.
        Screens.click(profile, R.id.layout_user_info_phone);
        android.app.Activity bind = Screens.next(screen);
        Screens.type(bind, field, tel);
        Screens.click(bind, button);
        // Returns only after the server has stored a captcha for this number, so the next validate
        // call can read it through lastCaptcha.
        Wait.until(() -> server.lastCaptcha(tel) != null);
    }

    @Test
    public void bindAFirstPhoneThenChangeIt() throws Exception {
        // A user registered by e-mail has no phone yet, and the row tap is expected to open
        // BindPhoneActivity.
        UserDataActivity profile = Users.profile(Users.register("ming@example.com", Users.PASSWORD));
        askCaptcha(profile, BindPhoneActivity.class, R.id.et_bind_phone, R.id.btn_bind_phone, "13900001111");
        profile = validate(server.lastCaptcha("13900001111"));
        assertEquals("已绑定手机号 13900001111", phoneRow(profile));

        // Once a phone is bound, the same row leads to BindNewPhoneActivity, which has its own
        // field and button ids.
        askCaptcha(profile, BindNewPhoneActivity.class, R.id.et_bind_new_phone, R.id.btn_bind_new_phone, "13900002222");
        profile = validate(server.lastCaptcha("13900002222"));
        assertEquals("已绑定手机号 13900002222", phoneRow(profile));
    }

    @Test
    public void validateAPendingPhone() throws Exception {
        // A user registered with a phone number has it pending. Tapping the row asks for a captcha
        // straight away, so no bind screen is typed into here.
        UserDataActivity profile = Users.profile(Users.register("13900003333", Users.PASSWORD));
        Screens.click(profile, R.id.layout_user_info_phone);
        Wait.until(() -> server.lastCaptcha("13900003333") != null);
        profile = validate(server.lastCaptcha("13900003333"));
        assertEquals("已绑定手机号 13900003333", phoneRow(profile));
    }

    @Test
    public void wrongCodeMalformedPhoneAndAnotherAccountsPhoneAreRefused() throws Exception {
        // Another stored user gets this number first, so a later bind request for it is refused as
        // taken.
        server.store.addUser().tel = "13900005555";
        UserDataActivity profile = Users.profile(Users.register("hong@example.com", Users.PASSWORD));
        Screens.click(profile, R.id.layout_user_info_phone);
        BindPhoneActivity bind = Screens.next(BindPhoneActivity.class);
        // Seven digits fail the format check. The toast is asserted without waiting, which means
        // the check happens before any server call.
        Screens.type(bind, R.id.et_bind_phone, "1390000");
        Screens.click(bind, R.id.btn_bind_phone);
        assertEquals("手机号格式不正确", Screens.toast());
        Screens.type(bind, R.id.et_bind_phone, "13900005555");
        Screens.click(bind, R.id.btn_bind_phone);
        Wait.until(() -> "该手机号已被其他帐号绑定".equals(Screens.toast()));
        // Neither refusal may start the validate screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Screens.type(bind, R.id.et_bind_phone, "13900004444");
        Screens.click(bind, R.id.btn_bind_phone);
        Wait.until(() -> server.lastCaptcha("13900004444") != null);
        Intent started = Screens.nextIntent();
        ActivityController<ValidatePhoneActivity> controller = Robolectric.buildActivity(ValidatePhoneActivity.class, started).setup();
        // Builds a code that is certain to be wrong: the real code plus one, wrapped by % 1000000
        // and padded to six digits. For example, 000123 becomes 000124 and 999999 becomes 000000.
        String wrong = String.format("%06d", (Integer.parseInt(server.lastCaptcha("13900004444")) + 1) % 1000000);
        Screens.type(controller.get(), R.id.et_validate_code, wrong);
        Screens.click(controller.get(), R.id.btn_validate_code);
        Wait.until(() -> "验证码错误".equals(Screens.toast()));
        controller.pause().stop();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // After the wrong code the stored telStatus stays 0 and the validate screen is not
        // finishing, so another code can still be typed.
        assertEquals(0, server.store.findUser("hong@example.com").telStatus);
        assertFalse(controller.get().isFinishing());
    }
}
