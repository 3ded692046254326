/*
 * Logs an existing server user in through Users, opens the Me tab and checks that it shows the
 * nickname and avatar stored on the server, and that its two rows open the feed and the profile
 * screens. The native graphics mode decodes the avatar at its real size.
 */
package com.briverix.xiaozui.main;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.Users;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.feed.FeedActivity;
import com.briverix.xiaozui.more.UserDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import standin.Pictures;
import standin.Store;

/** Job 17: the Me tab of a user who logs in: his avatar and name, "my dynamic", his profile. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest extends ServerTest {

    @Before
    public void forgetPictures() {
        // Forgets pictures loaded before each test, so the avatar checked below comes from this
        // test's server.
        Users.forgetLoadedPictures();
    }

    @Test
    public void meTabShowsTheUserAndOpensHisFeedAndProfile() throws Exception {
        Store.User user = Users.existing(server, "13800001313", "secret2");
        user.nickname = "小红";
        user.avatar = Pictures.put(server.store, Users.jpeg(36, 36, java.awt.Color.ORANGE));

        MainActivity main = Users.login("13800001313", "secret2");
        Users.meTab(main);
        assertEquals("小红", ((TextView) main.findViewById(R.id.tv_friend_user_name)).getText().toString());
        ImageView avatar = (ImageView) main.findViewById(R.id.iv_friend_user_avatar);
        // A width of 36, the size of the JPEG stored on the server, shows the user's own picture
        // has loaded rather than any other drawable.
        Wait.until(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 36);

        Screens.click(main, R.id.layout_friend_my_dynamic);
        Screens.next(FeedActivity.class);
        Screens.click(main, R.id.layout_friend_user_info);
        Screens.next(UserDataActivity.class);
    }
}
