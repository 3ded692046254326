/*
 * Tests what a user can do with a relative linked in @Before. The user reads the relative's feed
 * with paging, edits the relationship label and colour, and deletes the relative from the info
 * screen or with a long press in the Me tab's list. Screens are followed with Screens.next, and
 * results are checked in the server's relative records, in both directions of the link. The last
 * test checks the label rules locally and that no request reached the server.
 */
package com.briverix.xiaozui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.Users;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.feed.FeedFriendActivity;
import com.briverix.xiaozui.main.MainActivity;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.Friends;
import standin.StandIn;
import standin.Store;

public class RelativeTest extends FamilyTest {

    @Before
    public void makeThemRelatives() throws Exception {
        Friends.link(server.store, me.id, mother.id);
    }

    private static String text(android.app.Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /** A finger dragging the list up at its end, resting, then lifting: the list stops at its end. */
    private static void dragUpAtEnd(ListView list) {
        // Scrolls to the last item and waits for its row, so the drag starts with the list at its
        // end.
        list.setSelection(list.getCount() - 1);
        Users.row(list, list.getCount() - 1);
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 1500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, 1300, 0));
        // The same position 590 ms later leaves the lift with no speed.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 600, MotionEvent.ACTION_MOVE, 100, 1300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 610, MotionEvent.ACTION_UP, 100, 1300, 0));
        // Lets two seconds of main-looper work run after the lift.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aRelativesFeedAndInfo() throws Exception {
        // 21 check entries by mother, an hour apart, the oldest 21 hours ago; one more than the
        // first page of 20.
        for (int i = 1; i <= 21; i++) {
            JsonObject check = new JsonObject();
            check.addProperty("target_id", "1");
            check.addProperty("template_id", "1");
            check.addProperty("title", "喝水");
            check.addProperty("content", "完成 <strong>" + i + "</strong> 杯");
            server.store.addFeed(mother.id, "1", StandIn.now() - 3600 * (22 - i), check);
        }
        ListView list = Users.meTab(Users.startAs(me));
        View row = Users.row(list, 0);
        // The only relative shows the default label and the nickname in brackets.
        assertEquals(Arrays.asList("亲友", "(妈妈)"), Arrays.asList(
                String.valueOf(((TextView) row.findViewById(R.id.tv_friends_relationship)).getText()),
                String.valueOf(((TextView) row.findViewById(R.id.tv_friends_nickname)).getText())));

        row.performClick();
        FeedFriendActivity feed = Screens.next(FeedFriendActivity.class);
        ListView roll = (ListView) feed.findViewById(R.id.lv_feed_roll);
        // One header row plus the first 20 entries; the drag at the end brings the 21st.
        Wait.until(() -> roll.getCount() == 1 + 20);
        dragUpAtEnd(roll);
        Wait.until(() -> roll.getCount() == 1 + 21);

        shadowOf(feed).clickMenuItem(R.id.action_info_setting);
        FriendInfoActivity info = Screens.next(FriendInfoActivity.class);
        Wait.until(() -> "妈妈".equals(text(info, R.id.tv_friend_info_nickname)));
        Screens.click(info, R.id.layout_friend_info_relationship);
        FriendRelationshipActivity relationship = Screens.next(FriendRelationshipActivity.class);
        Screens.type(relationship, R.id.et_friend_relationship, "老妈");
        // Home saves the label on leaving; the screen only finishes when the label is valid.
        shadowOf(relationship).clickMenuItem(android.R.id.home);
        Wait.until(relationship::isFinishing);
        Screens.click(info, R.id.layout_friend_info_color);
        FriendColorActivity color = Screens.next(FriendColorActivity.class);
        Screens.click(color, R.id.tv_friend_color_red);
        shadowOf(color).clickMenuItem(android.R.id.home);
        Wait.until(color::isFinishing);
        // The label and the colour choice (red is stored as "1") reach the server record for me
        // toward mother.
        assertEquals(Arrays.asList("老妈", "1"), Arrays.asList(server.store.relative(me.id, mother.id).relationship,
                server.store.relative(me.id, mother.id).colorId));

        shadowOf(info).clickMenuItem(R.id.action_friend_delete);
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the delete goes back to MainActivity and removes the link in both directions.
        dialog.getContentView().findViewById(R.id.btn_dialog_negative).performClick();
        Intent main = Screens.nextIntent();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(server.store.relative(me.id, mother.id));
        assertNull(server.store.relative(mother.id, me.id));
    }

    @Test
    public void aLongPressDeletesFromTheList() throws Exception {
        // A second relative, so one row remains after the delete.
        Friends.link(server.store, me.id, Users.add(server, "13800000003", "爸爸").id);
        ListView list = Users.meTab(Users.startAs(me));
        Users.longPress(Users.row(list, 0));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) pop.getContentView().findViewById(R.id.lv_pop_list);
        // The popup's first item deletes; with a null view, performItemClick only picks position
        // 0.
        items.performItemClick(null, 0, 0);
        // The header plus the one remaining relative.
        Wait.until(() -> list.getCount() == 1 + 1);
        assertEquals("(爸爸)", String.valueOf(((TextView) Users.row(list, 0).findViewById(R.id.tv_friends_nickname)).getText()));
        assertNull(server.store.relative(me.id, mother.id));
        // Deleting from the list starts no other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLabelIsOneToFiveCharacters() throws Exception {
        // Built directly with the extras that FriendInfoActivity passes, skipping the earlier
        // screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendRelationshipActivity.class)
                .putExtra(FriendInfoActivity.intentFriendId, String.valueOf(mother.id))
                .putExtra(FriendInfoActivity.intentFriendRelationship, "亲友");
        FriendRelationshipActivity relationship = Robolectric.buildActivity(FriendRelationshipActivity.class, intent).setup().get();
        Screens.type(relationship, R.id.et_friend_relationship, "");
        shadowOf(relationship).clickMenuItem(android.R.id.home);
        assertEquals(relationship.getString(R.string.string_friend_relationship_null), Screens.toast());
        // Six characters, one more than the five allowed.
        Screens.type(relationship, R.id.et_friend_relationship, "外婆的姐姐们");
        shadowOf(relationship).clickMenuItem(android.R.id.home);
        assertEquals(relationship.getString(R.string.string_friend_relationship_error), Screens.toast());
        Wait.until(() -> true);
        // Neither refused label sent any request.
        assertEquals(java.util.Collections.emptyList(), server.log());
    }
}
