// Part of the server stand-in (StandIn.java): a user's feed, on the feed entries of Store: the
// header counts (feed/statistic), the entries of the user and his relatives newest first
// (feed/refresh, feed/history), deleting one's own entry (feed/delete), and meal records
// (meal/record), which become entries of type "2" with the uploaded photo stored and served (the
// same picture serves as thumb and picture; "cut" is not applied). A tip of feed/refresh is a
// target of the user's plan with reminders on, a remind time of today already past and today's
// amount not reached; its text is the target's name.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers the feed and meal endpoints as StandIn.Api answers that read or change Store under its
 * lock and return Gson objects. Each endpoint first requires a logged-in session through
 * call.user(). refresh and history share page, which picks the entries of the user and his
 * relatives and leaves order and size to Store.newestFeeds; refresh adds schedule and tip lists
 * built from the user's targets. meal/record stores the photo, creates the entry through
 * Store.addFeed and answers the new statistics, the entry and the user level in one reply.
 */
public class Feeds {

    static void register(final StandIn server) {
        final Store store = server.store;
        server.api("/feed/statistic", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                String uid = call.str("u_id");
                // An empty or missing u_id means the caller; a u_id that is not a number falls
                // back to 0 through num.
                Store.User of = uid == null || uid.isEmpty() ? user : store.users.get(call.num("u_id", 0));
                // Only the caller or a user with a relative entry from the caller passes; relative
                // is asked in that one direction.
                if (of == null || (of != user && store.relative(user.id, of.id) == null)) {
                    throw new ApiError(ApiError.GENERAL, "只能查看自己和亲友的动态", "0x040101");
                }
                return store.statistic(of);
            }
        });
        server.api("/feed/refresh", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                // Long.MAX_VALUE takes the newest page with no time bound; number defaults to 20.
                JsonObject body = page(store, user, Long.MAX_VALUE, call.num("number", 20));
                body.add("user_level", store.userLevel(server.data, user));
                JsonArray schedules = new JsonArray();
                JsonArray names = new JsonArray();
                JsonArray tips = new JsonArray();
                // Seconds since midnight, the unit remindTime is compared in, e.g. 08:30 is 30600.
                int now = LocalTime.now().toSecondOfDay();
                synchronized (store) {
                    for (Store.UserTarget target : store.userTargets) {
                        if (target.userId != user.id) {
                            continue;
                        }
                        String name = target.target.get("name").getAsString();
                        schedules.add(target.id());
                        names.add(name);
                        // Today's check count for this target, null when there were none.
                        Integer today = store.checksByDay(user.id, target.id()).get(Store.day(StandIn.now()));
                        // A target with upper_limit 0 needs one check a day; any other needs its
                        // amount, e.g. amount 3 with two checks today still tips.
                        int goal = target.target.get("upper_limit").getAsInt() == 0 ? 1 : target.amount;
                        Integer due = null;
                        // due is the latest remind time not after now: times 28800 and 43200 at
                        // 10:00 (36000) give 28800, and before 08:00 nothing is due.
                        for (Integer time : target.remindTime) {
                            if (time <= now && (due == null || time > due)) {
                                due = time;
                            }
                        }
                        // All three must hold: reminders on, a time already passed today and the
                        // goal not met, so a met goal drops the tip.
                        if (target.isRemind == 1 && due != null && (today == null || today < goal)) {
                            JsonObject tip = new JsonObject();
                            tip.addProperty("template_id", target.id());
                            tip.addProperty("text", name);
                            // The remind time goes out as text, in seconds since midnight.
                            tip.addProperty("remind_time", String.valueOf(due));
                            tips.add(tip);
                        }
                    }
                }
                body.add("schedule_list", schedules);
                body.add("schedule_name_list", names);
                body.add("tip_list", tips);
                return body;
            }
        });
        server.api("/feed/history", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                String last = call.str("last_feed_time");
                // An absent, empty or "0" last_feed_time means the first page; otherwise page
                // keeps only entries strictly older, so the oldest time of one page fetches the
                // next without repeating it.
                long before = last == null || last.isEmpty() || "0".equals(last) ? Long.MAX_VALUE : Long.parseLong(last);
                return page(store, user, before, call.num("number", 20));
            }
        });
        server.api("/feed/delete", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                synchronized (store) {
                    // Entries match by id as text and deleted ones are skipped, so deleting twice
                    // answers 0x040103.
                    for (Store.Feed feed : store.feeds) {
                        if (String.valueOf(feed.id).equals(call.str("feed_id")) && !feed.deleted) {
                            if (feed.authorId != user.id) {
                                throw new ApiError(ApiError.GENERAL, "只能删除自己的动态", "0x040102");
                            }
                            // Deletion only flags the entry; page keeps reporting its id in
                            // delete_feed_list.
                            feed.deleted = true;
                            return null;
                        }
                    }
                }
                throw new ApiError(ApiError.GENERAL, "这条动态已不存在", "0x040103");
            }
        });
        server.api("/meal/record", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                byte[] picture = call.files.get("picture");
                // The photo arrives under files, not the Body; an empty upload is refused like a
                // missing one.
                if (picture == null || picture.length == 0) {
                    throw new ApiError(ApiError.GENERAL, "请拍一张饮食照片", "0x070101");
                }
                String title = null;
                // The template must be in meal_template of server.data; the loop does not stop at
                // a match, so a later entry with the same id gives the title.
                for (JsonElement meal : server.data.getAsJsonArray("meal_template")) {
                    if (meal.getAsJsonObject().get("template_id").getAsString().equals(call.str("template_id"))) {
                        title = meal.getAsJsonObject().get("title").getAsString();
                    }
                }
                if (title == null) {
                    throw new ApiError(ApiError.GENERAL, "没有这个餐次", "0x070102");
                }
                String url = Pictures.put(store, picture);
                JsonObject detail = new JsonObject();
                detail.addProperty("title", title);
                detail.addProperty("template_id", call.str("template_id"));
                detail.addProperty("description", call.str("description") == null ? "" : call.str("description"));
                detail.addProperty("place_id", call.str("place_id") == null ? "" : call.str("place_id"));
                detail.addProperty("thumb", url);
                detail.addProperty("picture", url);
                JsonArray ingredients = new JsonArray();
                // Only ingredient_id is kept from each sent ingredient; ingredient_user is taken
                // as sent, or empty.
                if (call.body.has("ingredient_list")) {
                    for (JsonElement ingredient : call.body.getAsJsonArray("ingredient_list")) {
                        JsonObject id = new JsonObject();
                        id.add("ingredient_id", ingredient.getAsJsonObject().get("ingredient_id"));
                        ingredients.add(id);
                    }
                }
                detail.add("ingredient_list", ingredients);
                detail.add("ingredient_user", call.body.has("ingredient_user") ? call.body.getAsJsonArray("ingredient_user") : new JsonArray());
                String ctime = call.str("ctime");
                // ctime, when present, sets the entry time, else StandIn.now(); this is the time
                // page compares with last_feed_time.
                Store.Feed feed = store.addFeed(user.id, "2", ctime == null || ctime.isEmpty() ? StandIn.now() : Long.parseLong(ctime), detail);
                // meal_id can only be set once addFeed has given the entry its id.
                detail.addProperty("meal_id", String.valueOf(feed.id));
                JsonObject body = new JsonObject();
                body.add("statistic", store.statistic(user));
                body.add("feed", store.feedJson(feed, user.id));
                body.add("user_level", store.userLevel(server.data, user));
                return body;
            }
        });
    }

    /**
     * Up to number entries of the user and his relatives older than before, newest first, and the
     * ids of their deleted entries.
     */
    private static JsonObject page(Store store, Store.User user, long before, int number) {
        JsonArray list;
        JsonArray deleted = new JsonArray();
        // The scan and newestFeeds share one lock, so the page comes from one state of the feed
        // list.
        synchronized (store) {
            List<Store.Feed> feeds = new ArrayList<Store.Feed>();
            for (Store.Feed feed : store.feeds) {
                // Deleted entries are listed whatever before is, so every page carries all deleted
                // ids of these authors.
                if (feed.authorId == user.id || store.relative(user.id, feed.authorId) != null) {
                    if (feed.deleted) {
                        deleted.add(String.valueOf(feed.id));
                    } else if (feed.time < before) {
                        feeds.add(feed);
                    }
                }
            }
            list = store.newestFeeds(feeds, number, user.id);
        }
        JsonObject body = new JsonObject();
        body.add("feed_list", list);
        body.add("delete_feed_list", deleted);
        return body;
    }
}
