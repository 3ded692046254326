// Part of the server stand-in (StandIn.java): the targets a user adds from the catalogue of
// stubs/data.json, their settings, and checks of them (schedule/check), which become feed entries
// of type "1". A target without an amount (upper_limit 0) counts one per check. For a target:
// finished = today's checked amount, insist_days = days with a check, reach_count = days whose
// checks reached the user's amount (one check when it has none). target/group hands out the
// catalogue with each target's follower count (users who added it) and whether the caller added it;
// target/master pages a target's followers, most days kept first.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each handler first resolves the caller through call.user() and finds catalogue entries in
 * server.data. Changes to store.userTargets are made while holding the store's lock. Check figures
 * are not stored as counters: checksByDay recomputes them from feed entries on every call. publish
 * and delete answer with the caller's refreshed check list. schedule/check first adds the feed
 * entry and then recomputes the days, so the finished, total and inisit_day values it writes into
 * that entry's detail include the new check. It replies with the statistic, the feed entry and the
 * user's level.
 */
public class Targets {

    static void register(final StandIn server) {
        final Store store = server.store;
        server.api("/target/publish", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                JsonObject target = catalogueTarget(server, call.str("target_id"));
                synchronized (store) {
                    if (store.userTarget(user.id, call.str("target_id")) != null) {
                        throw new ApiError(ApiError.TIP, "已经添加过这个目标", "0x060101");
                    }
                    Store.UserTarget added = new Store.UserTarget(user.id, target);
                    added.amount = target.get("default_value").getAsInt();
                    added.isRemind = call.num("is_remind", 0);
                    store.userTargets.add(added);
                }
                return checkList(store, user);
            }
        });
        server.api("/target/setting", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.UserTarget target = mine(store, call);
                synchronized (store) {
                    target.amount = call.num("amount", target.amount);
                    target.isRemind = call.num("is_remind", target.isRemind);
                    if (call.body.has("remind_time")) {
                        target.remindTime.clear();
                        for (JsonElement time : call.body.getAsJsonArray("remind_time")) {
                            target.remindTime.add(time.getAsInt());
                        }
                    }
                }
                return null;
            }
        });
        server.api("/target/delete", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.UserTarget target = mine(store, call);
                synchronized (store) {
                    store.userTargets.remove(target);
                }
                return checkList(store, call.user());
            }
        });
        server.api("/target/lists", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                JsonArray list = new JsonArray();
                synchronized (store) {
                    for (Store.UserTarget target : store.userTargets) {
                        if (target.userId == user.id) {
                            list.add(targetJson(store, target));
                        }
                    }
                }
                JsonObject body = new JsonObject();
                body.add("target_list", list);
                return body;
            }
        });
        server.api("/target/group", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                JsonArray groups = server.data.getAsJsonArray("target_group_list").deepCopy();
                for (JsonElement group : groups) {
                    for (JsonElement target : group.getAsJsonObject().getAsJsonArray("target_list")) {
                        String id = target.getAsJsonObject().get("target_id").getAsString();
                        target.getAsJsonObject().addProperty("follow", follow(store, id));
                        target.getAsJsonObject().addProperty("is_added", store.userTarget(user.id, id) == null ? 0 : 1);
                    }
                }
                JsonObject body = new JsonObject();
                body.add("target_group_list", groups);
                return body;
            }
        });
        server.api("/target/master", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                call.user();
                final String targetId = call.str("target_id");
                catalogueTarget(server, targetId);
                List<Store.UserTarget> followers = new ArrayList<Store.UserTarget>();
                final Map<Store.UserTarget, Integer> days = new HashMap<Store.UserTarget, Integer>();
                synchronized (store) {
                    for (Store.UserTarget target : store.userTargets) {
                        if (target.id().equals(targetId)) {
                            followers.add(target);
                            days.put(target, store.checksByDay(target.userId, targetId).size());
                        }
                    }
                }
                Collections.sort(followers, new Comparator<Store.UserTarget>() {
                    @Override
                    public int compare(Store.UserTarget a, Store.UserTarget b) {
                        return days.get(b) - days.get(a);
                    }
                });
                JsonArray list = new JsonArray();
                int from = Math.max(0, call.num("total", 0));
                for (int i = from; i < Math.min(followers.size(), from + call.num("number", 20)); i++) {
                    Store.User follower = store.users.get(followers.get(i).userId);
                    JsonObject master = new JsonObject();
                    master.addProperty("author_name", follower.nickname);
                    master.addProperty("author_avatar", follower.avatar);
                    master.addProperty("insist_days", String.valueOf(days.get(followers.get(i))));
                    list.add(master);
                }
                JsonObject body = new JsonObject();
                body.add("master_list", list);
                return body;
            }
        });
        server.api("/schedule/check", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                Store.UserTarget target = store.userTarget(user.id, call.str("template_id"));
                if (target == null) {
                    throw new ApiError(ApiError.TIP, "请先添加这个目标", "0x060102");
                }
                long time = call.str("ctime") == null || call.str("ctime").isEmpty() ? StandIn.now() : Long.parseLong(call.str("ctime"));
                Store.Feed feed;
                synchronized (store) {
                    int amount = target.target.get("upper_limit").getAsInt() == 0 ? 1 : Math.max(1, call.num("amount", 1));
                    String unit = target.target.get("unit").getAsString();
                    JsonObject detail = new JsonObject();
                    detail.addProperty("target_id", target.id());
                    detail.addProperty("template_id", target.id());
                    detail.addProperty("title", target.target.get("name").getAsString());
                    detail.addProperty("amount", amount);
                    detail.addProperty("unit", unit);
                    detail.addProperty("content", "完成 <strong>" + amount + "</strong> " + unit);
                    feed = store.addFeed(user.id, "1", time, detail);
                    TreeMap<LocalDate, Integer> days = store.checksByDay(user.id, target.id());
                    detail.addProperty("finished", days.get(Store.day(time)));
                    detail.addProperty("total", target.target.get("upper_limit").getAsInt() == 0 ? 0 : target.amount);
                    detail.addProperty("inisit_day", days.size());
                }
                JsonObject body = new JsonObject();
                body.add("statistic", store.statistic(user));
                body.add("feed", store.feedJson(feed, user.id));
                body.add("user_level", store.userLevel(server.data, user));
                return body;
            }
        });
    }

    /** The catalogue entry of that id, with its follower count. */
    static JsonObject catalogueTarget(StandIn server, String targetId) throws ApiError {
        for (JsonElement group : server.data.getAsJsonArray("target_group_list")) {
            for (JsonElement target : group.getAsJsonObject().getAsJsonArray("target_list")) {
                if (target.getAsJsonObject().get("target_id").getAsString().equals(targetId)) {
                    return target.getAsJsonObject();
                }
            }
        }
        throw new ApiError(ApiError.TIP, "没有这个目标", "0x060103");
    }

    /** How many users have that target in their plan. */
    static int follow(Store store, String targetId) {
        int follow = 0;
        synchronized (store) {
            for (Store.UserTarget target : store.userTargets) {
                if (target.id().equals(targetId)) {
                    follow++;
                }
            }
        }
        return follow;
    }

    private static Store.UserTarget mine(Store store, Call call) throws ApiError {
        Store.UserTarget target = store.userTarget(call.user().id, call.str("target_id"));
        if (target == null) {
            throw new ApiError(ApiError.TIP, "没有添加这个目标", "0x060104");
        }
        return target;
    }

    /** The user's targets to check (Check). */
    static JsonObject checkList(Store store, Store.User user) {
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (Store.UserTarget target : store.userTargets) {
                if (target.userId == user.id) {
                    JsonObject check = new JsonObject();
                    check.addProperty("target_id", target.id());
                    check.addProperty("target_name", target.target.get("name").getAsString());
                    check.addProperty("target_default", String.valueOf(target.amount));
                    check.addProperty("target_upper_limit", target.target.get("upper_limit").getAsString());
                    check.addProperty("target_unit", target.target.get("unit").getAsString());
                    check.addProperty("target_lower_limit", target.target.get("lower_limit").getAsString());
                    list.add(check);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("check_list", list);
        return body;
    }

    /** A user's target as target/lists answers it (TargetTarget). */
    static JsonObject targetJson(Store store, Store.UserTarget target) {
        JsonObject entry = target.target;
        TreeMap<LocalDate, Integer> days = store.checksByDay(target.userId, target.id());
        int goal = entry.get("upper_limit").getAsInt() == 0 ? 1 : target.amount;
        int reached = 0;
        for (Map.Entry<LocalDate, Integer> day : days.entrySet()) {
            if (day.getValue() >= goal) {
                reached++;
            }
        }
        Integer today = days.get(Store.day(StandIn.now()));
        JsonObject json = new JsonObject();
        json.addProperty("target_id", target.id());
        json.addProperty("target_name", entry.get("name").getAsString());
        json.addProperty("target_icon", entry.get("icon").getAsString());
        json.addProperty("target_follow", String.valueOf(follow(store, target.id())));
        json.addProperty("target_desc", entry.get("desc").getAsString());
        json.addProperty("target_upper_limit", entry.get("upper_limit").getAsInt());
        json.addProperty("target_lower_limit", entry.get("lower_limit").getAsInt());
        json.addProperty("target_default", entry.get("default_value").getAsInt());
        json.addProperty("target_unit", entry.get("unit").getAsString());
        json.addProperty("insist_days", days.size());
        json.addProperty("reach_count", reached);
        json.addProperty("is_remind", target.isRemind);
        JsonArray remind = new JsonArray();
        for (Integer time : target.remindTime) {
            remind.add(time);
        }
        json.add("remind_time", remind);
        json.addProperty("amount", target.amount);
        json.addProperty("finished", today == null ? 0 : today);
        return json;
    }
}
