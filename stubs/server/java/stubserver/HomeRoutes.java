// Part of the stand-in for the app's backend server (stubs/server): the home screen's grid, banners and search.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * function/list, function/more, function/saveOrUpdate, ScrollAds/released/, picNews/released,
 * query/info and query/type. Data: functions.json, scroll_ads.json, pic_news.json,
 * universities.json, majors.json; saved grids go to the "function_config" table.
 */
public final class HomeRoutes implements Area {
    static final String[] FUNCTION_FIELDS = {"key", "title", "logoUrl", "link", "type", "isFixed"};

    @Override
    public void register(StubServer s) {
        s.route("GET", "function/list", this::functionList);
        s.route("GET", "function/more", this::functionMore);
        s.route("POST", "function/saveOrUpdate", this::saveFunctions);
        s.route("GET", "ScrollAds/released/", this::scrollAds);
        s.route("GET", "picNews/released", this::picNews);
        s.route("GET", "query/info", this::queryInfo);
        s.route("GET", "query/type", this::queryType);
    }

    /** ?userId: data = the home grid [FunctionListData], the user's saved order or the default one. */
    Object functionList(Request r) {
        return functions(r.store, homeKeys(r.store, r.userFor(r.qInt("userId", 0))), true);
    }

    /** ?userId: data = the functions not on the user's home grid. */
    Object functionMore(Request r) {
        return functions(r.store, homeKeys(r.store, r.userFor(r.qInt("userId", 0))), false);
    }

    /** Body {userId, configList[{key, ...}]}: saves the user's home grid; fixed items must stay on it. */
    Object saveFunctions(Request r) {
        Store.User u = r.userFor(r.bInt("userId", 0));
        if (u == null) {
            throw new ApiException(401, 1001, "请先登录");
        }
        JsonElement list = r.body().get("configList");
        if (list == null || !list.isJsonArray()) {
            throw ApiException.badRequest("缺少configList");
        }
        JsonArray keys = new JsonArray();
        for (JsonElement item : list.getAsJsonArray()) {
            String key = Store.str(item.getAsJsonObject(), "key");
            if (key == null || r.store.find("functions", "key", key) == null) {
                throw ApiException.badRequest("未知功能" + key);
            }
            if (!keys.contains(item.getAsJsonObject().get("key"))) {
                keys.add(key);
            }
        }
        for (JsonObject f : r.store.table("functions")) {
            if (Store.num(f, "isFixed", 0) == 1 && !keys.contains(f.get("key"))) {
                // The app centre drops the grid's own "more" entry from the list it saves: it stays last.
                if ("more".equals(Store.str(f, "key"))) {
                    keys.add("more");
                    continue;
                }
                throw ApiException.badRequest("固定功能不能移除");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", u.id);
        row.add("keys", keys);
        synchronized (r.store) {
            r.store.remove("function_config", c -> Store.num(c, "userId", 0) == u.id);
            r.store.insert("function_config", row);
        }
        return null;
    }

    /** ?students: data = [ScrollAds{newsId, title, descripe, linkUrl, picUrl, color}] of that province and nationwide. */
    Object scrollAds(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject ad : ConfigRoutes.forProvince(r.store, "scroll_ads", r.q("students"))) {
            out.add(Store.pick(ad, "newsId", "title", "descripe", "linkUrl", "picUrl", "color"));
        }
        return out;
    }

    /** ?students&type (news | major | university): data = [BannerAdList{newsId, title, descripe, linkUrl, picUrl, createTime}]. */
    Object picNews(Request r) {
        String type = r.q("type");
        JsonArray out = new JsonArray();
        for (JsonObject n : ConfigRoutes.forProvince(r.store, "pic_news", r.q("students"))) {
            if (type == null || type.equals(Store.str(n, "type"))) {
                out.add(Store.pick(n, "newsId", "title", "descripe", "linkUrl", "picUrl", "createTime"));
            }
        }
        return out;
    }

    /** ?parameter: data = SearchInfo{university[5], major[5]} whose names contain the text. */
    Object queryInfo(Request r) {
        String text = r.q("parameter");
        JsonObject o = new JsonObject();
        o.add("university", text == null ? new JsonArray() : search(r.store, "university", text, 1, 5));
        o.add("major", text == null ? new JsonArray() : search(r.store, "major", text, 1, 5));
        return o;
    }

    /** ?type (university | major)&parameter&form (page)&size: data = one page of matches. */
    Object queryType(Request r) {
        String type = r.need("type");
        if (!type.equals("university") && !type.equals("major")) {
            throw ApiException.badRequest("type错误");
        }
        String text = r.q("parameter");
        return search(r.store, type, text == null ? "" : text, r.qInt("form", 1), r.qInt("size", 20));
    }

    static JsonArray search(Store store, String type, String text, int page, int size) {
        boolean uni = type.equals("university");
        String field = uni ? "name" : "majorName";
        Predicate<JsonObject> match = row -> {
            String v = Store.str(row, field);
            return v != null && v.contains(text);
        };
        List<JsonObject> rows = Request.page(store.where(uni ? "universities" : "majors", match), page, size);
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(uni ? Store.pick(row, "code", "name", "badge", "province", "city", "type", "nature", "is211", "is985", "isDoubleTop")
                    : Store.pick(row, "majorCode", "majorName", "level", "subject", "majorType"));
        }
        return out;
    }

    /** The keys on a user's home grid: their saved list, else the functions marked "home". */
    static List<String> homeKeys(Store store, Store.User u) {
        List<String> keys = new ArrayList<>();
        JsonObject saved = u == null ? null : store.find("function_config", "userId", u.id);
        if (saved != null) {
            saved.getAsJsonArray("keys").forEach(k -> keys.add(k.getAsString()));
        } else {
            for (JsonObject f : store.table("functions")) {
                if (f.has("home") && f.get("home").getAsBoolean()) {
                    keys.add(Store.str(f, "key"));
                }
            }
        }
        return keys;
    }

    /** The functions on (in the grid's order) or off the home grid. */
    static JsonArray functions(Store store, List<String> homeKeys, boolean onHome) {
        JsonArray out = new JsonArray();
        if (onHome) {
            for (String key : homeKeys) {
                JsonObject f = store.find("functions", "key", key);
                if (f != null) {
                    out.add(Store.pick(f, FUNCTION_FIELDS));
                }
            }
        } else {
            for (JsonObject f : store.table("functions")) {
                if (!homeKeys.contains(Store.str(f, "key"))) {
                    out.add(Store.pick(f, FUNCTION_FIELDS));
                }
            }
        }
        return out;
    }
}
