// Part of the server stand-in (StandIn.java): the topics of the target groups (Store.topics) and
// their comments (Store.comments). Lists are paged by number and total (the offset): topics newest
// first, comments oldest first, each comment with its replies oldest first. reply_number counts a
// topic's comments (replies to a comment are not counted, as the app counts them). A comment or a
// reply by someone else than the topic's author sends the author a type "9" message whose
// comment_* fields hold what was written and reply_* the comment it answers (empty for a comment).
// Only the author deletes a topic; a report is recorded on the topic.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Topics {

    static void register(final StandIn server) {
        final Store store = server.store;
        server.api("/target/topic", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                call.user();
                String groupId = call.str("group_id");
                List<Store.Topic> topics = new ArrayList<Store.Topic>();
                synchronized (store) {
                    for (int i = store.topics.size() - 1; i >= 0; i--) {
                        Store.Topic topic = store.topics.get(i);
                        if (!topic.deleted && topic.groupId.equals(groupId)) {
                            topics.add(topic);
                        }
                    }
                }
                JsonArray list = new JsonArray();
                for (Store.Topic topic : page(topics, call)) {
                    list.add(topicJson(store, topic));
                }
                JsonObject body = new JsonObject();
                body.add("topic_list", list);
                return body;
            }
        });
        server.api("/target/addTopic", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                String title = call.str("title");
                if (title == null || title.trim().isEmpty()) {
                    throw new ApiError(ApiError.TIP, "请输入话题", "0x060201");
                }
                String groupId = call.str("group_id");
                boolean known = false;
                for (JsonElement group : server.data.getAsJsonArray("target_group_list")) {
                    known |= group.getAsJsonObject().get("target_group_id").getAsString().equals(groupId);
                }
                if (!known) {
                    throw new ApiError(ApiError.TIP, "没有这个小组", "0x060202");
                }
                Store.Topic topic = store.addTopic(groupId, user.id, title.trim());
                JsonObject body = new JsonObject();
                body.add("topic", topicJson(store, topic));
                return body;
            }
        });
        server.api("/target/topicDetail", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                call.user();
                Store.Topic topic = topic(store, call);
                List<Store.Comment> comments = new ArrayList<Store.Comment>();
                synchronized (store) {
                    for (Store.Comment comment : store.comments) {
                        if (comment.topicId == topic.id && comment.parentId == 0) {
                            comments.add(comment);
                        }
                    }
                }
                JsonArray list = new JsonArray();
                for (Store.Comment comment : page(comments, call)) {
                    list.add(commentJson(store, comment));
                }
                JsonObject body = new JsonObject();
                body.add("topic", topicJson(store, topic));
                body.add("comment_list", list);
                return body;
            }
        });
        server.api("/target/commentTopic", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                Store.Topic topic = topic(store, call);
                String content = call.str("content");
                if (content == null || content.trim().isEmpty()) {
                    throw new ApiError(ApiError.TIP, "请输入评论", "0x060203");
                }
                Store.Comment parent = null;
                if (call.str("comment_id") != null) {
                    synchronized (store) {
                        for (Store.Comment comment : store.comments) {
                            if (String.valueOf(comment.id).equals(call.str("comment_id"))
                                    && comment.topicId == topic.id && comment.parentId == 0) {
                                parent = comment;
                            }
                        }
                    }
                    if (parent == null) {
                        throw new ApiError(ApiError.TIP, "没有这条评论", "0x060204");
                    }
                }
                Store.Comment comment;
                synchronized (store) {
                    comment = store.addComment(topic.id, parent == null ? 0 : parent.id, user.id, content);
                    if (parent == null) {
                        topic.replyNumber++;
                    }
                }
                if (topic.authorId != user.id) {
                    Store.User author = store.users.get(topic.authorId);
                    JsonObject detail = new JsonObject();
                    detail.addProperty("topic_id", String.valueOf(topic.id));
                    detail.addProperty("topic_title", topic.title);
                    detail.addProperty("topic_author_id", String.valueOf(author.id));
                    detail.addProperty("topic_author_name", author.nickname);
                    detail.addProperty("topic_author_avatar", author.avatar);
                    detail.addProperty("topic_time", String.valueOf(topic.time));
                    detail.addProperty("topic_reply_number", topic.replyNumber);
                    detail.addProperty("comment_id", String.valueOf(comment.id));
                    detail.addProperty("comment_content", comment.content);
                    detail.addProperty("reply_id", parent == null ? "" : String.valueOf(parent.id));
                    detail.addProperty("reply_content", parent == null ? "" : parent.content);
                    store.addMessage(topic.authorId, user.id, "9", comment.content, detail);
                }
                JsonObject body = new JsonObject();
                body.add("topic", topicJson(store, topic));
                body.add("comment", commentJson(store, comment));
                return body;
            }
        });
        server.api("/target/deleteTopic", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                Store.Topic topic = topic(store, call);
                if (topic.authorId != user.id) {
                    throw new ApiError(ApiError.TIP, "只能删除自己的话题", "0x060205");
                }
                synchronized (store) {
                    topic.deleted = true;
                }
                JsonObject body = new JsonObject();
                body.add("topic", topicJson(store, topic));
                return body;
            }
        });
        server.api("/target/reportTopic", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                Store.Topic topic = topic(store, call);
                synchronized (store) {
                    topic.reportedBy.add(user.id);
                }
                server.log("report of topic " + topic.id + " by " + user.id);
                return null;
            }
        });
    }

    /** The page [total, total + number) of a list. */
    private static <T> List<T> page(List<T> all, Call call) {
        int from = Math.min(Math.max(0, call.num("total", 0)), all.size());
        return all.subList(from, Math.min(all.size(), from + Math.max(0, call.num("number", 20))));
    }

    private static Store.Topic topic(Store store, Call call) throws ApiError {
        synchronized (store) {
            for (Store.Topic topic : store.topics) {
                if (!topic.deleted && String.valueOf(topic.id).equals(call.str("topic_id"))) {
                    return topic;
                }
            }
        }
        throw new ApiError(ApiError.TIP, "话题已删除", "0x060206");
    }

    /** A topic as the app reads it (Topic). */
    static JsonObject topicJson(Store store, Store.Topic topic) {
        Store.User author = store.users.get(topic.authorId);
        JsonObject json = new JsonObject();
        json.addProperty("topic_id", String.valueOf(topic.id));
        json.addProperty("title", topic.title);
        json.addProperty("reply_number", String.valueOf(topic.replyNumber));
        json.addProperty("topic_time", String.valueOf(topic.time));
        json.addProperty("recommend", topic.recommend);
        json.addProperty("author_id", String.valueOf(author.id));
        json.addProperty("author_name", author.nickname);
        json.addProperty("author_avatar", author.avatar);
        return json;
    }

    /** A comment as the app reads it (TargetComment), with its replies. */
    private static JsonObject commentJson(Store store, Store.Comment comment) {
        Store.User author = store.users.get(comment.authorId);
        JsonObject json = new JsonObject();
        json.addProperty("comment_id", String.valueOf(comment.id));
        json.addProperty("content", comment.content);
        json.addProperty("comment_time", String.valueOf(comment.time));
        json.addProperty("author_name", author.nickname);
        json.addProperty("author_avatar", author.avatar);
        JsonArray replies = new JsonArray();
        synchronized (store) {
            for (Store.Comment reply : store.comments) {
                if (reply.parentId == comment.id) {
                    replies.add(commentJson(store, reply));
                }
            }
        }
        json.add("reply_list", replies);
        return json;
    }
}
