// Part of the stand-in for the app's backend server (stubs/server): admission lines, plans, score-rank tables, student scores and records, recommendation conditions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * enrollLine/v2, university/scoreRanking, year/ranking, university/enrollList,
 * enrollHistory/universitys/, enrollPlan/universitys/, university/count, student/score/*,
 * student/gaokao/*, student/record/*, recommend/condition/ and recommend/vip/condition/.
 * Data: admission_lines.json + enroll_lines.json (batch lines), score_ranks.json (score -> rank
 * points, interpolated between), university_scores.json, plans.json, universities.json,
 * school_areas.json, config.json (the exam years), score_years.json (provinces in the mock-exam
 * phase). Posted scores go to the "student_scores" table (type "gaokao" or "moni"), records to
 * "student_records", conditions to "recommend_conditions" (read back with {@link #savedCondition}).
 * Locks (403): adding or changing a gaokao score and score conversion need VIP (a further gaokao
 * score of a province also a paid "添加分数" order); saving conditions needs VIP or a paid order
 * named by orderId; the enrollment list shows its first page only to non-VIP users.
 */
public final class EnrollRoutes implements Area {
    static final int TOP = 750;
    static final int BOTTOM = 100;
    static final String SCORE_FEE_SERVICE = "添加分数";

    @Override
    public void register(StubServer s) {
        s.route("GET", "enrollLine/v2", this::enrollLines);
        s.route("GET", "university/scoreRanking", this::scoreRanking);
        s.route("GET", "year/ranking", this::yearRanking);
        s.route("GET", "university/enrollList", this::enrollList);
        s.route("GET", "enrollHistory/universitys/", r -> universitiesOf(r, "university_scores", "enrollCount"));
        s.route("GET", "enrollPlan/universitys/", r -> universitiesOf(r, "plans", "planCount"));
        s.route("POST", "university/count", this::universityCount);
        s.route("GET", "student/score/choose", this::chosenScore);
        s.route("GET", "student/score/year", this::scoreYear);
        s.route("GET", "student/score/list", this::scoreList);
        s.route("GET", "student/score/change", this::chooseScore);
        s.route("POST", "student/score/remove", this::removeScores);
        s.route("POST", "student/score/add", this::addMockScore);
        s.route("PUT", "student/score/update", this::updateMockScore);
        s.route("POST", "student/score/conversion", this::convertScore);
        s.route("GET", "student/score/school", this::schools);
        s.route("POST", "student/gaokao/add", this::addGaokao);
        s.route("PUT", "student/gaokao/v2/update", this::updateGaokao);
        s.route("POST", "student/record/add", this::addRecord);
        s.route("PUT", "student/record/update", this::updateRecord);
        s.route("PUT", "recommend/condition/", r -> saveCondition(r, false));
        s.route("PUT", "recommend/vip/condition/", r -> saveCondition(r, true));
    }

    // ---------------------------------------------------------------- batch lines

    /** ?students&category: data = [EnrollLineList{year, enrollInfo[{enrollType, score, courseScore}]}], newest year first. */
    Object enrollLines(Request r) {
        String province = r.need("students");
        String category = r.q("category");
        TreeMap<Integer, JsonArray> years = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject l : lines(r.store)) {
            if (province.equals(Store.str(l, "students")) && (category == null || category.equals(Store.str(l, "category")))) {
                years.computeIfAbsent(Store.num(l, "year", 0), y -> new JsonArray()).add(Store.pick(l, "enrollType", "score", "courseScore"));
            }
        }
        JsonArray out = new JsonArray();
        years.forEach((year, info) -> {
            JsonObject o = new JsonObject();
            o.addProperty("year", year);
            o.add("enrollInfo", info);
            out.add(o);
        });
        return out;
    }

    static List<JsonObject> lines(Store store) {
        List<JsonObject> all = new ArrayList<>(store.table("admission_lines"));
        all.addAll(store.table("enroll_lines"));
        return all;
    }

    // ---------------------------------------------------------------- score -> rank

    /** The years of the score table of a province and track, newest first. */
    static List<Integer> rankYears(Store store, String province, String category) {
        TreeSet<Integer> years = new TreeSet<>(Comparator.reverseOrder());
        for (JsonObject row : store.table("score_ranks")) {
            if (province.equals(Store.str(row, "students")) && category.equals(Store.str(row, "category"))) {
                years.add(Store.num(row, "year", 0));
            }
        }
        return new ArrayList<>(years);
    }

    /**
     * The cumulative rank of a score in one year's table: interpolated between the stored points,
     * and 0 (unknown) when the year has fewer than two points. Higher scores rank better.
     */
    static int rankOf(Store store, String province, String category, int year, int score) {
        TreeMap<Integer, Integer> points = new TreeMap<>();
        for (JsonObject row : store.table("score_ranks")) {
            if (province.equals(Store.str(row, "students")) && category.equals(Store.str(row, "category"))
                    && Store.num(row, "year", 0) == year) {
                points.put(Store.num(row, "score", 0), Store.num(row, "ranking", 0));
            }
        }
        if (points.size() < 2) {
            return 0;
        }
        Map.Entry<Integer, Integer> lo = points.floorEntry(score);
        Map.Entry<Integer, Integer> hi = points.ceilingEntry(score);
        if (hi == null) { // above the best stored score: from the top (rank 1 at 750)
            Map.Entry<Integer, Integer> top = points.lastEntry();
            return Math.max(1, (int) Math.round(top.getValue() * (double) (TOP - score) / Math.max(1, TOP - top.getKey())));
        }
        if (lo == null) { // below the lowest stored score: the slope of the two lowest points
            Map.Entry<Integer, Integer> a = points.firstEntry();
            Map.Entry<Integer, Integer> b = points.higherEntry(a.getKey());
            double slope = (a.getValue() - b.getValue()) / (double) (b.getKey() - a.getKey());
            return (int) Math.round(a.getValue() + slope * (a.getKey() - score));
        }
        if (lo.getKey().equals(hi.getKey())) {
            return lo.getValue();
        }
        double t = (score - lo.getKey()) / (double) (hi.getKey() - lo.getKey());
        return (int) Math.round(lo.getValue() + t * (hi.getValue() - lo.getValue()));
    }

    /**
     * ?page&pageSize&students&category: data = SegmentData.data {yearConfig ["分数", "YYYY年位次" x3],
     * scoreRanking [{score, thisYear, lastYear, theYearBeforeLast}]}, one row a score from 750 down
     * to 100, paged (0 = rank unknown, shown as "-").
     */
    Object scoreRanking(Request r) {
        String province = r.need("students");
        String category = r.need("category");
        List<Integer> years = rankYears(r.store, province, category);
        int newest = years.isEmpty() ? configYear(r.store, province) : years.get(0);
        JsonArray yearConfig = new JsonArray();
        yearConfig.add("分数");
        for (int i = 0; i < 3; i++) {
            yearConfig.add((newest - i) + "年位次");
        }
        List<Integer> scores = new ArrayList<>();
        for (int s = TOP; s >= BOTTOM; s--) {
            scores.add(s);
        }
        JsonArray rows = new JsonArray();
        for (int s : Request.page(scores, r.qInt("page", 1), r.qInt("pageSize", 50))) {
            JsonObject row = new JsonObject();
            row.addProperty("score", s);
            row.addProperty("thisYear", rankOf(r.store, province, category, newest, s));
            row.addProperty("lastYear", rankOf(r.store, province, category, newest - 1, s));
            row.addProperty("theYearBeforeLast", rankOf(r.store, province, category, newest - 2, s));
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("yearConfig", yearConfig);
        o.add("scoreRanking", rows);
        return o;
    }

    /** ?year&score&category&students: data = [YearRankingList{year, ranking}] for that year and the two before, oldest first. */
    Object yearRanking(Request r) {
        String province = r.need("students");
        // "物理+化学+生物": the score table is kept by the first subject alone.
        String category = r.need("category").split("[+ ;]")[0];
        int score = Request.toInt(r.need("score"), -1);
        if (score < 0 || score > TOP) {
            throw ApiException.badRequest("分数错误");
        }
        int year = r.qInt("year", 0);
        if (year <= 0) {
            year = configYear(r.store, province);
        }
        JsonArray out = new JsonArray();
        for (int y = year - 2; y <= year; y++) {
            int rank = rankOf(r.store, province, category, y, score);
            if (rank > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("year", y);
                o.addProperty("ranking", rank);
                out.add(o);
            }
        }
        return out;
    }

    static int configYear(Store store, String province) {
        JsonObject all = store.doc("config").getAsJsonObject("students");
        JsonObject c = all == null ? null : all.has(province) ? all.getAsJsonObject(province) : all.getAsJsonObject("default");
        return c == null ? 2024 : Store.num(c, "year", 2024);
    }

    // ---------------------------------------------------------------- admission lists

    static boolean has(String wanted, String value) {
        return wanted == null || wanted.equals(value) || "全部".equals(wanted) || "不限".equals(wanted);
    }

    static JsonObject university(Store store, String name) {
        return store.find("universities", "name", name);
    }

    /**
     * ?universityName&province&enrollType&students&level&category&page&pageSize: data =
     * [EnrollListData{universityCode, universityName, province, type, nature, badge, is211, is985,
     * isDoubleTop, enrollInfo[{year, minScore, minRanking, enrollCount, enrollPlanCount}]}]. Pages
     * after the first need VIP (403).
     */
    Object enrollList(Request r) {
        String province = r.need("students");
        String name = r.q("universityName");
        Map<String, JsonObject> byUniversity = new LinkedHashMap<>();
        List<JsonObject> rows = r.store.where("university_scores", s -> province.equals(Store.str(s, "students"))
                && has(r.q("category"), Store.str(s, "category")) && has(r.q("enrollType"), Store.str(s, "enrollType"))
                && (name == null || Store.str(s, "universityName").contains(name)));
        rows.sort(Comparator.comparingInt((JsonObject s) -> Store.num(s, "year", 0)).reversed());
        for (JsonObject s : rows) {
            JsonObject u = university(r.store, Store.str(s, "universityName"));
            if (u == null || !has(r.q("province"), Store.str(u, "province")) || !levelMatches(r.q("level"), u)) {
                continue;
            }
            JsonObject item = byUniversity.computeIfAbsent(Store.str(u, "name"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("universityCode", Store.str(u, "code"));
                o.addProperty("universityName", Store.str(u, "name"));
                for (String f : new String[]{"province", "type", "nature", "badge", "is211", "is985", "isDoubleTop"}) {
                    o.add(f, u.get(f));
                }
                o.add("enrollInfo", new JsonArray());
                return o;
            });
            item.getAsJsonArray("enrollInfo").add(Store.pick(s, "year", "minScore", "minRanking", "enrollCount", "enrollPlanCount"));
        }
        List<JsonObject> all = new ArrayList<>(byUniversity.values());
        all.sort(Comparator.comparingInt((JsonObject o) -> -minScoreOf(o)));
        int page = r.qInt("page", 1);
        if (page > 1 && !r.store.isVip(optionalUser(r))) {
            throw ApiException.forbidden("开通VIP查看更多");
        }
        return Store.array(Request.page(all, page, r.qInt("pageSize", 10)));
    }

    /** level: "985", "211" or "双一流" (the filter drawer's choices), else the university's level (本科/专科). */
    static boolean levelMatches(String level, JsonObject u) {
        if (level == null || "全部".equals(level) || "不限".equals(level)) {
            return true;
        }
        switch (level) {
            case "985":
                return Store.num(u, "is985", 0) == 1;
            case "211":
                return Store.num(u, "is211", 0) == 1;
            case "双一流":
                return Store.num(u, "isDoubleTop", 0) == 1;
            default:
                return level.equals(Store.str(u, "level"));
        }
    }

    static int minScoreOf(JsonObject item) {
        JsonArray info = item.getAsJsonArray("enrollInfo");
        return info.size() == 0 ? 0 : Store.num(info.get(0).getAsJsonObject(), "minScore", 0);
    }

    /** The logged-in user, or null when the call carries no valid token. */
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

    /**
     * ?page&category&students&universityName&province&enrollType: data = [History / Plan
     * {universityCode, universityName, province, enrollType, inOrOutCity (0), universityEnrollCount
     * [{year, enrollCount}] newest year first}], one row a university and batch, 10 a page.
     */
    Object universitiesOf(Request r, String table, String countField) {
        String province = r.need("students");
        String name = r.q("universityName");
        List<JsonObject> rows = r.store.where(table, s -> province.equals(Store.str(s, "students"))
                && has(r.q("category"), Store.str(s, "category")) && has(r.q("enrollType"), Store.str(s, "enrollType"))
                && (name == null || Store.str(s, "universityName").contains(name)));
        rows.sort(Comparator.comparingInt((JsonObject s) -> Store.num(s, "year", 0)).reversed());
        Map<String, JsonObject> out = new LinkedHashMap<>();
        Map<String, TreeMap<Integer, Integer>> counts = new LinkedHashMap<>();
        for (JsonObject s : rows) {
            JsonObject u = university(r.store, Store.str(s, "universityName"));
            String uProvince = u == null ? null : Store.str(u, "province");
            if (!has(r.q("province"), uProvince)) {
                continue;
            }
            String key = Store.str(s, "universityName") + "/" + Store.str(s, "enrollType");
            out.computeIfAbsent(key, k -> {
                JsonObject h = new JsonObject();
                h.addProperty("universityCode", Store.str(s, "universityCode"));
                h.addProperty("universityName", Store.str(s, "universityName"));
                h.addProperty("province", uProvince);
                h.addProperty("enrollType", Store.str(s, "enrollType"));
                h.addProperty("inOrOutCity", 0);
                return h;
            });
            counts.computeIfAbsent(key, k -> new TreeMap<>(Comparator.reverseOrder()))
                    .merge(Store.num(s, "year", 0), Store.num(s, countField, 0), Integer::sum);
        }
        for (Map.Entry<String, JsonObject> e : out.entrySet()) {
            JsonArray list = new JsonArray();
            counts.get(e.getKey()).forEach((year, count) -> {
                JsonObject c = new JsonObject();
                c.addProperty("year", year);
                c.addProperty("enrollCount", String.valueOf(count));
                list.add(c);
            });
            e.getValue().add("universityEnrollCount", list);
        }
        return Store.array(Request.page(new ArrayList<>(out.values()), r.qInt("page", 1), 10));
    }

    /**
     * Body RecommendRequest {year, score, ranking, students, enrollType, category, ...}: data =
     * {enrollType, chong, wen, bao}, the universities of the newest year whose lowest admitted
     * score is above the student's by up to 15 (冲), within 10 below to equal (稳), or 10 to 30
     * below (保), among those the body's filters keep.
     */
    Object universityCount(Request r) {
        if (r.b("students") == null) {
            throw ApiException.badRequest("缺少参数students");
        }
        // The same rows and filters (province, level, type, batch, major) as the band lists.
        WillRoutes.Query q = WillRoutes.Query.of(r.body());
        JsonObject o = new JsonObject();
        o.addProperty("enrollType", q.enrollType);
        for (String band : new String[]{"chong", "wen", "bao"}) {
            q.type = band;
            o.addProperty(band, WillRoutes.groups(r.store, q, true).size());
        }
        return o;
    }

    // ---------------------------------------------------------------- student scores

    static Store.User loggedIn(Request r, int userId) {
        Store.User u = r.userFor(userId);
        if (u == null) {
            throw new ApiException(401, 1001, "请先登录");
        }
        return u;
    }

    static List<JsonObject> scoresOf(Store store, int userId, String province, String type) {
        List<JsonObject> rows = store.where("student_scores", s -> Store.num(s, "userId", 0) == userId
                && (province == null || province.equals(Store.str(s, "students")))
                && (type == null || type.equals(Store.str(s, "type"))));
        rows.sort(Comparator.comparingLong((JsonObject s) -> s.get("createTime").getAsLong()).reversed());
        return rows;
    }

    static TreeSet<String> provincesOf(Store store, int userId) {
        TreeSet<String> out = new TreeSet<>();
        for (JsonObject s : scoresOf(store, userId, null, null)) {
            out.add(Store.str(s, "students"));
        }
        return out;
    }

    static JsonObject ownScore(Request r, int id, Store.User u) {
        JsonObject s = r.store.find("student_scores", "id", id);
        if (s == null || Store.num(s, "userId", 0) != u.id) {
            throw ApiException.notFound("成绩不存在");
        }
        return s;
    }

    /** Marks one score as the one in use: isChoose 1 on it, 0 on the user's others of that province. */
    static void choose(Store store, JsonObject chosen) {
        synchronized (store) {
            for (JsonObject s : scoresOf(store, Store.num(chosen, "userId", 0), Store.str(chosen, "students"), null)) {
                s.addProperty("isChoose", s == chosen ? 1 : 0);
            }
        }
    }

    /** ?userId&students: data = DefaultAchievement (the score in use), or null when there is none. */
    Object chosenScore(Request r) {
        Store.User u = r.userFor(r.qInt("userId", 0));
        if (u == null) {
            return null;
        }
        for (JsonObject s : scoresOf(r.store, u.id, r.need("students"), null)) {
            if (Store.num(s, "isChoose", 0) == 1) {
                JsonObject o = Store.pick(s, "id", "userId", "students", "year", "type", "score", "predictScore", "enrollType",
                        "firstCategory", "secondCategory", "notice", "createTime");
                o.addProperty("ranking", Store.num(s, "ranking", Store.num(s, "provinceRanking", 0)));
                return o;
            }
        }
        return null;
    }

    /**
     * ?students&userId: data = StudentScoreYear{gaokao, moni}, the exam year scores are entered
     * for: moni alone while the province is in its mock-exam phase (score_years.json mockPhase),
     * else gaokao alone (the app offers mock scores only while gaokao is null).
     */
    Object scoreYear(Request r) {
        String province = r.need("students");
        r.userFor(r.qInt("userId", 0));
        int year = configYear(r.store, province);
        JsonArray mockPhase = r.store.doc("score_years").getAsJsonArray("mockPhase");
        JsonObject o = new JsonObject();
        o.addProperty(mockPhase != null && mockPhase.contains(new JsonPrimitive(province)) ? "moni" : "gaokao", year);
        return o;
    }

    /** ?userId&students&type (gaokao | moni): data = [StudentScoreListData], newest first. */
    Object scoreList(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        JsonArray out = new JsonArray();
        for (JsonObject s : scoresOf(r.store, u.id, r.need("students"), r.q("type"))) {
            out.add(s.deepCopy());
        }
        return out;
    }

    /** ?scoreId&userId&students: makes that score the one in use. */
    Object chooseScore(Request r) {
        Store.User u = loggedIn(r, r.qInt("userId", 0));
        choose(r.store, ownScore(r, r.qInt("scoreId", 0), u));
        return null;
    }

    /** Body DeleteAttentionRequest {userId, ids[]}: removes those scores of the user; the newest left is then in use. */
    Object removeScores(Request r) {
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        JsonElement ids = r.body().get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw ApiException.badRequest("缺少ids");
        }
        List<Integer> wanted = new ArrayList<>();
        ids.getAsJsonArray().forEach(e -> wanted.add(e.getAsInt()));
        for (int id : wanted) {
            ownScore(r, id, u);
        }
        synchronized (r.store) {
            r.store.remove("student_scores", s -> Store.num(s, "userId", 0) == u.id && wanted.contains(Store.num(s, "id", 0)));
            for (String province : provincesOf(r.store, u.id)) {
                List<JsonObject> left = scoresOf(r.store, u.id, province, null);
                if (left.stream().noneMatch(s -> Store.num(s, "isChoose", 0) == 1) && !left.isEmpty()) {
                    choose(r.store, left.get(0)); // the newest one takes over
                }
            }
        }
        return null;
    }

    static final String[] MOCK_FIELDS = {"year", "score", "classRanking", "classNum", "schoolRanking", "schoolNum", "predictScore",
            "provinceRanking", "city", "district", "schoolName", "enrollType", "notice", "firstCategory", "secondCategory", "students", "name"};

    static void checkScore(int score) {
        if (score < BOTTOM || score > TOP) {
            throw ApiException.badRequest("请输入100~750的分数");
        }
    }

    /** Body StudentScoreAddRequest: stores a mock-exam score (type "moni") and puts it in use. */
    Object addMockScore(Request r) {
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        checkScore(r.bInt("score", 0));
        if (r.b("students") == null || r.b("firstCategory") == null) {
            throw ApiException.badRequest("请填写省份和科目");
        }
        JsonObject row = Store.pick(r.body(), MOCK_FIELDS);
        row.addProperty("userId", u.id);
        row.addProperty("type", "moni");
        row.addProperty("isExample", 0);
        row.addProperty("ranking", Store.num(row, "provinceRanking", 0));
        r.store.insert("student_scores", row);
        choose(r.store, row);
        return null;
    }

    /** Body StudentScoreChangeRequest {id, ...StudentScoreAddRequest}: changes a mock score of the user. */
    Object updateMockScore(Request r) {
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        checkScore(r.bInt("score", 0));
        JsonObject row = ownScore(r, r.bInt("id", 0), u);
        JsonObject changes = Store.pick(r.body(), MOCK_FIELDS);
        synchronized (r.store) {
            for (String f : changes.keySet()) {
                row.add(f, changes.get(f));
            }
            row.addProperty("ranking", Store.num(row, "provinceRanking", 0));
        }
        return null;
    }

    /**
     * Body StudentScoreConversionRequest {score, schoolRanking, classRanking, classNum, year,
     * schoolName, category, students}: data = Predict{predictScore, predictRanking}, the province
     * rank of that score in the newest table. VIP only (403).
     */
    Object convertScore(Request r) {
        if (!r.store.isVip(optionalUser(r))) {
            throw ApiException.forbidden("开通VIP后可换算位次");
        }
        int score = r.bInt("score", 0);
        checkScore(score);
        String province = r.b("students");
        // "物理+化学 生物": the score table is kept by the first subject alone.
        String category = r.b("category") == null ? null : r.b("category").split("[+ ;]")[0];
        if (province == null || category == null) {
            throw ApiException.badRequest("请填写省份和科目");
        }
        List<Integer> years = rankYears(r.store, province, category);
        JsonObject o = new JsonObject();
        o.addProperty("predictScore", score);
        o.addProperty("predictRanking", years.isEmpty() ? 0 : rankOf(r.store, province, category, years.get(0), score));
        return o;
    }

    /**
     * ?type=city&province: data = [city]; type=district&province&city: data = [district];
     * type=school&province&city&district: data = [school] (the app reads each as {data:[...]}).
     */
    Object schools(Request r) {
        String type = r.need("type");
        String province = r.q("province");
        TreeSet<String> names = new TreeSet<>();
        for (JsonObject a : r.store.table("school_areas")) {
            if (!has(province, Store.str(a, "province"))) {
                continue;
            }
            switch (type) {
                case "city":
                    names.add(Store.str(a, "city"));
                    break;
                case "district":
                    if (has(r.q("city"), Store.str(a, "city"))) {
                        names.add(Store.str(a, "district"));
                    }
                    break;
                case "school":
                    if (has(r.q("city"), Store.str(a, "city")) && has(r.q("district"), Store.str(a, "district"))) {
                        a.getAsJsonArray("schools").forEach(s -> names.add(s.getAsString()));
                    }
                    break;
                default:
                    throw ApiException.badRequest("type错误");
            }
        }
        JsonArray out = new JsonArray();
        names.forEach(out::add);
        return out;
    }

    // ---------------------------------------------------------------- gaokao scores

    static final String[] GAOKAO_FIELDS = {"students", "year", "enrollType", "firstCategory", "secondCategory", "score", "ranking"};

    /**
     * Body AddGaoKaoRequest: stores a gaokao score (type "gaokao") and puts it in use. VIP users
     * keep one gaokao score of a province; each further one needs a paid "添加分数" order
     * (orderId); everyone else gets 403.
     */
    Object addGaokao(Request r) {
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        if (!r.store.isVip(u)) {
            throw ApiException.forbidden("开通VIP后可添加高考成绩");
        }
        checkScore(r.bInt("score", 0));
        String province = r.b("students");
        if (province == null || r.b("firstCategory") == null) {
            throw ApiException.badRequest("请填写省份和科目");
        }
        if (!scoresOf(r.store, u.id, province, "gaokao").isEmpty()) {
            paidScoreOrder(r, u);
        }
        JsonObject row = Store.pick(r.body(), GAOKAO_FIELDS);
        row.addProperty("userId", u.id);
        row.addProperty("type", "gaokao");
        row.addProperty("isExample", 0);
        row.addProperty("provinceRanking", Store.num(row, "ranking", 0));
        r.store.insert("student_scores", row);
        choose(r.store, row);
        return null;
    }

    /** Uses up the paid "添加分数" order of the user named by the body's orderId; 403 when there is none. */
    static JsonObject paidScoreOrder(Request r, Store.User u) {
        String orderId = r.b("orderId");
        if (orderId == null || !paidOrderOf(r.store, u, orderId)) {
            throw ApiException.forbidden("请购买添加分数");
        }
        JsonObject mark = r.store.find("used_score_orders", "orderId", orderId);
        if (mark != null) {
            throw ApiException.forbidden("请购买添加分数");
        }
        JsonObject row = new JsonObject();
        row.addProperty("orderId", orderId);
        return r.store.insert("used_score_orders", row);
    }

    static boolean paidOrderOf(Store store, Store.User u, String orderId) {
        Store.Order o = store.order(orderId);
        return o != null && o.paid && o.userId == u.id && SCORE_FEE_SERVICE.equals(o.serviceName);
    }

    /** Body UpdateGaoKaoRequest {scoreId, ...AddGaoKaoRequest}: changes a gaokao score of the user. VIP only (403). */
    Object updateGaokao(Request r) {
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        if (!r.store.isVip(u)) {
            throw ApiException.forbidden("开通VIP后可修改高考成绩");
        }
        checkScore(r.bInt("score", 0));
        JsonObject row = ownScore(r, r.bInt("scoreId", 0), u);
        JsonObject changes = Store.pick(r.body(), GAOKAO_FIELDS);
        synchronized (r.store) {
            for (String f : changes.keySet()) {
                row.add(f, changes.get(f));
            }
            row.addProperty("provinceRanking", Store.num(row, "ranking", 0));
        }
        return null;
    }

    // ---------------------------------------------------------------- student record

    /** Body StudentRecordAddRequest {userId, schoolName, firstCategory, secondCategory}: the user's record (one a user). */
    Object addRecord(Request r) {
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        if (r.b("schoolName") == null && r.b("firstCategory") == null) {
            throw ApiException.badRequest("请选择学校或科目");
        }
        JsonObject row = Store.pick(r.body(), "schoolName", "firstCategory", "secondCategory");
        row.addProperty("userId", u.id);
        synchronized (r.store) {
            r.store.remove("student_records", s -> Store.num(s, "userId", 0) == u.id);
            r.store.insert("student_records", row);
        }
        return row.get("id");
    }

    /** Body StudentRecordUpdateRequest {id, userId, schoolName, firstCategory, secondCategory}. */
    Object updateRecord(Request r) {
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        JsonObject row = r.store.find("student_records", "userId", u.id);
        if (row == null) {
            return addRecord(r);
        }
        JsonObject changes = Store.pick(r.body(), "schoolName", "firstCategory", "secondCategory");
        synchronized (r.store) {
            for (String f : changes.keySet()) {
                if (!changes.get(f).isJsonNull()) {
                    row.add(f, changes.get(f));
                }
            }
        }
        return null;
    }

    /** The user's record {id, userId, schoolName, firstCategory, secondCategory}, or null. */
    public static JsonObject record(Store store, int userId) {
        return store.find("student_records", "userId", userId);
    }

    // ---------------------------------------------------------------- recommendation conditions

    /**
     * Body RecommendConditionRequest {userId, year, students, score, ranking, category, enrollType,
     * province[], major[], orderId}: saves the user's recommendation condition for that province.
     * Needs VIP or a paid order named by orderId (403).
     */
    Object saveCondition(Request r, boolean vipForm) {
        Store.User u = loggedIn(r, r.bInt("userId", 0));
        if (!r.store.hasAccess(u, r.b("orderId"), null)) {
            throw ApiException.forbidden(vipForm ? "开通VIP后可设置" : "请先购买推荐服务");
        }
        String province = r.b("students");
        if (province == null || r.b("category") == null) {
            throw ApiException.badRequest("请填写省份和科类");
        }
        checkScore(r.bInt("score", 0));
        JsonObject row = new JsonObject();
        row.addProperty("userId", u.id);
        row.addProperty("students", province);
        row.addProperty("year", r.bInt("year", configYear(r.store, province)));
        row.addProperty("score", r.bInt("score", 0));
        row.addProperty("ranking", r.bInt("ranking", 0));
        row.addProperty("category", r.b("category"));
        row.addProperty("enrollType", r.b("enrollType"));
        row.add("province", arrayOrEmpty(r.body().get("province")));
        row.add("major", arrayOrEmpty(r.body().get("major")));
        row.addProperty("isNew", vipForm ? 1 : 0);
        row.addProperty("isAble", 1);
        synchronized (r.store) {
            r.store.remove("recommend_conditions", c -> Store.num(c, "userId", 0) == u.id && province.equals(Store.str(c, "students")));
            r.store.insert("recommend_conditions", row);
        }
        return null;
    }

    static JsonArray arrayOrEmpty(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /**
     * The recommendCondition {students, year, score, ranking, isNew, isAble, enrollType, category,
     * province[], major[]} the user saved for a province, or null. config/new/students answers it
     * in place of the province default.
     */
    public static JsonObject savedCondition(Store store, int userId, String province) {
        for (JsonObject c : store.table("recommend_conditions")) {
            if (Store.num(c, "userId", 0) == userId && province.equals(Store.str(c, "students"))) {
                return Store.pick(c, "students", "year", "score", "ranking", "isNew", "isAble", "enrollType", "category", "province", "major");
            }
        }
        return null;
    }
}
