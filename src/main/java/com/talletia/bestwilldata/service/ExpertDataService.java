/*
 * Every public method funnels through post, which builds an ordered body, sends it with the
 * inherited httpInfoClient and objectMapper, and checks RESULT. bean maps the whole answer onto a
 * type, list maps its "list" array, and a few methods read one field with path, which gives an
 * empty text, 0 or false when the field is missing. The only shared state is the lazily made
 * singleton, and the helpers are static, so no call depends on another having run first. Methods
 * that take account and pwd pass them through unchanged.
 */
package com.talletia.bestwilldata.service;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.talletia.bestwill.datainterface.BaseInterface;
import com.talletia.bestwill.datainterface.entity.HttpBase;
import com.talletia.bestwilldata.api.CallService;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.entity.expert.CallInfo;
import com.talletia.bestwilldata.entity.expert.CommentInfo;
import com.talletia.bestwilldata.entity.expert.CommunicateTimeInfo;
import com.talletia.bestwilldata.entity.expert.ExpertComment;
import com.talletia.bestwilldata.entity.expert.ExpertData;
import com.talletia.bestwilldata.entity.expert.ExpertInfo2;
import com.talletia.bestwilldata.entity.expert.ExpertSettings;
import com.talletia.bestwilldata.entity.expert.LiveComment;
import com.talletia.bestwilldata.entity.expert.LiveContent;
import com.talletia.bestwilldata.entity.expert.LiveDetail;
import com.talletia.bestwilldata.entity.expert.MsgInfo;
import com.talletia.bestwilldata.entity.expert.OrderItem;
import com.talletia.bestwilldata.entity.expert.PumpQuestion;
import com.talletia.bestwilldata.entity.expert.QuestionDetail;
import com.talletia.bestwilldata.entity.expert.QuestionInfo;
import com.talletia.bestwilldata.entity.expert.ServiceMeal;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.common.ResultChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import network.ServerHost;

/**
 * The expert services of the older server layer (questions and answers, comments, orders and the
 * shopping cart, bindings, live rooms, an expert's settings). Each call is posted as {MSG:-1,
 * ...its arguments} to working/expert/<method name>; writes carry the account name ("name") and
 * its password (md5 hex, "pwd"). The answer is the older layer's body: RESULT 10000 or an
 * HttpException with the code (-1 when the request could not be made or read), the payload at the
 * top level, lists under "list".
 */
public class ExpertDataService extends BaseInterface implements CallService {

    /**
     * Each method name is appended to this base before ServerHost.url is applied; for example,
     * getPrice posts to BASE + "getPrice".
     */
    private static final String BASE = "http://api.service.example/working/expert/";

    /**
     * Created on the first getInstance call and never cleared; the service has no fields of its
     * own, so sharing it carries no per-call state.
     */
    private static ExpertDataService instance;

    /**
     * Private, so getInstance is the only way to obtain the service.
     */
    private ExpertDataService() {
    }

    /**
     * The context is not used; synchronized stops two first callers from each creating an
     * instance.
     */
    public static synchronized ExpertDataService getInstance(Context context) {
        if (instance == null) {
            instance = new ExpertDataService();
        }
        return instance;
    }

    /** Posts the arguments (name, value, name, value...) to method; returns the checked answer. */
    private static JsonNode post(String method, Object... args) throws HttpException {
        // LinkedHashMap keeps MSG first and the arguments in call order; a name passed twice keeps
        // its first position but takes the later value.
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("MSG", -1);
        // Reads pairs only while a value remains, so an odd trailing argument is dropped: with
        // five args, two pairs are sent and the fifth is ignored. A name that is not a String
        // throws ClassCastException, which is not turned into HttpException.
        for (int i = 0; i + 1 < args.length; i += 2) {
            body.put((String) args[i], args[i + 1]);
        }
        try {
            // For example, post("getPrice", "id", 5) sends {"MSG":-1,"id":5} to the getPrice
            // address; the answer is kept as one string so it can be parsed twice below.
            String response = httpInfoClient.post(ServerHost.url(BASE + method), objectMapper.writeValueAsString(body));
            // RESULT is read through HttpBase and handed to ResultChecker before the tree is
            // built, so its verdict comes before any payload is returned to bean or list.
            ResultChecker.check(objectMapper.readValue(response, HttpBase.class).getRESULT());
            return objectMapper.readTree(response);
        } catch (IOException e) {
            e.printStackTrace();
            throw new HttpException(-1);
        }
    }

    /**
     * Maps the whole top-level answer, RESULT included, onto type, because the payload is not
     * nested.
     */
    private static <T> T bean(Class<T> type, String method, Object... args) throws HttpException {
        return objectMapper.convertValue(post(method, args), type);
    }

    private static <T> List<T> list(Class<T> type, String method, Object... args) throws HttpException {
        // path returns a missing node rather than null when there is no "list" field.
        JsonNode list = post(method, args).path("list");
        // A missing, null or non-array "list" yields a new, modifiable empty ArrayList rather than
        // an error, so callers cannot tell an empty result from an absent one.
        if (!list.isArray()) {
            return new ArrayList<T>();
        }
        // Builds a List<type> JavaType so each element is converted to type rather than left as a
        // map.
        return objectMapper.convertValue(list,
                objectMapper.getTypeFactory().constructCollectionType(List.class, type));
    }

    // ------------------------------------------------------------ an expert's comments and settings

    public void explainCommentService(String account, String pwd, int commentId, String explain) throws HttpException {
        // Sends the reply text under "explain"; explainCommentQuestion below differs only in the
        // method it posts to.
        post("explainCommentService", "name", account, "pwd", pwd, "commentId", commentId, "explain", explain);
    }

    public void explainCommentQuestion(String account, String pwd, int commentId, String explain) throws HttpException {
        post("explainCommentQuestion", "name", account, "pwd", pwd, "commentId", commentId, "explain", explain);
    }

    public void setCommunicateTime(String account, String pwd, CommunicateTimeInfo info) throws HttpException {
        // info is nested by the mapper as one JSON object rather than flattened into the body.
        post("setCommunicateTime", "name", account, "pwd", pwd, "info", info);
    }

    public CommunicateTimeInfo getCommunicateTime(int id, String time) throws HttpException {
        // time is sent as the text given; no date formatting happens here.
        return bean(CommunicateTimeInfo.class, "getCommunicateTime", "id", id, "time", time);
    }

    /** The times of day still free for an appointment with the expert. */
    public List<String> getExpertTimeAvailable(int expertId, String time) throws HttpException {
        return list(String.class, "getExpertTimeAvailable", "expertId", expertId, "time", time);
    }

    public void setPrice(String account, String pwd, String addPrice) throws HttpException {
        // addPrice is sent under the key "price", as text.
        post("setPrice", "name", account, "pwd", pwd, "price", addPrice);
    }

    public String getPrice(int id) throws HttpException {
        // asText on a missing field gives an empty string, and a numeric price comes back as its
        // decimal text; for example, 120 becomes "120".
        return post("getPrice", "id", id).path("price").asText();
    }

    public void setAskSwitch(String account, String pwd, int status) throws HttpException {
        // status is sent as given; the client checks no range.
        post("setAskSwitch", "name", account, "pwd", pwd, "status", status);
    }

    public ExpertSettings getExpertSettings(String account, String pwd) throws HttpException {
        // getExpertSettings and getExpertData identify the expert by credentials, while
        // getExpertSimpleData uses only the id.
        return bean(ExpertSettings.class, "getExpertSettings", "name", account, "pwd", pwd);
    }

    public ExpertData getExpertData(String account, String pwd) throws HttpException {
        return bean(ExpertData.class, "getExpertData", "name", account, "pwd", pwd);
    }

    public ExpertData getExpertSimpleData(int expertId) throws HttpException {
        return bean(ExpertData.class, "getExpertSimpleData", "expertId", expertId);
    }

    /** The expert's introduction text. */
    public String getExpertDetail(int expertId) throws HttpException {
        // Returns an empty string when the answer has no "detail" field.
        return post("getExpertDetail", "expertId", expertId).path("detail").asText();
    }

    // ------------------------------------------------------------ live rooms

    public List<LiveDetail> getExpertOnLiveList() throws HttpException {
        // Posts only MSG, because no arguments are given.
        return list(LiveDetail.class, "getExpertOnLiveList");
    }

    public LiveDetail getExpertOnLiveDetail(int liveId) throws HttpException {
        return bean(LiveDetail.class, "getExpertOnLiveDetail", "liveId", liveId);
    }

    public List<LiveContent> getExpertOnLiveContent(int liveId, String time) throws HttpException {
        return list(LiveContent.class, "getExpertOnLiveContent", "liveId", liveId, "time", time);
    }

    public List<LiveComment> getExpertCommentOnLive(int liveId, String time, int pageSize) throws HttpException {
        // time and pageSize page through the comments; an answer without "list" gives an empty
        // list.
        return list(LiveComment.class, "getExpertCommentOnLive", "liveId", liveId, "time", time, "pageSize", pageSize);
    }

    public LiveComment getExpertCommentOnLiveLastest(int commentId, String time) throws HttpException {
        // Returns one comment object from the top level rather than a list.
        return bean(LiveComment.class, "getExpertCommentOnLiveLastest", "commentId", commentId, "time", time);
    }

    public void postOnLiveComment(int liveId, String comment, int uid) throws HttpException {
        // Posts without credentials; uid alone names the commenter.
        post("postOnLiveComment", "liveId", liveId, "comment", comment, "uid", uid);
    }

    // ------------------------------------------------------------ questions and answers

    public List<QuestionInfo> getCommonQuestionList(int pageSize, int pageNum, int uid, String expertId) throws HttpException {
        // expertId is sent as text here, while most other calls send it as an int.
        return list(QuestionInfo.class, "getCommonQuestionList", "pageSize", pageSize, "pageNum", pageNum, "uid", uid,
                "expertId", expertId);
    }

    public List<QuestionInfo> getExpertQuestionList(int questionType, int pageSize, int pageNum) throws HttpException {
        return list(QuestionInfo.class, "getExpertQuestionList", "questionType", questionType, "pageSize", pageSize,
                "pageNum", pageNum);
    }

    public List<QuestionInfo> getMyQuestionList(int uid, int pageSize, int pageNum, String code) throws HttpException {
        // code is sent under the key "device".
        return list(QuestionInfo.class, "getMyQuestionList", "uid", uid, "pageSize", pageSize, "pageNum", pageNum,
                "device", code);
    }

    public QuestionDetail getQuestionDetail(int uid, int questionId, int pageSize, int pageNo, String code) throws HttpException {
        // pageNo is sent as "pageNum" and code as "device", the same keys the list calls use.
        return bean(QuestionDetail.class, "getQuestionDetail", "uid", uid, "questionId", questionId, "pageSize", pageSize,
                "pageNum", pageNo, "device", code);
    }

    public void postAnswer(String account, String pwd, int questionId, String answer) throws HttpException {
        // The answer text goes under "content"; pumpAnswer uses the same key for a follow-up
        // question.
        post("postAnswer", "name", account, "pwd", pwd, "questionId", questionId, "content", answer);
    }

    public PumpQuestion getMorePumpQuestion(int questionId, int pageSize, int pageNum) throws HttpException {
        // Paged like the lists, but mapped as one PumpQuestion object from the top level.
        return bean(PumpQuestion.class, "getMorePumpQuestion", "questionId", questionId, "pageSize", pageSize,
                "pageNum", pageNum);
    }

    /** A follow-up question to an answered question. */
    public void pumpAnswer(String account, String pwd, int questionId, String question) throws HttpException {
        post("pumpAnswer", "name", account, "pwd", pwd, "questionId", questionId, "content", question);
    }

    public void postCommentQuestion(String account, String pwd, int questionId, String comment, int level, String code)
            throws HttpException {
        // level is sent as given; the client sets no range on it.
        post("postCommentQuestion", "name", account, "pwd", pwd, "questionId", questionId, "content", comment,
                "level", level, "device", code);
    }

    /** A question to all experts (serverid, categoryId); returns its id. */
    public int postCommonQuestion(int serverId, int categoryId, String content, String account, String pwd, String code,
            String anonymousNick) throws HttpException {
        // anonymousNick is sent as "nickName". asInt gives 0 when "id" is missing and parses
        // numeric text such as "42" to 42.
        return post("postCommonQuestion", "serverId", serverId, "categoryId", categoryId, "content", content,
                "name", account, "pwd", pwd, "device", code, "nickName", anonymousNick).path("id").asInt();
    }

    /** A question to one expert; returns its id. */
    public int postExpertQuestion(int expertId, String content, String account, String pwd, String code) throws HttpException {
        // Reads the id the same way as postCommonQuestion, so a missing id returns 0.
        return post("postExpertQuestion", "expertId", expertId, "content", content, "name", account, "pwd", pwd,
                "device", code).path("id").asInt();
    }

    /** User uid follows the expert. */
    public void preferExpert(int uid, int expertId) throws HttpException {
        // Sends no credentials, unlike delPreferedExpert, which needs the account and password.
        post("preferExpert", "uid", uid, "expertId", expertId);
    }

    public void delPreferedExpert(String account, String pwd, int expertId) throws HttpException {
        post("delPreferedExpert", "name", account, "pwd", pwd, "expertId", expertId);
    }

    public boolean isQuestionPrefered(int questionId, int uid) throws HttpException {
        // asBoolean gives false when "prefered" is missing, so an absent field reads as not
        // followed.
        return post("isQuestionPrefered", "questionId", questionId, "uid", uid).path("prefered").asBoolean();
    }

    public boolean isPreferedExpert(int uid, int expertId) throws HttpException {
        // Uses the same false-when-missing reading as isQuestionPrefered.
        return post("isPreferedExpert", "uid", uid, "expertId", expertId).path("prefered").asBoolean();
    }

    // ------------------------------------------------------------ comments

    public CommentInfo getOrderComment(String orderId) throws HttpException {
        // orderId is a string id here, unlike the int ids of most other calls.
        return bean(CommentInfo.class, "getOrderComment", "orderId", orderId);
    }

    public CommentInfo getCommentById(int commentId, int uid) throws HttpException {
        return bean(CommentInfo.class, "getCommentById", "commentId", commentId, "uid", uid);
    }

    public ExpertComment getExpertComment(int expertId, int pageSize, int pageNum) throws HttpException {
        // A paged set of comments, mapped as one ExpertComment object rather than a list.
        return bean(ExpertComment.class, "getExpertComment", "expertId", expertId, "pageSize", pageSize, "pageNum", pageNum);
    }

    public void postCommentOrder(String account, String pwd, String orderId, String comment, int star) throws HttpException {
        // star is sent as given, and the comment text goes under "content".
        post("postCommentOrder", "name", account, "pwd", pwd, "orderId", orderId, "content", comment, "star", star);
    }

    public List<MsgInfo> getMsgList(int uid) throws HttpException {
        return list(MsgInfo.class, "getMsgList", "uid", uid);
    }

    // ------------------------------------------------------------ calls

    @Override
    public CallInfo getCallInfo(String account, String pwd) throws HttpException {
        // Implements CallService; the answer object is mapped whole from the top level.
        return bean(CallInfo.class, "getCallInfo", "name", account, "pwd", pwd);
    }

    @Override
    public boolean callOther(String otherAccount, String callAccount, String callPwd, String mainAccount, String pwd)
            throws HttpException {
        // Carries two credential pairs: callAccount and callPwd, and the main account under name
        // and pwd. A missing "result" reads as false.
        return post("callOther", "other", otherAccount, "callAccount", callAccount, "callPwd", callPwd,
                "name", mainAccount, "pwd", pwd).path("result").asBoolean();
    }

    // ------------------------------------------------------------ bindings between students and experts

    public void allowBind(String account, String pwd, int uid, int id) throws HttpException {
        post("allowBind", "name", account, "pwd", pwd, "uid", uid, "id", id);
    }

    /** The students bound with the account expertId. */
    public List<UserInfoEntity> getBindStudentList(int expertId, int index) throws HttpException {
        // expertId is sent under the key "uid", and index pages the result.
        return list(UserInfoEntity.class, "getBindStudentList", "uid", expertId, "index", index);
    }

    public List<UserInfoEntity> getBindRequestStuList(int accountId, int index) throws HttpException {
        return list(UserInfoEntity.class, "getBindRequestStuList", "uid", accountId, "index", index);
    }

    public List<ExpertInfo2> getBindRequestExpertList(int accountId, int index) throws HttpException {
        return list(ExpertInfo2.class, "getBindRequestExpertList", "uid", accountId, "index", index);
    }

    public List<ExpertInfo2> getBindExpertList(int uid, int index) throws HttpException {
        return list(ExpertInfo2.class, "getBindExpertList", "uid", uid, "index", index);
    }

    /** User uid asks to be bound with the account relation, with the details it gives of itself. */
    public void bindOther(int uid, int relation, String name, String englishName, String school, String englishSchool,
            String major, String englishMajor, String email, String qq, String weixin) throws HttpException {
        // The person's name goes under "realName", not "name", which other calls use for the
        // account name; no credentials are sent, only uid.
        post("bindOther", "uid", uid, "relation", relation, "realName", name, "englishName", englishName,
                "school", school, "englishSchool", englishSchool, "major", major, "englishMajor", englishMajor,
                "email", email, "qq", qq, "weixin", weixin);
    }

    public void unbindOther(int uid, int comId) throws HttpException {
        // comId is sent under the key "id".
        post("unbindOther", "uid", uid, "id", comId);
    }

    // ------------------------------------------------------------ experts

    public List<ExpertInfo2> getCareExpertList(int accountId) throws HttpException {
        return list(ExpertInfo2.class, "getCareExpertList", "uid", accountId);
    }

    public ExpertInfo2 getExpertInfo(int index, int expertId) throws HttpException {
        // index is sent alongside expertId, and the answer is mapped as one ExpertInfo2.
        return bean(ExpertInfo2.class, "getExpertInfo", "index", index, "expertId", expertId);
    }

    public ServiceMeal getExpertServiceMeal(int expertId) throws HttpException {
        return bean(ServiceMeal.class, "getExpertServiceMeal", "expertId", expertId);
    }

    public List<ExpertInfo2> getRecommendExpertList() throws HttpException {
        // Posts only MSG; an answer without "list" gives an empty list.
        return list(ExpertInfo2.class, "getRecommendExpertList");
    }

    // ------------------------------------------------------------ orders and the shopping cart

    public void addToShoppingCar(String account, String pwd, int expertId, String expertKey, int buyType, String img,
            String sku, String remark, boolean isSingleGame, String orderType, List<String> tags) throws HttpException {
        // tags is sent as a JSON array and isSingleGame as a JSON boolean, while orderType stays
        // text.
        post("addToShoppingCar", "name", account, "pwd", pwd, "expertId", expertId, "expertKey", expertKey,
                "buyType", buyType, "img", img, "sku", sku, "remark", remark, "isSingleGame", isSingleGame,
                "orderType", orderType, "tags", tags);
    }

    public List<OrderItem> getShoppingCar(int uid, int type) throws HttpException {
        // uid and type are sent as given, with no credentials.
        return list(OrderItem.class, "getShoppingCar", "uid", uid, "type", type);
    }

    public void delShoppingCar(String account, String pwd, int id) throws HttpException {
        post("delShoppingCar", "name", account, "pwd", pwd, "id", id);
    }

    /** Orders the item; returns the new order's id. */
    public String addToOrder(String account, String pwd, OrderItem orderItem) throws HttpException {
        // orderItem is nested as one JSON object; a missing "orderId" returns an empty string.
        return post("addToOrder", "name", account, "pwd", pwd, "item", orderItem).path("orderId").asText();
    }

    /** Orders the cart items with these ids; returns the new orders' ids. */
    public String addToOrderByShoppingCar(String account, String pwd, List<Integer> idList) throws HttpException {
        // The ids go as a JSON array under "ids", but the answer is read as a single "orderId"
        // text, which is empty when missing.
        return post("addToOrderByShoppingCar", "name", account, "pwd", pwd, "ids", idList).path("orderId").asText();
    }

    /** The pay id that pays these orders together. */
    public String getPayId(String account, String pwd, List<String> expertOrderIds) throws HttpException {
        // expertOrderIds goes as a JSON array under "orderIds"; a missing "payId" gives an empty
        // string.
        return post("getPayId", "name", account, "pwd", pwd, "orderIds", expertOrderIds).path("payId").asText();
    }

    /** Tells the server that these orders were paid; it checks that itself. */
    public void paySuccess(String account, String pwd, String orderIds, String expertPrice, String sBeans, String mBeans)
            throws HttpException {
        // Unlike getPayId, orderIds here is one string, and the price and both bean amounts are
        // sent as text.
        post("paySuccess", "name", account, "pwd", pwd, "orderIds", orderIds, "price", expertPrice,
                "sBeans", sBeans, "mBeans", mBeans);
    }

    public List<OrderItem> getMyOrder(int uid, int type, int status) throws HttpException {
        // getMyOrder and getMyOrderExpert send the same uid, type and status keys and differ only
        // in the method they post to.
        return list(OrderItem.class, "getMyOrder", "uid", uid, "type", type, "status", status);
    }

    public List<OrderItem> getMyOrderExpert(int uid, int type, int status) throws HttpException {
        return list(OrderItem.class, "getMyOrderExpert", "uid", uid, "type", type, "status", status);
    }

    public void cancelOrderById(String account, String pwd, String expertOrderId) throws HttpException {
        // expertOrderId goes under "orderId", as in the other single-order calls below.
        post("cancelOrderById", "name", account, "pwd", pwd, "orderId", expertOrderId);
    }

    public void delOrderById(String account, String pwd, String expertOrderId, int type) throws HttpException {
        // type is the only field that sets this body apart from cancelOrderById's.
        post("delOrderById", "name", account, "pwd", pwd, "orderId", expertOrderId, "type", type);
    }

    public void sureOrderUser(String account, String pwd, String orderIds) throws HttpException {
        // orderIds is one string sent under the singular key "orderId"; sureOrderExpert sends the
        // same body to its own method.
        post("sureOrderUser", "name", account, "pwd", pwd, "orderId", orderIds);
    }

    public void sureOrderExpert(String account, String pwd, String orderIds) throws HttpException {
        post("sureOrderExpert", "name", account, "pwd", pwd, "orderId", orderIds);
    }

    public void complainOrder(String account, String pwd, String expertOrderId) throws HttpException {
        post("complainOrder", "name", account, "pwd", pwd, "orderId", expertOrderId);
    }

    public void notComplainOrder(String account, String pwd, String expertOrderId) throws HttpException {
        post("notComplainOrder", "name", account, "pwd", pwd, "orderId", expertOrderId);
    }

    public void returnGoods(String account, String pwd, String orderId, String content) throws HttpException {
        // The reason text goes under "content".
        post("returnGoods", "name", account, "pwd", pwd, "orderId", orderId, "content", content);
    }

    public void expertDealReturnGoods(String account, String pwd, String orderId, String content, int isAgree)
            throws HttpException {
        // isAgree is an int sent as given, not a boolean.
        post("expertDealReturnGoods", "name", account, "pwd", pwd, "orderId", orderId, "content", content,
                "isAgree", isAgree);
    }

    public void recordService(String account, String pwd, String expertOrderId, int expertId) throws HttpException {
        post("recordService", "name", account, "pwd", pwd, "orderId", expertOrderId, "expertId", expertId);
    }

    public void modifyOrderTime(String account, String pwd, String expertOrderId, String reason, List<String> timeStamp)
            throws HttpException {
        // timeStamp goes as a JSON array under "times", and reason goes as text.
        post("modifyOrderTime", "name", account, "pwd", pwd, "orderId", expertOrderId, "reason", reason,
                "times", timeStamp);
    }
}
