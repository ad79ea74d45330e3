// Part of the stand-in for the app's backend server (stubs/server): news lists, news search and types,
// collect and share records, and the special admission topics.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * news/released/v3, news/message/, news/reader, news/types, news/search, news/collect, news/share,
 * special/news/, special/news/app, special/universitys/, the topic articles' pages
 * special/page/ID.html, and the search screen's hot majors major/hot (from majors.json). Data:
 * news.json (each row has a province "students", or 全国, a "bigType" and a "newsType"),
 * news_messages.json, special_news.json (rows {id, module, className, students, title,
 * description, linkUrl}), special_schools.json ({name, specialEnrollType[]}, the rest read from
 * universities.json). Posted collects go to the table "news_collects", shares to "shares".
 */
public final class NewsRoutes implements Area {

    @Override
    public void register(StubServer s) {
        s.route("GET", "news/released/v3", this::released);
        s.route("GET", "news/message/", this::messages);
        s.route("PUT", "news/reader", this::read);
        s.route("GET", "news/types", this::types);
        s.route("GET", "news/search", this::search);
        s.route("POST", "news/collect", this::collect);
        s.route("POST", "news/share", this::share);
        s.route("GET", "special/news/", this::specialNews);
        s.route("GET", "special/news/app", this::specialNewsApp);
        s.route("GET", "special/universitys/", this::specialUniversities);
        s.routePrefix("GET", "special/page/", this::specialPage);
        s.route("GET", "major/hot", this::hotMajors);
    }

    /**
     * ?province&bigType&page&pageSize: data = one page of [NewsReleasedListData] of that province
     * and nationwide, whose bigType or newsType is the one asked, pinned ("stick") first, then newest.
     */
    Object released(Request r) {
        String type = r.q("bigType");
        List<JsonObject> rows = r.store.where("news", n -> ConfigRoutes.inProvince(n, r.q("province"))
                && (type == null || type.equals(Store.str(n, "bigType")) || type.equals(Store.str(n, "newsType"))));
        rows.sort(Comparator.comparing((JsonObject n) -> Store.num(n, "stick", 0)).reversed()
                .thenComparing(n -> Store.str(n, "createTime"), Comparator.reverseOrder()));
        JsonArray out = new JsonArray();
        for (JsonObject n : Request.page(rows, r.qInt("page", 1), r.qInt("pageSize", 10))) {
            out.add(Store.pick(n, "newsId", "title", "descripe", "newsType", "linkUrl", "picUrl", "readNumber", "stick", "layoutType", "createTime"));
        }
        return out;
    }

    /** ?students: data = NewsMessage{message[{id, content, url, createTime}]} for the ticker. */
    Object messages(Request r) {
        JsonArray list = new JsonArray();
        List<JsonObject> all = r.store.table("news_messages");
        for (JsonObject m : ConfigRoutes.forProvince(r.store, "news_messages", r.q("students"))) {
            JsonObject o = Store.pick(m, "content", "url", "createTime");
            o.addProperty("id", all.indexOf(m) + 1);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("message", list);
        return o;
    }

    /** ?newsId: counts one more reader. */
    Object read(Request r) {
        JsonObject n = r.store.find("news", "newsId", r.qInt("newsId", 0));
        if (n == null) {
            throw ApiException.notFound("资讯不存在");
        }
        synchronized (r.store) {
            n.addProperty("readNumber", Store.num(n, "readNumber", 0) + 1);
        }
        return null;
    }

    /** ?province: data = [{type}], the news types of that province and nationwide, in data order. */
    Object types(Request r) {
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject n : ConfigRoutes.forProvince(r.store, "news", r.q("province"))) {
            types.add(Store.str(n, "newsType"));
        }
        JsonArray out = new JsonArray();
        for (String t : types) {
            JsonObject o = new JsonObject();
            o.addProperty("type", t);
            out.add(o);
        }
        return out;
    }

    /**
     * ?page&province&keyword: data = one page (10) of [NewsHot] of that province and nationwide
     * whose title, summary or text holds the keyword, newest first. An empty keyword finds nothing.
     */
    Object search(Request r) {
        String keyword = r.q("keyword") == null ? "" : r.q("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        if (!keyword.isEmpty()) {
            rows = r.store.where("news", n -> ConfigRoutes.inProvince(n, r.q("province"))
                    && (contains(n, "title", keyword) || contains(n, "descripe", keyword) || contains(n, "content", keyword)));
        }
        rows.sort(Comparator.comparing((JsonObject n) -> Store.str(n, "createTime"), Comparator.nullsLast(Comparator.reverseOrder())));
        JsonArray out = new JsonArray();
        for (JsonObject n : Request.page(rows, r.qInt("page", 1), 10)) {
            JsonObject o = Store.pick(n, "newsId", "title", "descripe", "content", "newsType", "linkUrl", "picUrl", "createTime");
            o.addProperty("date", Store.str(n, "createTime"));
            out.add(o);
        }
        return out;
    }

    private static boolean contains(JsonObject n, String field, String keyword) {
        String v = Store.str(n, field);
        return v != null && v.contains(keyword);
    }

    /** Body NewsCollectRequest {students, score, category, enrollType, newsId, title, newsType, phoneType}: stored. */
    Object collect(Request r) {
        JsonObject body = r.body();
        if (body.get("newsId") == null || body.get("newsId").isJsonNull()) {
            throw ApiException.badRequest("缺少资讯");
        }
        synchronized (r.store) {
            r.store.insert("news_collects", body.deepCopy());
        }
        return null;
    }

    /** Body NewsShareRequest {userId, newsIdOrType, shareType}: one more share record of that user. */
    Object share(Request r) {
        JsonObject body = r.body();
        int userId = Store.num(body, "userId", 0);
        if (userId <= 0 || Store.str(body, "newsIdOrType") == null) {
            throw ApiException.badRequest("参数错误");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("newsIdOrType", Store.str(body, "newsIdOrType"));
        row.addProperty("shareType", Store.str(body, "shareType"));
        row.addProperty("readingCount", 0);
        synchronized (r.store) {
            r.store.insert("shares", row);
        }
        return null;
    }

    private static List<JsonObject> specialRows(Request r, String province, String module, String className) {
        return r.store.where("special_news", n -> ConfigRoutes.inProvince(n, province)
                && (module == null || module.equals(Store.str(n, "module")))
                && (className == null || className.equals(Store.str(n, "className"))));
    }

    /** ?page&province&module&className: data = one page (10) of [{id, title, description, linkUrl}]. */
    Object specialNews(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject n : Request.page(specialRows(r, r.q("province"), r.q("module"), r.q("className")), r.qInt("page", 1), 10)) {
            out.add(Store.pick(n, "id", "title", "description", "linkUrl"));
        }
        return out;
    }

    /** ?province&module: data = {zczx, cjwt, lnzt, mszt}, the first 5 articles of each section. */
    Object specialNewsApp(Request r) {
        String[][] sections = {{"zczx", "政策资讯"}, {"cjwt", "常见问题"}, {"lnzt", "历年真题"}, {"mszt", "面试真题"}};
        JsonObject out = new JsonObject();
        for (String[] sec : sections) {
            JsonArray list = new JsonArray();
            for (JsonObject n : Request.page(specialRows(r, r.q("province"), r.q("module"), sec[1]), 1, 5)) {
                list.add(Store.pick(n, "id", "title", "description", "linkUrl"));
            }
            out.add(sec[0], list);
        }
        return out;
    }

    /**
     * ?page&students&specialEnrollType&province&level: data = one page (10) of [SpecialSchool{name,
     * badge, province, is211, is985, isDoubleTop}] that admit under that type, optionally only those
     * in province and of level (e.g. 本科).
     */
    Object specialUniversities(Request r) {
        String type = r.q("specialEnrollType");
        String province = r.q("province");
        String level = r.q("level");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : r.store.table("special_schools")) {
            boolean admits = false;
            for (com.google.gson.JsonElement t : s.getAsJsonArray("specialEnrollType")) {
                admits |= t.getAsString().equals(type);
            }
            JsonObject u = r.store.find("universities", "name", Store.str(s, "name"));
            if (!admits || u == null) {
                continue;
            }
            if (province != null && !province.isEmpty() && !"全国".equals(province) && !province.equals(Store.str(u, "province"))) {
                continue;
            }
            if (level != null && !level.isEmpty() && !"全部".equals(level) && !level.equals(Store.str(u, "level"))) {
                continue;
            }
            rows.add(u);
        }
        JsonArray out = new JsonArray();
        for (JsonObject u : Request.page(rows, r.qInt("page", 1), 10)) {
            out.add(Store.pick(u, "name", "badge", "province", "is211", "is985", "isDoubleTop"));
        }
        return out;
    }

    /** special/page/ID.html: the page of one topic article. */
    Object specialPage(Request r) {
        String name = r.path.substring("special/page/".length());
        JsonObject n = name.endsWith(".html") ? r.store.find("special_news", "id", Request.toInt(name.substring(0, name.length() - 5), 0)) : null;
        if (n == null) {
            return Reply.html(404, "<html><body>404</body></html>");
        }
        return Reply.html(200, "<html><head><meta charset=\"utf-8\"><title>" + Store.str(n, "title")
                + "</title></head><body><h1>" + Store.str(n, "title") + "</h1><p>" + Store.str(n, "description") + "</p></body></html>");
    }

    /** ?education (本科 or 专科; none = all): data = the 10 hottest [HotMajor{id, majorName, level, heat, rank}]. */
    Object hotMajors(Request r) {
        String education = r.q("education");
        List<JsonObject> rows = r.store.where("majors", m -> education == null || education.isEmpty() || education.equals(Store.str(m, "level")));
        rows.sort(Comparator.comparing((JsonObject m) -> Store.num(m, "heat", 0)).reversed());
        JsonArray out = new JsonArray();
        int rank = 1;
        for (JsonObject m : Request.page(rows, 1, 10)) {
            JsonObject o = Store.pick(m, "id", "majorName", "level", "heat");
            o.addProperty("rank", rank++);
            out.add(o);
        }
        return out;
    }
}
