// Part of the stand-in for the app's backend server (stubs/server): probability test, recommendation and will forms.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Recommendation: v2/school/university, v2/school/major, school/university/other, school/major,
 * willForm/recommend. Will forms (志愿表): willForm/base/list, willForm/change,
 * willForm/deleteWillForm/, willForm/detail, willForm/edit, willForm/empty/init,
 * willForm/recommend/init, willForm/save, willForm/download/url, willForm/download,
 * willForm/analysis/report, willForm/analysis/page.
 * Data: university_scores.json (newest year's lowest score and rank per university, subject and
 * batch), universities.json, majors.json, admission_lines.json. A group is one university's
 * row in university_scores; its chance follows the gap between its lowest score and the
 * student's score, the same bands as university/count: 冲 0 < gap <= 15, 稳 -10 <= gap <= 0,
 * 保 -30 <= gap < -10. Forms live in the "will_forms" table, one row per form (the
 * WillFormNewInitData fields plus name, createTime and isChoose).
 * The older editor (willForm/list/, willForm/detail/, willForm/save/, willForm/edit/add, willForm/edit
 * with willFormGroups, willForm/report/, willForm/push/, willForm/expertEditInfo/,
 * willForm/teacher/acceptWillFormList/, recommend/universitys/, willForm/universitys/,
 * recommend/university/, willForm/init/, willForm/init/v2) reads the same forms as groups: a row
 * keeps the groups it was saved with ("willFormGroups") and always the flat list ("universitys").
 * Forms sent to an expert go to the "will_form_pushes" table. Also willForm/new/init (a form
 * generated from conditions), willForm/university/group, university/enrollPlan,
 * university/majors/, v2/recommend/universitys, recommend/released and report/released (the
 * banners of the older editor and report, from news.json).
 * Locks (403): the one-tap forms (willForm/recommend, willForm/init/v2, willForm/new/init), the
 * searched probability list (v2/recommend/universitys), the export
 * (willForm/download/url) and the analysis reports (willForm/analysis/report, willForm/report/)
 * need a VIP or expert account.
 */
public final class WillRoutes implements Area {
    static final int MAX_GROUPS = 45;
    static final String[] FORM_FIELDS = {"id", "userId", "willFormName", "students", "year", "score", "ranking", "category",
            "enrollType", "level", "type", "province", "enterTypeList", "university", "major", "universitys"};

    @Override
    public void register(StubServer s) {
        s.route("POST", "v2/school/university", r -> groupPage(r, "school"));
        s.route("POST", "v2/school/major", r -> groupPage(r, "major"));
        s.route("POST", "school/university/other", this::otherUniversities);
        s.route("POST", "school/major", this::groupMajors);
        s.route("POST", "willForm/recommend", this::recommend);
        s.route("GET", "willForm/base/list", this::baseList);
        s.route("GET", "willForm/change", this::change);
        s.route("POST", "willForm/deleteWillForm/", this::delete);
        s.route("GET", "willForm/detail", this::detail);
        s.route("POST", "willForm/edit", this::edit);
        s.route("POST", "willForm/empty/init", this::emptyInit);
        s.route("POST", "willForm/recommend/init", this::recommendInit);
        s.route("POST", "willForm/save", this::save);
        s.route("GET", "willForm/download/url", this::downloadUrl);
        s.route("GET", "willForm/download", this::download);
        s.route("GET", "willForm/analysis/report", this::analysisReport);
        s.route("GET", "willForm/analysis/page", this::analysisPage);
        // the older editor (groups of universities), its expert review and the 冲稳保 lists
        s.route("GET", "willForm/list/", this::oldList);
        s.route("GET", "willForm/detail/", this::oldDetail);
        s.route("POST", "willForm/save/", this::oldSave);
        s.route("POST", "willForm/edit/add", this::oldAdd);
        s.route("POST", "willForm/report/", this::oldReport);
        s.route("POST", "willForm/push/", this::push);
        s.route("GET", "willForm/expertEditInfo/", this::expertEditInfo);
        s.route("GET", "willForm/teacher/acceptWillFormList/", this::acceptedForms);
        s.route("POST", "recommend/universitys/", r -> chongWenBao(r, true));
        s.route("POST", "willForm/universitys/", r -> chongWenBao(r, false));
        s.route("GET", "recommend/university/", this::recommendUniversity);
        s.route("POST", "willForm/init/", this::initGroupForm);
        s.route("POST", "willForm/init/v2", this::initGroupFormV2);
        // conditions form, intended universities and their groups, majors of a university
        s.route("POST", "willForm/new/init", this::newInit);
        s.route("POST", "willForm/university/group", this::universityGroups);
        s.route("POST", "university/enrollPlan", r -> universityMajors(r, true));
        s.route("POST", "university/majors/", r -> universityMajors(r, false));
        s.route("POST", "v2/recommend/universitys", this::recommendV2);
        s.route("GET", "recommend/released", r -> released(r, "推荐"));
        s.route("GET", "report/released", r -> released(r, "报告"));
    }

    // ---------------------------------------------------------------- recommendation

    /** One student's score and filters, read from a RecommendShcoolRequest-like body. */
    static final class Query {
        String students;
        String subject;          // first subject of "物理+化学"
        String enrollType;
        int score;
        String type;             // chong | wen | bao | anything else = all
        Set<String> provinces = new HashSet<>();
        Set<String> levels = new HashSet<>();
        Set<String> universityTypes = new HashSet<>();
        Set<String> batches = new HashSet<>();
        String majorName;
        String universityName;

        static Query of(JsonObject b) {
            Query q = new Query();
            q.students = Store.str(b, "students");
            String category = Store.str(b, "category");
            q.subject = category == null ? null : category.split("[+ ;]")[0];
            q.enrollType = Store.str(b, "enrollType");
            q.score = Store.num(b, "score", 0);
            q.type = Store.str(b, "type");
            q.majorName = Store.str(b, "majorName");
            q.universityName = Store.str(b, "universityName");
            strings(b, "province", q.provinces);
            strings(b, "levelList", q.levels);
            strings(b, "universityTypeList", q.universityTypes);
            strings(b, "enterTypeList", q.batches);
            return q;
        }
    }

    static void strings(JsonObject b, String field, Set<String> into) {
        JsonElement e = b.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull() && !x.getAsString().isBlank() && !"不限".equals(x.getAsString())) {
                    into.add(x.getAsString());
                }
            }
        }
    }

    /** "chong", "wen", "bao" or null (out of every band) for a group's lowest score. */
    static String band(int minScore, int score) {
        int gap = minScore - score;
        if (gap > 0 && gap <= 15) {
            return "chong";
        } else if (gap <= 0 && gap >= -10) {
            return "wen";
        } else if (gap < -10 && gap >= -30) {
            return "bao";
        }
        return null;
    }

    /** The admission chance shown for a group, e.g. "62%". */
    static String probability(int minScore, int score) {
        int p = 50 - (minScore - score) * 3;
        return Math.max(1, Math.min(99, p)) + "%";
    }

    /** The newest year's score rows of the student's province, subject and batch. */
    static List<JsonObject> scoreRows(Store store, Query q) {
        List<JsonObject> rows = store.where("university_scores", s -> (q.students == null || q.students.equals(Store.str(s, "students")))
                && (q.subject == null || q.subject.equals(Store.str(s, "category")))
                && (q.enrollType == null || q.enrollType.equals(Store.str(s, "enrollType"))));
        int newest = 0;
        for (JsonObject s : rows) {
            newest = Math.max(newest, Store.num(s, "year", 0));
        }
        final int year = newest;
        rows.removeIf(s -> Store.num(s, "year", 0) != year);
        rows.sort(Comparator.comparingInt((JsonObject s) -> Store.num(s, "minScore", 0)).reversed());
        return rows;
    }

    static boolean filtersMatch(Store store, Query q, JsonObject row, JsonObject u) {
        if (u == null) {
            return false;
        }
        if (!q.provinces.isEmpty() && !q.provinces.contains(Store.str(u, "province"))) {
            return false;
        }
        for (String level : q.levels) {
            String field = level.startsWith("is") ? level : "985".equals(level) ? "is985" : "211".equals(level) ? "is211" : "双一流".equals(level) ? "isDoubleTop" : null;
            if (field != null && Store.num(u, field, 0) != 1) {
                return false;
            }
        }
        if (!q.universityTypes.isEmpty() && !q.universityTypes.contains(Store.str(u, "type")) && !q.universityTypes.contains(Store.str(u, "type") + "类")) {
            return false;
        }
        if (!q.batches.isEmpty() && !q.batches.contains(Store.str(row, "enrollType")) && !q.batches.contains(Store.str(row, "enrollType") + "批")) {
            return false;
        }
        if (q.majorName != null && majorsOf(store, u, q.majorName).isEmpty()) {
            return false;
        }
        return q.universityName == null || Store.str(u, "name").contains(q.universityName);
    }

    /** The university's majors, only those of a major name or category ("计算机类") when one is given. */
    static List<JsonObject> majorsOf(Store store, JsonObject u, String majorName) {
        Set<String> codes = new HashSet<>();
        if (majorName != null) {
            for (JsonObject m : store.table("majors")) {
                if (majorName.equals(Store.str(m, "majorType")) || Store.str(m, "majorName").contains(majorName)) {
                    codes.add(Store.str(m, "majorCode"));
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        JsonElement majors = u.get("majors");
        if (majors != null && majors.isJsonArray()) {
            for (JsonElement m : majors.getAsJsonArray()) {
                JsonObject major = m.getAsJsonObject();
                if (majorName == null || codes.contains(Store.str(major, "majorCode")) || Store.str(major, "majorName").contains(majorName)) {
                    out.add(major);
                }
            }
        }
        return out;
    }

    /** One recommended group (SchoolUniversityGroupList) for a score row. */
    static JsonObject group(Store store, Query q, JsonObject row, JsonObject u) {
        int minScore = Store.num(row, "minScore", 0);
        String probability = probability(minScore, q.score);
        String category = Store.str(row, "category");
        String batch = Store.str(row, "enrollType") + "批";
        JsonObject g = new JsonObject();
        g.addProperty("universityCode", Store.str(u, "code"));
        g.addProperty("universityName", Store.str(u, "name"));
        g.addProperty("groupCode", "01");
        g.addProperty("category", category);
        g.addProperty("shortCategory", category);
        g.addProperty("enterType", batch);
        g.addProperty("probability", probability);
        g.addProperty("year", Store.num(row, "year", 0));
        g.addProperty("minScore", minScore);
        g.addProperty("minRanking", Store.num(row, "minRanking", 0));
        g.addProperty("province", Store.str(u, "province"));
        g.addProperty("nature", Store.str(u, "nature"));
        g.addProperty("type", Store.str(u, "type"));
        g.addProperty("isHot", Store.num(u, "ranking", 999) <= 20 ? 1 : 0);
        g.addProperty("is985", Store.num(u, "is985", 0));
        g.addProperty("is211", Store.num(u, "is211", 0));
        g.addProperty("isDoubleTop", Store.num(u, "isDoubleTop", 0));
        g.addProperty("badge", Store.str(u, "badge"));
        JsonObject info = new JsonObject();
        info.addProperty("category", category);
        info.addProperty("enterType", batch);
        info.addProperty("probability", probability);
        info.addProperty("groupCode", "01");
        info.addProperty("shortCategory", category);
        JsonArray enrollInfo = new JsonArray();
        enrollInfo.add(info);
        g.add("enrollInfo", enrollInfo);
        g.add("majorEnrollInfo", majorData(store, q, row, u, q.majorName));
        return g;
    }

    /** [SchoolMajorData{majorCode, majorName, probability, enrollNotice, enrollInfo[...]}] of a group. */
    static JsonArray majorData(Store store, Query q, JsonObject row, JsonObject u, String majorName) {
        JsonArray out = new JsonArray();
        int minScore = Store.num(row, "minScore", 0);
        int i = 0;
        for (JsonObject m : majorsOf(store, u, majorName)) {
            int majorMin = minScore + (majorsOf(store, u, null).size() - i) * 2;
            JsonObject d = new JsonObject();
            d.addProperty("majorCode", Store.str(m, "majorCode"));
            d.addProperty("majorName", Store.str(m, "majorName"));
            d.addProperty("probability", probability(majorMin, q.score));
            d.addProperty("enrollNotice", "");
            JsonObject e = new JsonObject();
            e.addProperty("id", i + 1);
            e.addProperty("year", Store.num(row, "year", 0));
            e.addProperty("minScore", majorMin);
            e.addProperty("minRanking", Store.num(row, "minRanking", 0));
            e.addProperty("enrollCount", Math.max(1, Store.num(row, "enrollCount", 0) / 20));
            e.addProperty("enrollPlanCount", Math.max(1, Store.num(row, "enrollPlanCount", 0) / 20));
            JsonArray infos = new JsonArray();
            infos.add(e);
            d.add("enrollInfo", infos);
            out.add(d);
            i++;
        }
        return out;
    }

    /** The recommended groups of a query, in order of their lowest score (highest first). */
    static List<JsonObject> groups(Store store, Query q, boolean bandOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : scoreRows(store, q)) {
            JsonObject u = EnrollRoutes.university(store, Store.str(row, "universityName"));
            if (!filtersMatch(store, q, row, u)) {
                continue;
            }
            String band = band(Store.num(row, "minScore", 0), q.score);
            boolean oneTab = "chong".equals(q.type) || "wen".equals(q.type) || "bao".equals(q.type);
            if (oneTab ? !q.type.equals(band) : bandOnly && band == null) {
                continue;
            }
            out.add(group(store, q, row, u));
        }
        return out;
    }

    /**
     * Body RecommendShcoolRequest{score, ranking, students, category, enrollType, type (chong | wen
     * | bao | key = all bands), province[], levelList[], universityTypeList[], enterTypeList[],
     * majorName, page, pageSize}: data = SchoolUniversityMainData{groupList: one page}. priority
     * "major" lists the groups by their number of matching majors.
     */
    Object groupPage(Request r, String priority) {
        Query q = Query.of(r.body());
        List<JsonObject> all = groups(r.store, q, true);
        if ("major".equals(priority)) {
            all.sort(Comparator.comparingInt((JsonObject g) -> g.getAsJsonArray("majorEnrollInfo").size()).reversed());
        }
        JsonObject o = new JsonObject();
        o.add("groupList", Store.array(Request.page(all, r.bInt("page", 1), r.bInt("pageSize", 10))));
        return o;
    }

    /** Body RecommendShcoolRequest with universityName: data = [SchoolUniversityGroupList] of the universities whose name holds it, any band. */
    Object otherUniversities(Request r) {
        Query q = Query.of(r.body());
        if (q.universityName == null) {
            throw ApiException.badRequest("缺少参数universityName");
        }
        q.type = null;
        return Store.array(Request.page(groups(r.store, q, false), r.bInt("page", 1), r.bInt("pageSize", 20)));
    }

    /** Body ProfessionalGroupRequest{universityCode "10561.01", universityName, score, students, category, enrollType}: data = [SchoolMajorData]. */
    Object groupMajors(Request r) {
        JsonObject b = r.body();
        Query q = Query.of(b);
        String code = Store.str(b, "universityCode");
        JsonObject u = code == null ? null : r.store.find("universities", "code", code.split("\\.")[0]);
        if (u == null) {
            throw ApiException.notFound("院校不存在");
        }
        for (JsonObject row : scoreRows(r.store, q)) {
            if (Store.str(u, "name").equals(Store.str(row, "universityName"))) {
                return majorData(r.store, q, row, u, null);
            }
        }
        return new JsonArray();
    }

    /**
     * Body WillFormRecommendRequest{year, score, ranking, students, enrollType, category, userId}:
     * 一键生成志愿. data = WillFormRecommendData{willForm: a form filled with every group in the
     * three bands (up to 45; stored only when the user has no saved form, else id 0),
     * willFormList: the user's saved forms}. VIP only (403).
     */
    Object recommend(Request r) {
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        if (!r.store.isVip(u)) {
            throw ApiException.forbidden("请先开通VIP");
        }
        JsonObject b = r.body();
        Query q = Query.of(b);
        q.type = null;
        JsonObject form = newForm(u, b);
        form.addProperty("id", 0);
        form.addProperty("willFormName", "智能推荐志愿表");
        form.add("universitys", universitys(groups(r.store, q, true), MAX_GROUPS));
        JsonArray list = new JsonArray();
        for (JsonObject f : formsOf(r.store, u.id)) {
            JsonObject o = Store.pick(f, "id", "students", "userId", "year", "category", "ranking", "score", "createTime", "enrollType", "isChoose");
            o.addProperty("name", Store.str(f, "willFormName"));
            list.add(o);
        }
        if (list.size() == 0) {
            // With no saved form the app opens willForm by its id: the first one is stored.
            form = view(store(r.store, u, form));
        }
        JsonObject o = new JsonObject();
        o.add("willForm", form);
        o.add("willFormList", list);
        return o;
    }

    /** Groups as the form's UniversityList entries: rank, codes, names, probability, majors[{majorCode, majorName, probability}]. */
    static JsonArray universitys(List<JsonObject> groups, int max) {
        JsonArray out = new JsonArray();
        for (JsonObject g : groups) {
            if (out.size() >= max) {
                break;
            }
            out.add(universityEntry(g, out.size()));
        }
        return out;
    }

    static JsonObject universityEntry(JsonObject g, int rank) {
        JsonObject e = Store.pick(g, "universityCode", "universityName", "groupCode", "category", "probability", "badge");
        e.addProperty("groupName", "专业组" + Store.str(g, "groupCode"));
        e.addProperty("rank", rank);
        e.addProperty("allowSwap", 1);
        JsonArray majors = new JsonArray();
        for (JsonElement m : g.getAsJsonArray("majorEnrollInfo")) {
            if (majors.size() < 6) {
                majors.add(Store.pick(m.getAsJsonObject(), "majorCode", "majorName", "probability"));
            }
        }
        e.add("majors", majors);
        return e;
    }

    // ---------------------------------------------------------------- will forms

    static Store.User loggedIn(Request r, int userId) {
        Store.User u = userId > 0 ? r.userFor(userId) : r.user();
        if (u == null) {
            throw new ApiException(401, 1001, "请先登录");
        }
        return u;
    }

    static List<JsonObject> formsOf(Store store, int userId) {
        List<JsonObject> rows = store.where("will_forms", f -> Store.num(f, "userId", 0) == userId);
        rows.sort(Comparator.comparingLong((JsonObject f) -> f.get("createTime").getAsLong()).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject f) -> Store.num(f, "id", 0)).reversed()));
        return rows;
    }

    /** The user's own form, 404 when there is none with that id. */
    static JsonObject ownForm(Request r, Store.User u, int id) {
        JsonObject f = r.store.find("will_forms", "id", id);
        if (f == null || Store.num(f, "userId", 0) != u.id) {
            throw ApiException.notFound("志愿表不存在");
        }
        return f;
    }

    /** A new form from a WillFormInitRequest-like body (not stored yet). */
    static JsonObject newForm(Store.User u, JsonObject b) {
        JsonObject f = new JsonObject();
        f.addProperty("userId", u.id);
        for (String k : new String[]{"students", "category", "enrollType", "level", "type"}) {
            if (Store.str(b, k) != null) {
                f.addProperty(k, Store.str(b, k));
            }
        }
        for (String k : new String[]{"year", "score", "ranking"}) {
            f.addProperty(k, Store.num(b, k, 0));
        }
        for (String k : new String[]{"province", "enterTypeList", "university", "major"}) {
            JsonElement e = b.get(k);
            f.add(k, e != null && e.isJsonArray() ? e.deepCopy() : new JsonArray());
        }
        f.add("universitys", new JsonArray());
        return f;
    }

    /** The form as WillFormNewInitData. */
    static JsonObject view(JsonObject f) {
        return Store.pick(f, FORM_FIELDS);
    }

    static String nextName(Store store, int userId) {
        return "我的志愿表" + (formsOf(store, userId).size() + 1);
    }

    /** ?userId: data = [VolunteerWillFormListData{id, name, year, score, ranking, category, students, enrollType, createTime, universityNumber, isChoose, userId}], newest first. */
    Object baseList(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        JsonArray out = new JsonArray();
        for (JsonObject f : formsOf(r.store, u.id)) {
            JsonObject o = Store.pick(f, "id", "userId", "year", "score", "ranking", "category", "students", "enrollType", "createTime", "isChoose");
            o.addProperty("name", Store.str(f, "willFormName"));
            o.addProperty("universityNumber", f.getAsJsonArray("universitys").size());
            out.add(o);
        }
        return out;
    }

    /** ?userId&willFormId: makes that form the one in use (isChoose 1, the others 0). */
    Object change(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        JsonObject chosen = ownForm(r, u, r.qInt("willFormId", 0));
        synchronized (r.store) {
            for (JsonObject f : formsOf(r.store, u.id)) {
                f.addProperty("isChoose", f == chosen ? 1 : 0);
            }
        }
        return null;
    }

    /** Body {willFormIds:[id]}: deletes those forms of the caller; 404 when one is not theirs. */
    Object delete(Request r) {
        Store.User u = loggedIn(r, 0);
        JsonElement ids = r.body().get("willFormIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw ApiException.badRequest("缺少willFormIds");
        }
        Set<Integer> gone = new HashSet<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            gone.add(ownForm(r, u, id.getAsInt()).get("id").getAsInt());
        }
        r.store.remove("will_forms", f -> gone.contains(Store.num(f, "id", 0)) && Store.num(f, "userId", 0) == u.id);
        return null;
    }

    /**
     * ?willFormId: data = WillFormNewInitData of the caller's form; -1 (the editor opened with a form
     * just generated, whose id it is not handed) is the caller's form in use.
     */
    Object detail(Request r) {
        Store.User u = loggedIn(r, 0);
        int id = r.qInt("willFormId", 0);
        for (JsonObject f : id == -1 ? formsOf(r.store, u.id) : List.<JsonObject>of()) {
            if (Store.num(f, "isChoose", 0) == 1) {
                id = Store.num(f, "id", 0);
            }
        }
        return view(ownForm(r, u, id));
    }

    /**
     * Body WillFormNewInitData with id: replaces the form's name, score fields and groups (at most
     * 45). A WillFormDetails body (willFormGroups) does the same for the older editor. data = the
     * form as WillFormNewInitData.
     */
    Object edit(Request r) {
        JsonObject b = r.body();
        Store.User u = loggedIn(r, 0);
        JsonObject f = ownForm(r, u, Store.num(b, "id", 0));
        JsonArray groups = b.has("willFormGroups") ? flatten(oldGroups(b)) : groupsOf(b);
        synchronized (r.store) {
            if (b.has("willFormGroups")) {
                f.add("willFormGroups", oldGroups(b));
            } else if (groups != null) {
                f.remove("willFormGroups");
            }
            if (Store.str(b, "willFormName") != null) {
                f.addProperty("willFormName", Store.str(b, "willFormName"));
            }
            for (String k : new String[]{"students", "category", "enrollType"}) {
                if (Store.str(b, k) != null) {
                    f.addProperty(k, Store.str(b, k));
                }
            }
            for (String k : new String[]{"year", "score", "ranking"}) {
                if (Store.num(b, k, 0) > 0) {
                    f.addProperty(k, Store.num(b, k, 0));
                }
            }
            if (groups != null) {
                f.add("universitys", groups);
            }
        }
        return view(f);
    }

    /** The body's universitys with ranks renumbered and blank majors dropped; 400 over 45 groups; null when absent. */
    static JsonArray groupsOf(JsonObject b) {
        JsonElement e = b.get("universitys");
        if (e == null || !e.isJsonArray()) {
            return null;
        }
        if (e.getAsJsonArray().size() > MAX_GROUPS) {
            throw ApiException.badRequest("最多添加45个专业组");
        }
        JsonArray out = new JsonArray();
        for (JsonElement g : e.getAsJsonArray()) {
            JsonObject entry = g.getAsJsonObject().deepCopy();
            if (Store.str(entry, "universityCode") == null) {
                throw ApiException.badRequest("院校代码不能为空");
            }
            entry.addProperty("rank", out.size());
            JsonArray majors = new JsonArray();
            JsonElement ms = entry.get("majors");
            if (ms != null && ms.isJsonArray()) {
                for (JsonElement m : ms.getAsJsonArray()) {
                    if (m.isJsonObject() && Store.str(m.getAsJsonObject(), "majorCode") != null) {
                        majors.add(m);
                    }
                }
            }
            entry.add("majors", majors);
            out.add(entry);
        }
        return out;
    }

    /** The batch line of a score, or 0 when none is known. */
    static int batchLine(Store store, String students, String category, String enrollType, int year) {
        String subject = category == null ? null : category.split("[+ ;]")[0];
        int best = 0;
        int bestYear = 0;
        for (JsonObject l : store.table("admission_lines")) {
            int y = Store.num(l, "year", 0);
            if (students != null && students.equals(Store.str(l, "students")) && subject != null && subject.equals(Store.str(l, "category"))
                    && enrollType != null && enrollType.equals(Store.str(l, "enrollType")) && (y == year || (year <= 0 || bestYear != year) && y > bestYear)) {
                best = Store.num(l, "score", 0);
                bestYear = y;
            }
        }
        return best;
    }

    /**
     * Body WillFormInitRequest{userId, year, score, ranking, students, enrollType, category}: a new
     * empty form, stored and made the one in use. data = WillFormNewInitData. 400 when the score is
     * below the batch line.
     */
    Object emptyInit(Request r) {
        JsonObject b = r.body();
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        if (Store.str(b, "students") == null || Store.str(b, "category") == null || Store.num(b, "score", 0) <= 0) {
            throw ApiException.badRequest("请先填写成绩");
        }
        int line = batchLine(r.store, Store.str(b, "students"), Store.str(b, "category"), Store.str(b, "enrollType"), Store.num(b, "year", 0));
        if (line > 0 && Store.num(b, "score", 0) < line) {
            throw ApiException.badRequest("抱歉，该分数低于" + Store.str(b, "enrollType") + "线");
        }
        JsonObject f = newForm(u, b);
        f.addProperty("willFormName", nextName(r.store, u.id));
        return view(store(r.store, u, f));
    }

    static JsonObject store(Store store, Store.User u, JsonObject f) {
        synchronized (store) {
            for (JsonObject other : formsOf(store, u.id)) {
                other.addProperty("isChoose", 0);
            }
            f.addProperty("isChoose", 1);
            f.addProperty("id", store.nextId("will_form", 3001));
            return store.insert("will_forms", f);
        }
    }

    /**
     * Body WilFormRecommendInitRequest{willFormId, score, students, category, enrollType, filters}:
     * adds the next recommended group (any band, by the filters) that the form does not hold yet.
     * data = the form. 400 at 45 groups or when no group is left.
     */
    Object recommendInit(Request r) {
        JsonObject b = r.body();
        Store.User u = loggedIn(r, 0);
        JsonObject f = ownForm(r, u, Store.num(b, "willFormId", 0));
        JsonArray current = f.getAsJsonArray("universitys");
        if (current.size() >= MAX_GROUPS) {
            throw ApiException.badRequest("最多添加45个专业组");
        }
        Set<String> held = new HashSet<>();
        for (JsonElement e : current) {
            held.add(Store.str(e.getAsJsonObject(), "universityCode") + "." + Store.str(e.getAsJsonObject(), "groupCode"));
        }
        Query q = Query.of(b);
        q.type = null;
        for (JsonObject g : groups(r.store, q, true)) {
            if (!held.contains(Store.str(g, "universityCode") + "." + Store.str(g, "groupCode"))) {
                synchronized (r.store) {
                    current.add(universityEntry(g, current.size()));
                }
                return view(f);
            }
        }
        throw ApiException.badRequest("没有更多符合条件的专业组了");
    }

    /** Body WillFormNewInitData: stores it as a new form of the caller (name required). data = its id. */
    Object save(Request r) {
        JsonObject b = r.body();
        Store.User u = loggedIn(r, 0);
        String name = Store.str(b, "willFormName");
        if (name == null) {
            throw ApiException.badRequest("请输入志愿表名称");
        }
        JsonArray groups = groupsOf(b);
        if (groups == null || groups.size() == 0) {
            throw ApiException.badRequest("志愿表数据不能为空");
        }
        JsonObject f = newForm(u, b);
        f.addProperty("willFormName", name);
        f.add("universitys", groups);
        return store(r.store, u, f).get("id").getAsInt();
    }

    /** ?willFormId&userId: data = a one-use download token for the form. VIP only (403). */
    Object downloadUrl(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        JsonObject f = ownForm(r, u, r.qInt("willFormId", 0));
        if (!r.store.isVip(u)) {
            throw ApiException.forbidden("请先开通VIP");
        }
        String token = Store.md5(u.id + ":" + Store.num(f, "id", 0) + ":" + System.nanoTime());
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        t.addProperty("willFormId", Store.num(f, "id", 0));
        r.store.insert("will_form_tokens", t);
        return token;
    }

    /** ?token: the form as a CSV file (used once). */
    Object download(Request r) {
        JsonObject t = r.store.find("will_form_tokens", "token", r.need("token"));
        if (t == null) {
            throw ApiException.notFound("下载链接已失效");
        }
        r.store.remove("will_form_tokens", x -> x == t);
        JsonObject f = r.store.find("will_forms", "id", Store.num(t, "willFormId", 0));
        if (f == null) {
            throw ApiException.notFound("志愿表不存在");
        }
        StringBuilder csv = new StringBuilder("序号,院校代码,院校名称,专业组,概率,专业\n");
        for (JsonElement e : f.getAsJsonArray("universitys")) {
            JsonObject g = e.getAsJsonObject();
            List<String> majors = new ArrayList<>();
            g.getAsJsonArray("majors").forEach(m -> majors.add(Store.str(m.getAsJsonObject(), "majorName")));
            csv.append(Store.num(g, "rank", 0) + 1).append(',').append(Store.str(g, "universityCode")).append(',')
                    .append(Store.str(g, "universityName")).append(',').append(Store.str(g, "groupCode")).append(',')
                    .append(Store.str(g, "probability")).append(',').append(String.join("/", majors)).append('\n');
        }
        return new Reply(200, "text/csv;charset=UTF-8", csv.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** ?willFormId&userId: data = the URL of the form's analysis report page. VIP only (403). */
    Object analysisReport(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        JsonObject f = ownForm(r, u, r.qInt("willFormId", 0));
        if (!r.store.isVip(u)) {
            throw ApiException.forbidden("请先开通VIP");
        }
        return "http://" + r.header("Host") + StubServer.CONTEXT + "willForm/analysis/page?willFormId=" + Store.num(f, "id", 0);
    }

    /** ?willFormId: the report page: counts of 冲/稳/保 groups and the list. */
    Object analysisPage(Request r) {
        JsonObject f = r.store.find("will_forms", "id", r.qInt("willFormId", 0));
        if (f == null) {
            return Reply.html(404, "<html><body><p>志愿表不存在</p></body></html>");
        }
        int score = Store.num(f, "score", 0);
        int chong = 0, wen = 0, bao = 0;
        StringBuilder rows = new StringBuilder();
        for (JsonElement e : f.getAsJsonArray("universitys")) {
            JsonObject g = e.getAsJsonObject();
            int p = Request.toInt(Store.str(g, "probability") == null ? null : Store.str(g, "probability").replace("%", ""), 50);
            if (p < 50) {
                chong++;
            } else if (p < 80) {
                wen++;
            } else {
                bao++;
            }
            rows.append("<li>").append(Store.str(g, "universityName")).append(' ').append(Store.str(g, "probability")).append("</li>");
        }
        return Reply.html(200, "<html><head><meta charset=\"utf-8\"><title>志愿分析报告</title></head><body><h1>"
                + Store.str(f, "willFormName") + " 志愿分析报告</h1><p>分数 " + score + "，冲 " + chong + " 稳 " + wen + " 保 " + bao
                + "</p><ol>" + rows + "</ol></body></html>");
    }

    // ---------------------------------------------------------------- the older editor

    /** The body's willFormGroups, each university's majors kept, at most 45 universities in all. */
    static JsonArray oldGroups(JsonObject b) {
        JsonElement e = b.get("willFormGroups");
        JsonArray out = new JsonArray();
        if (e == null || !e.isJsonArray()) {
            return out;
        }
        int count = 0;
        for (JsonElement g : e.getAsJsonArray()) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            JsonElement us = group.get("universitys");
            JsonArray kept = new JsonArray();
            if (us != null && us.isJsonArray()) {
                for (JsonElement x : us.getAsJsonArray()) {
                    if (x.isJsonObject() && Store.str(x.getAsJsonObject(), "universityCode") != null) {
                        kept.add(x);
                        count++;
                    }
                }
            }
            group.add("universitys", kept);
            out.add(group);
        }
        if (count > MAX_GROUPS) {
            throw ApiException.badRequest("最多添加45个专业组");
        }
        return out;
    }

    /** The groups' universities as one ranked list. */
    static JsonArray flatten(JsonArray groups) {
        JsonArray out = new JsonArray();
        for (JsonElement g : groups) {
            for (JsonElement x : g.getAsJsonObject().getAsJsonArray("universitys")) {
                JsonObject entry = x.getAsJsonObject().deepCopy();
                entry.addProperty("rank", out.size());
                if (!entry.has("majors") || !entry.get("majors").isJsonArray()) {
                    entry.add("majors", new JsonArray());
                }
                out.add(entry);
            }
        }
        return out;
    }

    /** The form's groups: as saved by the older editor, else one group of its whole list. */
    static JsonArray groupsView(JsonObject f) {
        if (f.has("willFormGroups")) {
            return f.getAsJsonArray("willFormGroups").deepCopy();
        }
        JsonObject g = new JsonObject();
        g.addProperty("groupName", (Store.str(f, "enrollType") == null ? "本科" : Store.str(f, "enrollType")) + "批");
        g.add("universitys", f.getAsJsonArray("universitys").deepCopy());
        JsonArray out = new JsonArray();
        out.add(g);
        return out;
    }

    /** The form as WillFormDetails; orderArray labels its slots 1..45. */
    static JsonObject detailsView(JsonObject f) {
        JsonObject o = Store.pick(f, "id", "userId", "willFormName", "students", "year", "score", "ranking", "category", "enrollType",
                "province", "major", "university", "createTime");
        o.add("city", f.has("city") ? f.get("city").deepCopy() : new JsonArray());
        o.add("willFormGroups", groupsView(f));
        JsonArray order = new JsonArray();
        for (int i = 1; i <= MAX_GROUPS; i++) {
            order.add(String.valueOf(i));
        }
        o.add("orderArray", order);
        return o;
    }

    /** The short form of a row: {id, willFormName, score, year, students, category, enrollType, createTime}. */
    static JsonObject briefView(JsonObject f) {
        return Store.pick(f, "id", "willFormName", "score", "year", "students", "category", "enrollType", "createTime");
    }

    static JsonArray firstUniversities(JsonObject f) {
        JsonArray out = new JsonArray();
        for (JsonElement x : f.getAsJsonArray("universitys")) {
            if (out.size() < 6) {
                out.add(Store.pick(x.getAsJsonObject(), "universityCode", "universityName"));
            }
        }
        return out;
    }

    /** ?userId: data = [WillFormList{willForm, universities (first six), willFormExpertInfos (null when never sent)}]. */
    Object oldList(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        JsonArray out = new JsonArray();
        for (JsonObject f : formsOf(r.store, u.id)) {
            JsonObject o = new JsonObject();
            o.add("willForm", briefView(f));
            o.add("universities", firstUniversities(f));
            JsonArray experts = new JsonArray();
            for (JsonObject p : r.store.where("will_form_pushes", p -> Store.num(p, "willFormId", 0) == Store.num(f, "id", 0))) {
                experts.add(expertInfo(r.store, p));
            }
            o.add("willFormExpertInfos", experts.size() == 0 ? null : experts);
            out.add(o);
        }
        return out;
    }

    /** ?willFormId: data = WillFormDetails of the caller's form, of a form sent to the calling expert, or of an expert's answer to the caller. */
    Object oldDetail(Request r) {
        Store.User u = loggedIn(r, 0);
        int id = r.qInt("willFormId", 0);
        JsonObject f = r.store.find("will_forms", "id", id);
        boolean sentToMe = f != null && !r.store.where("will_form_pushes", p -> Store.num(p, "toUserId", 0) == u.id
                && (Store.num(p, "willFormId", 0) == id || Store.num(p, "editedWillFormId", 0) == id)
                || Store.num(p, "fromUserId", 0) == u.id && Store.num(p, "editedWillFormId", 0) == id).isEmpty();
        if (f == null || Store.num(f, "userId", 0) != u.id && !sentToMe) {
            throw ApiException.notFound("志愿表不存在");
        }
        return detailsView(f);
    }

    /** Body WillFormSaveRequest (or WillFormDetails): stores a new form with these groups. data = its id. */
    Object oldSave(Request r) {
        JsonObject b = r.body();
        Store.User u = loggedIn(r, 0);
        if (Store.str(b, "willFormName") == null) {
            throw ApiException.badRequest("请输入志愿表名称");
        }
        JsonArray groups = oldGroups(b);
        JsonObject f = newForm(u, b);
        f.addProperty("willFormName", Store.str(b, "willFormName"));
        if (b.has("city") && b.get("city").isJsonArray()) {
            f.add("city", b.get("city").deepCopy());
        }
        f.add("willFormGroups", groups);
        f.add("universitys", flatten(groups));
        return store(r.store, u, f).get("id").getAsInt();
    }

    /** Body WillFormAddRequest{willFormId, universityCode, universityName, category, probability, majors[]}: adds the university to the form's last group. */
    Object oldAdd(Request r) {
        JsonObject b = r.body();
        Store.User u = loggedIn(r, 0);
        JsonObject f = ownForm(r, u, Store.num(b, "willFormId", 0));
        String code = Store.str(b, "universityCode");
        if (code == null) {
            throw ApiException.badRequest("院校代码不能为空");
        }
        for (JsonElement x : f.getAsJsonArray("universitys")) {
            if (code.equals(Store.str(x.getAsJsonObject(), "universityCode"))) {
                throw ApiException.badRequest("该院校已在志愿表中");
            }
        }
        if (f.getAsJsonArray("universitys").size() >= MAX_GROUPS) {
            throw ApiException.badRequest("志愿表已满");
        }
        JsonObject entry = Store.pick(b, "universityCode", "universityName", "category", "probability");
        entry.add("majors", b.has("majors") && b.get("majors").isJsonArray() ? b.get("majors").deepCopy() : new JsonArray());
        synchronized (r.store) {
            JsonArray groups = groupsView(f);
            groups.get(groups.size() - 1).getAsJsonObject().getAsJsonArray("universitys").add(entry);
            f.add("willFormGroups", groups);
            f.add("universitys", flatten(groups));
        }
        JsonObject o = new JsonObject();
        o.addProperty("msg", "添加成功");
        return o;
    }

    /** Body ReportRequest: data = the analysis of the form as text. VIP only (403). */
    Object oldReport(Request r) {
        JsonObject b = r.body();
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        if (!r.store.isVip(u)) {
            throw ApiException.forbidden("请先开通VIP");
        }
        int score = Store.num(b, "score", 0);
        int chong = 0, wen = 0, bao = 0, total = 0;
        StringBuilder text = new StringBuilder();
        for (JsonElement g : oldGroups(b)) {
            for (JsonElement x : g.getAsJsonObject().getAsJsonArray("universitys")) {
                JsonObject e = x.getAsJsonObject();
                int p = Request.toInt(Store.str(e, "probability") == null ? null : Store.str(e, "probability").replace("%", ""), 50);
                if (p < 50) {
                    chong++;
                } else if (p < 80) {
                    wen++;
                } else {
                    bao++;
                }
                total++;
                text.append(total).append(". ").append(Store.str(e, "universityName")).append(" ").append(Store.str(e, "probability") == null ? "" : Store.str(e, "probability")).append("\n");
            }
        }
        return Store.str(b, "willFormName") + " 志愿分析报告\n分数 " + score + "，共 " + total + " 所院校：冲 " + chong + "，稳 " + wen + "，保 " + bao + "\n" + text;
    }

    static JsonObject expertInfo(Store store, JsonObject push) {
        int expertId = Store.num(push, "toUserId", 0);
        JsonObject e = store.find("experts", "id", expertId);
        Store.User eu = store.user(expertId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", expertId);
        // The expert's edited copy once there is one (the student opens it from the follow-up).
        o.addProperty("willFormId", Store.num(push, "editedWillFormId", 0) > 0 ? Store.num(push, "editedWillFormId", 0) : Store.num(push, "willFormId", 0));
        o.addProperty("name", e != null ? Store.str(e, "name") : eu != null ? eu.nickName : "专家");
        o.addProperty("imageUrl", e != null ? Store.str(e, "headImageURL") : eu != null ? eu.headImageUrl : null);
        o.addProperty("studentsMessage", Store.str(push, "studentsMessage"));
        o.addProperty("expertMessgae", Store.str(push, "message"));
        o.addProperty("fee", String.valueOf(Store.num(push, "fee", 0)));
        o.addProperty("isEdited", Store.num(push, "editedWillFormId", 0) > 0 ? 1 : 0);
        return o;
    }

    /**
     * Body PushRequest{willFormId, fromUserId, toUserId, studentsMessage, fee}: a student sends
     * their form to an expert (who must be an expert account). With editedWillFormId and message,
     * the expert answers a form sent to them.
     */
    Object push(Request r) {
        JsonObject b = r.body();
        Store.User u = loggedIn(r, r.bInt("fromUserId", 0));
        int willFormId = Store.num(b, "willFormId", 0);
        int edited = Store.num(b, "editedWillFormId", 0);
        if (edited > 0 || "expert".equals(u.role) && Store.str(b, "message") != null) {
            List<JsonObject> mine = r.store.where("will_form_pushes", p -> Store.num(p, "toUserId", 0) == u.id && Store.num(p, "willFormId", 0) == willFormId);
            if (mine.isEmpty()) {
                throw ApiException.notFound("没有找到该学生的志愿表");
            }
            synchronized (r.store) {
                for (JsonObject p : mine) {
                    if (edited > 0) {
                        p.addProperty("editedWillFormId", edited);
                    }
                    p.addProperty("message", Store.str(b, "message"));
                }
            }
            return null;
        }
        ownForm(r, u, willFormId);
        Store.User expert = r.store.user(Store.num(b, "toUserId", 0));
        if (expert == null || !"expert".equals(expert.role)) {
            throw ApiException.badRequest("请选择专家");
        }
        JsonObject p = new JsonObject();
        p.addProperty("willFormId", willFormId);
        p.addProperty("fromUserId", u.id);
        p.addProperty("toUserId", expert.id);
        p.addProperty("studentsMessage", Store.str(b, "studentsMessage"));
        p.addProperty("fee", Store.num(b, "fee", 0));
        r.store.insert("will_form_pushes", p);
        return null;
    }

    /** ?userId&willFormId: data = ExpertEditInfo{userId, willFormId, willFormExpertInfo[the experts the form went to]}. */
    Object expertEditInfo(Request r) {
        Store.User u = loggedIn(r, 0);
        int willFormId = r.qInt("willFormId", 0);
        JsonObject f = r.store.find("will_forms", "id", willFormId);
        if (f == null || Store.num(f, "userId", 0) != u.id && Store.num(f, "userId", 0) != r.qInt("userId", 0)) {
            throw ApiException.notFound("志愿表不存在");
        }
        JsonArray experts = new JsonArray();
        for (JsonObject p : r.store.where("will_form_pushes", p -> Store.num(p, "willFormId", 0) == willFormId)) {
            experts.add(expertInfo(r.store, p));
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", Store.num(f, "userId", 0));
        o.addProperty("willFormId", willFormId);
        o.add("willFormExpertInfo", experts);
        return o;
    }

    /** ?userId (an expert): data = [AcceptWillForm] of the forms students sent them, newest first. */
    Object acceptedForms(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        if (!"expert".equals(u.role)) {
            throw ApiException.forbidden("仅专家可查看");
        }
        JsonArray out = new JsonArray();
        List<JsonObject> pushes = r.store.where("will_form_pushes", p -> Store.num(p, "toUserId", 0) == u.id);
        pushes.sort(Comparator.comparingInt((JsonObject p) -> Store.num(p, "id", 0)).reversed());
        for (JsonObject p : pushes) {
            JsonObject f = r.store.find("will_forms", "id", Store.num(p, "willFormId", 0));
            if (f == null) {
                continue;
            }
            Store.User student = r.store.user(Store.num(p, "fromUserId", 0));
            JsonObject o = new JsonObject();
            o.addProperty("willFormId", Store.num(f, "id", 0));
            o.addProperty("studentId", Store.num(p, "fromUserId", 0));
            o.addProperty("studentName", student == null ? "" : student.nickName);
            o.addProperty("studentsMessage", Store.str(p, "studentsMessage"));
            o.add("willForm", briefView(f));
            o.add("universities", firstUniversities(f));
            JsonArray infos = new JsonArray();
            if (Store.num(p, "editedWillFormId", 0) > 0 || Store.str(p, "message") != null) {
                JsonObject info = new JsonObject();
                info.addProperty("editWillFormId", Store.num(p, "editedWillFormId", 0));
                info.addProperty("studentsMessage", Store.str(p, "studentsMessage"));
                info.addProperty("expertMessage", Store.str(p, "message"));
                infos.add(info);
            }
            o.add("studentInfos", infos);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- 冲稳保 lists (older screens)

    /** A ChongWenBaoDetailsRequest body as a Query: first subject, provinces, level and university type. */
    static Query oldQuery(JsonObject b) {
        Query q = Query.of(b);
        String level = Store.str(b, "level");
        if (level != null && !"全部".equals(level) && !"不限".equals(level)) {
            q.levels.add(level);
        }
        String type = Store.str(b, "universityType");
        if (type != null && !"全部".equals(type)) {
            q.universityTypes.add(type);
        }
        JsonElement names = b.get("university");
        if (names != null && names.isJsonArray() && names.getAsJsonArray().size() == 1) {
            q.universityName = names.getAsJsonArray().get(0).getAsString();
        }
        return q;
    }

    /**
     * Body ChongWenBaoDetailsRequest{score, students, category, enrollType, type (chong | wen | bao
     * | other = outside the bands), province[], level, universityType, page}: data = [ChongWenBao]
     * (10 a page). For recommend/universitys/ (required) a category is the group's subject
     * requirement as the form pickers compare it ("物理+不限": the scores require no second subject;
     * 文科/理科 tracks stay as they are).
     */
    Object chongWenBao(Request r, boolean required) {
        JsonObject b = r.body();
        Query q = oldQuery(b);
        String type = q.type;
        q.type = null;
        JsonArray out = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : scoreRows(r.store, q)) {
            JsonObject u = EnrollRoutes.university(r.store, Store.str(row, "universityName"));
            String band = band(Store.num(row, "minScore", 0), q.score);
            boolean wanted = "other".equals(type) ? band == null : type == null || type.equals(band);
            if (wanted && filtersMatch(r.store, q, row, u)) {
                rows.add(row);
            }
        }
        for (JsonObject row : Request.page(rows, Store.num(b, "page", 1), 10)) {
            JsonObject u = EnrollRoutes.university(r.store, Store.str(row, "universityName"));
            JsonObject c = new JsonObject();
            c.addProperty("universityCode", Store.str(u, "code"));
            c.addProperty("universityName", Store.str(u, "name"));
            String track = Store.str(row, "category");
            c.addProperty("category", required && ("物理".equals(track) || "历史".equals(track)) ? track + "+不限" : track);
            c.addProperty("probability", probability(Store.num(row, "minScore", 0), q.score));
            c.addProperty("province", Store.str(u, "province"));
            c.addProperty("inOrOutCity", Store.str(u, "province").equals(q.students) ? 1 : 0);
            JsonObject e = new JsonObject();
            e.addProperty("year", Store.num(row, "year", 0));
            e.addProperty("enrollScore", Store.num(row, "minScore", 0));
            e.addProperty("minRanking", Store.num(row, "minRanking", 0));
            e.addProperty("averageScore", Store.num(row, "averageScore", 0));
            e.addProperty("averageRanking", Store.num(row, "minRanking", 0));
            e.addProperty("enrollCount", Store.num(row, "enrollCount", 0));
            e.addProperty("enrollLine", batchLine(r.store, q.students, Store.str(row, "category"), Store.str(row, "enrollType"), Store.num(row, "year", 0)));
            JsonArray infos = new JsonArray();
            infos.add(e);
            c.add("enrollInfo", infos);
            out.add(c);
        }
        return out;
    }

    /** ?category&students&universityName&year&score&ranking: data = [RecommendUniversity] whose names hold universityName. */
    Object recommendUniversity(Request r) {
        JsonObject b = new JsonObject();
        b.addProperty("category", r.q("category"));
        b.addProperty("students", r.q("students"));
        b.addProperty("score", r.qInt("score", 0));
        Query q = Query.of(b);
        String name = r.q("universityName");
        JsonArray out = new JsonArray();
        for (JsonObject row : scoreRows(r.store, q)) {
            JsonObject u = EnrollRoutes.university(r.store, Store.str(row, "universityName"));
            if (u == null || name != null && !Store.str(u, "name").contains(name)) {
                continue;
            }
            int minScore = Store.num(row, "minScore", 0);
            String band = band(minScore, q.score);
            JsonObject o = new JsonObject();
            o.addProperty("universityCode", Store.str(u, "code"));
            o.addProperty("universityName", Store.str(u, "name"));
            o.addProperty("enrollType", Store.str(row, "enrollType"));
            o.addProperty("category", Store.str(row, "category"));
            o.addProperty("probability", probability(minScore, q.score));
            o.addProperty("advise", band == null ? (minScore > q.score ? "难度较大" : "把握很大") : "chong".equals(band) ? "可冲刺" : "wen".equals(band) ? "较稳妥" : "可保底");
            o.addProperty("inOrOutCity", Store.str(u, "province").equals(q.students) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    /**
     * Body ChongWenBaoDetailsRequest with willFormName and willFormGroups: stores the group form.
     * data = WillForm (the form with its id). Without willFormGroups (志愿推荐): 初始化冲稳保志愿表, a
     * form generated from the body's conditions, not stored (the screen saves it under a name): one
     * group per batch group of the province's form config, each filled in turn from the bands (冲,
     * 稳, 保 by lowest score) up to the group's university count. VIP only (403); code 3002 when nothing fits.
     */
    Object initGroupForm(Request r) {
        JsonObject b = r.body();
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        JsonArray groups = oldGroups(b);
        JsonObject f = newForm(u, b);
        f.addProperty("willFormName", Store.str(b, "willFormName") == null ? nextName(r.store, u.id) : Store.str(b, "willFormName"));
        if (groups.size() == 0) {
            if (!r.store.isVip(u)) {
                throw ApiException.forbidden("请先开通VIP");
            }
            List<JsonObject> banded = groups(r.store, Query.of(b), true);
            JsonObject all = r.store.doc("config").getAsJsonObject("willForm");
            String students = Store.str(b, "students");
            for (JsonElement c : all.getAsJsonArray(students != null && all.has(students) ? students : "default")) {
                if (Store.str(c.getAsJsonObject(), "enrollType").equals(Store.str(b, "enrollType"))) {
                    for (JsonElement info : c.getAsJsonObject().getAsJsonArray("groupConfigInfos")) {
                        JsonObject g = new JsonObject();
                        g.addProperty("groupName", Store.str(info.getAsJsonObject(), "groupName"));
                        g.add("universitys", universitys(banded, Store.num(info.getAsJsonObject(), "universityCount", MAX_GROUPS)));
                        banded = banded.subList(g.getAsJsonArray("universitys").size(), banded.size());
                        groups.add(g);
                    }
                }
            }
            if (groups.size() == 0 || groups.get(0).getAsJsonObject().getAsJsonArray("universitys").size() == 0) {
                throw new ApiException(400, 3002, "生成志愿表失败");
            }
            f.addProperty("id", 0);
            f.add("willFormGroups", groups);
            f.add("universitys", flatten(groups));
            return detailsView(f);
        }
        f.add("willFormGroups", groups);
        f.add("universitys", flatten(groups));
        store(r.store, u, f);
        JsonObject o = detailsView(f);
        o.add("orderArray", new JsonArray());
        return o;
    }

    /**
     * Body ChongWenBaoRequest{score, ranking, students, category, enrollType, province[]}: a group
     * form generated from the three bands (冲, 稳, 保 as three groups), not stored. data =
     * WillFormDetails. VIP only (403).
     */
    Object initGroupFormV2(Request r) {
        JsonObject b = r.body();
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        if (!r.store.isVip(u)) {
            throw ApiException.forbidden("请先开通VIP");
        }
        JsonObject f = newForm(u, b);
        f.addProperty("id", 0);
        f.addProperty("willFormName", "推荐志愿表");
        JsonArray groups = new JsonArray();
        String[][] bands = {{"chong", "冲刺"}, {"wen", "稳妥"}, {"bao", "保底"}};
        JsonArray order = new JsonArray();
        for (String[] band : bands) {
            Query q = Query.of(b);
            q.type = band[0];
            JsonObject g = new JsonObject();
            g.addProperty("groupName", band[1]);
            g.add("universitys", universitys(groups(r.store, q, true), 15));
            groups.add(g);
            order.add(band[1]);
        }
        f.add("willFormGroups", groups);
        f.add("universitys", flatten(groups));
        JsonObject o = detailsView(f);
        o.add("orderArray", order);
        return o;
    }

    // ---------------------------------------------------------------- conditions form, groups, majors

    /**
     * Body WillFormInitRequest{userId, year, score, ranking, students, enrollType, category,
     * province[], university[], major[], level, type (策略 chong 激进 | wen 稳妥 | bao 保守)}: 一键生成志愿, a stored form
     * filled from the bands (激进 takes 冲 first, 保守 保 first) with the intended universities first.
     * data = WillFormNewInitData. VIP only (403).
     */
    Object newInit(Request r) {
        JsonObject b = r.body();
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        if (!r.store.isVip(u)) {
            throw ApiException.forbidden("请先开通VIP");
        }
        if (Store.str(b, "students") == null || Store.num(b, "score", 0) <= 0) {
            throw ApiException.badRequest("请先填写成绩");
        }
        String strategy = Store.str(b, "type");
        String[] order = "chong".equals(strategy) ? new String[]{"chong", "wen", "bao"}
                : "bao".equals(strategy) ? new String[]{"bao", "wen", "chong"} : new String[]{"wen", "chong", "bao"};
        Set<String> intended = new HashSet<>();
        strings(b, "university", intended);
        List<JsonObject> picked = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int pass = 0; pass < 2; pass++) {
            for (String band : order) {
                Query q = Query.of(b);
                q.type = band;
                for (JsonObject g : groups(r.store, q, true)) {
                    boolean wanted = pass == 0 ? intended.contains(Store.str(g, "universityName")) : true;
                    if (wanted && seen.add(Store.str(g, "universityCode"))) {
                        picked.add(g);
                    }
                }
            }
        }
        JsonObject f = newForm(u, b);
        f.addProperty("willFormName", nextName(r.store, u.id));
        f.add("universitys", universitys(picked, MAX_GROUPS));
        return view(store(r.store, u, f));
    }

    /** Body UniversityGroupRequest{universityName, score, students, category, enrollType}: data = [UniversityGroupData] of that university. */
    Object universityGroups(Request r) {
        JsonObject b = r.body();
        Query q = Query.of(b);
        String name = Store.str(b, "universityName");
        if (name == null) {
            throw ApiException.badRequest("缺少参数universityName");
        }
        q.universityName = name;
        JsonArray out = new JsonArray();
        for (JsonObject g : groups(r.store, q, false)) {
            JsonObject o = Store.pick(g, "universityCode", "universityName", "groupCode", "category", "probability");
            JsonArray plan = new JsonArray();
            for (JsonElement m : g.getAsJsonArray("majorEnrollInfo")) {
                plan.add(Store.pick(m.getAsJsonObject(), "majorCode", "majorName"));
            }
            o.add("majorEnrollPlan", plan);
            out.add(o);
        }
        return out;
    }

    /**
     * Body UniversityInfoRequest / MajorsRequest{universityCode or universityName, year, students,
     * category}: the university's majors with this year's plan, as UniversityEnrollPlanData /
     * Majors{majorCode, majorName, planCount, majorRanking, enrollNotice, keySubjectTag}. The plan
     * list answers {data:[...]} (the envelope), the majors list the same.
     */
    Object universityMajors(Request r, boolean plan) {
        JsonObject b = r.body();
        String code = Store.str(b, "universityCode");
        JsonObject u = code != null ? r.store.find("universities", "code", code.split("\\.")[0]) : null;
        if (u == null && Store.str(b, "universityName") != null) {
            u = EnrollRoutes.university(r.store, Store.str(b, "universityName"));
        }
        if (u == null) {
            throw ApiException.notFound("院校不存在");
        }
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonObject m : majorsOf(r.store, u, null)) {
            JsonObject o = Store.pick(m, "majorCode", "majorName");
            o.addProperty("planCount", 20 + 10 * i);
            o.addProperty("majorRanking", ++i);
            o.addProperty("enrollNotice", "");
            o.addProperty("keySubjectTag", i <= 2 ? "重点学科" : "");
            out.add(o);
        }
        return out;
    }

    /**
     * Body RecommendUniversityRequest{score, students, category, enrollType, province[], type
     * (chong | wen | bao), page, pageSize}: data = [RecommendUniversitysData]. VIP only (403).
     */
    Object recommendV2(Request r) {
        JsonObject b = r.body();
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        if (!r.store.isVip(u)) {
            throw ApiException.forbidden("请先开通VIP");
        }
        Query q = Query.of(b);
        JsonArray out = new JsonArray();
        for (JsonObject g : Request.page(groups(r.store, q, true), r.bInt("page", 1), r.bInt("pageSize", 10))) {
            JsonObject o = Store.pick(g, "universityCode", "universityName", "province", "probability", "category", "is211", "is985", "isDoubleTop", "badge", "nature");
            o.addProperty("inOrOutCity", Store.str(g, "province").equals(q.students) ? 1 : 0);
            o.addProperty("isAttention", r.store.where("university_attention", a -> Store.num(a, "userId", 0) == u.id
                    && Store.str(g, "universityName").equals(Store.str(a, "universityName"))).isEmpty() ? 0 : 1);
            JsonObject e = new JsonObject();
            e.addProperty("year", Store.num(g, "year", 0));
            e.addProperty("enrollScore", Store.num(g, "minScore", 0));
            e.addProperty("minRanking", Store.num(g, "minRanking", 0));
            JsonArray infos = new JsonArray();
            infos.add(e);
            o.add("enrollInfo", infos);
            out.add(o);
        }
        return out;
    }

    /** ?students (or the query the caller names it by): data = [RedesignNews] of that province whose type names the word (推荐 / 报告), else its newest news. */
    Object released(Request r, String word) {
        String students = r.q("students");
        List<JsonObject> rows = r.store.where("news", n -> students == null || students.equals(Store.str(n, "students")) || "全国".equals(Store.str(n, "students")));
        List<JsonObject> typed = new ArrayList<>();
        for (JsonObject n : rows) {
            String t = String.valueOf(Store.str(n, "newsType")) + Store.str(n, "bigType") + Store.str(n, "title");
            if (t.contains(word) || t.contains("志愿")) {
                typed.add(n);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject n : Request.page(typed.isEmpty() ? rows : typed, 1, 5)) {
            out.add(Store.pick(n, "newsId", "title", "descripe", "newsType", "content", "linkUrl", "readNumber", "createTime", "picUrl"));
        }
        return out;
    }
}
