package com.briverix.xiaozui.account;

import android.content.Intent;

import com.briverix.util.security.Md5Util;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.initilize.GuideActivity;
import com.briverix.xiaozui.main.MainActivity;

import org.robolectric.Robolectric;

import standin.StandIn;
import standin.Store;

/** Helpers of the account tests: an account made elsewhere, and a new user's way to the main screen. */
final class Accounts {

    /** A phone account the server already holds (registered on another phone). */
    static Store.User existing(StandIn server, String tel, String password) {
        Store.User user = server.store.addUser();
        user.account = tel;
        user.username = tel;
        user.nickname = tel;
        user.tel = tel;
        user.telStatus = 2;
        user.password = md5(password);
        return user;
    }

    static String md5(String password) {
        return Md5Util.toHexString(Md5Util.toMd5(password.getBytes()), "");
    }

    /** From the app's start as a new user: guide -> register -> main screen. */
    static MainActivity register(String account, String password) throws Exception {
        Screens.launch();
        GuideActivity guide = Screens.next(GuideActivity.class);
        Screens.click(guide, R.id.btn_guide_register);
        Intent started = Screens.nextIntent();
        RegisterPhoneActivity register = Robolectric.buildActivity(RegisterPhoneActivity.class, started).setup().get();
        Screens.type(register, R.id.et_register_phone, account);
        Screens.type(register, R.id.et_register_phone_password, password);
        Screens.click(register, R.id.btn_register_phone_code);
        Wait.until(register::isFinishing);
        Screens.returnResult(guide, register, started);
        return Screens.next(MainActivity.class);
    }
}
