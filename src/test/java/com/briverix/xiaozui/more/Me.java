package com.briverix.xiaozui.more;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.account.LoginActivity;
import com.briverix.xiaozui.account.RegisterPhoneActivity;
import com.briverix.xiaozui.initilize.GuideActivity;
import com.briverix.xiaozui.main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.Robolectric;

/** Helpers of the Me tab tests: a new user registered through the screens, the Me tab, the profile. */
public final class Me {

    /** Registers account (a phone or an e-mail) from the program's start and gives the main screen. */
    public static MainActivity register(String account) throws Exception {
        Screens.launch();
        GuideActivity guide = Screens.next(GuideActivity.class);
        Screens.click(guide, R.id.btn_guide_register);
        Intent started = Screens.nextIntent();
        RegisterPhoneActivity register = Robolectric.buildActivity(RegisterPhoneActivity.class, started).setup().get();
        Screens.type(register, R.id.et_register_phone, account);
        Screens.type(register, R.id.et_register_phone_password, "secret1");
        Screens.click(register, R.id.btn_register_phone_code);
        Wait.until(register::isFinishing);
        Screens.returnResult(guide, register, started);
        return Screens.next(MainActivity.class);
    }

    /** Logs in from the program's start (the guide's login) and gives the main screen. */
    public static MainActivity login(String account, String password) throws Exception {
        Screens.launch();
        GuideActivity guide = Screens.next(GuideActivity.class);
        Screens.click(guide, R.id.btn_guide_login);
        Intent started = Screens.nextIntent();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        Screens.type(login, R.id.et_login_account, account);
        Screens.type(login, R.id.et_login_password, password);
        Screens.click(login, R.id.btn_login_login);
        Wait.until(login::isFinishing);
        Screens.returnResult(guide, login, started);
        return Screens.next(MainActivity.class);
    }

    /** Taps the main screen's fourth tab, "me". */
    public static void meTab(MainActivity main) {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.linlayout_tab);
        tabs.getChildAt(3).performClick();
        Wait.until(() -> main.findViewById(R.id.layout_friend_my_dynamic) != null
                && main.findViewById(R.id.layout_friend_my_dynamic).isShown());
    }

    /** From the main screen: the Me tab, then the user's header opens the profile. */
    public static UserDataActivity profile(MainActivity main) {
        meTab(main);
        View header = main.findViewById(R.id.layout_friend_user_info);
        header.performClick();
        UserDataActivity profile = Screens.next(UserDataActivity.class);
        Wait.until(() -> ((android.widget.TextView) profile.findViewById(R.id.tv_user_info_name)).length() > 0);
        return profile;
    }

    /** A JPEG of one colour. */
    public static byte[] jpeg(int width, int height, java.awt.Color color) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The image loader is one for the JVM: an earlier test's /image/1.jpg is not this test's. */
    public static void forgetLoadedPictures() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
    }
}
