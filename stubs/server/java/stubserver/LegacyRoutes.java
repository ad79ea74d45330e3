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
 *
 * Experts (NetInterface_Expert): working/expert_consult by MSG: 59076/59082 serving info, 59077/59080
 * set and 59078 get, 59079 delete the expert's success case, 59081 person info, 59083 bank card,
 * 59084 post, 59085 list, 59086 praise, 59091 whole text, 59092 delete news, 59087 expert list,
 * 59007 one expert, 59099 followed experts, 59088 chat messages, 59089 conversations, 59090 send,
 * 59093/59094/59098 the expert's services (open with a price in the catalogue's range, list,
 * close), 59095/59096 orders of a buyer/an expert, 59097 order services (answers one pay id),
 * 59100 the expert's income from paid orders, 59101 expert application; working/login 50008
 * expert sign-in (10003 for a non-expert account); working/weixinPay (a WeChat pay request for an
 * unpaid order) and working/getPayResult (state SUCCESS only once the order was paid, else
 * NOTPAY). ExpertDataService: working/expert/METHOD ({MSG:-1, ...}; writes carry name and pwd):
 * questions and answers with follow-ups and ratings, order comments, follows, settings, times,
 * bindings, live rooms (none held), cart and orders. Experts, services, questions, answers,
 * news and follows are ExpertRoutes' tables (experts.json, expert_area.json); the rest is kept in
 * the legacy_expert_*, legacy_chat, legacy_question_* and legacy_binds tables. Orders are
 * Store orders, created unpaid: service steps (done, confirm, rate, refund, times) need a paid
 * order and answer 10007 before; a question to one expert needs the paid question service (VIP or
 * expert account). Nothing here marks an order paid.
 *
 * Will forms (PushWillInterface, UserInterface): working/willformpush by MSG (61005 my saved forms,
 * 61009 save, 10023 for the same form twice, 61006 one form, 61012 delete), working/delwillform,
 * working/initwillform (recommended universities of a score from university_scores.json),
 * working/lootone and working/matchcount (universities of a score by 冲稳保 band),
 * working/voluntereport (the report page a WebView posts json= to) and the forms pushed in the chat,
 * working/willform/pushNewForm, pushMyForm, pushModifyForm, agree, accept and getRecordForm (tables
 * legacy_will_forms, legacy_will_pushes). Profession test: working/forsee (careers of a Holland
 * code, legacy_careers.json). Gifts: working/reward/getPayId opens an unpaid REWARD order;
 * working/user/getBindingInformation gives the gift form the name and phone of a bound student.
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
        s.route("POST", "working/university/getUniversityPlan", this::universityPlans);
        s.route("POST", "working/willformpush", this::willFormPush);
        s.route("POST", "working/delwillform", this::delWillForm);
        s.route("POST", "working/initwillform", this::initWillForm);
        s.route("POST", "working/lootone", this::lootOne);
        s.route("POST", "working/matchcount", this::matchCount);
        s.route("POST", "working/forsee", this::forsee);
        s.route("POST", "working/voluntereport", this::willReport);
        s.route("POST", "working/reward/getPayId", this::rewardPayId);
        s.route("POST", "working/user/getBindingInformation", this::bindingInfo);
        s.route("POST", "working/willform/pushNewForm", this::pushNewForm);
        s.route("POST", "working/willform/pushMyForm", this::pushMyForm);
        s.route("POST", "working/willform/pushModifyForm", this::pushModifyForm);
        s.route("POST", "working/willform/agree", r -> answerForm(r, "agreed", "老师已同意这份志愿表"));
        s.route("POST", "working/willform/accept", r -> answerForm(r, "accepted", "已接受修改后的志愿表"));
        s.route("POST", "working/willform/getRecordForm", this::recordForm);
        registerExpert(s);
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
            case 57009: return markPost(r, FOLLOWS, true);
            case 57010: return markPost(r, FOLLOWS, false);
            case 57011: return followedPosts(r);
            case 57012: return markPost(r, LIKES, r.body().has("beizhu"));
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
            String name = n.isJsonPrimitive() ? n.getAsString() : Store.str(n.getAsJsonObject(), "bkName");
            JsonObject b = r.store.find(BOARDS, "bkName", name);
            JsonObject school = r.store.find("universities", "name", name);
            if (b == null && school != null) {
                // a college's forum opens with its first follower
                b = new JsonObject();
                b.addProperty("parentId", 0);
                b.addProperty("bkName", name);
                b.addProperty("schoolId", Store.str(school, "code"));
                b.addProperty("schoolName", name);
                b.addProperty("description", name + "报考交流");
                b.addProperty("beizhu", Store.str(school, "province"));
                r.store.insert(BOARDS, b);
            }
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
        // board 0 is the forum home, whose list shows every board's posts
        if (title == null || text == null || (board != 0 && r.store.find(BOARDS, "id", board) == null)) {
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

    /** Follows (into FOLLOWS) or likes (into LIKES) post "tieziid", or takes that back. */
    Object markPost(Request r, String table, boolean on) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        int id = r.bInt("tieziid", 0);
        if (r.store.find(POSTS, "id", id) == null) {
            return fail(r, NOT_FOUND);
        }
        r.store.remove(table, f -> is(f, "tieziid", id) && is(f, "uid", u.id));
        if (on) {
            JsonObject f = new JsonObject();
            f.addProperty("tieziid", id);
            f.addProperty("uid", u.id);
            r.store.insert(table, f);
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

    // ---------------------------------------------------------------- expert layer (NetInterface_Expert, ExpertDataService)

    static final int NOT_EXPERT = 10003;
    static final int NOT_PAID = 10007;
    /** The expert answered this question already (the screens say so for 10010). */
    static final int ANSWERED = 10010;

    static final String PROFILES = "legacy_expert_profiles";
    static final String CASES = "legacy_expert_cases";
    static final String BANK = "legacy_expert_bank";
    static final String CHAT = "legacy_chat";
    static final String ORDERS = "legacy_expert_orders";
    static final String CART = "legacy_expert_cart";
    static final String PAYS = "legacy_expert_pays";
    static final String QUESTION_COMMENTS = "legacy_question_comments";
    static final String ORDER_COMMENTS = "legacy_order_comments";
    static final String PUMPS = "legacy_question_pumps";
    static final String QUESTION_FOLLOWS = "legacy_question_follows";
    static final String BINDS = "legacy_binds";
    static final String TIMES = "legacy_expert_times";
    static final String SETTINGS = "legacy_expert_settings";
    static final String LIVE_COMMENTS = "legacy_live_comments";
    static final String APPLICATIONS = "legacy_expert_applications";
    /** News entries longer than this are cut in lists ("hasmore" 1); 59091 gives the whole text. */
    static final int NEWS_CUT = 140;

    /** Order states, as OrderStaus numbers them. */
    static final int NEED_PAY = 1, NEED_SERVICE = 2, RETURNING = 3, NEED_SURE = 4, NEED_COMMENT = 5, OVER = 6,
            CLOSED = 7, RETURN_REFUSED = 8, RETURNED = 9;

    void registerExpert(StubServer s) {
        s.route("POST", "working/expert_consult", this::expertConsult);
        s.route("POST", "working/login", this::login);
        s.route("POST", "working/weixinPay", this::weixinPay);
        s.route("POST", "working/getPayResult", this::payResult);
        s.routePrefix("POST", "working/expert/", this::expertService);
    }

    /** The user "uid" whose password (md5 hex) is "pwd", or null. */
    static Store.User authUid(Request r) {
        Store.User u = r.store.user(r.bInt("uid", 0));
        return u != null && u.pwd != null && u.pwd.equalsIgnoreCase(String.valueOf(r.b("pwd"))) ? u : null;
    }

    static String time(JsonObject row) {
        JsonElement t = row.get("createTime");
        long ms = t != null && t.isJsonPrimitive() ? t.getAsLong() : System.currentTimeMillis();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    static List<JsonObject> page(List<JsonObject> rows, int pageSize, int pageNum) {
        int size = pageSize <= 0 ? PAGE : pageSize;
        int from = Math.max(0, pageNum) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /**
     * {province, area, category, enrollType, universityName, students, index}: the plans for the
     * students' province, one entry a university (its majors under l_MajorEnrollPlan), filtered by
     * the school's province (area), category, enroll type and a part of its name; 20 from index.
     */
    Object universityPlans(Request r) {
        String students = r.b("students") == null || r.b("students").isEmpty() ? r.b("province") : r.b("students");
        Map<String, JsonObject> byCode = new LinkedHashMap<>();
        for (JsonObject p : r.store.table("plans")) {
            JsonObject school = r.store.find("universities", "code", Store.str(p, "universityCode"));
            String area = school == null ? "" : Store.str(school, "province");
            if (!matches(students, Store.str(p, "students"))
                    || !matches(r.b("area"), area) || !matches(r.b("category"), Store.str(p, "category"))
                    || !matches(r.b("enrollType"), Store.str(p, "enrollType"))
                    || (r.b("universityName") != null && !Store.str(p, "universityName").contains(r.b("universityName")))) {
                continue;
            }
            JsonObject u = byCode.computeIfAbsent(Store.str(p, "universityCode") + "/" + Store.str(p, "enrollType") + "/" + Store.str(p, "category"), k -> {
                JsonObject o = Store.pick(p, "universityName", "universityCode", "enrollType", "category");
                o.addProperty("province", Store.str(p, "students"));
                o.addProperty("enrollNum", 0);
                o.add("l_MajorEnrollPlan", new JsonArray());
                return o;
            });
            u.addProperty("enrollNum", u.get("enrollNum").getAsInt() + Store.num(p, "planCount", 0));
            JsonObject m = Store.pick(p, "majorCode", "majorName");
            m.addProperty("enrollNum", Store.num(p, "planCount", 0));
            m.addProperty("desc", Store.str(p, "enrollNotice"));
            u.getAsJsonArray("l_MajorEnrollPlan").add(m);
        }
        List<JsonObject> rows = new ArrayList<>(byCode.values());
        int from = Math.max(0, r.bInt("index", 0));
        return ok(r, "list", list(from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE))));
    }

    /** An empty or missing filter lets every value through. */
    static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    static JsonArray list(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    Object expertConsult(Request r) {
        switch (r.bInt("MSG", 0)) {
            case 59076: return setServingInfo(r);
            case 59077: case 59080: return setCase(r);
            case 59078: return caseInfo(r);
            case 59079: return deleteCase(r);
            case 59081: return personInfo(r);
            case 59082: return servingInfo(r);
            case 59083: return setBank(r);
            case 59084: return postNews(r);
            case 59085: return newsList(r);
            case 59086: return praiseNews(r);
            case 59087: return ok(r, "list", expertInfos(r, ExpertRoutes.provinceFirst(r.store, r.b("students")), r.bInt("uid", 0)));
            case 59088: return chatMessages(r);
            case 59089: return conversations(r);
            case 59090: return sendChat(r);
            case 59091: return newsContent(r);
            case 59092: return deleteNewsItem(r);
            case 59093: return setServingArea(r);
            case 59094: return servingAreas(r);
            case 59095: return ordersView(r, false, r.bInt("uid", 0));
            case 59096: return ordersView(r, true, r.bInt("expertid", 0));
            case 59097: return commitOrder(r);
            case 59098: return closeServingArea(r);
            case 59099: return attentionExperts(r);
            case 59100: return redPackets(r);
            case 59101: return applyExpert(r);
            case 59007: return expertInfo(r);
            default: return fail(r, BAD);
        }
    }

    // ------------------------------------------------ the expert's own profile, case, bank card

    JsonObject profile(Request r, int uid) {
        JsonObject p = r.store.find(PROFILES, "uid", uid);
        if (p != null) {
            return p;
        }
        JsonObject e = ExpertRoutes.expert(r.store, uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        if (e != null) {
            o.addProperty("nickname", Store.str(e, "name"));
            o.addProperty("headurl", Store.str(e, "headImageURL"));
            o.addProperty("jobyear", Store.num(e, "workYear", 0));
            o.addProperty("servicenum", Store.num(e, "serviceNum", 0));
            o.addProperty("serviceProvince", Store.str(e, "serviceProvince"));
            o.addProperty("servicecity", Store.str(e, "serviceCity"));
            o.addProperty("servicearea", Store.str(e, "serviceProvince"));
            o.addProperty("introduce", Store.str(e, "detailInfo"));
        }
        return o;
    }

    Object setServingInfo(Request r) {
        Store.User u = authUid(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        if (!teacher(u)) {
            return fail(r, NOT_EXPERT);
        }
        JsonObject p = profile(r, u.id).deepCopy();
        for (String k : new String[] {"nickname", "headurl", "jobyear", "servicenum", "serviceProvince", "servicecity", "servicearea", "introduce"}) {
            if (r.body().has(k) && !r.body().get(k).isJsonNull()) {
                p.add(k, r.body().get(k).deepCopy());
            }
        }
        r.store.remove(PROFILES, x -> is(x, "uid", u.id));
        r.store.insert(PROFILES, p);
        return ok(r, null);
    }

    Object servingInfo(Request r) {
        Store.User u = r.store.user(r.bInt("uid", 0));
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonObject p = profile(r, u.id);
        JsonObject o = Store.pick(p, "servicecity", "servicearea", "servicenum", "introduce");
        o.addProperty("jobyear", String.valueOf(Store.num(p, "jobyear", 0)));
        return ok(r, o);
    }

    /** 59077 sets and 59080 changes the expert's success case: one a expert, the last one sent. */
    Object setCase(Request r) {
        Store.User u = authUid(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        if (r.b("studentName") == null || r.b("university") == null) {
            return fail(r, BAD);
        }
        JsonObject c = new JsonObject();
        c.addProperty("uid", u.id);
        c.addProperty("name", r.b("studentName"));
        c.addProperty("headurl", r.b("headUrl"));
        c.addProperty("university", r.b("university"));
        c.addProperty("experience", r.b("experience"));
        r.store.remove(CASES, x -> is(x, "uid", u.id));
        r.store.insert(CASES, c);
        return ok(r, null);
    }

    JsonObject caseView(Request r, int uid) {
        JsonObject c = r.store.find(CASES, "uid", uid);
        if (c != null) {
            return Store.pick(c, "name", "headurl", "university", "experience");
        }
        JsonObject e = ExpertRoutes.expert(r.store, uid);
        if (e == null || Store.str(e, "successCase") == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", "");
        o.addProperty("headurl", "");
        o.addProperty("university", "");
        o.addProperty("experience", Store.str(e, "successCase"));
        return o;
    }

    Object caseInfo(Request r) {
        JsonObject c = caseView(r, r.bInt("uid", 0));
        return c == null ? fail(r, NOT_FOUND) : ok(r, c);
    }

    Object deleteCase(Request r) {
        Store.User u = authUid(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        return r.store.remove(CASES, x -> is(x, "uid", u.id)) ? ok(r, null) : fail(r, NOT_FOUND);
    }

    Object setBank(Request r) {
        Store.User u = authUid(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        String name = r.b("bankcardname");
        String no = r.b("bankcardno");
        if (name == null || no == null || !no.matches("[0-9]{12,19}")) {
            return fail(r, BAD);
        }
        JsonObject b = new JsonObject();
        b.addProperty("uid", u.id);
        b.addProperty("bankcardname", name);
        b.addProperty("bankcardno", no);
        r.store.remove(BANK, x -> is(x, "uid", u.id));
        r.store.insert(BANK, b);
        return ok(r, null);
    }

    Object personInfo(Request r) {
        Store.User u = r.store.user(r.bInt("uid", 0));
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonObject e = ExpertRoutes.expert(r.store, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("realname", e != null ? Store.str(e, "name") : u.nickName);
        o.addProperty("phone", u.name);
        JsonObject b = r.store.find(BANK, "uid", u.id);
        o.addProperty("bankcardname", b == null ? "" : Store.str(b, "bankcardname"));
        o.addProperty("bankcardno", b == null ? "" : Store.str(b, "bankcardno"));
        return ok(r, o);
    }

    // ------------------------------------------------ serving areas (the expert's services)

    Object servingAreas(Request r) {
        int expertId = r.bInt("expertid", 0);
        JsonArray a = new JsonArray();
        for (JsonObject m : ExpertRoutes.modules(r.store)) {
            int moduleId = Store.num(m, "serviceModuleId", 0);
            JsonObject svc = ExpertRoutes.serviceOf(r.store, expertId, moduleId);
            JsonObject o = new JsonObject();
            o.addProperty("serviceid", moduleId);
            o.addProperty("servicename", Store.str(m, "name"));
            o.addProperty("servicebrief", svc != null && Store.str(svc, "introduce") != null ? Store.str(svc, "introduce") : Store.str(m, "introduce"));
            o.addProperty("iconurl", Store.str(m, "iconUrl"));
            o.addProperty("price", svc != null ? Store.num(svc, "price", 0) : Store.num(m, "minPrice", 0));
            o.addProperty("big_price", Store.num(m, "bigPrice", 0));
            o.addProperty("isopen", svc != null && Store.num(svc, "status", 0) == 1 ? 1 : 0);
            a.add(o);
        }
        return ok(r, "list", a);
    }

    /** Opens (or changes) one of the catalogue's services at a price within its range. */
    Object setServingArea(Request r) {
        Store.User u = authUid(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        if (!teacher(u)) {
            return fail(r, NOT_EXPERT);
        }
        int moduleId = r.bInt("serviceid", 0);
        JsonObject m = null;
        for (JsonObject x : ExpertRoutes.modules(r.store)) {
            if (Store.num(x, "serviceModuleId", 0) == moduleId) {
                m = x;
            }
        }
        int price = r.bInt("price", -1);
        if (m == null || price < Store.num(m, "minPrice", 0) || price > Store.num(m, "bigPrice", Integer.MAX_VALUE)) {
            return fail(r, BAD);
        }
        synchronized (r.store) {
            JsonObject svc = ExpertRoutes.serviceOf(r.store, u.id, moduleId);
            if (svc == null) {
                svc = new JsonObject();
                svc.addProperty("expertId", u.id);
                svc.addProperty("serviceModuleId", moduleId);
                svc.addProperty("name", Store.str(m, "name"));
                r.store.insert("expert_services", svc);
            }
            svc.addProperty("price", price);
            svc.addProperty("status", 1);
            if (r.b("servicebrief") != null) {
                svc.addProperty("introduce", r.b("servicebrief"));
            }
        }
        return ok(r, null);
    }

    Object closeServingArea(Request r) {
        Store.User u = authUid(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonObject svc = ExpertRoutes.serviceOf(r.store, u.id, r.bInt("serviceid", 0));
        if (svc == null) {
            return fail(r, NOT_FOUND);
        }
        svc.addProperty("status", 0);
        return ok(r, null);
    }

    // ------------------------------------------------ experts as the older screens show them

    boolean follows(Request r, int uid, int expertId) {
        return !r.store.where("expert_attention", a -> Store.num(a, "userId", 0) == uid && Store.num(a, "expertId", 0) == expertId).isEmpty();
    }

    boolean bound(Request r, int uid, int expertId) {
        return !r.store.where(BINDS, b -> is(b, "uid", uid) && is(b, "expertId", expertId) && Store.num(b, "allowed", 0) == 1).isEmpty();
    }

    /** ExpertInfo: the profile (as the expert set it), followers, whether viewer uid follows / is bound, the case. */
    JsonObject expertInfoView(Request r, JsonObject e, int viewer) {
        int id = Store.num(e, "id", 0);
        JsonObject p = profile(r, id);
        JsonObject o = new JsonObject();
        o.addProperty("expertid", id);
        o.addProperty("nickname", Store.str(p, "nickname"));
        o.addProperty("headurl", Store.str(p, "headurl"));
        o.addProperty("servicecity", Store.str(p, "servicecity"));
        o.addProperty("servicearea", Store.str(p, "servicearea"));
        o.addProperty("jobyear", Store.num(p, "jobyear", 0));
        o.addProperty("servicenum", Store.num(p, "servicenum", 0));
        o.addProperty("desc", Store.str(p, "introduce"));
        o.addProperty("role", 1);
        o.addProperty("prefernum", Store.num(e, "attentionNum", 0)
                + r.store.where("expert_attention", a -> Store.num(a, "expertId", 0) == id).size());
        o.addProperty("isprefer", follows(r, viewer, id) ? 1 : 0);
        o.addProperty("isbind", bound(r, viewer, id) ? 1 : 0);
        JsonArray cases = new JsonArray();
        JsonObject c = caseView(r, id);
        if (c != null) {
            cases.add(c);
        }
        o.add("case", cases);
        return o;
    }

    JsonArray expertInfos(Request r, List<JsonObject> experts, int viewer) {
        JsonArray a = new JsonArray();
        experts.forEach(e -> a.add(expertInfoView(r, e, viewer)));
        return a;
    }

    Object expertInfo(Request r) {
        JsonObject e = ExpertRoutes.expert(r.store, r.bInt("expertid", 0));
        return e == null ? fail(r, NOT_FOUND) : ok(r, expertInfoView(r, e, r.bInt("uid", 0)));
    }

    Object attentionExperts(Request r) {
        int uid = r.bInt("uid", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.store.where("expert_attention", a -> Store.num(a, "userId", 0) == uid)) {
            JsonObject e = ExpertRoutes.expert(r.store, Store.num(a, "expertId", 0));
            if (e != null) {
                rows.add(e);
            }
        }
        return ok(r, "list", expertInfos(r, rows, uid));
    }

    Object applyExpert(Request r) {
        String phone = r.b("phone");
        String name = r.b("realname");
        if (phone == null || !phone.matches("1[0-9]{10}") || name == null || r.b("pwd") == null) {
            return fail(r, BAD);
        }
        Store.User u = r.store.userByName(phone);
        if (u != null && teacher(u)) {
            return fail(r, BAD);
        }
        JsonObject a = new JsonObject();
        a.addProperty("phone", phone);
        a.addProperty("realname", name);
        a.addProperty("textinfo", r.b("textinfo"));
        a.addProperty("idcardurls", r.b("idcardurls"));
        a.addProperty("fileinfourls", r.b("fileinfourls"));
        a.addProperty("status", "pending");
        r.store.remove(APPLICATIONS, x -> is(x, "phone", phone));
        r.store.insert(APPLICATIONS, a);
        return ok(r, null);
    }

    /** 50008: an expert signs in ({name, pwd (md5 hex), device}); other accounts answer NOT_EXPERT. */
    Object login(Request r) {
        if (r.bInt("MSG", 0) != 50008) {
            return fail(r, BAD);
        }
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        if (!teacher(u)) {
            return fail(r, NOT_EXPERT);
        }
        JsonObject e = ExpertRoutes.expert(r.store, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickName", u.nickName);
        o.addProperty("tx", u.headImageUrl);
        o.addProperty("phone", u.name);
        o.addProperty("realname", e == null ? u.nickName : Store.str(e, "name"));
        o.addProperty("role", 1);
        o.addProperty("city", u.city);
        return ok(r, o);
    }

    // ------------------------------------------------ news

    JsonObject newsView(Request r, JsonObject n, int viewer) {
        int id = Store.num(n, "id", 0);
        String content = String.valueOf(Store.str(n, "content") == null ? "" : Store.str(n, "content"));
        JsonObject o = new JsonObject();
        o.addProperty("itemid", id);
        o.addProperty("hasmore", content.length() > NEWS_CUT ? 1 : 0);
        o.addProperty("content", content.length() > NEWS_CUT ? content.substring(0, NEWS_CUT) : content);
        List<String> pics = new ArrayList<>();
        JsonElement imgs = n.get("imgLink");
        if (imgs != null && imgs.isJsonArray()) {
            imgs.getAsJsonArray().forEach(x -> pics.add(x.getAsString()));
        }
        o.addProperty("picurls", String.join(";", pics));
        o.addProperty("time", time(n));
        o.addProperty("praisenum", r.store.where("expert_news_likes", l -> Store.num(l, "newsId", 0) == id).size());
        o.addProperty("ispraise", r.store.where("expert_news_likes",
                l -> Store.num(l, "newsId", 0) == id && Store.num(l, "userId", 0) == viewer).isEmpty() ? 0 : 1);
        return o;
    }

    /** flag 0: the newest PAGE; flag 1: the PAGE after item "itemid" (older ones). */
    Object newsList(Request r) {
        int expertId = r.bInt("expertid", 0);
        int after = r.bInt("flag", 0) == 1 ? r.bInt("itemid", 0) : Integer.MAX_VALUE;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : ExpertRoutes.newsRows(r.store)) {
            if (Store.num(n, "expertId", 0) == expertId && Store.num(n, "id", 0) < after) {
                rows.add(n);
            }
        }
        rows.sort(Comparator.comparing((JsonObject n) -> Store.num(n, "id", 0)).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject n : rows.subList(0, Math.min(PAGE, rows.size()))) {
            a.add(newsView(r, n, r.bInt("uid", 0)));
        }
        return ok(r, "list", a);
    }

    Object newsContent(Request r) {
        JsonObject n = ExpertRoutes.newsRow(r.store, r.bInt("itemid", 0));
        if (n == null) {
            return fail(r, NOT_FOUND);
        }
        JsonObject o = new JsonObject();
        o.addProperty("content", Store.str(n, "content"));
        return ok(r, o);
    }

    Object postNews(Request r) {
        Store.User u = authUid(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        if (!teacher(u)) {
            return fail(r, NOT_EXPERT);
        }
        String content = r.b("content");
        String pics = r.b("picurls");
        if (content == null && pics == null) {
            return fail(r, BAD);
        }
        ExpertRoutes.newsRows(r.store);
        JsonObject n = new JsonObject();
        n.addProperty("expertId", u.id);
        n.addProperty("content", content == null ? "" : content);
        JsonArray imgs = new JsonArray();
        if (pics != null) {
            for (String p : pics.split(";")) {
                if (!p.isBlank()) {
                    imgs.add(p);
                }
            }
        }
        n.add("imgLink", imgs);
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(r.store.insert("expert_news", n), "id", 0));
        return ok(r, o);
    }

    /** Praise (once a user) of news item "itemid" by "uid". */
    Object praiseNews(Request r) {
        int uid = r.bInt("uid", 0);
        int id = r.bInt("itemid", 0);
        if (r.store.user(uid) == null) {
            return fail(r, NO_USER);
        }
        if (ExpertRoutes.newsRow(r.store, id) == null) {
            return fail(r, NOT_FOUND);
        }
        if (r.store.where("expert_news_likes", l -> Store.num(l, "newsId", 0) == id && Store.num(l, "userId", 0) == uid).isEmpty()) {
            JsonObject l = new JsonObject();
            l.addProperty("userId", uid);
            l.addProperty("newsId", id);
            r.store.insert("expert_news_likes", l);
        }
        return ok(r, null);
    }

    /** Expert "uid" (password "pwd") deletes their news item "itemid". */
    Object deleteNewsItem(Request r) {
        Store.User u = authUid(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        int id = r.bInt("itemid", 0);
        ExpertRoutes.newsRows(r.store);
        if (!r.store.remove("expert_news", n -> Store.num(n, "id", 0) == id && Store.num(n, "expertId", 0) == u.id)) {
            return fail(r, NOT_FOUND);
        }
        r.store.remove("expert_news_likes", l -> Store.num(l, "newsId", 0) == id);
        return ok(r, null);
    }

    // ------------------------------------------------ chat messages

    Object sendChat(Request r) {
        int from = r.bInt("senduid", 0);
        int to = r.bInt("receiveuid", 0);
        String content = r.b("content");
        if (r.store.user(from) == null || r.store.user(to) == null) {
            return fail(r, NO_USER);
        }
        if (content == null) {
            return fail(r, BAD);
        }
        JsonObject m = new JsonObject();
        m.addProperty("senduid", from);
        m.addProperty("receiveuid", to);
        m.addProperty("contenttype", r.bInt("contenttype", 0));
        m.addProperty("content", content);
        m.addProperty("device", r.b("device"));
        m.addProperty("isview", 0);
        r.store.insert(CHAT, m);
        return ok(r, null);
    }

    static boolean between(JsonObject m, int a, int b) {
        return is(m, "senduid", a) && is(m, "receiveuid", b) || is(m, "senduid", b) && is(m, "receiveuid", a);
    }

    /** The PAGE messages between uidme and uidother before "contentid" (0: the newest), oldest first. */
    Object chatMessages(Request r) {
        int me = r.bInt("uidme", 0);
        int other = r.bInt("uidother", 0);
        int before = r.bInt("contentid", 0) > 0 ? r.bInt("contentid", 0) : Integer.MAX_VALUE;
        List<JsonObject> rows = r.store.where(CHAT, m -> between(m, me, other) && Store.num(m, "id", 0) < before);
        rows.sort(Comparator.comparing((JsonObject m) -> Store.num(m, "id", 0)));
        JsonArray a = new JsonArray();
        for (JsonObject m : rows.subList(Math.max(0, rows.size() - PAGE), rows.size())) {
            if (is(m, "receiveuid", me)) {
                m.addProperty("isview", 1);
            }
            JsonObject o = new JsonObject();
            o.addProperty("contentid", Store.num(m, "id", 0));
            o.addProperty("type", Store.num(m, "contenttype", 0));
            o.addProperty("isright", is(m, "senduid", me) ? 1 : 0);
            o.addProperty("content", Store.str(m, "content"));
            o.addProperty("time", time(m));
            o.addProperty("groupid", other);
            a.add(o);
        }
        return ok(r, "list", a);
    }

    /** The conversations of user "expertid": one a partner, with its last message, newest first. */
    Object conversations(Request r) {
        int me = r.bInt("expertid", 0);
        Map<Integer, JsonObject> last = new LinkedHashMap<>();
        List<JsonObject> rows = r.store.where(CHAT, m -> is(m, "senduid", me) || is(m, "receiveuid", me));
        rows.sort(Comparator.comparing((JsonObject m) -> Store.num(m, "id", 0)).reversed());
        for (JsonObject m : rows) {
            last.putIfAbsent(is(m, "senduid", me) ? Store.num(m, "receiveuid", 0) : Store.num(m, "senduid", 0), m);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : last.entrySet()) {
            Store.User other = r.store.user(e.getKey());
            JsonObject m = e.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("groupid", e.getKey());
            o.addProperty("uidother", e.getKey());
            o.addProperty("nickname", other == null ? "" : other.nickName);
            o.addProperty("headurl", other == null ? "" : other.headImageUrl);
            o.addProperty("time", time(m));
            o.addProperty("content", Store.str(m, "content"));
            o.addProperty("contenttype", Store.num(m, "contenttype", 0));
            o.addProperty("device", Store.str(m, "device"));
            o.addProperty("isview", r.store.where(CHAT, x -> is(x, "senduid", e.getKey()) && is(x, "receiveuid", me)
                    && Store.num(x, "isview", 0) == 0).isEmpty() ? 1 : 0);
            a.add(o);
        }
        return ok(r, "list", a);
    }

    // ------------------------------------------------ orders and payment (nothing here marks anything paid)

    /** Whether the order was paid: its own id or the pay id that covers it was paid (only a test does that). */
    static boolean paid(Request r, JsonObject order) {
        Store.Order own = r.store.order(Store.str(order, "orderId"));
        Store.Order pay = r.store.order(Store.str(order, "payId"));
        return own != null && own.paid || pay != null && pay.paid;
    }

    /** The state shown: an order waiting for payment waits for service once paid. */
    static int state(Request r, JsonObject order) {
        int s = Store.num(order, "status", NEED_PAY);
        return s == NEED_PAY && paid(r, order) ? NEED_SERVICE : s;
    }

    /**
     * A new unpaid order of the buyer for the expert's service, priced by the server (the expert's
     * price of that service). Returns null for a service the expert does not offer.
     */
    JsonObject newOrder(Request r, Store.User buyer, int expertId, int moduleId, JsonObject extra) {
        JsonObject svc = ExpertRoutes.serviceOf(r.store, expertId, moduleId);
        if (svc == null || Store.num(svc, "status", 0) != 1) {
            return null;
        }
        Store.Order o = r.store.createOrder(buyer.id, "ORDER", Store.str(svc, "name"), Store.num(svc, "price", 0));
        JsonObject row = extra == null ? new JsonObject() : extra;
        row.addProperty("orderId", o.id);
        row.addProperty("uid", buyer.id);
        row.addProperty("expertId", expertId);
        row.addProperty("serviceId", moduleId);
        row.addProperty("name", Store.str(svc, "name"));
        row.addProperty("price", Store.num(svc, "price", 0));
        row.addProperty("status", NEED_PAY);
        return r.store.insert(ORDERS, row);
    }

    /** One pay id (a new unpaid order) for several orders of the buyer. */
    String payIdFor(Request r, Store.User buyer, List<JsonObject> orders) {
        int total = 0;
        List<String> names = new ArrayList<>();
        for (JsonObject o : orders) {
            total += Store.num(o, "price", 0);
            names.add(Store.str(o, "name"));
        }
        Store.Order pay = r.store.createOrder(buyer.id, "ORDER", String.join(",", names), total);
        for (JsonObject o : orders) {
            o.addProperty("payId", pay.id);
        }
        return pay.id;
    }

    /**
     * 59097 {uid, pwd, contacts, contactnumber, servicelist[{serviceid, price}]}: one order a service,
     * answered with one pay id for them all. The body names no expert: the services are the first
     * expert's whose open services have these ids at these prices (as 59094 listed them).
     */
    Object commitOrder(Request r) {
        Store.User u = authUid(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonElement list = r.body().get("servicelist");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0 || r.b("contacts") == null
                || r.b("contactnumber") == null) {
            return fail(r, BAD);
        }
        List<Integer> modules = new ArrayList<>();
        List<Integer> prices = new ArrayList<>();
        list.getAsJsonArray().forEach(x -> {
            modules.add(Store.num(x.getAsJsonObject(), "serviceid", 0));
            prices.add(Store.num(x.getAsJsonObject(), "price", -1));
        });
        int expertId = 0;
        for (JsonObject e : ExpertRoutes.experts(r.store)) {
            int id = Store.num(e, "id", 0);
            boolean all = true;
            for (int i = 0; i < modules.size(); i++) {
                JsonObject svc = ExpertRoutes.serviceOf(r.store, id, modules.get(i));
                all &= svc != null && Store.num(svc, "status", 0) == 1 && Store.num(svc, "price", 0) == prices.get(i);
            }
            if (all) {
                expertId = id;
                break;
            }
        }
        List<JsonObject> orders = new ArrayList<>();
        for (int m : modules) {
            JsonObject extra = new JsonObject();
            extra.addProperty("contacts", r.b("contacts"));
            extra.addProperty("contactnumber", r.b("contactnumber"));
            JsonObject o = newOrder(r, u, expertId, m, extra);
            if (o == null) {
                orders.forEach(x -> r.store.remove(ORDERS, y -> y == x));
                return fail(r, NOT_FOUND);
            }
            orders.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("payId", payIdFor(r, u, orders));
        return ok(r, out);
    }

    /** OrderInfo / StudentOrderInfo: the order with its service, the other side's name and phone. */
    JsonObject orderInfoView(Request r, JsonObject o, boolean forExpert) {
        Store.User other = r.store.user(Store.num(o, forExpert ? "uid" : "expertId", 0));
        JsonObject v = new JsonObject();
        v.addProperty("orderid", Store.str(o, "orderId"));
        v.addProperty("headurl", other == null ? "" : other.headImageUrl);
        v.addProperty("nickname", other == null ? "" : other.nickName);
        v.addProperty("phonenumber", other == null ? "" : other.name);
        v.addProperty("time", time(o));
        v.addProperty("totalprice", Store.num(o, "price", 0));
        v.addProperty("status", state(r, o));
        JsonArray services = new JsonArray();
        JsonObject s = new JsonObject();
        s.addProperty("servicename", Store.str(o, "name"));
        s.addProperty("price", Store.num(o, "price", 0));
        services.add(s);
        v.add("servicelist", services);
        v.addProperty("contacts", Store.str(o, "contacts"));
        v.addProperty("contactnumber", Store.str(o, "contactnumber"));
        return v;
    }

    /** 59095 the orders of buyer "uid"; 59096 the orders of expert "expertid"; newest first. */
    Object ordersView(Request r, boolean forExpert, int id) {
        List<JsonObject> rows = newestFirst(r.store.where(ORDERS, o -> is(o, forExpert ? "expertId" : "uid", id)));
        JsonArray a = new JsonArray();
        rows.forEach(o -> a.add(orderInfoView(r, o, forExpert)));
        return ok(r, "list", a);
    }

    /** The expert's income: one entry a paid order (none until a payment is confirmed). */
    Object redPackets(Request r) {
        int uid = r.bInt("uid", 0);
        List<JsonObject> rows = newestFirst(r.store.where(ORDERS, o -> is(o, "expertId", uid) && paid(r, o)));
        int total = 0;
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            total += Store.num(o, "price", 0);
            Store.User buyer = r.store.user(Store.num(o, "uid", 0));
            JsonObject v = new JsonObject();
            v.addProperty("real_name", buyer == null ? "" : buyer.nickName);
            v.addProperty("price", String.valueOf(Store.num(o, "price", 0)));
            v.addProperty("headurl", buyer == null ? "" : buyer.headImageUrl);
            v.addProperty("time", time(o));
            v.addProperty("message", Store.str(o, "name"));
            v.addProperty("phone_number", buyer == null ? "" : buyer.name);
            a.add(v);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total_price", String.valueOf(total));
        out.addProperty("number", rows.size());
        out.add("list", list(slice(jsonList(a), r.bInt("index", 0))));
        return ok(r, out);
    }

    static List<JsonObject> jsonList(JsonArray a) {
        List<JsonObject> rows = new ArrayList<>();
        a.forEach(x -> rows.add(x.getAsJsonObject()));
        return rows;
    }

    /** {payId, price}: a WeChat pay request for an unpaid order (the app's WeChat stand-in then cancels). */
    Object weixinPay(Request r) {
        Store.Order o = r.store.order(r.b("payId"));
        if (o == null) {
            return fail(r, NOT_FOUND);
        }
        if (o.paid) {
            return fail(r, BAD);
        }
        JsonObject out = new JsonObject();
        // The appid and partnerid are fixed strings, the prepay id is made up from the order id,
        // and the sign below is an uppercase MD5 of that prepay id alone. In WeChat Pay the prepay
        // id comes from WeChat's own unified order call, and the sign is an MD5 over all the
        // request fields together with the merchant's API key. The WeChat SDK would therefore not
        // take this as a real payment request, and no payment follows from it.
        out.addProperty("appid", "wx-stub");
        out.addProperty("partnerid", "stub-partner");
        out.addProperty("prepayid", "prepay-" + o.id);
        out.addProperty("noncestr", Store.md5(o.id + System.nanoTime()).substring(0, 16));
        out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        out.addProperty("extra", "Sign=WXPay");
        out.addProperty("sign", Store.md5("prepay-" + o.id).toUpperCase(Locale.ROOT));
        return ok(r, out);
    }

    /** {payId}: state SUCCESS once the order was paid, NOTPAY before. */
    Object payResult(Request r) {
        Store.Order o = r.store.order(r.b("payId"));
        if (o == null) {
            return fail(r, NOT_FOUND);
        }
        JsonObject out = new JsonObject();
        out.addProperty("state", o.paid ? "SUCCESS" : "NOTPAY");
        return ok(r, out);
    }

    // ------------------------------------------------ ExpertDataService: working/expert/<method>

    Object expertService(Request r) {
        String method = r.path.substring("working/expert/".length());
        switch (method) {
            case "getRecommendExpertList": return ok(r, "list", experts2(r, ExpertRoutes.experts(r.store)));
            case "getCareExpertList": return ok(r, "list", experts2(r, followedExperts(r, r.bInt("uid", 0))));
            case "getExpertInfo": return expert2(r);
            case "getExpertServiceMeal": return serviceMeal(r);
            case "getExpertDetail": return expertDetail(r);
            case "getExpertData": return expertData(r, authExpert(r));
            case "getExpertSimpleData": return expertData(r, r.store.user(r.bInt("expertId", 0)));
            case "getExpertSettings": return expertSettings(r);
            case "setAskSwitch": return setSetting(r, "askSwitch", r.body().get("status"));
            case "setPrice": return setSetting(r, "price", r.body().get("price"));
            case "getPrice": return price(r);
            case "setCommunicateTime": return setTime(r);
            case "getCommunicateTime": return getTime(r);
            case "getExpertTimeAvailable": return freeTimes(r);
            case "preferExpert": return followExpert(r, r.store.user(r.bInt("uid", 0)), true);
            case "delPreferedExpert": return followExpert(r, auth(r), false);
            case "isPreferedExpert": return flag(r, "prefered", follows(r, r.bInt("uid", 0), r.bInt("expertId", 0)));
            case "getCommonQuestionList": return questionList(r, q -> Store.num(q, "expertId", 0) == Request.toInt(r.b("expertId"), 0));
            case "getExpertQuestionList": return questionList(r, q -> questionType(r, q, r.bInt("questionType", 0)));
            case "getMyQuestionList": return questionList(r, q -> r.bInt("uid", -1) > 0 ? is(q, "userId", r.bInt("uid", 0))
                    : Store.num(q, "userId", 0) == 0 && r.b("device") != null && is(q, "device", r.b("device")));
            case "getQuestionDetail": return questionDetail(r);
            case "postCommonQuestion": return ask(r, 0);
            case "postExpertQuestion": return ask(r, r.bInt("expertId", 0));
            case "postAnswer": return answerQuestion(r);
            case "pumpAnswer": return pump(r);
            case "getMorePumpQuestion": return pumpPage(r);
            case "isQuestionPrefered": return flag(r, "prefered", !r.store.where(QUESTION_FOLLOWS,
                    f -> is(f, "questionId", r.bInt("questionId", 0)) && is(f, "uid", r.bInt("uid", 0))).isEmpty());
            case "postCommentQuestion": return commentQuestion(r);
            case "explainCommentQuestion": return explain(r, QUESTION_COMMENTS);
            case "explainCommentService": return explain(r, ORDER_COMMENTS);
            case "getCommentById": return commentReply(r, r.store.find(QUESTION_COMMENTS, "id", r.bInt("commentId", 0)));
            case "getOrderComment": return commentReply(r, r.store.find(ORDER_COMMENTS, "orderId", r.b("orderId")));
            case "getExpertComment": return expertComments(r);
            case "postCommentOrder": return commentOrder(r);
            case "getMsgList": return messages(r);
            case "getCallInfo": return callInfo(r);
            case "callOther": return callOther(r);
            case "bindOther": return bindOther(r);
            case "allowBind": return allowBind(r);
            case "unbindOther": return unbind(r);
            case "getBindStudentList": return bindList(r, true, false);
            case "getBindExpertList": return bindList(r, false, false);
            case "getBindRequestStuList": return bindList(r, true, true);
            case "getBindRequestExpertList": return bindList(r, false, true);
            case "getExpertOnLiveList": return ok(r, "list", list(r.store.table("legacy_lives")));
            case "getExpertOnLiveDetail": return live(r);
            case "getExpertOnLiveContent": return liveRows(r, "legacy_live_contents");
            case "getExpertCommentOnLive": return liveRows(r, LIVE_COMMENTS);
            case "getExpertCommentOnLiveLastest": return lastLiveComment(r);
            case "postOnLiveComment": return liveComment(r);
            case "addToShoppingCar": return addToCart(r);
            case "getShoppingCar": return cart(r);
            case "delShoppingCar": return deleteFromCart(r);
            case "addToOrder": return addToOrder(r);
            case "addToOrderByShoppingCar": return orderCart(r);
            case "getPayId": return payId(r);
            case "paySuccess": return paySuccess(r);
            case "getMyOrder": return orderItems(r, false);
            case "getMyOrderExpert": return orderItems(r, true);
            case "cancelOrderById": return move(r, false, NEED_PAY, CLOSED, null);
            case "sureOrderExpert": case "recordService": return move(r, true, NEED_SERVICE, NEED_SURE, null);
            case "sureOrderUser": return move(r, false, NEED_SURE, NEED_COMMENT, null);
            case "complainOrder": return move(r, false, NEED_SURE, NEED_SURE, o -> o.addProperty("complained", 1));
            case "notComplainOrder": return move(r, false, NEED_SURE, NEED_SURE, o -> o.addProperty("complained", 0));
            case "returnGoods": return move(r, false, NEED_SERVICE, RETURNING, o -> o.addProperty("returnReason", r.b("content")));
            case "expertDealReturnGoods": return move(r, true, RETURNING, r.bInt("isAgree", 0) == 1 ? RETURNED : RETURN_REFUSED,
                    o -> o.addProperty("returnAnswer", r.b("content")));
            case "modifyOrderTime": return orderTimes(r);
            case "delOrderById": return hideOrder(r);
            default: return fail(r, BAD);
        }
    }

    static Reply flag(Request r, String key, boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return ok(r, o);
    }

    /** The signed-in ("name"/"pwd") expert, or null. */
    static Store.User authExpert(Request r) {
        Store.User u = auth(r);
        return u != null && teacher(u) ? u : null;
    }

    List<JsonObject> followedExperts(Request r, int uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.store.where("expert_attention", a -> Store.num(a, "userId", 0) == uid)) {
            JsonObject e = ExpertRoutes.expert(r.store, Store.num(a, "expertId", 0));
            if (e != null) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** ExpertInfo2: an expert as the older lists show them. */
    JsonObject expert2View(Request r, JsonObject e) {
        int id = Store.num(e, "id", 0);
        JsonObject p = profile(r, id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", Store.str(p, "nickname"));
        o.addProperty("headUrl", Store.str(p, "headurl"));
        o.addProperty("title", Store.str(e, "title"));
        o.addProperty("serviceCity", Store.str(p, "servicecity"));
        o.addProperty("workYear", Store.num(p, "jobyear", 0));
        o.addProperty("questionNum", ExpertRoutes.questionCount(r.store, id));
        o.addProperty("attentionNum", Store.num(e, "attentionNum", 0)
                + r.store.where("expert_attention", a -> Store.num(a, "expertId", 0) == id).size());
        return o;
    }

    JsonArray experts2(Request r, List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(e -> a.add(expert2View(r, e)));
        return a;
    }

    Object expert2(Request r) {
        JsonObject e = ExpertRoutes.expert(r.store, r.bInt("expertId", 0));
        return e == null ? fail(r, NOT_FOUND) : ok(r, expert2View(r, e));
    }

    Object serviceMeal(Request r) {
        int expertId = r.bInt("expertId", 0);
        if (ExpertRoutes.expert(r.store, expertId) == null) {
            return fail(r, NOT_FOUND);
        }
        JsonArray a = new JsonArray();
        for (JsonObject s : ExpertRoutes.servicesOf(r.store, expertId)) {
            if (Store.num(s, "status", 0) == 1) {
                JsonObject o = Store.pick(s, "name", "price", "introduce");
                o.addProperty("serviceId", Store.num(s, "serviceModuleId", 0));
                a.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("expertId", expertId);
        o.add("list", a);
        return ok(r, o);
    }

    Object expertDetail(Request r) {
        int id = r.bInt("expertId", 0);
        if (ExpertRoutes.expert(r.store, id) == null) {
            return fail(r, NOT_FOUND);
        }
        JsonObject o = new JsonObject();
        o.addProperty("detail", Store.str(profile(r, id), "introduce"));
        return ok(r, o);
    }

    /** The expert's counts: questions to them, their answers, orders, paid income, followers. */
    Object expertData(Request r, Store.User u) {
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonObject e = ExpertRoutes.expert(r.store, u.id);
        if (e == null) {
            return fail(r, NOT_EXPERT);
        }
        JsonObject o = expert2View(r, e);
        ExpertRoutes.questions(r.store);
        o.addProperty("answerNum", r.store.where("expert_answers", a -> Store.num(a, "expertId", 0) == u.id).size());
        List<JsonObject> orders = r.store.where(ORDERS, x -> is(x, "expertId", u.id));
        o.addProperty("orderNum", orders.size());
        o.addProperty("income", orders.stream().filter(x -> paid(r, x)).mapToInt(x -> Store.num(x, "price", 0)).sum());
        return ok(r, o);
    }

    JsonObject settings(Request r, int uid) {
        JsonObject s = r.store.find(SETTINGS, "uid", uid);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("uid", uid);
            s.addProperty("askSwitch", 1);
            JsonObject e = ExpertRoutes.expert(r.store, uid);
            s.addProperty("price", String.valueOf(e == null ? 0 : Store.num(e, "price", 0)));
            r.store.insert(SETTINGS, s);
        }
        return s;
    }

    Object expertSettings(Request r) {
        Store.User u = authExpert(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonObject o = Store.pick(settings(r, u.id), "askSwitch", "price");
        o.addProperty("hasBankCard", r.store.find(BANK, "uid", u.id) != null);
        o.addProperty("hasCase", caseView(r, u.id) != null);
        return ok(r, o);
    }

    Object setSetting(Request r, String key, JsonElement value) {
        Store.User u = authExpert(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        if (value == null || value.isJsonNull() || Request.toInt(value.getAsString(), -1) < 0) {
            return fail(r, BAD);
        }
        settings(r, u.id).addProperty(key, value.getAsString());
        return ok(r, null);
    }

    Object price(Request r) {
        int id = r.bInt("id", 0);
        if (ExpertRoutes.expert(r.store, id) == null) {
            return fail(r, NOT_FOUND);
        }
        JsonObject o = new JsonObject();
        o.addProperty("price", Store.str(settings(r, id), "price"));
        return ok(r, o);
    }

    /** The expert's appointment times (CommunicateTimeInfo) for the day its "time" names. */
    Object setTime(Request r) {
        Store.User u = authExpert(r);
        JsonElement info = r.body().get("info");
        if (u == null) {
            return fail(r, NO_USER);
        }
        if (info == null || !info.isJsonObject()) {
            return fail(r, BAD);
        }
        JsonObject row = info.getAsJsonObject().deepCopy();
        row.remove("id");
        row.addProperty("expertId", u.id);
        String day = Store.str(row, "time");
        r.store.remove(TIMES, t -> is(t, "expertId", u.id) && String.valueOf(day).equals(String.valueOf(Store.str(t, "time"))));
        r.store.insert(TIMES, row);
        return ok(r, null);
    }

    Object getTime(Request r) {
        int id = r.bInt("id", 0);
        String day = r.b("time");
        for (JsonObject t : r.store.where(TIMES, t -> is(t, "expertId", id))) {
            if (String.valueOf(day).equals(String.valueOf(Store.str(t, "time")))) {
                return ok(r, t.deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", 0);
        o.addProperty("time", day);
        return ok(r, o);
    }

    /** The whole hours 09:00-20:00 of day "time" that no order of the expert has booked. */
    Object freeTimes(Request r) {
        int expertId = r.bInt("expertId", 0);
        String day = r.b("time") == null ? "" : r.b("time");
        List<String> booked = new ArrayList<>();
        for (JsonObject o : r.store.where(ORDERS, o -> is(o, "expertId", expertId) && o.has("times"))) {
            o.getAsJsonArray("times").forEach(x -> booked.add(x.getAsString()));
        }
        JsonArray a = new JsonArray();
        for (int h = 9; h <= 20; h++) {
            String slot = String.format(Locale.ROOT, "%02d:00", h);
            if (!booked.contains(day + " " + slot) && !booked.contains(slot)) {
                a.add(slot);
            }
        }
        return ok(r, "list", a);
    }

    Object followExpert(Request r, Store.User u, boolean follow) {
        if (u == null) {
            return fail(r, NO_USER);
        }
        int expertId = r.bInt("expertId", 0);
        if (ExpertRoutes.expert(r.store, expertId) == null) {
            return fail(r, NOT_FOUND);
        }
        r.store.remove("expert_attention", a -> Store.num(a, "userId", 0) == u.id && Store.num(a, "expertId", 0) == expertId);
        if (follow) {
            JsonObject a = new JsonObject();
            a.addProperty("userId", u.id);
            a.addProperty("expertId", expertId);
            r.store.insert("expert_attention", a);
        }
        return ok(r, null);
    }

    // ------------------------------------------------ questions

    /** questionType 1: waiting for an answer; 2: answered; otherwise all. */
    static boolean questionType(Request r, JsonObject q, int type) {
        boolean answered = !ExpertRoutes.answersOf(r.store, Store.num(q, "questionId", 0)).isEmpty();
        return type == 1 ? !answered : type != 2 || answered;
    }

    JsonObject questionInfo(Request r, JsonObject q) {
        List<JsonObject> answers = ExpertRoutes.answersOf(r.store, Store.num(q, "questionId", 0));
        Store.User asker = r.store.user(Store.num(q, "userId", 0));
        String nick = asker != null ? asker.nickName : Store.str(q, "nickName") != null ? Store.str(q, "nickName")
                : Store.str(q, "studentsName") != null ? Store.str(q, "studentsName") : "匿名";
        JsonObject o = new JsonObject();
        o.addProperty("questionId", Store.num(q, "questionId", 0));
        o.addProperty("content", Store.str(q, "question"));
        o.addProperty("status", answers.isEmpty() ? 0 : 1);
        o.addProperty("unread", 0);
        o.addProperty("avatar", asker == null ? "" : asker.headImageUrl);
        o.addProperty("nickName", nick);
        o.addProperty("nickname", nick);
        o.addProperty("createTime", time(q));
        o.addProperty("updateTime", answers.isEmpty() ? time(q) : time(answers.get(answers.size() - 1)));
        return o;
    }

    Object questionList(Request r, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : ExpertRoutes.questions(r.store)) {
            if (filter.test(q)) {
                rows.add(q);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject q : page(AccountRoutes.newestFirst(rows), r.bInt("pageSize", PAGE), r.bInt("pageNum", 0))) {
            a.add(questionInfo(r, q));
        }
        return ok(r, "list", a);
    }

    /** The follow-ups of a question (only those answered: the replies), oldest first, one page. */
    JsonArray pumps(Request r, int questionId, boolean replies, int pageSize, int pageNum) {
        List<JsonObject> rows = r.store.where(PUMPS, p -> is(p, "questionId", questionId) && (!replies || Store.str(p, "answer") != null));
        rows.sort(Comparator.comparing((JsonObject p) -> Store.num(p, "id", 0)));
        JsonArray a = new JsonArray();
        for (JsonObject p : page(rows, pageSize, pageNum)) {
            JsonObject o = new JsonObject();
            o.addProperty("questionTime", time(p));
            o.addProperty("questionContent", Store.str(p, "content"));
            o.addProperty("answerContent", Store.str(p, "answer"));
            a.add(o);
        }
        return a;
    }

    /** PumpQuestion: an answer (or, for getMorePumpQuestion, the question) with the follow-ups. */
    JsonObject pumpView(Request r, int id, String content, String time, int questionId, int pageSize, int pageNum) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("content", content);
        o.addProperty("createTime", time);
        List<JsonObject> all = r.store.where(PUMPS, p -> is(p, "questionId", questionId));
        o.addProperty("pumpCount", all.size());
        o.addProperty("replyCount", (int) all.stream().filter(p -> Store.str(p, "answer") != null).count());
        o.add("pumpQuestions", pumps(r, questionId, false, pageSize, pageNum));
        o.add("replies", pumps(r, questionId, true, pageSize, pageNum));
        return o;
    }

    Object questionDetail(Request r) {
        int id = r.bInt("questionId", 0);
        JsonObject q = ExpertRoutes.question(r.store, id);
        if (q == null) {
            return fail(r, NOT_FOUND);
        }
        JsonArray answers = new JsonArray();
        for (JsonObject a : page(ExpertRoutes.answersOf(r.store, id), r.bInt("pageSize", PAGE), r.bInt("pageNum", 0))) {
            answers.add(pumpView(r, Store.num(a, "id", 0), Store.str(a, "answer"), time(a), id, PAGE, 0));
        }
        JsonObject o = new JsonObject();
        o.add("question", questionInfo(r, q));
        o.add("answers", answers);
        return ok(r, o);
    }

    Object pumpPage(Request r) {
        int id = r.bInt("questionId", 0);
        JsonObject q = ExpertRoutes.question(r.store, id);
        if (q == null) {
            return fail(r, NOT_FOUND);
        }
        return ok(r, pumpView(r, id, Store.str(q, "question"), time(q), id, r.bInt("pageSize", PAGE), r.bInt("pageNum", 0)));
    }

    /**
     * A question: to all experts (expertId 0), free; to one expert, only for a VIP/expert user (the
     * paid question service, as expertInfo/question/ asks). Signed-out users ask by device.
     */
    Object ask(Request r, int expertId) {
        Store.User u = r.b("name") == null ? null : auth(r);
        if (r.b("name") != null && u == null) {
            return fail(r, NO_USER);
        }
        String text = r.b("content");
        if (text == null || text.length() < 5) {
            return fail(r, BAD);
        }
        if (expertId != 0) {
            if (ExpertRoutes.expert(r.store, expertId) == null) {
                return fail(r, NOT_FOUND);
            }
            if (u == null || !r.store.hasAccess(u, null, ExpertRoutes.QUESTION_SERVICE)) {
                return fail(r, NOT_PAID);
            }
        }
        ExpertRoutes.questions(r.store);
        JsonObject q = new JsonObject();
        int id = r.store.nextId("expert_question", 1000);
        q.addProperty("questionId", id);
        q.addProperty("id", id);
        q.addProperty("userId", u == null ? 0 : u.id);
        q.addProperty("expertId", expertId);
        q.addProperty("students", u == null ? null : u.students);
        q.addProperty("question", text);
        q.addProperty("type", r.bInt("categoryId", 0));
        q.addProperty("isVip", r.store.isVip(u) ? 1 : 0);
        q.addProperty("device", r.b("device"));
        q.addProperty("nickName", r.b("nickName"));
        r.store.insert("expert_questions", q);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return ok(r, o);
    }

    /** An expert answers: the oldest follow-up still open gets the answer, else a first answer of theirs. */
    Object answerQuestion(Request r) {
        Store.User u = authExpert(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        int id = r.bInt("questionId", 0);
        JsonObject q = ExpertRoutes.question(r.store, id);
        String text = r.b("content");
        if (q == null) {
            return fail(r, NOT_FOUND);
        }
        if (text == null || Store.num(q, "expertId", 0) != 0 && Store.num(q, "expertId", 0) != u.id) {
            return fail(r, BAD);
        }
        List<JsonObject> open = r.store.where(PUMPS, p -> is(p, "questionId", id) && Store.str(p, "answer") == null);
        if (!open.isEmpty()) {
            open.sort(Comparator.comparing((JsonObject p) -> Store.num(p, "id", 0)));
            open.get(0).addProperty("answer", text);
            return ok(r, null);
        }
        if (ExpertRoutes.answersOf(r.store, id).stream().anyMatch(a -> Store.num(a, "expertId", 0) == u.id)) {
            return fail(r, ANSWERED);
        }
        JsonObject a = new JsonObject();
        a.addProperty("questionId", id);
        a.addProperty("expertId", u.id);
        a.addProperty("answer", text);
        a.add("imgLinks", new JsonArray());
        r.store.insert("expert_answers", a);
        return ok(r, null);
    }

    /** The asker follows up an answered question. */
    Object pump(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        int id = r.bInt("questionId", 0);
        JsonObject q = ExpertRoutes.question(r.store, id);
        if (q == null) {
            return fail(r, NOT_FOUND);
        }
        if (!is(q, "userId", u.id) || r.b("content") == null || ExpertRoutes.answersOf(r.store, id).isEmpty()) {
            return fail(r, BAD);
        }
        JsonObject p = new JsonObject();
        p.addProperty("questionId", id);
        p.addProperty("uid", u.id);
        p.addProperty("content", r.b("content"));
        r.store.insert(PUMPS, p);
        return ok(r, null);
    }

    /** The asker rates the answers of their question (one rating a question: its id is the question's). */
    Object commentQuestion(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        int id = r.bInt("questionId", 0);
        JsonObject q = ExpertRoutes.question(r.store, id);
        if (q == null) {
            return fail(r, NOT_FOUND);
        }
        if (!is(q, "userId", u.id) || r.b("content") == null || ExpertRoutes.answersOf(r.store, id).isEmpty()) {
            return fail(r, BAD);
        }
        r.store.remove(QUESTION_COMMENTS, c -> is(c, "id", id));
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("questionId", id);
        c.addProperty("uid", u.id);
        c.addProperty("expertId", Store.num(ExpertRoutes.answersOf(r.store, id).get(0), "expertId", 0));
        c.addProperty("content", r.b("content"));
        c.addProperty("level", r.bInt("level", 0));
        r.store.insert(QUESTION_COMMENTS, c);
        return ok(r, null);
    }

    /** The rated expert replies to a rating. */
    Object explain(Request r, String table) {
        Store.User u = authExpert(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonObject c = r.store.find(table, "id", r.bInt("commentId", 0));
        if (c == null) {
            return fail(r, NOT_FOUND);
        }
        if (!is(c, "expertId", u.id) || r.b("explain") == null) {
            return fail(r, BAD);
        }
        c.addProperty("explain", r.b("explain"));
        return ok(r, null);
    }

    Object commentReply(Request r, JsonObject c) {
        if (c == null) {
            return fail(r, NOT_FOUND);
        }
        JsonObject o = Store.pick(c, "id", "content", "explain", "level", "star");
        o.addProperty("time", time(c));
        return ok(r, o);
    }

    Object expertComments(Request r) {
        int expertId = r.bInt("expertId", 0);
        List<JsonObject> rows = newestFirst(r.store.where(ORDER_COMMENTS, c -> is(c, "expertId", expertId)));
        JsonArray a = new JsonArray();
        int stars = 0;
        for (JsonObject c : rows) {
            stars += Store.num(c, "star", 0);
        }
        for (JsonObject c : page(rows, r.bInt("pageSize", PAGE), r.bInt("pageNum", 0))) {
            JsonObject o = Store.pick(c, "id", "content", "explain", "star");
            o.addProperty("time", time(c));
            Store.User u = r.store.user(Store.num(c, "uid", 0));
            o.addProperty("nickName", u == null ? "" : u.nickName);
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", rows.size());
        o.addProperty("star", rows.isEmpty() ? 0 : stars / rows.size());
        o.add("list", a);
        return ok(r, o);
    }

    /** The buyer rates a served order (state 待评价) 1-5 stars; the order is then done. */
    Object commentOrder(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonObject o = r.store.find(ORDERS, "orderId", r.b("orderId"));
        if (o == null || !is(o, "uid", u.id)) {
            return fail(r, NOT_FOUND);
        }
        int star = r.bInt("star", 0);
        if (state(r, o) != NEED_COMMENT || r.b("content") == null || star < 1 || star > 5) {
            return fail(r, BAD);
        }
        JsonObject c = new JsonObject();
        c.addProperty("orderId", Store.str(o, "orderId"));
        c.addProperty("uid", u.id);
        c.addProperty("expertId", Store.num(o, "expertId", 0));
        c.addProperty("content", r.b("content"));
        c.addProperty("star", star);
        r.store.insert(ORDER_COMMENTS, c);
        o.addProperty("status", OVER);
        return ok(r, null);
    }

    /** The user's messages: the answers to their questions, newest first. */
    Object messages(Request r) {
        int uid = r.bInt("uid", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : ExpertRoutes.questions(r.store)) {
            if (is(q, "userId", uid)) {
                for (JsonObject a : ExpertRoutes.answersOf(r.store, Store.num(q, "questionId", 0))) {
                    JsonObject m = new JsonObject();
                    m.addProperty("id", Store.num(a, "id", 0));
                    m.addProperty("questionId", Store.num(q, "questionId", 0));
                    m.addProperty("title", Store.str(q, "question"));
                    m.addProperty("content", Store.str(a, "answer"));
                    m.add("createTime", a.get("createTime"));
                    rows.add(m);
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : AccountRoutes.newestFirst(rows)) {
            m.addProperty("time", time(m));
            out.add(m);
        }
        return ok(r, "list", out);
    }

    /** The call account of a user is their own account; the password is not handed out. */
    Object callInfo(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonObject o = new JsonObject();
        o.addProperty("account", u.name);
        o.addProperty("pwd", "");
        return ok(r, o);
    }

    /** No telephone network stands behind this server: the call is never placed. */
    Object callOther(Request r) {
        if (auth(r) == null) {
            return fail(r, NO_USER);
        }
        if (r.store.userByName(r.b("other")) == null) {
            return fail(r, NOT_FOUND);
        }
        return flag(r, "result", false);
    }

    // ------------------------------------------------ bindings

    Object bindOther(Request r) {
        Store.User u = r.store.user(r.bInt("uid", 0));
        Store.User other = r.store.user(r.bInt("relation", 0));
        if (u == null || other == null) {
            return fail(r, NO_USER);
        }
        if (teacher(u) == teacher(other) || r.b("realName") == null) {
            return fail(r, BAD);
        }
        JsonObject b = Store.pick(r.body(), "realName", "englishName", "school", "englishSchool", "major", "englishMajor", "email", "qq", "weixin");
        b.addProperty("uid", teacher(u) ? other.id : u.id);
        b.addProperty("expertId", teacher(u) ? u.id : other.id);
        b.addProperty("from", u.id);
        b.addProperty("allowed", 0);
        r.store.remove(BINDS, x -> is(x, "uid", Store.num(b, "uid", 0)) && is(x, "expertId", Store.num(b, "expertId", 0)));
        r.store.insert(BINDS, b);
        return ok(r, null);
    }

    /** The signed-in user accepts request "id" that user "uid" sent them. */
    Object allowBind(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonObject b = r.store.find(BINDS, "id", r.bInt("id", 0));
        if (b == null || !is(b, "from", r.bInt("uid", 0)) || is(b, "from", u.id)
                || !is(b, "uid", u.id) && !is(b, "expertId", u.id)) {
            return fail(r, NOT_FOUND);
        }
        b.addProperty("allowed", 1);
        return ok(r, null);
    }

    Object unbind(Request r) {
        int uid = r.bInt("uid", 0);
        int other = r.bInt("id", 0);
        return r.store.remove(BINDS, b -> is(b, "uid", uid) && is(b, "expertId", other) || is(b, "uid", other) && is(b, "expertId", uid))
                ? ok(r, null) : fail(r, NOT_FOUND);
    }

    /**
     * working/user/getBindingInformation {userIdFrom, userIdTo}: the binding between a student and a
     * teacher (either way round), with the student's real name and phone (a gift form fills them in);
     * 10004 when they are not bound.
     */
    Object bindingInfo(Request r) {
        int from = r.bInt("userIdFrom", 0);
        int to = r.bInt("userIdTo", 0);
        List<JsonObject> rows = r.store.where(BINDS, b -> is(b, "uid", from) && is(b, "expertId", to) || is(b, "uid", to) && is(b, "expertId", from));
        if (rows.isEmpty()) {
            return fail(r, NOT_FOUND);
        }
        JsonObject b = rows.get(0);
        Store.User student = r.store.user(Store.num(b, "uid", 0));
        JsonObject o = Store.pick(b, "realName", "qq", "weixin");
        o.addProperty("userIdFrom", Store.num(b, "from", 0));
        o.addProperty("userIdTo", Store.num(b, "from", 0) == Store.num(b, "uid", 0) ? Store.num(b, "expertId", 0) : Store.num(b, "uid", 0));
        o.addProperty("status", Store.num(b, "allowed", 0));
        o.addProperty("realTel", student == null ? "" : student.name);
        o.addProperty("banji", Store.str(b, "school") == null ? "" : Store.str(b, "school"));
        o.addProperty("address", student == null ? "" : student.city);
        return ok(r, o);
    }

    /** Students (or experts) bound with account "uid", or, for requests, those whose requests to it are open. */
    Object bindList(Request r, boolean students, boolean requests) {
        int uid = r.bInt("uid", 0);
        JsonArray a = new JsonArray();
        List<JsonObject> rows = r.store.where(BINDS, b -> is(b, students ? "expertId" : "uid", uid)
                && Store.num(b, "allowed", 0) == (requests ? 0 : 1) && (!requests || !is(b, "from", uid)));
        for (JsonObject b : slice(rows, r.bInt("index", 0))) {
            int otherId = Store.num(b, students ? "uid" : "expertId", 0);
            Store.User other = r.store.user(otherId);
            if (students) {
                JsonObject o = Store.pick(b, "school", "qq", "weixin", "email");
                o.addProperty("id", otherId);
                o.addProperty("nickName", other == null ? "" : other.nickName);
                o.addProperty("tx", other == null ? "" : other.headImageUrl);
                o.addProperty("realname", Store.str(b, "realName"));
                o.addProperty("phone", other == null ? "" : other.name);
                a.add(o);
            } else {
                JsonObject e = ExpertRoutes.expert(r.store, otherId);
                if (e != null) {
                    a.add(expert2View(r, e));
                }
            }
        }
        return ok(r, "list", a);
    }

    // ------------------------------------------------ live rooms (none is held: lists stay empty)

    Object live(Request r) {
        JsonObject l = r.store.find("legacy_lives", "id", r.bInt("liveId", 0));
        return l == null ? fail(r, NOT_FOUND) : ok(r, l.deepCopy());
    }

    Object liveRows(Request r, String table) {
        int id = r.bInt("liveId", 0);
        List<JsonObject> rows = r.store.where(table, x -> is(x, "liveId", id));
        rows.sort(Comparator.comparing((JsonObject x) -> Store.num(x, "id", 0)));
        int size = r.bInt("pageSize", PAGE) <= 0 ? PAGE : r.bInt("pageSize", PAGE);
        return ok(r, "list", list(rows.subList(Math.max(0, rows.size() - size), rows.size())));
    }

    Object lastLiveComment(Request r) {
        List<JsonObject> rows = r.store.where(LIVE_COMMENTS, x -> Store.num(x, "id", 0) > r.bInt("commentId", 0));
        if (rows.isEmpty()) {
            return fail(r, NOT_FOUND);
        }
        return ok(r, rows.get(rows.size() - 1).deepCopy());
    }

    Object liveComment(Request r) {
        int id = r.bInt("liveId", 0);
        Store.User u = r.store.user(r.bInt("uid", 0));
        if (u == null) {
            return fail(r, NO_USER);
        }
        if (r.store.find("legacy_lives", "id", id) == null) {
            return fail(r, NOT_FOUND);
        }
        if (r.b("comment") == null) {
            return fail(r, BAD);
        }
        JsonObject c = new JsonObject();
        c.addProperty("liveId", id);
        c.addProperty("uid", u.id);
        c.addProperty("nickName", u.nickName);
        c.addProperty("content", r.b("comment"));
        c.addProperty("time", now());
        r.store.insert(LIVE_COMMENTS, c);
        return ok(r, null);
    }

    // ------------------------------------------------ cart and orders

    /** {expertId, sku (the service's id), ...}: the service goes to the cart at the expert's price. */
    Object addToCart(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        int expertId = r.bInt("expertId", 0);
        JsonObject svc = ExpertRoutes.serviceOf(r.store, expertId, Request.toInt(r.b("sku"), 0));
        if (svc == null || Store.num(svc, "status", 0) != 1) {
            return fail(r, NOT_FOUND);
        }
        JsonObject c = Store.pick(r.body(), "expertKey", "buyType", "img", "sku", "remark", "isSingleGame", "orderType", "tags");
        c.addProperty("uid", u.id);
        c.addProperty("expertId", expertId);
        c.addProperty("serviceId", Store.num(svc, "serviceModuleId", 0));
        c.addProperty("name", Store.str(svc, "name"));
        c.addProperty("price", String.valueOf(Store.num(svc, "price", 0)));
        r.store.insert(CART, c);
        return ok(r, null);
    }

    /** The user's cart, newest first; orderId is the row's id, status 1 while the service is still offered. */
    Object cart(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newestFirst(r.store.where(CART, x -> is(x, "uid", r.bInt("uid", 0))))) {
            JsonObject o = c.deepCopy();
            JsonObject svc = ExpertRoutes.serviceOf(r.store, Store.num(c, "expertId", 0), Store.num(c, "serviceId", 0));
            o.addProperty("orderId", String.valueOf(Store.num(c, "id", 0)));
            o.addProperty("status", svc != null && Store.num(svc, "status", 0) == 1 ? 1 : 0);
            rows.add(o);
        }
        return ok(r, "list", list(rows));
    }

    Object deleteFromCart(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        return r.store.remove(CART, c -> is(c, "id", r.bInt("id", 0)) && is(c, "uid", u.id)) ? ok(r, null) : fail(r, NOT_FOUND);
    }

    /** {item: {expertId, serviceId}}: one new unpaid order. */
    Object addToOrder(Request r) {
        Store.User u = auth(r);
        JsonElement item = r.body().get("item");
        if (u == null) {
            return fail(r, NO_USER);
        }
        if (item == null || !item.isJsonObject()) {
            return fail(r, BAD);
        }
        JsonObject o = newOrder(r, u, Store.num(item.getAsJsonObject(), "expertId", 0), Store.num(item.getAsJsonObject(), "serviceId", 0), null);
        if (o == null) {
            return fail(r, NOT_FOUND);
        }
        JsonObject out = new JsonObject();
        out.addProperty("orderId", Store.str(o, "orderId"));
        return ok(r, out);
    }

    /** {ids}: the cart rows become unpaid orders (ids joined with ","), and leave the cart. */
    Object orderCart(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonElement ids = r.body().get("ids");
        List<JsonObject> rows = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject c = r.store.find(CART, "id", id.getAsString());
                if (c == null || !is(c, "uid", u.id)) {
                    return fail(r, NOT_FOUND);
                }
                rows.add(c);
            }
        }
        if (rows.isEmpty()) {
            return fail(r, BAD);
        }
        List<String> orderIds = new ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject o = newOrder(r, u, Store.num(c, "expertId", 0), Store.num(c, "serviceId", 0), null);
            if (o != null) {
                orderIds.add(Store.str(o, "orderId"));
                r.store.remove(CART, x -> x == c);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("orderId", String.join(",", orderIds));
        return ok(r, out);
    }

    /** The buyer's unpaid orders named in "orderIds" (an array or text joined with ","), or null. */
    List<JsonObject> ownOrders(Request r, Store.User u, String key, boolean expert) {
        JsonElement e = r.body().get(key);
        List<String> ids = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> ids.add(x.getAsString()));
        } else if (e != null && !e.isJsonNull()) {
            for (String id : e.getAsString().split(",")) {
                ids.add(id.trim());
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            JsonObject o = r.store.find(ORDERS, "orderId", id);
            if (o == null || !is(o, expert ? "expertId" : "uid", u.id)) {
                return null;
            }
            rows.add(o);
        }
        return rows.isEmpty() ? null : rows;
    }

    Object payId(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        List<JsonObject> rows = ownOrders(r, u, "orderIds", false);
        if (rows == null) {
            return fail(r, NOT_FOUND);
        }
        if (rows.stream().anyMatch(o -> state(r, o) != NEED_PAY)) {
            return fail(r, BAD);
        }
        JsonObject out = new JsonObject();
        out.addProperty("payId", payIdFor(r, u, rows));
        return ok(r, out);
    }

    /** The app reports a payment: accepted only when every order was really paid. */
    Object paySuccess(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        List<JsonObject> rows = ownOrders(r, u, "orderIds", false);
        if (rows == null) {
            return fail(r, NOT_FOUND);
        }
        return rows.stream().allMatch(o -> paid(r, o)) ? ok(r, null) : fail(r, NOT_PAID);
    }

    /** The orders of buyer (or expert) "uid" in state "status" (0: all), newest first. */
    Object orderItems(Request r, boolean expert) {
        int uid = r.bInt("uid", 0);
        int status = r.bInt("status", 0);
        JsonArray a = new JsonArray();
        for (JsonObject o : newestFirst(r.store.where(ORDERS, o -> is(o, expert ? "expertId" : "uid", uid)
                && Store.num(o, expert ? "hiddenExpert" : "hiddenUser", 0) == 0))) {
            int s = state(r, o);
            if (status == 0 || s == status) {
                JsonObject v = Store.pick(o, "id", "orderId", "payId", "expertId", "uid", "serviceId", "name", "price",
                        "contacts", "contactnumber", "times", "complained", "returnReason", "returnAnswer");
                v.addProperty("status", s);
                v.addProperty("time", time(o));
                a.add(v);
            }
        }
        return ok(r, "list", a);
    }

    /** Moves the caller's orders named in "orderId" from state "from" to state "to". */
    Object move(Request r, boolean expert, int from, int to, java.util.function.Consumer<JsonObject> also) {
        Store.User u = expert ? authExpert(r) : auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        List<JsonObject> rows = ownOrders(r, u, "orderId", expert);
        if (rows == null) {
            return fail(r, NOT_FOUND);
        }
        for (JsonObject o : rows) {
            int s = state(r, o);
            if (s != from && !(from == NEED_SERVICE && to == RETURNING && s == NEED_SURE)) {
                return fail(r, s == NEED_PAY ? NOT_PAID : BAD);
            }
        }
        for (JsonObject o : rows) {
            o.addProperty("status", to);
            if (also != null) {
                also.accept(o);
            }
        }
        return ok(r, null);
    }

    /** The buyer or the expert of an order that waits for its service sets the appointment times. */
    Object orderTimes(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        JsonObject o = r.store.find(ORDERS, "orderId", r.b("orderId"));
        JsonElement times = r.body().get("times");
        if (o == null || !is(o, "uid", u.id) && !is(o, "expertId", u.id)) {
            return fail(r, NOT_FOUND);
        }
        if (times == null || !times.isJsonArray() || r.b("reason") == null) {
            return fail(r, BAD);
        }
        if (state(r, o) != NEED_SERVICE) {
            return fail(r, state(r, o) == NEED_PAY ? NOT_PAID : BAD);
        }
        o.add("times", times.deepCopy());
        o.addProperty("timeReason", r.b("reason"));
        return ok(r, null);
    }

    /** type 0: the buyer, 1: the expert removes a closed or finished order from their list. */
    Object hideOrder(Request r) {
        Store.User u = auth(r);
        if (u == null) {
            return fail(r, NO_USER);
        }
        boolean expert = r.bInt("type", 0) == 1;
        JsonObject o = r.store.find(ORDERS, "orderId", r.b("orderId"));
        if (o == null || !is(o, expert ? "expertId" : "uid", u.id)) {
            return fail(r, NOT_FOUND);
        }
        int s = state(r, o);
        if (s != CLOSED && s != OVER && s != RETURNED) {
            return fail(r, BAD);
        }
        o.addProperty(expert ? "hiddenExpert" : "hiddenUser", 1);
        return ok(r, null);
    }

    // ------------------------------------------------ older will forms (PushWillInterface, UserInterface)

    static final String FORMS = "legacy_will_forms";
    static final String REWARDS = "legacy_rewards";
    static final int SAVED_BEFORE = 10023;

    /** working/willformpush by MSG: 61005 my forms (userid, index), 61009 save, 61006 one form, 61012 delete. */
    Object willFormPush(Request r) {
        switch (r.bInt("MSG", 0)) {
            case 61005: return myForms(r);
            case 61009: return saveForm(r);
            case 61006: return formDetail(r);
            case 61012: return deleteForm(r, auth(r), r.bInt("id", 0));
            default: return fail(r, BAD);
        }
    }

    /** The saved forms of a user (by "uid" at saving), newest first, 10 from "index". */
    Object myForms(Request r) {
        int uid = Request.toInt(r.b("userid"), 0);
        if (r.store.user(uid) == null) {
            return fail(r, NO_USER);
        }
        List<JsonObject> rows = r.store.where(FORMS, f -> is(f, "uid", uid));
        rows.sort(Comparator.comparingInt((JsonObject f) -> Store.num(f, "id", 0)).reversed());
        JsonArray out = new JsonArray();
        int from = Math.max(0, r.bInt("index", 0));
        for (JsonObject f : rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + 10))) {
            out.add(Store.pick(f, "id", "students", "category", "enrollType", "score", "rank", "colleges", "majors", "provinces", "citys"));
        }
        return ok(r, "list", out);
    }

    /** SaveFormInput: the conditions and "list" (the colleges); the same form twice answers 10023. */
    Object saveForm(Request r) {
        JsonObject b = r.body();
        JsonElement list = b.get("list");
        if (r.b("score") == null || r.b("category") == null || r.b("enrollType") == null
                || list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return fail(r, BAD);
        }
        int uid = r.bInt("uid", 0);
        if (uid != 0 && r.store.user(uid) == null) {
            return fail(r, NO_USER);
        }
        JsonObject form = Store.pick(b, "students", "category", "enrollType", "score", "rank", "colleges", "majors", "provinces", "citys", "device");
        form.addProperty("uid", uid);
        form.add("collegeList", list.deepCopy());
        for (JsonObject f : r.store.where(FORMS, f -> is(f, "uid", uid) && is(f, "device", r.b("device")))) {
            JsonObject same = f.deepCopy();
            same.remove("id");
            same.remove("createTime");
            if (same.equals(form)) {
                return fail(r, SAVED_BEFORE);
            }
        }
        r.store.insert(FORMS, form);
        return ok(r, null);
    }

    /** FormDetailInput{id}: list = [{id, name, collegeList}]. */
    Object formDetail(Request r) {
        JsonObject f = r.store.find(FORMS, "id", r.bInt("id", 0));
        if (f == null) {
            return fail(r, NOT_FOUND);
        }
        JsonObject o = Store.pick(f, "id", "collegeList");
        o.addProperty("name", Store.str(f, "students") + " " + Store.str(f, "category") + " " + Store.str(f, "score") + "分");
        JsonArray out = new JsonArray();
        out.add(o);
        return ok(r, "list", out);
    }

    /** Removes a form of the signed-in user (or of the device when it was saved without one). */
    Object deleteForm(Request r, Store.User u, int id) {
        JsonObject f = r.store.find(FORMS, "id", id);
        boolean own = f != null && (u != null ? is(f, "uid", u.id) : Store.num(f, "uid", 0) == 0 && is(f, "device", r.b("device")));
        if (!own) {
            return fail(r, f == null ? NOT_FOUND : NO_USER);
        }
        r.store.remove(FORMS, x -> x == f);
        return ok(r, null);
    }

    /** working/delwillform 55015 {device, name, id}: the account by name (no password in this call). */
    Object delWillForm(Request r) {
        String name = r.b("name");
        Store.User u = name == null ? null : r.store.userByName(name);
        if (name != null && u == null) {
            return fail(r, NO_USER);
        }
        return deleteForm(r, u, r.bInt("id", 0));
    }

    /** Legacy subject names against the newer ones: 理科 ~ 物理, 文科 ~ 历史. */
    static boolean sameCategory(String asked, String row) {
        return asked == null || asked.equals(row) || ("理科".equals(asked) && "物理".equals(row)) || ("文科".equals(asked) && "历史".equals(row));
    }

    static String batch(String s) {
        return s == null ? null : s.endsWith("批") ? s.substring(0, s.length() - 1) : s;
    }

    static List<String> names(JsonObject b, String field) {
        List<String> out = new ArrayList<>();
        JsonElement e = b.get(field);
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        }
        return out;
    }

    /**
     * working/initwillform 55013 {score, pc (batch), kl, pw, students, sf[], city[], yxmc[], zymc[], list}:
     * list = the universities of the newest year's lines of that province, subject and batch that a
     * student of that score may still reach (lowest score at most 15 above), highest first, with
     * the chance and their majors (only those named in zymc when given).
     */
    Object initWillForm(Request r) {
        JsonObject b = r.body();
        int score = Request.toInt(r.b("score"), -1);
        if (score <= 0 || r.b("students") == null || r.b("kl") == null || r.b("pc") == null) {
            return fail(r, BAD);
        }
        List<String> sf = names(b, "sf"), cities = names(b, "city"), yxmc = names(b, "yxmc"), zymc = names(b, "zymc");
        List<JsonObject> rows = r.store.where("university_scores", s -> r.b("students").equals(Store.str(s, "students"))
                && sameCategory(r.b("kl"), Store.str(s, "category")) && batch(r.b("pc")).equals(batch(Store.str(s, "enrollType"))));
        int newest = rows.stream().mapToInt(s -> Store.num(s, "year", 0)).max().orElse(0);
        rows.removeIf(s -> Store.num(s, "year", 0) != newest || Store.num(s, "minScore", 0) > score + 15);
        rows.sort(Comparator.comparingInt((JsonObject s) -> Store.num(s, "minScore", 0)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject u = r.store.find("universities", "code", Store.str(row, "universityCode"));
            if (u == null || (!sf.isEmpty() && !sf.contains(Store.str(u, "province")))
                    || (!cities.isEmpty() && !cities.contains(Store.str(u, "city")))
                    || (!yxmc.isEmpty() && !yxmc.contains(Store.str(u, "name")))) {
                continue;
            }
            int chance = Integer.parseInt(WillRoutes.probability(Store.num(row, "minScore", 0), score).replace("%", ""));
            JsonArray majors = new JsonArray();
            JsonElement all = u.get("majors");
            if (all != null && all.isJsonArray()) {
                int n = 0;
                for (JsonElement m : all.getAsJsonArray()) {
                    String name = Store.str(m.getAsJsonObject(), "majorName");
                    if (n < 3 && (zymc.isEmpty() || zymc.stream().anyMatch(name::contains))) {
                        JsonObject major = new JsonObject();
                        major.addProperty("zymc", name);
                        major.addProperty("zydm", Store.str(m.getAsJsonObject(), "majorCode"));
                        major.addProperty("nbdm", String.format(Locale.ROOT, "%02d", ++n));
                        major.addProperty("gl", chance);
                        majors.add(major);
                    }
                }
            }
            if (!zymc.isEmpty() && majors.size() == 0) {
                continue;
            }
            JsonObject will = new JsonObject();
            will.addProperty("yxmc", Store.str(u, "name"));
            will.addProperty("yxdm", Store.str(u, "code"));
            will.addProperty("pro", Store.str(u, "province"));
            will.addProperty("gl", chance);
            will.addProperty("dy", r.b("students").equals(Store.str(u, "province")) ? 1 : 0);
            will.addProperty("sftj", true);
            will.addProperty("enrollType", r.b("pc"));
            will.add("majorList", majors);
            out.add(will);
        }
        return ok(r, "list", out);
    }

    /** working/forsee 54008 {test: a Holland code such as "ASI"}: zy = the careers of its three types. */
    Object forsee(Request r) {
        String code = r.b("test");
        JsonObject types = r.store.doc("legacy_careers");
        if (code == null || code.length() != 3) {
            return fail(r, BAD);
        }
        StringBuilder zy = new StringBuilder();
        for (char c : code.toCharArray()) {
            JsonObject t = types.getAsJsonObject(String.valueOf(c));
            if (t == null) {
                return fail(r, BAD);
            }
            List<String> careers = new ArrayList<>();
            t.getAsJsonArray("careers").forEach(x -> careers.add(x.getAsString()));
            zy.append(zy.length() > 0 ? "\n" : "").append(Store.str(t, "name")).append("：").append(String.join("、", careers));
        }
        JsonObject o = new JsonObject();
        o.addProperty("zy", zy.toString());
        return ok(r, o);
    }

    /**
     * working/reward/getPayId {userId, toUserId, fee, message, userName, contactNumber}: an unpaid
     * gift order from one account to another (fee 0.01 to 200 yuan); answers its payId.
     */
    Object rewardPayId(Request r) {
        Store.User from = r.store.user(Request.toInt(r.b("userId"), 0));
        Store.User to = r.store.user(Request.toInt(r.b("toUserId"), 0));
        double fee;
        try {
            fee = Double.parseDouble(String.valueOf(r.b("fee")));
        } catch (NumberFormatException e) {
            fee = 0;
        }
        if (from == null || to == null) {
            return fail(r, NO_USER);
        }
        if (from == to || !(fee >= 0.01 && fee <= 200)) {
            return fail(r, BAD);
        }
        Store.Order o = r.store.createOrder(from.id, "REWARD", "红包", fee);
        JsonObject row = Store.pick(r.body(), "message", "userName", "contactNumber");
        row.addProperty("payId", o.id);
        row.addProperty("userId", from.id);
        row.addProperty("toUserId", to.id);
        row.addProperty("fee", fee);
        r.store.insert(REWARDS, row);
        JsonObject out = new JsonObject();
        out.addProperty("payId", o.id);
        return ok(r, out);
    }

    /**
     * working/voluntereport: a web page posts json=REPORTPARAMATER (url-encoded); answers the will
     * form report as HTML: the conditions, each college with its chance and band (保 from 70%, 稳
     * from 40%, else 冲) and the count of each band.
     */
    Object willReport(Request r) {
        JsonObject b = null;
        for (String pair : r.raw().split("&")) {
            if (pair.startsWith("json=")) {
                try {
                    b = JsonParser.parseString(java.net.URLDecoder.decode(pair.substring(5), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    b = null;
                }
            }
        }
        if (b == null || !b.has("list") || !b.get("list").isJsonArray() || b.getAsJsonArray("list").size() == 0) {
            return Reply.html(400, "<html><body><p>志愿表为空，无法生成报告</p></body></html>");
        }
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>志愿分析报告</title></head><body><h1>志愿分析报告</h1>");
        h.append("<p>").append(Store.str(b, "students")).append(" ").append(Store.str(b, "category")).append(" ")
                .append(Store.str(b, "enrollType")).append(" ").append(Store.str(b, "score")).append("分</p><table>");
        int[] bands = new int[3];
        String[] names = {"冲", "稳", "保"};
        int i = 0;
        for (JsonElement e : b.getAsJsonArray("list")) {
            JsonObject c = e.getAsJsonObject();
            int chance = chance(c);
            int band = chance >= 70 ? 2 : chance >= 40 ? 1 : 0;
            bands[band]++;
            h.append("<tr><td>").append(++i).append("</td><td>").append(Store.str(c, "yxmc")).append("</td><td>")
                    .append(chance).append("%</td><td>").append(names[band]).append("</td></tr>");
        }
        h.append("</table><p>冲 ").append(bands[0]).append(" 所，稳 ").append(bands[1]).append(" 所，保 ").append(bands[2]).append(" 所</p>");
        if (bands[2] == 0) {
            h.append("<p>没有保底院校，建议加入录取概率较高的院校。</p>");
        }
        return Reply.html(200, h.append("</body></html>").toString());
    }

    // ------------------------------------------------ will forms pushed in the chat (working/willform/*)

    static final String PUSHES = "legacy_will_pushes";
    static final String[] FORM_FIELDS = {"date", "category", "enrollType", "score", "ranking", "students", "city", "province",
            "majorName", "universityName", "list"};

    /** Both accounts exist and differ; else the failure to answer. */
    static Reply pair(Request r) {
        int from = r.bInt("uidFrom", 0);
        int to = r.bInt("uidTo", 0);
        if (r.store.user(from) == null || r.store.user(to) == null) {
            return fail(r, NO_USER);
        }
        return from == to ? fail(r, BAD) : null;
    }

    static Reply pushed(Request r, JsonObject form) {
        JsonObject o = new JsonObject();
        o.addProperty("willFormId", Store.num(form, "id", 0));
        o.addProperty("message", Store.str(form, "message"));
        return ok(r, o);
    }

    /** A new push row from uidFrom to uidTo: status available until the receiver answers it. */
    static JsonObject push(Request r, JsonObject fields, String message) {
        JsonObject form = Store.pick(fields, FORM_FIELDS);
        form.addProperty("uidFrom", r.bInt("uidFrom", 0));
        form.addProperty("uidTo", r.bInt("uidTo", 0));
        form.addProperty("status", "available");
        if (message != null) {
            form.addProperty("message", message);
        }
        if (!form.has("date")) {
            form.addProperty("date", now().substring(0, 10));
        }
        form.addProperty("id", r.store.nextId(PUSHES, 9001));
        return r.store.insert(PUSHES, form);
    }

    /** 61013 {uidFrom, uidTo, FormInfo}: a form with at least one university. */
    Object pushNewForm(Request r) {
        Reply bad = pair(r);
        JsonElement list = r.body().get("list");
        if (bad == null && (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0)) {
            bad = fail(r, BAD);
        }
        return bad != null ? bad : pushed(r, push(r, r.body(), r.b("message")));
    }

    /**
     * 61014 {uidFrom, uidTo, willFormId, message}: sends a form uidFrom saved (legacy_will_forms), or
     * again a form uidFrom sent or received.
     */
    Object pushMyForm(Request r) {
        Reply bad = pair(r);
        int id = r.bInt("willFormId", 0);
        int from = r.bInt("uidFrom", 0);
        JsonObject saved = r.store.find(FORMS, "id", id);
        JsonObject old = r.store.find(PUSHES, "id", id);
        JsonObject form = saved != null && is(saved, "uid", from) ? savedForm(saved)
                : old != null && (is(old, "uidFrom", from) || is(old, "uidTo", from)) ? old : null;
        if (bad == null && form == null) {
            bad = fail(r, NOT_FOUND);
        }
        return bad != null ? bad : pushed(r, push(r, form, r.b("message")));
    }

    /** A college's chance ("gl", a percentage) as a whole number; 0 when it has none. */
    static int chance(JsonObject c) {
        return c.has("gl") && !c.get("gl").isJsonNull() ? (int) c.get("gl").getAsDouble() : 0;
    }

    /** A saved form in the fields of a pushed one: its lists joined by commas, its colleges as universities. */
    static JsonObject savedForm(JsonObject f) {
        JsonObject o = Store.pick(f, "students", "category", "enrollType", "score");
        o.addProperty("ranking", Store.str(f, "rank"));
        o.addProperty("province", String.join(",", names(f, "provinces")));
        o.addProperty("city", String.join(",", names(f, "citys")));
        o.addProperty("majorName", String.join(",", names(f, "majors")));
        o.addProperty("universityName", String.join(",", names(f, "colleges")));
        JsonArray list = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("collegeList")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject u = new JsonObject();
            u.addProperty("universityName", Store.str(c, "yxmc"));
            u.addProperty("universityCode", Store.str(c, "yxdm"));
            u.addProperty("obey", Store.num(c, "obey", 0));
            u.addProperty("chance", chance(c));
            JsonArray majors = new JsonArray();
            for (JsonElement m : c.has("list") && c.get("list").isJsonArray() ? c.getAsJsonArray("list") : new JsonArray()) {
                JsonObject major = new JsonObject();
                major.addProperty("innerCode", Store.str(m.getAsJsonObject(), "zydm"));
                major.addProperty("majorName", Store.str(m.getAsJsonObject(), "zymc"));
                majors.add(major);
            }
            u.add("list", majors);
            list.add(u);
        }
        o.add("list", list);
        return o;
    }

    static List<String> universities(JsonObject form) {
        List<String> out = new ArrayList<>();
        JsonElement list = form.get("list");
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(u -> out.add(Store.str(u.getAsJsonObject(), "universityName")));
        }
        return out;
    }

    /**
     * 61015 {uidFrom, uidTo, FormInfo with the willFormId it changes}: the receiver of a form sends
     * it back changed; the old one is no longer available and the new one records, per university,
     * what was added or removed.
     */
    Object pushModifyForm(Request r) {
        Reply bad = pair(r);
        JsonObject old = r.store.find(PUSHES, "id", r.bInt("willFormId", 0));
        if (bad == null && (old == null || !is(old, "uidTo", r.bInt("uidFrom", 0)) || !is(old, "uidFrom", r.bInt("uidTo", 0)))) {
            bad = fail(r, NOT_FOUND);
        }
        if (bad == null && !is(old, "status", "available")) {
            bad = fail(r, BAD);
        }
        if (bad != null) {
            return bad;
        }
        List<String> before = universities(old);
        List<String> after = universities(r.body());
        JsonArray records = new JsonArray();
        for (String u : after) {
            if (!before.contains(u)) {
                records.add(record(u, "新增"));
            }
        }
        for (String u : before) {
            if (!after.contains(u)) {
                records.add(record(u, "删除"));
            }
        }
        old.addProperty("status", "modified");
        JsonObject form = push(r, r.body(), r.b("message"));
        form.add("modifyRecordList", records);
        return pushed(r, form);
    }

    static JsonObject record(String university, String change) {
        JsonObject o = new JsonObject();
        o.addProperty("university", university);
        JsonArray list = new JsonArray();
        list.add(change);
        o.add("list", list);
        return o;
    }

    /** 61016 agree (the teacher) / 61017 accept (the student): the receiver answers an available form. */
    Object answerForm(Request r, String status, String message) {
        Reply bad = pair(r);
        JsonObject form = r.store.find(PUSHES, "id", r.bInt("willFormId", 0));
        if (bad == null && (form == null || !is(form, "uidTo", r.bInt("uidFrom", 0)) || !is(form, "uidFrom", r.bInt("uidTo", 0)))) {
            bad = fail(r, NOT_FOUND);
        }
        if (bad == null && !is(form, "status", "available")) {
            bad = fail(r, BAD);
        }
        if (bad != null) {
            return bad;
        }
        form.addProperty("status", status);
        JsonObject o = new JsonObject();
        o.addProperty("willFormId", Store.num(form, "id", 0));
        o.addProperty("message", message);
        return ok(r, o);
    }

    /** 61018 {uid, willFormId}: the form (its fields at the top level), for its sender or receiver. */
    Object recordForm(Request r) {
        int uid = r.bInt("uid", 0);
        JsonObject form = r.store.find(PUSHES, "id", r.bInt("willFormId", 0));
        if (form == null || !(is(form, "uidFrom", uid) || is(form, "uidTo", uid))) {
            return fail(r, NOT_FOUND);
        }
        JsonObject data = Store.pick(form, FORM_FIELDS);
        data.addProperty("willFormId", Store.num(form, "id", 0));
        data.add("status", form.get("status"));
        data.addProperty("message", Store.str(form, "message"));
        data.add("modifyRecordList", form.has("modifyRecordList") ? form.get("modifyRecordList").deepCopy() : new JsonArray());
        return ok(r, data);
    }

    // ------------------------------------------------ universities matching a score (SchoolListActicity)

    /**
     * The universities a lootone/matchcount body {kl, fs, pc, students, sf[], cs[], yxmc[], level,
     * type} matches: the newest year's lines of that province, subject and batch within the 冲稳保
     * bands of the score, each with its band (1 冲, 2 稳, 3 保) as "sel".
     */
    static List<JsonObject> matching(Request r) {
        JsonObject b = r.body();
        int score = Request.toInt(r.b("fs"), -1);
        String students = r.b("students");
        String pc = r.b("pc");
        if (score <= 0 || students == null || pc == null || r.b("kl") == null) {
            return null;
        }
        List<String> sf = names(b, "sf"), cities = names(b, "cs"), yxmc = names(b, "yxmc");
        String level = r.b("level"), type = r.b("type");
        List<JsonObject> rows = r.store.where("university_scores", s -> students.equals(Store.str(s, "students"))
                && sameCategory(r.b("kl"), Store.str(s, "category")) && batch(pc).equals(batch(Store.str(s, "enrollType"))));
        int newest = rows.stream().mapToInt(s -> Store.num(s, "year", 0)).max().orElse(0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            String band = WillRoutes.band(Store.num(row, "minScore", 0), score);
            JsonObject u = r.store.find("universities", "code", Store.str(row, "universityCode"));
            if (Store.num(row, "year", 0) != newest || band == null || u == null
                    || (!sf.isEmpty() && !sf.contains(Store.str(u, "province")))
                    || (!cities.isEmpty() && !cities.contains(Store.str(u, "city")))
                    || (!yxmc.isEmpty() && !yxmc.contains(Store.str(u, "name")))
                    || (level != null && !level.equals("全部") && !("985".equals(level) ? Store.num(u, "is985", 0) == 1
                            : "211".equals(level) ? Store.num(u, "is211", 0) == 1 : level.equals(Store.str(u, "level"))))
                    || (type != null && !type.equals("全部") && !type.equals(Store.str(u, "type")))) {
                continue;
            }
            JsonObject m = row.deepCopy();
            m.addProperty("sel", "chong".equals(band) ? 1 : "wen".equals(band) ? 2 : 3);
            out.add(m);
        }
        out.sort(Comparator.comparingInt((JsonObject s) -> Store.num(s, "minScore", 0)).reversed());
        return out;
    }

    /** working/matchcount 51008: how many universities fall in each band (cyc 冲, wyw 稳, byb 保). */
    Object matchCount(Request r) {
        List<JsonObject> rows = matching(r);
        if (rows == null) {
            return fail(r, BAD);
        }
        JsonObject o = new JsonObject();
        o.addProperty("cyc", rows.stream().filter(x -> Store.num(x, "sel", 0) == 1).count());
        o.addProperty("wyw", rows.stream().filter(x -> Store.num(x, "sel", 0) == 2).count());
        o.addProperty("byb", rows.stream().filter(x -> Store.num(x, "sel", 0) == 3).count());
        return ok(r, o);
    }

    /**
     * working/lootone 51007 (also gllx: 0 all, else one band; index): dataList = 10 universities
     * from index with their chance and the lines of each year, pcxList = the batch line of each year.
     */
    Object lootOne(Request r) {
        List<JsonObject> rows = matching(r);
        if (rows == null) {
            return fail(r, BAD);
        }
        int sel = r.bInt("gllx", 0);
        int score = Request.toInt(r.b("fs"), 0);
        rows.removeIf(x -> sel != 0 && Store.num(x, "sel", 0) != sel);
        int from = Math.max(0, r.bInt("index", 0));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + 10))) {
            JsonObject u = r.store.find("universities", "code", Store.str(row, "universityCode"));
            JsonObject o = new JsonObject();
            o.addProperty("yxmc", Store.str(u, "name"));
            o.addProperty("yxdm", Store.str(u, "code"));
            o.addProperty("sf", Store.str(u, "province"));
            o.addProperty("cs", Store.str(u, "city"));
            o.addProperty("type", Store.str(u, "type"));
            o.addProperty("985", Store.num(u, "is985", 0));
            o.addProperty("211", Store.num(u, "is211", 0));
            o.addProperty("gl", Integer.parseInt(WillRoutes.probability(Store.num(row, "minScore", 0), score).replace("%", "")));
            JsonArray years = new JsonArray();
            for (JsonObject y : r.store.where("university_scores", s -> is(s, "universityCode", Store.str(row, "universityCode"))
                    && is(s, "students", Store.str(row, "students")) && is(s, "category", Store.str(row, "category"))
                    && is(s, "enrollType", Store.str(row, "enrollType")))) {
                JsonObject e = new JsonObject();
                e.addProperty("year", Store.str(y, "year"));
                e.addProperty("tdx", Store.num(y, "minScore", 0));
                e.addProperty("pjf", Store.num(y, "averageScore", 0));
                e.addProperty("zdpw", Store.num(y, "minRanking", 0));
                e.addProperty("zsrs", Store.num(y, "enrollCount", 0));
                years.add(e);
            }
            o.add("enrolledList", years);
            list.add(o);
        }
        JsonArray lines = new JsonArray();
        for (JsonObject l : r.store.where("admission_lines", l -> is(l, "students", r.b("students"))
                && sameCategory(r.b("kl"), Store.str(l, "category")) && batch(r.b("pc")).startsWith(batch(Store.str(l, "enrollType"))))) {
            JsonObject line = new JsonObject();
            line.addProperty("year", Store.num(l, "year", 0));
            line.addProperty("fs", Store.num(l, "score", 0));
            lines.add(line);
        }
        JsonObject o = new JsonObject();
        o.add("dataList", list);
        o.add("pcxList", lines);
        return ok(r, o);
    }
}
