/*
 * Drives login through Robolectric screens against the server that ServerTest provides: from the
 * guide into LoginActivity, through local and server-side refusals, and on a later start through
 * the saved account. Each test first seeds the server's users, launches the app with
 * Screens.launch, and then takes the activities it starts one after another. Results are read from
 * AppInfo, from the server's request log and from the last toast.
 */
package com.briverix.xiaozui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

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

import standin.Store;

public class LoginTest extends ServerTest {

    @Test
    public void loginFromTheGuideOpensTheMainScreen() throws Exception {
        // The user the server already holds; after login, AppInfo.userId must equal its id as a
        // string.
        Store.User user = Users.existing(server, "13800003333", "secret3");
        Screens.launch();
        GuideActivity guide = Screens.next(GuideActivity.class);
        Screens.click(guide, R.id.btn_guide_login);
        // The guide only records the intent it starts, so the test builds LoginActivity from that
        // same intent and later hands the result back against it.
        Intent started = Screens.nextIntent();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        Screens.type(login, R.id.et_login_account, "13800003333");
        Screens.type(login, R.id.et_login_password, "secret3");
        Screens.click(login, R.id.btn_login_login);
        // The login reply comes back asynchronously, and the screen finishing is the sign of
        // success, so the result is returned to the guide only after this.
        Wait.until(login::isFinishing);
        Screens.returnResult(guide, login, started);
        // Handing back the login's result is what must move the guide on to MainActivity.
        Screens.next(MainActivity.class);
        assertEquals(String.valueOf(user.id), AppInfo.userId);
    }

    @Test
    public void loginRefusesEmptyInputAWrongPasswordAndAnUnknownAccount() throws Exception {
        Users.existing(server, "13800003333", "secret3");
        Screens.launch();
        Screens.click(Screens.next(GuideActivity.class), R.id.btn_guide_login);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Screens.nextIntent()).setup().get();
        // Both fields are empty, and the phone check comes first, so only its message shows.
        Screens.click(login, R.id.btn_login_login);
        assertEquals(login.getString(R.string.string_login_phone_empty), Screens.toast());
        Screens.type(login, R.id.et_login_account, "13800003333");
        Screens.click(login, R.id.btn_login_login);
        assertEquals(login.getString(R.string.string_login_password_empty), Screens.toast());
        // the server's Error type 1 text, through ErrorRet
        Screens.type(login, R.id.et_login_password, "secret4");
        Screens.click(login, R.id.btn_login_login);
        Wait.until(() -> "密码错误".equals(Screens.toast()));
        // The password field still holds the wrong password, so getting the unknown-account text
        // means the server reports the account before the password.
        Screens.type(login, R.id.et_login_account, "13900000000");
        Screens.click(login, R.id.btn_login_login);
        Wait.until(() -> "帐号不存在".equals(Screens.toast()));
        // No refusal, local or from the server, may close the login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void theNextStartLogsInWithTheSavedAccount() throws Exception {
        Users.register("13800004444", "secret4");
        Screens.launch();
        Screens.next(MainActivity.class);
        // Exactly one loginUp request must carry the account and Users.md5 of the password;
        // matching by prefix ignores the rest of the JSON body.
        assertEquals(1, count("POST /account/loginUp {\"account\":\"13800004444\",\"password\":\"" + Users.md5("secret4")));
    }

    @Test
    public void theNextStartShowsTheGuideWhenTheSavedPasswordNoLongerHolds() throws Exception {
        Users.register("13800004444", "secret4");
        // changed on another phone
        server.store.findUser("13800004444").password = Users.md5("secret5");
        // The automatic login with the saved password is refused, so the app falls back to the
        // guide and shows the server's text.
        Screens.launch();
        Screens.next(GuideActivity.class);
        assertEquals("密码错误", Screens.toast());
    }

    /**
     * Counts log lines that start with prefix; for example, two matching lines and one other give
     * 2.
     */
    private int count(String prefix) {
        int n = 0;
        for (String line : server.log()) {
            if (line.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }
}
