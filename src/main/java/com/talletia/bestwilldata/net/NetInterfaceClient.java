/*
 * Turns each request to the older server into a blocking method that either returns a decoded
 * value or throws HttpException, by running its body inside call. Most methods pass their
 * arguments unchanged to the shared ForumInterface or UserInterface object, or to ForumInterface's
 * static methods. The rest build an HttpInput with a ServerHost.url endpoint, add fields with put
 * or a typed body with setData, and decode the reply through the inherited fromHttp with a
 * TypeReference for the expected wrapper. The single instance comes from getInstance.
 */
package com.talletia.bestwilldata.net;

import android.content.Context;
import android.util.Base64;

import com.fasterxml.jackson.core.type.TypeReference;
import com.talletia.bestwill.datainterface.BaseInterface;
import com.talletia.bestwill.datainterface.ForumInterface;
import com.talletia.bestwill.datainterface.UserInterface;
import com.talletia.bestwill.datainterface.entity.HttpInput;
import com.talletia.bestwill.datainterface.entity.HttpOutputList;
import com.talletia.bestwill.datainterface.entity.HttpOutputPojo;
import com.talletia.bestwilldata.entity.AdvertiseEntity;
import com.talletia.bestwilldata.entity.AlumnuimEntity;
import com.talletia.bestwilldata.entity.AttentionEntity;
import com.talletia.bestwilldata.entity.EnrollInfos;
import com.talletia.bestwilldata.entity.EnrollLine;
import com.talletia.bestwilldata.entity.EzyForum;
import com.talletia.bestwilldata.entity.EzyForumDetail;
import com.talletia.bestwilldata.entity.EzyForumPerfer;
import com.talletia.bestwilldata.entity.EzyForumTiezi;
import com.talletia.bestwilldata.entity.EzyForumTieziContent;
import com.talletia.bestwilldata.entity.FeedbackEntity;
import com.talletia.bestwilldata.entity.ForumDetail;
import com.talletia.bestwilldata.entity.ForumPostQueryEntity;
import com.talletia.bestwilldata.entity.ImageUrl;
import com.talletia.bestwilldata.entity.KeyValueSI;
import com.talletia.bestwilldata.entity.MajorBasic;
import com.talletia.bestwilldata.entity.MajorInfoDetail;
import com.talletia.bestwilldata.entity.MajorSurvey;
import com.talletia.bestwilldata.entity.Majors;
import com.talletia.bestwilldata.entity.MajorsSearch;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.MatchMeOutEntity;
import com.talletia.bestwilldata.entity.MatchMeSchoolCount;
import com.talletia.bestwilldata.entity.MatchMyMajorOutEntity;
import com.talletia.bestwilldata.entity.NameCodeEntity;
import com.talletia.bestwilldata.entity.NewsInfoEntity;
import com.talletia.bestwilldata.entity.UniversityDetailEntity;
import com.talletia.bestwilldata.entity.UniversityEnrollInfo;
import com.talletia.bestwilldata.entity.UniversityEnrollScore;
import com.talletia.bestwilldata.entity.UniversityImageEntity;
import com.talletia.bestwilldata.entity.UniversityInfoEntity;
import com.talletia.bestwilldata.entity.UniversitySort;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.entity.VersionInfoEntity;
import com.talletia.bestwilldata.entity.WillEntity;
import com.talletia.bestwilldata.entity.WillForm;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.request.major.MajorDetailRequest;
import com.talletia.upload.UploadCallbacks;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import network.ServerHost;

import org.json.JSONArray;

/**
 * The client of the older server layer that NetInterface wraps: each call goes to the forum or
 * user endpoints (ForumInterface, UserInterface), or is posted here in the same {MSG:...} form.
 * Every failure reaches the caller as an HttpException: the server's RESULT, or -1 when the
 * request could not be made or read.
 */
public class NetInterfaceClient extends BaseInterface {

    /**
     * Set by the first getInstance call and then returned to every later caller.
     */
    private static NetInterfaceClient instance;

    /**
     * One ForumInterface and one UserInterface object serve every instance method below; the
     * static forum calls do not go through the forum field.
     */
    private final ForumInterface forum = new ForumInterface();
    private final UserInterface user = new UserInterface();

    /**
     * Private, so getInstance is the only way to obtain the client.
     */
    private NetInterfaceClient() {
    }

    /**
     * Synchronized so that two threads making the first call at the same moment still get one
     * instance.
     */
    public static synchronized NetInterfaceClient getInstance(Context context) {
        if (instance == null) {
            instance = new NetInterfaceClient();
        }
        return instance;
    }

    /**
     * Like Callable, it lets each method hand call a lambda that may throw any checked exception,
     * so the methods need no try blocks of their own.
     */
    private interface Call<T> {
        T run() throws Exception;
    }

    /**
     * An HttpException from the body is rethrown as it is, keeping the server's code. Every other
     * Exception, checked or runtime (an IO error, a bad reply, a null field), is printed and
     * replaced by HttpException(-1), so the caller cannot tell these apart. Errors that are not
     * Exceptions pass through untouched.
     */
    private static <T> T call(Call<T> c) throws HttpException {
        try {
            return c.run();
        } catch (HttpException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new HttpException(-1);
        }
    }

    /**
     * Reads the whole file into memory and encodes it as one base64 line without breaks, at four
     * characters per three bytes rounded up: a 3000-byte image becomes 4000 characters. A missing
     * or unreadable file throws here, inside the caller's lambda.
     */
    private static String fileText(File file) throws Exception {
        return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
    }

    /**
     * Returns UserInterface's String reply for the test text as it is; nothing is parsed here.
     */
    public String getProfessTestRet(String text) throws HttpException {
        return call(() -> user.getProfessTestRet(text));
    }

    /**
     * Void operations like this one return null from the lambda only because Call must return a
     * value; success means returning without an exception.
     */
    public void regist(String device, String name, String pwd, String yzm, String token) throws HttpException {
        call(() -> { user.regist(device, name, pwd, yzm, token); return null; });
    }

    public void forgetPwd(String nameOrEmail, String pwd) throws HttpException {
        call(() -> { user.forgetPwd(nameOrEmail, pwd); return null; });
    }

    /**
     * The public name differs from the inner one: this forwards to getUniversityChance with the
     * same three arguments.
     */
    public WillEntity getChance(String info, MatchMeInEntity matchMeInEntity, String deviceNo) throws HttpException {
        return call(() -> user.getUniversityChance(info, matchMeInEntity, deviceNo));
    }

    /**
     * Returns the count object for the given match input and device key, with both passed through
     * unchanged.
     */
    public MatchMeSchoolCount getMatchCount(MatchMeInEntity matchInput, String deviceNo) throws HttpException {
        return call(() -> user.getMatchCount(matchInput, deviceNo));
    }

    /**
     * The name goes on third, after the device key, in the order received.
     */
    public List<MatchMeOutEntity> getMatchMe(MatchMeInEntity matchInput, String deviceNo, String name) throws HttpException {
        return call(() -> user.getMatchMe(matchInput, deviceNo, name));
    }

    /**
     * Returns the list the inner call gives back; willEntities and the match input are passed
     * through as they are.
     */
    public List<WillEntity> createWillFormRecommond(List<WillEntity> willEntities, MatchMeInEntity matchInput, String deviceNo) throws HttpException {
        return call(() -> user.createWillFormRecommond(willEntities, matchInput, deviceNo));
    }

    /**
     * Returns the report as the String the inner call produces; enrollType, token and flag go
     * through in order.
     */
    public String createWillFormReport(List<WillEntity> renewEntity, MatchMeInEntity matchMeInEntity, String enrollType, String token, String flag) throws HttpException {
        return call(() -> user.createWillFormReport(renewEntity, matchMeInEntity, enrollType, token, flag));
    }

    /**
     * The list comes straight from UserInterface.getWillForm; nothing is filtered or sorted here.
     */
    public List<WillForm> getWillForm(String deviceNO, String name) throws HttpException {
        return call(() -> user.getWillForm(deviceNO, name));
    }

    /**
     * Details of one will form by its id, with the device key and flag passed after it.
     */
    public List<WillEntity> getWillFormDetail(int willWorkID, String deviceNo, String flag) throws HttpException {
        return call(() -> user.getWillFormDetail(willWorkID, deviceNo, flag));
    }

    /**
     * Deletes by id for the given device key and name; success is returning without an exception.
     */
    public void delWillForm(int id, String deviceNO, String name) throws HttpException {
        call(() -> { user.delWillForm(id, deviceNO, name); return null; });
    }

    /**
     * All five arguments, including the paging index and extra, go through in the order received.
     */
    public void delPrefernews(String deviceNo, String name, String type, int index, String extra) throws HttpException {
        call(() -> { user.delPrefernews(deviceNo, name, type, index, extra); return null; });
    }

    /**
     * The whole NewsInfoEntity is handed on along with extra.
     */
    public void addPreferedNews(String deviceNo, String name, NewsInfoEntity newsInfo, String extra) throws HttpException {
        call(() -> { user.addPreferedNews(deviceNo, name, newsInfo, extra); return null; });
    }

    /**
     * deviceNo and deviceNo2 reach addPreferedMajor in the first and fourth positions; this layer
     * gives neither of them any meaning.
     */
    public void addPreferedMajor(String deviceNo, String flag, AttentionEntity entity, String deviceNo2) throws HttpException {
        call(() -> { user.addPreferedMajor(deviceNo, flag, entity, deviceNo2); return null; });
    }

    /**
     * Only the id is sent on.
     */
    public void addReader(int id) throws HttpException {
        call(() -> { user.addReader(id); return null; });
    }

    /**
     * Five values, ending with the paging index, pass to getAttentionUniversity in order.
     */
    public List<AttentionEntity> getAttentionUniversity(String deviceNo, String deviceNo2, String flag, String type, int index) throws HttpException {
        return call(() -> user.getAttentionUniversity(deviceNo, deviceNo2, flag, type, index));
    }

    /**
     * Both advertisement calls take only the students value and differ only in the UserInterface
     * method they reach.
     */
    public List<AdvertiseEntity> getCheckAdvertise(String students) throws HttpException {
        return call(() -> user.getCheckAdvertise(students));
    }

    public List<AdvertiseEntity> getNewsAdvertise(String students) throws HttpException {
        return call(() -> user.getNewsAdvertise(students));
    }

    /**
     * Same argument layout as addPreferedMajor, passed to delSchoolAttention.
     */
    public void delSchoolAttention(String deviceNo, String flag, AttentionEntity entity, String deviceNo2) throws HttpException {
        call(() -> { user.delSchoolAttention(deviceNo, flag, entity, deviceNo2); return null; });
    }

    /**
     * A page of the preferred news, chosen by type and index.
     */
    public List<NewsInfoEntity> getPreferNews(String deviceNo, String name, String type, int index) throws HttpException {
        return call(() -> user.getPreferNews(deviceNo, name, type, index));
    }

    /**
     * Six paging and filter values go to getLatestNews in the same order.
     */
    public List<NewsInfoEntity> getLatestNews(String type, int index, String name, int unit, String resources, int viewPoint) throws HttpException {
        return call(() -> user.getLatestNews(type, index, name, unit, resources, viewPoint));
    }

    /**
     * Returns true whenever the forum call returns; any failure arrives as HttpException, so this
     * method never yields false.
     */
    public boolean delPerferTiezi(String userid, String pwd, int tieziid) throws HttpException {
        return call(() -> { forum.delPerferTiezi(userid, pwd, tieziid); return true; });
    }

    /**
     * Here the boolean is the inner call's own answer, unlike the delete and add wrappers whose
     * true is fixed.
     */
    public boolean isCareUM(String type, String yxName, String yxCode, String majorName, String majorCode, String deviceNo, String flag, String innerMajorCode) throws HttpException {
        return call(() -> user.isCareUM(type, yxName, yxCode, majorName, majorCode, deviceNo, flag, innerMajorCode));
    }

    /**
     * The boolean comes from UserInterface.isCareNews for the news id, device, name and type.
     */
    public boolean isCareNews(int id, String device, String name, String type) throws HttpException {
        return call(() -> user.isCareNews(id, device, name, type));
    }

    /**
     * The entity and device key are handed on; success is returning without an exception.
     */
    public void modifyUserInfo(UserInfoEntity entity, String deviceNo) throws HttpException {
        call(() -> { user.modifyUserInfo(entity, deviceNo); return null; });
    }

    /**
     * initPwd and flag are passed through after the new password.
     */
    public void updatePwd(String nameOrEmail, String pwd, String initPwd, String flag) throws HttpException {
        call(() -> { user.updatePwd(nameOrEmail, pwd, initPwd, flag); return null; });
    }

    /**
     * The token goes on last, as received.
     */
    public void logOut(String nameOrEmail, String device, String token) throws HttpException {
        call(() -> { user.logOut(nameOrEmail, device, token); return null; });
    }

    /**
     * Returns the UserInfoEntity from UserInterface.login; isManual and token are passed through.
     */
    public UserInfoEntity login(String nameOrEmail, String pwd, String device, int isManual, String token) throws HttpException {
        return call(() -> user.login(nameOrEmail, pwd, device, isManual, token));
    }

    /**
     * Routed to the forum object rather than the user one, although it returns a UserInfoEntity.
     */
    public UserInfoEntity getUserForumInfo(String userName, String info) throws HttpException {
        return call(() -> forum.getUserForumInfo(userName, info));
    }

    /**
     * Returns the VersionInfoEntity for the given token, version string and platformType.
     */
    public VersionInfoEntity checkUpDataInfo(String token, String versionNum, int platformType) throws HttpException {
        return call(() -> user.checkUpDataInfo(token, versionNum, platformType));
    }

    /**
     * Uses ForumInterface's static getAllForumTopic, so the forum field plays no part; the public
     * name differs from the inner one.
     */
    public List<EzyForum> getAllBigBankuai() throws HttpException {
        return call(() -> ForumInterface.getAllForumTopic());
    }

    /**
     * Removes one post for the account; type is passed on last.
     */
    public void deleteForumPost(String userName, String pwd, int forumPostId, String type) throws HttpException {
        call(() -> { forum.deleteForumPost(userName, pwd, forumPostId, type); return null; });
    }

    /**
     * Removes one reply, identified by both the post id and the reply id.
     */
    public void deleteForumPostResp(String userName, String pwd, int forumPostId, int respId, String type) throws HttpException {
        call(() -> { forum.deleteForumPostResp(userName, pwd, forumPostId, respId, type); return null; });
    }

    /**
     * Adding and removing care take the same four arguments in the same order.
     */
    public void addCareForum(int forumid, String type, String userName, String info) throws HttpException {
        call(() -> { forum.addCareForum(forumid, type, userName, info); return null; });
    }

    public void delCareForum(int forumid, String type, String userName, String info) throws HttpException {
        call(() -> { forum.delCareForum(forumid, type, userName, info); return null; });
    }

    /**
     * Returns the cared posts list as the inner call gives it.
     */
    public List<ForumPostQueryEntity> getCareForum(int forumid, String userName, String info) throws HttpException {
        return call(() -> forum.getCareForum(forumid, userName, info));
    }

    /**
     * A boolean from the inner call, like isCareUM.
     */
    public boolean isForumCared(String flag, int sign, String userName, String info) throws HttpException {
        return call(() -> forum.isForumCared(flag, sign, userName, info));
    }

    /**
     * zdq and zdt are passed as booleans after the index and count.
     */
    public List<ForumPostQueryEntity> queryForumPost(String flag, String index, int count, boolean zdq, boolean zdt) throws HttpException {
        return call(() -> forum.queryForumPost(flag, index, count, zdq, zdt));
    }

    /**
     * The public name starts in lower case; it forwards to ResponseTiezi and returns its int.
     */
    public int responseTiezi(String userid, String pwd, String text, int id, String resuserid, String url, String picurl) throws HttpException {
        return call(() -> forum.ResponseTiezi(userid, pwd, text, id, resuserid, url, picurl));
    }

    /**
     * Returns the int the inner publish call produces.
     */
    public int publishForumPostText(String yhm, String pwd, String imgs, String text, String title, String zdq) throws HttpException {
        return call(() -> forum.publishForumPostText(yhm, pwd, imgs, text, title, zdq));
    }

    /**
     * Up to three picture names for the post forumPostId; the int result is the inner call's
     * return.
     */
    public int publishForumPostPicture(String yhm, String pwd, int forumPostId, String picName1, String picName2, String picName3) throws HttpException {
        return call(() -> forum.publishForumPostPicture(yhm, pwd, forumPostId, picName1, picName2, picName3));
    }

    /**
     * Nine values go to publishTiezi in the order received, and its int is returned.
     */
    public int publishTiezi(String userid, String pwd, String type, String content, String title, String bkname, int bigBkId, String preUrl, String strUrl) throws HttpException {
        return call(() -> forum.publishTiezi(userid, pwd, type, content, title, bkname, bigBkId, preUrl, strUrl));
    }

    public List<ForumPostQueryEntity> queryForumPersonal(String userName, int count) throws HttpException {
        return call(() -> forum.queryForumPersonal(userName, count));
    }

    /**
     * Returns the FeedbackEntity created from the device key and text.
     */
    public FeedbackEntity feedBackNew(String device, String info) throws HttpException {
        return call(() -> user.feedBackNew(device, info));
    }

    public List<FeedbackEntity> getFeedBack(String name, String index) throws HttpException {
        return call(() -> user.getFeedBack(name, index));
    }

    /**
     * Looks sections up by name through the forum object.
     */
    public List<EzyForum> getForumByName(String name) throws HttpException {
        return call(() -> forum.getForumByName(name));
    }

    /**
     * Returns the int count for the given type.
     */
    public int getForumNum(String type) throws HttpException {
        return call(() -> forum.getForumNum(type));
    }

    /**
     * As with delPerferTiezi, true only means the call returned.
     */
    public boolean delDianZanTiezi(int tieziId, String userid, String pwd) throws HttpException {
        return call(() -> { forum.delDianZanTiezi(tieziId, userid, pwd); return true; });
    }

    public boolean addDianZanTiezi(int tieziId, String userid, String pwd, String info) throws HttpException {
        return call(() -> { forum.addDianZanTiezi(tieziId, userid, pwd, info); return true; });
    }

    public boolean delForumTiezi(String userid, String pwd, int tieziid) throws HttpException {
        return call(() -> { forum.delForumTiezi(userid, pwd, tieziid); return true; });
    }

    public boolean delForumTieziResponse(String userid, String pwd, int tieziResId) throws HttpException {
        return call(() -> { forum.delForumTieziResponse(userid, pwd, tieziResId); return true; });
    }

    public boolean delCommentReply(String userid, String pwd, int commentId) throws HttpException {
        return call(() -> { forum.delCommentReply(userid, pwd, commentId); return true; });
    }

    /**
     * Posts the account has joined, chosen by sign.
     */
    public List<EzyForumTiezi> getJoinTiezi(int sign, String userid, String pwd) throws HttpException {
        return call(() -> forum.getJoinTiezi(sign, userid, pwd));
    }

    public List<EzyForumTiezi> getPersonalTiezi(int sign, String userName, String pwd) throws HttpException {
        return call(() -> forum.getPersonalTiezi(sign, userName, pwd));
    }

    /**
     * Static ForumInterface.getForumTiezi with the seven paging and filter ints in order.
     */
    public List<EzyForumTiezi> getForumTiezi(int bigBk, int flag, int index, int bigId, int smallId, int gzt, int uid) throws HttpException {
        return call(() -> ForumInterface.getForumTiezi(bigBk, flag, index, bigId, smallId, gzt, uid));
    }

    /**
     * Passes -1 as the third argument, while getForumTieziResponseByReply passes the caller's
     * bigId; both reach the same forum call.
     */
    public EzyForumDetail getForumTieziResponse(int tieziId, int sign) throws HttpException {
        return call(() -> forum.getForumTieziResponse(tieziId, sign, -1));
    }

    public EzyForumDetail getForumTieziResponseByReply(int tieziId, int sign, int bigId) throws HttpException {
        return call(() -> forum.getForumTieziResponse(tieziId, sign, bigId));
    }

    /**
     * Returns the int from commentReply.
     */
    public int commentReply(int tieziId, String userid, String pwd, int response, String text) throws HttpException {
        return call(() -> forum.commentReply(tieziId, userid, pwd, response, text));
    }

    public List<EzyForumTieziContent> getCommentReply(int smallId, int bigId) throws HttpException {
        return call(() -> forum.getCommentReply(smallId, bigId));
    }

    /**
     * A page of comments under one reply, with index as the page.
     */
    public List<EzyForumTieziContent> getResponseComment(int index, int contentId, int bigId) throws HttpException {
        return call(() -> forum.getResponseComment(index, contentId, bigId));
    }

    /**
     * The three is... checks each return the inner call's boolean for a post and user id.
     */
    public boolean isTieziDianZan(int tieziId, int uid) throws HttpException {
        return call(() -> forum.isTieziDianZan(tieziId, uid));
    }

    public boolean isReplyDianZan(int tieziId, int uid) throws HttpException {
        return call(() -> forum.isReplyDianZan(tieziId, uid));
    }

    public boolean isTieziPerfer(int tieziId, int uid) throws HttpException {
        return call(() -> forum.isTieziPerfer(tieziId, uid));
    }

    /**
     * Fixed true once addPerferTiezi returns.
     */
    public boolean addPerferTiezi(String userid, String pwd, int tieziid, String info) throws HttpException {
        return call(() -> { forum.addPerferTiezi(userid, pwd, tieziid, info); return true; });
    }

    public boolean delPerferForum(String userid, String pwd, int forumid) throws HttpException {
        return call(() -> { forum.delPerferForum(userid, pwd, forumid); return true; });
    }

    /**
     * Static ForumInterface.getPerferForum, so the forum field is not used.
     */
    public List<EzyForumPerfer> getPerferForum(int uid) throws HttpException {
        return call(() -> ForumInterface.getPerferForum(uid));
    }

    /**
     * bknames goes through as the JSONArray given, and the result is fixed true once the call
     * returns.
     */
    public boolean changePerferForum(String userid, String pwd, JSONArray bknames, String info) throws HttpException {
        return call(() -> { forum.changePerferForum(userid, pwd, bknames, info); return true; });
    }

    public List<EzyForumTiezi> getPerferTiezi(int sign, int userId) throws HttpException {
        return call(() -> forum.getPerferTiezi(sign, userId));
    }

    public boolean addPerferForum(String userid, String pwd, int forumid) throws HttpException {
        return call(() -> { forum.addPerferForum(userid, pwd, forumid); return true; });
    }

    /**
     * Ten arguments forwarded in order; areaFlag and index are the only ints.
     */
    public MatchMyMajorOutEntity getMajorEnroll(String universityCode, int index, String name, String majorList, String category, String score, String batch, String deviceNo, int areaFlag, String students) throws HttpException {
        return call(() -> user.getMajorEnroll(universityCode, index, name, majorList, category, score, batch, deviceNo, areaFlag, students));
    }

    public List<UniversityEnrollScore> getUnviersityEnroll(String field, String category, String year, String students, int index, String universityName) throws HttpException {
        return call(() -> user.getUnviersityEnroll(field, category, year, students, index, universityName));
    }

    /**
     * Returns the long count from getMajorCount.
     */
    public long getMajorCount(String universityCode, int index, String name, String majorList, String category, String batch, String students) throws HttpException {
        return call(() -> user.getMajorCount(universityCode, index, name, majorList, category, batch, students));
    }

    public List<NameCodeEntity> getMajorUniversity(int majorId, int index, String majorName, String majorCode, String students) throws HttpException {
        return call(() -> user.getMajorUniversity(majorId, index, majorName, majorCode, students));
    }

    /**
     * Major basics by name, code and id; getMajorSurvey below takes the same three.
     */
    public MajorBasic getMajorBasic(String majorName, String majorCode, int id) throws HttpException {
        return call(() -> user.getMajorBasic(majorName, majorCode, id));
    }

    public MajorSurvey getMajorSurvey(String majorName, String majorCode, int id) throws HttpException {
        return call(() -> user.getMajorSurvey(majorName, majorCode, id));
    }

    public List<KeyValueSI> getMajorEnrolCount(String majorName, String majorCode, int id, String students) throws HttpException {
        return call(() -> user.getMajorEnrolCount(majorName, majorCode, id, students));
    }

    public List<EnrollInfos> getEnrollInfos(String yxdm, String yxmc, String extra, String extra2) throws HttpException {
        return call(() -> user.getEnrollInfos(yxdm, yxmc, extra, extra2));
    }

    /**
     * The public name adds Info; it forwards to getEnrollLine and returns its String unchanged.
     */
    public String getEnrollLineInfo(String area, String batch, String category, String sc, String kslb) throws HttpException {
        return call(() -> user.getEnrollLine(area, batch, category, sc, kslb));
    }

    public String getIntroduce(String yxdm, String yxmc) throws HttpException {
        return call(() -> user.getIntroduce(yxdm, yxmc));
    }

    /**
     * Returns the logo as the String the inner call gives.
     */
    public String getSchoolLogo(String yxdm, String yxmc) throws HttpException {
        return call(() -> user.getSchoolLogo(yxdm, yxmc));
    }

    public UniversityImageEntity getUniversityImage(String universityCode) throws HttpException {
        return call(() -> user.getUniversityImage(universityCode));
    }

    public List<AlumnuimEntity> getAlumnuimList(String yxdm) throws HttpException {
        return call(() -> user.getAlumnuimList(yxdm));
    }

    public String getUniversityfee(String yxdm) throws HttpException {
        return call(() -> user.getUniversityfee(yxdm));
    }

    public List<UniversitySort> getUniversitySort(int size, String type, String value) throws HttpException {
        return call(() -> user.getUniversitySort(size, type, value));
    }

    /**
     * Ten search values go to searchSchool in the order received.
     */
    public List<UniversityInfoEntity> searchSchool(String universtyName, String proviceName, String batch, String property, int index, String type, int rank, String deviceNo, String category, String students) throws HttpException {
        return call(() -> user.searchSchool(universtyName, proviceName, batch, property, index, type, rank, deviceNo, category, students));
    }

    public UniversityDetailEntity getUniversityDetail(String universityCode, String name) throws HttpException {
        return call(() -> user.getUniversityDetail(universityCode, name));
    }

    public List<UniversityEnrollInfo> getUniversityEnrollInfo(String yxdm, String yxmc, String index, String dy, String kslb) throws HttpException {
        return call(() -> user.getUniversityEnrollInfo(yxdm, yxmc, index, dy, kslb));
    }

    /** Uploads a file (base64 in "file"); flag is UploadFileFlag's ordinal. Returns its URL. */
    public String uploadFile(File file, int flag) throws HttpException {
        // Built with -1 as its first argument, as upLoadImage is, while the other hand-built
        // requests carry their own numbers.
        return call(() -> {
            HttpInput in = new HttpInput(-1, ServerHost.url("http://api.example/working/uploadFile"));
            in.put("flag", flag);
            in.put("name", file.getName());
            // The file is read inside the lambda, so a read failure comes out as
            // HttpException(-1), the same as a network failure.
            in.put("file", fileText(file));
            HttpOutputPojo<ImageUrl> out = fromHttp(in, new TypeReference<HttpOutputPojo<ImageUrl>>() {});
            // Only the URL from the decoded ImageUrl is returned.
            return out.getData().getUrl();
        });
    }

    /** As uploadFile; the whole file is sent at once, so the listener hears of no partial progress. */
    public String uploadFileWithListener(File file, int flag, UploadCallbacks.Listener listener) throws HttpException {
        // Failures surface exactly as from uploadFile, since it is the same call.
        return uploadFile(file, flag);
    }

    /** Sets the user's head image to an uploaded one (md5 of the file), for account userName with password pwd. */
    public void modifyHeader(String headImageMd5, String userName, String pwd) throws HttpException {
        call(() -> {
            HttpInput in = new HttpInput(50006, ServerHost.url("http://api.example/working/modifyUser"));
            in.put("name", userName);
            in.put("pwd", pwd);
            in.put("tx", headImageMd5);
            // The reply is decoded only as the base HttpBase wrapper and then dropped; success is
            // returning without an exception.
            fromHttp(in, new TypeReference<com.talletia.bestwill.datainterface.entity.HttpBase>() {});
            return null;
        });
    }

    /** Uploads the image at path for account userName (password pwd); flag is UploadImageFlag's ordinal. */
    public ImageUrl upLoadImage(String path, String userName, String pwd, int flag) throws HttpException {
        return call(() -> {
            // Unlike uploadFile, the account name and password are sent and the file name is not.
            HttpInput in = new HttpInput(-1, ServerHost.url("http://api.example/working/uploadImage"));
            in.put("name", userName);
            in.put("pwd", pwd);
            in.put("flag", flag);
            in.put("file", fileText(new File(path)));
            HttpOutputPojo<ImageUrl> out = fromHttp(in, new TypeReference<HttpOutputPojo<ImageUrl>>() {});
            // The whole ImageUrl is returned, where uploadFile keeps only its URL.
            return out.getData();
        });
    }

    /** One post of the older forum with a page (index) of its replies; type is the forum type. */
    public ForumDetail queryForumPostResponse(int id, int index, String type) throws HttpException {
        return call(() -> {
            // The post id, the reply page and the forum type are the three fields sent.
            HttpInput in = new HttpInput(57007, ServerHost.url("http://www.forum-host.example/working/forum_listResponse"));
            in.put("id", id);
            in.put("index", index);
            in.put("type", type);
            HttpOutputPojo<ForumDetail> out = fromHttp(in, new TypeReference<HttpOutputPojo<ForumDetail>>() {});
            return out.getData();
        });
    }

    /** Feedback text content with contact tel; device is the device key, isNet whether it was sent on a network. */
    public void feedBack(String content, String tel, String device, int isNet) throws HttpException {
        call(() -> {
            HttpInput in = new HttpInput(54021, ServerHost.url("http://api.example/working/feedback"));
            in.put("content", content);
            in.put("tel", tel);
            in.put("device", device);
            in.put("isnet", isNet);
            // Only the base wrapper is decoded and dropped, as in modifyHeader.
            fromHttp(in, new TypeReference<com.talletia.bestwill.datainterface.entity.HttpBase>() {});
            return null;
        });
    }

    /** The forum sections with the given ids. */
    public List<EzyForum> getBigBankuai(JSONArray sectionIds) throws HttpException {
        return call(() -> {
            // Copies the ids in order into a list for ForumInterface.getForumTopic; an entry that
            // is not a number makes getInt throw JSONException, which call turns into -1. An empty
            // array gives an empty id list.
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < sectionIds.length(); i++) {
                ids.add(sectionIds.getInt(i));
            }
            return ForumInterface.getForumTopic(ids);
        });
    }

    /** getForumTiezi's query narrowed to posts whose title holds the given title. */
    public List<EzyForumTiezi> queryForumTieziByTitle(int bigBk, int flag, int index, int bigId, int smallId, int gzt, int uid, String title) throws HttpException {
        return call(() -> {
            // Here ServerHost.url is given the host alone and the path is appended afterwards,
            // unlike the other requests, which resolve the full address.
            HttpInput in = new HttpInput(57017, ServerHost.url("http://www.forum-host.example") + "/working/forum_new");
            in.put("bigbk", bigBk);
            in.put("flag", flag);
            in.put("index", index);
            in.put("bigid", bigId);
            in.put("smallid", smallId);
            in.put("gzt", gzt);
            in.put("uid", uid);
            // title is added after the seven ints this method takes from its caller.
            in.put("title", title);
            HttpOutputPojo<ForumInterface.ForumPost> out = fromHttp(in, new TypeReference<HttpOutputPojo<ForumInterface.ForumPost>>() {});
            // The decoded ForumPost is turned into the returned post list by its mergeUser.
            return out.getData().mergeUser();
        });
    }

    public List<Majors> getMajorList(String major, MatchMeInEntity matchInput, String deviceNo) throws HttpException {
        return call(() -> {
            // The match input becomes the typed body via setData, and major and device are added
            // as extra fields beside it.
            HttpInput<MatchMeInEntity> in = new HttpInput<>(55002, ServerHost.url("http://api.example/working/searchmajor"));
            in.setData(matchInput);
            in.put("major", major);
            in.put("device", deviceNo);
            HttpOutputList<Majors> out = fromHttp(in, new TypeReference<HttpOutputList<Majors>>() {});
            // List replies are decoded as HttpOutputList and read with getList; single objects use
            // HttpOutputPojo and getData.
            return out.getList();
        });
    }

    public List<UniversityEnrollScore> getMajorEnrollScores(String students, String category, String batch, String province, String byScore, String deviceNo, int score) throws HttpException {
        return call(() -> {
            // Seven values go out, mostly under short keys: category as kl and batch as pc, with
            // score sent as an int.
            HttpInput in = new HttpInput(55017, ServerHost.url("http://api.example/working/majorenroll"));
            in.put("students", students);
            in.put("kl", category);
            in.put("pc", batch);
            in.put("province", province);
            in.put("byscore", byScore);
            in.put("device", deviceNo);
            in.put("score", score);
            HttpOutputList<UniversityEnrollScore> out = fromHttp(in, new TypeReference<HttpOutputList<UniversityEnrollScore>>() {});
            return out.getList();
        });
    }

    public MajorInfoDetail getMajorDetail(String universityCode, String majorName, String deviceNo, MajorDetailRequest request) throws HttpException {
        return call(() -> {
            // The MajorDetailRequest is the typed body; university code, major name and device go
            // as yxdm, zymc and device.
            HttpInput<MajorDetailRequest> in = new HttpInput<>(51014, ServerHost.url("http://api.example/working/majorinfo"));
            in.setData(request);
            in.put("yxdm", universityCode);
            in.put("zymc", majorName);
            in.put("device", deviceNo);
            HttpOutputPojo<MajorInfoDetail> out = fromHttp(in, new TypeReference<HttpOutputPojo<MajorInfoDetail>>() {});
            return out.getData();
        });
    }

    public List<EnrollLine> getEnrollLineList(String province) throws HttpException {
        return call(() -> {
            // Only the province is sent, under the key pro, and the list is returned as decoded.
            HttpInput in = new HttpInput(55020, ServerHost.url("http://api.example/working/enrolllinesingal"));
            in.put("pro", province);
            HttpOutputList<EnrollLine> out = fromHttp(in, new TypeReference<HttpOutputList<EnrollLine>>() {});
            return out.getList();
        });
    }

    public List<MajorsSearch> searchMajors(String majorName, String spec, String acc, String major, String students, int index) throws HttpException {
        // The index is the paging value and goes last to searchMajors.
        return call(() -> user.searchMajors(majorName, spec, acc, major, index));
    }
}
