// Part of the server stand-in (StandIn.java): relatives (friend/*), on Store.relatives, and a
// relative's feed. Rules it makes up: a user has at most 3 relatives (the app's friend circle is
// full at 3); asking (friend/apply) puts a request (message type "1") in the asked user's box, and
// message/reply on it makes both relatives (Messages.java); each side then calls the other "亲友"
// in green ("0") until friend/edit changes it; a label has 1 to 5 characters. friend/contacts
// matches the numbers by their digits: status "0" not registered, "1" registered, "2" a relative.
// Only a user himself and his relatives read his feed.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Friends {

    static final int MAX_RELATIVES = 3;

    static void register(final StandIn server) {
        final Store store = server.store;
        server.api("/friend/lists", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                JsonArray list = new JsonArray();
                synchronized (store) {
                    for (Map.Entry<Integer, Store.Relative> entry : mine(store, user.id).entrySet()) {
                        Store.User other = store.users.get(entry.getKey());
                        JsonObject friend = store.userLevel(server.data, other);
                        friend.addProperty("friend_id", String.valueOf(other.id));
                        friend.addProperty("nickname", other.nickname);
                        friend.addProperty("avatar", other.avatar);
                        friend.addProperty("relationship", entry.getValue().relationship);
                        friend.addProperty("color_id", entry.getValue().colorId);
                        list.add(friend);
                    }
                }
                return list;
            }
        });
        server.api("/friend/search", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                Store.User found = byTel(store, call.str("tel"));
                if (found == null) {
                    throw new ApiError(ApiError.NOTIP, "", "0x050101", new JsonObject());
                }
                JsonObject body = new JsonObject();
                body.addProperty("friend_id", String.valueOf(found.id));
                body.addProperty("nickname", found.nickname);
                body.addProperty("avatar", found.avatar);
                body.addProperty("is_friend", store.relative(user.id, found.id) == null ? "0" : "1");
                return body;
            }
        });
        server.api("/friend/apply", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                Store.User other = store.users.get(call.num("friend_id", 0));
                if (other == null || other == user) {
                    throw new ApiError(ApiError.TIP, "没有这个用户", "0x050102");
                }
                synchronized (store) {
                    if (store.relative(user.id, other.id) != null) {
                        throw new ApiError(ApiError.TIP, "已经是亲友了", "0x050103");
                    }
                    checkRoom(store, user.id, other.id);
                    store.addMessage(other.id, user.id, "1", call.str("message"), null);
                }
                return null;
            }
        });
        server.api("/friend/contacts", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                JsonArray list = new JsonArray();
                if (call.body.has("tel_list")) {
                    for (JsonElement contact : call.body.getAsJsonArray("tel_list")) {
                        String tel = contact.getAsJsonObject().get("tel").getAsString();
                        Store.User found = byTel(store, tel);
                        JsonObject status = new JsonObject();
                        status.addProperty("tel", tel);
                        status.addProperty("status", found == null ? "0" : store.relative(user.id, found.id) == null ? "1" : "2");
                        status.addProperty("friend_id", found == null ? "" : String.valueOf(found.id));
                        list.add(status);
                    }
                }
                return list;
            }
        });
        server.api("/friend/edit", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.Relative relative = relative(store, call);
                String relationship = call.str("relationship");
                if (relationship != null && (relationship.isEmpty() || relationship.length() > 5)) {
                    throw new ApiError(ApiError.TIP, "关系名称为1到5个字", "0x050105");
                }
                synchronized (store) {
                    if (relationship != null) {
                        relative.relationship = relationship;
                    }
                    if (call.str("color_id") != null) {
                        relative.colorId = call.str("color_id");
                    }
                }
                return null;
            }
        });
        server.api("/friend/delete", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                relative(store, call);
                int user = call.user().id;
                int other = call.num("friend_id", 0);
                synchronized (store) {
                    mine(store, user).remove(other);
                    mine(store, other).remove(user);
                }
                return null;
            }
        });
        server.api("/friend/feedRefresh", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User author = readable(store, call);
                String first = call.str("first_feed_time");
                JsonObject body = new JsonObject();
                body.add("feed_list", feeds(store, author.id, call.user().id, first, false, call.num("number", 20)));
                body.add("user_level", store.userLevel(server.data, author));
                body.add("schedule_list", new JsonArray());
                body.add("schedule_name_list", new JsonArray());
                body.add("tip_list", new JsonArray());
                body.add("delete_feed_list", new JsonArray());
                return body;
            }
        });
        server.api("/friend/feedHistory", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User author = readable(store, call);
                JsonObject body = new JsonObject();
                body.add("feed_list", feeds(store, author.id, call.user().id, call.str("last_feed_time"), true, call.num("number", 20)));
                body.add("delete_feed_list", new JsonArray());
                return body;
            }
        });
    }

    /** What user calls each of his relatives, in the order they became relatives. */
    static Map<Integer, Store.Relative> mine(Store store, int user) {
        synchronized (store) {
            Map<Integer, Store.Relative> mine = store.relatives.get(user);
            if (mine == null) {
                mine = new LinkedHashMap<Integer, Store.Relative>();
                store.relatives.put(user, mine);
            }
            return mine;
        }
    }

    /** Refuses when one of the two has as many relatives as allowed. */
    static void checkRoom(Store store, int user, int other) throws ApiError {
        if (mine(store, user).size() >= MAX_RELATIVES) {
            throw new ApiError(ApiError.TIP, "亲友已满，最多" + MAX_RELATIVES + "位", "0x050104");
        }
        if (mine(store, other).size() >= MAX_RELATIVES) {
            throw new ApiError(ApiError.TIP, "对方的亲友已满", "0x050104");
        }
    }

    /** Makes the two users relatives, each with the default label and colour. */
    public static void link(Store store, int user, int other) throws ApiError {
        synchronized (store) {
            checkRoom(store, user, other);
            Store.Relative mine = new Store.Relative();
            mine.relationship = "亲友";
            Store.Relative theirs = new Store.Relative();
            theirs.relationship = "亲友";
            mine(store, user).put(other, mine);
            mine(store, other).put(user, theirs);
        }
    }

    /** The user whose phone has the digits of tel (the phone book may keep +86, spaces, dashes). */
    private static Store.User byTel(Store store, String tel) {
        String digits = tel == null ? "" : tel.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        synchronized (store) {
            for (Store.User user : store.users.values()) {
                if (!digits.isEmpty() && digits.equals(user.tel)) {
                    return user;
                }
            }
        }
        return null;
    }

    /** The caller's relative of friend_id, or an Error when they are not relatives. */
    private static Store.Relative relative(Store store, Call call) throws ApiError {
        Store.Relative relative = store.relative(call.user().id, call.num("friend_id", 0));
        if (relative == null) {
            throw new ApiError(ApiError.TIP, "不是你的亲友", "0x050106");
        }
        return relative;
    }

    /** The user of u_id, when he is the caller or a relative of the caller. */
    private static Store.User readable(Store store, Call call) throws ApiError {
        Store.User user = call.user();
        Store.User author = store.users.get(call.num("u_id", 0));
        if (author == null || (author != user && store.relative(user.id, author.id) == null)) {
            throw new ApiError(ApiError.TIP, "不是你的亲友", "0x050106");
        }
        return author;
    }

    /** Up to number entries of author, newest first, newer (or, for older, older) than time. */
    private static JsonArray feeds(Store store, int author, int viewer, String time, boolean older, int number) {
        List<Store.Feed> found = new ArrayList<Store.Feed>();
        synchronized (store) {
            for (Store.Feed feed : store.feeds) {
                if (feed.authorId == author && !feed.deleted && (time == null || time.isEmpty()
                        || (older ? feed.time < Long.parseLong(time) : feed.time > Long.parseLong(time)))) {
                    found.add(feed);
                }
            }
            return store.newestFeeds(found, number, viewer);
        }
    }
}
