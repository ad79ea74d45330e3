// Part of the stand-in for the app's backend server (stubs/server): accounts, SMS codes, tokens, expert binding.
package stubserver;

import com.google.gson.JsonObject;

/**
 * v2/sms, code, register/, v2/login, logout/, token/v2/accessToken, token/v2/refreshToken and
 * VIP/binding/. Passwords arrive as md5 hex (util/Md5Utils). Login answers the app's Login object
 * {userId, name, nickName, headImageUrl, cellphone, isAdmin, students, status, token{accessToken,
 * refreshToken, userId, role, expireTime}}; expireTime is a lifetime in ms.
 */
public final class AuthRoutes implements Area {
    static final String PHONE = "^1[3-9][0-9]{9}$";

    @Override
    public void register(StubServer s) {
        s.route("POST", "v2/sms", this::sendSms);
        s.route("GET", "code", this::checkCode);
        s.route("POST", "register/", this::registerUser);
        s.route("POST", "v2/login", this::login);
        s.route("POST", "logout/", this::logout);
        s.route("POST", "token/v2/accessToken", this::accessToken);
        s.route("POST", "token/v2/refreshToken", this::refreshToken);
        s.route("POST", "VIP/binding/", this::bindExpert);
    }

    /** Body SmsRequest {key, phoneNum, timestamp, uid}; the code goes to the log. */
    Object sendSms(Request r) {
        String phone = phone(r.b("phoneNum"));
        if (!Store.smsKeyValid(r.b("key"), phone, r.b("timestamp"), r.b("uid"))) {
            throw ApiException.badRequest("请求校验失败");
        }
        if (!r.store.sendSms(phone)) {
            throw ApiException.badRequest("验证码获取已达上限");
        }
        return null;
    }

    /** ?phoneNum&code: 200 when the code matches; the phone may then register once. */
    Object checkCode(Request r) {
        if (!r.store.checkSms(phone(r.q("phoneNum")), r.q("code"))) {
            throw ApiException.badRequest("验证码错误");
        }
        return null;
    }

    /** Body RegisterRequest {name, pwd, city, device, expertId, phoneName, phoneType, registerId, students, uuid}. */
    Object registerUser(Request r) {
        String phone = phone(r.b("name"));
        String pwd = md5Hex(r.b("pwd"));
        Store store = r.store;
        synchronized (store) {
            if (store.userByName(phone) != null) {
                throw ApiException.badRequest("该手机号已注册");
            }
            if (!store.takeVerified(phone)) {
                throw ApiException.badRequest("请先验证手机号");
            }
            Store.User u = store.createUser(phone, pwd);
            u.students = r.b("students");
            remember(r, u);
            return store.loginView(u, store.issueTokens(u, device(r)));
        }
    }

    /**
     * Body LoginRequest {name, pwd, phoneType, city, phoneName, registerId, uuid, expertId}. With a
     * "code" field instead of pwd it logs in by SMS code. Wrong credentials: 400 (the app toasts msg).
     */
    Object login(Request r) {
        String phone = r.b("name");
        Store.User u = phone == null ? null : r.store.userByName(phone.trim());
        String code = r.b("code");
        if (code != null) {
            if (u == null) {
                throw ApiException.badRequest("该手机号未注册");
            }
            if (!r.store.checkSms(u.name, code)) {
                throw ApiException.badRequest("验证码错误");
            }
            r.store.takeVerified(u.name);
        } else if (u == null || r.b("pwd") == null || !r.b("pwd").equalsIgnoreCase(u.pwd)) {
            throw ApiException.badRequest("账号或密码错误");
        }
        remember(r, u);
        return r.store.loginView(u, r.store.issueTokens(u, device(r)));
    }

    /** ?userId&uuid&phoneName: ends the user's sessions. Works with a dead token too (the app logs out after a 401). */
    Object logout(Request r) {
        int userId = r.qInt("userId", 0);
        if (r.store.user(userId) == null) {
            throw ApiException.badRequest("用户不存在");
        }
        try {
            r.userFor(userId);
        } catch (ApiException e) {
            if (e.code == 1003) {
                throw e;
            }
        }
        r.store.revokeTokens(userId);
        return null;
    }

    /** Body RefreshTokenRequest {refreshToken, userId, device, phoneType}; sent without Authorization. */
    Object accessToken(Request r) {
        JsonObject t = r.store.newAccessToken(r.b("refreshToken"), r.bInt("userId", 0));
        if (t == null) {
            throw new ApiException(401, 1002, "登录已失效");
        }
        return t;
    }

    /**
     * Same body; answers a new token pair with the user's current role. A dead refresh token
     * answers data null, which the app (TokenManager) takes as "logged out".
     */
    Object refreshToken(Request r) {
        JsonObject t = r.store.rotateTokens(r.b("refreshToken"), r.bInt("userId", 0));
        if (t == null) {
            return Reply.json(200, error(1002, "登录已失效"));
        }
        return t;
    }

    /** Body BindRequest {userId, expertId, nickName}: links the user to the expert who invited them. */
    Object bindExpert(Request r) {
        Store.User u = r.userFor(r.bInt("userId", 0));
        if (u == null) {
            throw new ApiException(401, 1001, "请先登录");
        }
        int expertId = r.bInt("expertId", 0);
        Store.User expert = r.store.user(expertId);
        if (expert == null || !"expert".equals(expert.role) || expertId == u.id) {
            throw ApiException.badRequest("专家不存在");
        }
        synchronized (r.store) {
            if (u.expertId > 0 && u.expertId != expertId) {
                throw ApiException.badRequest("已绑定其他专家");
            }
            u.expertId = expertId;
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    static String phone(String s) {
        if (s == null || !s.trim().matches(PHONE)) {
            throw ApiException.badRequest("请输入正确的手机号");
        }
        return s.trim();
    }

    static String md5Hex(String s) {
        if (s == null || !s.matches("^[0-9a-fA-F]{32}$")) {
            throw ApiException.badRequest("密码格式错误");
        }
        return s.toLowerCase();
    }

    static String device(Request r) {
        return r.b("uuid") != null ? r.b("uuid") : r.b("device");
    }

    /** Keeps the device data sent at login/register, and the inviting expert (BIND_EXPERT_ID). */
    static void remember(Request r, Store.User u) {
        synchronized (r.store) {
            u.device = device(r);
            u.registerId = r.b("registerId");
            u.phoneName = r.b("phoneName");
            if (r.b("city") != null) {
                u.city = r.b("city");
            }
            int expertId = r.bInt("expertId", 0);
            Store.User expert = r.store.user(expertId);
            if (u.expertId == 0 && expert != null && "expert".equals(expert.role) && expertId != u.id) {
                u.expertId = expertId;
            }
        }
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", com.google.gson.JsonNull.INSTANCE);
        return o;
    }
}
