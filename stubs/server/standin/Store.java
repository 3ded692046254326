// Part of the server stand-in (StandIn.java): the in-memory state shared by its endpoints.
package standin;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
        public String avatar;
        public String gender = "0";
        public String birthday;
        public String email;
        public String tel;
        public final long created;

        User(int id, long created) {
            this.id = id;
            this.created = created;
        }
    }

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
