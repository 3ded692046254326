// Part of the server stand-in (StandIn.java): the in-memory state shared by its endpoints.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static class Session {
        public final String token;
        /** The logged-in user, or null. */
        public Integer userId;
        /** The last captcha sent in this session: the phone, the code and what it is for. */
        public String captchaTel;
        public String captchaCode;
        public String captchaPurpose;
        /** The phone whose forgot-password captcha this session passed, or null. */
        public String forgetTel;

        Session(String token) {
            this.token = token;
        }
    }

    public static class User {
        public final int id;
        public String account;
        /** md5 hex of the password, as the app sends it. */
        public String password;
        public String username;
        public String nickname;
        public String avatar = "";
        public String gender = "0";
        public String birthday;
        public String email;
        public String tel;
        /** 0 no phone, 1 a phone waiting for its captcha, 2 a validated phone. */
        public int telStatus;
        public String deviceName;
        public String deviceCode;
        public final long created;

        User(int id, long created) {
            this.id = id;
            this.created = created;
        }
    }

    /** An entry of a user's feed: "1" a target check, "2" a meal record. */
    public static class Feed {
        public final int id;
        public final int authorId;
        public final String type;
        public final long time;
        public final JsonObject detail;
        public boolean deleted;

        Feed(int id, int authorId, String type, long time, JsonObject detail) {
            this.id = id;
            this.authorId = authorId;
            this.type = type;
            this.time = time;
            this.detail = detail;
        }
    }

    /** What a user calls a relative: a label and a colour ("0" green, "1" red, "2" blue, "3" orange). */
    public static class Relative {
        public String relationship = "";
        public String colorId = "0";
    }

    /** A message of a user's message box. status: "1" unread, "2" read, "3" handled. */
    public static class Message {
        public final int id;
        public final int toUserId;
        public final int authorId;
        public final String type;
        public final String content;
        public final long time;
        public final JsonObject detail;
        public String status = "1";
        /** Handed to the app by message/refresh already. */
        public boolean delivered;

        Message(int id, int toUserId, int authorId, String type, String content, long time, JsonObject detail) {
            this.id = id;
            this.toUserId = toUserId;
            this.authorId = authorId;
            this.type = type;
            this.content = content;
            this.time = time;
            this.detail = detail;
        }
    }

    /** A target of the catalogue that a user added to his plan, with his settings. */
    public static class UserTarget {
        public final int userId;
        /** The catalogue entry (TargetDetail of stubs/data.json). */
        public final JsonObject target;
        public int amount;
        public int isRemind;
        public List<Integer> remindTime = new ArrayList<Integer>();

        public UserTarget(int userId, JsonObject target) {
            this.userId = userId;
            this.target = target;
        }

        public String id() {
            return target.get("target_id").getAsString();
        }
    }

    /** A topic of a target group. recommend: 0 none, 1 top, 2 new, 3 hot. */
    public static class Topic {
        public final int id;
        public final String groupId;
        public final int authorId;
        public final String title;
        public final long time;
        public int recommend;
        public int replyNumber;
        public boolean deleted;
        /** The users who reported it. */
        public final List<Integer> reportedBy = new ArrayList<Integer>();

        Topic(int id, String groupId, int authorId, String title, long time) {
            this.id = id;
            this.groupId = groupId;
            this.authorId = authorId;
            this.title = title;
            this.time = time;
        }
    }

    /** A comment of a topic, or a reply to one of its comments (parentId, 0 for a comment). */
    public static class Comment {
        public final int id;
        public final int topicId;
        public final int parentId;
        public final int authorId;
        public final String content;
        public final long time;

        Comment(int id, int topicId, int parentId, int authorId, String content, long time) {
            this.id = id;
            this.topicId = topicId;
            this.parentId = parentId;
            this.authorId = authorId;
            this.content = content;
            this.time = time;
        }
    }

    public final List<UserTarget> userTargets = new ArrayList<UserTarget>();
    public final List<Topic> topics = new ArrayList<Topic>();
    public final List<Comment> comments = new ArrayList<Comment>();
    public final List<Feed> feeds = new ArrayList<Feed>();
    /** user id -> relative's user id -> what the user calls that relative. */
    public final Map<Integer, Map<Integer, Relative>> relatives = new HashMap<Integer, Map<Integer, Relative>>();
    public final List<Message> messages = new ArrayList<Message>();
    public final Map<String, Session> sessions = new HashMap<String, Session>();
    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    /** Uploaded pictures by the path they are served at. */
    public final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
    private int nextUserId = 1001;

    /** The session of token, or a new one when the token is unknown or missing. */
    public synchronized Session session(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            session = new Session(Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
            sessions.put(session.token, session);
        }
        return session;
    }

    public synchronized User addUser() {
        User user = new User(nextUserId++, StandIn.now());
        users.put(user.id, user);
        return user;
    }

    /** The user whose account, phone or e-mail is login, or null. */
    public synchronized User findUser(String login) {
        for (User user : users.values()) {
            if (login != null && (login.equals(user.account) || login.equals(user.tel) || login.equals(user.email))) {
                return user;
            }
        }
        return null;
    }

    public synchronized Feed addFeed(int authorId, String type, long time, JsonObject detail) {
        Feed feed = new Feed(feeds.size() + 1, authorId, type, time, detail);
        feeds.add(feed);
        return feed;
    }

    public synchronized Topic addTopic(String groupId, int authorId, String title) {
        Topic topic = new Topic(topics.size() + 1, groupId, authorId, title, StandIn.now());
        topics.add(topic);
        return topic;
    }

    public synchronized Comment addComment(int topicId, int parentId, int authorId, String content) {
        Comment comment = new Comment(comments.size() + 1, topicId, parentId, authorId, content, StandIn.now());
        comments.add(comment);
        return comment;
    }

    /** The user's target of that id, or null. */
    public synchronized UserTarget userTarget(int userId, String targetId) {
        for (UserTarget target : userTargets) {
            if (target.userId == userId && target.id().equals(targetId)) {
                return target;
            }
        }
        return null;
    }

    /** The day of an epoch second, on this machine's calendar. */
    public static java.time.LocalDate day(long seconds) {
        return java.time.Instant.ofEpochSecond(seconds).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    /** A user's checks of a target: the amount checked on each day, in day order. */
    public synchronized java.util.TreeMap<java.time.LocalDate, Integer> checksByDay(int userId, String targetId) {
        java.util.TreeMap<java.time.LocalDate, Integer> days = new java.util.TreeMap<java.time.LocalDate, Integer>();
        for (Feed feed : feeds) {
            if (feed.authorId == userId && !feed.deleted && "1".equals(feed.type)
                    && targetId.equals(feed.detail.get("target_id").getAsString())) {
                java.time.LocalDate day = day(feed.time);
                Integer sum = days.get(day);
                days.put(day, (sum == null ? 0 : sum) + feed.detail.get("amount").getAsInt());
            }
        }
        return days;
    }

    /** feed/statistic of a user: days since he registered (the first counts), meal records, checks. */
    public synchronized JsonObject statistic(User user) {
        int meals = 0;
        int checks = 0;
        for (Feed feed : feeds) {
            if (feed.authorId == user.id && !feed.deleted) {
                if ("1".equals(feed.type)) {
                    checks++;
                } else {
                    meals++;
                }
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("lifetime", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(day(user.created), day(StandIn.now())) + 1));
        json.addProperty("meal_count", String.valueOf(meals));
        json.addProperty("check_count", String.valueOf(checks));
        return json;
    }

    public synchronized Message addMessage(int toUserId, int authorId, String type, String content, JsonObject detail) {
        Message message = new Message(messages.size() + 1, toUserId, authorId, type, content, StandIn.now(), detail);
        messages.add(message);
        return message;
    }

    /** What user calls other, or null when they are not relatives. */
    public synchronized Relative relative(int user, int other) {
        Map<Integer, Relative> mine = relatives.get(user);
        return mine == null ? null : mine.get(other);
    }

    /**
     * A user's level: aq is 10 for each target check, eq 10 for each meal record, iq is not kept (0);
     * the level is the highest of level_list whose aq_zone starts at or below aq + eq.
     */
    public synchronized JsonObject userLevel(JsonObject data, User user) {
        int aq = 0;
        int eq = 0;
        for (Feed feed : feeds) {
            if (feed.authorId == user.id && !feed.deleted) {
                if ("1".equals(feed.type)) {
                    aq += 10;
                } else {
                    eq += 10;
                }
            }
        }
        String levelId = "1";
        for (JsonElement level : data.getAsJsonArray("level_list")) {
            JsonArray zone = level.getAsJsonObject().getAsJsonArray("aq_zone");
            if (zone.get(0).getAsInt() <= aq + eq) {
                levelId = level.getAsJsonObject().get("level_id").getAsString();
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("level_id", levelId);
        json.addProperty("aq", String.valueOf(aq));
        json.addProperty("eq", String.valueOf(eq));
        json.addProperty("iq", "0");
        return json;
    }

    /** Up to number of the entries, newest first (the later added first at the same time), as viewer reads them. */
    public synchronized JsonArray newestFeeds(List<Feed> entries, int number, int viewer) {
        List<Feed> sorted = new ArrayList<Feed>(entries);
        java.util.Collections.sort(sorted, new java.util.Comparator<Feed>() {
            @Override
            public int compare(Feed a, Feed b) {
                return a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id;
            }
        });
        JsonArray list = new JsonArray();
        for (Feed feed : sorted.subList(0, Math.min(number, sorted.size()))) {
            list.add(feedJson(feed, viewer));
        }
        return list;
    }

    /** A feed entry as the app reads it (FeedHistory), labelled as viewer calls its author. */
    public synchronized JsonObject feedJson(Feed feed, int viewer) {
        User author = users.get(feed.authorId);
        Relative relative = relative(viewer, feed.authorId);
        JsonObject json = new JsonObject();
        json.addProperty("feed_id", String.valueOf(feed.id));
        json.addProperty("author_id", String.valueOf(author.id));
        json.addProperty("author_name", author.nickname);
        json.addProperty("author_relationship", relative == null ? "" : relative.relationship);
        json.addProperty("author_avatar", author.avatar);
        json.addProperty("author_color_id", relative == null ? "0" : relative.colorId);
        json.addProperty("feed_time", String.valueOf(feed.time));
        json.addProperty("type", feed.type);
        json.add("feed_detail", feed.detail);
        json.add("attitude_list", new JsonArray());
        json.add("comment_list", new JsonArray());
        return json;
    }

    /** Sends a random six-digit code to tel: kept in the session and written to the server's log. */
    public String sendCaptcha(StandIn server, Session session, String tel, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (this) {
            session.captchaTel = tel;
            session.captchaCode = code;
            session.captchaPurpose = purpose;
        }
        server.log("SMS to " + tel + ": " + code);
        return code;
    }
}
