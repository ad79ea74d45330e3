// Part of the stand-in for the app's backend server (stubs/server): the major library, major pages, PK and major favorites.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * major/config, major/list, major/similar, major/info/v2, major/intro, major/universitys/v2,
 * major/university/more, major/category/list (学科选专业, paid), major/compare (专业PK, paid) and
 * attention/major (status, add, remove, list). Data: majors.json (a major's figures, texts and
 * "subjectRequire", the subjects a student must have chosen: "物理+化学", "历史" or "不限"),
 * major_categories.json (the category tree per level) and universities.json (each university's
 * majors). Favorites go to the "major_attention" table.
 */
public final class MajorRoutes implements Area {
    static final String[] LIST_FIELDS = {"id", "majorName", "majorCode", "level", "subject", "majorType",
            "schoolYear", "avgSalary", "boyGirlRate", "lastYearEmployedRate"};
    static final String[] INFO_FIELDS = {"majorName", "majorCode", "level", "subject", "majorType", "avgSalary",
            "boyGirlRate", "lastYearEmployedRate", "summary", "educationGoal", "educationRequire", "mainCourse",
            "courseRequire", "famousScholar", "salaryRanking", "maxRequireCity", "maxRequireIndustry"};
    static final String[] COMPARE_FIELDS = {"majorName", "majorCode", "level", "subject", "majorType", "schoolYear",
            "avgSalary", "boyGirlRate", "degree", "famousScholar", "graduateNum", "jobRate", "salaryRanking",
            "subjectRanking", "wenLikeRage"};
    static final String[] UNIVERSITY_FIELDS = {"name", "badge", "province", "city", "type", "nature", "is211",
            "is985", "isDoubleTop"};
    /** The service name the app pays for major PK (Navigator.openOrderMode("single", "专业PK", ...)). */
    static final String PK_SERVICE = "专业PK";

    @Override
    public void register(StubServer s) {
        s.route("GET", "major/config", this::config);
        s.route("GET", "major/list", this::list);
        s.route("GET", "major/similar", this::similar);
        s.route("GET", "major/info/v2", this::info);
        s.route("GET", "major/intro", this::intro);
        s.route("GET", "major/universitys/v2", this::universities);
        s.route("GET", "major/university/more", this::universitiesMore);
        s.route("GET", "major/category/list", this::categoryList);
        s.route("GET", "major/compare", this::compare);
        s.route("GET", "attention/major/status", this::attentionStatus);
        s.route("POST", "attention/major", this::addAttention);
        s.route("DELETE", "attention/major", this::deleteAttention);
        s.route("GET", "attention/majors", this::attentionList);
    }

    /** ?level (本科 | 专科, none = both): data = [MajorConfigData{xkml (学科门类), zylb (its 专业类, comma-separated)}]. */
    Object config(Request r) {
        String level = r.q("level");
        JsonArray out = new JsonArray();
        for (JsonObject c : r.store.table("major_categories")) {
            if (level != null && !level.equals(Store.str(c, "level"))) {
                continue;
            }
            List<String> types = new ArrayList<>();
            c.getAsJsonArray("majorTypes").forEach(t -> types.add(t.getAsString()));
            JsonObject o = new JsonObject();
            o.addProperty("xkml", Store.str(c, "subject"));
            o.addProperty("zylb", String.join(",", types));
            out.add(o);
        }
        return out;
    }

    /**
     * ?majorName (part of the name)&level&subject&majorType&page&pageSize: data = {list:[MajorListData]},
     * the majors that match every given filter, in majors.json order; the list also at the top.
     */
    Object list(Request r) {
        String name = r.q("majorName");
        JsonObject page = listOf(r, r.q("majorType"), major -> name == null || Store.str(major, "majorName").contains(name));
        return Reply.ok(page, page.get("list"));
    }

    /**
     * Same filters as major/list, but the named major itself is left out; without subject and
     * majorType, the majors of the named major's class (专业类) are given.
     */
    Object similar(Request r) {
        String name = r.q("majorName");
        String type = r.q("majorType");
        if (name != null && type == null && r.q("subject") == null) {
            type = Store.str(major(r.store, name, r.q("level")), "majorType");
        }
        return listOf(r, type, major -> name == null || !name.equals(Store.str(major, "majorName")));
    }

    private JsonObject listOf(Request r, String type, Predicate<JsonObject> byName) {
        String level = r.q("level");
        String subject = r.q("subject");
        List<JsonObject> rows = r.store.where("majors", major -> byName.test(major)
                && (level == null || level.equals(Store.str(major, "level")))
                && (subject == null || subject.equals(Store.str(major, "subject")))
                && (type == null || type.equals(Store.str(major, "majorType"))));
        JsonArray list = new JsonArray();
        for (JsonObject major : Request.page(rows, r.qInt("page", 1), r.qInt("pageSize", 10))) {
            list.add(Store.pick(major, LIST_FIELDS));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /**
     * ?majorName&level: data = MajorInfos of that major, with the job figures of MajorInfo (salaryRanking,
     * maxRequireCity, maxRequireIndustry, famousScholar); level may be left out; 404 when there is none.
     */
    Object info(Request r) {
        return Store.pick(major(r.store, r.need("majorName"), r.q("level")), INFO_FIELDS);
    }

    /**
     * ?majorName&education (level): data = MajorIntro{summary, famousScholar[], knowledgeAbility[]},
     * the abilities being the main courses the major teaches.
     */
    Object intro(Request r) {
        JsonObject major = major(r.store, r.need("majorName"), r.q("education"));
        JsonObject o = new JsonObject();
        o.addProperty("summary", Store.str(major, "summary"));
        o.add("famousScholar", split(Store.str(major, "famousScholar")));
        JsonArray abilities = new JsonArray();
        split(Store.str(major, "mainCourse")).forEach(c -> abilities.add("掌握" + c.getAsString()));
        o.add("knowledgeAbility", abilities);
        return o;
    }

    /**
     * ?majorName&students&page&pageSize: data = {list:[Universitys]}, the universities that teach the
     * major, those in the student's province first, then by ranking.
     */
    Object universities(Request r) {
        String name = r.need("majorName");
        String province = r.q("students");
        List<JsonObject> rows = offering(r.store, name);
        rows.sort(Comparator.comparing((JsonObject u) -> !Objects.equals(Store.str(u, "province"), province))
                .thenComparingInt(u -> Store.num(u, "ranking", 9999)));
        JsonArray list = new JsonArray();
        for (JsonObject u : Request.page(rows, r.qInt("page", 1), r.qInt("pageSize", 10))) {
            list.add(Store.pick(u, UNIVERSITY_FIELDS));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /**
     * ?students&category (the chosen subjects, "物理+化学+生物")&majorName&enrollType&page&pageSize:
     * data = [{universityName, category (the subjects the major requires)}], the universities that
     * teach the major when the chosen subjects cover its requirement, by ranking.
     */
    Object universitiesMore(Request r) {
        JsonObject major = major(r.store, r.need("majorName"), r.q("enrollType"));
        String chosen = r.q("category");
        JsonArray out = new JsonArray();
        if (chosen != null && !covers(chosen, Store.str(major, "subjectRequire"))) {
            return out;
        }
        List<JsonObject> rows = offering(r.store, Store.str(major, "majorName"));
        rows.sort(Comparator.comparingInt(u -> Store.num(u, "ranking", 9999)));
        for (JsonObject u : Request.page(rows, r.qInt("page", 1), r.qInt("pageSize", 10))) {
            out.add(universityAndCategory(u, major));
        }
        return out;
    }

    /**
     * 学科选专业 (paid: VIP or expert only, else 403). ?majorName (part of the name)&students&category
     * (the chosen subjects)&page&pageSize&userId: data = [MajorCategoryListData{majorName, enrollType,
     * attentionMajor, universityAndCategoryList[{universityName, category}]}], the majors that some
     * university teaches and whose requirement the chosen subjects cover. students is not used:
     * every university here takes students from every province.
     */
    Object categoryList(Request r) {
        Store.User u = r.userFor(r.qInt("userId", 0));
        if (!r.store.hasAccess(u, null, null)) {
            throw ApiException.forbidden("学科选专业为付费功能");
        }
        String name = r.q("majorName");
        String chosen = r.need("category");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject major : r.store.where("majors", m -> (name == null || Store.str(m, "majorName").contains(name))
                && covers(chosen, Store.str(m, "subjectRequire")))) {
            List<JsonObject> unis = offering(r.store, Store.str(major, "majorName"));
            if (unis.isEmpty()) {
                continue;
            }
            unis.sort(Comparator.comparingInt(x -> Store.num(x, "ranking", 9999)));
            JsonArray pairs = new JsonArray();
            unis.forEach(x -> pairs.add(universityAndCategory(x, major)));
            JsonObject o = new JsonObject();
            o.addProperty("majorName", Store.str(major, "majorName"));
            o.addProperty("enrollType", Store.str(major, "level"));
            o.addProperty("attentionMajor", attention(r.store, u, Store.str(major, "majorName"), Store.str(major, "level")) != null);
            o.add("universityAndCategoryList", pairs);
            rows.add(o);
        }
        return Store.array(Request.page(rows, r.qInt("page", 1), r.qInt("pageSize", 10)));
    }

    /**
     * 专业PK (paid). ?majorName&education (level)&userId&orderId: data = MajorCompare of one major, for
     * a VIP or expert user or with that user's paid 专业PK order; else 403.
     */
    Object compare(Request r) {
        Store.User u = r.userFor(r.qInt("userId", 0));
        if (!r.store.hasAccess(u, r.q("orderId"), PK_SERVICE)) {
            throw ApiException.forbidden("专业PK为付费功能");
        }
        return Store.pick(major(r.store, r.need("majorName"), r.q("education")), COMPARE_FIELDS);
    }

    /** ?userId&majorName&level: data = {isAttention: 1 when the user follows the major, else 0}; 0 when logged out. */
    Object attentionStatus(Request r) {
        Store.User u = r.userFor(r.qInt("userId", 0));
        JsonObject o = new JsonObject();
        o.addProperty("isAttention", attention(r.store, u, r.need("majorName"), r.q("level")) != null ? 1 : 0);
        return o;
    }

    /** ?userId&majorName&level (query only, empty body): the user follows the major (once). */
    Object addAttention(Request r) {
        Store.User u = loggedIn(r);
        JsonObject major = major(r.store, r.need("majorName"), r.q("level"));
        synchronized (r.store) {
            if (attention(r.store, u, Store.str(major, "majorName"), Store.str(major, "level")) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", u.id);
                row.addProperty("majorName", Store.str(major, "majorName"));
                row.addProperty("level", Store.str(major, "level"));
                r.store.insert("major_attention", row);
            }
        }
        return null;
    }

    /** ?userId&majorName&level: the user no longer follows the major; 404 when they did not. */
    Object deleteAttention(Request r) {
        Store.User u = loggedIn(r);
        String name = r.need("majorName");
        String level = r.q("level");
        if (!r.store.remove("major_attention", row -> sameAttention(row, u, name, level))) {
            throw ApiException.notFound("未收藏该专业");
        }
        return null;
    }

    /** ?userId&page&pageSize: data = [AttentionMajor{id, majorName, level, majorCode, subject, majorType}], newest first; the list also at the top. */
    Object attentionList(Request r) {
        Store.User u = loggedIn(r);
        List<JsonObject> rows = r.store.where("major_attention", row -> Store.num(row, "userId", 0) == u.id);
        rows.sort(Comparator.comparingInt((JsonObject row) -> Store.num(row, "id", 0)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject row : Request.page(rows, r.qInt("page", 1), r.qInt("pageSize", 10))) {
            JsonObject o = Store.pick(row, "id", "majorName", "level");
            JsonObject major = r.store.find("majors", "majorName", Store.str(row, "majorName"));
            if (major != null) {
                o.add("majorCode", major.get("majorCode"));
                o.add("subject", major.get("subject"));
                o.add("majorType", major.get("majorType"));
            }
            out.add(o);
        }
        return Reply.ok(out, out);
    }

    // ---------------------------------------------------------------- helpers

    static Store.User loggedIn(Request r) {
        Store.User u = r.userFor(r.qInt("userId", 0));
        if (u == null) {
            throw new ApiException(401, 1001, "请先登录");
        }
        return u;
    }

    /** The major of that name (and level, when given and known); 404 when there is none. */
    static JsonObject major(Store store, String name, String level) {
        List<JsonObject> rows = store.where("majors", m -> name.equals(Store.str(m, "majorName")));
        for (JsonObject m : rows) {
            if (level == null || level.equals(Store.str(m, "level"))) {
                return m;
            }
        }
        if (rows.isEmpty()) {
            throw ApiException.notFound("专业不存在");
        }
        return rows.get(0);
    }

    /** The universities whose majors list holds the major (copies). */
    static List<JsonObject> offering(Store store, String majorName) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.table("universities")) {
            if (u.has("majors") && u.getAsJsonArray("majors").toString().contains("\"majorName\":\"" + majorName + "\"")) {
                out.add(u.deepCopy());
            }
        }
        return out;
    }

    /** A "、"-separated text as a JSON array (empty when there is none). */
    static JsonArray split(String text) {
        JsonArray out = new JsonArray();
        if (text != null) {
            for (String part : text.split("、")) {
                out.add(part);
            }
        }
        return out;
    }

    static JsonObject universityAndCategory(JsonObject university, JsonObject major) {
        JsonObject o = new JsonObject();
        o.addProperty("universityName", Store.str(university, "name"));
        o.addProperty("category", Store.str(major, "subjectRequire"));
        return o;
    }

    /** True when the chosen subjects ("物理+化学+生物", "/" also splits) hold every required one ("不限" needs none). */
    static boolean covers(String chosen, String required) {
        if (required == null || required.equals("不限")) {
            return true;
        }
        List<String> have = Arrays.asList(chosen.split("[+/ ]"));
        for (String need : required.split("\\+")) {
            if (!have.contains(need)) {
                return false;
            }
        }
        return true;
    }

    static boolean sameAttention(JsonObject row, Store.User u, String name, String level) {
        return Store.num(row, "userId", 0) == u.id && name.equals(Store.str(row, "majorName"))
                && (level == null || level.equals(Store.str(row, "level")));
    }

    static JsonObject attention(Store store, Store.User u, String name, String level) {
        if (u == null) {
            return null;
        }
        for (JsonObject row : store.where("major_attention", row -> sameAttention(row, u, name, level))) {
            return row;
        }
        return null;
    }
}
