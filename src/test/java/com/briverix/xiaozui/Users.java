package com.briverix.xiaozui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.briverix.util.security.Md5Util;
import com.briverix.xiaozui.account.LoginActivity;
import com.briverix.xiaozui.account.RegisterPhoneActivity;
import com.briverix.xiaozui.initilize.GuideActivity;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.more.UserDataActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;
import standin.Store;

/**
 * Users of the tests: accounts the stand-in already holds, and the app taken to its main screen as a
 * user (registered or logged in from the guide, or started with a saved account: the app holds one
 * session, so this is how users switch); the Me tab, rows of lists, pictures.
 */
public final class Users {

    /** The password of the users add makes, the one startAs saves. */
    public static final String PASSWORD = "secret1";

    /** A phone account the server already holds (registered on another phone), the phone validated. */
    public static Store.User existing(StandIn server, String tel, String password) {
        Store.User user = server.store.addUser();
        user.account = tel;
        user.username = tel;
        user.nickname = tel;
        user.tel = tel;
        user.telStatus = 2;
        user.password = md5(password);
        return user;
    }

    /** An existing user of PASSWORD with a nickname (the relatives and message tests). */
    public static Store.User add(StandIn server, String tel, String nickname) {
        Store.User user = existing(server, tel, PASSWORD);
        user.nickname = nickname;
        return user;
    }

    public static String md5(String password) {
        return Md5Util.toHexString(Md5Util.toMd5(password.getBytes()), "");
    }

    /** From the app's start as a new user: guide -> register; the app then starts the main screen. */
    public static void registerOnGuide(String account, String password) throws Exception {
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
    }

    /** Registers account (a phone or an e-mail) from the program's start and gives the main screen. */
    public static MainActivity register(String account, String password) throws Exception {
        registerOnGuide(account, password);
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

    /** Starts the app with user's account saved (of PASSWORD), as after an earlier login, up to the main screen. */
    public static MainActivity startAs(Store.User user) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("accountInfo", 0).edit()
                .putString("UserAccount", user.account).putString("UserPassword", PASSWORD).commit();
        Screens.launch();
        return Screens.next(MainActivity.class);
    }

    /** Taps the main screen's fourth tab, "me", and waits for it to show with its relatives list. */
    public static ListView meTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.linlayout_tab)).getChildAt(3).performClick();
        ListView list = (ListView) main.findViewById(R.id.lv_relative_list);
        Wait.until(() -> main.findViewById(R.id.layout_friend_my_dynamic).isShown() && list.getAdapter() != null);
        return list;
    }

    /** From the main screen: the Me tab, then the user's header opens the profile. */
    public static UserDataActivity profile(MainActivity main) {
        meTab(main);
        main.findViewById(R.id.layout_friend_user_info).performClick();
        UserDataActivity profile = Screens.next(UserDataActivity.class);
        Wait.until(() -> ((TextView) profile.findViewById(R.id.tv_user_info_name)).length() > 0);
        return profile;
    }

    /** The row the list shows at position, laid out on a screen of that height. */
    public static View row(ListView list, int position, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public static View row(ListView list, int position) {
        return row(list, position, 2000);
    }

    /** A finger held on the view past the long-press time, then lifted. */
    public static void longPress(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
        Wait.until(() -> true);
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
