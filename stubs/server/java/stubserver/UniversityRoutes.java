// Part of the stand-in for the app's backend server (stubs/server): universities, rankings, PK and the school-finding tools.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * The university library (universitys/v2, universitys/detail/v2/), a university's page (favorite,
 * charters, alumni, featured majors, departments, master/doctoral points, plans, admission history,
 * analysis report, comments), rankings (leaderBoards/), PK (university/compare) and the tools
 * 同分去向 (university/select, university/v3/score), 科目选校 (university/category) and 专业选校
 * (major/v2/enrollInfo). Data: universities.json with university_details.json, university_scores.json,
 * plans.json, admission_lines.json and the other university_*.json files; favorites and comments
 * are stored. Paid parts (PK, 同分去向, 专业选校, the report) answer 403 unless the user is VIP or
 * names a paid order of their own; 科目选校 lists schools but keeps isOpenAll false.
 */
public final class UniversityRoutes implements Area {

    @Override
    public void register(StubServer s) {
        s.route("GET", "universitys/v2", this::list);
        s.route("GET", "universitys/detail/v2/", this::detail);
        s.route("GET", "attention/university/status", this::attentionStatus);
        s.route("POST", "attention/university", this::attentionAdd);
        s.route("DELETE", "attention/university", this::attentionDelete);
        s.route("GET", "universityNote", r -> notes(r, false));
        s.route("GET", "universityNote/startYear", r -> notes(r, true));
        s.route("GET", "university/schoolMate", this::alumni);
        s.route("GET", "university/specialMajor", this::features);
        s.route("GET", "university/department", this::departments);
        s.route("GET", "university/thurber/major", this::thurberMajors);
        s.route("GET", "university/thurber/subject", this::thurberSubjects);
        s.route("GET", "university/planConfig", r -> yearConfig(r, "plans"));
        s.route("GET", "university/historyConfig", r -> yearConfig(r, "university_scores"));
        s.route("GET", "university/enrollPlan/v2", this::enrollPlan);
        s.route("GET", "university/enrollHistory/v2", this::enrollHistory);
        s.route("GET", "university/enrollHistoryTitle/v2", this::enrollHistoryTitles);
        s.route("GET", "university/enroll/info", this::enrollInfo);
        s.route("GET", "university/report", this::report);
        s.routePrefix("GET", "university/page/", this::page);
        s.route("GET", "university/question", this::questions);
        s.route("POST", "university/question", this::postQuestion);
        s.route("PUT", "university/question", this::likeQuestion);
        s.route("DELETE", "university/question", this::deleteQuestion);
        s.route("GET", "university/answer", this::answers);
        s.route("GET", "leaderBoards/", this::leaderBoards);
        s.route("GET", "university/compare", this::compare);
        s.route("GET", "university/select", this::select);
        s.route("GET", "university/v3/score", this::byScore);
        s.route("GET", "university/category", this::byCategory);
        s.route("GET", "major/v2/enrollInfo", this::majorEnroll);
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject university(Store store, String name) {
        JsonObject u = name == null ? null : store.find("universities", "name", name);
        if (u == null) {
            throw ApiException.notFound("院校不存在");
        }
        return u;
    }

    /** The list row of a university: what the app's Universitys bean reads. */
    static JsonObject row(JsonObject u) {
        JsonObject o = Store.pick(u, "id", "uid", "code", "name", "badge", "province", "city", "type", "nature", "level",
                "is211", "is985", "isDoubleTop", "ranking");
        o.addProperty("newBadge", Store.str(u, "badge"));
        return o;
    }

    static boolean has(String given, String value) {
        return given == null || "所有".equals(given) || "全部".equals(given) || "全国".equals(given) || "不限".equals(given) || given.equals(value);
    }

    /** The level filter of the library: 985, 211, 双一流 (flags) or 本科/专科 (level). */
    static boolean levelMatches(String given, JsonObject u) {
        if ("985".equals(given)) {
            return Store.num(u, "is985", 0) == 1;
        }
        if ("211".equals(given)) {
            return Store.num(u, "is211", 0) == 1;
        }
        if ("双一流".equals(given)) {
            return Store.num(u, "isDoubleTop", 0) == 1;
        }
        return has(given, Store.str(u, "level"));
    }

    static Store.User optionalUser(Request r) {
        String token = r.header("Authorization");
        if (token == null || token.isBlank()) {
            return null;
        }
        try {
            return r.user();
        } catch (ApiException e) {
            return null;
        }
    }

    /** Paid features: VIP/expert, or a paid order of this user named by orderId; else 403. */
    static Store.User paid(Request r, String orderId) {
        Store.User u = optionalUser(r);
        if (!r.store.hasAccess(u, orderId, null)) {
            throw ApiException.forbidden("请先开通VIP或购买该服务");
        }
        return u;
    }

    static JsonArray rows(List<JsonObject> rows, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) {
            out.add(fields.length == 0 ? o.deepCopy() : Store.pick(o, fields));
        }
        return out;
    }

    static List<JsonObject> ofUniversity(Request r, String table, String field, String name) {
        return r.store.where(table, o -> name != null && name.equals(Store.str(o, field)));
    }

    // ---------------------------------------------------------------- library and page

    /**
     * ?page&universityName&pageSize&province&type&level (985, 211, 双一流 or 本科/专科; 不限 or 所有
     * for any): data = {list:[Universitys]} by ranking.
     */
    Object list(Request r) {
        String name = r.q("universityName");
        List<JsonObject> all = r.store.where("universities", u -> (name == null || Store.str(u, "name").contains(name))
                && has(r.q("province"), Store.str(u, "province")) && has(r.q("type"), Store.str(u, "type"))
                && levelMatches(r.q("level"), u));
        all.sort(Comparator.comparingInt(u -> Store.num(u, "ranking", 9999)));
        JsonArray list = new JsonArray();
        for (JsonObject u : Request.page(all, r.qInt("page", 1), r.qInt("pageSize", 10))) {
            list.add(row(u));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", all.size());
        return o;
    }

    /** ?universityName: data = UniversityDetail (the list row with the page's facts). */
    Object detail(Request r) {
        return detailOf(r.store, r.need("universityName"));
    }

    static JsonObject detailOf(Store store, String name) {
        JsonObject u = university(store, name);
        JsonObject o = row(u);
        JsonObject d = store.find("university_details", "name", Store.str(u, "name"));
        if (d != null) {
            for (Map.Entry<String, JsonElement> e : d.entrySet()) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return o;
    }

    /** ?userId&universityName: data = IsAttention{isAttention 0/1}; anonymous users follow nothing. */
    Object attentionStatus(Request r) {
        Store.User u = r.userFor(r.qInt("userId", 0));
        String name = r.need("universityName");
        JsonObject o = new JsonObject();
        o.addProperty("isAttention", u != null && !r.store.where("university_attention",
                a -> Store.num(a, "userId", 0) == u.id && name.equals(Store.str(a, "universityName"))).isEmpty() ? 1 : 0);
        return o;
    }

    Object attentionAdd(Request r) {
        Store.User u = r.user();
        JsonObject uni = university(r.store, r.need("universityName"));
        synchronized (r.store) {
            r.store.remove("university_attention", a -> Store.num(a, "userId", 0) == u.id && Store.str(uni, "name").equals(Store.str(a, "universityName")));
            JsonObject a = row(uni);
            a.remove("id");
            a.addProperty("userId", u.id);
            a.addProperty("universityName", Store.str(uni, "name"));
            r.store.insert("university_attention", a);
        }
        return null;
    }

    Object attentionDelete(Request r) {
        Store.User u = r.user();
        String name = r.need("universityName");
        if (!r.store.remove("university_attention", a -> Store.num(a, "userId", 0) == u.id && name.equals(Store.str(a, "universityName")))) {
            throw ApiException.notFound("未收藏该院校");
        }
        return null;
    }

    /** ?universityName: data = [{name, url, year}] newest first; startYear = only the newest year. */
    Object notes(Request r, boolean newestOnly) {
        List<JsonObject> all = ofUniversity(r, "university_notes", "universityName", r.need("universityName"));
        all.sort(Comparator.comparingInt((JsonObject n) -> Store.num(n, "year", 0)).reversed());
        if (newestOnly && !all.isEmpty()) {
            int year = Store.num(all.get(0), "year", 0);
            all.removeIf(n -> Store.num(n, "year", 0) != year);
        }
        return rows(all, "name", "url", "year");
    }

    Object alumni(Request r) {
        return rows(ofUniversity(r, "university_alumni", "universityName", r.need("universityName")), "name", "image", "position");
    }

    /** ?page&universityName&majorType (特色专业, 学科评估, 重点学科): data = [{name, remark}], 10 a page. */
    Object features(Request r) {
        String type = r.q("majorType");
        List<JsonObject> all = r.store.where("university_features", f -> Store.str(f, "universityName").equals(r.q("universityName"))
                && (type == null || type.equals(Store.str(f, "majorType"))));
        return rows(Request.page(all, r.qInt("page", 1), 10), "name", "remark", "majorType");
    }

    /**
     * ?universityName: data = [UniversityDepartment{college, department[]}]. With &size (the page's
     * preview, read as UniversityDepartmentListData): the first size colleges, departments joined in one text.
     */
    Object departments(Request r) {
        List<JsonObject> all = ofUniversity(r, "university_departments", "universityName", r.need("universityName"));
        int size = r.qInt("size", 0);
        if (size <= 0) {
            return rows(all, "college", "department");
        }
        JsonArray out = new JsonArray();
        for (JsonObject d : all.subList(0, Math.min(size, all.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("college", Store.str(d, "college"));
            List<String> names = new ArrayList<>();
            d.getAsJsonArray("department").forEach(e -> names.add(e.getAsString()));
            o.addProperty("department", String.join("、", names));
            out.add(o);
        }
        return out;
    }

    /** ?university&thurber(硕士/博士)[&subject]&page&pageSize: data = [{majorCode, majorName, subject}]. */
    Object thurberMajors(Request r) {
        String subject = r.q("subject");
        List<JsonObject> all = r.store.where("university_thurber", t -> Store.str(t, "university").equals(r.q("university"))
                && has(r.q("thurber"), Store.str(t, "thurber")) && (subject == null || subject.equals(Store.str(t, "subject"))));
        return rows(Request.page(all, r.qInt("page", 1), r.qInt("pageSize", 10)), "majorCode", "majorName", "subject");
    }

    /** ?university&thurber: data = [subject names]. */
    Object thurberSubjects(Request r) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject t : r.store.where("university_thurber", t -> Store.str(t, "university").equals(r.q("university"))
                && has(r.q("thurber"), Store.str(t, "thurber")))) {
            out.add(Store.str(t, "subject"));
        }
        return Reply.GSON.toJsonTree(out);
    }

    // ---------------------------------------------------------------- plans and history

    static List<JsonObject> enrollRows(Request r, String table) {
        String province = r.q("students");
        String name = r.need("universityName");
        return r.store.where(table, o -> name.equals(Store.str(o, "universityName")) && (province == null || province.equals(Store.str(o, "students"))));
    }

    /**
     * ?students&universityName: data = {data:[{year, isSelect, categoryList[{category, isSelect,
     * enrollTypeList[{enrollType, isSelect}]}]}], select:{year, category, enrollType}} from the
     * rows the university has in that province; the newest year is selected.
     */
    Object yearConfig(Request r, String table) {
        Map<Integer, Map<String, Set<String>>> years = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (JsonObject o : enrollRows(r, table)) {
            years.computeIfAbsent(Store.num(o, "year", 0), y -> new LinkedHashMap<>())
                    .computeIfAbsent(Store.str(o, "category"), c -> new TreeSet<>()).add(Store.str(o, "enrollType"));
        }
        JsonArray data = new JsonArray();
        JsonObject select = new JsonObject();
        for (Map.Entry<Integer, Map<String, Set<String>>> y : years.entrySet()) {
            boolean firstYear = data.size() == 0;
            JsonObject yo = new JsonObject();
            yo.addProperty("year", String.valueOf(y.getKey()));
            yo.addProperty("isSelect", firstYear);
            JsonArray cats = new JsonArray();
            for (Map.Entry<String, Set<String>> c : y.getValue().entrySet()) {
                boolean firstCat = firstYear && cats.size() == 0;
                JsonObject co = new JsonObject();
                co.addProperty("category", c.getKey());
                co.addProperty("isSelect", firstCat);
                JsonArray types = new JsonArray();
                for (String t : c.getValue()) {
                    JsonObject to = new JsonObject();
                    to.addProperty("enrollType", t);
                    to.addProperty("isSelect", firstCat && types.size() == 0);
                    types.add(to);
                    if (firstCat && types.size() == 1) {
                        select.addProperty("year", y.getKey());
                        select.addProperty("category", c.getKey());
                        select.addProperty("enrollType", t);
                    }
                }
                co.add("enrollTypeList", types);
                cats.add(co);
            }
            yo.add("categoryList", cats);
            data.add(yo);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("select", select);
        return o;
    }

    static Predicate<JsonObject> sameYearCategoryType(Request r) {
        int year = r.qInt("year", 0);
        return o -> (year == 0 || Store.num(o, "year", 0) == year) && has(r.q("category"), Store.str(o, "category"))
                && has(r.q("enrollType"), Store.str(o, "enrollType"));
    }

    /** data = [{category, majorGroupCode, enrollPlanInfo[{majorCode, majorName, planCount, EnrollPlanCount, enrollNotice, majorRanking}]}]. */
    Object enrollPlan(Request r) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject p : enrollRows(r, "plans")) {
            if (!sameYearCategoryType(r).test(p)) {
                continue;
            }
            JsonObject g = groups.computeIfAbsent(Store.str(p, "category") + "/" + Store.str(p, "majorGroupCode"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("category", Store.str(p, "category"));
                o.addProperty("majorGroupCode", Store.str(p, "majorGroupCode"));
                o.add("enrollPlanInfo", new JsonArray());
                return o;
            });
            JsonObject m = Store.pick(p, "majorCode", "majorName", "planCount", "enrollNotice");
            m.addProperty("EnrollPlanCount", Store.num(p, "planCount", 0));
            m.addProperty("majorRanking", g.getAsJsonArray("enrollPlanInfo").size() + 1);
            g.getAsJsonArray("enrollPlanInfo").add(m);
        }
        return rows(new ArrayList<>(groups.values()));
    }

    /**
     * data = [{category, majorGroupCode, isAvg, enrollHistoryInfo[...]}]: the school's line of that
     * year, and one row a planned major (its scores a few points above the school's minimum).
     */
    Object enrollHistory(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject s : enrollRows(r, "university_scores")) {
            if (!sameYearCategoryType(r).test(s)) {
                continue;
            }
            JsonObject g = new JsonObject();
            g.addProperty("category", Store.str(s, "category"));
            g.addProperty("majorGroupCode", "");
            g.addProperty("isAvg", 1);
            JsonArray infos = new JsonArray();
            int i = 0;
            for (JsonObject p : r.store.where("plans", p -> Store.str(p, "universityName").equals(Store.str(s, "universityName"))
                    && Store.str(p, "category").equals(Store.str(s, "category")))) {
                int min = Store.num(s, "minScore", 0) + 3 * i;
                JsonObject m = new JsonObject();
                m.addProperty("majorCode", Store.str(p, "majorCode"));
                m.addProperty("majorName", Store.str(p, "majorName"));
                m.addProperty("minScore", String.valueOf(min));
                m.addProperty("minRanking", String.valueOf(Math.max(1, Store.num(s, "minRanking", 0) - 400 * i)));
                m.addProperty("averageScore", String.valueOf(min + 4));
                m.addProperty("averageRanking", String.valueOf(Math.max(1, Store.num(s, "minRanking", 0) - 400 * i - 300)));
                m.addProperty("enrollCount", String.valueOf(Store.num(p, "planCount", 0)));
                m.addProperty("enrollPlanCount", String.valueOf(Store.num(p, "planCount", 0)));
                m.addProperty("isAvg", 1);
                infos.add(m);
                i++;
            }
            g.add("enrollHistoryInfo", infos);
            out.add(g);
        }
        return out;
    }

    static int line(Request r, JsonObject s) {
        for (JsonObject l : r.store.table("admission_lines")) {
            if (Store.str(l, "students").equals(Store.str(s, "students")) && Store.num(l, "year", 0) == Store.num(s, "year", 0)
                    && Store.str(l, "category").equals(Store.str(s, "category")) && Store.str(l, "enrollType").equals(Store.str(s, "enrollType"))) {
                return Store.num(l, "score", 0);
            }
        }
        return 0;
    }

    /** data = [HistoryTitleListData{universityCode, admissionMinScore, admissionMinRanking, admissionAvgScore, enrollLine, enrollPlanCount, enrollRealCount}]. */
    Object enrollHistoryTitles(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject s : enrollRows(r, "university_scores")) {
            if (!sameYearCategoryType(r).test(s)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("universityCode", Store.str(s, "universityCode"));
            o.addProperty("admissionMinScore", Store.str(s, "minScore"));
            o.addProperty("admissionMinRanking", Store.str(s, "minRanking"));
            o.addProperty("admissionAvgScore", Store.str(s, "averageScore"));
            o.addProperty("enrollLine", line(r, s));
            o.addProperty("enrollPlanCount", Store.num(s, "enrollPlanCount", 0));
            o.addProperty("enrollRealCount", Store.num(s, "enrollCount", 0));
            out.add(o);
        }
        return out;
    }

    /**
     * ?students&universityName&category&enrollType: data = [{year, enrollLine, enrollScore, maxScore, maxRanking, minRanking,
     * averageScore, averageRanking, enrollCount}] by year (averageRanking: the average score's rank in that year's score table).
     */
    Object enrollInfo(Request r) {
        List<JsonObject> all = enrollRows(r, "university_scores");
        all.removeIf(sameYearCategoryType(r).negate());
        all.sort(Comparator.comparingInt((JsonObject s) -> Store.num(s, "year", 0)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject s : all) {
            JsonObject o = new JsonObject();
            o.addProperty("year", Store.num(s, "year", 0));
            o.addProperty("enrollLine", line(r, s));
            o.addProperty("enrollScore", Store.num(s, "minScore", 0));
            o.addProperty("maxScore", Store.num(s, "averageScore", 0) + 8);
            o.addProperty("minRanking", Store.num(s, "minRanking", 0));
            o.addProperty("maxRanking", Math.max(1, Store.num(s, "minRanking", 0) / 3));
            o.addProperty("averageScore", Store.num(s, "averageScore", 0));
            o.addProperty("averageRanking", EnrollRoutes.rankOf(r.store, Store.str(s, "students"), Store.str(s, "category"),
                    Store.num(s, "year", 0), Store.num(s, "averageScore", 0)));
            o.addProperty("enrollCount", Store.num(s, "enrollCount", 0));
            out.add(o);
        }
        return out;
    }

    /** ?students&universityName&type&category&userId: data = the URL of the report page; 403 unless VIP. */
    Object report(Request r) {
        paid(r, r.q("orderId"));
        JsonObject u = university(r.store, r.need("universityName"));
        return "http://" + r.header("Host") + StubServer.CONTEXT + "university/page/report-" + Store.str(u, "code") + ".html";
    }

    /** university/page/note-CODE-YEAR.html (charter) and report-CODE.html (analysis report). */
    Object page(Request r) {
        String name = r.path.substring("university/page/".length()).replace(".html", "");
        String[] parts = name.split("-");
        JsonObject u = parts.length > 1 ? r.store.find("universities", "code", parts[1]) : null;
        if (u == null) {
            return Reply.html(404, "<html><body>404</body></html>");
        }
        String title = "note".equals(parts[0]) && parts.length > 2 ? Store.str(u, "name") + parts[2] + "年本科招生章程"
                : Store.str(u, "name") + "院校分析报告";
        String body = "note".equals(parts[0]) ? "第一条 为规范招生工作，根据国家有关规定，制定本章程。"
                : Store.str(u, "name") + "位于" + Store.str(u, "province") + Store.str(u, "city") + "，全国排名第" + Store.num(u, "ranking", 0) + "。";
        return Reply.html(200, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>");
    }

    // ---------------------------------------------------------------- comments

    /*
     * Table "university_questions": rows of kind "link" (an article about the university: title,
     * linkUrl), "comment" (a user's comment: title and content hold its text, imgLink its photos)
     * and "answer" (a reply to comment questionId: content). Lists show links as type 1 and
     * comments and answers as type 2; posts send type 1 for a comment and 2 for a reply.
     */

    static JsonObject view(JsonObject q, Store.User me) {
        JsonObject o = q.deepCopy();
        o.addProperty("type", "link".equals(Store.str(q, "kind")) ? 1 : 2);
        o.addProperty("isLike", me != null && o.has("likedBy") && o.getAsJsonArray("likedBy").contains(new com.google.gson.JsonPrimitive(me.id)));
        o.remove("likedBy");
        o.remove("baseLikes");
        o.remove("kind");
        return o;
    }

    /** ?universityName&page: data = the links and comments of a university, newest first, 10 a page. */
    Object questions(Request r) {
        Store.User me = optionalUser(r);
        String name = r.need("universityName");
        List<JsonObject> all = r.store.where("university_questions", q -> name.equals(Store.str(q, "universityName")) && !"answer".equals(Store.str(q, "kind")));
        all.sort(Comparator.comparingLong((JsonObject q) -> q.get("createTime").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject q : Request.page(all, r.qInt("page", 1), 10)) {
            out.add(view(q, me));
        }
        return out;
    }

    /** ?questionId&page: data = the replies to one comment, oldest first, 10 a page. */
    Object answers(Request r) {
        Store.User me = optionalUser(r);
        int id = r.qInt("questionId", 0);
        List<JsonObject> all = r.store.where("university_questions", q -> "answer".equals(Store.str(q, "kind")) && Store.num(q, "questionId", 0) == id);
        all.sort(Comparator.comparingLong(q -> q.get("createTime").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject q : Request.page(all, r.qInt("page", 1), 10)) {
            out.add(view(q, me));
        }
        return out;
    }

    /** Body CommentRequest{content, userId, questionId, type (1 comment, 2 reply), universityName, imgLink[]}. */
    Object postQuestion(Request r) {
        Store.User u = r.user();
        String content = r.b("content");
        if (content == null) {
            throw ApiException.badRequest("内容不能为空");
        }
        boolean reply = r.bInt("type", 1) == 2;
        int questionId = r.bInt("questionId", 0);
        JsonObject parent = reply ? r.store.find("university_questions", "id", questionId) : null;
        if (reply && (parent == null || !"comment".equals(Store.str(parent, "kind")))) {
            throw ApiException.notFound("评论不存在");
        }
        JsonObject q = new JsonObject();
        q.addProperty("kind", reply ? "answer" : "comment");
        q.addProperty("universityName", parent != null ? Store.str(parent, "universityName") : Store.str(university(r.store, r.b("universityName")), "name"));
        q.addProperty("userId", u.id);
        q.addProperty("userName", u.nickName != null ? u.nickName : u.name);
        q.addProperty("headImageURL", u.headImageUrl);
        q.addProperty("title", reply ? "" : content);
        q.addProperty("content", content);
        JsonElement imgs = r.body().get("imgLink");
        q.add("imgLink", imgs != null && imgs.isJsonArray() ? imgs.deepCopy() : new JsonArray());
        q.addProperty("questionId", reply ? questionId : 0);
        q.addProperty("dianZan", 0);
        q.addProperty("comment", 0);
        q.addProperty("isVip", r.store.isVip(u) ? 1 : 0);
        q.addProperty("isZhuanjia", "expert".equals(u.role) ? 1 : 0);
        synchronized (r.store) {
            r.store.insert("university_questions", q);
            if (parent != null) {
                parent.addProperty("comment", Store.num(parent, "comment", 0) + 1);
            }
        }
        return null;
    }

    /** ?questionId&type&number: number 1 likes (once a user), anything else takes the like back. */
    Object likeQuestion(Request r) {
        Store.User u = r.user();
        JsonObject q = r.store.find("university_questions", "id", r.qInt("questionId", 0));
        if (q == null) {
            throw ApiException.notFound("评论不存在");
        }
        synchronized (r.store) {
            int base = baseLikes(q);
            JsonArray by = q.has("likedBy") ? q.getAsJsonArray("likedBy") : new JsonArray();
            com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(u.id);
            if (r.qInt("number", 1) > 0) {
                if (!by.contains(me)) {
                    by.add(me);
                }
            } else {
                by.remove(me);
            }
            q.add("likedBy", by);
            q.addProperty("dianZan", base + by.size());
        }
        return null;
    }

    /** The likes a comment had before any user of this server liked it. */
    static int baseLikes(JsonObject q) {
        if (!q.has("baseLikes")) {
            q.addProperty("baseLikes", Store.num(q, "dianZan", 0));
        }
        return Store.num(q, "baseLikes", 0);
    }

    /**
     * ?questionId[&answerId]&type&userId: deletes one's own reply (answerId) or comment
     * (questionId, with its replies).
     */
    Object deleteQuestion(Request r) {
        Store.User u = r.user();
        int id = r.qInt("answerId", 0) > 0 ? r.qInt("answerId", 0) : r.qInt("questionId", 0);
        JsonObject q = r.store.find("university_questions", "id", id);
        if (q == null || "link".equals(Store.str(q, "kind"))) {
            throw ApiException.notFound("评论不存在");
        }
        if (Store.num(q, "userId", 0) != u.id) {
            throw new ApiException(401, 1003, "只能删除自己的评论");
        }
        synchronized (r.store) {
            r.store.remove("university_questions", o -> Store.num(o, "id", 0) == id || ("answer".equals(Store.str(o, "kind")) && Store.num(o, "questionId", 0) == id));
            JsonObject parent = "answer".equals(Store.str(q, "kind")) ? r.store.find("university_questions", "id", Store.num(q, "questionId", 0)) : null;
            if (parent != null) {
                parent.addProperty("comment", Math.max(0, Store.num(parent, "comment", 0) - 1));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- rankings, PK, tools

    /** ?page&name(board)[&type(tab)][&students]&pageSize: data = [LeaderBoardsList] by rank. */
    Object leaderBoards(Request r) {
        String name = r.q("name");
        String type = r.q("type");
        List<JsonObject> all = r.store.where("university_boards", b -> (name == null || name.equals(Store.str(b, "name")))
                && (type == null || type.equals(Store.str(b, "type"))));
        all.sort(Comparator.comparingInt(b -> Request.toInt(Store.str(b, "rank"), 0)));
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonObject b : Request.page(all, r.qInt("page", 1), r.qInt("pageSize", 10))) {
            JsonObject u = r.store.find("universities", "name", Store.str(b, "universityName"));
            JsonObject o = new JsonObject();
            o.addProperty("id", ++i);
            o.addProperty("universityName", Store.str(b, "universityName"));
            o.addProperty("rank", Store.str(b, "rank"));
            o.addProperty("rankingType", Store.str(b, "type") != null ? Store.str(b, "type") : Store.str(b, "name"));
            o.addProperty("remark", Store.str(b, "remark"));
            o.addProperty("detail", Store.str(b, "detail") != null ? Store.str(b, "detail") : Store.str(b, "remark"));
            if (u != null) {
                o.addProperty("province", Store.str(u, "province"));
                o.addProperty("badge", Store.str(u, "badge"));
                o.addProperty("is211", Store.num(u, "is211", 0));
                o.addProperty("is985", Store.num(u, "is985", 0));
                o.addProperty("isDoubleTop", Store.num(u, "isDoubleTop", 0));
                o.addProperty("universityType", Store.str(u, "type"));
                o.addProperty("universityNature", Store.str(u, "nature"));
            }
            out.add(o);
        }
        return out;
    }

    /**
     * ?universityName(one, or several joined by ',')&students&userId&orderId: data = UniversityCompare
     * (one name) or a list of them; 403 unless VIP or a paid order of this user.
     */
    Object compare(Request r) {
        paid(r, r.q("orderId"));
        JsonArray out = new JsonArray();
        for (String name : r.need("universityName").split("[,，]")) {
            JsonObject d = detailOf(r.store, name.trim());
            JsonObject last = null;
            for (JsonObject s : r.store.where("university_scores", s -> name.trim().equals(Store.str(s, "universityName"))
                    && (r.q("students") == null || r.q("students").equals(Store.str(s, "students"))))) {
                if (last == null || Store.num(s, "year", 0) > Store.num(last, "year", 0)) {
                    last = s;
                }
            }
            d.addProperty("students", r.q("students"));
            d.addProperty("likeEnrollScore", last == null ? 0 : Store.num(last, "minScore", 0));
            d.addProperty("likeEnrollRanking", last == null ? 0 : Store.num(last, "minRanking", 0));
            d.addProperty("likeEnrollCount", last == null ? 0 : Store.num(last, "enrollCount", 0));
            d.addProperty("likeUniversityRanking", Store.num(d, "ranking", 0));
            d.addProperty("wenkeUniversityRanking", Store.num(d, "ranking", 0));
            d.addProperty("girlsRate", "50%");
            d.addProperty("recommendationRate", Store.num(d, "is985", 0) == 1 ? "20%" : "3%");
            d.addProperty("studentTeacherRate", 15);
            out.add(d);
        }
        return out.size() == 1 ? out.get(0) : out;
    }

    /** ?students&type&userId: data = {acquiescence:{year, category}, data:[{year, category[]}]} from the score rows. */
    Object select(Request r) {
        String province = r.q("students");
        Map<Integer, Set<String>> years = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (JsonObject s : r.store.where("university_scores", s -> province == null || province.equals(Store.str(s, "students")))) {
            years.computeIfAbsent(Store.num(s, "year", 0), y -> new TreeSet<>(Comparator.reverseOrder())).add(Store.str(s, "category"));
        }
        JsonArray data = new JsonArray();
        JsonObject def = new JsonObject();
        for (Map.Entry<Integer, Set<String>> y : years.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("year", y.getKey());
            o.add("category", Reply.GSON.toJsonTree(y.getValue()));
            data.add(o);
            if (!def.has("year")) {
                def.addProperty("year", y.getKey());
                def.addProperty("category", y.getValue().iterator().next());
            }
        }
        JsonObject o = new JsonObject();
        o.add("acquiescence", def);
        o.add("data", data);
        return o;
    }

    /**
     * 同分去向 ?year&page&minScore&maxScore&category&students&userId&pageSize: data = [University{
     * universityName, universityCode, badge, province, universityType, nature, 985/211/双一流,
     * students, category, groupCode, admissionMinScore, admissionMinRanking, enrollPlanCount,
     * enrollRealCount}] of the schools whose lowest score lies in the range; 403 unless VIP.
     */
    Object byScore(Request r) {
        paid(r, r.q("orderId"));
        int min = r.qInt("minScore", 0);
        int max = r.qInt("maxScore", 750);
        int year = r.qInt("year", 0);
        List<JsonObject> all = r.store.where("university_scores", s -> (year == 0 || Store.num(s, "year", 0) == year)
                && has(r.q("category"), Store.str(s, "category")) && (r.q("students") == null || r.q("students").equals(Store.str(s, "students")))
                && Store.num(s, "minScore", 0) >= min && Store.num(s, "minScore", 0) <= max);
        all.sort(Comparator.comparingInt((JsonObject s) -> Store.num(s, "minScore", 0)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject s : Request.page(all, r.qInt("page", 1), r.qInt("pageSize", 10))) {
            JsonObject u = r.store.find("universities", "name", Store.str(s, "universityName"));
            JsonObject o = new JsonObject();
            o.addProperty("universityName", Store.str(s, "universityName"));
            o.addProperty("universityCode", Store.str(s, "universityCode"));
            if (u != null) {
                o.addProperty("badge", Store.str(u, "badge"));
                o.addProperty("province", Store.str(u, "province"));
                o.addProperty("universityType", Store.str(u, "type"));
                o.addProperty("nature", Store.str(u, "nature"));
                o.addProperty("is211", Store.num(u, "is211", 0));
                o.addProperty("is985", Store.num(u, "is985", 0));
                o.addProperty("isDoubleTop", Store.num(u, "isDoubleTop", 0));
            }
            o.addProperty("students", Store.str(s, "students"));
            o.addProperty("category", Store.str(s, "category"));
            o.addProperty("groupCode", "");
            o.addProperty("admissionMinScore", Store.num(s, "minScore", 0));
            o.addProperty("admissionMinRanking", Store.num(s, "minRanking", 0));
            o.addProperty("enrollPlanCount", Store.num(s, "enrollPlanCount", 0));
            o.addProperty("enrollRealCount", Store.num(s, "enrollCount", 0));
            out.add(o);
        }
        return out;
    }

    /**
     * 科目选校 ?students&category(subjects, e.g. 物理+化学/生物)[&universityName]&page&pageSize: data =
     * [UniversityCategoryListData] of the schools with plans of that first subject; the group
     * figures are open (isOpenAll) only for VIP users, others see the first group only.
     */
    Object byCategory(Request r) {
        Store.User u = optionalUser(r);
        boolean open = r.store.isVip(u);
        String cat = r.q("category");
        String first = cat == null ? null : cat.split("[+/、]")[0];
        String name = r.q("universityName");
        Map<String, List<JsonObject>> bySchool = new LinkedHashMap<>();
        for (JsonObject p : r.store.table("plans")) {
            if ((first == null || first.equals(Store.str(p, "category"))) && (r.q("students") == null || r.q("students").equals(Store.str(p, "students")))
                    && (name == null || Store.str(p, "universityName").contains(name))) {
                bySchool.computeIfAbsent(Store.str(p, "universityName"), k -> new ArrayList<>()).add(p);
            }
        }
        List<String> names = new ArrayList<>(bySchool.keySet());
        JsonArray out = new JsonArray();
        for (String n : Request.page(names, r.qInt("page", 1), r.qInt("pageSize", 10))) {
            JsonObject uni = r.store.find("universities", "name", n);
            JsonObject o = new JsonObject();
            o.addProperty("universityName", n);
            o.addProperty("universityCode", uni == null ? "" : Store.str(uni, "code"));
            o.addProperty("badge", uni == null ? null : Store.str(uni, "badge"));
            o.addProperty("province", uni == null ? null : Store.str(uni, "province"));
            o.addProperty("universityType", uni == null ? null : Store.str(uni, "type"));
            o.addProperty("nature", uni == null ? null : Store.str(uni, "nature"));
            o.addProperty("is211", uni == null ? 0 : Store.num(uni, "is211", 0));
            o.addProperty("is985", uni == null ? 0 : Store.num(uni, "is985", 0));
            o.addProperty("isDoubleTop", uni == null ? 0 : Store.num(uni, "isDoubleTop", 0));
            o.addProperty("isOpenAll", open);
            Map<String, Integer> groups = new LinkedHashMap<>();
            for (JsonObject p : bySchool.get(n)) {
                groups.merge(Store.str(p, "majorGroupCode"), Store.num(p, "planCount", 0), Integer::sum);
            }
            JsonArray mg = new JsonArray();
            for (Map.Entry<String, Integer> g : groups.entrySet()) {
                if (!open && mg.size() > 0) {
                    break;
                }
                JsonObject go = new JsonObject();
                go.addProperty("category", cat);
                go.addProperty("majorGroup", g.getKey());
                go.addProperty("enrollPlanCount", String.valueOf(g.getValue()));
                mg.add(go);
            }
            o.add("majorGroups", mg);
            out.add(o);
        }
        return out;
    }

    /**
     * 专业选校 ?majorName&students&page&category&orderId&userId&enrollType&year&pageSize: data =
     * MajorEnroll{year, isAvg, data[{universityName, universityCode, majorName, category, enrollType,
     * minScore, minRanking, averageScore, averageRanking, enrollCount, enrollPlanCount, inOrOutCity}]};
     * 403 unless VIP or a paid order of this user.
     */
    Object majorEnroll(Request r) {
        paid(r, r.q("orderId"));
        String major = r.need("majorName");
        int year = r.qInt("year", 0);
        String province = r.q("students");
        List<JsonObject> scores = r.store.where("university_scores", s -> (year == 0 || Store.num(s, "year", 0) == year)
                && has(r.q("category"), Store.str(s, "category")) && has(r.q("enrollType"), Store.str(s, "enrollType"))
                && (province == null || province.equals(Store.str(s, "students"))));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : scores) {
            JsonObject u = r.store.find("universities", "name", Store.str(s, "universityName"));
            if (u == null || !u.get("majors").toString().contains("\"" + major + "\"")) {
                continue;
            }
            rows.add(s);
        }
        rows.sort(Comparator.comparingInt((JsonObject s) -> Store.num(s, "minScore", 0)).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject s : Request.page(rows, r.qInt("page", 1), r.qInt("pageSize", 10))) {
            JsonObject u = r.store.find("universities", "name", Store.str(s, "universityName"));
            JsonObject o = Store.pick(s, "universityName", "universityCode", "category", "enrollType", "minScore", "minRanking", "averageScore", "enrollCount", "enrollPlanCount");
            o.addProperty("majorName", major);
            o.addProperty("averageRanking", Math.max(1, Store.num(s, "minRanking", 0) - 300));
            o.addProperty("inOrOutCity", province != null && province.equals(Store.str(u, "province")) ? 1 : 0);
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("year", year != 0 ? year : rows.isEmpty() ? 0 : Store.num(rows.get(0), "year", 0));
        o.addProperty("isAvg", 1);
        o.add("data", data);
        return o;
    }
}
