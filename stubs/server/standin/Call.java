// Part of the server stand-in (StandIn.java): one request, with its session and Body.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Call {

    public final StandIn server;
    public final Store.Session session;
    public final String path;
    public final JsonObject body;
    public final Map<String, byte[]> files;
    public final String query;

    Call(StandIn server, Store.Session session, String path, JsonObject body, Map<String, byte[]> files, String query) {
        this.server = server;
        this.session = session;
        this.path = path;
        this.body = body;
        this.files = files;
        this.query = query;
    }

    /** The logged-in user of this session; none is a reply of Error type 2 (session over). */
    public Store.User user() throws ApiError {
        Store.User user = server.store.users.get(session.userId);
        if (user == null) {
            throw new ApiError(ApiError.LOGOUT, "请重新登录", "0x0001");
        }
        return user;
    }

    /** A string of the Body, or null; numbers are taken as their text. */
    public String str(String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** An int of the Body (a number or a numeric string), or fallback. */
    public int num(String key, int fallback) {
        String value = str(key);
        try {
            return value == null ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
