/*
 * Tests the message box reached by tapping a push notification, using the family users of
 * FamilyTest. Each test stores messages on the server, starts the app as one user and hands a
 * notification to the click handler the app gave the push library. It then reads the list's
 * models, taps rows or pulls the list. Relative requests are accepted or refused, older messages
 * come with a pull from the end, newer ones with a pull from the top, and topic comments open
 * their topic.
 */
package com.briverix.xiaozui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.Users;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.friend.FamilyTest;
import com.briverix.xiaozui.service.message.MessageModel;
import com.briverix.xiaozui.target.TopicReplyActivity;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.Friends;
import standin.Store;

public class MessageBoxTest extends FamilyTest {

    /** A notification tap handed to the handler the app registered, up to the box with its list. */
    private MessageBoxActivity pushTap(String type) {
        // The notification body is JSON with only a type; the tests use message and topic.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler()
                .handleMessage(RuntimeEnvironment.getApplication(), new UMessage("{\"type\":\"" + type + "\"}"));
        MessageBoxActivity box = Screens.next(MessageBoxActivity.class);
        // Waits until the box has its list view before the test reads it.
        Wait.until(() -> box.findViewById(R.id.lv_message_list) != null);
        return box;
    }

    private static List<String> contents(MessageBoxActivity box) {
        ListView list = (ListView) box.findViewById(R.id.lv_message_list);
        List<String> contents = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            // Reads the models, not the views, so rows off screen count too.
            contents.add(((MessageModel) list.getItemAtPosition(i)).getContent());
        }
        return contents;
    }

    /** A finger pulling the box's list by dy from its end (down from the top is positive), then let go. */
    private static void pull(MessageBoxActivity box, float dy) {
        ListView list = (ListView) box.findViewById(R.id.lv_message_list);
        // Scrolls to the top for a downward pull, which refreshes, or to the end for an upward
        // one, which loads older messages; the short idle lets the selection take effect.
        list.setSelection(dy > 0 ? 0 : list.getCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View view = box.findViewById(R.id.ptrv_message);
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // A quarter step, then the full distance, 10 ms apart, then the release at the end point;
        // the second of idle lets the release start its request.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, 400 + dy / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aPushTapOpensTheBoxWhereARequestIsAccepted() throws Exception {
        // Type 1 is a relative request; its status becomes 2 when the details open and 3 once
        // accepted.
        Store.Message request = server.store.addMessage(mother.id, me.id, "1", "我是小明", null);
        Users.startAs(mother);
        MessageBoxActivity box = pushTap("message");
        assertEquals(Arrays.asList("我是小明"), contents(box));

        View row = Users.row((ListView) box.findViewById(R.id.lv_message_list), 0);
        row.findViewById(R.id.layout_message_list).performClick();
        Intent started = Screens.nextIntent();
        // The details screen is built from the intent the row started, so its result can be handed
        // back to the box below.
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, started).setup().get();
        Wait.until(() -> "2".equals(request.status));
        Screens.click(details, R.id.btn_message_details_accept);
        Wait.until(details::isFinishing);
        Screens.returnResult(box, details, started);

        // Acceptance stores the relation both ways and adds a second message, of type 2.
        assertEquals("3", request.status);
        assertNotNull(server.store.relative(mother.id, me.id));
        assertNotNull(server.store.relative(me.id, mother.id));
        assertEquals("2", server.store.messages.get(1).type);
        row = Users.row((ListView) box.findViewById(R.id.lv_message_list), 0);
        // The row is read again after the result, and its accept button no longer takes clicks.
        assertFalse(row.findViewById(R.id.btn_message_is_accept).isClickable());
    }

    @Test
    public void pullsShowEachMessageOnceNewestFirst() throws Exception {
        // two older messages reached another phone of this user already
        server.store.addMessage(me.id, mother.id, "2", "一", null).delivered = true;
        server.store.addMessage(me.id, mother.id, "2", "二", null).delivered = true;
        // The waits of over a second give each later message a newer time than the ones before it.
        Thread.sleep(1100);
        server.store.addMessage(me.id, mother.id, "2", "三", null);
        Users.startAs(me);
        MessageBoxActivity box = pushTap("message");
        // Only the undelivered message comes with the first load.
        assertEquals(Arrays.asList("三"), contents(box));
        // A pull up from the end fetches the two delivered ones as history, added below.
        pull(box, -600);
        Wait.until(() -> contents(box).size() == 3);
        assertEquals(Arrays.asList("三", "二", "一"), contents(box));

        Thread.sleep(1100);
        server.store.addMessage(me.id, mother.id, "2", "四", null);
        // A pull down from the top brings the new message to the head.
        pull(box, 600);
        Wait.until(() -> contents(box).contains("四"));
        assertEquals(Arrays.asList("四", "三", "二", "一"), contents(box));

        // A second tap opens another box with all four; its history pull gets a reply but adds no
        // duplicate.
        MessageBoxActivity again = pushTap("message");
        assertEquals(Arrays.asList("四", "三", "二", "一"), contents(again));
        pull(again, -600);
        // Waits for the history reply in the log before checking that the list is unchanged.
        Wait.until(() -> server.log().get(server.log().size() - 1).startsWith("reply /message/history"));
        assertEquals(Arrays.asList("四", "三", "二", "一"), contents(again));
    }

    @Test
    public void aRequestScrolledBackIntoViewKeepsItsAcceptButton() throws Exception {
        // Eight plain messages and then a request, which comes first in the list.
        for (int i = 0; i < 8; i++) {
            server.store.addMessage(mother.id, me.id, "2", "消息" + i, null);
        }
        server.store.addMessage(mother.id, me.id, "1", "我是小明", null);
        Users.startAs(mother);
        ListView list = (ListView) pushTap("message").findViewById(R.id.lv_message_list);
        Users.row(list, 0, 300);
        // Scrolls down 500 pixels and back, so the request's row view is recycled and bound again.
        for (int dy : new int[] {100, 100, 100, 100, 100, -100, -100, -100, -100, -100}) {
            list.scrollListBy(dy);
        }
        View request = Users.row(list, 0, 300);
        assertEquals(View.VISIBLE, request.findViewById(R.id.btn_message_is_accept).getVisibility());
    }

    @Test
    public void aTopicMessageOpensItsTopic() throws Exception {
        Store.Topic topic = server.store.addTopic("1", mother.id, "早睡早起");
        // The detail JSON carries the topic and the comment; the row shows the comment text, not
        // the message content.
        JsonObject detail = new JsonObject();
        detail.addProperty("topic_id", String.valueOf(topic.id));
        detail.addProperty("topic_author_id", String.valueOf(mother.id));
        detail.addProperty("topic_title", topic.title);
        detail.addProperty("comment_content", "说得对");
        Store.Message comment = server.store.addMessage(mother.id, me.id, "9", "评论了你的话题", detail);
        Users.startAs(mother);
        MessageBoxActivity box = pushTap("topic");
        View row = Users.row((ListView) box.findViewById(R.id.lv_message_list), 0);
        assertEquals("说得对", String.valueOf(((android.widget.TextView) row.findViewById(R.id.tv_message_content)).getText()));

        row.findViewById(R.id.layout_message_list).performClick();
        Intent topicIntent = Screens.nextIntent();
        assertEquals(TopicReplyActivity.class.getName(), topicIntent.getComponent().getClassName());
        assertEquals(String.valueOf(topic.id), topicIntent.getStringExtra("intentTopicID"));
        // Opening the topic message sets its status to 2.
        assertEquals("2", comment.status);
    }

    @Test
    public void acceptingIsRefusedWhenTheAskerHasNoRoom() throws Exception {
        // Links me to three more users, so me has no room left for another relative.
        for (int i = 3; i <= 5; i++) {
            Friends.link(server.store, me.id, Users.add(server, "1380000000" + i, "亲友" + i).id);
        }
        Store.Message request = server.store.addMessage(mother.id, me.id, "1", "我是小明", null);
        Users.startAs(mother);
        MessageBoxActivity box = pushTap("message");
        Users.row((ListView) box.findViewById(R.id.lv_message_list), 0).findViewById(R.id.btn_message_is_accept).performClick();
        // The refusal shows only a toast: the status stays 1 and no relation is stored.
        Wait.until(() -> "对方的亲友已满".equals(Screens.toast()));
        assertEquals("1", request.status);
        assertEquals(null, server.store.relative(mother.id, me.id));
    }
}
