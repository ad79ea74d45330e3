// Part of the stand-in for the app's backend server (stubs/server): experts, their services, questions and news, follows, personality tests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Experts and consulting: expert lists (expertInfo/expert/list, .../recommend/list, expertInfo/list,
 * expertInfo/list/module), profiles (expertInfo/detail/), services (expertInfo/service/,
 * expertInfo/edit/service/, server/openService/, server/services/, server/information), questions
 * and answers (expertInfo/questions, expertInfo/questions/, expertInfo/my/questions/,
 * expertInfo/question/, expertInfo/answers/, expertInfo/answer/), expert news with likes and
 * comments (expertInfo/news, expertInfo/dianZan, expertInfo/news/comment), follows
 * (attention/expert, attention/expert/status), expert applications (expertInfo/register/,
 * expertInfo/inviter/) and the personality tests (holland/, mbti/, intelligent/).
 *
 * Data: experts.json (profiles with their services and first questions) and expert_area.json
 * {modules (the service catalogue: serviceModuleId, group 1 志愿咨询 / 2 特殊招生 / 3 备考规划, price
 * range), expertServices, trends, news}; tests.json (question banks). Live tables:
 * "expert_services" {id, expertId, serviceModuleId, name, price, status}, "expert_questions"
 * {questionId, userId, expertId, students, question, type, status, isVip, createTime},
 * "expert_answers", "expert_news", "expert_news_likes" {userId, newsId}, "expert_news_comments",
 * "expert_attention" {userId, expertId} (AccountRoutes lists it: attention/experts, attentions),
 * "expert_applications", "test_results" {userId, test, content, result, paid}, "used_orders".
 *
 * Paid items stay locked: a question to an expert needs a paid 名师答疑 order (or a VIP/expert
 * user), a test result shows in full only with a paid order for that test (or for a VIP/expert
 * user); otherwise 403 with a teaser page. Nothing here marks an order paid.
 */
public final class ExpertRoutes implements Area {
    static final String QUESTION_SERVICE = "名师答疑";
    static final int QUESTION_GOODS_BASE = 900000;
    static final Map<String, String> TEST_SERVICE = Map.of("holland", "霍兰德测试", "mbti", "Mbti测试", "intelligent", "多元智能测试");

    @Override
    public void register(StubServer s) {
        s.route("GET", "expertInfo/expert/recommend/list", this::recommended);
        s.route("GET", "expertInfo/expert/list", this::expertCards);
        s.route("GET", "expertInfo/list", this::expertInfos);
        s.route("GET", "expertInfo/list/module", r -> moduleExperts(r, r.need("serviceName")));
        s.route("GET", "expertInfo/list/module/", r -> moduleExperts(r, moduleName(r.store, r.qInt("moduleId", 0))));
        s.route("GET", "expertInfo/detail/", this::detail);
        s.route("PUT", "expertInfo/detail/", this::updateDetail);
        s.route("GET", "expertInfo/service/", this::expertService);
        s.route("GET", "expertInfo/edit/service/", this::editService);
        s.route("POST", "server/openService/", this::openService);
        s.route("PUT", "server/openService/", this::modifyService);
        s.route("GET", "server/services/", this::services);
        s.route("GET", "server/information", this::information);

        s.route("GET", "expertInfo/questions", this::questionPage);
        s.route("GET", "expertInfo/questions/", this::expertQuestions);
        s.route("GET", "expertInfo/my/questions/", this::myQuestions);
        s.route("POST", "expertInfo/question/", this::ask);
        s.route("GET", "expertInfo/answers/", this::answers);
        s.route("POST", "expertInfo/answer/", this::answer);
        s.route("DELETE", "expertInfo/answer/", this::deleteAnswer);

        s.route("GET", "expertInfo/news", this::news);
        s.route("POST", "expertInfo/news", this::postNews);
        s.route("DELETE", "expertInfo/news", this::deleteNews);
        s.route("PUT", "expertInfo/dianZan", this::like);
        s.route("GET", "expertInfo/news/comment", this::comments);
        s.route("POST", "expertInfo/news/comment", this::comment);
        s.route("DELETE", "expertInfo/news/comment", this::deleteComment);

        s.route("GET", "attention/expert/status", this::attentionStatus);
        s.route("POST", "attention/expert", r -> follow(r, true));
        s.route("DELETE", "attention/expert", r -> follow(r, false));

        s.route("GET", "expertInfo/inviter/", this::inviter);
        s.route("POST", "expertInfo/register/", this::registerExpert);

        s.route("GET", "holland/question/", r -> testBank(r, "holland"));
        s.route("GET", "mbti/question/", r -> testBank(r, "mbti"));
        s.route("GET", "intelligent/question", r -> testBank(r, "intelligent"));
        s.route("POST", "holland/answer/result/", r -> submitTest(r, "holland"));
        s.route("POST", "mbti/answer/result/", r -> submitTest(r, "mbti"));
        s.route("POST", "intelligent/answer/result/", r -> submitTest(r, "intelligent"));
        s.route("GET", "holland/answer/", r -> savedTest(r, "holland"));
        s.route("GET", "mbti/answer/", r -> savedTest(r, "mbti"));
        s.route("GET", "intelligent/answer", r -> savedTest(r, "intelligent"));
        s.route("GET", "mbti/result/", this::testFlags);
    }

    // ---------------------------------------------------------------- data

    static JsonObject area(Store store) {
        return store.doc("expert_area");
    }

    static List<JsonObject> experts(Store store) {
        return store.table("experts");
    }

    static JsonObject expert(Store store, int id) {
        return store.find("experts", "id", id);
    }

    static JsonObject needExpert(Store store, int id) {
        JsonObject e = expert(store, id);
        if (e == null) {
            throw ApiException.notFound("专家不存在");
        }
        return e;
    }

    static List<JsonObject> modules(Store store) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = area(store).getAsJsonArray("modules");
        if (a != null) {
            a.forEach(m -> out.add(m.getAsJsonObject()));
        }
        return out;
    }

    static JsonObject module(Store store, String name) {
        for (JsonObject m : modules(store)) {
            if (name != null && name.equals(Store.str(m, "name"))) {
                return m;
            }
        }
        return null;
    }

    static String moduleName(Store store, int moduleId) {
        for (JsonObject m : modules(store)) {
            if (Store.num(m, "serviceModuleId", 0) == moduleId) {
                return Store.str(m, "name");
            }
        }
        throw ApiException.notFound("服务不存在");
    }

    /** The experts' services, first built from experts.json and expert_area.json. */
    static synchronized List<JsonObject> services(Store store) {
        List<JsonObject> rows = store.table("expert_services");
        if (rows.isEmpty() && store.find("expert_seeded", "what", "services") == null) {
            JsonObject mark = new JsonObject();
            mark.addProperty("what", "services");
            store.insert("expert_seeded", mark);
            for (JsonObject e : experts(store)) {
                JsonArray list = e.getAsJsonArray("services");
                if (list != null) {
                    for (JsonElement x : list) {
                        seedService(store, Store.num(e, "id", 0), x.getAsJsonObject());
                    }
                }
            }
            JsonArray extra = area(store).getAsJsonArray("expertServices");
            if (extra != null) {
                for (JsonElement x : extra) {
                    seedService(store, Store.num(x.getAsJsonObject(), "expertId", 0), x.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    static void seedService(Store store, int expertId, JsonObject src) {
        JsonObject m = module(store, Store.str(src, "name"));
        if (m == null) {
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("expertId", expertId);
        row.addProperty("serviceModuleId", Store.num(m, "serviceModuleId", 0));
        row.addProperty("name", Store.str(m, "name"));
        row.addProperty("price", Store.num(src, "price", Store.num(m, "minPrice", 0)));
        row.addProperty("status", Store.num(src, "status", 1));
        if (Store.str(src, "introduce") != null) {
            row.addProperty("introduce", Store.str(src, "introduce"));
        }
        store.insert("expert_services", row);
    }

    static List<JsonObject> servicesOf(Store store, int expertId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : services(store)) {
            if (Store.num(s, "expertId", 0) == expertId) {
                out.add(s);
            }
        }
        return out;
    }

    static JsonObject serviceOf(Store store, int expertId, int moduleId) {
        for (JsonObject s : servicesOf(store, expertId)) {
            if (Store.num(s, "serviceModuleId", 0) == moduleId) {
                return s;
            }
        }
        return null;
    }

    static String serviceList(Store store, int expertId) {
        List<String> names = new ArrayList<>();
        for (JsonObject s : servicesOf(store, expertId)) {
            if (Store.num(s, "status", 0) == 1) {
                names.add(Store.str(s, "name"));
            }
        }
        return String.join(" ", names);
    }

    /** Experts of the province first (the order of experts.json within each part). */
    static List<JsonObject> provinceFirst(Store store, String province) {
        List<JsonObject> mine = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject e : experts(store)) {
            (province != null && province.equals(Store.str(e, "serviceProvince")) ? mine : others).add(e);
        }
        mine.addAll(others);
        return mine;
    }

    /** The signed-in user when the call carries a token, else null (for optional marks such as likes). */
    static Store.User optionalUser(Request r) {
        String token = r.header("Authorization");
        return token == null || token.isBlank() ? null : r.user();
    }

    /** The logged-in expert whose user id is expertId (403 for other users). */
    static JsonObject ownExpert(Request r, int expertId) {
        Store.User u = AccountRoutes.loggedIn(r, expertId);
        JsonObject e = expert(r.store, u.id);
        if (e == null || !"expert".equals(u.role)) {
            throw ApiException.forbidden("您还不是认证名师");
        }
        return e;
    }

    // ---------------------------------------------------------------- expert lists and profiles

    /** ?province: data = [RecommendListData] of the province's experts (all experts when it has none). */
    Object recommended(Request r) {
        String province = r.q("province");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : experts(r.store)) {
            if (province == null || province.equals(Store.str(e, "serviceProvince"))) {
                rows.add(e);
            }
        }
        if (rows.isEmpty()) {
            rows = experts(r.store);
        }
        JsonArray out = new JsonArray();
        for (JsonObject e : rows) {
            JsonObject o = Store.pick(e, "id", "name", "headImageURL", "detailInfo", "questionNum", "serviceNum", "serviceYears", "serviceCity");
            o.addProperty("questionNum", questionCount(r.store, Store.num(e, "id", 0)));
            o.addProperty("serviceList", serviceList(r.store, Store.num(e, "id", 0)));
            out.add(o);
        }
        return out;
    }

    /** ?province&page&pageSize: data = [ExpertInfoExpertListData{id, name, headImageURL, motto, serviceList}]. */
    Object expertCards(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject e : Request.page(provinceFirst(r.store, r.q("province")), r.qInt("page", 1), r.qInt("pageSize", 10))) {
            JsonObject o = Store.pick(e, "id", "name", "headImageURL", "motto");
            o.addProperty("serviceList", serviceList(r.store, Store.num(e, "id", 0)));
            out.add(o);
        }
        return out;
    }

    /** ?page&students&type: data = [ExpertInfo{id, name, headImageURL, questionNum, serviceCity, successNumber, workYear}]. */
    Object expertInfos(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject e : Request.page(provinceFirst(r.store, r.q("students")), r.qInt("page", 1), 10)) {
            JsonObject o = Store.pick(e, "id", "name", "headImageURL", "serviceCity", "successNumber", "workYear");
            o.addProperty("questionNum", questionCount(r.store, Store.num(e, "id", 0)));
            out.add(o);
        }
        return out;
    }

    /** ?students&serviceName&page: data = [Expert] offering that service (open), with its price and goods id. */
    Object moduleExperts(Request r, String serviceName) {
        JsonObject m = module(r.store, serviceName);
        JsonArray out = new JsonArray();
        if (m == null) {
            return out;
        }
        int moduleId = Store.num(m, "serviceModuleId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : provinceFirst(r.store, r.q("students"))) {
            JsonObject svc = serviceOf(r.store, Store.num(e, "id", 0), moduleId);
            if (svc != null && Store.num(svc, "status", 0) == 1) {
                JsonObject o = Store.pick(e, "id", "name", "title", "headImageURL", "successNumber", "workYear");
                o.addProperty("avatarUrl", Store.str(e, "headImageURL"));
                o.addProperty("code", Store.str(e, "goodsId"));
                o.addProperty("goodsId", Store.num(svc, "id", 0));
                o.addProperty("price", Store.num(svc, "price", 0));
                o.addProperty("questionNum", questionCount(r.store, Store.num(e, "id", 0)));
                rows.add(o);
            }
        }
        for (JsonObject o : Request.page(rows, r.qInt("page", 1), 10)) {
            out.add(o);
        }
        return out;
    }

    /** ?expertId: data = ExpertDetail. */
    Object detail(Request r) {
        int id = r.qInt("expertId", 0);
        JsonObject e = needExpert(r.store, id);
        JsonObject o = Store.pick(e, "name", "motto", "city", "detailInfo", "successCase", "serviceNum", "serviceYears", "successNum", "serviceProvince", "serviceCity");
        o.addProperty("ranking", Request.toInt(Store.str(e, "ranking"), 0));
        o.addProperty("questionNum", questionCount(r.store, id));
        o.addProperty("attentionNum", Store.num(e, "attentionNum", 0) + r.store.where("expert_attention", a -> Store.num(a, "expertId", 0) == id).size());
        return o;
    }

    /**
     * Body ExpertDetailRequest: the expert's own profile fields (the ones sent) are replaced. The
     * success count (successNum) and the ranking are the server's own figures: the edit leaves them
     * as they are.
     */
    Object updateDetail(Request r) {
        JsonObject e = ownExpert(r, r.bInt("userId", 0));
        JsonObject b = r.body();
        synchronized (r.store) {
            for (String f : new String[]{"name", "city", "successCase", "detailInfo", "motto", "serviceProvince", "serviceCity"}) {
                if (b.has(f) && !b.get(f).isJsonNull()) {
                    e.addProperty(f, b.get(f).getAsString());
                }
            }
            for (String f : new String[]{"serviceNum", "serviceYears"}) {
                if (b.has(f) && !b.get(f).isJsonNull()) {
                    e.addProperty(f, r.bInt(f, 0));
                }
            }
            e.addProperty("workYear", Store.num(e, "serviceYears", 0));
        }
        return null;
    }

    /**
     * ?expertId: data = ExpertService{hasQuestionService, questionPrice, questionGoodsId,
     * expertServiceEntityList[{id, expertId, name, price, introduce, process, notes,
     * serviceProtocol, iconUrl, status}]} of the open services.
     */
    Object expertService(Request r) {
        int id = r.qInt("expertId", 0);
        JsonObject e = needExpert(r.store, id);
        JsonObject o = new JsonObject();
        JsonObject qa = serviceOf(r.store, id, Store.num(module(r.store, "答疑解惑"), "serviceModuleId", 0));
        boolean asks = qa == null || Store.num(qa, "status", 0) == 1;
        o.addProperty("hasQuestionService", asks ? 1 : 0);
        o.addProperty("questionPrice", qa != null ? Store.num(qa, "price", 0) : Store.num(e, "price", 0));
        o.addProperty("questionGoodsId", QUESTION_GOODS_BASE + id);
        JsonArray list = new JsonArray();
        for (JsonObject s : servicesOf(r.store, id)) {
            JsonObject m = module(r.store, Store.str(s, "name"));
            if (Store.num(s, "status", 0) != 1 || m == null || "答疑解惑".equals(Store.str(s, "name"))) {
                continue;
            }
            JsonObject x = new JsonObject();
            x.addProperty("id", Store.num(s, "id", 0));
            x.addProperty("expertId", id);
            x.addProperty("name", Store.str(s, "name"));
            x.addProperty("price", Store.num(s, "price", 0));
            x.addProperty("introduce", Store.str(s, "introduce") != null ? Store.str(s, "introduce") : Store.str(m, "introduce"));
            x.addProperty("process", Store.str(m, "process"));
            x.addProperty("notes", Store.str(m, "notes"));
            x.addProperty("serviceProtocol", "下单即表示同意《名师服务协议》，服务开始后不支持退款。");
            x.addProperty("iconUrl", Store.str(m, "iconUrl"));
            x.addProperty("status", 1);
            list.add(x);
        }
        o.add("expertServiceEntityList", list);
        return o;
    }

    /** ?expertId: data = [ExpertModuleState] for every module of the catalogue, with the expert's price and status. */
    Object editService(Request r) {
        int id = r.qInt("expertId", 0);
        needExpert(r.store, id);
        JsonArray out = new JsonArray();
        for (JsonObject m : modules(r.store)) {
            JsonObject o = Store.pick(m, "serviceModuleId", "name", "introduce", "process", "minPrice", "bigPrice", "iconUrl");
            JsonObject s = serviceOf(r.store, id, Store.num(m, "serviceModuleId", 0));
            o.addProperty("price", s != null ? Store.num(s, "price", 0) : Store.num(m, "minPrice", 0));
            o.addProperty("status", s != null ? Store.num(s, "status", 0) : 0);
            out.add(o);
        }
        return out;
    }

    static JsonObject checkedModule(Request r, int price, boolean checkPrice) {
        JsonObject m = null;
        int moduleId = r.bInt("serviceModuleId", 0);
        for (JsonObject x : modules(r.store)) {
            if (Store.num(x, "serviceModuleId", 0) == moduleId) {
                m = x;
            }
        }
        if (m == null) {
            throw ApiException.notFound("服务不存在");
        }
        if (checkPrice && (price < Store.num(m, "minPrice", 0) || price > Store.num(m, "bigPrice", Integer.MAX_VALUE))) {
            throw ApiException.badRequest("价格需在" + Store.num(m, "minPrice", 0) + "到" + Store.num(m, "bigPrice", 0) + "之间");
        }
        return m;
    }

    /** Body ModuleOpenRequest {expertId, serviceModuleId, name, introduce, process, price, iconUrl}: opens a module. */
    Object openService(Request r) {
        int expertId = r.bInt("expertId", 0);
        ownExpert(r, expertId);
        int price = r.bInt("price", 0);
        JsonObject m = checkedModule(r, price, true);
        synchronized (ExpertRoutes.class) {
            JsonObject s = serviceOf(r.store, expertId, Store.num(m, "serviceModuleId", 0));
            if (s == null) {
                s = new JsonObject();
                s.addProperty("expertId", expertId);
                s.addProperty("serviceModuleId", Store.num(m, "serviceModuleId", 0));
                s.addProperty("name", Store.str(m, "name"));
                r.store.insert("expert_services", s);
            }
            s.addProperty("price", price);
            s.addProperty("status", 1);
        }
        return null;
    }

    /** Body ModuleModifyRequest {expertId, serviceModuleId, name, price, status}: new price or open/closed. */
    Object modifyService(Request r) {
        int expertId = r.bInt("expertId", 0);
        ownExpert(r, expertId);
        int price = r.bInt("price", 0);
        int status = r.bInt("status", 0) == 1 ? 1 : 0;
        JsonObject m = checkedModule(r, price, status == 1);
        JsonObject s = serviceOf(r.store, expertId, Store.num(m, "serviceModuleId", 0));
        if (s == null) {
            throw ApiException.badRequest("尚未开通该服务");
        }
        synchronized (ExpertRoutes.class) {
            s.addProperty("price", price);
            s.addProperty("status", status);
        }
        return null;
    }

    /** ?moduleId (1 志愿咨询, 2 特殊招生, 3 备考规划): data = [ServerService{name, introduce}]. */
    Object services(Request r) {
        int group = r.qInt("moduleId", 0);
        JsonArray out = new JsonArray();
        for (JsonObject m : modules(r.store)) {
            if (Store.num(m, "group", 0) == group) {
                out.add(Store.pick(m, "name", "introduce"));
            }
        }
        return out;
    }

    /** ?moduleId&page&students: data = [ExpertTrend{title, url, createTime}] of the module group, newest first. */
    Object information(Request r) {
        int group = r.qInt("moduleId", 0);
        List<JsonObject> rows = new ArrayList<>();
        JsonArray a = area(r.store).getAsJsonArray("trends");
        if (a != null) {
            a.forEach(t -> {
                if (Store.num(t.getAsJsonObject(), "group", 0) == group) {
                    rows.add(Store.pick(t.getAsJsonObject(), "title", "url", "createTime"));
                }
            });
        }
        return Store.array(Request.page(AccountRoutes.newestFirst(rows), r.qInt("page", 1), 10));
    }

    // ---------------------------------------------------------------- questions and answers

    /** The questions, first built from the questions listed in experts.json. */
    static synchronized List<JsonObject> questions(Store store) {
        List<JsonObject> rows = store.table("expert_questions");
        if (store.find("expert_seeded", "what", "questions") == null) {
            JsonObject mark = new JsonObject();
            mark.addProperty("what", "questions");
            store.insert("expert_seeded", mark);
            for (JsonObject e : experts(store)) {
                JsonArray list = e.getAsJsonArray("questions");
                if (list == null) {
                    continue;
                }
                for (JsonElement x : list) {
                    JsonObject q = x.getAsJsonObject().deepCopy();
                    String answer = Store.str(q, "answer");
                    q.remove("answer");
                    q.addProperty("expertId", Store.num(e, "id", 0));
                    q.addProperty("students", Store.str(e, "serviceProvince"));
                    q.addProperty("userId", 0);
                    q.addProperty("id", Store.num(q, "questionId", 0));
                    store.insert("expert_questions", q);
                    if (answer != null) {
                        JsonObject a = new JsonObject();
                        a.addProperty("questionId", Store.num(q, "questionId", 0));
                        a.addProperty("expertId", Store.num(e, "id", 0));
                        a.addProperty("answer", answer);
                        a.add("imgLinks", new JsonArray());
                        a.addProperty("createTime", q.get("createTime").getAsLong() + 3_600_000L);
                        store.insert("expert_answers", a);
                    }
                }
            }
        }
        return rows;
    }

    static JsonObject question(Store store, int questionId) {
        questions(store);
        return store.find("expert_questions", "questionId", questionId);
    }

    static int questionCount(Store store, int expertId) {
        int n = 0;
        for (JsonObject q : questions(store)) {
            if (Store.num(q, "expertId", 0) == expertId) {
                n++;
            }
        }
        return n;
    }

    static List<JsonObject> answersOf(Store store, int questionId) {
        questions(store);
        List<JsonObject> rows = store.where("expert_answers", a -> Store.num(a, "questionId", 0) == questionId);
        rows.sort(Comparator.comparingLong(a -> a.get("createTime").getAsLong()));
        return rows;
    }

    /** A question as the lists show it: QuestionInfo / ServerQuestion fields, with its first answer. */
    static JsonObject questionView(Store store, JsonObject q) {
        JsonObject o = Store.pick(q, "questionId", "question", "type", "isVip", "createTime", "studentsName");
        List<JsonObject> answers = answersOf(store, Store.num(q, "questionId", 0));
        o.addProperty("status", answers.isEmpty() ? 0 : 1);
        int userId = Store.num(q, "userId", 0);
        Store.User asker = userId > 0 ? store.user(userId) : null;
        o.addProperty("studentsId", userId);
        if (asker != null) {
            o.addProperty("studentsName", asker.nickName != null ? asker.nickName : asker.name);
            o.addProperty("studentsHeadImage", asker.headImageUrl);
        }
        JsonObject e = expert(store, Store.num(q, "expertId", 0));
        if (e != null) {
            o.addProperty("expertName", Store.str(e, "name"));
            o.addProperty("expertHeadImage", Store.str(e, "headImageURL"));
        }
        if (!answers.isEmpty()) {
            o.addProperty("answer", Store.str(answers.get(0), "answer"));
        }
        return o;
    }

    static JsonArray questionViews(Store store, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject q : rows) {
            out.add(questionView(store, q));
        }
        return out;
    }

    /**
     * ?page&students&keyWord&type&expertId&pageSize: data = [QuestionInfo], newest first. Without
     * an expertId only answered questions are listed (the public question board).
     */
    Object questionPage(Request r) {
        String students = r.q("students");
        String keyWord = r.q("keyWord");
        String type = r.q("type");
        int expertId = r.qInt("expertId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : questions(r.store)) {
            if (expertId > 0 ? Store.num(q, "expertId", 0) != expertId : answersOf(r.store, Store.num(q, "questionId", 0)).isEmpty()) {
                continue;
            }
            if (students != null && expertId <= 0 && !students.equals(Store.str(q, "students"))) {
                continue;
            }
            if (keyWord != null && !String.valueOf(Store.str(q, "question")).contains(keyWord)) {
                continue;
            }
            if (type != null && !type.equals(Store.str(q, "type"))) {
                continue;
            }
            rows.add(q);
        }
        return questionViews(r.store, Request.page(AccountRoutes.newestFirst(rows), r.qInt("page", 1), r.qInt("pageSize", 10)));
    }

    /**
     * ?expertId&students&page: data = [ServerQuestion] put to that expert, or put to no particular
     * expert from the same province, newest first (an expert's questions to answer).
     */
    Object expertQuestions(Request r) {
        int expertId = r.qInt("expertId", 0);
        String students = r.q("students");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : questions(r.store)) {
            int to = Store.num(q, "expertId", 0);
            if (to == expertId || (to == 0 && students != null && students.equals(Store.str(q, "students")))) {
                rows.add(q);
            }
        }
        return questionViews(r.store, Request.page(AccountRoutes.newestFirst(rows), r.qInt("page", 1), 10));
    }

    /** ?userId: data = [ServerQuestion] the user asked, newest first. */
    Object myQuestions(Request r) {
        Store.User u = AccountRoutes.loggedIn(r, r.qInt("userId", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : questions(r.store)) {
            if (Store.num(q, "userId", 0) == u.id) {
                rows.add(q);
            }
        }
        return questionViews(r.store, AccountRoutes.newestFirst(rows));
    }

    /**
     * Body QuestionRequest {userId, expertId, students, question, type, orderId}. A question is a
     * paid item: it needs a paid, unused 名师答疑 order of the user (or a VIP/expert user),
     * otherwise 403. data = the new question id.
     */
    Object ask(Request r) {
        int userId = r.bInt("userId", 0);
        Store.User u = userId > 0 ? r.userFor(userId) : null;
        String text = r.b("question");
        if (text == null || text.length() < 3) {
            throw ApiException.badRequest("问题太短了");
        }
        String orderId = r.b("orderId");
        boolean orderUsed = orderId != null && r.store.find("used_orders", "orderId", orderId) != null;
        if (u == null || !r.store.hasAccess(u, orderUsed ? null : orderId, QUESTION_SERVICE)) {
            return Reply.error(403, 403, "提问需要先支付");
        }
        int expertId = r.bInt("expertId", 0);
        if (expertId > 0) {
            needExpert(r.store, expertId);
        }
        JsonObject q = new JsonObject();
        questions(r.store);
        q.addProperty("questionId", r.store.nextId("expert_question", 1000));
        q.addProperty("userId", u.id);
        q.addProperty("expertId", expertId);
        q.addProperty("students", r.b("students") != null ? r.b("students") : u.students);
        q.addProperty("question", text);
        q.addProperty("type", r.b("type"));
        q.addProperty("isVip", r.store.isVip(u) ? 1 : 0);
        r.store.insert("expert_questions", q);
        if (orderId != null && !r.store.isVip(u)) {
            JsonObject used = new JsonObject();
            used.addProperty("orderId", orderId);
            r.store.insert("used_orders", used);
        }
        return q.get("questionId").getAsInt();
    }

    /** ?questionId: data = [QuestionAnswer{id, expertId, expertName, expertHeadImage, answer, imgLinks, createTime}], oldest first. */
    Object answers(Request r) {
        int questionId = r.qInt("questionId", 0);
        if (question(r.store, questionId) == null) {
            throw ApiException.notFound("问题不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : answersOf(r.store, questionId)) {
            JsonObject o = Store.pick(a, "id", "expertId", "answer", "imgLinks", "createTime");
            JsonObject e = expert(r.store, Store.num(a, "expertId", 0));
            if (e != null) {
                o.addProperty("expertName", Store.str(e, "name"));
                o.addProperty("expertHeadImage", Store.str(e, "headImageURL"));
            }
            out.add(o);
        }
        return out;
    }

    /** Body ReplyRequest {questionId, expertId, answer, imgLink[]}: the expert answers. */
    Object answer(Request r) {
        int expertId = r.bInt("expertId", 0);
        ownExpert(r, expertId);
        int questionId = r.bInt("questionId", 0);
        JsonObject q = question(r.store, questionId);
        if (q == null) {
            throw ApiException.notFound("问题不存在");
        }
        String text = r.b("answer");
        JsonElement imgs = r.body().get("imgLink");
        if (text == null && (imgs == null || !imgs.isJsonArray() || imgs.getAsJsonArray().size() == 0)) {
            throw ApiException.badRequest("请输入回复内容");
        }
        JsonObject a = new JsonObject();
        a.addProperty("questionId", questionId);
        a.addProperty("expertId", expertId);
        a.addProperty("answer", text == null ? "" : text);
        a.add("imgLinks", imgs != null && imgs.isJsonArray() ? imgs.deepCopy() : new JsonArray());
        r.store.insert("expert_answers", a);
        return null;
    }

    /** ?answerId&expertId: the expert deletes one of their answers. */
    Object deleteAnswer(Request r) {
        int expertId = r.qInt("expertId", 0);
        ownExpert(r, expertId);
        int answerId = r.qInt("answerId", 0);
        boolean gone = r.store.remove("expert_answers", a -> Store.num(a, "id", 0) == answerId && Store.num(a, "expertId", 0) == expertId);
        if (!gone) {
            throw ApiException.notFound("回复不存在");
        }
        return null;
    }

    // ---------------------------------------------------------------- news, likes, comments

    static synchronized List<JsonObject> newsRows(Store store) {
        List<JsonObject> rows = store.table("expert_news");
        if (store.find("expert_seeded", "what", "news") == null) {
            JsonObject mark = new JsonObject();
            mark.addProperty("what", "news");
            store.insert("expert_seeded", mark);
            JsonArray a = area(store).getAsJsonArray("news");
            if (a != null) {
                a.forEach(n -> store.insert("expert_news", n.getAsJsonObject().deepCopy()));
            }
        }
        return rows;
    }

    static JsonObject newsRow(Store store, int newsId) {
        newsRows(store);
        return store.find("expert_news", "id", newsId);
    }

    /** ?userId (the expert)&page&pageSize: data = [ExpertNews{id, expertId, content, imgLink, createTime, dianZan, comment, isLike}]. */
    Object news(Request r) {
        int expertId = r.qInt("userId", 0);
        Store.User viewer = optionalUser(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : newsRows(r.store)) {
            if (Store.num(n, "expertId", 0) == expertId) {
                rows.add(n);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject n : Request.page(AccountRoutes.newestFirst(rows), r.qInt("page", 1), r.qInt("pageSize", 10))) {
            int id = Store.num(n, "id", 0);
            JsonObject o = Store.pick(n, "id", "expertId", "content", "imgLink", "createTime");
            o.addProperty("dianZan", r.store.where("expert_news_likes", l -> Store.num(l, "newsId", 0) == id).size());
            o.addProperty("comment", r.store.where("expert_news_comments", c -> Store.num(c, "newsId", 0) == id).size());
            o.addProperty("isLike", viewer != null && !r.store.where("expert_news_likes",
                    l -> Store.num(l, "newsId", 0) == id && Store.num(l, "userId", 0) == viewer.id).isEmpty());
            out.add(o);
        }
        return out;
    }

    /** Body ExpertNewsRequest {expertId, content, imgLink[]}: the expert publishes a post. */
    Object postNews(Request r) {
        int expertId = r.bInt("expertId", 0);
        ownExpert(r, expertId);
        String content = r.b("content");
        JsonElement imgs = r.body().get("imgLink");
        boolean hasImages = imgs != null && imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0;
        if (content == null && !hasImages) {
            throw ApiException.badRequest("请输入动态内容");
        }
        newsRows(r.store);
        JsonObject n = new JsonObject();
        n.addProperty("expertId", expertId);
        n.addProperty("content", content == null ? "" : content);
        n.add("imgLink", hasImages ? imgs.deepCopy() : new JsonArray());
        return Store.num(r.store.insert("expert_news", n), "id", 0);
    }

    /** ?newsId&userId: the expert deletes their post with its likes and comments. */
    Object deleteNews(Request r) {
        int userId = r.qInt("userId", 0);
        AccountRoutes.loggedIn(r, userId);
        int newsId = r.qInt("newsId", 0);
        JsonObject n = newsRow(r.store, newsId);
        if (n == null) {
            throw ApiException.notFound("动态不存在");
        }
        if (Store.num(n, "expertId", 0) != userId) {
            throw ApiException.forbidden("只能删除自己的动态");
        }
        r.store.remove("expert_news", x -> Store.num(x, "id", 0) == newsId);
        r.store.remove("expert_news_likes", x -> Store.num(x, "newsId", 0) == newsId);
        r.store.remove("expert_news_comments", x -> Store.num(x, "newsId", 0) == newsId);
        return null;
    }

    /** ?newsId&type&number: the signed-in user likes (number 1) or unlikes (-1) a post; liking twice counts once. */
    Object like(Request r) {
        Store.User u = r.user();
        int newsId = r.qInt("newsId", 0);
        if (newsRow(r.store, newsId) == null) {
            throw ApiException.notFound("动态不存在");
        }
        synchronized (ExpertRoutes.class) {
            boolean liked = !r.store.where("expert_news_likes", l -> Store.num(l, "newsId", 0) == newsId && Store.num(l, "userId", 0) == u.id).isEmpty();
            if (r.qInt("number", 1) < 0) {
                r.store.remove("expert_news_likes", l -> Store.num(l, "newsId", 0) == newsId && Store.num(l, "userId", 0) == u.id);
            } else if (!liked) {
                JsonObject l = new JsonObject();
                l.addProperty("newsId", newsId);
                l.addProperty("userId", u.id);
                r.store.insert("expert_news_likes", l);
            }
        }
        return null;
    }

    /** ?userId&newsId&page: data = [ExpertNewsReply], newest first. */
    Object comments(Request r) {
        int newsId = r.qInt("newsId", 0);
        List<JsonObject> rows = AccountRoutes.newestFirst(r.store.where("expert_news_comments", c -> Store.num(c, "newsId", 0) == newsId));
        JsonArray out = new JsonArray();
        for (JsonObject c : Request.page(rows, r.qInt("page", 1), 10)) {
            JsonObject o = Store.pick(c, "id", "newsId", "userId", "expertId", "content", "createTime");
            Store.User w = r.store.user(Store.num(c, "userId", 0));
            if (w != null) {
                o.addProperty("nickName", w.nickName != null ? w.nickName : w.name);
                o.addProperty("headImageURL", w.headImageUrl);
                o.addProperty("isVip", r.store.isVip(w) ? 1 : 0);
                o.addProperty("isZhuanjia", "expert".equals(w.role) ? 1 : 0);
            }
            out.add(o);
        }
        return out;
    }

    /** Body NewsCommentRequest {userId, expertId, newsId, content}: the signed-in user comments a post. */
    Object comment(Request r) {
        Store.User u = AccountRoutes.loggedIn(r, r.bInt("userId", 0));
        int newsId = r.bInt("newsId", 0);
        JsonObject n = newsRow(r.store, newsId);
        if (n == null) {
            throw ApiException.notFound("动态不存在");
        }
        String content = r.b("content");
        if (content == null) {
            throw ApiException.badRequest("请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("newsId", newsId);
        c.addProperty("userId", u.id);
        c.addProperty("expertId", Store.num(n, "expertId", 0));
        c.addProperty("content", content);
        return Store.num(r.store.insert("expert_news_comments", c), "id", 0);
    }

    /** ?newsId&commentId&userId: the comment's author or the post's expert deletes a comment. */
    Object deleteComment(Request r) {
        int userId = r.qInt("userId", 0);
        AccountRoutes.loggedIn(r, userId);
        int commentId = r.qInt("commentId", 0);
        JsonObject c = r.store.find("expert_news_comments", "id", commentId);
        if (c == null) {
            throw ApiException.notFound("评论不存在");
        }
        if (Store.num(c, "userId", 0) != userId && Store.num(c, "expertId", 0) != userId) {
            throw ApiException.forbidden("不能删除别人的评论");
        }
        r.store.remove("expert_news_comments", x -> Store.num(x, "id", 0) == commentId);
        return null;
    }

    // ---------------------------------------------------------------- follows

    /** ?userId&expertId: data = IsAttention{isAttention 0|1}. */
    Object attentionStatus(Request r) {
        int userId = r.qInt("userId", 0);
        int expertId = r.qInt("expertId", 0);
        JsonObject o = new JsonObject();
        if (userId <= 0) {
            o.addProperty("isAttention", 0);
            return o;
        }
        r.userFor(userId);
        o.addProperty("isAttention", r.store.where("expert_attention",
                a -> Store.num(a, "userId", 0) == userId && Store.num(a, "expertId", 0) == expertId).isEmpty() ? 0 : 1);
        return o;
    }

    /** POST / DELETE ?userId&expertId: follows or unfollows an expert ("expert_attention" rows). */
    Object follow(Request r, boolean on) {
        Store.User u = AccountRoutes.loggedIn(r, r.qInt("userId", 0));
        int expertId = r.qInt("expertId", 0);
        needExpert(r.store, expertId);
        synchronized (ExpertRoutes.class) {
            r.store.remove("expert_attention", a -> Store.num(a, "userId", 0) == u.id && Store.num(a, "expertId", 0) == expertId);
            if (on) {
                JsonObject a = new JsonObject();
                a.addProperty("userId", u.id);
                a.addProperty("expertId", expertId);
                r.store.insert("expert_attention", a);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- becoming an expert

    /** ?userId: data = Inviter{expertId, expertName} of the expert who invited the user, or null. */
    Object inviter(Request r) {
        Store.User u = AccountRoutes.loggedIn(r, r.qInt("userId", 0));
        JsonObject e = u.expertId > 0 ? expert(r.store, u.expertId) : null;
        if (e == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("expertId", u.expertId);
        o.addProperty("expertName", Store.str(e, "name"));
        return o;
    }

    /**
     * Body ExpertRegisterRequest {userId, name, cellphone, password, students, invitedId,
     * workCardUrl}: stores an application for review ("expert_applications", status "pending").
     * The user stays a normal user until the application is approved.
     */
    Object registerExpert(Request r) {
        Store.User u = AccountRoutes.loggedIn(r, r.bInt("userId", 0));
        if ("expert".equals(u.role)) {
            throw ApiException.badRequest("您已是认证名师");
        }
        String name = r.b("name");
        String phone = r.b("cellphone");
        if (name == null || phone == null || r.b("workCardUrl") == null) {
            throw ApiException.badRequest("请填写完整的认证信息");
        }
        if (r.store.find("expert_applications", "userId", u.id) != null) {
            throw ApiException.badRequest("已提交申请，请等待审核");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userId", u.id);
        a.addProperty("name", name);
        a.addProperty("cellphone", phone);
        a.addProperty("students", r.b("students") != null ? r.b("students") : u.students);
        a.addProperty("invitedId", r.bInt("invitedId", 0));
        a.addProperty("workCardUrl", r.b("workCardUrl"));
        a.addProperty("status", "pending");
        r.store.insert("expert_applications", a);
        return null;
    }

    // ---------------------------------------------------------------- personality tests

    Object testBank(Request r, String test) {
        JsonElement bank = r.store.doc("tests").get(test);
        return bank == null ? new JsonArray() : bank;
    }

    /**
     * Body {content (JSON text of the scores), result (type code; none for intelligent), userId,
     * orderId}: the result is computed and saved for a signed-in user; the answer is the full
     * HTML report when the user may see it (a paid order for the test, or VIP/expert), else 403
     * with a teaser page.
     */
    Object submitTest(Request r, String test) {
        int userId = r.bInt("userId", 0);
        Store.User u = userId > 0 ? r.userFor(userId) : null;
        String content = r.b("content");
        if (content == null) {
            throw ApiException.badRequest("请完成全部题目");
        }
        Map<String, Integer> scores = scores(content);
        String result = "intelligent".equals(test) ? topIntelligences(scores) : r.b("result");
        if (result == null) {
            throw ApiException.badRequest("缺少测试结果");
        }
        boolean paid = r.store.hasAccess(u, r.b("orderId"), TEST_SERVICE.get(test));
        if (u != null) {
            r.store.remove("test_results", x -> Store.num(x, "userId", 0) == u.id && test.equals(Store.str(x, "test")));
            JsonObject row = new JsonObject();
            row.addProperty("userId", u.id);
            row.addProperty("test", test);
            row.addProperty("content", content);
            row.addProperty("result", result);
            row.addProperty("paid", paid);
            r.store.insert("test_results", row);
        }
        return Reply.html(paid ? 200 : 403, report(test, result, scores, paid));
    }

    /** ?userId: the user's saved result: 200 full report, 403 teaser when not paid for, 404 when none. */
    Object savedTest(Request r, String test) {
        Store.User u = AccountRoutes.loggedIn(r, r.qInt("userId", 0));
        JsonObject row = savedRow(r.store, u.id, test);
        if (row == null) {
            throw ApiException.notFound("暂无测试结果");
        }
        boolean paid = row.get("paid").getAsBoolean() || r.store.isVip(u);
        return Reply.html(paid ? 200 : 403, report(test, Store.str(row, "result"), scores(Store.str(row, "content")), paid));
    }

    /** ?userId: data = HasTestResult{hasHollandTest, hasMbtiTest, hasMultiIntelTest}. */
    Object testFlags(Request r) {
        int userId = r.qInt("userId", 0);
        JsonObject o = new JsonObject();
        Store.User u = userId > 0 ? r.userFor(userId) : null;
        o.addProperty("hasHollandTest", u != null && savedRow(r.store, u.id, "holland") != null ? 1 : 0);
        o.addProperty("hasMbtiTest", u != null && savedRow(r.store, u.id, "mbti") != null ? 1 : 0);
        o.addProperty("hasMultiIntelTest", u != null && savedRow(r.store, u.id, "intelligent") != null ? 1 : 0);
        return o;
    }

    static JsonObject savedRow(Store store, int userId, String test) {
        List<JsonObject> rows = store.where("test_results", x -> Store.num(x, "userId", 0) == userId && test.equals(Store.str(x, "test")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The scores of a content text such as {"R":3,"I":1} (unreadable text gives none). */
    static Map<String, Integer> scores(String content) {
        Map<String, Integer> out = new LinkedHashMap<>();
        try {
            JsonElement e = JsonParser.parseString(content);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                    out.put(x.getKey(), x.getValue().isJsonPrimitive() ? Request.toInt(x.getValue().getAsString(), 0) : 0);
                }
            }
        } catch (RuntimeException ignored) {
            // no scores
        }
        return out;
    }

    /** The intelligences with the highest score (ties all listed), for example "逻辑数学、空间" for LM and S. */
    static String topIntelligences(Map<String, Integer> scores) {
        int best = Integer.MIN_VALUE;
        for (int v : scores.values()) {
            best = Math.max(best, v);
        }
        List<String> top = new ArrayList<>();
        for (Map.Entry<String, Integer> x : scores.entrySet()) {
            if (x.getValue() == best) {
                top.add(INTELLIGENCES.getOrDefault(x.getKey(), x.getKey()));
            }
        }
        return top.isEmpty() ? null : String.join("、", top);
    }

    static final Map<String, String> HOLLAND = Map.of("R", "现实型：喜欢动手操作，适合工程、机械、农林类专业",
            "I", "研究型：喜欢探索和分析，适合理学、医学、计算机类专业",
            "A", "艺术型：富有想象力，适合设计、新闻传播、艺术类专业",
            "S", "社会型：乐于助人，适合教育、心理、护理类专业",
            "E", "企业型：善于组织和说服，适合管理、经济、法学类专业",
            "C", "常规型：细致有条理，适合会计、统计、档案管理类专业");
    /** The multiple-intelligence codes TestDetailsActivity counts (the types in tests.json). */
    static final Map<String, String> INTELLIGENCES = Map.of("L", "语言", "LM", "逻辑数学", "S", "空间", "BK", "身体运动",
            "M", "音乐", "I", "人际", "J", "内省", "N", "自然观察");
    static final Map<String, String> MBTI = Map.of("E", "外向", "I", "内向", "S", "实感", "N", "直觉",
            "T", "思考", "F", "情感", "J", "判断", "P", "知觉");

    static String report(String test, String result, Map<String, Integer> scores, boolean full) {
        String title = "holland".equals(test) ? "霍兰德职业兴趣测试" : "mbti".equals(test) ? "MBTI性格测试" : "多元智能测试";
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h2>").append(title).append("结果</h2>");
        if (!full) {
            String first = result.isEmpty() ? "" : result.substring(0, 1);
            h.append("<p>你的类型：").append(first).append("**</p>")
                    .append("<p>完整报告（类型解读、各维度得分、推荐专业）需解锁后查看。</p></body></html>");
            return h.toString();
        }
        h.append("<p>你的类型：<b>").append(result).append("</b></p><ul>");
        if ("holland".equals(test)) {
            for (char c : result.toCharArray()) {
                String d = HOLLAND.get(String.valueOf(c));
                if (d != null) {
                    h.append("<li>").append(c).append(" ").append(d).append("</li>");
                }
            }
        } else if ("mbti".equals(test)) {
            for (char c : result.toCharArray()) {
                String d = MBTI.get(String.valueOf(c));
                if (d != null) {
                    h.append("<li>").append(c).append("：").append(d).append("</li>");
                }
            }
        } else {
            h.append("<li>优势智能：").append(result).append("</li>");
        }
        h.append("</ul><h3>各维度得分</h3><ul>");
        for (Map.Entry<String, Integer> x : scores.entrySet()) {
            String name = "intelligent".equals(test) ? INTELLIGENCES.getOrDefault(x.getKey(), x.getKey()) : x.getKey();
            h.append("<li>").append(name).append("：").append(x.getValue()).append("</li>");
        }
        return h.append("</ul></body></html>").toString();
    }
}
