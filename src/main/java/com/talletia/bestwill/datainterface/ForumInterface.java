/*
 * Turns each forum operation into one HTTP request. Each method builds an HttpInput from a numeric
 * code and a URL made of ServerHost.url plus a path, puts its arguments in under named keys, and
 * passes it to the inherited fromHttp with a Jackson TypeReference that sets the response shape.
 * The caller gets back a list, one object, an id or a flag taken from the response. No fields are
 * kept, so calls are independent. For responses that carry posts plus a separate user list, the
 * nested holders' mergeUser copies user fields onto matching posts before the list is returned.
 */
package com.talletia.bestwill.datainterface;

import network.ServerHost;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.type.TypeReference;
import com.talletia.bestwill.datainterface.entity.HttpBase;
import com.talletia.bestwill.datainterface.entity.HttpInput;
import com.talletia.bestwill.datainterface.entity.HttpOutputList;
import com.talletia.bestwill.datainterface.entity.HttpOutputMap;
import com.talletia.bestwill.datainterface.entity.HttpOutputPojo;
import util.LogUtils;
import com.talletia.bestwilldata.entity.EzyForum;
import com.talletia.bestwilldata.entity.EzyForumDetail;
import com.talletia.bestwilldata.entity.EzyForumPerfer;
import com.talletia.bestwilldata.entity.EzyForumTiezi;
import com.talletia.bestwilldata.entity.EzyForumTieziContent;
import com.talletia.bestwilldata.entity.ForumPostQueryEntity;
import com.talletia.bestwilldata.entity.ForumUserPOJO;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ForumInterface extends BaseInterface {

	public static List<EzyForum> getAllForumTopic() throws Exception {
		// No keys are added, so this request carries only its code and URL.
		HttpInput pojo = new HttpInput(57026, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		// The anonymous TypeReference subclass keeps the full generic type, here
		// HttpOutputList<EzyForum>, available at runtime so Jackson can build the right element
		// type; every method in this class relies on the same pattern.
		HttpOutputList<EzyForum> out = fromHttp(pojo,
				new TypeReference<HttpOutputList<EzyForum>>() {
				});
		return out.getList();
	}

	public static List<EzyForumTiezi> getForumTiezi(int bigBk, int flag, int index,
		int bigId,int smallId,int gzt,int uid)
			throws Exception {
		HttpInput pojo = new HttpInput(57017, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		// All seven arguments are sent unchanged as separate keys; none is checked or left out
		// here.
		pojo.put("smallid",smallId);
		pojo.put("bigid",bigId);
		pojo.put("flag",flag);
		pojo.put("index", index);
		pojo.put("bigbk", bigBk);
		pojo.put("gzt", gzt);
		pojo.put("uid",uid);

		// The response is read into ForumPost rather than a plain list, because it carries a
		// userList whose entries must be merged onto the posts.
		HttpOutputPojo<ForumPost> out = fromHttp(pojo,
				new TypeReference<HttpOutputPojo<ForumPost>>() {
				});
		// mergeUser mutates the posts in place and returns the same list instance that was
		// deserialized.
		return out.getData().mergeUser();

	}

	public static List<EzyForum> getForumTopic(List<Integer> ids) throws Exception {
		HttpInput pojo = new HttpInput(57017, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		// The whole id list goes under a single "id" key; its wire form depends on how HttpInput
		// encodes a List.
		pojo.put("id", ids);
		HttpOutputList<EzyForum> out = fromHttp(pojo,
				new TypeReference<HttpOutputList<EzyForum>>() {
				});
		return out.getList();
	}

	public static List<EzyForumPerfer> getPerferForum(int uid) throws Exception {
		HttpInput pojo = new HttpInput(57018, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("uid", uid);
		HttpOutputList<EzyForumPerfer> out = fromHttp(pojo,
				new TypeReference<HttpOutputList<EzyForumPerfer>>() {
				});
		return out.getList();
	}

	public int ResponseTiezi(String userid,String pwd,String text,int id,String
			resuserid,String url,String picurl)throws Exception{
		HttpInput pojo = new HttpInput(57003, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("name",userid);
		pojo.put("pwd",pwd);
		pojo.put("text",text);
		pojo.put("tieziid",id);
		pojo.put("beizhu",resuserid);
		pojo.put("url",url);
		pojo.put("thumburl",picurl);
		HttpOutputMap<Integer> map = fromHttp(pojo, new TypeReference<HttpOutputMap<Integer>>(){});
		// A response without "id" yields -1, so callers can test for -1 instead of handling a null
		// Integer.
		return map.get("id") == null ? -1 : map.get("id");
	}
	public void addCareForum(int forumid, String type,String userName, String info) throws Exception {
		// A null userName becomes an empty String so the "name" key always carries a String;
		// getCareForum and isForumCared do the same.
		if(userName==null){
			userName = "";
		}
		HttpInput pojo = new HttpInput(57009, ServerHost.url("http://www.forum-host.example")
				+"/working/addcaredforum");
		pojo.put("name", userName);
		pojo.put("device", info);
		pojo.put("type", type);
		pojo.put("id", forumid);
		// The body is parsed only as HttpBase and nothing is returned, so a caller learns of
		// failure only through an exception thrown from fromHttp.
		fromHttp(pojo,new TypeReference<HttpBase>() {});
	}

	public void addDianZanTiezi(int tieziId, String userid, String pwd,
			String info) throws Exception {
		HttpInput pojo = new HttpInput(57012, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("tieziid", tieziId);
		pojo.put("name", userid);
		pojo.put("pwd", pwd);
		pojo.put("beizhu", info);
		fromHttp(pojo,new TypeReference<HttpBase>() {});
	}

	public void addPerferForum(String userid, String pwd, int forumid)
			throws Exception {
		HttpInput pojo = new HttpInput(57019, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("name", userid);
		pojo.put("pwd", pwd);
		pojo.put("forumid", forumid);
		fromHttp(pojo,new TypeReference<HttpBase>() {});
	}

	public void addPerferTiezi(String userid, String pwd, int tieziid,
			String info) throws Exception {
		HttpInput pojo = new HttpInput(57009, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("name", userid);
		pojo.put("pwd", pwd);
		pojo.put("tieziid", tieziid);
		pojo.put("beizhu", info);
		fromHttp(pojo,new TypeReference<HttpBase>() {});
	}

	public void changePerferForum(String userid, String pwd,
			JSONArray bknames, String info) throws Exception {
		HttpInput pojo = new HttpInput(57022, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("name", userid);
		pojo.put("pwd", pwd);
		// bknames is sent as its JSON text via toString, so it must be non-null.
		pojo.put("bknames", bknames.toString());
		pojo.put("beizhu", info);
		fromHttp(pojo,new TypeReference<HttpBase>() {});
	}

	public int commentReply(int tieziId, String userid, String pwd,
			int response, String text) throws Exception {
	
		HttpInput pojo = new HttpInput(57014, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("tieziid", tieziId);
		pojo.put("name",userid);
		pojo.put("pwd", pwd);
		pojo.put("text", text);
		pojo.put("resid", response);
		HttpOutputMap<Integer> map = fromHttp(pojo, new TypeReference<HttpOutputMap<Integer>>(){});
		// Same -1 convention as ResponseTiezi when the response holds no "id".
		return map.get("id") == null ? -1 : map.get("id");
	}

	public void delCareForum(int forumid, String type,String userName, String info) throws Exception {
		HttpInput pojo = new HttpInput(57010, ServerHost.url("http://www.forum-host.example")
				+"/working/delcaredforum");
		pojo.put("name", userName);
		pojo.put("device", info);
		pojo.put("type", type);
		pojo.put("id", forumid);
		fromHttp(pojo,new TypeReference<HttpBase>() {});
	}


	public void delCommentReply(String userid, String pwd, int commentId)
			throws Exception {
		HttpInput pojo = new HttpInput(57015, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("name", userid);
		pojo.put("pwd", pwd);
		pojo.put("id", commentId);
		fromHttp(pojo,new TypeReference<HttpBase>() {});
	}

	public void delDianZanTiezi(int tieziId, String userid, String pwd)
			throws Exception {
		HttpInput pojo = new HttpInput(57012, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("tieziid", tieziId);
		pojo.put("name", userid);
		pojo.put("pwd", pwd);
		fromHttp(pojo,new TypeReference<HttpBase>() {});
	}

	public void delForumTiezi(String userid, String pwd, int tieziid)
			throws Exception {
		HttpInput pojo = new HttpInput(57004, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("name", userid);
		pojo.put("pwd", pwd);
		pojo.put("tieziid", tieziid);
		fromHttp(pojo,new TypeReference<HttpBase>() {});
	}

	public void delForumTieziResponse(String userid, String pwd,
			int tieziResId) throws Exception {
		HttpInput pojo = new HttpInput(57005, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("name", userid);
		pojo.put("pwd", pwd);
		pojo.put("id", tieziResId);
		fromHttp(pojo,new TypeReference<HttpBase>() {});
	}

	public void delPerferForum(String userid, String pwd, int forumid)
			throws Exception {
		HttpInput pojo = new HttpInput(57020, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("name", userid);
		pojo.put("pwd", pwd);
		pojo.put("forumid", forumid);

		// This call alone parses into HttpOutputMap<String>, but the result is discarded just as
		// the HttpBase results are elsewhere.
		fromHttp(pojo,new TypeReference<HttpOutputMap<String>>() {});
	}

	public void delPerferTiezi(String userid, String pwd, int tieziid)
			throws Exception {
		HttpInput pojo = new HttpInput(57010, ServerHost.url("http://www.forum-host.example")+"/working/forum_new");
		pojo.put("name", userid);
		pojo.put("pwd", pwd);
		pojo.put("tieziid", tieziid);
		fromHttp(pojo,new TypeReference<HttpBase>() {});
	}

	public void deleteForumPost(String userName, String pwd, int forumPostId,
			String type) throws Exception {

		HttpInput pojo = new HttpInput(57004, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_delete");
		pojo.put("name",userName);
		pojo.put("pwd",pwd);
		pojo.put("type",type);
		pojo.put("id", forumPostId);
		fromHttp(pojo,new TypeReference<HttpBase>() {});
	}

	public void deleteForumPostResp(String userName, String pwd,
			int forumPostId, int respId, String type) throws Exception {

		HttpInput pojo = new HttpInput(57005, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_deleteResponse");
		pojo.put("name", userName);
		pojo.put("pwd", pwd);
		pojo.put("type", type);
		pojo.put("id", forumPostId);
		pojo.put("rspId", respId);
		fromHttp(pojo,new TypeReference<HttpBase>() {});
	}

	public List<ForumPostQueryEntity> getCareForum(int forumid, String userName, String info)
			throws Exception {
		if(userName==null){
			userName = "";
		}
		HttpInput pojo = new HttpInput(57011, ServerHost.url("http://www.forum-host.example")+"/working/getcaredforum");
		pojo.put("yhm", userName);
		pojo.put("sbm", info);
		// The forumid argument is sent under the "index" key.
		pojo.put("index", forumid);
		HttpOutputPojo<ForumPostEntity> out = fromHttp(pojo
				, new TypeReference<HttpOutputPojo<ForumPostEntity>>() {
		});
		// ForumPostEntity's merge copies only nickname and head URL, unlike ForumPost's.
		return out.getData().mergeUser();
	}

	public List<EzyForumTieziContent> getCommentReply(int smallId, int bigId)
			throws Exception {
		HttpInput pojo = new HttpInput(57016, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("contentid", smallId);
		pojo.put("smallid", bigId);
		HttpOutputList<EzyForumTieziContent> out = fromHttp(pojo,
				new TypeReference<HttpOutputList<EzyForumTieziContent>>() {
				});
		return out.getList();
	}

	public List<EzyForum> getForumByName(String name)
			throws Exception {
		HttpInput pojo = new HttpInput(57021, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("name", name);
		HttpOutputList<EzyForum> out = fromHttp(pojo,
				new TypeReference<HttpOutputList<EzyForum>>() {
				});
		return out.getList();
	}

	public int getForumNum(String type) throws Exception {
		HttpInput pojo = new HttpInput(57012, ServerHost.url("http://www.forum-host.example")
				+"/working/getforumnum");
		pojo.put("type", type);
		HttpOutputMap<Integer> map = fromHttp(pojo, new TypeReference<HttpOutputMap<Integer>>(){});
		// The "num" Integer from the map is unboxed to the int return value.
		return map.get("num");
	}

	public EzyForumDetail getForumTieziResponse(int tieziId,  int sign ,int bigId)
			throws Exception {
		HttpInput pojo = new HttpInput(57007, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("index", tieziId);
		pojo.put("tieziid", sign);
		// A bigId of -1 means the "userid" key is not sent at all; any other value is sent as-is.
		if (bigId != -1){
			pojo.put("userid", bigId);
		}
		HttpOutputPojo<EzyForumDetail> out = fromHttp(pojo,
				new TypeReference<HttpOutputPojo<EzyForumDetail>>() {
				});
		return out.getData();
	}

	public List<EzyForumTiezi> getJoinTiezi(int sign, String userid, String pwd)
			throws Exception {
		HttpInput pojo = new HttpInput(57002, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("index", sign);
		pojo.put("name", userid);
		pojo.put("pwd", pwd);
		HttpOutputPojo<ForumPost> out = fromHttp(pojo,
				new TypeReference<HttpOutputPojo<ForumPost>>() {
				});
		return out.getData().mergeUser();
	}

	public List<EzyForumTiezi> getPerferTiezi(int sign, int userId) throws Exception {
		HttpInput pojo = new HttpInput(57011, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("userid", sign);
		pojo.put("index", userId);
		HttpOutputPojo<ForumPost> out = fromHttp(pojo,
				new TypeReference<HttpOutputPojo<ForumPost>>() {
				});
		return out.getData().mergeUser();
	}

	public List<EzyForumTiezi> getPersonalTiezi(int sign, String userName, String pwd)
			throws Exception {
		HttpInput pojo = new HttpInput(57008, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("index", sign);
		pojo.put("name", userName);
		pojo.put("pwd", pwd);
		HttpOutputList<EzyForumTiezi> out = fromHttp(pojo,
				new TypeReference<HttpOutputList<EzyForumTiezi>>() {
				});
		return out.getList();
	}

	public List<EzyForumTieziContent> getResponseComment(int index, int contentId,int bigId)
			throws Exception {
		HttpInput pojo = new HttpInput(57016, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("contentid", contentId);
		pojo.put("index", index);
		pojo.put("bigid", bigId);
		HttpOutputList<EzyForumTieziContent> out = fromHttp(pojo,
				new TypeReference<HttpOutputList<EzyForumTieziContent>>() {
				});
		return out.getList();
	}

	public UserInfoEntity getUserForumInfo(String userName, String info) throws Exception {
		HttpInput pojo = new HttpInput(57028, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("name", userName);
		pojo.put("pwd",info);
		HttpOutputPojo<UserInfoEntity> out = fromHttp(pojo,
				new TypeReference<HttpOutputPojo<UserInfoEntity>>() {
				});
		return out.getData();
	}

	public boolean isForumCared(String flag, int sign, String userName, String info)
			throws Exception {
		if(userName==null){
			userName = "";
		}
		HttpInput pojo = new HttpInput(57012, ServerHost.url("http://www.forum-host.example")
				+"/working/getforumnum");
		pojo.put("type",flag);
		pojo.put("id", sign);
		pojo.put("name", userName);
		pojo.put("device",info);

		HttpOutputMap<Integer> map = fromHttp(pojo, new TypeReference<HttpOutputMap<Integer>>(){});
		// A missing "num" gives false; otherwise any positive count is true, so num 3 gives true
		// and num 0 gives false.
		return map.get("num") == null ? false : map.get("num") > 0;
	}

	public boolean isReplyDianZan(int tieziId, int uid) throws Exception {
		HttpInput pojo = new HttpInput(57025, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("contentid",tieziId);
		pojo.put("uid",uid);
		HttpOutputMap<String> out = fromHttp(pojo,
				new TypeReference<HttpOutputMap<String>>() {
				});
		// The "isdianzan" string is converted by ErrorLogger.toInt, and any result other than 0
		// counts as true.
		return ErrorLogger.toInt("",out.get("isdianzan")) == 0 ? false : true;
	}

	public boolean isTieziDianZan(int tieziId, int uid) throws Exception {
		HttpInput pojo = new HttpInput(57024, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("tieziid",tieziId);
		pojo.put("uid",uid);
		HttpOutputMap<String> out = fromHttp(pojo,
				new TypeReference<HttpOutputMap<String>>() {
				});
		// Same conversion as isReplyDianZan, applied to the "isdianzan" value of this request.
		return ErrorLogger.toInt("",out.get("isdianzan")) == 0 ? false : true;
	}

	public boolean isTieziPerfer(int tieziId, int uid) throws Exception {
		HttpInput pojo = new HttpInput(57023, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_new");
		pojo.put("tieziid",tieziId);
		pojo.put("uid",uid);
		HttpOutputMap<String> out = fromHttp(pojo,
				new TypeReference<HttpOutputMap<String>>() {
				});
		// Reads "isperfer" instead of "isdianzan"; a toInt result of 0 gives false and anything
		// else gives true.
		return ErrorLogger.toInt("",out.get("isperfer")) == 0 ? false : true;
	}

	public int publishForumPostPicture(String yhm, String pwd,
			int forumPostId, String picName1, String picName2, String picName3) throws Exception {

		HttpInput pojo = new HttpInput(57002, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_publishImage");
		pojo.put("name", yhm);
		pojo.put("password", pwd);
		pojo.put("pic1", picName1);
		pojo.put("pic2", picName2);
		pojo.put("pic3", picName3);
		pojo.put("forumid", forumPostId);


		HttpOutputMap<Integer> out = fromHttp(pojo,
				new TypeReference<HttpOutputMap<Integer>>() {
				});
		// The returned id is the "forumid" value from the response, unboxed through the explicit
		// int cast.
		return (int) out.get("forumid");
	}

	public int publishForumPostText(String yhm, String pwd, String imgs,
			String text, String title, String zdq) throws Exception {

		HttpInput pojo = new HttpInput(57001, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_publish");
		pojo.put("name", yhm);
		pojo.put("pwd", pwd);
		// The imgs argument travels under the "type" key and zdq under "flag", so callers must
		// pass values in the form the server expects for those keys.
		pojo.put("type", imgs);
		pojo.put("text", text);
		pojo.put("title", title);
		pojo.put("flag", zdq);
		HttpOutputMap<Integer> out = fromHttp(pojo,
				new TypeReference<HttpOutputMap<Integer>>() {
				});
		return out.get("id");
	}

	public int publishTiezi(String userid, String pwd, String type,
			String content, String title, String bkname,int bigBkId, String preUrl,String strUrl)
			throws Exception {
		HttpInput pojo = new HttpInput(57001, ServerHost.url("http://www.forum-host.example")+"/working/forum_new");
		pojo.put("name", userid);
		pojo.put("pwd",pwd);
		pojo.put("type", type);
		pojo.put("text", content);
		pojo.put("title", title);
		pojo.put("url",preUrl);
		pojo.put("thumburl", strUrl);
		// An empty bkname leaves the "bkname" key out; bkname must be non-null because equals is
		// called on it.
		if(!bkname.equals("")){
			pojo.put("bkname", bkname);

		}
		pojo.put("bigbkid",bigBkId);
		HttpOutputMap<Integer> map = fromHttp(pojo, new TypeReference<HttpOutputMap<Integer>>(){});
		// -1 when the response holds no "id", matching ResponseTiezi and commentReply.
		return map.get("id") == null ? -1 : map.get("id");
	}

	public List<ForumPostQueryEntity> queryForumPersonal(String userName,
			int count) throws Exception {

		HttpInput pojo = new HttpInput(57008, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_personal");
		pojo.put("name", userName);
		pojo.put("index", count);
		HttpOutputList<ForumPostQueryEntity> out = fromHttp(pojo,
				new TypeReference<HttpOutputList<ForumPostQueryEntity>>() {
				});
		return out.getList();
	}

	public List<ForumPostQueryEntity> queryForumPost(String flag, String index,
			int count, boolean zdq, boolean zdt) throws Exception {

		HttpInput pojo = new HttpInput(57006, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_list");

		pojo.put("type", flag);
		pojo.put("flag", index);
		pojo.put("index", count);
		// Each boolean adds its key with value 1 only when true, so false sends no key rather than
		// 0. zdq maps to "zdt" and zdt maps to "jht".
		if (zdq) {
			pojo.put("zdt", 1);
		}
		if (zdt) {
			pojo.put("jht", 1);
		}
		HttpOutputPojo<ForumPostEntity> out = fromHttp(pojo
				, new TypeReference<HttpOutputPojo<ForumPostEntity>>() {
		});
		return out.getData().mergeUser();
	}

	public int responseForumPost(String userid, String pwd, int tsng,
			String content, String type) throws Exception {

		HttpInput pojo = new HttpInput(57003, ServerHost.url("http://www.forum-host.example")
				+"/working/forum_listResponse");
		pojo.put("name", userid);
		pojo.put("pwd", pwd);
		pojo.put("type", type);
		pojo.put("text", content);
		pojo.put("id", tsng);
		HttpOutputMap<Integer> out = fromHttp(pojo,
				new TypeReference<HttpOutputMap<Integer>>() {
				});
		return out.get("id");
	}

	/**
	 * Jackson target for responses that carry "list" and "userList". ignoreUnknown lets any other
	 * response fields be skipped without failing deserialization.
	 */
	@JsonIgnoreProperties(ignoreUnknown=true)
	public static class ForumPostEntity{
		private List<ForumPostQueryEntity> list;
		private List<ForumUserPOJO> userList;

		public List<ForumPostQueryEntity> getList() {
			return list;
		}

		public List<ForumUserPOJO> getUserList() {
			return userList;
		}

		/**
		 * Fills each post's nickname and head URL from the user whose yhm equals the post's user
		 * name. When either list is empty by LogUtils.isEmpty, list is returned untouched.
		 */
		public List<ForumPostQueryEntity> mergeUser() {
			if (LogUtils.isEmpty(userList)) {
				return list;
			}
			if (LogUtils.isEmpty(list)) {
				return list;
			}
			// Users are indexed by getYhm so each post needs one hash lookup instead of a scan of
			// userList; if two users share a yhm, the later one wins because put overwrites.
			Map<String, ForumUserPOJO> map = new HashMap<>();
			for (ForumUserPOJO pojo : userList) {
				map.put(pojo.getYhm(), pojo);
			}
			for (ForumPostQueryEntity pojo : list) {
				// Example: a userList holding yhm "a", with posts by "a" and "b", updates only the
				// "a" post; the "b" post keeps whatever nickname and head URL it already had.
				ForumUserPOJO user = map.get(pojo.getUserName());
				if (user != null) {
					pojo.setNickName(user.getNc());
					pojo.setHeadUrl(user.getTx());
				}
			}
			return list;
		}

		public void setList(List<ForumPostQueryEntity> list) {
			this.list = list;
		}

		public void setUserList(List<ForumUserPOJO> userList) {
			this.userList = userList;
		}
	}

	/**
	 * Same shape and matching rule as ForumPostEntity but for EzyForumTiezi items; its merge also
	 * copies forumDenji and forumScore.
	 */
	@JsonIgnoreProperties(ignoreUnknown=true)
	public static class ForumPost{
		private List<EzyForumTiezi> list;
		private List<ForumUserPOJO> userList;

		public List<EzyForumTiezi> getList() {
			return list;
		}

		public List<ForumUserPOJO> getUserList() {
			return userList;
		}

		/**
		 * Returns list unchanged when either list is empty. Otherwise it overwrites four fields on
		 * every matched post and returns the same instance.
		 */
		public List<EzyForumTiezi> mergeUser() {
			if (LogUtils.isEmpty(userList)) {
				return list;
			}
			if (LogUtils.isEmpty(list)) {
				return list;
			}
			// Keyed by getYhm, with the last duplicate winning, exactly as in
			// ForumPostEntity.mergeUser.
			Map<String, ForumUserPOJO> map = new HashMap<>();
			for (ForumUserPOJO pojo : userList) {
				map.put(pojo.getYhm(), pojo);
			}
			for (EzyForumTiezi pojo : list) {
				ForumUserPOJO user = map.get(pojo.getUserName());
				if (user != null) {
					pojo.setNickName(user.getNc());
					pojo.setHeadUrl(user.getTx());
					pojo.setForumDenji(user.getForumDenji());
					pojo.setForumScore(user.getForumScore());
				}
			}
			return list;
		}

		public void setList(List<EzyForumTiezi> list) {
			this.list = list;
		}

		public void setUserList(List<ForumUserPOJO> userList) {
			this.userList = userList;
		}
	}
}
