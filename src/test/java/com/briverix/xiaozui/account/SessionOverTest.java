/*
 * Checks that once the server no longer knows the login, the next request's reply sends the app
 * back to the guide. The profile screen shows the error toast and finishes, and a logout request
 * follows.
 */
package com.briverix.xiaozui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.Users;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.initilize.GuideActivity;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.more.UserDataActivity;

import org.junit.Test;

import standin.Store;

public class SessionOverTest extends ServerTest {

    @Test
    public void aReplyOfSessionOverLogsOutToTheGuide() throws Exception {
        MainActivity main = Users.register("13800006666", "secret6");
        Users.meTab(main);
        // the server forgets the login (the session expired)
        synchronized (server.store) {
            // Every session loses its user, so opening the profile gets the session-over reply.
            for (Store.Session session : server.store.sessions.values()) {
                session.userId = null;
            }
        }
        Screens.click(main, R.id.layout_friend_user_info);
        UserDataActivity profile = Screens.next(UserDataActivity.class);
        Screens.next(GuideActivity.class);
        assertEquals(profile.getString(R.string.string_error_layout), Screens.toast());
        assertTrue(profile.isFinishing());
        // The logout is sent asynchronously, hence the wait rather than a direct assertion.
        Wait.until(() -> server.log().contains("POST /account/logout {}"));
    }
}
