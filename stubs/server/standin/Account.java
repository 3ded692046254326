// Part of the server stand-in (StandIn.java): accounts, on the users of Store. Passwords arrive as
// md5 hex and are compared as they come. A phone registered without a captcha waits for one
// (tel_status 1) until it is validated.
package standin;

import com.google.gson.JsonObject;

public class Account {

    static void register(final StandIn server) {
        final Store store = server.store;
        server.api("/account/registerUp", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                String account = call.str("account");
                // Only a null password is refused, so an empty password text passes.
                if (account == null || account.isEmpty() || call.str("password") == null) {
                    throw new ApiError(ApiError.GENERAL, "请输入帐号和密码", "0x010101");
                }
                Store.User user;
                // The duplicate check and addUser share one lock, so two registrations of the same
                // account at once cannot both pass findUser.
                synchronized (store) {
                    if (store.findUser(account) != null) {
                        throw new ApiError(ApiError.GENERAL, "该帐号已注册", "0x010102");
                    }
                    user = store.addUser();
                    user.account = account;
                    user.password = call.str("password");
                    // Username and nickname start as the account text; setting can change them
                    // later.
                    user.username = account;
                    user.nickname = account;
                    // The only test is for an @ character: "a@b" becomes the email, any other text
                    // becomes the phone.
                    if (account.contains("@")) {
                        user.email = account;
                    } else {
                        user.tel = account;
                        user.telStatus = 1;
                    }
                }
                return login(server, call, user);
            }
        });
        server.api("/account/loginUp", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = store.findUser(call.str("account"));
                if (user == null) {
                    throw new ApiError(ApiError.GENERAL, "帐号不存在", "0x010103");
                }
                // A request without a password makes equals give false, so it is answered as a
                // wrong password.
                if (!user.password.equals(call.str("password"))) {
                    throw new ApiError(ApiError.GENERAL, "密码错误", "0x010104");
                }
                return login(server, call, user);
            }
        });
        server.api("/account/logout", new StandIn.Api() {
            @Override
            public Object answer(Call call) {
                // Only the session's user binding is cleared; a pending captcha or forgetTel stays
                // on the session.
                call.session.userId = null;
                return null;
            }
        });
        server.api("/account/modifyCaptcha", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                String tel = call.str("tel");
                Store.User user = store.findUser(tel);
                // The found user must also hold this number as its tel, so a match through a field
                // other than the phone is answered as unregistered.
                if (user == null || !tel.equals(user.tel)) {
                    throw new ApiError(ApiError.GENERAL, "该手机号未注册", "0x010105");
                }
                // Purpose forget makes validateCaptcha record the phone as forgetTel instead of
                // binding it to the logged-in user.
                store.sendCaptcha(server, call.session, tel, "forget");
                return null;
            }
        });
        server.api("/account/bindCaptcha", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                String tel = call.str("tel");
                Store.User owner = store.findUser(tel);
                // A number already held by the caller passes, so rebinding one's own phone is
                // allowed.
                if (owner != null && owner != user) {
                    throw new ApiError(ApiError.GENERAL, "该手机号已被其他帐号绑定", "0x010106");
                }
                store.sendCaptcha(server, call.session, tel, "bind");
                return null;
            }
        });
        server.api("/account/regCaptcha", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                // No ownership check is made here, and the purpose is bind, so validating this
                // code sets the phone on the session's logged-in user and gives LOGOUT when nobody
                // is logged in.
                store.sendCaptcha(server, call.session, call.str("tel"), "bind");
                return null;
            }
        });
        server.api("/account/validateCaptcha", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.Session session = call.session;
                // A session with no pending code, or a different code, is refused; the code stays
                // until a success, so a wrong guess can be retried.
                if (session.captchaCode == null || !session.captchaCode.equals(call.str("code"))) {
                    throw new ApiError(ApiError.GENERAL, "验证码错误", "0x010107");
                }
                if ("forget".equals(session.captchaPurpose)) {
                    session.forgetTel = session.captchaTel;
                } else {
                    Store.User user = call.user();
                    synchronized (store) {
                        user.tel = session.captchaTel;
                        // Status 2 marks the phone as validated, replacing the 1 set when an
                        // account registers by phone.
                        user.telStatus = 2;
                    }
                }
                // Clearing the code makes it single-use: a second validateCaptcha with the same
                // code fails.
                session.captchaCode = null;
                return null;
            }
        });
        server.api("/account/modify", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                // After a forget validation the reset targets the account of forgetTel with no
                // login needed; otherwise the logged-in user's password changes.
                Store.User user = call.session.forgetTel != null ? store.findUser(call.session.forgetTel) : call.user();
                synchronized (store) {
                    user.password = call.str("password");
                }
                // forgetTel is cleared after one reset, so a second modify falls back to
                // call.user() and needs a login.
                call.session.forgetTel = null;
                return null;
            }
        });
        server.api("/account/profile", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                // The level_id from userLevel picks both the appearance name and the image file
                // name.
                JsonObject level = store.userLevel(server.data, user);
                String levelId = level.get("level_id").getAsString();
                JsonObject body = new JsonObject();
                body.addProperty("u_id", String.valueOf(user.id));
                body.addProperty("level_id", levelId);
                body.addProperty("appearance_name", appearanceName(server, levelId));
                // The image is the appearance prefix from server.data plus the level id, e.g.
                // level 3 gives the prefix followed by /Appearance_Level_ID_3.png.
                body.addProperty("appeatance_image", server.data.getAsJsonObject("resource_prefix").get("appearance").getAsString()
                        + "/Appearance_Level_ID_" + levelId + ".png");
                body.addProperty("iq", level.get("iq").getAsInt());
                body.addProperty("eq", level.get("eq").getAsInt());
                body.addProperty("aq", level.get("aq").getAsInt());
                body.addProperty("username", user.username);
                body.addProperty("nickname", user.nickname);
                body.addProperty("avatar", user.avatar);
                // Gender is kept as text, as setting stores it, and answered here as a number,
                // whereas login answers the text.
                body.addProperty("gender", Integer.parseInt(user.gender));
                // Missing birthday, email and tel answer as empty strings here, whereas login
                // answers them as they are.
                body.addProperty("birthday", user.birthday == null ? "" : user.birthday);
                body.addProperty("email", user.email == null ? "" : user.email);
                body.addProperty("tel_status", user.telStatus);
                body.addProperty("tel", user.tel == null ? "" : user.tel);
                return body;
            }
        });
        server.api("/account/setting", new StandIn.Api() {
            @Override
            public Object answer(Call call) throws ApiError {
                Store.User user = call.user();
                // The edits run one after another under the lock, and a refused email throws
                // midway, so a username or nickname sent in the same request is already changed.
                synchronized (store) {
                    if (call.str("username") != null) {
                        // A name that finds no user, or finds the caller, passes, so keeping one's
                        // own username is allowed.
                        Store.User owner = store.findUser(call.str("username"));
                        if (owner != null && owner != user) {
                            throw new ApiError(ApiError.GENERAL, "该用户名已被使用", "0x010108");
                        }
                        user.username = call.str("username");
                    }
                    if (call.str("nickname") != null) {
                        user.nickname = call.str("nickname");
                    }
                    if (call.str("email") != null) {
                        if (!call.str("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                            throw new ApiError(ApiError.GENERAL, "邮箱格式不正确", "0x010109");
                        }
                        user.email = call.str("email");
                    }
                    if (call.str("gender") != null) {
                        user.gender = call.str("gender");
                    }
                    if (call.str("birthday") != null) {
                        user.birthday = call.str("birthday");
                    }
                    // The avatar arrives as an uploaded file, not a Body field; the result of
                    // Pictures.put is saved as the avatar.
                    if (call.files.containsKey("avatar")) {
                        user.avatar = Pictures.put(store, call.files.get("avatar"));
                    }
                }
                // Only the avatar is answered, whether it changed or not.
                JsonObject body = new JsonObject();
                body.addProperty("avatar", user.avatar);
                return body;
            }
        });
    }

    /** Binds the user to the session and answers the login fields and the profile. */
    private static JsonObject login(StandIn server, Call call, Store.User user) {
        // The previous device fields are read before they are overwritten, so the reply names the
        // device of the last login, null on the first.
        JsonObject body = new JsonObject();
        synchronized (server.store) {
            body.addProperty("last_device_name", user.deviceName);
            body.addProperty("last_device_code", user.deviceCode);
            user.deviceName = call.str("device_name");
            user.deviceCode = call.str("device_code");
            // Setting userId is what makes call.user() find this user on later requests of the
            // session.
            call.session.userId = user.id;
        }
        JsonObject level = server.store.userLevel(server.data, user);
        body.addProperty("u_id", String.valueOf(user.id));
        // The code is XZ followed by the id, e.g. user 7 gets XZ7.
        body.addProperty("code", "XZ" + user.id);
        body.addProperty("username", user.username);
        body.addProperty("nickname", user.nickname);
        body.addProperty("avatar", user.avatar);
        body.addProperty("birthday", user.birthday);
        body.addProperty("gender", user.gender);
        body.addProperty("tel", user.tel);
        body.addProperty("email", user.email);
        body.addProperty("level_id", level.get("level_id").getAsString());
        // Unlike profile, aq and eq go out as strings and iq is left out.
        body.addProperty("aq", level.get("aq").getAsString());
        body.addProperty("eq", level.get("eq").getAsString());
        return body;
    }

    static String appearanceName(StandIn server, String levelId) {
        // A linear search of level_list; an id not in the list gives an empty name rather than an
        // error.
        for (com.google.gson.JsonElement level : server.data.getAsJsonArray("level_list")) {
            if (levelId.equals(level.getAsJsonObject().get("level_id").getAsString())) {
                return level.getAsJsonObject().get("appearance_name").getAsString();
            }
        }
        return "";
    }
}
