package com.briverix.xiaozui.friend;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.main.MainActivity;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;
import standin.Store;

/**
 * Users of the stand-in for the relatives and message tests, and the app started as one of them:
 * the saved account logs in at start (the app holds one session, so this is how users switch).
 */
public final class Users {

    static final String PASSWORD = "secret1";

    /** A registered user with a validated phone. */
    public static Store.User add(StandIn server, String tel, String nickname) throws Exception {
        Store.User user = server.store.addUser();
        user.account = tel;
        user.tel = tel;
        user.telStatus = 2;
        user.username = tel;
        user.nickname = nickname;
        user.password = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(PASSWORD.getBytes("UTF-8"))));
        return user;
    }

    /** Starts the app with user's account saved, as after an earlier login, up to the main screen. */
    public static MainActivity startAs(Store.User user) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("accountInfo", 0).edit()
                .putString("UserAccount", user.account).putString("UserPassword", PASSWORD).commit();
        Screens.launch();
        return Screens.next(MainActivity.class);
    }

    /** Opens the Me tab and waits for its relatives list. */
    public static ListView meTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.linlayout_tab)).getChildAt(3).performClick();
        final ListView list = (ListView) main.findViewById(R.id.lv_relative_list);
        Wait.until(() -> list.getAdapter() != null);
        return list;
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
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
        Wait.until(() -> true);
    }
}
