/*
 * Client-side gateway for the expert-consulting features: expert profiles and cases, questions and
 * answers, live rooms, comments, student and expert binding, chat, shopping cart, orders and
 * payment. Requests go one of two ways. In the first, a method builds a request object or map,
 * serializes it to JSON with the inherited objectMapper, posts it through httpInfoClient to a
 * ServerHost.url endpoint, deserializes the reply and passes its RESULT to ResultChecker.check. In
 * the second, the method delegates to the ExpertDataService instance obtained with the application
 * object. Many methods read the current user's account, password, account ID or user info from
 * PersonDataInterface, so that data must be present first.
 */
package com.talletia.bestwill.datainterface;

import network.ServerHost;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.req.AgreeExpertNewInput;
import com.talletia.bestwill.datainterface.req.BankInfoInput;
import com.talletia.bestwill.datainterface.req.CaseInfoInput;
import com.talletia.bestwill.datainterface.req.ChatMsgInput;
import com.talletia.bestwill.datainterface.req.CommitOrderInput;
import com.talletia.bestwill.datainterface.req.ExpertInfoInput;
import com.talletia.bestwill.datainterface.req.ExpertNewsInput;
import com.talletia.bestwill.datainterface.req.ExpertRegistInput;
import com.talletia.bestwill.datainterface.req.PostNewsInput;
import com.talletia.bestwill.datainterface.req.SendChatMsgInput;
import com.talletia.bestwill.datainterface.req.ServingInfoInput;
import com.talletia.bestwill.datainterface.req.SetServingAreaInput;
import com.talletia.bestwill.datainterface.req.SettingBase;
import com.talletia.bestwill.datainterface.req.UidInput;
import com.talletia.bestwill.datainterface.req.UpdateCaseInfoInput;
import com.talletia.bestwill.datainterface.res.Base;
import com.talletia.bestwill.datainterface.res.CaseIdInfo;
import com.talletia.bestwill.datainterface.res.CaseInfo;
import com.talletia.bestwill.datainterface.res.ChatMsgListResp;
import com.talletia.bestwill.datainterface.res.ChatMsgResp;
import com.talletia.bestwill.datainterface.res.ContentResp;
import com.talletia.bestwill.datainterface.res.ExpertInfo;
import com.talletia.bestwill.datainterface.res.ExpertNews;
import com.talletia.bestwill.datainterface.res.ExpertPersonInfo;
import com.talletia.bestwill.datainterface.res.ExpertRedPackge;
import com.talletia.bestwill.datainterface.res.ExpertServingInfo;
import com.talletia.bestwill.datainterface.res.ListWrapper;
import com.talletia.bestwill.datainterface.res.OrderInfo;
import com.talletia.bestwill.datainterface.res.PayId;
import com.talletia.bestwill.datainterface.res.ServingAreaResp;
import com.talletia.bestwill.datainterface.res.StudentOrderInfo;
import com.talletia.bestwilldata.util.ClientUtils;
import com.talletia.bestwilldata.client.WeixinPayClient;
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
import com.talletia.bestwilldata.service.ExpertDataService;
import com.talletia.bestwilldata.api.CallService;
import util.Md5Utils;
import com.talletia.bestwilldata.response.WeixinPayResponse;
import com.talletia.bestwilldata.response.WeixinRequest;
import com.talletia.common.ResultChecker;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 专家网络操作接口
 */
public class NetInterface_Expert extends BaseInterface {

	/**
	 * Status filter for order lists, pairing a number with a Chinese display label. getMyOrder and
	 * getMyOrderExpert send ordinal(), not getValue(). Because the constants are declared with
	 * values 0 to 9 in order, the two agree: needService has ordinal 2 and value 2. Inserting or
	 * reordering constants would change the number sent while getValue stayed the same.
	 */
	public enum OrderStaus {
		all(0, "全部"), needPay(1, "待付款"), needService(2, "待服务"), returning(
				3, "退款"), needsure(4, "待确认"), alreadyComment(5, "待评价"), over(
				6, "已完成"), close(7, "已关闭"), rejuct(8, "拒绝退款"), returned(9,
				"退款成功");

		private final int value;
		private final String stausString;

		private OrderStaus(int value, String stausString) {
			this.value = value;
			this.stausString = stausString;
		}

		/**
		 * Returns the display label given at construction; for example, needPay returns "待付款".
		 */
		public String getStausString() {
			return stausString;
		}

		public int getValue() {
			return value;
		}
	};

	// //////////////////////////////////////////////////////////////////////////////////////////
	// 专家的相关接口
	/**
	 * 1. 专家自己修改相关信息
	 */
	public static void setServingInfo(ServingInfoInput info) throws Exception {
		// Serializes the whole ServingInfoInput as it stands, so any message code or credentials
		// the server needs must already be set on it. The reply is read only as Base to check
		// RESULT. Nothing is returned, so success shows only as the absence of an exception.
		String jsonString = objectMapper.writeValueAsString(info);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ResultChecker.check(objectMapper.readValue(response, Base.class).getRESULT());
	}
	
	/**
	 * 1.5专家的案例信息修改
	 * @param caseInfo
	 * @throws Exception
	 */
	public static void updateCaseInfo(UpdateCaseInfoInput caseInfo) throws Exception {
		// Same flow and URL as setServingInfo. The two requests differ only in the fields the
		// UpdateCaseInfoInput serializes, since the endpoint is shared.
		String jsonString = objectMapper.writeValueAsString(caseInfo);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ResultChecker.check(objectMapper.readValue(response, Base.class).getRESULT());
	}

	/**
	 * 2. 获取专家信息
	 */
	public static ExpertServingInfo getExpertServingInfo(int uid)
			throws Exception {
		// Nearly every direct request in this class posts to the same URL. The fixed number built
		// into the body, here through UidInput and elsewhere under the MSG key, is the part that
		// changes from method to method.
		UidInput input = new UidInput(59082, uid);

		String jsonString = objectMapper.writeValueAsString(input);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		// The reply is parsed straight into ExpertServingInfo, which carries RESULT next to the
		// data. RESULT is checked before the object is returned.
		ExpertServingInfo info = objectMapper.readValue(response,
				ExpertServingInfo.class);
		ResultChecker.check(info.getRESULT());
		return info;
	}
	
	/**
	 *  获取专家案例信息
	 */
	public static CaseInfo getCaseInfo(int uid)
			throws Exception {
		// Same pattern as getExpertServingInfo, with a different fixed code and the CaseInfo reply
		// type. setUid writes the same uid that the constructor received.
		UidInput input = new UidInput(59078, uid);
		input.setUid(uid);

		String jsonString = objectMapper.writeValueAsString(input);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		CaseInfo info = objectMapper.readValue(response,
				CaseInfo.class);
		ResultChecker.check(info.getRESULT());
		return info;
	}

	/**
	 * 3. 专家回复评价或问答
	 */
	// 回复评论的服务
	public static void explainCommentService(int comentId, String explain)
			throws HttpException {
		// Credentials are read from PersonDataInterface on every call rather than kept here, so a
		// change of logged-in user applies from the next call on.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(BestWillApplication.getInstance()).explainCommentService(
				account, pwd, comentId, explain);
	}

	// 回复评论的问答
	public static void explainCommentQuestion(int commentId, String explain)
			throws HttpException {
		// Identical to explainCommentService except for the service method, which handles replies
		// to question comments rather than service comments.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(BestWillApplication.getInstance()).explainCommentQuestion(
				account, pwd, commentId, explain);
	}

	/**
	 * 4. 预约时间管理
	 */
	public static void setConmunicateTime(CommunicateTimeInfo info)
			throws HttpException {
		// The whole CommunicateTimeInfo is handed to the service together with the stored account
		// and password.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(BestWillApplication.getInstance())
				.setCommunicateTime(account, pwd, info);
	}

	/**
	 * The read side of the schedule identifies the user by the numeric account ID, not by account
	 * and password. The time string is passed through unchanged.
	 */
	public static CommunicateTimeInfo getConmunicateTime(String time)
			throws HttpException {
		int id = PersonDataInterface.getAccountID();
		return ExpertDataService.getInstance(BestWillApplication.getInstance())
				.getCommunicateTime(id, time);
	}

	/**
	 * Reads no PersonDataInterface data, so the caller chooses whose available slots are fetched
	 * through expertId.
	 */
	public static List<String> getExpertTimeAvailable(int expertId, String time)
			throws HttpException {
		return ExpertDataService.getInstance(BestWillApplication.getInstance())
				.getExpertTimeAvailable(expertId, time);
	}

	/**
	 * 5. 设置规格
	 */
	public static void setPrice(String addPrice) throws HttpException {
		// addPrice stays a string and is forwarded as is. Any number formatting is up to the
		// caller.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(BestWillApplication.getInstance()).setPrice(
				account, pwd, addPrice);
	}

	/**
	 * Looks up the price for the current account ID and returns the service's string unchanged.
	 */
	public static String getPrice() throws HttpException {
		int id = PersonDataInterface.getAccountID();
		return ExpertDataService.getInstance(BestWillApplication.getInstance()).getPrice(id);
	}

	/**
	 * 6. 获取专家直播信息
	 */
	public static List<LiveDetail> getExpertOnLiveList() throws HttpException {
		// Takes no arguments and no user data, so the same list request is made for any user.
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getExpertOnLiveList();
	}

	public static LiveDetail getExpertOnLiveDetail(int liveId)
			throws HttpException {
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getExpertOnLiveDetail(liveId);
	}

	/**
	 * The method name is spelled Cotent but it calls the service's getExpertOnLiveContent. liveId
	 * and time pass through in that order.
	 */
	public static List<LiveContent> getExpertOnLiveCotent(int liveId,
			String time) throws HttpException {
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getExpertOnLiveContent(liveId, time);
	}

	/**
	 * Paged read of live-room comments. liveId, time and PageSize are forwarded in the same order.
	 */
	public static List<LiveComment> getExpertCommentOnLive(int liveId,
			String time, int PageSize) throws HttpException {
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getExpertCommentOnLive(
				liveId, time, PageSize);
	}

	/**
	 * Fetches the latest live comment relative to comentId and time. No user data is involved.
	 */
	public static LiveComment getExpertCommentOnLiveLastest(int comentId,
			String time) throws HttpException {
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getExpertCommentOnLiveLastest(comentId, time);
	}
	
	/**
	 * Uses getUserInfo().getId() rather than getAccountID(), so a stored user-info object must
	 * exist or this call fails before any request. The service receives the arguments in the order
	 * pageSize, pagenum, id, expertID.
	 */
	public static List<QuestionInfo> getCommonQuestionList(int pageSize, int pagenum, String expertID) throws HttpException{
		int id = PersonDataInterface.getUserInfo().getId();
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getCommonQuestionList(
				pageSize, pagenum, id, expertID);		
	}

	/**
	 * 7. 在直播间评论
	 */
	public static void postOnLiveComment(int liveId, String comment)
			throws HttpException {
		// The current account ID goes last in the service call, after liveId and the comment text.
		int id = PersonDataInterface.getAccountID();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).postOnLiveComment(liveId, comment, id);
	}

	/**
	 * 8. 专家数据
	 */
	public static ExpertData getExpertData() throws HttpException {
		// Authenticated read of the current expert's own data using the stored account and
		// password.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getExpertData(account, pwd);
	}

	/**
	 * Reads data for any expert by id and needs no login data, unlike getExpertData.
	 */
	public static ExpertData getExpertSimpleData(int expertId) throws HttpException {
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getExpertSimpleData(expertId);
	}

	/**
	 * 10. 获取提问
	 */
	public static List<QuestionInfo> getExpertQuestionList(int questiontype,
			int pageSize, int pagenum) throws HttpException {
		// Paged question list filtered by questiontype. No user identity is sent.
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getExpertQuestionList(questiontype, pageSize, pagenum);
	}

	public static String getExpertDetail(int expertId) throws HttpException {
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getExpertDetail(expertId);
	}

	public static QuestionDetail getQuestionDetail(int questionId,
			int PageSize, int pageNo) throws HttpException {
		// Combines the current account ID with the client code from ClientUtils.getClientCode. The
		// service takes them in the order id, questionId, PageSize, pageNo, code.
		int id = PersonDataInterface.getAccountID();
		String code = ClientUtils
				.getClientCode(BestWillApplication.getInstance());
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getQuestionDetail(id,
				questionId, PageSize, pageNo, code);
	}

	/**
	 * 11.提问回答
	 */
	public static void postAnswer(int questionId, String answerInfo)
			throws HttpException {
		// Posts the answer text for questionId using the stored credentials.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).postAnswer(account, pwd,
				questionId, answerInfo);
	}

	/**
	 * 12.催问
	 */
	public static PumpQuestion getMorePumpQuetion(int questionId, int pageSize,
			int pageNum) throws HttpException {
		// Paged read of follow-up prompts for a question. No credentials are used.
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getMorePumpQuestion(questionId, pageSize, pageNum);
	}

	/**
	 * 13.催答
	 */
	public static void pumpAnswer(int questionId, String question)
			throws HttpException {
		// Sends a follow-up prompt for questionId from the logged-in user.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).pumpAnswer(account, pwd,
				questionId, question);
	}

	/**
	 * 14.评论提问
	 * 
	 */
	public static void postCommentQuestion(int questionId, String commentInfo,
			int comentLevel) throws HttpException {
		// Adds the client code to the credentials. comentLevel is passed through unchecked, so its
		// range is whatever the service accepts.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		String code = ClientUtils
				.getClientCode(BestWillApplication.getInstance());
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).postCommentQuestion(account, pwd,
				questionId, commentInfo, comentLevel, code);
	}

	/**
	 * Payment amounts arrive as strings and are forwarded unchanged. orderIds is a single string,
	 * so joining several ids is the caller's job.
	 */
	public static void paySuc(String orderIds, String expertPrice,
			String sBeans, String mBeans) throws HttpException {
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).paySuccess(account, pwd,
				orderIds, expertPrice, sBeans, mBeans);
	}

	/**
	 * 15.提问收藏
	 */
	public static void preferedExpert(int questionId, int uid)
			throws HttpException {
		// Uses the uid given by the caller instead of the stored credentials, unlike
		// delPreferedExpert, which authenticates with account and password.
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).preferExpert(questionId, uid);
	}

	/**
	 * 16.提问取消收藏
	 */
	public static void delPreferedExpert(int orderId) throws HttpException {
		// The delete takes an order id rather than the question id used by preferedExpert.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance())
				.delPreferedExpert(account, pwd, orderId);
	}

	/**
	 * 17.获取提问是否已收藏
	 */
	public static boolean getQuestionIsPrefered(int questionId)
			throws HttpException {
		// Checks the favourite status of questionId for the current account ID and returns the
		// service's boolean.
		int id = PersonDataInterface.getAccountID();
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).isQuestionPrefered(questionId,
				id);
	}

	/**
	 * 18.获取当前订单评价
	 */
	public static CommentInfo getOrderComment(String orderId)
			throws HttpException {
		// Looks up the comment by string order id. No user identity is sent.
		return ExpertDataService
				.getInstance(BestWillApplication.getInstance())
				.getOrderComment(orderId);
	}

	/**
	 * 19.获取评论
	 */
	public static CommentInfo getCommentById(int commentId) throws HttpException {
		// Passes the current account ID with the comment id, so the result is fetched in the
		// context of that user.
		int uid = PersonDataInterface.getAccountID();
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getCommentById(
				commentId, uid);
	}

	public static ExpertComment getExpertComment(int expertId, int pageSize,
			int pageNum) throws HttpException {
		// Paged list of comments on one expert. The arguments are forwarded in the same order.
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getExpertComment(
				expertId, pageSize, pageNum);
	}

	/**
	 * 获取消息列表
	 */
	public static List<MsgInfo> getMsgList() throws HttpException {
		// Message list for the current account ID.
		int id = PersonDataInterface.getAccountID();
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getMsgList(id);
	}

	/**
	 * 获取专家情况
	 */
	public static ExpertSettings getExpertSettings() throws HttpException {
		// Reads the expert's settings with the stored account and password.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getExpertSettings(
				account, pwd);
	}

	/**
	 * 通话情况
	 */
	public static CallInfo getCallInfo() throws HttpException {
		// Returns the call account details linked to the logged-in user.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getCallInfo(account, pwd);
	}

	/**
	 * Makes two service calls in sequence. The first fetches CallInfo with the stored credentials.
	 * Its account and password then become the second and third arguments of callOther, and the
	 * caller's mainAccount and pwd go last. If the first call returns null, the second call is
	 * never reached.
	 */
	public static boolean callOther(String otherAccount, String mainAccount,
			String pwd) throws HttpException {
		String account = PersonDataInterface.getAccount();
		String mpwd = PersonDataInterface.getPwd();

		CallService service = ExpertDataService
				.getInstance(BestWillApplication.getInstance());
		CallInfo callInfo = service.getCallInfo(account, mpwd);

		return service.callOther(otherAccount, callInfo.getAccount(),
				callInfo.getPwd(), mainAccount, pwd);
	}

	/**
	 * Approves a binding between uid and id using the stored credentials.
	 */
	public static void allowBind(int uid, int id) throws HttpException {
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).allowBind(
				account, pwd, uid, id);
	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	// 获取聊天信息接口

	public static List<ChatMsgListResp> getChatMsgList(int pageNum, int flag,
			String time) throws Exception {
		// All values go in as strings. Hashtable rejects null values, so a null time throws
		// NullPointerException before any request is made. The pageNum argument fills the expertid
		// field; flag and time use their own keys.
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		hashtable.put("MSG", "59089");
		hashtable.put("expertid", String.valueOf(pageNum));
		hashtable.put("flag", String.valueOf(flag));
		hashtable.put("time", time);
		String jsonString = objectMapper.writeValueAsString(hashtable);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		// The anonymous TypeReference subclass keeps the full generic type at runtime. With a
		// plain class, Jackson would turn the list elements into maps instead of ChatMsgListResp
		// objects.
		ListWrapper<List<ChatMsgListResp>> ret = objectMapper.readValue(response,
				new TypeReference<ListWrapper<List<ChatMsgListResp>>>() {
				});
		ResultChecker.check(ret.getRESULT());
		return ret.getList();
	}

	/**
	 * The caller builds the whole ChatMsgInput, including whatever code and paging it needs. The
	 * reply is unwrapped from ListWrapper after RESULT is checked.
	 */
	public static List<ChatMsgResp> getChatMsg(ChatMsgInput input)
			throws Exception {
		String jsonString = objectMapper.writeValueAsString(input);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ListWrapper<List<ChatMsgResp>> ret = objectMapper.readValue(response,
				new TypeReference<ListWrapper<List<ChatMsgResp>>>() {
				});
		ResultChecker.check(ret.getRESULT());
		return ret.getList();
	}

	/**
	 * Sends one chat message. Nothing is returned beyond the result check.
	 */
	public static void sendChatMsg(SendChatMsgInput info) throws Exception {
		String jsonString = objectMapper.writeValueAsString(info);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ResultChecker.check(objectMapper.readValue(response, Base.class).getRESULT());
	}

	// 获取账户名下的绑定学生
	public static List<UserInfoEntity> getBindStudentList(int flag, int index)
			throws HttpException {
		// flag and index are forwarded unchanged. No stored user data is added here.
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getBindStudentList(flag,
				index);
	}

	// 获取账户收到的学生绑定请求
	public static List<UserInfoEntity> getBindRequestStuList(int index)
			throws HttpException {
		// 一律使用服务器端id
		int accountId = PersonDataInterface.getAccountID();

		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getBindRequestStuList(accountId,
				index);
	}

	// 获取账户收到的专家绑定请求
	public static List<ExpertInfo2> getBindRequestExpertList(int index)
			throws HttpException {
		// 一律使用服务器端id
		int accountId = PersonDataInterface.getAccountID();

		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getBindRequestExpertList(accountId,
				index);
	}

	// 获取账户发出的绑定专家
	public static List<ExpertInfo2> getBindExpertList(int index)
			throws HttpException {
		// 一律使用服务器端id
		int uid = PersonDataInterface.getUserInfo().getId();

		// Unlike the two methods above it, this one reads the id from getUserInfo(), which must be
		// non-null.
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getBindExpertList(uid,
				index);
	}

	// 绑定其他人信息
	public static void bindOther(int uid, int relation, String name,
			String englishName, String school, String englishSchool, String major,
			String englishMajor, String email, String qq,
			String weixin) throws HttpException {
		// Forwards all eleven binding fields in the same order. Keep the argument order in step
		// with the service signature, because most of the fields are strings and a swap would
		// still compile.
		ExpertDataService.getInstance(BestWillApplication.getInstance()).bindOther(
				uid, relation, name, englishName, school,
				englishSchool, major, englishMajor, email, qq, weixin);
	}

	// 解除账户名下的绑定专家
	public static void unbindOther(int uid, int comID) throws HttpException {
		// Removes the binding between uid and comID. No credentials are read here.
		ExpertDataService.getInstance(BestWillApplication.getInstance()).unbindOther(
				uid, comID);
	}

	// 取得关注的专家
	public static List<ExpertInfo2> getCareExpertList() throws HttpException {
		// Followed experts of the current account ID, returned as ExpertInfo2.
		int accountId = PersonDataInterface.getAccountID();

		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getCareExpertList(accountId);
	}

	// 取得专家信息
	public static ExpertInfo2 getExpertinfo(int index, int expertID)
			throws HttpException {

		// Differs from getExpertInfo below only by letter case. This one goes through the service
		// and returns ExpertInfo2, while getExpertInfo posts directly and returns ExpertInfo.
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getExpertInfo(index,
				expertID);
	}

	// 获取红包列表
	public static ExpertRedPackge getRedPackgeList(int index) throws Exception {
		// The Object-typed table lets uid and index stay autoboxed integers, so they serialize as
		// JSON numbers, not the strings used by most other map-built requests here.
		Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
		hashtable.put("MSG", "59100");
		hashtable.put("uid", PersonDataInterface.getAccountID());
		hashtable.put("index", index);

		String jsonString = objectMapper.writeValueAsString(hashtable);

		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		// The whole ExpertRedPackge reply, RESULT included, is returned after the check.
		ExpertRedPackge info = objectMapper.readValue(response, ExpertRedPackge.class);
		ResultChecker.check(info.getRESULT());
		return info;
	}

	// 获取专家列表
	public static List<ExpertInfo> getExpertList(ExpertInfoInput input) throws Exception {
		// The caller fills ExpertInfoInput with the message code and filters. The list is
		// unwrapped after the check.
		String jsonString = objectMapper.writeValueAsString(input);

		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ListWrapper<List<ExpertInfo>> ret = objectMapper.readValue(response,
				new TypeReference<ListWrapper<List<ExpertInfo>>>() {
				});
		ResultChecker.check(ret.getRESULT());
		return ret.getList();
	}

	// 取得专家服务信息
	public static ServiceMeal getExpertServiceMeal(int expertID)
			throws HttpException {
		// Service packages for one expert. No user data is involved.
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance())
				.getExpertServiceMeal(expertID);
	}

	// 获取专家信息
	public static ExpertInfo getExpertInfo(int record, int uid) throws Exception {
		// Values are stringified before insertion. The record argument is sent under uid and the
		// uid argument under expertid.
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		hashtable.put("MSG", "59007");
		hashtable.put("uid", String.valueOf(record));
		hashtable.put("expertid", String.valueOf(uid));
		String jsonString = objectMapper.writeValueAsString(hashtable);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ExpertInfo info = objectMapper.readValue(response, ExpertInfo.class);
		ResultChecker.check(info.getRESULT());
		return info;
	}

	// 取得个人信息
	public static ExpertPersonInfo getExpertPersonInfo(int id) throws Exception {
		// HashMap, unlike Hashtable, accepts null values. uid is still turned into a string by
		// concatenation, so id 42 is sent as "42".
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("MSG", "59081");
		maps.put("uid", id + "");
		String jsonString = objectMapper.writeValueAsString(maps);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ExpertPersonInfo info = objectMapper.readValue(response, ExpertPersonInfo.class);
		ResultChecker.check(info.getRESULT());
		return info;
	}

	// 推荐的全部专家
	public static List<ExpertInfo2> getRecommandExpertList()
			throws HttpException {
		// Recommended experts from the service. No arguments are taken.
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getRecommendExpertList();
	}

	// 发布动态
	public static int postNews(PostNewsInput input) throws Exception {
		// Returns the id field of the CaseIdInfo reply, read only after RESULT has been checked.
		String jsonString = objectMapper.writeValueAsString(input);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		CaseIdInfo info = objectMapper.readValue(response, CaseIdInfo.class);
		ResultChecker.check(info.getRESULT());
		return info.getId();
	}

	/**
	 * Records a service on expertOrderId for the given expert, authenticated with the stored
	 * credentials.
	 */
	public static void recordService(String expertOrderId, int expertid)
			throws HttpException {
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).recordService(account, pwd,
				expertOrderId, expertid);
	}

	/**
	 * Clears a complaint on the order. The counterpart complainOrder takes the same argument.
	 */
	public static void notComplainOrder(String expertOrderId)
			throws HttpException {
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).notComplainOrder(account, pwd,
				expertOrderId);
	}

	/**
	 * Removes a cart entry by its numeric id. Orders elsewhere are keyed by string id.
	 */
	public static void delShoppingCar(int id) throws HttpException {
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).delShoppingCar(account, pwd,
				id);
	}

	/**
	 * Cancels by string order id with the stored credentials.
	 */
	public static void cancelOrderById(String expertOrderId)
			throws HttpException {
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).cancelOrderById(account, pwd,
				expertOrderId);
	}

	/**
	 * type is forwarded unchanged to tell the service which kind of order to delete.
	 */
	public static void delOrderById(String expertOrderId, int type)
			throws HttpException {
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).delOrderById(account, pwd,
				expertOrderId, type);
	}

	/**
	 * status is passed through without checking its range.
	 */
	public static void setAskSwitch(int status) throws HttpException {
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).setAskSwitch(account, pwd,
				status);
	}

	/**
	 * Opens a complaint on the order. It pairs with notComplainOrder.
	 */
	public static void complainOrder(String expertOrderId) throws HttpException {
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).complainOrder(account, pwd,
				expertOrderId);
	}

	/**
	 * Confirmation from the buyer's side; orderIds is one string built by the caller.
	 */
	public static void sureOrderUser(String orderIds) throws HttpException {
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).sureOrderUser(account, pwd,
				orderIds);
	}

	/**
	 * Expert-side counterpart of sureOrderUser with the same arguments.
	 */
	public static void sureOrderExpert(String orderIds) throws HttpException {
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).sureOrderExpert(account, pwd,
				orderIds);
	}

	public static List<OrderItem> getMyOrderExpert(int type, OrderStaus status)
			throws HttpException {
		// Sends status.ordinal(), so OrderStaus.all sends 0 and close sends 7. getUserInfo() must
		// be non-null.
		int uid = PersonDataInterface.getUserInfo().getId();
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getMyOrderExpert(uid, type,
				status.ordinal());
	}

	public static List<OrderItem> getMyOrder(int type, OrderStaus status)
			throws HttpException {
		int uid = PersonDataInterface.getUserInfo().getId();

		// Same inputs as getMyOrderExpert, sent to the service's buyer-side getMyOrder.
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getMyOrder(uid, type,
				status.ordinal());
	}

	public static List<QuestionInfo> getMyQuestionList(int pagesize, int pagenum)
			throws HttpException {
		int uid = PersonDataInterface.getUserInfo().getId();
		// A stored id of 0 is replaced by -1 before the request, so a user with no id yet sends
		// uid -1; any other id, such as 15, is sent unchanged.
		if (0 == uid) {
			uid = -1;
		}
		// The client code is sent with the request, whichever uid value was chosen above.
		String code = ClientUtils
				.getClientCode(BestWillApplication.getInstance());
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getMyQuestionList(uid, pagesize,
				pagenum, code);
	}

	public static void returnGoods(String orderID, String content)
			throws HttpException {
		// Starts a refund request for orderID with the reason text in content.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).returnGoods(account, pwd,
				orderID, content);
	}

	public static void expertDealReturnGoods(String orderID, String content,
			int isAgree) throws HttpException {
		// isAgree is an int flag passed through unchanged. Its accepted values are set by the
		// service.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).expertDealReturnGoods(account, pwd,
				orderID, content, isAgree);
	}

	public static int postCommonQuestion(int serverid, int categoryId,
			String content, String anounymousNick) throws HttpException {
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		// Returns the int from the service. The service takes content before the credentials and
		// the client code, with the anonymous nickname last.
		String code = ClientUtils
				.getClientCode(BestWillApplication.getInstance());
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).postCommonQuestion(
				serverid, categoryId, content, account, pwd, code,
				anounymousNick);
	}

	public static int postExpertQuestion(int expertId, String content)
			throws HttpException {
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		// Question aimed at one expert. Returns the service's int result and sends the client code
		// like postCommonQuestion.
		String code = ClientUtils
				.getClientCode(BestWillApplication.getInstance());
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).postExpertQuestion(expertId,
				content, account, pwd, code);
	}

	public static void postCommentOrder(String orderId, String comment,
			int star) throws HttpException {
		// The star rating is forwarded unchecked together with the comment text.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();

		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).postCommentOrder(account, pwd,
				orderId, comment, star);
	}

	// 删除条目
	public static void delItem(int id, String type, int orderType)
			throws Exception {
		// The type argument is sent under the pwd key and orderType under itemid. A null type
		// throws NullPointerException from Hashtable.
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		hashtable.put("MSG", "59092");
		hashtable.put("uid", String.valueOf(id));
		hashtable.put("pwd", type);
		hashtable.put("itemid", String.valueOf(orderType));
		String jsonString = objectMapper.writeValueAsString(hashtable);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ResultChecker.check(objectMapper.readValue(response, Base.class).getRESULT());
	}

	public static void agreeExpertNews(AgreeExpertNewInput input)
			throws Exception {
		// Sends the caller-built AgreeExpertNewInput and returns nothing beyond the result check.
		String jsonString = objectMapper.writeValueAsString(input);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ResultChecker.check(objectMapper.readValue(response, Base.class).getRESULT());
	}

	public static List<ExpertNews> getExpertNews(ExpertNewsInput input, int flag)
			throws Exception {
		// Writes flag into the caller's input object before serializing it, so that object keeps
		// the new flag after the call.
		input.setFlag(flag);
		String jsonString = objectMapper.writeValueAsString(input);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ListWrapper<List<ExpertNews>> ret = objectMapper.readValue(response,
				new TypeReference<ListWrapper<List<ExpertNews>>>() {
				});
		ResultChecker.check(ret.getRESULT());
		return ret.getList();
	}

	public static String getMoreContent(int id) throws Exception {
		// Returns only the content string of the reply, read after RESULT has been checked.
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		hashtable.put("MSG", "59091");
		hashtable.put("itemid", String.valueOf(id));
		String jsonString = objectMapper.writeValueAsString(hashtable);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ContentResp resp = objectMapper.readValue(response, ContentResp.class);
		ResultChecker.check(resp.getRESULT());
		return resp.getContent();
	}

	public static List<OrderInfo> getExpertOrder() throws Exception {
		// The current account ID is stringified and sent as expertid.
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		hashtable.put("MSG", "59096");
		hashtable.put("expertid", String.valueOf(PersonDataInterface.getAccountID()));
		String jsonString = objectMapper.writeValueAsString(hashtable);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ListWrapper<List<OrderInfo>> ret = objectMapper.readValue(response,
				new TypeReference<ListWrapper<List<OrderInfo>>>() {
				});
		ResultChecker.check(ret.getRESULT());
		return ret.getList();
	}

	public static List<StudentOrderInfo> getOrder() throws Exception {
		// Builds a UidInput from a fixed code and the current account ID, then unwraps the
		// StudentOrderInfo list.
		UidInput input = new UidInput(59095,
				PersonDataInterface.getAccountID());
		String jsonString = objectMapper.writeValueAsString(input);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ListWrapper<List<StudentOrderInfo>> ret = objectMapper.readValue(response,
				new TypeReference<ListWrapper<List<StudentOrderInfo>>>() {
				});
		ResultChecker.check(ret.getRESULT());
		return ret.getList();
	}

	public static String commitOrder(CommitOrderInput input) throws Exception {
		String jsonString = objectMapper.writeValueAsString(input);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		// The payId field of the PayId reply is returned only after RESULT has been checked.
		PayId id = objectMapper.readValue(response, PayId.class);
		ResultChecker.check(id.getRESULT());
		return id.getPayId();
	}

	// /////////////////////////////////////////////
	public static UserInfoEntity expertLogin(String name, String pwd,
			String clientId) throws Exception {
		// Only this method posts to the login URL instead of the shared endpoint. The password is
		// hashed with Md5Utils.md5 before sending, and a null clientId throws NullPointerException
		// from Hashtable.
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		hashtable.put("MSG", "50008");// 协议号
		hashtable.put("name", name); // 电话
		hashtable.put("pwd", Md5Utils.md5(pwd)); // 密码
		hashtable.put("device", clientId); // ID
		String jsonString = objectMapper.writeValueAsString(hashtable);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/login"), jsonString);
		UserInfoEntity userInfo = objectMapper.readValue(response,
				UserInfoEntity.class);
		// Account and password are set on the entity before RESULT is checked. The password is
		// read back from the table, so the entity holds the hash, not the plain text. Anything
		// that later sends this value sends the hash.
		userInfo.setAccount(name);
		userInfo.setPwd(hashtable.get("pwd"));

		ResultChecker.check(userInfo.getRESULT());
		return userInfo;
	}

	public static void expertRegist(ExpertRegistInput input) throws Exception {
		// Registration takes a fully built ExpertRegistInput and returns nothing beyond the check.
		String jsonString = objectMapper.writeValueAsString(input);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ResultChecker.check(objectMapper.readValue(response, Base.class).getRESULT());
	}

	public static void addToShoppingCar(int expertID, String expertKey,
			int buyType, String img, String sku, String remark,
			boolean isSingleGame, String orderType, List<String> tags)
			throws HttpException {
		// Forwards all cart fields, including the tags list, after the stored account and
		// password.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).addToShoppingCar(account, pwd,
				expertID, expertKey, buyType, img, sku, remark, isSingleGame,
				orderType, tags);
	}

	public static WeixinPayResponse getPayResult(String pauId, int price) throws Exception {
		// Creates a new WeixinPayClient on every call; no client is kept between payments.
		return new WeixinPayClient(BestWillApplication.getInstance())
				.getPayResult(pauId, price);
	}

	public static WeixinRequest weixinPay(String serialNo, int price)
			throws JsonParseException, JsonMappingException, HttpException,
			IOException, JSONException, Exception {
		// Also builds a fresh WeixinPayClient and forwards serialNo and price unchanged.
		return new WeixinPayClient(BestWillApplication.getInstance())
				.weixinPay(serialNo, price);
	}

	public static String getPayId(List<String> expertOrderId)
			throws HttpException {
		// Sends the list of order ids with the stored credentials and returns the service's
		// string.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getPayId(account, pwd,
				expertOrderId);
	}

	public static String addToOrder(OrderItem orderItem) throws HttpException {
		// Turns a single OrderItem into an order and returns the service's string.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).addToOrder(account, pwd,
				orderItem);
	}

	public static String addToOrderByShoppingCar(List<Integer> idList)
			throws HttpException {
		// Builds an order from cart entry ids; the list is forwarded as given.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).addToOrderByShoppingCar(account, pwd,
				idList);
	}

	// 拉取服务范围的选项列表
	public static List<ServingAreaResp> getServingArea(int uid)
			throws Exception {
		// The uid argument is stringified and sent as expertid.
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		hashtable.put("MSG", "59094");
		hashtable.put("expertid", String.valueOf(uid));
		String jsonString = objectMapper.writeValueAsString(hashtable);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ListWrapper<List<ServingAreaResp>> ret = objectMapper.readValue(response,
				new TypeReference<ListWrapper<List<ServingAreaResp>>>() {
				});
		ResultChecker.check(ret.getRESULT());
		return ret.getList();
	}

	public static List<OrderItem> getShoppingCar(int type) throws HttpException {
		// Cart contents for the current account ID, filtered by type.
		int uid = PersonDataInterface.getAccountID();
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).getShoppingCar(uid, type);
	}

	public static boolean isPreferedExpert(int questionId, int uid)
			throws HttpException {
		// Uses the caller's uid, like preferedExpert, rather than the stored credentials.
		return ExpertDataService.getInstance(
				BestWillApplication.getInstance()).isPreferedExpert(questionId, uid);
	}

	public static void modifyOrderTime(String expertOrderId,
			String updateReason, List<String> timeStamp) throws HttpException {
		// timeStamp is a list of strings whose format is set by the caller. The reason text goes
		// with it.
		String account = PersonDataInterface.getAccount();
		String pwd = PersonDataInterface.getPwd();
		ExpertDataService.getInstance(
				BestWillApplication.getInstance()).modifyOrderTime(account, pwd,
				expertOrderId, updateReason, timeStamp);
	}
	
	public static List<ExpertInfo> getMyAttentionExpertList() throws Exception{
		// Object-typed values let the account ID be sent as a JSON number.
		Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
		hashtable.put("MSG", "59099");
		hashtable.put("uid", PersonDataInterface.getAccountID());
		String jsonString = objectMapper.writeValueAsString(hashtable);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ListWrapper<List<ExpertInfo>> ret = objectMapper.readValue(response,
				new TypeReference<ListWrapper<List<ExpertInfo>>>() {
				});
		ResultChecker.check(ret.getRESULT());
		return ret.getList();
	}
	
	public static void setCaseInfo(CaseInfoInput input) throws Exception{
		// Sends the caller-built CaseInfoInput with nothing added.
		String jsonString = objectMapper.writeValueAsString(input);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ResultChecker.check(objectMapper.readValue(response, Base.class).getRESULT());
	}
	
	public static void delCaseInfo(int uid, String pwd) throws Exception {
		// SettingBase is built from a fixed code, then the caller's pwd and uid are set on it. No
		// PersonDataInterface data is used.
		SettingBase sb = new SettingBase(59079);
		sb.setPwd(pwd);
		sb.setUid(uid);
		String jsonString = objectMapper.writeValueAsString(sb);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ResultChecker.check(objectMapper.readValue(response, Base.class).getRESULT());
	}
	
	public static void setBankInfo(BankInfoInput input) throws Exception{
		// Sends the caller-built BankInfoInput as is.
		String jsonString = objectMapper.writeValueAsString(input);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ResultChecker.check(objectMapper.readValue(response, Base.class).getRESULT());
	}
	
	public static void setServingArea(SetServingAreaInput input) throws Exception{
		// Sends the caller-built SetServingAreaInput as is.
		String jsonString = objectMapper.writeValueAsString(input);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ResultChecker.check(objectMapper.readValue(response, Base.class).getRESULT());
	}
	
	public static void closeOneServingArea(int uid, String pwd, int serviceid) throws Exception{
		// uid and serviceid are stringified by concatenation. A null pwd throws
		// NullPointerException from Hashtable.
		Hashtable<String, String> hashtable = new Hashtable<String, String>();
		hashtable.put("MSG", "59098");
		hashtable.put("uid", uid + "");
		hashtable.put("pwd", pwd);
		hashtable.put("serviceid", serviceid + "");
		String jsonString = objectMapper.writeValueAsString(hashtable);
		String response = httpInfoClient.post(ServerHost.url("http://api.service.example/working/expert_consult"), jsonString);
		ResultChecker.check(objectMapper.readValue(response, Base.class).getRESULT());
	}
}
