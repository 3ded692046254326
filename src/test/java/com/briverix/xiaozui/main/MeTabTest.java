package com.briverix.xiaozui.main;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.briverix.util.security.Md5Util;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.feed.FeedActivity;
import com.briverix.xiaozui.more.Me;
import com.briverix.xiaozui.more.UserDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.Pictures;
import standin.StandIn;
import standin.Store;

/** Job 17: the Me tab of a user who logs in: his avatar and name, "my dynamic", his profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest {

    private StandIn server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        Me.forgetLoadedPictures();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void meTabShowsTheUserAndOpensHisFeedAndProfile() throws Exception {
        Store.User user = server.store.addUser();
        user.account = "13800001313";
        user.password = Md5Util.toHexString(Md5Util.toMd5("secret2".getBytes("UTF-8")), "");
        user.username = user.account;
        user.nickname = "小红";
        user.avatar = Pictures.put(server.store, Me.jpeg(36, 36, java.awt.Color.ORANGE));

        MainActivity main = Me.login("13800001313", "secret2");
        Me.meTab(main);
        assertEquals("小红", ((TextView) main.findViewById(R.id.tv_friend_user_name)).getText().toString());
        ImageView avatar = (ImageView) main.findViewById(R.id.iv_friend_user_avatar);
        Wait.until(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 36);

        Screens.click(main, R.id.layout_friend_my_dynamic);
        Screens.next(FeedActivity.class);
        Screens.click(main, R.id.layout_friend_user_info);
        Screens.next(UserDataActivity.class);
    }
}
