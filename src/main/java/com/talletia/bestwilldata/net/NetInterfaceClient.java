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

    private static NetInterfaceClient instance;

    private final ForumInterface forum = new ForumInterface();
    private final UserInterface user = new UserInterface();

    private NetInterfaceClient() {
    }

    public static synchronized NetInterfaceClient getInstance(Context context) {
        if (instance == null) {
            instance = new NetInterfaceClient();
        }
        return instance;
    }

    private interface Call<T> {
        T run() throws Exception;
    }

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

    private static String fileText(File file) throws Exception {
        return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
    }

    public String getProfessTestRet(String a0) throws HttpException {
        return call(() -> user.getProfessTestRet(a0));
    }

    public void regist(String a0, String a1, String a2, String a3, String a4) throws HttpException {
        call(() -> { user.regist(a0, a1, a2, a3, a4); return null; });
    }

    public void forgetPwd(String a0, String a1) throws HttpException {
        call(() -> { user.forgetPwd(a0, a1); return null; });
    }

    public WillEntity getChance(String a0, MatchMeInEntity a1, String a2) throws HttpException {
        return call(() -> user.getUniversityChance(a0, a1, a2));
    }

    public MatchMeSchoolCount getMatchCount(MatchMeInEntity a0, String a1) throws HttpException {
        return call(() -> user.getMatchCount(a0, a1));
    }

    public List<MatchMeOutEntity> getMatchMe(MatchMeInEntity a0, String a1, String a2) throws HttpException {
        return call(() -> user.getMatchMe(a0, a1, a2));
    }

    public List<WillEntity> createWillFormRecommond(List<WillEntity> a0, MatchMeInEntity a1, String a2) throws HttpException {
        return call(() -> user.createWillFormRecommond(a0, a1, a2));
    }

    public String createWillFormReport(List<WillEntity> a0, MatchMeInEntity a1, String a2, String a3, String a4) throws HttpException {
        return call(() -> user.createWillFormReport(a0, a1, a2, a3, a4));
    }

    public List<WillForm> getWillForm(String a0, String a1) throws HttpException {
        return call(() -> user.getWillForm(a0, a1));
    }

    public List<WillEntity> getWillFormDetail(int a0, String a1, String a2) throws HttpException {
        return call(() -> user.getWillFormDetail(a0, a1, a2));
    }

    public void delWillForm(int a0, String a1, String a2) throws HttpException {
        call(() -> { user.delWillForm(a0, a1, a2); return null; });
    }

    public void delPrefernews(String a0, String a1, String a2, int a3, String a4) throws HttpException {
        call(() -> { user.delPrefernews(a0, a1, a2, a3, a4); return null; });
    }

    public void addPreferedNews(String a0, String a1, NewsInfoEntity a2, String a3) throws HttpException {
        call(() -> { user.addPreferedNews(a0, a1, a2, a3); return null; });
    }

    public void addPreferedMajor(String a0, String a1, AttentionEntity a2, String a3) throws HttpException {
        call(() -> { user.addPreferedMajor(a0, a1, a2, a3); return null; });
    }

    public void addReader(int a0) throws HttpException {
        call(() -> { user.addReader(a0); return null; });
    }

    public List<AttentionEntity> getAttentionUniversity(String a0, String a1, String a2, String a3, int a4) throws HttpException {
        return call(() -> user.getAttentionUniversity(a0, a1, a2, a3, a4));
    }

    public List<AdvertiseEntity> getCheckAdvertise(String a0) throws HttpException {
        return call(() -> user.getCheckAdvertise(a0));
    }

    public List<AdvertiseEntity> getNewsAdvertise(String a0) throws HttpException {
        return call(() -> user.getNewsAdvertise(a0));
    }

    public void delSchoolAttention(String a0, String a1, AttentionEntity a2, String a3) throws HttpException {
        call(() -> { user.delSchoolAttention(a0, a1, a2, a3); return null; });
    }

    public List<NewsInfoEntity> getPreferNews(String a0, String a1, String a2, int a3) throws HttpException {
        return call(() -> user.getPreferNews(a0, a1, a2, a3));
    }

    public List<NewsInfoEntity> getLatestNews(String a0, int a1, String a2, int a3, String a4, int a5) throws HttpException {
        return call(() -> user.getLatestNews(a0, a1, a2, a3, a4, a5));
    }

    public boolean delPerferTiezi(String a0, String a1, int a2) throws HttpException {
        return call(() -> { forum.delPerferTiezi(a0, a1, a2); return true; });
    }

    public boolean isCareUM(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7) throws HttpException {
        return call(() -> user.isCareUM(a0, a1, a2, a3, a4, a5, a6, a7));
    }

    public boolean isCareNews(int a0, String a1, String a2, String a3) throws HttpException {
        return call(() -> user.isCareNews(a0, a1, a2, a3));
    }

    public void modifyUserInfo(UserInfoEntity a0, String a1) throws HttpException {
        call(() -> { user.modifyUserInfo(a0, a1); return null; });
    }

    public void updatePwd(String a0, String a1, String a2, String a3) throws HttpException {
        call(() -> { user.updatePwd(a0, a1, a2, a3); return null; });
    }

    public void logOut(String a0, String a1, String a2) throws HttpException {
        call(() -> { user.logOut(a0, a1, a2); return null; });
    }

    public UserInfoEntity login(String a0, String a1, String a2, int a3, String a4) throws HttpException {
        return call(() -> user.login(a0, a1, a2, a3, a4));
    }

    public UserInfoEntity getUserForumInfo(String a0, String a1) throws HttpException {
        return call(() -> forum.getUserForumInfo(a0, a1));
    }

    public VersionInfoEntity checkUpDataInfo(String a0, String a1, int a2) throws HttpException {
        return call(() -> user.checkUpDataInfo(a0, a1, a2));
    }

    public List<EzyForum> getAllBigBankuai() throws HttpException {
        return call(() -> ForumInterface.getAllForumTopic());
    }

    public void deleteForumPost(String a0, String a1, int a2, String a3) throws HttpException {
        call(() -> { forum.deleteForumPost(a0, a1, a2, a3); return null; });
    }

    public void deleteForumPostResp(String a0, String a1, int a2, int a3, String a4) throws HttpException {
        call(() -> { forum.deleteForumPostResp(a0, a1, a2, a3, a4); return null; });
    }

    public void addCareForum(int a0, String a1, String a2, String a3) throws HttpException {
        call(() -> { forum.addCareForum(a0, a1, a2, a3); return null; });
    }

    public void delCareForum(int a0, String a1, String a2, String a3) throws HttpException {
        call(() -> { forum.delCareForum(a0, a1, a2, a3); return null; });
    }

    public List<ForumPostQueryEntity> getCareForum(int a0, String a1, String a2) throws HttpException {
        return call(() -> forum.getCareForum(a0, a1, a2));
    }

    public boolean isForumCared(String a0, int a1, String a2, String a3) throws HttpException {
        return call(() -> forum.isForumCared(a0, a1, a2, a3));
    }

    public List<ForumPostQueryEntity> queryForumPost(String a0, String a1, int a2, boolean a3, boolean a4) throws HttpException {
        return call(() -> forum.queryForumPost(a0, a1, a2, a3, a4));
    }

    public int responseTiezi(String a0, String a1, String a2, int a3, String a4, String a5, String a6) throws HttpException {
        return call(() -> forum.ResponseTiezi(a0, a1, a2, a3, a4, a5, a6));
    }

    public int publishForumPostText(String a0, String a1, String a2, String a3, String a4, String a5) throws HttpException {
        return call(() -> forum.publishForumPostText(a0, a1, a2, a3, a4, a5));
    }

    public int publishForumPostPicture(String a0, String a1, int a2, String a3, String a4, String a5) throws HttpException {
        return call(() -> forum.publishForumPostPicture(a0, a1, a2, a3, a4, a5));
    }

    public int publishTiezi(String a0, String a1, String a2, String a3, String a4, String a5, int a6, String a7, String a8) throws HttpException {
        return call(() -> forum.publishTiezi(a0, a1, a2, a3, a4, a5, a6, a7, a8));
    }

    public List<ForumPostQueryEntity> queryForumPersonal(String a0, int a1) throws HttpException {
        return call(() -> forum.queryForumPersonal(a0, a1));
    }

    public FeedbackEntity feedBackNew(String a0, String a1) throws HttpException {
        return call(() -> user.feedBackNew(a0, a1));
    }

    public List<FeedbackEntity> getFeedBack(String a0, String a1) throws HttpException {
        return call(() -> user.getFeedBack(a0, a1));
    }

    public List<EzyForum> getForumByName(String a0) throws HttpException {
        return call(() -> forum.getForumByName(a0));
    }

    public int getForumNum(String a0) throws HttpException {
        return call(() -> forum.getForumNum(a0));
    }

    public boolean delDianZanTiezi(int a0, String a1, String a2) throws HttpException {
        return call(() -> { forum.delDianZanTiezi(a0, a1, a2); return true; });
    }

    public boolean addDianZanTiezi(int a0, String a1, String a2, String a3) throws HttpException {
        return call(() -> { forum.addDianZanTiezi(a0, a1, a2, a3); return true; });
    }

    public boolean delForumTiezi(String a0, String a1, int a2) throws HttpException {
        return call(() -> { forum.delForumTiezi(a0, a1, a2); return true; });
    }

    public boolean delForumTieziResponse(String a0, String a1, int a2) throws HttpException {
        return call(() -> { forum.delForumTieziResponse(a0, a1, a2); return true; });
    }

    public boolean delCommentReply(String a0, String a1, int a2) throws HttpException {
        return call(() -> { forum.delCommentReply(a0, a1, a2); return true; });
    }

    public List<EzyForumTiezi> getJoinTiezi(int a0, String a1, String a2) throws HttpException {
        return call(() -> forum.getJoinTiezi(a0, a1, a2));
    }

    public List<EzyForumTiezi> getPersonalTiezi(int a0, String a1, String a2) throws HttpException {
        return call(() -> forum.getPersonalTiezi(a0, a1, a2));
    }

    public List<EzyForumTiezi> getForumTiezi(int a0, int a1, int a2, int a3, int a4, int a5, int a6) throws HttpException {
        return call(() -> ForumInterface.getForumTiezi(a0, a1, a2, a3, a4, a5, a6));
    }

    public EzyForumDetail getForumTieziResponse(int a0, int a1) throws HttpException {
        return call(() -> forum.getForumTieziResponse(a0, a1, -1));
    }

    public EzyForumDetail getForumTieziResponseByReply(int a0, int a1, int a2) throws HttpException {
        return call(() -> forum.getForumTieziResponse(a0, a1, a2));
    }

    public int commentReply(int a0, String a1, String a2, int a3, String a4) throws HttpException {
        return call(() -> forum.commentReply(a0, a1, a2, a3, a4));
    }

    public List<EzyForumTieziContent> getCommentReply(int a0, int a1) throws HttpException {
        return call(() -> forum.getCommentReply(a0, a1));
    }

    public List<EzyForumTieziContent> getResponseComment(int a0, int a1, int a2) throws HttpException {
        return call(() -> forum.getResponseComment(a0, a1, a2));
    }

    public boolean isTieziDianZan(int a0, int a1) throws HttpException {
        return call(() -> forum.isTieziDianZan(a0, a1));
    }

    public boolean isReplyDianZan(int a0, int a1) throws HttpException {
        return call(() -> forum.isReplyDianZan(a0, a1));
    }

    public boolean isTieziPerfer(int a0, int a1) throws HttpException {
        return call(() -> forum.isTieziPerfer(a0, a1));
    }

    public boolean addPerferTiezi(String a0, String a1, int a2, String a3) throws HttpException {
        return call(() -> { forum.addPerferTiezi(a0, a1, a2, a3); return true; });
    }

    public boolean delPerferForum(String a0, String a1, int a2) throws HttpException {
        return call(() -> { forum.delPerferForum(a0, a1, a2); return true; });
    }

    public List<EzyForumPerfer> getPerferForum(int a0) throws HttpException {
        return call(() -> ForumInterface.getPerferForum(a0));
    }

    public boolean changePerferForum(String a0, String a1, JSONArray a2, String a3) throws HttpException {
        return call(() -> { forum.changePerferForum(a0, a1, a2, a3); return true; });
    }

    public List<EzyForumTiezi> getPerferTiezi(int a0, int a1) throws HttpException {
        return call(() -> forum.getPerferTiezi(a0, a1));
    }

    public boolean addPerferForum(String a0, String a1, int a2) throws HttpException {
        return call(() -> { forum.addPerferForum(a0, a1, a2); return true; });
    }

    public MatchMyMajorOutEntity getMajorEnroll(String a0, int a1, String a2, String a3, String a4, String a5, String a6, String a7, int a8, String a9) throws HttpException {
        return call(() -> user.getMajorEnroll(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9));
    }

    public List<UniversityEnrollScore> getUnviersityEnroll(String a0, String a1, String a2, String a3, int a4, String a5) throws HttpException {
        return call(() -> user.getUnviersityEnroll(a0, a1, a2, a3, a4, a5));
    }

    public long getMajorCount(String a0, int a1, String a2, String a3, String a4, String a5, String a6) throws HttpException {
        return call(() -> user.getMajorCount(a0, a1, a2, a3, a4, a5, a6));
    }

    public List<NameCodeEntity> getMajorUniversity(int a0, int a1, String a2, String a3, String a4) throws HttpException {
        return call(() -> user.getMajorUniversity(a0, a1, a2, a3, a4));
    }

    public MajorBasic getMajorBasic(String a0, String a1, int a2) throws HttpException {
        return call(() -> user.getMajorBasic(a0, a1, a2));
    }

    public MajorSurvey getMajorSurvey(String a0, String a1, int a2) throws HttpException {
        return call(() -> user.getMajorSurvey(a0, a1, a2));
    }

    public List<KeyValueSI> getMajorEnrolCount(String a0, String a1, int a2, String a3) throws HttpException {
        return call(() -> user.getMajorEnrolCount(a0, a1, a2, a3));
    }

    public List<EnrollInfos> getEnrollInfos(String a0, String a1, String a2, String a3) throws HttpException {
        return call(() -> user.getEnrollInfos(a0, a1, a2, a3));
    }

    public String getEnrollLineInfo(String a0, String a1, String a2, String a3, String a4) throws HttpException {
        return call(() -> user.getEnrollLine(a0, a1, a2, a3, a4));
    }

    public String getIntroduce(String a0, String a1) throws HttpException {
        return call(() -> user.getIntroduce(a0, a1));
    }

    public String getSchoolLogo(String a0, String a1) throws HttpException {
        return call(() -> user.getSchoolLogo(a0, a1));
    }

    public UniversityImageEntity getUniversityImage(String a0) throws HttpException {
        return call(() -> user.getUniversityImage(a0));
    }

    public List<AlumnuimEntity> getAlumnuimList(String a0) throws HttpException {
        return call(() -> user.getAlumnuimList(a0));
    }

    public String getUniversityfee(String a0) throws HttpException {
        return call(() -> user.getUniversityfee(a0));
    }

    public List<UniversitySort> getUniversitySort(int a0, String a1, String a2) throws HttpException {
        return call(() -> user.getUniversitySort(a0, a1, a2));
    }

    public List<UniversityInfoEntity> searchSchool(String a0, String a1, String a2, String a3, int a4, String a5, int a6, String a7, String a8, String a9) throws HttpException {
        return call(() -> user.searchSchool(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9));
    }

    public UniversityDetailEntity getUniversityDetail(String a0, String a1) throws HttpException {
        return call(() -> user.getUniversityDetail(a0, a1));
    }

    public List<UniversityEnrollInfo> getUniversityEnrollInfo(String a0, String a1, String a2, String a3, String a4) throws HttpException {
        return call(() -> user.getUniversityEnrollInfo(a0, a1, a2, a3, a4));
    }

    /** Uploads a file (base64 in "file"); flag is UploadFileFlag's ordinal. Returns its URL. */
    public String uploadFile(File a0, int a1) throws HttpException {
        return call(() -> {
            HttpInput in = new HttpInput(-1, ServerHost.url("http://api.example/working/uploadFile"));
            in.put("flag", a1);
            in.put("name", a0.getName());
            in.put("file", fileText(a0));
            HttpOutputPojo<ImageUrl> out = fromHttp(in, new TypeReference<HttpOutputPojo<ImageUrl>>() {});
            return out.getData().getUrl();
        });
    }

    /** As uploadFile; the whole file is sent at once, so the listener hears of no partial progress. */
    public String uploadFileWithListener(File a0, int a1, UploadCallbacks.Listener a2) throws HttpException {
        return uploadFile(a0, a1);
    }

    /** Sets the user's head image to an uploaded one (md5 of the file), for account a1 with password a2. */
    public void modifyHeader(String a0, String a1, String a2) throws HttpException {
        call(() -> {
            HttpInput in = new HttpInput(50006, ServerHost.url("http://api.example/working/modifyUser"));
            in.put("name", a1);
            in.put("pwd", a2);
            in.put("tx", a0);
            fromHttp(in, new TypeReference<com.talletia.bestwill.datainterface.entity.HttpBase>() {});
            return null;
        });
    }

    /** Uploads the image at path a0 for account a1 (password a2); a3 is UploadImageFlag's ordinal. */
    public ImageUrl upLoadImage(String a0, String a1, String a2, int a3) throws HttpException {
        return call(() -> {
            HttpInput in = new HttpInput(-1, ServerHost.url("http://api.example/working/uploadImage"));
            in.put("name", a1);
            in.put("pwd", a2);
            in.put("flag", a3);
            in.put("file", fileText(new File(a0)));
            HttpOutputPojo<ImageUrl> out = fromHttp(in, new TypeReference<HttpOutputPojo<ImageUrl>>() {});
            return out.getData();
        });
    }

    /** One post of the older forum with a page (a1) of its replies; a2 is the forum type. */
    public ForumDetail queryForumPostResponse(int a0, int a1, String a2) throws HttpException {
        return call(() -> {
            HttpInput in = new HttpInput(57007, ServerHost.url("http://www.forum-host.example/working/forum_listResponse"));
            in.put("id", a0);
            in.put("index", a1);
            in.put("type", a2);
            HttpOutputPojo<ForumDetail> out = fromHttp(in, new TypeReference<HttpOutputPojo<ForumDetail>>() {});
            return out.getData();
        });
    }

    /** Feedback text a0 with contact a1; a2 is the device key, a3 whether it was sent on a network. */
    public void feedBack(String a0, String a1, String a2, int a3) throws HttpException {
        call(() -> {
            HttpInput in = new HttpInput(54021, ServerHost.url("http://api.example/working/feedback"));
            in.put("content", a0);
            in.put("tel", a1);
            in.put("device", a2);
            in.put("isnet", a3);
            fromHttp(in, new TypeReference<com.talletia.bestwill.datainterface.entity.HttpBase>() {});
            return null;
        });
    }

    /** The forum sections with the given ids. */
    public List<EzyForum> getBigBankuai(JSONArray a0) throws HttpException {
        return call(() -> {
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < a0.length(); i++) {
                ids.add(a0.getInt(i));
            }
            return ForumInterface.getForumTopic(ids);
        });
    }

    /** getForumTiezi's query narrowed to posts whose title holds a7. */
    public List<EzyForumTiezi> queryForumTieziByTitle(int a0, int a1, int a2, int a3, int a4, int a5, int a6, String a7) throws HttpException {
        return call(() -> {
            HttpInput in = new HttpInput(57017, ServerHost.url("http://www.forum-host.example") + "/working/forum_new");
            in.put("bigbk", a0);
            in.put("flag", a1);
            in.put("index", a2);
            in.put("bigid", a3);
            in.put("smallid", a4);
            in.put("gzt", a5);
            in.put("uid", a6);
            in.put("title", a7);
            HttpOutputPojo<ForumInterface.ForumPost> out = fromHttp(in, new TypeReference<HttpOutputPojo<ForumInterface.ForumPost>>() {});
            return out.getData().mergeUser();
        });
    }

    public List<Majors> getMajorList(String a0, MatchMeInEntity a1, String a2) throws HttpException {
        return call(() -> {
            HttpInput<MatchMeInEntity> in = new HttpInput<>(55002, ServerHost.url("http://api.example/working/searchmajor"));
            in.setData(a1);
            in.put("major", a0);
            in.put("device", a2);
            HttpOutputList<Majors> out = fromHttp(in, new TypeReference<HttpOutputList<Majors>>() {});
            return out.getList();
        });
    }

    public List<UniversityEnrollScore> getMajorEnrollScores(String a0, String a1, String a2, String a3, String a4, String a5, int a6) throws HttpException {
        return call(() -> {
            HttpInput in = new HttpInput(55017, ServerHost.url("http://api.example/working/majorenroll"));
            in.put("students", a0);
            in.put("kl", a1);
            in.put("pc", a2);
            in.put("province", a3);
            in.put("byscore", a4);
            in.put("device", a5);
            in.put("score", a6);
            HttpOutputList<UniversityEnrollScore> out = fromHttp(in, new TypeReference<HttpOutputList<UniversityEnrollScore>>() {});
            return out.getList();
        });
    }

    public MajorInfoDetail getMajorDetail(String a0, String a1, String a2, MajorDetailRequest a3) throws HttpException {
        return call(() -> {
            HttpInput<MajorDetailRequest> in = new HttpInput<>(51014, ServerHost.url("http://api.example/working/majorinfo"));
            in.setData(a3);
            in.put("yxdm", a0);
            in.put("zymc", a1);
            in.put("device", a2);
            HttpOutputPojo<MajorInfoDetail> out = fromHttp(in, new TypeReference<HttpOutputPojo<MajorInfoDetail>>() {});
            return out.getData();
        });
    }

    public List<EnrollLine> getEnrollLineList(String a0) throws HttpException {
        return call(() -> {
            HttpInput in = new HttpInput(55020, ServerHost.url("http://api.example/working/enrolllinesingal"));
            in.put("pro", a0);
            HttpOutputList<EnrollLine> out = fromHttp(in, new TypeReference<HttpOutputList<EnrollLine>>() {});
            return out.getList();
        });
    }

    public List<MajorsSearch> searchMajors(String a0, String a1, String a2, String a3, String a4, int a5) throws HttpException {
        return call(() -> user.searchMajors(a0, a1, a2, a4, a5));
    }
}
