/*
 * Checks that the user agreement screen opens from two places: the registration screen's link, and
 * the forgot-password screen reached from login. Both must show the same agreement text from
 * resources. One guide activity serves both paths.
 */
package com.briverix.xiaozui.account;

import static org.junit.Assert.assertTrue;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.initilize.GuideActivity;
import com.briverix.xiaozui.more.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserAgreementTest extends ServerTest {

    @Test
    public void theAgreementOpensFromRegisterAndFromForgotPassword() throws Exception {
        Screens.launch();
        GuideActivity guide = Screens.next(GuideActivity.class);
        Screens.click(guide, R.id.btn_guide_register);
        RegisterPhoneActivity register = Robolectric.buildActivity(RegisterPhoneActivity.class, Screens.nextIntent()).setup().get();
        Screens.click(register, R.id.tv_register_phone_agreement);
        UserAgreementActivity agreement = Screens.next(UserAgreementActivity.class);
        String text = agreement.getString(R.string.account_user_agreement_content);
        assertTrue(Screens.texts(agreement).contains(text));

        // The guide is still usable after the register branch, and its login button starts a fresh
        // LoginActivity.
        Screens.click(guide, R.id.btn_guide_login);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Screens.nextIntent()).setup().get();
        Screens.click(login, R.id.tv_login_forget_password);
        ForgetPhoneActivity phone = Screens.next(ForgetPhoneActivity.class);
        Screens.click(phone, R.id.tv_forget_phone_agreement);
        assertTrue(Screens.texts(Screens.next(UserAgreementActivity.class)).contains(text));
    }
}
