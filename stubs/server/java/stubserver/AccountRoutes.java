// Part of the stand-in for the app's backend server (stubs/server): the account and "Me" tab calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Third-party login and linked accounts (v2/thirdLogin, account, account/binding), password reset
 * and profile (user/password, user/), account cancellation (cancel), middle school (midSchool/),
 * favorites lists (attention/universitys, attention/experts), fans (attentions), points
 * (userScore/*), invited students (expertInfo/invite/students/) and share statistics
 * (userScore/share/*). Removing a favorite expert (DELETE attention/expert) is the expert part's.
 *
 * Tables: "account_bindings" {userId, type "qq"|"weixin", openId}, "mid_schools" {userId,
 * province, city, district, school, className}, "university_attention" (written by
 * UniversityRoutes), "expert_attention" {userId, expertId}, "score_details" {userId, serviceName,
 * spendScore, costPrice, createTime} (points earned, data/score_details.json), "score_consume"
 * {userId, type, name, headImageURL, serviceName, score, createTime}, "user_scores" {userId,
 * withdrawScore}, "shares" {userId, newsIdOrType, readingCount, createTime} (data/shares.json).
 * Nothing here marks anything paid or VIP.
 */
public final class AccountRoutes implements Area {

    @Override
    public void register(StubServer s) {
        s.route("POST", "v2/thirdLogin", this::thirdLogin);
        s.route("PATCH", "account/binding", this::bind);
        s.route("GET", "account", this::account);
        s.route("DELETE", "account/binding/", this::unbind);
        s.route("PATCH", "user/password", this::resetPassword);
        s.route("PATCH", "user/", this::updateUser);
        s.route("GET", "cancel", this::cancel);
        s.route("GET", "midSchool/", this::midSchool);
        s.route("POST", "midSchool/", this::saveMidSchool);
        s.route("GET", "attention/universitys", this::universityAttentions);
        s.route("GET", "userScore/detail", this::scoreDetail);
        s.route("GET", "userScore/withdraw/score", this::withdrawScore);
        s.route("GET", "userScore/score", this::score);
        s.route("GET", "userScore/score/consume", this::consume);
        s.route("GET", "userScore/invite", r -> invites(r, false));
        s.route("GET", "userScore/invite/down", r -> invites(r, true));
        s.route("GET", "userScore/invite/down/vip", this::vipInvites);
        s.route("GET", "userScore/share/info", this::shareInfo);
        s.route("GET", "userScore/share/detail", this::shareDetail);
        s.route("GET", "expertInfo/invite/students/", this::invitedStudents);
        // The expert part (follow, unfollow: "expert_attention" rows) may serve these as well;
        // the first area registered keeps them.
        optional(s, "GET", "attention/experts", this::expertAttentions);
        optional(s, "GET", "attentions", this::fans);
    }

    static void optional(StubServer s, String method, String path, Route route) {
        try {
            s.route(method, path, route);
        } catch (IllegalStateException alreadyServed) {
            // another area answers this path
        }
    }

    // ---------------------------------------------------------------- linked accounts

    /**
     * Body ThirdLoginRequest {type "qq"|"weixin", openId, unionId, nickName, headImageUrl, ...}.
     * An unknown openId gets a new account without phone: status "unBindCellphone", and the app
     * asks for a phone (PATCH account/binding) before it stores the tokens.
     */
    Object thirdLogin(Request r) {
        String type = thirdType(r.b("type"));
        String openId = r.b("openId");
        if (openId == null || openId.isBlank()) {
            throw ApiException.badRequest("授权失败");
        }
        Store store = r.store;
        synchronized (store) {
            Store.User u = boundUser(store, type, openId);
            if (u == null) {
                u = store.createUser(type + "_" + openId, null);
                if (r.b("nickName") != null) {
                    u.nickName = r.b("nickName");
                }
                if (r.b("headImageUrl") != null && !r.b("headImageUrl").isEmpty()) {
                    u.headImageUrl = r.b("headImageUrl");
                }
                u.students = r.b("students");
                JsonObject row = new JsonObject();
                row.addProperty("userId", u.id);
                row.addProperty("type", type);
                row.addProperty("openId", openId);
                store.insert("account_bindings", row);
            }
            AuthRoutes.remember(r, u);
            return view(store, u, AuthRoutes.device(r));
        }
    }

    /**
     * Body BindPhoneRequest {userId, type, cellphone, password, openId}. type "cellphone" binds a
     * phone that passed GET code just before (a QQ/WeChat account without phone may do this
     * before it holds a token); "qq"/"weixin" link openId to the logged-in user. Answers the Login.
     */
    Object bind(Request r) {
        int userId = r.bInt("userId", 0);
        String type = r.b("type");
        Store store = r.store;
        synchronized (store) {
            Store.User u = store.user(userId);
            if (u == null || u.name == null) {
                throw ApiException.badRequest("用户不存在");
            }
            if ("cellphone".equals(type)) {
                if (hasPhone(u)) {
                    r.userFor(userId);
                }
                String phone = AuthRoutes.phone(r.b("cellphone"));
                Store.User other = store.userByName(phone);
                if (other != null && other.id != u.id && hasPhone(u)) {
                    throw ApiException.badRequest("该手机号已绑定其他账号");
                }
                if (!store.takeVerified(phone)) {
                    throw ApiException.badRequest("请先验证手机号");
                }
                if (other != null && other.id != u.id) {
                    // A QQ/WeChat account joins the existing account of that phone: its links move
                    // over, it is dropped, and the app continues as the phone's account.
                    for (JsonObject b : store.where("account_bindings", x -> Store.num(x, "userId", 0) == u.id)) {
                        String t = Store.str(b, "type");
                        store.remove("account_bindings", x -> Store.num(x, "userId", 0) == other.id && t.equals(Store.str(x, "type")));
                        b.addProperty("userId", other.id);
                    }
                    store.revokeTokens(u.id);
                    u.name = null;
                    u.pwd = null;
                    return view(store, other, other.device);
                }
                u.name = phone;
                String pwd = r.b("password");
                if (pwd != null && !pwd.isEmpty()) {
                    u.pwd = AuthRoutes.md5Hex(pwd);
                }
            } else {
                r.userFor(userId);
                String t = thirdType(type);
                String openId = r.b("openId");
                if (openId == null || openId.isBlank()) {
                    throw ApiException.badRequest("授权失败");
                }
                Store.User other = boundUser(store, t, openId);
                if (other != null && other.id != u.id) {
                    throw ApiException.badRequest("该账号已绑定其他用户");
                }
                store.remove("account_bindings", b -> Store.num(b, "userId", 0) == u.id && t.equals(Store.str(b, "type")));
                JsonObject row = new JsonObject();
                row.addProperty("userId", u.id);
                row.addProperty("type", t);
                row.addProperty("openId", openId);
                store.insert("account_bindings", row);
            }
            return view(store, u, u.device);
        }
    }

    /** ?userId: data = AccountBind{hasCellphone, hasQq, hasWeixin} (0/1). */
    Object account(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        JsonObject o = new JsonObject();
        o.addProperty("hasCellphone", hasPhone(u) ? 1 : 0);
        o.addProperty("hasQq", binding(r.store, u.id, "qq") != null ? 1 : 0);
        o.addProperty("hasWeixin", binding(r.store, u.id, "weixin") != null ? 1 : 0);
        return o;
    }

    /** ?userId&type: unlinks QQ or WeChat; the phone stays (it is the login name). */
    Object unbind(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        String type = r.need("type");
        if ("cellphone".equals(type)) {
            throw ApiException.badRequest("手机号不能解绑");
        }
        String t = thirdType(type);
        if (!hasPhone(u)) {
            throw ApiException.badRequest("请先绑定手机号");
        }
        if (!r.store.remove("account_bindings", b -> Store.num(b, "userId", 0) == u.id && t.equals(Store.str(b, "type")))) {
            throw ApiException.badRequest("未绑定该账号");
        }
        return null;
    }

    // ---------------------------------------------------------------- password, profile, cancel

    /** Body {name (phone), pwd (md5), ...}: a new password for a phone that passed GET code just before. */
    Object resetPassword(Request r) {
        String phone = AuthRoutes.phone(r.b("name"));
        String pwd = AuthRoutes.md5Hex(r.b("pwd"));
        Store store = r.store;
        synchronized (store) {
            Store.User u = store.userByName(phone);
            if (u == null) {
                throw ApiException.badRequest("该手机号未注册");
            }
            if (!store.takeVerified(phone)) {
                throw ApiException.badRequest("请先验证手机号");
            }
            u.pwd = pwd;
        }
        return Reply.json(200, message("密码重置成功"));
    }

    /** Body {name, nickName, pwd (md5), headImageUrl} for the token's user; empty fields stay as they are. */
    Object updateUser(Request r) {
        Store.User u = r.user();
        String nickName = r.b("nickName");
        String headImageUrl = r.b("headImageUrl");
        String pwd = r.b("pwd");
        synchronized (r.store) {
            if (nickName != null && !nickName.isBlank()) {
                u.nickName = nickName.trim();
            }
            if (headImageUrl != null && !headImageUrl.isBlank()) {
                u.headImageUrl = headImageUrl.trim();
            }
            if (pwd != null && !pwd.isEmpty() && !pwd.equalsIgnoreCase(u.pwd)) {
                u.pwd = AuthRoutes.md5Hex(pwd);
            }
        }
        return null;
    }

    /** ?userId: deletes the account (its phone may register again) and ends its sessions. */
    Object cancel(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        Store store = r.store;
        synchronized (store) {
            store.revokeTokens(u.id);
            store.remove("account_bindings", b -> Store.num(b, "userId", 0) == u.id);
            u.name = null;
            u.pwd = null;
        }
        return null;
    }

    // ---------------------------------------------------------------- middle school

    /** ?userId: data = MidSchool{province, city, district, school, className}, or null. */
    Object midSchool(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        JsonObject row = r.store.find("mid_schools", "userId", u.id);
        return row == null ? JsonNull.INSTANCE : Store.pick(row, "province", "city", "district", "school", "className");
    }

    /** Body MidSchoolRequest {userId, province, city, district, school, className}. */
    Object saveMidSchool(Request r) {
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        JsonObject row = new JsonObject();
        row.addProperty("userId", u.id);
        for (String f : new String[]{"province", "city", "district", "school", "className"}) {
            row.addProperty(f, r.b(f));
        }
        synchronized (r.store) {
            r.store.remove("mid_schools", m -> Store.num(m, "userId", 0) == u.id);
            r.store.insert("mid_schools", row);
        }
        return null;
    }

    // ---------------------------------------------------------------- favorites and fans

    /** ?userId&page[&pageSize]: data = [FavoriteSchool], newest first; the list also at the top. */
    Object universityAttentions(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        List<JsonObject> rows = newestFirst(r.store.where("university_attention", a -> Store.num(a, "userId", 0) == u.id));
        JsonArray out = new JsonArray();
        for (JsonObject a : Request.page(rows, r.qInt("page", 1), r.qInt("pageSize", 10))) {
            JsonObject o = a.deepCopy();
            o.remove("userId");
            if (!o.has("name")) {
                o.addProperty("name", Store.str(a, "universityName"));
            }
            out.add(o);
        }
        return Reply.ok(out, out);
    }

    /** ?userId&page: data = [FavoriteExpert], newest first. */
    Object expertAttentions(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        List<JsonObject> rows = newestFirst(r.store.where("expert_attention", a -> Store.num(a, "userId", 0) == u.id));
        JsonArray out = new JsonArray();
        for (JsonObject a : Request.page(rows, r.qInt("page", 1), r.qInt("pageSize", 10))) {
            JsonObject e = r.store.find("experts", "id", Store.num(a, "expertId", 0));
            if (e != null) {
                out.add(Store.pick(e, "id", "name", "headImageURL", "questionNum", "serviceCity", "successNumber", "workYear"));
            }
        }
        return out;
    }

    /** ?userId (an expert): data = [Fans{nickName, headImageURL, isVip, isZhuanjia, updateTime}]. */
    Object fans(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        JsonArray out = new JsonArray();
        for (JsonObject a : newestFirst(r.store.where("expert_attention", x -> Store.num(x, "expertId", 0) == u.id))) {
            Store.User f = r.store.user(Store.num(a, "userId", 0));
            if (f == null || f.name == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("nickName", f.nickName);
            o.addProperty("headImageURL", f.headImageUrl);
            o.addProperty("isVip", r.store.isVip(f) ? 1 : 0);
            o.addProperty("isZhuanjia", "expert".equals(f.role) ? 1 : 0);
            o.addProperty("updateTime", a.has("createTime") ? a.get("createTime").getAsLong() : 0L);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- points

    /** ?userId&page: data = SavingDetail{score, scoreDetail[{serviceName, spendScore, costPrice, createTime}]}, 10 a page. */
    Object scoreDetail(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        List<JsonObject> rows = newestFirst(r.store.where("score_details", d -> Store.num(d, "userId", 0) == u.id));
        JsonArray details = new JsonArray();
        for (JsonObject d : Request.page(rows, r.qInt("page", 1), 10)) {
            details.add(Store.pick(d, "serviceName", "spendScore", "costPrice", "createTime"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("score", points(r.store, u.id));
        o.add("scoreDetail", details);
        return o;
    }

    /** ?userId: data = WithdrawScore{score, withdrawScore}. */
    Object withdrawScore(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        JsonObject o = new JsonObject();
        o.addProperty("score", points(r.store, u.id));
        JsonObject row = r.store.find("user_scores", "userId", u.id);
        o.addProperty("withdrawScore", row == null ? 0 : Store.num(row, "withdrawScore", 0));
        return o;
    }

    /** ?userId: data = the user's points. */
    Object score(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        return points(r.store, u.id);
    }

    /**
     * ?userId&page&pageSize&type: data = SavingConsume{pages, total, list[{name, headImageURL,
     * serviceName, score, createTime}]}, the points earned from purchases of the users below.
     */
    Object consume(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        String type = r.q("type");
        int size = Math.max(1, r.qInt("pageSize", 15));
        List<JsonObject> rows = newestFirst(r.store.where("score_consume", c -> Store.num(c, "userId", 0) == u.id
                && (type == null || type.equals(Store.str(c, "type")))));
        JsonArray list = new JsonArray();
        for (JsonObject c : Request.page(rows, r.qInt("page", 1), size)) {
            list.add(Store.pick(c, "name", "headImageURL", "serviceName", "score", "createTime"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("pages", (rows.size() + size - 1) / size);
        o.addProperty("total", rows.size());
        o.add("list", list);
        return o;
    }

    /**
     * ?userId&type&page&pageSize: data = SavingInvite{num, inviteInfo[{name, headImageUrl,
     * createTime, score, inviteNum}]}. The users a user invited (down = the users those invited);
     * type "vip" keeps VIP users only, "expert" experts only.
     */
    Object invites(Request r, boolean down) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        String type = r.q("type");
        List<Store.User> first = invitees(r.store, u.id);
        List<Store.User> rows = first;
        if (down) {
            rows = new ArrayList<>();
            for (Store.User f : first) {
                rows.addAll(invitees(r.store, f.id));
            }
        }
        List<Store.User> kept = new ArrayList<>();
        for (Store.User x : rows) {
            if ("vip".equals(type) ? r.store.isVip(x) : "expert".equals(type) ? "expert".equals(x.role) : true) {
                kept.add(x);
            }
        }
        JsonArray list = new JsonArray();
        for (Store.User x : Request.page(kept, r.qInt("page", 1), r.qInt("pageSize", 15))) {
            JsonObject o = new JsonObject();
            o.addProperty("name", x.nickName);
            o.addProperty("headImageUrl", x.headImageUrl);
            o.addProperty("createTime", x.createTime);
            o.addProperty("score", points(r.store, x.id));
            o.addProperty("inviteNum", invitees(r.store, x.id).size());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("num", kept.size());
        o.add("inviteInfo", list);
        return o;
    }

    /** ?userId&page&pageSize: data = SavingVip{num, inviteInfo[{studentName, inviteName, userId, score, createTime}]}: VIP users invited by the user's invitees. */
    Object vipInvites(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.User f : invitees(r.store, u.id)) {
            for (Store.User x : invitees(r.store, f.id)) {
                if (r.store.isVip(x)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("studentName", x.nickName);
                    o.addProperty("inviteName", f.nickName);
                    o.addProperty("userId", x.id);
                    o.addProperty("score", points(r.store, x.id));
                    o.addProperty("createTime", x.createTime);
                    rows.add(o);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("num", rows.size());
        o.add("inviteInfo", Store.array(Request.page(rows, r.qInt("page", 1), r.qInt("pageSize", 15))));
        return o;
    }

    /** ?userId&page: data = InviteInfo{number, students[{name, headImageUrl, createTime}]}, 10 a page. */
    Object invitedStudents(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        List<Store.User> all = invitees(r.store, u.id);
        JsonArray students = new JsonArray();
        for (Store.User x : Request.page(all, r.qInt("page", 1), 10)) {
            JsonObject o = new JsonObject();
            o.addProperty("name", x.nickName);
            o.addProperty("headImageUrl", x.headImageUrl);
            o.addProperty("createTime", x.createTime);
            students.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("number", all.size());
        o.add("students", students);
        return o;
    }

    // ---------------------------------------------------------------- shares

    /** ?userId: data = ShareInfo{totleCount, totleReading}. */
    Object shareInfo(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        int count = 0;
        int reading = 0;
        for (JsonObject s : r.store.where("shares", x -> Store.num(x, "userId", 0) == u.id)) {
            count++;
            reading += Store.num(s, "readingCount", 0);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totleCount", count);
        o.addProperty("totleReading", reading);
        return o;
    }

    /** ?userId&page: data = [ShareDetail{newsIdOrType, readingCount, createTime}], newest first, 10 a page. */
    Object shareDetail(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        List<JsonObject> rows = newestFirst(r.store.where("shares", x -> Store.num(x, "userId", 0) == u.id));
        JsonArray out = new JsonArray();
        for (JsonObject s : Request.page(rows, r.qInt("page", 1), 10)) {
            out.add(Store.pick(s, "newsIdOrType", "readingCount", "createTime"));
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** The user a call names; it must be the token's user (anonymous calls answer 401). */
    static Store.User loggedIn(Request r, int userId) {
        Store.User u = r.userFor(userId);
        if (u == null) {
            throw new ApiException(401, 1001, "请先登录");
        }
        return u;
    }

    static String thirdType(String type) {
        if ("QQ".equalsIgnoreCase(type)) {
            return "qq";
        }
        if ("weixin".equalsIgnoreCase(type) || "Wechat".equalsIgnoreCase(type)) {
            return "weixin";
        }
        throw ApiException.badRequest("不支持的登录方式");
    }

    static boolean hasPhone(Store.User u) {
        return u.name != null && u.name.matches(AuthRoutes.PHONE);
    }

    static JsonObject binding(Store store, int userId, String type) {
        for (JsonObject b : store.where("account_bindings", x -> Store.num(x, "userId", 0) == userId && type.equals(Store.str(x, "type")))) {
            return b;
        }
        return null;
    }

    static Store.User boundUser(Store store, String type, String openId) {
        for (JsonObject b : store.where("account_bindings", x -> type.equals(Store.str(x, "type")) && openId.equals(Store.str(x, "openId")))) {
            Store.User u = store.user(Store.num(b, "userId", 0));
            if (u != null && u.name != null) {
                return u;
            }
        }
        return null;
    }

    /** The Login object with fresh tokens; an account without phone has status "unBindCellphone". */
    static JsonObject view(Store store, Store.User u, String device) {
        JsonObject o = store.loginView(u, store.issueTokens(u, device));
        if (!hasPhone(u)) {
            o.addProperty("status", "unBindCellphone");
            o.add("cellphone", JsonNull.INSTANCE);
        }
        return o;
    }

    static int points(Store store, int userId) {
        int sum = 0;
        for (JsonObject d : store.where("score_details", x -> Store.num(x, "userId", 0) == userId)) {
            sum += Store.num(d, "spendScore", 0);
        }
        for (JsonObject c : store.where("score_consume", x -> Store.num(x, "userId", 0) == userId)) {
            sum += Store.num(c, "score", 0);
        }
        return sum;
    }

    /** Users who registered or logged in through this user's invitation (expertId). */
    static List<Store.User> invitees(Store store, int userId) {
        List<Store.User> out = new ArrayList<>();
        synchronized (store) {
            for (int id = 1; id < 100000 && out.size() < 10000; id++) {
                Store.User x = store.user(id);
                if (x != null && x.name != null && x.expertId == userId && x.id != userId) {
                    out.add(x);
                }
            }
        }
        out.sort(Comparator.comparingLong((Store.User x) -> x.createTime).reversed());
        return out;
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject x) -> {
            JsonElement t = x.get("createTime");
            return t != null && t.isJsonPrimitive() ? t.getAsLong() : 0L;
        }).reversed());
        return rows;
    }

    static JsonObject message(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }
}
