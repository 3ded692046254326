// Part of the server stand-in (StandIn.java): the main screen's home and statistics tabs.
// - recommend/index: the hot topics, i.e. the three live topics with the most replies (newer first
//   among equals), as "topic" cards, then a "common" card of this stand-in's own page /page/week
//   (the user's last seven days, plain HTML).
// - account/homepage: the user's own feed entries grouped per calendar day, newest day first, PAGE_DAYS
//   days a page; with last_feed_time, the days before that entry's day. In a day each target shows
//   once, as of its latest check: finished = the amount checked that day, inisit_day = the days with a
//   check of it up to that day. Each meal record shows as it is.
//   statistics, a rule of this stand-in: score = today's progress of the user's targets (the amount
//   checked today / his amount, at most 1; a target without an amount is done with one check),
//   averaged, x 100, rounded down; 0 without targets. percent = the share of the other users whose
//   score is lower, x 100, rounded down; 0 when there are no others.
// - statistics/index (GET, the user of the session cookie): a plain HTML page of that state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Home {

    static final int PAGE_DAYS = 5;
    static final String WEEK_PAGE = "http://api.app.example/page/week";

    static void register(final StandIn server) {
        final Store store = server.store;
        server.api("/recommend/index", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                call.user();
                JsonArray list = new JsonArray();
                for (Store.Topic topic : hotTopics(store)) {
                    JsonObject group = group(server, topic.groupId);
                    Store.User author = store.users.get(topic.authorId);
                    list.add(card(topic.title, group == null ? "" : group.get("title").getAsString(),
                            (author == null ? "" : author.nickname) + " · " + topic.replyNumber + " 条回复",
                            group == null ? "" : group.get("icon").getAsString(), "", "topic", "", String.valueOf(topic.id)));
                }
                list.add(card("本周小结", "最近7天", "这7天的打卡和饮食记录", "",
                        "http://api.app.example/res/recommend/week.png", "common", WEEK_PAGE, ""));
                JsonObject body = new JsonObject();
                body.add("recommend_list", list);
                return body;
            }
        });
        server.api("/account/homepage", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                String last = call.str("last_feed_time");
                LocalDate before = last == null || last.isEmpty() ? null : Store.day(Long.parseLong(last));
                JsonArray feedList = new JsonArray();
                for (Map.Entry<LocalDate, List<Store.Feed>> day : days(store, user.id).entrySet()) {
                    if ((before == null || day.getKey().isBefore(before)) && feedList.size() < PAGE_DAYS) {
                        feedList.add(dayJson(store, user.id, day.getKey(), day.getValue()));
                    }
                }
                JsonObject statistics = new JsonObject();
                statistics.addProperty("score", score(store, user));
                statistics.addProperty("percent", percent(store, user));
                JsonObject body = new JsonObject();
                body.add("statistics", statistics);
                body.add("feed_list", feedList);
                return body;
            }
        });
        server.page("/statistics/index", new StandIn.Page() {
            @Override
            public StandIn.Reply render(Call call) {
                Store.User user = store.users.get(call.session.userId);
                return StandIn.Reply.html(user == null ? page("统计", "<p>请先登录</p>") : statisticsPage(store, user));
            }
        });
        server.page("/page/week", new StandIn.Page() {
            @Override
            public StandIn.Reply render(Call call) {
                Store.User user = store.users.get(call.session.userId);
                return StandIn.Reply.html(user == null ? page("本周小结", "<p>请先登录</p>") : weekPage(store, user));
            }
        });
    }

    private static JsonObject card(String title, String tip, String content, String icon, String picture,
            String type, String linkUrl, String linkId) {
        JsonObject card = new JsonObject();
        card.addProperty("title", title);
        card.addProperty("tip", tip);
        card.addProperty("content", content);
        card.addProperty("icon", icon);
        card.addProperty("picture", picture);
        card.addProperty("type", type);
        card.addProperty("link_url", linkUrl);
        card.addProperty("link_id", linkId);
        return card;
    }

    /** The three live topics with the most replies, newer first among equals. */
    static List<Store.Topic> hotTopics(Store store) {
        List<Store.Topic> topics = new ArrayList<Store.Topic>();
        synchronized (store) {
            for (Store.Topic topic : store.topics) {
                if (!topic.deleted) {
                    topics.add(topic);
                }
            }
        }
        Collections.sort(topics, new Comparator<Store.Topic>() {
            @Override
            public int compare(Store.Topic a, Store.Topic b) {
                return a.replyNumber != b.replyNumber ? b.replyNumber - a.replyNumber : b.id - a.id;
            }
        });
        return topics.subList(0, Math.min(3, topics.size()));
    }

    private static JsonObject group(StandIn server, String groupId) {
        for (com.google.gson.JsonElement group : server.data.getAsJsonArray("target_group_list")) {
            if (group.getAsJsonObject().get("target_group_id").getAsString().equals(groupId)) {
                return group.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user's live feed entries per day, newest day first, newest entry first. */
    static TreeMap<LocalDate, List<Store.Feed>> days(Store store, int userId) {
        TreeMap<LocalDate, List<Store.Feed>> days = new TreeMap<LocalDate, List<Store.Feed>>(Collections.reverseOrder());
        synchronized (store) {
            for (Store.Feed feed : store.feeds) {
                if (feed.authorId == userId && !feed.deleted) {
                    LocalDate day = Store.day(feed.time);
                    if (!days.containsKey(day)) {
                        days.put(day, new ArrayList<Store.Feed>());
                    }
                    days.get(day).add(feed);
                }
            }
        }
        for (List<Store.Feed> feeds : days.values()) {
            Collections.sort(feeds, new Comparator<Store.Feed>() {
                @Override
                public int compare(Store.Feed a, Store.Feed b) {
                    return a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id;
                }
            });
        }
        return days;
    }

    /** One day of the home list: each target once (its latest check, that day's progress), each meal. */
    private static JsonArray dayJson(Store store, int userId, LocalDate day, List<Store.Feed> feeds) {
        JsonArray list = new JsonArray();
        List<String> targets = new ArrayList<String>();
        for (Store.Feed feed : feeds) {
            JsonObject json = store.feedJson(feed, userId);
            if ("1".equals(feed.type)) {
                String targetId = feed.detail.get("target_id").getAsString();
                if (targets.contains(targetId)) {
                    continue;
                }
                targets.add(targetId);
                TreeMap<LocalDate, Integer> checks = store.checksByDay(userId, targetId);
                JsonObject detail = feed.detail.deepCopy();
                detail.addProperty("finished", checks.get(day));
                detail.addProperty("inisit_day", checks.headMap(day, true).size());
                json.add("feed_detail", detail);
            }
            list.add(json);
        }
        return list;
    }

    /** See the top of the file. */
    static int score(Store store, Store.User user) {
        LocalDate today = Store.day(StandIn.now());
        int targets = 0;
        double sum = 0;
        synchronized (store) {
            for (Store.UserTarget target : store.userTargets) {
                if (target.userId == user.id) {
                    Integer done = store.checksByDay(user.id, target.id()).get(today);
                    int goal = target.target.get("upper_limit").getAsInt() == 0 ? 1 : Math.max(1, target.amount);
                    sum += Math.min(1.0, (done == null ? 0 : done) / (double) goal);
                    targets++;
                }
            }
        }
        return targets == 0 ? 0 : (int) (100 * sum / targets);
    }

    static int percent(Store store, Store.User user) {
        List<Store.User> users;
        synchronized (store) {
            users = new ArrayList<Store.User>(store.users.values());
        }
        int score = score(store, user);
        int others = 0;
        int lower = 0;
        for (Store.User other : users) {
            if (other != user) {
                others++;
                if (score(store, other) < score) {
                    lower++;
                }
            }
        }
        return others == 0 ? 0 : 100 * lower / others;
    }

    /** The checks and the meal records of the user in the last seven days (today included). */
    private static int[] weekCounts(Store store, Store.User user) {
        int[] counts = new int[2];
        LocalDate from = Store.day(StandIn.now()).minusDays(6);
        synchronized (store) {
            for (Store.Feed feed : store.feeds) {
                if (feed.authorId == user.id && !feed.deleted && !Store.day(feed.time).isBefore(from)) {
                    counts["1".equals(feed.type) ? 0 : 1]++;
                }
            }
        }
        return counts;
    }

    private static String statisticsPage(Store store, Store.User user) {
        JsonObject statistic = store.statistic(user);
        StringBuilder html = new StringBuilder();
        html.append("<h2>").append(escape(user.nickname)).append("</h2>");
        html.append("<p>健康得分 ").append(score(store, user)).append("，超过了 ").append(percent(store, user))
                .append("% 的用户</p>");
        html.append("<p>使用 ").append(statistic.get("lifetime").getAsString()).append(" 天，打卡 ")
                .append(statistic.get("check_count").getAsString()).append(" 次，饮食记录 ")
                .append(statistic.get("meal_count").getAsString()).append(" 次</p>");
        html.append("<table><tr><th>目标</th><th>今天</th><th>坚持</th><th>达标</th></tr>");
        List<Store.UserTarget> targets = new ArrayList<Store.UserTarget>();
        synchronized (store) {
            for (Store.UserTarget target : store.userTargets) {
                if (target.userId == user.id) {
                    targets.add(target);
                }
            }
        }
        for (Store.UserTarget target : targets) {
            JsonObject json = Targets.targetJson(store, target);
            html.append("<tr><td>").append(escape(json.get("target_name").getAsString())).append("</td><td>")
                    .append(json.get("finished").getAsInt()).append('/').append(json.get("amount").getAsInt())
                    .append(' ').append(escape(json.get("target_unit").getAsString())).append("</td><td>")
                    .append(json.get("insist_days").getAsInt()).append(" 天</td><td>")
                    .append(json.get("reach_count").getAsInt()).append(" 天</td></tr>");
        }
        html.append("</table>");
        return page("统计", html.toString() + weekTable(store, user));
    }

    private static String weekPage(Store store, Store.User user) {
        int[] week = weekCounts(store, user);
        return page("本周小结", "<p>" + escape(user.nickname) + "，最近7天打卡 " + week[0] + " 次，饮食记录 "
                + week[1] + " 次</p>" + weekTable(store, user));
    }

    /** The last seven days, newest first: what the user checked and ate each day. */
    private static String weekTable(Store store, Store.User user) {
        TreeMap<LocalDate, List<Store.Feed>> days = days(store, user.id);
        StringBuilder html = new StringBuilder("<table><tr><th>日期</th><th>打卡</th><th>饮食</th></tr>");
        LocalDate today = Store.day(StandIn.now());
        for (int i = 0; i < 7; i++) {
            LocalDate day = today.minusDays(i);
            Map<String, Integer> checks = new LinkedHashMap<String, Integer>();
            List<String> meals = new ArrayList<String>();
            List<Store.Feed> feeds = days.get(day);
            for (Store.Feed feed : feeds == null ? new ArrayList<Store.Feed>() : feeds) {
                String title = feed.detail.has("title") ? feed.detail.get("title").getAsString() : "";
                if ("1".equals(feed.type)) {
                    Integer sum = checks.get(title);
                    checks.put(title, (sum == null ? 0 : sum) + feed.detail.get("amount").getAsInt());
                } else {
                    meals.add(title);
                }
            }
            StringBuilder checked = new StringBuilder();
            for (Map.Entry<String, Integer> check : checks.entrySet()) {
                checked.append(checked.length() == 0 ? "" : "，").append(escape(check.getKey())).append(' ').append(check.getValue());
            }
            StringBuilder eaten = new StringBuilder();
            for (String meal : meals) {
                eaten.append(eaten.length() == 0 ? "" : "，").append(escape(meal));
            }
            html.append("<tr><td>").append(day).append("</td><td>").append(checked).append("</td><td>").append(eaten)
                    .append("</td></tr>");
        }
        return html.append("</table>").toString();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
