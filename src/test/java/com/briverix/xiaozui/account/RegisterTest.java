package com.briverix.xiaozui.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.initilize.GuideActivity;
import com.briverix.xiaozui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private StandIn server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registerFromTheGuideOpensTheMainScreen() throws Exception {
        Screens.launch();
        GuideActivity guide = Screens.next(GuideActivity.class);
        Screens.click(guide, R.id.btn_guide_register);
        Intent started = Screens.nextIntent();
        RegisterPhoneActivity register = org.robolectric.Robolectric.buildActivity(RegisterPhoneActivity.class, started).setup().get();
        Screens.type(register, R.id.et_register_phone, "13800001111");
        Screens.type(register, R.id.et_register_phone_password, "secret1");
        Screens.click(register, R.id.btn_register_phone_code);
        com.briverix.xiaozui.Wait.until(register::isFinishing);
        Screens.returnResult(guide, register, started);
        MainActivity main = Screens.next(MainActivity.class);
        assertEquals("13800001111", AppInfo.userAccount);
        System.out.println(Screens.texts(main));
    }
}
