// Part of the stand-in for the app's backend server (stubs/server): the older JSON layer
// (datainterface/*: POST {"MSG":code, ...} to /working/...), its forum and the chat's contact lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The older layer's answers are the body itself, not the {code,msg,data} envelope: {"MSG":code,
 * "RESULT":10000, ...payload at the top level}; a failure keeps HTTP 200 and sends another RESULT
 * (10002 unknown user or wrong password, 10004 no such row, 10005 bad request), which
 * ResultChecker turns into an error.
 *
 * Forum (ForumInterface, NetInterfaceClient), by MSG on working/forum_new: 57026 sections, 57017
 * posts of a section (cursor paging, title filter) or sections by ids, 57018/57019/57020/57022
 * followed sections, 57001 publish, 57003 reply, 57004/57005 delete post/reply, 57007 a post with
 * a page of replies, 57008 my posts, 57002 posts I replied to, 57009/57010/57011 followed posts,
 * 57012 like/unlike, 57014/57015/57016 comments on a reply, 57021 sections by name, 57023-57025
 * like/follow state, 57028 forum profile (points and level). Also working/getforumnum,
 * working/addcaredforum, working/delcaredforum, working/getcaredforum, working/forum_delete and
 * working/forum_deleteResponse. Writes need the account name and its password (md5 hex, as the
 * app keeps it). Data: legacy_forum_boards.json, legacy_forum_posts.json,
 * legacy_forum_replies.json; posted rows go to the tables of those names and to
 * legacy_forum_comments, legacy_forum_likes, legacy_forum_follows, legacy_forum_board_follows.
 *
 * Uploads (NetInterfaceClient.uploadFile/upLoadImage): working/uploadFile and working/uploadImage
 * ({file: base64}) keep the bytes in memory and answer {org, thumb}, the address GET
 * working/file/ID serves them at.
 *
 * Chat contacts (XMPPContactsInterface): working/contacts/getFriendsList and getNewFriendsList
 * ({userId}: of the accounts in users.json, the teachers/experts for a student, the students for a
 * teacher; "new" ones are those created in the last 7 days) and working/contacts/getFriendInfo
 * ({userId, friendId}: POJOContactUserDetail).
 */
public final class LegacyRoutes implements Area {

    static final int OK = 10000;
    static final int NO_USER = 10002;
    static final int NOT_FOUND = 10004;
    static final int BAD = 10005;
    static final int PAGE = 20;

    static final String BOARDS = "legacy_forum_boards";
    static final String POSTS = "legacy_forum_posts";
    static final String REPLIES = "legacy_forum_replies";
    static final String COMMENTS = "legacy_forum_comments";
    static final String LIKES = "legacy_forum_likes";
    static final String FOLLOWS = "legacy_forum_follows";
    static final String BOARD_FOLLOWS = "legacy_forum_board_follows";

    @Override
    public void register(StubServer s) {
        s.route("POST", "working/forum_new", this::forumNew);
        s.route("POST", "working/getforumnum", this::forumNum);
        s.route("POST", "working/addcaredforum", r -> care(r, true));
        s.route("POST", "working/delcaredforum", r -> care(r, false));
        s.route("POST", "working/getcaredforum", this::caredPosts);
        s.route("POST", "working/forum_delete", r -> deletePost(r, r.bInt("id", 0)));
        s.route("POST", "working/forum_deleteResponse", r -> deleteReply(r, r.bInt("rspId", 0)));
        s.route("POST", "working/uploadFile", this::upload);
        s.route("POST", "working/uploadImage", this::upload);
        s.routePrefix("GET", "working/file/", this::file);
        s.route("POST", "working/contacts/getFriendsList", r -> contacts(r, false));
        s.route("POST", "working/contacts/getNewFriendsList", r -> contacts(r, true));
        s.route("POST", "working/contacts/getFriendInfo", this::contactInfo);
    }

    // ---------------------------------------------------------------- envelope

    static Reply result(Request r, int code, JsonObject payload) {
        JsonObject o = payload == null ? new JsonObject() : payload;
        o.addProperty("MSG", r.bInt("MSG", 0));
        o.addProperty("RESULT", code);
        return Reply.json(200, o);
    }

    static Reply ok(Request r, JsonObject payload) {
        return result(r, OK, payload);
    }

    static Reply ok(Request r, String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return ok(r, o);
    }

    static Reply fail(Request r, int code) {
        return result(r, code, null);
    }

    /** The user named by "name" whose password is "pwd", or null. */
    static Store.User auth(Request r) {
        Store.User u = r.store.userByName(r.b("name"));
        return u != null && u.pwd != null && u.pwd.equalsIgnoreCase(String.valueOf(r.b("pwd"))) ? u : null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---------------------------------------------------------------- forum

    Object forumNew(Request r) {
        switch (r.bInt("MSG", 0)) {
            case 57026: return ok(r, "list", boards(r, r.store.table(BOARDS)));
            case 57017: return r.body().has("bigbk") ? posts(r) : boardsById(r);
            case 57018: return followedBoards(r);
            case 57019: return followBoard(r, true);
            case 57020: return followBoard(r, false);
            case 57022: return changeFollowedBoards(r);
            case 57001: return publish(r);
            case 57003: return reply(r);
            case 57004: return deletePost(r, r.bInt("tieziid", 0));
            case 57005: return deleteReply(r, r.bInt("tieziid", 0));
            case 57007: return detail(r);
            case 57008: return myPosts(r);
            case 57002: return joinedPosts(r);
            case 57009: return followPost(r, true);
            case 57010: return followPost(r, false);
            case 57011: return followedPosts(r);
            case 57012: return like(r, r.body().has("beizhu"));
            case 57014: return comment(r);
            case 57015: return deleteComment(r);
            case 57016: return comments(r);
            case 57021: return ok(r, "list", boards(r, r.store.where(BOARDS,
                    b -> String.valueOf(Store.str(b, "bkName")).contains(String.valueOf(r.b("name"))))));
            case 57023: return state(r, "isperfer", FOLLOWS, "tieziid");
            case 57024: return state(r, "isdianzan", LIKES, "tieziid");
            case 57025: return state(r, "isdianzan", LIKES, "contentid");
            case 57028: return profile(r);
            default: return fail(r, BAD);
        }
    }

    static boolean is(JsonObject row, String field, Object value) {
        return String.valueOf(value).equals(Store.str(row, field));
    }

    JsonArray boards(Request r, List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject b : rows) {
            JsonObject o = Store.pick(b, "id", "parentId", "bkName", "schoolId", "schoolName", "description", "beizhu", "pictureUrl");
            int id = Store.num(b, "id", 0);
            o.addProperty("tieziNum", r.store.where(POSTS, p -> is(p, "bigbkid", id)).size());
            a.add(o);
        }
        return a;
    }

    Object boardsById(Request r) {
        List<String> ids = new ArrayList<>();
        JsonElement e = r.body().get("id");
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> ids.add(x.getAsString()));
        }
        return ok(r, "list", boards(r, r.store.where(BOARDS, b -> ids.contains(Store.str(b, "id")))));
    }

    /** Forum points: 5 a post, 2 a reply, 1 a comment; the level follows the points. */
    static int score(Request r, int uid) {
        return 5 * r.store.where(POSTS, p -> is(p, "uid", uid)).size()
                + 2 * r.store.where(REPLIES, p -> is(p, "uid", uid)).size()
                + r.store.where(COMMENTS, p -> is(p, "uid", uid)).size();
    }

    static String level(int score) {
        return score >= 200 ? "学霸" : score >= 50 ? "学长" : score >= 10 ? "新生" : "游客";
    }

    JsonObject forumUser(Request r, int uid) {
        Store.User u = r.store.user(uid);
        JsonObject o = new JsonObject();
        o.addProperty("yhm", u == null ? "" : u.name);
        o.addProperty("nc", u == null ? "" : u.nickName);
        o.addProperty("tx", u == null ? "" : u.headImageUrl);
        int score = score(r, uid);
        o.addProperty("forumScore", score);
        o.addProperty("forumDenji", level(score));
        return o;
    }

    JsonObject post(Request r, JsonObject p) {
        JsonObject o = Store.pick(p, "id", "type", "desc", "date", "pictureUrl", "thumburl", "zdt", "jht", "uid", "yhm", "viewNum");
        int id = Store.num(p, "id", 0);
        int board = Store.num(p, "bigbkid", 0);
        o.addProperty("tittle", Store.str(p, "title"));
        o.addProperty("bigbkid", board);
        o.addProperty("bigBkid", board);
        JsonObject b = r.store.find(BOARDS, "id", board);
        o.addProperty("bkname", b == null ? "" : Store.str(b, "bkName"));
        o.addProperty("dzs", r.store.where(LIKES, l -> is(l, "tieziid", id)).size());
        o.addProperty("gzs", r.store.where(FOLLOWS, l -> is(l, "tieziid", id)).size());
        o.addProperty("hts", r.store.where(REPLIES, l -> is(l, "tieziid", id)).size());
        return o;
    }

    /** {list:[posts], userList:[their authors]} (ForumInterface.ForumPost). */
    Reply postList(Request r, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        Map<Integer, JsonObject> users = new LinkedHashMap<>();
        for (JsonObject p : rows) {
            list.add(post(r, p));
            int uid = Store.num(p, "uid", 0);
            users.computeIfAbsent(uid, u -> forumUser(r, u));
        }
        JsonArray userList = new JsonArray();
        users.values().forEach(userList::add);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("userList", userList);
        return ok(r, o);
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject p) -> Store.num(p, "id", 0)).reversed());
        return rows;
    }

    /**
     * Posts of section bigbk (0: all), pinned (zdt) first, then newest; "title" filters by the
     * title, gzt 1 keeps the sections that user "uid" follows. A
     * refresh sends index 0; a load-more sends index = posts shown and smallid = the last one's id:
     * the posts after it in that order come back, PAGE at a time.
     */
    Object posts(Request r) {
        int board = r.bInt("bigbk", 0);
        String title = r.b("title");
        int uid = r.bInt("uid", 0);
        List<String> followed = new ArrayList<>();
        r.store.where(BOARD_FOLLOWS, f -> is(f, "uid", uid)).forEach(f -> followed.add(Store.str(f, "forumid")));
        boolean onlyFollowed = r.bInt("gzt", 0) == 1;
        List<JsonObject> rows = newestFirst(r.store.where(POSTS, p -> (board <= 0 || is(p, "bigbkid", board))
                && (!onlyFollowed || followed.contains(Store.str(p, "bigbkid")))
                && (title == null || String.valueOf(Store.str(p, "title")).contains(title))));
        rows.sort(Comparator.comparing((JsonObject p) -> Store.num(p, "zdt", 0)).reversed());
        int from = 0;
        if (r.bInt("index", 0) > 0) {
            int last = r.bInt("smallid", 0);
            for (int i = 0; i < rows.size(); i++) {
                if (Store.num(rows.get(i), "id", 0) == last) {
                    from = i + 1;
                }
            }
            if (from == 0) {
                from = Math.min(rows.size(), r.bInt("index", 0));
            }
        }
        return postList(r, rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    static List<JsonObject> slice(List<JsonObject> rows, int offset) {
        int from = Math.min(rows.size(), Math.max(0, offset));
        return rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    Object followedBoards(Request r) {
        int uid = r.bInt("uid", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : r.store.where(BOARD_FOLLOWS, f -> is(f, "uid", uid))) {
            JsonObject b = r.store.find(BOARDS, "id", Store.str(f, "forumid"));
            if (b != null) {
                rows.add(b);
            }
        }
        JsonArray a = boards(r, rows);
        for (JsonElement e : a) {
            e.getAsJsonObject().addProperty("date", now());
        }
        return ok(r, "list", a);
    }

    Object followBoard(Request r, boolean follow) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        int forum = r.bInt("forumid", 0);
        if (r.store.find(BOARDS, "id", forum) == null) {
            return fail(r, NOT_FOUND);
        }
        r.store.remove(BOARD_FOLLOWS, f -> is(f, "uid", u.id) && is(f, "forumid", forum));
        if (follow) {
            JsonObject f = new JsonObject();
            f.addProperty("uid", u.id);
            f.addProperty("forumid", forum);
            r.store.insert(BOARD_FOLLOWS, f);
        }
        return ok(r, null);
    }

    /** bknames: the section names (a JSON array, or its text) the user follows from now on. */
    Object changeFollowedBoards(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonElement e = r.body().get("bknames");
        if (e != null && e.isJsonPrimitive()) {
            e = JsonParser.parseString(e.getAsString());
        }
        if (e == null || !e.isJsonArray()) {
            return fail(r, BAD);
        }
        r.store.remove(BOARD_FOLLOWS, f -> is(f, "uid", u.id));
        for (JsonElement n : e.getAsJsonArray()) {
            JsonObject b = r.store.find(BOARDS, "bkName", n.isJsonPrimitive() ? n.getAsString() : Store.str(n.getAsJsonObject(), "bkName"));
            if (b != null) {
                JsonObject f = new JsonObject();
                f.addProperty("uid", u.id);
                f.addProperty("forumid", Store.num(b, "id", 0));
                r.store.insert(BOARD_FOLLOWS, f);
            }
        }
        return ok(r, null);
    }

    Object publish(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        String title = r.b("title");
        String text = r.b("text");
        int board = r.bInt("bigbkid", 0);
        if (r.b("bkname") != null) {
            JsonObject b = r.store.find(BOARDS, "bkName", r.b("bkname"));
            board = b == null ? board : Store.num(b, "id", board);
        }
        if (title == null || text == null || r.store.find(BOARDS, "id", board) == null) {
            return fail(r, BAD);
        }
        JsonObject p = new JsonObject();
        p.addProperty("bigbkid", board);
        p.addProperty("title", title);
        p.addProperty("desc", text);
        p.addProperty("type", r.b("type"));
        p.addProperty("uid", u.id);
        p.addProperty("yhm", u.name);
        p.addProperty("date", now());
        p.addProperty("pictureUrl", r.b("url"));
        p.addProperty("thumburl", r.b("thumburl"));
        p.addProperty("zdt", 0);
        p.addProperty("jht", 0);
        p.addProperty("viewNum", 0);
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(r.store.insert(POSTS, p), "id", 0));
        return ok(r, o);
    }

    Object reply(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        int post = r.bInt("tieziid", 0);
        String text = r.b("text");
        if (r.store.find(POSTS, "id", post) == null || text == null) {
            return fail(r, text == null ? BAD : NOT_FOUND);
        }
        JsonObject p = new JsonObject();
        p.addProperty("tieziid", post);
        p.addProperty("uid", u.id);
        p.addProperty("yhm", u.name);
        p.addProperty("text", text);
        p.addProperty("url", r.b("url"));
        p.addProperty("thumburl", r.b("thumburl"));
        p.addProperty("date", now());
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(r.store.insert(REPLIES, p), "id", 0));
        return ok(r, o);
    }

    Object deletePost(Request r, int id) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        if (!r.store.remove(POSTS, p -> is(p, "id", id) && is(p, "uid", u.id))) {
            return fail(r, NOT_FOUND);
        }
        r.store.remove(REPLIES, p -> is(p, "tieziid", id));
        r.store.remove(COMMENTS, p -> is(p, "tieziid", id));
        r.store.remove(FOLLOWS, p -> is(p, "tieziid", id));
        return ok(r, null);
    }

    Object deleteReply(Request r, int id) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        if (!r.store.remove(REPLIES, p -> is(p, "id", id) && is(p, "uid", u.id))) {
            return fail(r, NOT_FOUND);
        }
        r.store.remove(COMMENTS, p -> is(p, "resid", id));
        return ok(r, null);
    }

    JsonObject commentView(Request r, JsonObject c) {
        JsonObject o = Store.pick(c, "id", "text", "date", "beizhu");
        o.addProperty("tieziId", Store.num(c, "tieziid", 0));
        o.addProperty("responseId", Store.num(c, "resid", 0));
        int uid = Store.num(c, "uid", 0);
        Store.User u = r.store.user(uid);
        o.addProperty("userid", uid);
        o.addProperty("yhm", u == null ? "" : u.name);
        o.addProperty("nickname", u == null ? "" : u.nickName);
        int id = Store.num(c, "id", 0);
        o.addProperty("zanNum", r.store.where(LIKES, l -> is(l, "contentid", id)).size());
        return o;
    }

    /** A post (index = replies already shown, tieziid, userid when signed in) with PAGE of its replies. */
    Object detail(Request r) {
        int id = r.bInt("tieziid", 0);
        JsonObject p = r.store.find(POSTS, "id", id);
        if (p == null) {
            return fail(r, NOT_FOUND);
        }
        p.addProperty("viewNum", Store.num(p, "viewNum", 0) + 1);
        List<JsonObject> replies = r.store.where(REPLIES, x -> is(x, "tieziid", id));
        replies.sort(Comparator.comparing((JsonObject x) -> Store.num(x, "id", 0)));
        JsonArray list = new JsonArray();
        Map<Integer, JsonObject> users = new LinkedHashMap<>();
        users.put(Store.num(p, "uid", 0), forumUser(r, Store.num(p, "uid", 0)));
        for (JsonObject x : slice(replies, r.bInt("index", 0))) {
            int uid = Store.num(x, "uid", 0);
            JsonObject fu = users.computeIfAbsent(uid, u -> forumUser(r, u));
            JsonObject o = new JsonObject();
            int rid = Store.num(x, "id", 0);
            o.addProperty("rspId", rid);
            o.addProperty("text", Store.str(x, "text"));
            o.addProperty("uid", uid);
            o.addProperty("userName", Store.str(fu, "yhm"));
            o.addProperty("nickName", Store.str(fu, "nc"));
            o.addProperty("headUrl", Store.str(fu, "tx"));
            o.addProperty("forumDenji", Store.str(fu, "forumDenji"));
            o.addProperty("forumScore", Store.num(fu, "forumScore", 0));
            o.addProperty("date", Store.str(x, "date"));
            o.addProperty("url", Store.str(x, "url"));
            JsonArray reslist = new JsonArray();
            List<JsonObject> cs = r.store.where(COMMENTS, c -> is(c, "resid", rid));
            for (JsonObject c : cs.subList(0, Math.min(2, cs.size()))) {
                reslist.add(commentView(r, c));
            }
            o.add("reslist", reslist);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("text", Store.str(p, "desc"));
        o.addProperty("url", Store.str(p, "pictureUrl"));
        o.add("list", list);
        JsonArray userList = new JsonArray();
        users.values().forEach(userList::add);
        o.add("userList", userList);
        int viewer = r.bInt("userid", -1);
        o.addProperty("isdianzan", r.store.where(LIKES, l -> is(l, "tieziid", id) && is(l, "uid", viewer)).isEmpty() ? 0 : 1);
        o.addProperty("isperfer", r.store.where(FOLLOWS, l -> is(l, "tieziid", id) && is(l, "uid", viewer)).isEmpty() ? 0 : 1);
        List<JsonObject> likes = r.store.where(LIKES, l -> is(l, "tieziid", id));
        for (int i = 0; i < Math.min(2, likes.size()); i++) {
            Store.User u = r.store.user(Store.num(likes.get(i), "uid", 0));
            o.addProperty("zanName" + (i + 1), u == null ? "" : u.nickName);
        }
        return ok(r, o);
    }

    Object myPosts(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : slice(newestFirst(r.store.where(POSTS, p -> is(p, "uid", u.id))), r.bInt("index", 0))) {
            JsonObject o = post(r, p);
            JsonObject fu = forumUser(r, u.id);
            o.addProperty("nickName", Store.str(fu, "nc"));
            o.addProperty("headUrl", Store.str(fu, "tx"));
            list.add(o);
        }
        return ok(r, "list", list);
    }

    Object joinedPosts(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        List<JsonObject> rows = newestFirst(r.store.where(POSTS, p -> {
            int id = Store.num(p, "id", 0);
            return !r.store.where(REPLIES, x -> is(x, "tieziid", id) && is(x, "uid", u.id)).isEmpty();
        }));
        return postList(r, slice(rows, r.bInt("index", 0)));
    }

    Object followPost(Request r, boolean follow) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        int id = r.bInt("tieziid", 0);
        if (r.store.find(POSTS, "id", id) == null) {
            return fail(r, NOT_FOUND);
        }
        r.store.remove(FOLLOWS, f -> is(f, "tieziid", id) && is(f, "uid", u.id));
        if (follow) {
            JsonObject f = new JsonObject();
            f.addProperty("tieziid", id);
            f.addProperty("uid", u.id);
            r.store.insert(FOLLOWS, f);
        }
        return ok(r, null);
    }

    /** userid = the user, index = posts already shown. */
    Object followedPosts(Request r) {
        int uid = r.bInt("userid", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : newestFirst(r.store.where(FOLLOWS, f -> is(f, "uid", uid)))) {
            JsonObject p = r.store.find(POSTS, "id", Store.str(f, "tieziid"));
            if (p != null) {
                rows.add(p);
            }
        }
        return postList(r, slice(rows, r.bInt("index", 0)));
    }

    /** Like (with "beizhu") or unlike a post. */
    Object like(Request r, boolean like) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        int id = r.bInt("tieziid", 0);
        if (r.store.find(POSTS, "id", id) == null) {
            return fail(r, NOT_FOUND);
        }
        r.store.remove(LIKES, f -> is(f, "tieziid", id) && is(f, "uid", u.id));
        if (like) {
            JsonObject f = new JsonObject();
            f.addProperty("tieziid", id);
            f.addProperty("uid", u.id);
            r.store.insert(LIKES, f);
        }
        return ok(r, null);
    }

    /** A comment on reply "resid" of post "tieziid". */
    Object comment(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        int resid = r.bInt("resid", 0);
        String text = r.b("text");
        if (r.store.find(REPLIES, "id", resid) == null || text == null) {
            return fail(r, text == null ? BAD : NOT_FOUND);
        }
        JsonObject c = new JsonObject();
        c.addProperty("tieziid", r.bInt("tieziid", 0));
        c.addProperty("resid", resid);
        c.addProperty("uid", u.id);
        c.addProperty("text", text);
        c.addProperty("date", now());
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(r.store.insert(COMMENTS, c), "id", 0));
        return ok(r, o);
    }

    Object deleteComment(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        int id = r.bInt("id", 0);
        return r.store.remove(COMMENTS, c -> is(c, "id", id) && is(c, "uid", u.id)) ? ok(r, null) : fail(r, NOT_FOUND);
    }

    /** The comments of reply "contentid", oldest first, after the comment id "bigid" (0: from the start). */
    Object comments(Request r) {
        int reply = r.bInt("contentid", 0);
        int after = r.body().has("bigid") ? r.bInt("bigid", 0) : 0;
        List<JsonObject> rows = r.store.where(COMMENTS, c -> is(c, "resid", reply) && Store.num(c, "id", 0) > after);
        rows.sort(Comparator.comparing((JsonObject c) -> Store.num(c, "id", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject c : rows.subList(0, Math.min(PAGE, rows.size()))) {
            list.add(commentView(r, c));
        }
        return ok(r, "list", list);
    }

    Object state(Request r, String key, String table, String field) {
        int id = r.bInt(field, 0);
        int uid = r.bInt("uid", 0);
        JsonObject o = new JsonObject();
        o.addProperty(key, r.store.where(table, l -> is(l, field, id) && is(l, "uid", uid)).isEmpty() ? "0" : "1");
        return ok(r, o);
    }

    Object profile(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("account", u.name);
        o.addProperty("nickName", u.nickName);
        o.addProperty("headUrl", u.headImageUrl);
        int score = score(r, u.id);
        o.addProperty("forumScore", score);
        o.addProperty("forumDenji", level(score));
        return ok(r, o);
    }

    // ---------------------------------------------------------------- getforumnum, cared posts

    /** {type, id, name}: num = whether that user follows post id; {type} alone: num = posts of the forum. */
    Object forumNum(Request r) {
        JsonObject o = new JsonObject();
        if (r.body().has("id")) {
            Store.User u = r.store.userByName(r.b("name"));
            int id = r.bInt("id", 0);
            o.addProperty("num", u == null ? 0 : r.store.where(FOLLOWS, f -> is(f, "tieziid", id) && is(f, "uid", u.id)).size());
        } else {
            o.addProperty("num", r.store.table(POSTS).size());
        }
        return ok(r, o);
    }

    Object care(Request r, boolean follow) {
        Store.User u = r.store.userByName(r.b("name"));
        if (u == null) {
            return fail(r, NO_USER);
        }
        int id = r.bInt("id", 0);
        if (r.store.find(POSTS, "id", id) == null) {
            return fail(r, NOT_FOUND);
        }
        r.store.remove(FOLLOWS, f -> is(f, "tieziid", id) && is(f, "uid", u.id));
        if (follow) {
            JsonObject f = new JsonObject();
            f.addProperty("tieziid", id);
            f.addProperty("uid", u.id);
            r.store.insert(FOLLOWS, f);
        }
        return ok(r, null);
    }

    /** {yhm, index}: the posts that user follows (ForumInterface.ForumPostEntity). */
    Object caredPosts(Request r) {
        Store.User u = r.store.userByName(r.b("yhm"));
        if (u == null) {
            return fail(r, NO_USER);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : newestFirst(r.store.where(FOLLOWS, f -> is(f, "uid", u.id)))) {
            JsonObject p = r.store.find(POSTS, "id", Store.str(f, "tieziid"));
            if (p != null) {
                rows.add(p);
            }
        }
        JsonArray list = new JsonArray();
        Map<Integer, JsonObject> users = new LinkedHashMap<>();
        for (JsonObject p : slice(rows, r.bInt("index", 0))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.num(p, "id", 0));
            o.addProperty("title", Store.str(p, "title"));
            o.addProperty("content", Store.str(p, "desc"));
            o.addProperty("userName", Store.str(p, "yhm"));
            o.addProperty("date", Store.str(p, "date"));
            list.add(o);
            users.computeIfAbsent(Store.num(p, "uid", 0), x -> forumUser(r, x));
        }
        JsonArray userList = new JsonArray();
        users.values().forEach(userList::add);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("userList", userList);
        return ok(r, o);
    }

    // ---------------------------------------------------------------- uploads (chat voice and pictures, forum pictures)

    private final java.util.Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    /** {file: base64, name}: keeps the bytes and answers their address as {org, thumb}. */
    Object upload(Request r) {
        String data = r.b("file");
        if (data == null) {
            return fail(r, BAD);
        }
        byte[] bytes;
        try {
            bytes = java.util.Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return fail(r, BAD);
        }
        String name = r.b("name");
        String id = r.store.nextId("legacy_file", 1) + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        files.put(id, bytes);
        String url = "http://" + r.header("Host") + "/working/file/" + id;
        JsonObject o = new JsonObject();
        o.addProperty("org", url);
        o.addProperty("thumb", url);
        return ok(r, o);
    }

    Object file(Request r) {
        byte[] bytes = files.get(r.path.substring("working/file/".length()));
        return bytes == null ? Reply.error(404, 404, "文件不存在") : new Reply(200, "application/octet-stream", bytes);
    }

    // ---------------------------------------------------------------- chat contacts

    static boolean teacher(Store.User u) {
        return "expert".equals(u.role);
    }

    JsonObject contactView(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("username", u.name);
        o.addProperty("nickname", u.nickName);
        o.addProperty("headUrl", u.headImageUrl);
        o.addProperty("role", teacher(u) ? 1 : 0);
        o.addProperty("province", u.students);
        o.addProperty("city", u.city);
        return o;
    }

    /** A student's contacts are the teachers, a teacher's the students (all accounts the server holds). */
    Object contacts(Request r, boolean onlyNew) {
        Store.User me = r.store.user(r.bInt("userId", 0));
        if (me == null) {
            return fail(r, NO_USER);
        }
        long since = System.currentTimeMillis() - 7L * 24 * 3_600_000L;
        JsonArray list = new JsonArray();
        for (JsonObject row : r.store.table("users")) {
            Store.User u = r.store.user(Store.num(row, "id", 0));
            if (u != null && u.id != me.id && teacher(u) != teacher(me) && (!onlyNew || u.createTime >= since)) {
                list.add(contactView(u));
            }
        }
        return ok(r, "list", list);
    }

    Object contactInfo(Request r) {
        Store.User u = r.store.user(r.bInt("friendId", 0));
        if (u == null || r.store.user(r.bInt("userId", 0)) == null) {
            return fail(r, NO_USER);
        }
        JsonObject o = new JsonObject();
        o.addProperty("phoneNumber", u.name);
        o.addProperty("address", u.city);
        o.addProperty("school", "");
        o.addProperty("classes", "");
        o.addProperty("message", teacher(u) ? "志愿填报指导老师" : "");
        return ok(r, o);
    }
}
