/*
 * Exercises the main screen after a user registers through Users: the tab pager, the home list
 * with its score head, its paging and recommendation cards, and the statistics web page. Targets
 * and checks are made with the app's own service actions (publish, check, send), so the server
 * stores real data before the home reloads. Rows are read through the list adapter. Finger drags
 * go through the decor view, and the main looper is run until the views settle, which the checks
 * on pager position and pull state need.
 */
package com.briverix.xiaozui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briverix.util.request.PostRequest;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.Users;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.common.CommonWebViewActivity;
import com.briverix.xiaozui.feed.FeedHomePageAdapter;
import com.briverix.xiaozui.service.common.PostAction;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.schedule.ActionScheduleCheck;
import com.briverix.xiaozui.service.schedule.ModelOutScheduleCheck;
import com.briverix.xiaozui.service.target.ActionTargetPublish;
import com.briverix.xiaozui.service.target.ModelOutTargetPublish;
import com.briverix.xiaozui.target.TopicReplyActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.google.gson.JsonParser;

import standin.Store;

/** The main screen (jobs 8 to 11), from the program's start with a user registered on the guide. */
public class MainScreenTest extends ServerTest {

    /**
     * A day in seconds, because check times are sent as seconds (currentTimeMillis / 1000).
     */
    private static final long DAY = 24 * 3600;

    @Test
    public void tabsSwitchByTapAndBySwipe() throws Exception {
        MainActivity main = Users.register("13800001111", Users.PASSWORD);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_tab);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.linlayout_tab);
        List<Class<?>> expected = Arrays.<Class<?>>asList(HomepageFragment.class, TargetFragment.class,
                StatisticsFragment.class, MeFragment.class);
        // Each tap goes to a tab other than the current one and the last ends on tab 0, so the
        // drags below start from the home tab.
        for (int tab : new int[] {2, 3, 1, 0}) {
            tabs.getChildAt(tab).performClick();
            assertShows(pager, tabs, expected, tab);
        }
        // A drag to the left by 80% of the width moves one page forward and a drag to the right
        // moves one back: 0 to 1, then 2, then back to 1.
        drag(main, pager, -0.8f * pager.getWidth(), 0);
        assertShows(pager, tabs, expected, 1);
        drag(main, pager, -0.8f * pager.getWidth(), 0);
        assertShows(pager, tabs, expected, 2);
        drag(main, pager, 0.8f * pager.getWidth(), 0);
        assertShows(pager, tabs, expected, 1);
    }

    @Test
    public void homeShowsTheUsersDaysNewestFirstWithTheScore() throws Exception {
        MainActivity main = Users.register("13800001111", Users.PASSWORD);
        ListView list = home(main);
        server.store.addUser(); // another user, who has done nothing today
        publish("11"); // 每天喝八杯水: 8 杯
        publish("12"); // 每天吃水果: 2 份
        long now = System.currentTimeMillis() / 1000;
        // Yesterday 3 of 8 cups; today 4 of 8 cups and 2 of 2 servings, so the home should list
        // two days.
        check("11", now - DAY, 3);
        check("11", now, 4);
        check("12", now, 2);
        drag(main, list, 0, 300); // pull to refresh
        // Two rows, today and yesterday; the weekly summary card is part of today's row here, not
        // a row of its own.
        Wait.until(() -> rows(list).size() == 2);
        assertEquals("75", text(main, R.id.tv_homepage_head_score));
        assertEquals("100", text(main, R.id.tv_homepage_head_percent));
        assertEquals(R.drawable.view_score_highter, drawable(main, R.id.iv_homepage_head_score_level));
        assertEquals(R.drawable.view_score_full, drawable(main, R.id.iv_homepage_head_percent_level));
        assertEquals(Arrays.asList("今天", "每天吃水果", "2", "份", "目标2份", "每天喝八杯水", "4", "杯", "目标8杯",
                "本周小结", "最近7天", "这7天的打卡和饮食记录"), rows(list).get(0));
        // Yesterday's row holds only target 11, the only target checked that day.
        assertEquals(Arrays.asList("昨天 ", "每天喝八杯水", "3", "杯", "目标8杯"), rows(list).get(1));

        // after a check the check popup refreshes the home tab through MainActivity
        check("11", now, 4);
        // A second check of 4 brings target 11 to its goal of 8; once refreshData has reloaded,
        // the score reads 100 and target 11 comes before target 12 in today's row.
        main.refreshData();
        Wait.until(() -> "100".equals(text(main, R.id.tv_homepage_head_score)));
        assertEquals(Arrays.asList("今天", "每天喝八杯水", "8", "杯", "目标8杯", "每天吃水果", "2", "份", "目标2份",
                "本周小结", "最近7天", "这7天的打卡和饮食记录"), rows(list).get(0));
    }

    @Test
    public void loadMoreSendsTheLastFeedTimeAndAppendsTheOlderDays() throws Exception {
        MainActivity main = Users.register("13800001111", Users.PASSWORD);
        ListView list = home(main);
        publish("13"); // 按时吃早餐, without an amount: the home shows the days kept up
        long now = System.currentTimeMillis() / 1000;
        // One check a day for seven days, oldest first, so today's count of days kept is 7.
        for (int day = 6; day >= 0; day--) {
            check("13", now - day * DAY, 1);
        }
        main.refreshFeed();
        // The first page holds five of the seven days.
        Wait.until(() -> rows(list).size() == 5);
        // Drags up at most ten times, stopping as soon as the list grows past five rows.
        for (int i = 0; i < 10 && rows(list).size() == 5; i++) {
            drag(main, list, 0, -300); // to the end of the list
        }
        Wait.until(() -> rows(list).size() == 7);
        // The load-more request carries the time of the oldest day shown: the five days run from
        // today to four days back, so the value is now − 4 × DAY.
        assertTrue(server.log().contains("POST /account/homepage {\"last_feed_time\":\"" + (now - 4 * DAY) + "\"}"));
        for (int row = 0; row < 7; row++) {
            // Row 0 is today with 7 days kept and row 6 is six days back with 1; the count sits
            // two texts after the target's name.
            assertEquals(String.valueOf(7 - row), rows(list).get(row).get(rows(list).get(row).indexOf("按时吃早餐") + 2));
        }
    }

    @Test
    public void theEmptyHomeShowsTheScoreAndTheCardsAndLoadsNoMore() throws Exception {
        MainActivity main = Users.register("13800001111", Users.PASSWORD);
        ListView list = home(main);
        // With nothing checked the head shows 0 and the list holds just the summary card, as a row
        // of its own.
        assertEquals("0", text(main, R.id.tv_homepage_head_score));
        assertEquals("0", text(main, R.id.tv_homepage_head_percent));
        assertEquals(Arrays.asList(Arrays.asList("本周小结", "最近7天", "这7天的打卡和饮食记录")), rows(list));
        drag(main, list, 0, -300); // load more: there is no day to page from
        drag(main, list, 0, 300); // pull to refresh
        // Request 1 came with the first load and the load-more drag sends none, so this pull is
        // request 2.
        refreshed(list, 2);
        assertEquals(1, rows(list).size());
        // No request may carry last_feed_time, since no day was ever shown to page from.
        for (String line : server.log()) {
            assertFalse(line, line.contains("last_feed_time"));
        }

        // a reply without feed_list is an empty home too
        server.api("/account/homepage", call -> JsonParser.parseString("{\"statistics\":{\"score\":0,\"percent\":0}}"));
        // This pull is request 3 and gets the replaced reply.
        drag(main, list, 0, 300);
        refreshed(list, 3);
        assertEquals(Arrays.asList(Arrays.asList("本周小结", "最近7天", "这7天的打卡和饮食记录")), rows(list));
    }

    @Test
    public void recommendationsOpenTheirTopicOrTheirPageWithTheSession() throws Exception {
        Store.User author = server.store.addUser();
        author.nickname = "小红";
        Store.Topic topic = server.store.addTopic("1", author.id, "早餐吃什么好");
        topic.replyNumber = 2;
        MainActivity main = Users.register("13800001111", Users.PASSWORD);
        ListView list = home(main);
        // A topic card opens the reply screen with the topic id as a string extra.
        card(list, "早餐吃什么好").performClick();
        Intent opened = Screens.nextIntent();
        assertEquals(TopicReplyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(topic.id), opened.getStringExtra("intentTopicID"));

        // The summary card opens the common web page, whose cookie for that address must equal the
        // session id the requests use.
        card(list, "本周小结").performClick();
        CommonWebViewActivity page = Screens.next(CommonWebViewActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webview_common)).getLastLoadedUrl();
        assertEquals("http://api.app.example/page/week", url);
        assertEquals(PostRequest.sessionId, CookieManager.getInstance().getCookie(url));
    }

    @Test
    public void theStatisticsTabShowsTheUsersPage() throws Exception {
        MainActivity main = Users.register("13800001111", Users.PASSWORD);
        // One publish and one check, so the page should name the target and a single check.
        publish("11");
        check("11", System.currentTimeMillis() / 1000, 3);
        ((ViewGroup) main.findViewById(R.id.linlayout_tab)).getChildAt(2).performClick();
        // Lets the tab switch settle before reading the address the statistics WebView loaded.
        frames(main.getWindow().getDecorView());
        String url = shadowOf((WebView) main.findViewById(R.id.web_statistics)).getLastLoadedUrl();
        assertEquals("http://api.app.example/statistics/index", url);
        // what the WebView gets with its cookie
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Fetches the page over HTTP with the cookie the app stored for it, to read the HTML the
        // statistics tab is served.
        connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        InputStream in = connection.getInputStream();
        String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        in.close();
        assertTrue(html.contains("13800001111") && html.contains("打卡 1 次") && html.contains("每天喝八杯水"));
    }

    private static void assertShows(ViewPager pager, ViewGroup tabs, List<Class<?>> expected, int tab) {
        // The pager's scroll must finish first, or getCurrentItem and the hints can still show the
        // old page.
        frames(pager.getRootView());
        assertEquals(tab, pager.getCurrentItem());
        for (int i = 0; i < expected.size(); i++) {
            // getItem gives the fragment at each page; only the current page's tab is selected and
            // only its fragment has the user-visible hint.
            Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(expected.get(i), fragment.getClass());
            assertEquals(i == tab, tabs.getChildAt(i).isSelected());
            assertEquals(i == tab, fragment.getUserVisibleHint());
        }
        Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // The shown fragment must also be attached to a window, not only chosen.
        assertTrue(shown.isVisible() && shown.getView().getWindowToken() != null);
    }

    // ---------------------------------------------------------------------------------------------
    // helpers

    /** The home tab's list, once its first page has come. */
    private static ListView home(MainActivity main) {
        // Waits until the list has at least one row below its header, that is, until the first
        // reply has been shown.
        ListView list = (ListView) main.findViewById(R.id.lv_homepage_roll);
        Wait.until(() -> list.getCount() > list.getHeaderViewsCount());
        return list;
    }

    /** The rows of a list below its header, as the texts each shows. */
    private static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<List<String>>();
        // Positions start after the header views because the adapter counts them; getView with no
        // view to reuse builds a fresh row, so rows scrolled off screen are read too.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            rows.add(Screens.texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** The recommendation card of that title in the shown list. */
    private static View card(ListView list, String title) {
        // Searches only the children on screen, as the card must be visible to be clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = find(list.getChildAt(i), title);
            if (found != null) {
                // Climbs from the title to the ancestor that sits directly in
                // linlayout_lv_homepage_item_middle, which is the view clicked as the card.
                while (((View) found.getParent()).getId() != R.id.linlayout_lv_homepage_item_middle) {
                    found = (View) found.getParent();
                }
                return found;
            }
        }
        throw new AssertionError("no card " + title);
    }

    private static View find(View view, String title) {
        // Depth-first: returns the first recommendation title with that text, or null if there is
        // none.
        if (view.getId() == R.id.tv_homepage_recommend_title && title.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int drawable(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Counts every homepage request in the server log, whatever its body.
     */
    private int homepageRequests() {
        int count = 0;
        for (String line : server.log()) {
            count += line.startsWith("POST /account/homepage") ? 1 : 0;
        }
        return count;
    }

    /**
     * Waits for the home's request number n to be answered and shown: the pull's indicator closes
     * (a pull while it still refreshes sends nothing).
     */
    private void refreshed(ListView list, int n) {
        // The exact count keeps an earlier or later request from passing the wait; a top padding
        // back at 0 means the pull indicator has closed.
        Wait.until(() -> homepageRequests() == n && list.getPaddingTop() == 0);
    }

    /** Adds a target of the catalogue with the app's own service class (target/publish). */
    private static void publish(String targetId) {
        send(new ActionTargetPublish(0, null, new ModelOutTargetPublish(targetId, 0)));
    }

    /** Checks a target at a time with the app's own service class, as the check popup does. */
    private static void check(String targetId, long time, int amount) {
        send(new ActionScheduleCheck(0, null, new ModelOutScheduleCheck(targetId, String.valueOf(time), amount)));
    }

    /** Runs an action of the app and waits for its reply, which must be a success. */
    private static void send(PostAction action) {
        // A one-element array lets the handler, which runs on the main looper, hand the reply back
        // to the waiting test.
        final PostParam[] reply = new PostParam[1];
        action.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only arg1 of 0 stores a reply; any other leaves it null, so the wait below does
                // not end on it.
                if (msg.arg1 == 0) {
                    reply[0] = (PostParam) msg.getData().getSerializable(PostAction.BUNDLE_KEY);
                }
            }
        });
        action.startAction();
        Wait.until(() -> reply[0] != null);
        // The reply's error head must be 0 for the action to count as a success.
        assertEquals(0, reply[0].getErrTypeHead());
    }

    /** Lets a second pass and draws the screen's frames, which end the pager's scroll. */
    private static void frames(View screen) {
        // Advances the main looper's clock by a second so delayed scroll steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Draws twice into an offscreen bitmap the size of the screen; drawing is what makes the
        // pager compute its scroll.
        for (int i = 0; i < 2; i++) {
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        Wait.until(() -> true);
    }

    /** A finger drag over view by (dx, dy), slow enough not to fling. */
    private static void drag(Activity activity, View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Starts half the drag before the view's centre, so the finger passes over the centre; dx
        // = −0.8 × width starts at 0.9 of the width and ends at 0.1.
        float x = at[0] + view.getWidth() / 2f - dx / 2;
        float y = at[1] + view.getHeight() / 2f - dy / 2;
        long down = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 300 ms apart keep the speed low, so the gesture is a drag rather than a fling.
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 300, MotionEvent.ACTION_MOVE,
                    x + dx * step / 10, y + dy * step / 10, 0));
        }
        // Lifts the finger at the end point, 3300 ms after the press.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 3300, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        Wait.until(() -> true);
    }
}
