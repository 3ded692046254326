package com.briverix.xiaozui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.initilize.GuideActivity;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.more.UserDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class SessionOverTest {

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
    public void aReplyOfSessionOverLogsOutToTheGuide() throws Exception {
        MainActivity main = Accounts.register("13800006666", "secret6");
        ((ViewGroup) main.findViewById(R.id.linlayout_tab)).getChildAt(3).performClick();
        Wait.until(() -> server.log().toString().contains("/friend/lists"));
        // the server forgets the login (the session expired)
        synchronized (server.store) {
            for (Store.Session session : server.store.sessions.values()) {
                session.userId = null;
            }
        }
        Screens.click(main, R.id.layout_friend_user_info);
        UserDataActivity profile = Screens.next(UserDataActivity.class);
        Screens.next(GuideActivity.class);
        assertEquals(profile.getString(R.string.string_error_layout), Screens.toast());
        assertTrue(profile.isFinishing());
        Wait.until(() -> server.log().contains("POST /account/logout {}"));
    }
}
