/*
 * Exercises the user's own feed screen end to end. Records are created on the test server through
 * the app's own request classes, and the list is opened from the Me tab and driven by simulated
 * finger drags. The first test walks through a page of 20 entries, a full-screen photo, load more,
 * pull to refresh and a delete. The second shows a relative's entry without a delete control, and
 * a delete the server refuses. Each test gets a fresh temporary JPEG before it that is removed
 * after it, and now fixes the reference time once per test instance.
 */
package com.briverix.xiaozui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.Users;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.feed.FeedHistory;
import com.briverix.xiaozui.service.init.Ingredient;
import com.briverix.xiaozui.service.meal.ActionMealRecord;
import com.briverix.xiaozui.service.meal.IngredientName;
import com.briverix.xiaozui.service.meal.ModelOutMealRecord;
import com.briverix.xiaozui.service.schedule.ActionScheduleCheck;
import com.briverix.xiaozui.service.schedule.ModelOutScheduleCheck;
import com.briverix.xiaozui.service.target.ActionTargetPublish;
import com.briverix.xiaozui.service.target.ModelOutTargetPublish;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.Store;

/**
 * Job 21: the user's own feed (FeedActivity from the Me tab). His meal records are made through the
 * app's own meal/record call (their screen is from another version), his checks through schedule/check.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTest extends ServerTest {

    /**
     * The meal photo, written anew for each test.
     */
    private File photo;
    /**
     * Seconds since the epoch, taken once so that meal times and the expected last_feed_time
     * agree.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void writePhoto() throws Exception {
        // Dropping earlier loaded pictures means the popup below has to load this test's own
        // image.
        Users.forgetLoadedPictures();
        photo = File.createTempFile("meal", ".jpg");
        // A 60 by 60 green JPEG; the full-screen picture is recognised by this width of 60.
        Files.write(photo.toPath(), Users.jpeg(60, 60, java.awt.Color.GREEN));
    }

    @After
    public void deletePhoto() {
        photo.delete();
    }

    /** Sends a request of the app's own and waits for its reply. */
    private static PostParam send(java.util.function.Function<Handler, com.briverix.xiaozui.service.common.PostAction> action) {
        // A one-slot array lets the anonymous handler hand the message back to this method.
        final Message[] reply = new Message[1];
        action.apply(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because the looper recycles the message once handleMessage returns.
                reply[0] = Message.obtain(msg);
            }
        }).startAction();
        Wait.until(() -> reply[0] != null);
        // The reply's payload is the PostParam stored under msg_data.
        return (PostParam) reply[0].getData().getSerializable("msg_data");
    }

    /** A lunch at the office, minutesAgo, with rice and a hand-written ingredient. */
    private void meal(String description, int minutesAgo) {
        ModelOutMealRecord meal = new ModelOutMealRecord("2", description, photo.getPath(), "3");
        ArrayList<Ingredient> ingredients = new ArrayList<Ingredient>();
        // Ingredient "1" from the list plus one written by hand.
        ingredients.add(new Ingredient("1", null));
        meal.setIngredient_list(ingredients);
        ArrayList<IngredientName> own = new ArrayList<IngredientName>();
        own.add(new IngredientName("香菜"));
        meal.setIngredient_user(own);
        // ctime is in seconds; for example, minutesAgo 300 gives now - 18000.
        meal.setCtime(String.valueOf(now - 60 * minutesAgo));
        send(h -> new ActionMealRecord(1, h, meal));
    }

    private static FeedActivity openMyFeed(MainActivity main) {
        Users.meTab(main);
        main.findViewById(R.id.layout_friend_my_dynamic).performClick();
        return Screens.next(FeedActivity.class);
    }

    private static FeedHistory entry(ListView list, int index) {
        // index counts entries only, and the list's header rows come first in the adapter.
        return (FeedHistory) list.getAdapter().getItem(list.getHeaderViewsCount() + index);
    }

    /** The row of the index-th entry, scrolled into view. */
    private static View row(ListView list, int index) {
        int position = list.getHeaderViewsCount() + index;
        // Scrolling lays the row out; once it is the first visible position, it is child 0.
        list.setSelection(position);
        Wait.until(() -> list.getFirstVisiblePosition() == position);
        return list.getChildAt(0);
    }

    /** A finger drawn over the list from fromY to toY. */
    private static void drag(View list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten equal moves 50 ms apart; for example, 400 to 50 moves 35 pixels a step.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, toY, 0));
        // Lets two seconds of queued main-looper work run after the lift.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void myFeedListsRefreshesLoadsMoreShowsAPhotoAndDeletes() throws Exception {
        MainActivity main = Users.register("13800003333", Users.PASSWORD);
        // 21 meals run from meal 0 at 300 minutes ago to meal 20 at 100 minutes ago, one more than
        // fits with the check on the first page.
        for (int i = 0; i < 21; i++) {
            meal("meal " + i, 300 - 10 * i);
        }
        send(h -> new ActionTargetPublish(1, h, new ModelOutTargetPublish("11", 0)));
        // One check a minute ago on target 11, making it the newest record.
        send(h -> new ActionScheduleCheck(1, h, new ModelOutScheduleCheck("11", String.valueOf(now - 60), 2)));

        FeedActivity feed = openMyFeed(main);
        ListView list = (ListView) feed.findViewById(R.id.lv_dynamic_roll);
        // The first page holds 20 of the 22 records, newest first.
        Wait.until(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 20);
        // The header counts cover all records, not just the loaded page.
        Wait.until(() -> "21".equals(text(feed.getWindow().getDecorView(), R.id.tv_feed_head_meal)));
        assertEquals("1", text(feed.getWindow().getDecorView(), R.id.tv_feed_head_check));
        assertEquals("1", text(feed.getWindow().getDecorView(), R.id.tv_feed_head_day));
        // Entry 0 is the check (type "1"). Meals follow newest first, so entry 19 is meal 2, and
        // meals 1 and 0 are left for the next page.
        assertEquals("1", entry(list, 0).getType());
        assertEquals("meal 20", entry(list, 1).getFeed_detail().getDescription());
        assertEquals("meal 2", entry(list, 19).getFeed_detail().getDescription());

        // the meal's photo opens full screen
        row(list, 1).findViewById(R.id.iv_feed_meal_photo).performClick();
        // The photo opens in a PopupWindow, found through Robolectric's record of the latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ImageView picture = (ImageView) popup.getContentView().findViewById(R.id.iv_popimage_original);
        // The picture loads asynchronously, and a width of 60 tells it apart from any placeholder.
        Wait.until(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 60);
        assertTrue(popup.isShowing());
        picture.performClick();

        // load more: the two oldest come after the last shown
        for (int i = 0; i < 30 && list.getAdapter().getCount() - list.getHeaderViewsCount() == 20; i++) {
            drag(list, 400, 50);
        }
        // The request names the ctime of the last shown entry, meal 2: now - 60 * (300 - 10 * 20)
        // = now - 60 * 280.
        assertEquals(22, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertEquals("meal 0", entry(list, 21).getFeed_detail().getDescription());
        assertTrue(server.log().toString().contains("\"last_feed_time\":\"" + (now - 60 * 280) + "\""));

        // pull to refresh: a new meal comes first
        meal("meal 21", 0);
        // The list is scrolled back to the top so that a downward drag pulls the refresh.
        list.setSelection(0);
        Wait.until(() -> list.getFirstVisiblePosition() == 0);
        drag(list, 50, 700);
        Wait.until(() -> "meal 21".equals(entry(list, 0).getFeed_detail().getDescription()));
        Wait.until(() -> "22".equals(text(feed.getWindow().getDecorView(), R.id.tv_feed_head_meal)));

        // delete one's own entry
        FeedHistory newest = entry(list, 0);
        row(list, 0).findViewById(R.id.tv_feed_meal_delete).performClick();
        // In this confirm popup, the button with the negative id is the one that carries out the
        // delete.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_dialog_negative).performClick();
        Wait.until(() -> "删除成功".equals(Screens.toast()));
        // With the new meal gone, the check is first again and meal 20 second.
        assertEquals("meal 20", entry(list, 1).getFeed_detail().getDescription());
        // Feed ids count from 1 while the store's list counts from 0, hence the - 1.
        assertTrue(server.store.feeds.get(Integer.parseInt(newest.getFeed_id()) - 1).deleted);
    }

    @Test
    public void aRelativesEntryHasNoDeleteAndAGoneEntryStays() throws Exception {
        MainActivity main = Users.register("13800001212", Users.PASSWORD);
        // My meal, half an hour ago; as the first stored feed it sits at index 0.
        meal("mine", 30);
        Store.User mother = server.store.addUser();
        mother.nickname = "妈妈";
        server.store.relatives.put(1001, new java.util.HashMap<Integer, Store.Relative>());
        server.store.relatives.get(1001).put(mother.id, new Store.Relative());
        // Copied so that the two feeds do not share one JSON object. Posted a minute ago, the
        // mother's entry is newer than mine.
        com.google.gson.JsonObject detail = server.store.feeds.get(0).detail.deepCopy();
        server.store.addFeed(mother.id, "2", now - 60, detail);

        FeedActivity feed = openMyFeed(main);
        ListView list = (ListView) feed.findViewById(R.id.lv_dynamic_roll);
        Wait.until(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        // The newest entry comes first, and as someone else's it shows no delete control.
        assertEquals("妈妈", entry(list, 0).getAuthor_name());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_feed_meal_delete).getVisibility());

        server.store.feeds.get(0).deleted = true; // gone meanwhile (another device)
        // The delete of my own entry is now refused by the server, and the list must keep both
        // entries.
        row(list, 1).findViewById(R.id.tv_feed_meal_delete).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_dialog_negative).performClick();
        Wait.until(() -> "删除失败，请稍后再试".equals(Screens.toast()));
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
    }
}
