// Part of the server stand-in (StandIn.java): the message box (message/*), on Store.messages.
// message/refresh hands a user the messages not yet handed to him, newest first, and marks them
// delivered (the app keeps them in its own table); message/history pages the older ones by
// message_time. Accepting (message/reply) is for a relative request (type "1"): both users become
// relatives (Friends.link, which keeps the limit) and the asker gets a type "2" message.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Messages {

    static void register(final StandIn server) {
        final Store store = server.store;
        server.api("/message/refresh", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                List<Store.Message> found = new ArrayList<Store.Message>();
                synchronized (store) {
                    for (Store.Message message : store.messages) {
                        if (message.toUserId == user.id && !message.delivered) {
                            found.add(message);
                        }
                    }
                }
                return messageList(store, found, found.size());
            }
        });
        server.api("/message/history", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                String last = call.str("last_message_time");
                List<Store.Message> found = new ArrayList<Store.Message>();
                synchronized (store) {
                    for (Store.Message message : store.messages) {
                        if (message.toUserId == user.id
                                && (last == null || last.isEmpty() || message.time < Long.parseLong(last))) {
                            found.add(message);
                        }
                    }
                }
                return messageList(store, found, call.num("number", 10));
            }
        });
        server.api("/message/read", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.Message message = mine(store, call);
                synchronized (store) {
                    if ("1".equals(message.status)) {
                        message.status = "2";
                    }
                }
                return null;
            }
        });
        server.api("/message/reply", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                Store.Message message = mine(store, call);
                synchronized (store) {
                    if (!"1".equals(message.type)) {
                        throw new ApiError(ApiError.TIP, "这条消息不能接受", "0x070102");
                    }
                    if ("3".equals(message.status)) {
                        throw new ApiError(ApiError.TIP, "已经处理过了", "0x070103");
                    }
                    if (store.relative(user.id, message.authorId) == null) {
                        Friends.link(store, user.id, message.authorId);
                        store.addMessage(message.authorId, user.id, "2", user.nickname + " 同意了你的亲友申请", null);
                    }
                    message.status = "3";
                }
                return null;
            }
        });
    }

    /** The caller's message of message_id, or an Error. */
    private static Store.Message mine(Store store, Call call) throws ApiError {
        Store.User user = call.user();
        synchronized (store) {
            for (Store.Message message : store.messages) {
                if (String.valueOf(message.id).equals(call.str("message_id")) && message.toUserId == user.id) {
                    return message;
                }
            }
        }
        throw new ApiError(ApiError.TIP, "没有这条消息", "0x070101");
    }

    /** {"message_list": up to number of the messages, newest first}, which are then delivered. */
    private static JsonObject messageList(Store store, List<Store.Message> messages, int number) {
        JsonArray list = new JsonArray();
        synchronized (store) {
            Collections.sort(messages, new Comparator<Store.Message>() {
                @Override
                public int compare(Store.Message a, Store.Message b) {
                    return a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id;
                }
            });
            for (Store.Message message : messages.subList(0, Math.min(number, messages.size()))) {
                Store.User author = store.users.get(message.authorId);
                JsonObject json = new JsonObject();
                json.addProperty("message_id", String.valueOf(message.id));
                json.addProperty("author_id", String.valueOf(author.id));
                json.addProperty("author_name", author.nickname);
                json.addProperty("author_avatar", author.avatar);
                json.addProperty("message_time", String.valueOf(message.time));
                json.addProperty("content", message.content);
                json.addProperty("status", message.status);
                json.addProperty("type", message.type);
                if (message.detail != null) {
                    json.add("message_detail", message.detail);
                }
                list.add(json);
                message.delivered = true;
            }
        }
        JsonObject body = new JsonObject();
        body.add("message_list", list);
        return body;
    }
}
