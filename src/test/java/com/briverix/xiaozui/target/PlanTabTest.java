/*
 * Drives the plan tab of the main screen under Robolectric against the test server. Every test
 * starts with startLoggedIn, which registers a user, opens the tab and fills the main and groups
 * fields that the other helpers read. From there the tests open a group's topics or its target
 * catalogue, post topics and replies, add a target and set its amount and reminder. They also
 * follow the target into my targets, its followers and its deletion. Child screens are built from
 * the intent the last tap started and are fed back with Screens.returnResult. settle idles the
 * main looper so rows are laid out before they are read, and posted searches the server log for a
 * request.
 */
package com.briverix.xiaozui.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.Users;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.service.target.TargetGroup;
import com.briverix.xiaozui.ui.pulltorefresh.PullToRefreshListView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

/** The plan tab (jobs 12 to 16): target groups, topics, adding and setting targets, my targets. */
public class PlanTabTest extends ServerTest {

    /**
     * Set by startLoggedIn. Tests resume it to make the tab refresh after changes made on other
     * screens.
     */
    private ActivityController<MainActivity> main;
    /**
     * The plan tab's group list. openGroup and the deletion checks read it, so it is valid only
     * after startLoggedIn.
     */
    private ListView groups;

    @Test
    public void aGroupOpensItsTopicsAndAPostedTopicShowsThere() throws Exception {
        startLoggedIn();
        assertTrue(Screens.texts(main.get()).containsAll(List.of("饮食", "作息", "运动")));
        TargetTopicActivity topics = openGroup(0).get();
        Screens.click(topics, R.id.iv_target_topic_publish);
        Intent started = Screens.nextIntent();
        AddTopicActivity add = Robolectric.buildActivity(AddTopicActivity.class, started).setup().get();
        Screens.type(add, R.id.et_add_topic_title, "喝水的好处");
        Screens.click(add, R.id.btn_add_topic_complete);
        // The add screen finishes once the topic is accepted. returnResult then makes the topic
        // list show the new row.
        Wait.until(add::isFinishing);
        assertEquals("话题发表成功", Screens.toast());
        Screens.returnResult(topics, add, started);
        ListView list = (ListView) topics.findViewById(R.id.lv_topic);
        Wait.until(() -> list.getAdapter().getCount() == 1);
        settle();
        // The poster's nickname is still the phone number used to register, and a new topic shows
        // no replies.
        assertTrue(Screens.texts(topics).containsAll(List.of("喝水的好处", "13800001111", "刚刚·0个回复")));
    }

    @Test
    public void anEmptyTitleIsNotPosted() throws Exception {
        startLoggedIn();
        TargetTopicActivity topics = openGroup(0).get();
        Screens.click(topics, R.id.iv_target_topic_publish);
        AddTopicActivity add = Robolectric.buildActivity(AddTopicActivity.class, Screens.nextIntent()).setup().get();
        Screens.type(add, R.id.et_add_topic_title, "话题");
        // Typing and then clearing leaves an empty title. tap sends real down and up touch events
        // instead of calling performClick, and no addTopic request may follow.
        Screens.type(add, R.id.et_add_topic_title, "");
        tap(add.findViewById(R.id.btn_add_topic_complete));
        assertFalse(posted("/target/addTopic"));
        Screens.type(add, R.id.et_add_topic_title, "话题");
        tap(add.findViewById(R.id.btn_add_topic_complete));
        Wait.until(add::isFinishing);
        assertTrue(posted("/target/addTopic"));
    }

    @Test
    public void topicsComeInPagesOfTwenty() throws Exception {
        startLoggedIn();
        Store.User other = server.store.addUser();
        other.nickname = "小红";
        // Another user posts 25 topics: a first page of 20, then the remaining 5 after pulling up.
        for (int i = 1; i <= 25; i++) {
            server.store.addTopic("1", other.id, "话题" + i);
        }
        TargetTopicActivity topics = openGroup(0).get();
        ListView list = (ListView) topics.findViewById(R.id.lv_topic);
        Wait.until(() -> list.getAdapter().getCount() == 20);
        settle();
        // The first page already holds 话题25, the last one added.
        assertTrue(Screens.texts(topics).contains("话题25"));
        pullUp(list, topics.findViewById(R.id.ptrv_topic));
        Wait.until(() -> list.getAdapter().getCount() == 25);
        // The second page request is logged with number and total both 20, matching the first page
        // of 20 that was shown.
        assertTrue(posted("/target/topic {\"group_id\":\"1\",\"number\":20,\"total\":20}"));
    }

    @Test
    public void aTargetAddedFromTheRowIsSetAndReadBack() throws Exception {
        startLoggedIn();
        TargetAddTargetActivity catalogue = openCatalogue();
        ListView rows = (ListView) catalogue.findViewById(R.id.lv_target_addtarget_list);
        // The row's own add button adds the target and starts the setting screen. started is that
        // screen's intent, used below to build it.
        rows.getChildAt(0).findViewById(R.id.btn_target_addtarget_add).performClick();
        Intent started = Screens.nextIntent();
        settle();
        assertEquals("已添加", text(rows.getChildAt(0), R.id.btn_target_addtarget_add));
        assertEquals("1人参与", text(rows.getChildAt(0), R.id.tv_target_addtarget_follow));
        // MainActivity.checkList is static and now holds the added target, whose id is 11 for the
        // first row.
        assertEquals("11", MainActivity.checkList.get(0).getTarget_id());

        TargetSettingActivity setting = Robolectric.buildActivity(TargetSettingActivity.class, started).setup().get();
        ((SeekBar) setting.findViewById(R.id.seekbar_target_setting)).setProgress(5);
        Screens.click(setting, R.id.linlayout_target_setting_alarm);
        started = Screens.nextIntent();
        TargetSettingAlarmActivity alarm = Robolectric.buildActivity(TargetSettingAlarmActivity.class, started).setup().get();
        Screens.click(alarm, R.id.cb_target_setting_alarm_isopen);
        // settle lets the reminder list lay out before its last row, which opens the time picker,
        // is clicked.
        settle();
        ListView times = (ListView) alarm.findViewById(R.id.lv_target_setting_alarm);
        // a time picked and then cancelled adds no reminder
        times.getChildAt(times.getChildCount() - 1).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        times.getChildAt(times.getChildCount() - 1).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 21:05 shows in the list and later reads back on the setting screen as the alarm text
        // 21:05 followed by two spaces.
        picker.updateTime(21, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(Screens.texts(alarm).contains("21:05"));
        // Finishing the alarm screen and returning its result hands the chosen time to the setting
        // screen before it is completed.
        alarm.finish();
        Screens.returnResult(setting, alarm, started);
        Screens.click(setting, R.id.btn_target_setting_complete);
        Wait.until(setting::isFinishing);
        assertEquals("设置成功", Screens.toast());

        // Resuming the main screen comes before opening my targets, where the newly set target
        // must appear.
        main.pause().resume();
        Screens.click(main.get(), R.id.layout_target_myself);
        TargetMyTargetActivity mine = Robolectric.buildActivity(TargetMyTargetActivity.class, Screens.nextIntent()).setup().get();
        ListView list = (ListView) mine.findViewById(R.id.lv_target_mytarget_list);
        Wait.until(() -> list.getAdapter().getCount() == 1);
        settle();
        assertTrue(Screens.texts(mine).contains("0/6杯"));
        shadowOf(list).performItemClick(0);
        TargetTargetDetailActivity detail = Robolectric.buildActivity(TargetTargetDetailActivity.class, Screens.nextIntent()).setup().get();
        // Entry 0 of the detail's overflow opens the setting screen again, where the saved amount
        // and reminder must read back.
        overflow(detail, 0);
        TargetSettingActivity again = Robolectric.buildActivity(TargetSettingActivity.class, Screens.nextIntent()).setup().get();
        // The text helper takes a View, so the window's decor view stands in as the root for the
        // search.
        assertEquals("6", text(again.getWindow().getDecorView(), R.id.tv_target_setting_amount));
        assertEquals("21:05  ", text(again.getWindow().getDecorView(), R.id.tv_target_setting_alarm));
    }

    @Test
    public void aTargetAddedFromItsDetailIsMarkedInTheCatalogue() throws Exception {
        startLoggedIn();
        TargetAddTargetActivity catalogue = openCatalogue();
        ListView rows = (ListView) catalogue.findViewById(R.id.lv_target_addtarget_list);
        // Clicking row 1 itself opens its detail screen, so this time the add happens there rather
        // than through the row's button.
        shadowOf(rows).performItemClick(1);
        Intent started = Screens.nextIntent();
        TargetAddTargetDetailActivity detail = Robolectric.buildActivity(TargetAddTargetDetailActivity.class, started).setup().get();
        Screens.click(detail, R.id.btn_target_add_target_detail);
        // The detail's add button starts the setting screen and is disabled right after.
        assertEquals(TargetSettingActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        assertFalse(detail.findViewById(R.id.btn_target_add_target_detail).isEnabled());
        detail.finish();
        Screens.returnResult(catalogue, detail, started);
        settle();
        // After the detail's result comes back, row 1 shows as added with one follower, and
        // checkList holds target 12.
        assertEquals("已添加", text(rows.getChildAt(1), R.id.btn_target_addtarget_add));
        assertEquals("1人参与", text(rows.getChildAt(1), R.id.tv_target_addtarget_follow));
        assertEquals("12", MainActivity.checkList.get(0).getTarget_id());

        // Opening the same target again shows the button still disabled and the follower count
        // still 1.
        shadowOf(rows).performItemClick(1);
        started = Screens.nextIntent();
        detail = Robolectric.buildActivity(TargetAddTargetDetailActivity.class, started).setup().get();
        assertFalse(detail.findViewById(R.id.btn_target_add_target_detail).isEnabled());
        detail.finish();
        Screens.returnResult(catalogue, detail, started);
        settle();
        assertEquals("1人参与", text(rows.getChildAt(1), R.id.tv_target_addtarget_follow));
    }

    @Test
    public void myTargetShowsItsFollowersAndIsDeleted() throws Exception {
        startLoggedIn();
        TargetAddTargetActivity catalogue = openCatalogue();
        ((ListView) catalogue.findViewById(R.id.lv_target_addtarget_list)).getChildAt(0)
                .findViewById(R.id.btn_target_addtarget_add).performClick();
        // The setting screen started by the add is taken off and not built, so the next nextIntent
        // sees the screen opened from the main tab.
        Screens.nextIntent();

        main.pause().resume();
        Screens.click(main.get(), R.id.layout_target_myself);
        ActivityController<TargetMyTargetActivity> mine = Robolectric.buildActivity(TargetMyTargetActivity.class, Screens.nextIntent()).setup();
        ListView list = (ListView) mine.get().findViewById(R.id.lv_target_mytarget_list);
        Wait.until(() -> list.getAdapter().getCount() == 1);
        settle();
        shadowOf(list).performItemClick(0);
        TargetTargetDetailActivity detail = Robolectric.buildActivity(TargetTargetDetailActivity.class, Screens.nextIntent()).setup().get();
        LinearLayout avatars = (LinearLayout) detail.findViewById(R.id.linlayout_master_list);
        // The detail screen shows a single avatar once its followers load.
        Wait.until(() -> avatars.getChildCount() == 1);
        Screens.click(detail, R.id.linlayout_master);
        TargetMasterActivity masters = Robolectric.buildActivity(TargetMasterActivity.class, Screens.nextIntent()).setup().get();
        ListView followers = ((PullToRefreshListView) masters.findViewById(R.id.lv_target_master_list)).getRefreshableView();
        Wait.until(() -> followers.getAdapter().getCount() == 1);
        settle();
        assertTrue(Screens.texts(masters).containsAll(List.of("1人正在坚持这个目标", "13800001111", "坚持0天")));
        masters.finish();

        // Entry 1 of the overflow leads to a popup whose btn_dialog_negative carries out the
        // delete.
        overflow(detail, 1);
        popup().findViewById(R.id.btn_dialog_negative).performClick();
        Wait.until(detail::isFinishing);
        assertEquals("目标已删除", Screens.toast());
        // The deletion has to show everywhere: checkList is empty, my targets is empty after a
        // resume, the first group's first target is no longer marked added, and the catalogue row
        // is back to 添加 with 0人参与.
        assertTrue(MainActivity.checkList.isEmpty());
        mine.pause().resume();
        Wait.until(() -> list.getAdapter().getCount() == 0);
        main.pause().resume();
        Wait.until(() -> ((TargetGroup) groups.getAdapter().getItem(0))
                .getTarget_list().get(0).getIs_added() == 0);
        catalogue = openCatalogue();
        View row = ((ListView) catalogue.findViewById(R.id.lv_target_addtarget_list)).getChildAt(0);
        assertEquals("添加", text(row, R.id.btn_target_addtarget_add));
        assertEquals("0人参与", text(row, R.id.tv_target_addtarget_follow));
    }

    @Test
    public void followersComeInPagesOfTwenty() throws Exception {
        startLoggedIn();
        // The first target of the first group in the server's data, which is target 11 that the
        // catalogue's first row adds.
        JsonObject water = server.data.getAsJsonArray("target_group_list").get(0).getAsJsonObject()
                .getAsJsonArray("target_list").get(0).getAsJsonObject();
        for (int i = 0; i < 25; i++) {
            Store.User follower = server.store.addUser();
            follower.nickname = "达人" + i;
            server.store.userTargets.add(new Store.UserTarget(follower.id, water));
        }
        // The followers screen is opened directly with target 11 and a follower count of 25,
        // without going through the detail screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TargetMasterActivity.class)
                .putExtra(TargetMasterActivity.TARGET_ID, "11").putExtra(TargetMasterActivity.TARGET_FOLLOW, 25);
        TargetMasterActivity masters = Robolectric.buildActivity(TargetMasterActivity.class, intent).setup().get();
        View pull = masters.findViewById(R.id.lv_target_master_list);
        ListView followers = ((PullToRefreshListView) pull).getRefreshableView();
        Wait.until(() -> followers.getAdapter().getCount() == 20);
        settle();
        pullUp(followers, pull);
        Wait.until(() -> followers.getAdapter().getCount() == 25);
        // As with topics, the second request carries number and total both 20 after a first page
        // of 20.
        assertTrue(posted("/target/master {\"target_id\":\"11\",\"number\":20,\"total\":20}"));
    }

    @Test
    public void aTopicIsCommentedRepliedToAndDeletedByItsAuthor() throws Exception {
        startLoggedIn();
        // 1001 is the registered user's id, as reportedBy in the report test shows, so this topic
        // is the user's own and may be deleted.
        server.store.addTopic("1", 1001, "喝水的好处");
        ActivityController<TargetTopicActivity> topics = openGroup(0);
        ListView list = (ListView) topics.get().findViewById(R.id.lv_topic);
        Wait.until(() -> list.getAdapter().getCount() == 1);
        settle();
        list.getChildAt(0).findViewById(R.id.layout_lv_topic_list).performClick();
        TopicReplyActivity topic = Robolectric.buildActivity(TopicReplyActivity.class, Screens.nextIntent()).setup().get();
        ListView rows = (ListView) topic.findViewById(R.id.lv_topic_reply);
        // The reply list gets an adapter only once the topic has loaded, so nothing is typed
        // before then.
        Wait.until(() -> rows.getAdapter() != null);
        Screens.type(topic, R.id.et_topic_reply_msg, "每天八杯");
        Screens.click(topic, R.id.btn_topic_reply);
        // One reply gives two rows and 再来一条 gives three, while 同意, a reply to row 1, adds no row
        // of its own.
        Wait.until(() -> rows.getAdapter().getCount() == 2);
        settle();
        assertTrue(Screens.texts(topic).containsAll(List.of("刚刚·1个回复", "1楼", "每天八杯")));

        // Tapping row 1's reply text makes the next message answer that reply instead of the
        // topic.
        rows.getChildAt(1).findViewById(R.id.tv_topic_reply).performClick();
        Screens.type(topic, R.id.et_topic_reply_msg, "同意");
        Screens.click(topic, R.id.btn_topic_reply);
        Wait.until(() -> Screens.texts(topic).contains("同意"));
        Screens.type(topic, R.id.et_topic_reply_msg, "再来一条");
        Screens.click(topic, R.id.btn_topic_reply);
        Wait.until(() -> rows.getAdapter().getCount() == 3);
        settle();
        assertTrue(Screens.texts(topic).containsAll(List.of("同意", "2楼", "再来一条")));

        shadowOf(topic).clickMenuItem(R.id.action_topic_overflow);
        // For the topic's author, the overflow entry is 删除话题. Tapping it and then the dialog's
        // button deletes the topic, and the list is empty after a resume.
        assertEquals("删除话题", text(popup(), R.id.tv_popup_textview));
        popup().findViewById(R.id.tv_popup_textview).performClick();
        popup().findViewById(R.id.btn_dialog_negative).performClick();
        Wait.until(topic::isFinishing);
        topics.pause().resume();
        Wait.until(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void anotherUsersTopicIsReportedNotDeleted() throws Exception {
        startLoggedIn();
        Store.User other = server.store.addUser();
        other.nickname = "小红";
        Store.Topic theirs = server.store.addTopic("1", other.id, "早餐吃什么");
        ListView list = (ListView) openGroup(0).get().findViewById(R.id.lv_topic);
        Wait.until(() -> list.getAdapter().getCount() == 1);
        settle();
        list.getChildAt(0).findViewById(R.id.layout_lv_topic_list).performClick();
        TopicReplyActivity topic = Robolectric.buildActivity(TopicReplyActivity.class, Screens.nextIntent()).setup().get();
        shadowOf(topic).clickMenuItem(R.id.action_topic_overflow);
        assertEquals("举报话题", text(popup(), R.id.tv_popup_textview));
        popup().findViewById(R.id.tv_popup_textview).performClick();
        Wait.until(() -> "举报成功，我们会尽快处理".equals(Screens.toast()));
        // The report is stored on the topic under the reporter's id 1001, and no delete request is
        // sent.
        assertEquals(List.of(1001), theirs.reportedBy);
        assertFalse(posted("/target/deleteTopic"));
    }

    /** Registers a new user through the guide and shows the plan tab of the main screen. */
    private void startLoggedIn() throws Exception {
        Users.registerOnGuide("13800001111", Users.PASSWORD);
        main = Robolectric.buildActivity(MainActivity.class, Screens.nextIntent()).setup();
        ((LinearLayout) main.get().findViewById(R.id.linlayout_tab)).getChildAt(1).performClick();
        groups = (ListView) main.get().findViewById(R.id.lv_target_topic);
        // Waits for the three groups from the server data, then settle lays out their rows.
        Wait.until(() -> groups.getAdapter().getCount() == 3);
        settle();
    }

    private ActivityController<TargetTopicActivity> openGroup(int position) {
        // Waits for the three groups again in case the list is still loading, then opens the
        // topics screen of the chosen group.
        Wait.until(() -> groups.getAdapter().getCount() == 3);
        shadowOf(groups).performItemClick(position);
        return Robolectric.buildActivity(TargetTopicActivity.class, Screens.nextIntent()).setup();
    }

    /** The first group's add button: the catalogue of targets, laid out. */
    private TargetAddTargetActivity openCatalogue() {
        Screens.click(openGroup(0).get(), R.id.iv_target_add);
        TargetAddTargetActivity catalogue = Robolectric.buildActivity(TargetAddTargetActivity.class, Screens.nextIntent()).setup().get();
        settle();
        return catalogue;
    }

    /** Picks an entry of the target detail's overflow menu. */
    private static void overflow(Activity detail, int position) {
        shadowOf(detail).clickMenuItem(R.id.targetdetail_overflow);
        // settle lets the popup's list lay out before performItemClick picks an entry from it.
        ListView entries = (ListView) popup().findViewById(R.id.lv_pop_list);
        settle();
        shadowOf(entries).performItemClick(position);
    }

    private static View popup() {
        // The content of the latest popup window Robolectric has recorded, so the popup must be
        // opened before this is called.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private boolean posted(String request) {
        for (String line : server.log()) {
            // Matches by prefix. A bare path finds any request to it, while a path with a JSON
            // body must match up to the end of that body.
            if (line.startsWith("POST " + request)) {
                return true;
            }
        }
        return false;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lets the views lay out and the delayed posts run. */
    private static void settle() {
        // 1100 ms of idle main-looper time lets posts delayed by up to that long run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** A finger's tap on a view. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and the point (5, 5) inside the view, with the up event
        // 50 ms after the down.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
    }

    /** Scrolls a list to its end and pulls the refresh view up from there. */
    private static void pullUp(ListView list, View refresh) {
        // Selecting the last row puts the list at its bottom before the drag starts.
        list.setSelection(list.getAdapter().getCount() - 1);
        settle();
        long now = SystemClock.uptimeMillis();
        // The drag starts 10 px above the refresh view's bottom and moves up by 100 px and then
        // 400 px in total, over 150 ms.
        float y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, y - 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, y - 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 10, y - 400, 0));
        settle();
    }
}
