package com.talletia.bestwill.datainterface;

import network.ServerHost;

import android.content.Context;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.datainterface.res.EnrollRegulationsRes;
import com.talletia.bestwill.datainterface.res.ListWrapper;
import com.talletia.bestwilldata.util.ClientUtils;
import com.talletia.bestwilldata.net.NetInterfaceClient;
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
import com.talletia.bestwilldata.entity.YearlyAdmitScore;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.exception.LocalException;
import com.talletia.bestwilldata.request.major.MajorDetailRequest;
import com.talletia.upload.UploadCallbacks;
import com.talletia.common.ResultChecker;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 网络接口类
 */
public class NetInterface extends BaseInterface{

    /**
     * Result codes: SUC is 0, FAIL is -1 and OVER is -2. The local argument checks below throw
     * LocalException(-2), which is the same value as OVER.
     */
    public static final int FAIL = -1;
    public static final int OVER = -2;
    public static final int SUC = 0;

    /**
     * This one client is shared by every instance and read by every wrapper method below. It is
     * null until a NetInterface has been constructed or setmInterfaceNetinfo has been called.
     */
    public static NetInterfaceClient mInterfaceNetinfo;

    private static NetInterface mNetInterface;


    /**
     * Every construction overwrites the static client that all instances share. Constructing
     * another NetInterface directly therefore also replaces the client the singleton uses.
     * BestWillApplication.getInstance() must already return the application object when this runs.
     */
    public NetInterface(){
        setmInterfaceNetinfo(NetInterfaceClient.getInstance(BestWillApplication.getInstance()));
    }

    /**
     * Double-checked creation. The unlocked check avoids taking the lock once the instance exists.
     * The second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static NetInterface getInstance(){

        if(mNetInterface == null){
            synchronized (NetInterface.class){
                if(mNetInterface == null){
                    mNetInterface = new NetInterface();
                }
            }
        }
        return mNetInterface;
    }

    /**
     * Each constant reaches the server as its ordinal, so the declaration order is part of the
     * request format: forum is 0, regist 1, expertNews 2, cases 3, message 4. Inserting, removing
     * or reordering constants changes the code sent for every constant after that point.
     */
    public enum UploadImageFlag implements Serializable {
        forum, regist, expertNews, cases, message
    }

    /**
     * Sent as the ordinal, like UploadImageFlag: crash is 0, message 1, regist 2. Add new
     * constants only at the end so the existing codes stay the same.
     */
    public enum UploadFileFlag {
        crash, message, regist
    }
    
    /**
     * Synchronized on NetInterface.class, the same lock getInstance holds while creating the
     * instance. Because the field is static, a replacement affects every later call on every
     * instance.
     */
    public static synchronized void setmInterfaceNetinfo(NetInterfaceClient mInterfaceNetinfo){
        NetInterface.mInterfaceNetinfo = mInterfaceNetinfo;
    }
    
    /**
     * Not synchronized; it returns whatever client was last stored.
     */
    public static NetInterfaceClient getmInterfaceNetinfo() {
        return mInterfaceNetinfo;
    }
    
    /*****************客户端数据接口封装Start*********************/

    /**
     * 获取专家测评结果
     * @param account
     * @return
     * @throws HttpException
     */
    public String getProfessTestRet(String account) throws HttpException{
        return mInterfaceNetinfo.getProfessTestRet(account);
    }
    
    /**
     * 注册
     * @param account
     * @param pwd
     * @param messageVerify
     * @param verifyCode
     * @throws HttpException
     */
    public void regist(String account, String pwd, String messageVerify, String verifyCode) throws HttpException {
        // The application token is fetched from ClientUtils on every call rather than kept here.
        // It is sent ahead of the user's own fields.
        mInterfaceNetinfo.regist(ClientUtils.getToken(BestWillApplication.getInstance()), account, pwd, messageVerify, verifyCode);
    }

    /**
     * 忘记密码
     * @param account
     * @param verifyCode
     * @throws HttpException
     */
    public void forgetPwd(String account, String verifyCode) throws HttpException {
        mInterfaceNetinfo.forgetPwd(account, verifyCode);
    }

    /**
     * 查询匹配我的推荐信息
     * @param keyfactor
     * @param matchMeIn
     * @param token
     * @return
     * @throws HttpException
     */
    public WillEntity getChance(String keyfactor, MatchMeInEntity matchMeIn , String token) throws HttpException {

        return mInterfaceNetinfo.getChance(keyfactor, matchMeIn, token);
    }
    
    /**
     * 查询匹配我的学校数量
     * @param matchMe
     * @return
     * @throws HttpException
     */
    public MatchMeSchoolCount getMatchCount(MatchMeInEntity matchMe, String token) throws HttpException, LocalException {
        // category, students, enrollType and score must all be non-null and non-empty. Otherwise
        // LocalException(-2) is thrown and no network call is made. Only the exact empty string
        // counts as empty, so a value of spaces passes.
        if (matchMe == null
                || matchMe.getCategory() == null || matchMe.getCategory().equals("")
                || matchMe.getStudents() == null || matchMe.getStudents().equals("")
                || matchMe.getEnrollType() == null || matchMe.getEnrollType().equals("")
                || matchMe.getScore() == null || matchMe.getScore().equals("")) {
            throw new LocalException(-2);
        }
        return mInterfaceNetinfo.getMatchCount(matchMe, token);
    }
    
    /**
     * 查询匹配我的学校
     * @return
     * @throws HttpException
     */
    public List<MatchMeOutEntity> getMatchMe(MatchMeInEntity matchMe, String keyfactor, Context ctx, String token) 
            throws HttpException, LocalException {
        // Same required fields and same LocalException(-2) as getMatchCount. The three copies of
        // this check must be changed together if a required field changes.
        if (matchMe == null
                || matchMe.getCategory() == null || matchMe.getCategory().equals("")
                || matchMe.getStudents() == null || matchMe.getStudents().equals("")
                || matchMe.getEnrollType() == null || matchMe.getEnrollType().equals("")
                || matchMe.getScore() == null || matchMe.getScore().equals("")) {
            throw new LocalException(-2);
        }
        return mInterfaceNetinfo.getMatchMe(matchMe, keyfactor, token);
    }

    /**
     * 生成推荐志愿表
     * @param wishList
     * @param matchMe
     * @param token
     * @return
     * @throws HttpException
     * @throws LocalException
     */
    public List<WillEntity> createWillFormRecommond(List<WillEntity> wishList, MatchMeInEntity matchMe, String token)
            throws HttpException, LocalException {
        // Same check as getMatchCount and getMatchMe. wishList itself is not checked and is passed
        // through as given.
        if (matchMe == null
                || matchMe.getCategory() == null || matchMe.getCategory().equals("")
                || matchMe.getStudents() == null || matchMe.getStudents().equals("")
                || matchMe.getEnrollType() == null || matchMe.getEnrollType().equals("")
                || matchMe.getScore() == null || matchMe.getScore().equals("")) {
            throw new LocalException(-2);
        }
        return mInterfaceNetinfo.createWillFormRecommond(wishList, matchMe, token);
    }
    
    /**
     * 我的愿望表验证
     * @param wishList
     * @return
     * @throws HttpException
     */
    public String createWillFormReport(List<WillEntity> wishList, String enrollType) throws HttpException {
        
        // Report data, token and account are all read when the method is called. The request uses
        // whatever DataManager and PersonDataInterface hold at that moment.
        return mInterfaceNetinfo.createWillFormReport(wishList, DataManager
                        .getInstance().getReportData(), enrollType, ClientUtils.getToken(BestWillApplication.getInstance()), PersonDataInterface.getAccount());
    }

    /**
     * 获取志愿表列表
     * @return
     * @throws HttpException
     */
    public List<WillForm> getWillForm() throws HttpException {
        // The token and account are read on every call, so a change of user or token takes effect
        // on the next request.
        return mInterfaceNetinfo.getWillForm(ClientUtils.getToken(BestWillApplication.getInstance()), PersonDataInterface.getAccount());
    }

    /**
     * 获取志愿表明细
     * @param willFormId
     * @return
     * @throws HttpException
     */
    public List<WillEntity> getWillFormDetail(int willFormId) throws HttpException {
        return mInterfaceNetinfo.getWillFormDetail(willFormId, ClientUtils.getToken(BestWillApplication.getInstance()), PersonDataInterface.getAccount());
    }

    /**
     * 删除志愿表
     * @param willFormId
     * @throws HttpException
     */
    public void delWillForm(int willFormId) throws HttpException {
        mInterfaceNetinfo.delWillForm(willFormId, ClientUtils.getToken(BestWillApplication.getInstance()), PersonDataInterface.getAccount());
    }

    /**
     * 删除收藏新闻
     * @param id
     * @param type
     * @param client
     * @param keyfactor
     * @param ctx
     * @throws HttpException
     */
    public void delPrefernews(String id, String type, int client, String keyfactor, Context ctx) throws HttpException {

        mInterfaceNetinfo.delPrefernews(ClientUtils.getToken(BestWillApplication.getInstance()), id, type, client, keyfactor);
    }

    /**
     * 添加收藏新闻
     * @param access_token
     * @param userInfoEntity
     * @param newsType
     * @param ctx
     * @throws HttpException
     */
    public void addPreferedNews(String access_token, NewsInfoEntity userInfoEntity, String newsType, Context ctx) throws HttpException {
        // The application token from ClientUtils goes first. The access_token argument is sent
        // separately after it; the two are not interchangeable.
        mInterfaceNetinfo.addPreferedNews(ClientUtils.getToken(BestWillApplication.getInstance()), access_token, userInfoEntity, newsType);
    }

    /**
     * 关注专业
     * @param access_token
     * @param attentionEntity
     * @param newsType
     * @param ctx
     * @throws HttpException
     */
    public void addPreferedMajor(String access_token, AttentionEntity attentionEntity, String newsType, Context ctx) throws HttpException {
        // Same argument order as addPreferedNews: application token first, then the caller's
        // access_token.
        mInterfaceNetinfo.addPreferedMajor(ClientUtils.getToken(BestWillApplication.getInstance()), access_token, attentionEntity, newsType);
    }

    /**
     * 添加浏览人数
     * @param id
     * @throws HttpException
     */
    public void addReader(int id)throws HttpException {
        mInterfaceNetinfo.addReader(id);
    }

    /**
     * 获取已关注院校
     * @param newsTypeFlag
     * @param token_password
     * @param client
     * @param page_no
     * @throws HttpException
     */
    public List<AttentionEntity> getAttentionUniversity(String newsTypeFlag, String token_password, String client, int page_no) throws HttpException {

        // The application token is prepended to the caller's arguments; token_password is passed
        // through separately.
        return mInterfaceNetinfo.getAttentionUniversity(ClientUtils.getToken(BestWillApplication.getInstance()), newsTypeFlag, token_password, client, page_no);
    }
    

    /**
     * 获取底部广告
     * @throws HttpException
     */
    public List<AdvertiseEntity> getCheckAdvertise(String position) throws HttpException {
        return mInterfaceNetinfo.getCheckAdvertise(position);
    }

    /**
     * 获取底部广告
     * @throws HttpException
     */
    public List<AdvertiseEntity> getNewsAdvertise(String newsTypeFlag) throws HttpException {
        return mInterfaceNetinfo.getNewsAdvertise(newsTypeFlag);
    }


    /**
     * 取消关注院校
     * @param account
     * @param newsId
     * @param token
     * @throws HttpException
     */
    public void delSchoolAttention(String account, AttentionEntity newsId, String token) throws HttpException {

        // The application token goes first, ahead of the caller's own token argument, which is
        // sent as well.
        mInterfaceNetinfo.delSchoolAttention(ClientUtils.getToken(BestWillApplication.getInstance()), account, newsId, token);
    }

    /**
     * 获取已关注新闻
     * @param selypes
     * @param token
     * @param page_no
     * @return
     * @throws HttpException
     */
    public List<NewsInfoEntity> getPreferNews(String selypes, String token,int page_no) throws HttpException {
        // The application token from ClientUtils is prepended; the token argument is still sent
        // after selypes.
        return mInterfaceNetinfo.getPreferNews(ClientUtils.getToken(BestWillApplication.getInstance()), selypes, token,page_no);
    }


    /**
     * 专家应试公告
     * @param newstypes 1公立招生，民办招生，一分一段，高中联考 2 提前批，3招生章程 4，心理测评与专业解读
     * @param pageNo
     * @param provinceId
     * @param pageSize
     * @param providCode
     * @param state
     * @return
     * @throws HttpException
     */
    public List<NewsInfoEntity> getLatestNews(String newstypes, int pageNo, String provinceId, int pageSize, String providCode, int state) throws HttpException {

        return mInterfaceNetinfo.getLatestNews(newstypes, pageNo, provinceId, pageSize, providCode, state);
    }

    /**
     * 取消帖子的收藏状态
     * @param account
     * @param forumTieziId
     * @param tieziType
     * @return
     * @throws HttpException
     */
    public boolean delPerferTiezi(String account, String forumTieziId, int tieziType) throws HttpException {
        return mInterfaceNetinfo.delPerferTiezi(account, forumTieziId, tieziType);
    }

    /**
     * 检测学校是否已被关注
     * @param schoolName
     * @param schoolImageUrl
     * @param universityNameCode
     * @param universityType
     * @param attentionType
     * @param team
     * @return
     * @throws HttpException
     */
    public boolean isCareUM(String schoolName, String schoolImageUrl, String universityNameCode, String universityType, String attentionType, String team) throws HttpException {

        // Besides the six arguments, the current token and account are added at call time.
        return mInterfaceNetinfo.isCareUM(schoolName, schoolImageUrl, universityNameCode, universityType, attentionType, ClientUtils.getToken(BestWillApplication.getInstance()), PersonDataInterface.getAccount(), team);
    }

    /**
     * 检测新闻是否已被关注
     * @param provinceID
     * @param token_password
     * @return
     * @throws HttpException
     */
    public boolean isCareNews(int provinceID, String token_password) throws HttpException {

        // The application token and the stored account are inserted between provinceID and
        // token_password.
        return mInterfaceNetinfo.isCareNews(provinceID,ClientUtils.getToken(BestWillApplication.getInstance()), PersonDataInterface.getAccount(), token_password);
    }

    /**
     * 上传文件
     */
    public String uploadFile(File file, UploadFileFlag flag) throws HttpException, JSONException {

        // flag must not be null. Unlike upLoadImage, this method has no fallback, so calling
        // ordinal() on null throws NullPointerException before any request is made.
        return mInterfaceNetinfo.uploadFile(file, flag.ordinal());
    }

    /**
     * 上传文件
     */
    public String uploadFile(File file, UploadFileFlag flag, UploadCallbacks.Listener listener)
            throws HttpException, JSONException {
        // Same ordinal rule and null rule as the two-argument uploadFile. The listener is passed
        // through unchanged to the client's listener variant.
        return mInterfaceNetinfo.uploadFileWithListener(file, flag.ordinal(), listener);
    }



    /**
     * 档案修改用户信息
     * @param userInfo
     * @param typeFlag
     * @throws HttpException
     */
    public void modifyUserInfo(UserInfoEntity userInfo, String typeFlag) throws HttpException {

        // The caller's entity is changed in place. Whatever password and account it carried are
        // replaced with the stored ones, so this method never sends different values for those two
        // fields. PersonDataInterface.getUserInfo() must not return null, or this line throws
        // NullPointerException.
        userInfo.setPwd(PersonDataInterface.getUserInfo().getPwd());
        userInfo.setAccount(PersonDataInterface.getAccount());
        mInterfaceNetinfo.modifyUserInfo(userInfo, typeFlag);
    }

    /**
     * 档案修改头像
     * @param md5
     * @throws HttpException
     */
    public void modifyHeader(String md5) throws HttpException {

        // The password comes from the stored user info, not from an argument.
        // PersonDataInterface.getUserInfo() must not return null.
        mInterfaceNetinfo.modifyHeader(md5, PersonDataInterface.getAccount(), PersonDataInterface.getUserInfo().getPwd());
    }

    /**
     * 上传图片
     * @param photontp1
     * @param fssj2
     * @param fsip3
     * @param flag
     * @throws HttpException
     */
    public ImageUrl upLoadImage(String photontp1, String fssj2, String fsip3, UploadImageFlag flag) throws HttpException{
        // A null flag is sent as 0, which is also the code for UploadImageFlag.forum. The server
        // therefore receives the same code for a missing flag as for a forum upload.
        int code = (flag != null) ? flag.ordinal() : 0;
        return mInterfaceNetinfo.upLoadImage(photontp1, fssj2, fsip3, code);
    }

    /**
     * 修改密码
     * @param password
     * @param account
     * @param newPassword
     * @param token
     * @throws HttpException
     */
    public void updatePwd(String password, String account, String newPassword, String token) throws HttpException {

        mInterfaceNetinfo.updatePwd(password, account, newPassword, token);
    }

    /**
     * 登出
     * @param account
     * @param password
     * @throws HttpException
     */
    public void logOut(String account, String password) throws HttpException {

        // Both the password argument and the stored password from PersonDataInterface are sent.
        // getUserInfo() must not return null here.
        mInterfaceNetinfo.logOut(account, password, PersonDataInterface.getUserInfo().getPwd());
    }

    /**
     * 登陆
     * @param account
     * @param password
     * @param authError
     * @return
     * @throws HttpException
     */
    public UserInfoEntity login(String account, String password, String authError) throws HttpException{
        // The fourth client argument is always 0 from this wrapper. The application token from
        // ClientUtils is appended last.
        return mInterfaceNetinfo.login(account, password, authError, 0, ClientUtils.getToken(BestWillApplication.getInstance()));
    }

    /**
     * 用户信息
     * @param account
     * @param pwd
     * @return
     * @throws HttpException
     */
    public UserInfoEntity getUserForumInfo(String account, String pwd) throws HttpException {
        return mInterfaceNetinfo.getUserForumInfo(account, pwd);
    }

    /**
     * 更新版本
     * @param platform
     * @param comfrom
     * @param version
     * @return
     * @throws HttpException
     */
    public VersionInfoEntity checkUpDataInfo(String platform, String comfrom, int version) throws HttpException{
        return mInterfaceNetinfo.checkUpDataInfo(platform, comfrom, version);
    }

    /**
     * 获取所有版块
     * @return
     * @throws HttpException
     */
    public List<EzyForum> getAllBigBankuai() throws HttpException{

        return mInterfaceNetinfo.getAllBigBankuai();
    }

    /*****************客户端数据接口封装End*********************/


    /*****************论坛接口封装*********************/
    /**
     * 删除帖子
     * @throws HttpException
     */
    public  void deleteForumPost(int forumPostID, String comfrom  ) throws HttpException{
        // Account and password come from PersonDataInterface rather than from arguments.
        // getUserInfo() must not return null.
        mInterfaceNetinfo.deleteForumPost(PersonDataInterface.getAccount(),
                PersonDataInterface.getUserInfo().getPwd(), forumPostID, comfrom);
        }

    /**
     * 删除回复
     * @param forumPostID
     * @param forumResponseID
     * @param comfrom
     * @throws HttpException
     */
    public void deleteForumPostResp(int forumPostID,int forumResponseID, String comfrom  ) throws HttpException{
        // Same source for account and password as deleteForumPost, so the same non-null
        // requirement applies.
        mInterfaceNetinfo.deleteForumPostResp(PersonDataInterface.getAccount(),
                PersonDataInterface.getUserInfo().getPwd(), forumPostID,forumResponseID, comfrom);

    }

    /**
     * 关注帖子
     * @param forumPostID
     * @param comfrom
     * @throws HttpException
     */
    public void addCareForum(int forumPostID, String comfrom) throws HttpException {
        // Account and token are supplied here, so callers pass only the post and its source.
        mInterfaceNetinfo.addCareForum(forumPostID, comfrom, PersonDataInterface.getAccount(), ClientUtils.getToken(BestWillApplication.getInstance()));
    }

    /**
     * 取消关注帖子
     * @param forumPostID
     * @param comfrom
     * @throws HttpException
     */
    public void delCareForum(int forumPostID, String comfrom) throws HttpException {
        mInterfaceNetinfo.delCareForum(forumPostID, comfrom, PersonDataInterface.getAccount(), ClientUtils.getToken(BestWillApplication.getInstance()));
    }

    /**
     * 获取关注的帖子
     * @param page
     * @return
     * @throws HttpException
     */
    public List<ForumPostQueryEntity> getCareForum(int page) throws HttpException {
        // Page, stored account and current token are sent; the account is read at call time.
        return mInterfaceNetinfo.getCareForum(page, PersonDataInterface.getAccount(), ClientUtils.getToken(BestWillApplication.getInstance()));
    }

    /**
     * 检测帖子是否已被关注
     * @param comfrom
     * @param forumPostID
     * @return
     * @throws HttpException
     */
    @Deprecated
    public boolean isForumCared(String comfrom, int forumPostID) throws HttpException {
        return mInterfaceNetinfo.isForumCared(comfrom, forumPostID, PersonDataInterface.getAccount(), ClientUtils.getToken(BestWillApplication.getInstance()));
    }

    /**
     * 查询帖子
     * @param forum
     * @param key
     * @param page
     * @throws HttpException
     */
        public List<ForumPostQueryEntity> queryForumPost(String forum, String key, int page ,boolean time,boolean char1 ) throws HttpException{
        return mInterfaceNetinfo.queryForumPost(forum, key, page ,time,char1);
    }

    /**
     *获取帖子
     * @param postID
     * @param page
     * @throws HttpException
     */
    public ForumDetail queryForumPostResponse(int postID, int page, String keyFactor) throws HttpException{
        return mInterfaceNetinfo.queryForumPostResponse(postID, page,keyFactor);
    }

    /**
     * 帖子回复
     * @param account
     * @param pwd
     * @param tiziId
     * @param replyType
     * @param content
     * @param replyArea
     * @param replyUrl
     * @return
     */
    public int ResponseTiezi(final String account, final String pwd, final String tiziId, final int replyType, final String content, final String replyArea, final String replyUrl)
            throws HttpException {
       return mInterfaceNetinfo.responseTiezi(account, pwd, tiziId, replyType, content, replyArea, replyUrl);
    }

    /**
     * 发帖-文本
     * @param account
     * @param pwd
     * @param theme
     * @param content
     * @param area
     * @param extra
     */
    public int publishForumPostText(String account, String pwd, String theme, String content, String area, String extra) throws HttpException {
       return  mInterfaceNetinfo.publishForumPostText(account,pwd,theme,content,area,extra);


    }

    /**
     * 发帖-增加图片
     * @param account
     * @param pwd
     * @param forumId
     * @param theme
     * @param content
     * @param forumImage
     */
    public int publishForumPostPicture(String account, String pwd, int forumId, String theme, String content, String forumImage) throws HttpException {
        return mInterfaceNetinfo.publishForumPostPicture(account,pwd,forumId,theme,content,forumImage);

    }

    /**
     * 发帖（不带附加内容，该项传空字符串）
     * @param account
     * @param pwd
     * @param forumId
     * @param theme
     * @param content
     * @param type
     * @param area
     * @param extra
     */
    public int publishTiezi(String account, String pwd, String forumId, String theme, String content, int type,
            String area, String extra) throws HttpException {
        // This overload sends an empty string as the attachment, not null. Otherwise it matches
        // the nine-argument publishTiezi.
        return mInterfaceNetinfo.publishTiezi(account, pwd, forumId, theme, content, "", type, area, extra);
    }

    /**
     * 发帖
     * @param account
     * @param pwd
     * @param forumId
     * @param theme
     * @param content
     * @param attachment
     * @param type
     * @param area
     * @param extra
     */
    public int publishTiezi(String account, String pwd, String forumId, String theme, String content, String attachment,
            int type, String area, String extra) throws HttpException {
        return mInterfaceNetinfo.publishTiezi(account, pwd, forumId, theme, content, attachment, type, area, extra);
    }

    /**
     * 获取个人帖子
     * @param page
     * @throws HttpException
     */
    public List<ForumPostQueryEntity> queryForumPersonal(int page) throws HttpException{
        // The account comes from PersonDataInterface at call time; only the page is supplied by
        // the caller.
        return mInterfaceNetinfo.queryForumPersonal(PersonDataInterface.getAccount(), page);
    }

    /**
     * 意见反馈
     */
    public FeedbackEntity feedBackNew(String password) throws HttpException {

       // The application token is sent first, followed by the password argument.
       return mInterfaceNetinfo.feedBackNew(ClientUtils.getToken(BestWillApplication.getInstance()),password);
    }

    /**
     * 意见反馈
     */
    @Deprecated
    public void feedBack(String content ,String tell,String key, int isNet ) throws HttpException {

      mInterfaceNetinfo.feedBack(content, tell, key, isNet);
    }

    /**
     * 获取反馈列表
     * @param password
     * @return
     * @throws HttpException
     */
    public List<FeedbackEntity> getFeedBack(String password) throws HttpException {

       // Same argument order as feedBackNew: application token first, then password.
       return mInterfaceNetinfo.getFeedBack(ClientUtils.getToken(BestWillApplication.getInstance()),password);
    }

    /**
     * 获取帖子分类
     * @param featurecode
     * @throws HttpException
     */
    public List<EzyForum> getBigBankuai(JSONArray featurecode) throws HttpException{

        return mInterfaceNetinfo.getBigBankuai(featurecode);
    }

    public List<EzyForum> getForumByName(String name) throws HttpException {
        return mInterfaceNetinfo.getForumByName(name);
    }

    /**
     * 获取帖子数量
     * @param account
     * @return
     * @throws HttpException
     */
    public int getForumNum(String account) throws HttpException {
        return mInterfaceNetinfo.getForumNum(account);
    }

    /**
     *取消帖子的点赞状态
     * @throws HttpException
     */
    public boolean delDianZanTiezi(int forumId, String forumBiaoQian, String account) throws HttpException{
        return mInterfaceNetinfo.delDianZanTiezi(forumId, forumBiaoQian,
                account);
    }

    /**
     * 添加帖子的点赞状态
     * @param forumId
     * @param forumTieziId
     * @param account
     * @param token_password
     * @return
     * @throws HttpException
     */
    public boolean addDianZanTiezi(int forumId, String forumTieziId,
                                   String account, String token_password) throws HttpException{
        return mInterfaceNetinfo.addDianZanTiezi(forumId, forumTieziId, account,
                token_password);
    }

    /**
     * 删除帖子
     * @param account
     * @param pwd
     * @param forumTieziId
     * @return
     * @throws HttpException
     */
    public boolean delForumTiezi(String account, String pwd, int forumTieziId) throws HttpException {
        return mInterfaceNetinfo.delForumTiezi(account, pwd, forumTieziId);
    }

    /**
     * 删除帖子回复
     * @param account
     * @param pwd
     * @param responseId
     * @return
     * @throws HttpException
     */
    public boolean delForumTieziResponse(String account, String pwd, int responseId) throws HttpException {
        return mInterfaceNetinfo.delForumTieziResponse(account, pwd, responseId);
    }

    /**
     * 删除评论回复
     * @param account
     * @param pwd
     * @param replyId
     * @return
     * @throws HttpException
     */
    public boolean delCommentReply(String account, String pwd, int replyId) throws HttpException {
        return mInterfaceNetinfo.delCommentReply(account, pwd, replyId);
    }

    /**
     * 获取论坛页面 join tiezi
     * @param page
     * @param account
     * @param pwd
     * @return
     * @throws HttpException
     */
    public List<EzyForumTiezi> getJoinTiezi(int page, String account, String pwd)
            throws HttpException{

        return mInterfaceNetinfo.getJoinTiezi(page, account, pwd);
    }

    /**
     * 获取论坛页面 个人tiezi
     * @param page
     * @param account
     * @param pwd
     * @return
     * @throws HttpException
     */
    public List<EzyForumTiezi> getPersonalTiezi(int page, String account, String pwd)
            throws HttpException{

        return mInterfaceNetinfo.getPersonalTiezi(page, account, pwd);
    }

    /**
     * 获取论坛帖子
     * @param forumBankuaiId
     * @param page
     * @param num
     * @param order
     * @param orderStatus
     * @param query_time
     * @param status
     * @return
     * @throws HttpException
     */
    public List<EzyForumTiezi> getForumTiezi(int forumBankuaiId, int page, int num, int order, int orderStatus, int query_time, int status)
            throws HttpException{
        return mInterfaceNetinfo.getForumTiezi(forumBankuaiId, page, num, order, orderStatus, query_time, status);
    }

    /**
     * 根据标题搜索帖子
     * @param forumBankuaiId
     * @param page
     * @param num
     * @param order
     * @param orderStatus
     * @param query_time
     * @param status
     * @param title
     * @return
     * @throws HttpException
     */
    public List<EzyForumTiezi> queryForumTieziByTitle(int forumBankuaiId, int page, int num, int order, int orderStatus, int query_time, int status, String title)
            throws HttpException {

        return mInterfaceNetinfo.queryForumTieziByTitle(forumBankuaiId, page, num, order, orderStatus, query_time, status,title);
    }

    /**
     * 获取论坛帖子的回复
     * @param tieziId
     * @param page
     * @return
     * @throws HttpException
     */
    public EzyForumDetail getForumTieziResponse(int tieziId, int page)
            throws HttpException{

        return mInterfaceNetinfo.getForumTieziResponse(tieziId, page);
    }

    /**
     * 获取回复列表
     * @param tieziId
     * @param replyId
     * @param page
     * @return
     * @throws HttpException
     */
    public EzyForumDetail getForumTieziResponse(int tieziId, int replyId, int page)
            throws HttpException{

        // The three-argument overload calls a different client method,
        // getForumTieziResponseByReply, which is not the method the two-argument form uses.
        return mInterfaceNetinfo.getForumTieziResponseByReply(tieziId, replyId, page);
    }

    /**
     * 回复评论
     * @param forumId
     * @param forumTieziId
     * @param account
     * @param commentType
     * @param commentContent
     * @throws HttpException
     */
    public int commentReply(int forumId, String forumTieziId,
                            String account, int commentType, String commentContent) throws HttpException{

        return mInterfaceNetinfo.commentReply(forumId,forumTieziId,
                account, commentType, commentContent);
    }

    /**
     * 获取帖子评论的回复
     * @param forumId
     * @param forumTieziId
     * @return
     * @throws HttpException
     */
    public List<EzyForumTieziContent> getCommentReply(int forumId,
                                                      int forumTieziId)  throws HttpException {


        return mInterfaceNetinfo.getCommentReply(forumId, forumTieziId);
    }

    /**
     * 获取单个回复
     * @param forumbankuaiId
     * @param forumTieziId
     * @param page
     * @return
     * @throws HttpException
     */
    public List<EzyForumTieziContent> getResponseComment(int forumbankuaiId,
                                                         int forumTieziId,
                                                         int page) throws HttpException {

        return mInterfaceNetinfo.getResponseComment(forumbankuaiId,forumTieziId,page);
    }

    /**
     * 获取帖子是否点赞
     * @param updateTime
     * @param account
     * @return
     * @throws HttpException
     */
    public boolean isTieziDianZan(int updateTime, int account)  throws HttpException {

        return mInterfaceNetinfo.isTieziDianZan(updateTime, account);
    }

    /**
     * 获取回复是否点赞
     * @param updateTime
     * @param account
     * @return
     * @throws HttpException
     */
    public boolean isReplyDianZan(int updateTime, int account)  throws HttpException {

        return mInterfaceNetinfo.isReplyDianZan(updateTime, account);
    }

    /**
     * 获取帖子是否精华
     * @param updateTime
     * @param account
     * @return
     * @throws HttpException
     */
    public boolean isTieziPerfer(int updateTime, int account)  throws HttpException {

        return mInterfaceNetinfo.isTieziPerfer(updateTime, account);
    }
    /**
     * 添加帖子的精华状态
     * @param userName
     * @param forumId
     * @param tieziType
     * @param token_password
     * @return
     * @throws HttpException
     */
    public boolean addPerferTiezi(String userName, String forumId,
                                  int tieziType, String token_password) throws HttpException{
        return mInterfaceNetinfo.addPerferTiezi(userName, forumId, tieziType,
                token_password);
    }

    /**
     * 取消帖子的精华状态
     * @param account
     * @param forumId
     * @param tieziType
     * @return
     * @throws HttpException
     */
    public boolean delPerferForum(String account, String forumId,
                                  int tieziType) throws HttpException{
        return mInterfaceNetinfo.delPerferForum(account, forumId, tieziType);
    }

    /**
     * 获取个人收藏帖子列表信息
     * @param page
     * @return
     * @throws HttpException
     */
    public List<EzyForumPerfer> getPerferForum(int page)
            throws HttpException{

        return mInterfaceNetinfo.getPerferForum(page);
    }

    /**
     * 修改收藏帖子的类型
     * @param account
     * @param forumId
     * @param changeTieziForumIds
     * @param token_password
     * @return
     * @throws HttpException
     */
    public boolean changePerferForum(String account, String forumId,
                                     JSONArray changeTieziForumIds, String token_password) throws HttpException{
        return mInterfaceNetinfo.changePerferForum(account, forumId, changeTieziForumIds,
                token_password);
    }

    /**
     * 获取个人收藏帖子明细列表信息
     * @param page
     * @param size
     * @throws HttpException
     */
    public List<EzyForumTiezi> getPerferTiezi(int page, int size)
            throws HttpException{

        return mInterfaceNetinfo.getPerferTiezi(page, size);
    }

    /**
     *
     * @param account
     * @param pwd
     * @param forumId
     * @throws HttpException
     */
    public boolean addPerferForum(String account, String pwd, int forumId)
            throws HttpException{
        return mInterfaceNetinfo.addPerferForum(account, pwd, forumId);
    }


    /*****************论坛接口封装End*********************/

    /*****************院校接口封装*********************/

    /**
     * 查询匹配我的专业
     * @param major
     * @param matchMeIn
     * @param token
     * @return
     * @throws HttpException
     */
    public List<Majors> getMajorList(String major, MatchMeInEntity matchMeIn, String token) throws HttpException {

        return mInterfaceNetinfo.getMajorList(major, matchMeIn,token);
    }

    /**
     * 匹配我的专业
     * @param provinceIndex
     * @param studentDistribution
     * @param token
     * @param ctx
     * @param enrolltype
     * @param batch
     * @param score
     * @param major
     * @param mobilePhoneModel
     * @param flag
     * @param careflag
     * @return
     * @throws HttpException
     */
    public MatchMyMajorOutEntity getMajorEnroll(String provinceIndex, int studentDistribution,
            String token, Context ctx, String enrolltype, String batch, String score, String major, String mobilePhoneModel, int flag,String careflag) throws HttpException, LocalException {
        // Only score, batch and major are required here. provinceIndex and the other arguments
        // pass through without any check. A null or empty required value throws LocalException(-2)
        // before the request.
        if (score == null || score.equals("") || batch == null || batch.equals("") || major == null
                || major.equals("")) {
            throw new LocalException(-2);
        }
        return mInterfaceNetinfo.getMajorEnroll(provinceIndex, studentDistribution, token, enrolltype, batch, score, major, mobilePhoneModel, flag,careflag);
    }

    /**
     * 匹配我的专业（单专业）
     * @param studentType
     * @param classType
     * @param enrollType
     * @param provinceDistribution
     * @param byScore
     * @param token
     * @param score
     * @throws HttpException
     */
    public List<UniversityEnrollScore> getMajorEnroll(String studentType, String classType, String enrollType,
                                                      String provinceDistribution, String byScore, String token, int score) throws HttpException {

        return mInterfaceNetinfo.getMajorEnrollScores(studentType, classType, enrollType, provinceDistribution, byScore, token, score);
    }

    /**
     * 查询院校录取分数
     * @param studentType
     * @param classType
     * @param enrollType
     * @param provinceDistribution
     * @param year
     * @param token
     * @return
     * @throws HttpException
     */
    public List<UniversityEnrollScore> getUnviersityEnroll(String studentType, String classType, String enrollType,
                                                           String provinceDistribution, int year, String token) throws HttpException {
        return mInterfaceNetinfo.getUnviersityEnroll(studentType, classType, enrollType, provinceDistribution, year, token);
    }

    /**
     * 查询匹配我的学校数量
     * @param studentDistribution
     * @param USCodeSource
     * @param major
     * @param ctx
     * @param batch
     * @param score
     * @param provinceDistribution
     * @param mobilePhoneModel
     * @return
     * @throws HttpException
     */
    public long getMajorCount(String studentDistribution,int USCodeSource,String major,Context ctx,
                              String batch, String score, String provinceDistribution, String mobilePhoneModel) throws HttpException, LocalException {
        // Only score and provinceDistribution are required. batch and major may be null or empty
        // and are still sent.
        if (score == null || score.equals("") || provinceDistribution == null || provinceDistribution.equals("")) {
            throw new LocalException(-2);
        }
        return mInterfaceNetinfo.getMajorCount(studentDistribution,USCodeSource,major,batch,score,provinceDistribution,mobilePhoneModel);
    }

    /**
     * 获取所有院校
     * @param page_no 页号
     * @param page_size 本页数量
     * @param classType 专业类别 文史类
     * @param USCode 院校代码
     * @param token
     * @return
     * @throws HttpException
     */
    public List<NameCodeEntity> getMajorUniversity(int page_no, int page_size,String classType,String USCode,String token) throws HttpException{
       return mInterfaceNetinfo.getMajorUniversity(page_no,page_size,classType,USCode,token);
    }

    /**
     * 根据专业名称和学校代码查询本校详细信息
     * @param providCode
     * @param momName
     * @param token
     * @param majorDetailRequest
     * @return
     * @throws HttpException
     */
    public MajorInfoDetail getMajorDetail(String providCode, String momName, String token, MajorDetailRequest majorDetailRequest) throws HttpException{
        return mInterfaceNetinfo.getMajorDetail(providCode,momName,token, majorDetailRequest);
    }

    /**
     * 根据专业名称和学校代码查询本校详细信息自定义
     * @param xxdm
     * @param majorName
     * @param nian
     * @return
     * @throws HttpException
     */
    public MajorBasic getMajorBasic(String xxdm, String majorName, int nian) throws HttpException{
        return mInterfaceNetinfo.getMajorBasic(xxdm, majorName, nian);
    }

    /**
     * 功能描述：查询专业满意度调查
     * @param xxdm
     * @param majorName
     * @param nian
     * @return
     * @throws HttpException
     */
    public MajorSurvey getMajorSurvey(String xxdm, String majorName, int nian) throws HttpException{
        return mInterfaceNetinfo.getMajorSurvey(xxdm, majorName, nian);
    }

    /**
     * 功能描述：查询去年招生计划数--本年统计计划数
     * @param xxdm
     * @param majorName
     * @param nian
     * @param jibie
     * @return
     * @throws HttpException
     */
    public List<KeyValueSI> getMajorEnrolCount(String xxdm, String majorName, int nian, String jibie) throws HttpException{
        return mInterfaceNetinfo.getMajorEnrolCount(xxdm, majorName, nian, jibie);
    }

    /**
     * 获取招生章程
     * @param providCode  yxdm 有学校代码时  yxdm 无校代码时  yxmc 学校名称
     * @param enrollType 1民办   ”“公办
     * @return  招生章程连接地址
     * @throws HttpException
     */
    public String getEnrollRegulations(String providCode, String enrollType) throws JsonParseException, JsonMappingException,
            IOException, HttpException {

        // Hashtable rejects null values, so a null providCode or enrollType throws
        // NullPointerException here, before anything is sent. The map becomes a flat JSON object
        // with three string fields, and a Hashtable does not fix their order in that JSON.
        Hashtable<String, String> msg = new Hashtable<String, String>();
        msg.put("MSG", "51015");
        msg.put("yxdm", providCode);
        msg.put("yxmc", enrollType);
        // objectMapper and httpInfoClient come from BaseInterface. This method does not use
        // mInterfaceNetinfo; it builds the body and posts it to the endpoint itself.
        String str = objectMapper.writeValueAsString(msg);
        str = httpInfoClient.post(ServerHost.url("http://www.admissions.example/working/majorinfo"),
                str);
        // readValue throws JsonParseException if the body is not JSON, and JsonMappingException if
        // it does not fit EnrollRegulationsRes. Both reach the caller, as the throws clause
        // declares.
        EnrollRegulationsRes res = objectMapper.readValue(str,
                EnrollRegulationsRes.class);
        // This runs before getUrl, so any exception ResultChecker raises for the result code stops
        // the method before a URL is returned. Keep this step ahead of the return.
        ResultChecker.checkResult(res.getRESULT());
        return res.getUrl();
    }

    /**
     * 获取全部招生章程
     * @param kind 文理科  2 文   3 理
     * @param code 学校代码
     * @param name
     * @param students
     * @return
     * @throws HttpException
     */
    public List<EnrollInfos> getEnrollInfos(String kind, String code, String name, String students) throws HttpException {
        return mInterfaceNetinfo.getEnrollInfos(kind, code, name,students);
    }

    /**
     * 招生章程
     * @param kind  1 文理科 2 文 3  理 4 等
     * @return
     * @throws HttpException
     */
    public List<EnrollLine> getEnrollLine(String kind) throws HttpException {
        return mInterfaceNetinfo.getEnrollLineList(kind);
    }

    /**
     *省份批次分数
     * @param school_name1
     * @param currentMaxEntity
     * @param index
     * @param CourseType
     * @param BatchNo
     * @return
     * @throws HttpException
     */
    public String getEnrollLine(String school_name1,  String currentMaxEntity, String index,String CourseType,String BatchNo) throws HttpException {

        return mInterfaceNetinfo.getEnrollLineInfo(school_name1,currentMaxEntity,index,CourseType,BatchNo);
    }

    /**
     * 获取学校信息
     * @param courseType
     * @param batchNo
     * @return
     * @throws HttpException
     */
    public String getIntroduce(String courseType, String batchNo) throws HttpException {

        return mInterfaceNetinfo.getIntroduce(courseType, batchNo);
    }

    /**
     * 获取学校图标
     * @param universityCode
     * @param universityName
     * @return
     * @throws HttpException
     */
    public String getSchoolLogo(String universityCode, String universityName) throws HttpException {
        return mInterfaceNetinfo.getSchoolLogo(universityCode, universityName);
    }

    /**
     * 学校图片查询
     * @param currentMaxEntity
     * @return
     * @throws HttpException
     */
    public UniversityImageEntity getUniversityImage(String currentMaxEntity) throws HttpException {

       return mInterfaceNetinfo.getUniversityImage(currentMaxEntity);
    }

    /**
     * 获取校友
     * @param universityCode
     * @return
     * @throws HttpException
     */
    public List<AlumnuimEntity> getAlumnuimList(String universityCode) throws HttpException {

        return mInterfaceNetinfo.getAlumnuimList(universityCode);
    }

    /**
     * 全校学费
     * @param currentMaxEntity
     * @return
     * @throws HttpException
     */
    public String getUniversityfee(String currentMaxEntity) throws HttpException {

        return mInterfaceNetinfo.getUniversityfee(currentMaxEntity);
    }

    /**
     * 院校排名
     * @param page
     * @param sortType
     * @param token
     * @return
     * @throws HttpException
     */
    public List<UniversitySort> getUniversitySort(int page, String sortType, String token) throws HttpException {
        return mInterfaceNetinfo.getUniversitySort(page, sortType, token);
    }

    /**
     * 根据条件搜索填报志愿
     * @param universityCode
     * @param majorType
     * @param provinceDistribution
     * @param students
     * @param ludao
     * @param pageSize
     * @return
     * @throws HttpException
     */
    public List<MajorsSearch> searchMajors(String universityCode, String majorType, String provinceDistribution,
                                                  String students, String ludao, int pageSize) throws HttpException{
        return mInterfaceNetinfo.searchMajors(universityCode,majorType,provinceDistribution,students,ludao,pageSize);
    }

    /**
     * 根据条件搜索填报学校(返回List)
     * @param studentDistribution 学校代码
     * @param provinceDistribution 省份代码
     * @param batch 1 重点大学 2 一本 3 二本
     * @param studentType 1 文科 2 理科
     * @param local 当前页码
     * @param enrollType  1 公办 2 民办 3 中外合办
     * @param limite 本页展示数量默认20
     * @param token  //keyFactor
     * @param keyWords 搜索关键字
     * @param area 区域--搜索所在省份 广东省
     * @return
     * @throws HttpException
     */
    public List<UniversityInfoEntity> searchSchool(String studentDistribution, String provinceDistribution, String
            batch, String studentType, int local, String enrollType, int limite, String token, String keyWords, String area) throws HttpException {
        return  mInterfaceNetinfo.searchSchool(studentDistribution, provinceDistribution, batch, studentType, local, enrollType, limite, token, keyWords, area);
    }

    /**
     * 根据学校代码和学校名字查询当前院校详细信息
     * @param pucode
     * @param provincName
     * @return
     * @throws HttpException
     */
    public UniversityDetailEntity getUniversityDetail(String pucode, String provincName) throws HttpException {

        return mInterfaceNetinfo.getUniversityDetail(pucode, provincName);
    }

    /**
     * 历年招生计划
     * @param studentType
     * @param classType
     * @param enrollType
     * @param provinceDistribution
     * @param studentDistribution
     * @return
     * @throws HttpException
     */
    public List<UniversityEnrollInfo> getUniversityEnrollInfo(String studentType, String classType, String enrollType,
                                                              String provinceDistribution, String studentDistribution )
            throws HttpException {

        return mInterfaceNetinfo.getUniversityEnrollInfo(studentType, classType, enrollType, provinceDistribution, studentDistribution);
    }

    /**
     * 每年招生人数
     * @param USCode
     * @param enrollInfo
     * @param mobilePhoneModel
     * @return
     * @throws JsonParseException
     * @throws JsonMappingException
     * @throws IOException
     * @throws HttpException
     */
    public List<YearlyAdmitScore> getYearlyAdmitScore(String USCode, String enrollInfo, String mobilePhoneModel) throws HttpException, IOException {

        // The same null rule as getEnrollRegulations applies: any null argument throws
        // NullPointerException in put, before any request is made.
        Hashtable<String, String> msg = new Hashtable<String, String>();
        msg.put("MSG", "55023");
        msg.put("university_code", USCode);
        msg.put("university_name", enrollInfo);
        msg.put("students", mobilePhoneModel);
        String str = objectMapper.writeValueAsString(msg);
        // This also posts directly through httpInfoClient rather than through mInterfaceNetinfo.
        // The body is the JSON form of msg.
        str = httpInfoClient.post(ServerHost.url("http://www.admissions.example/working/enrollCount"), str);
        // The anonymous TypeReference subclass keeps the full generic type
        // ListWrapper<List<YearlyAdmitScore>>. Passing ListWrapper.class instead would lose the
        // element type through erasure, and the items would be read as generic maps rather than
        // YearlyAdmitScore objects.
        ListWrapper<List<YearlyAdmitScore>> listWrapper = objectMapper.readValue(str,
                new TypeReference<ListWrapper<List<YearlyAdmitScore>>>() {
                });
        // Unlike getEnrollRegulations, no result check runs here. Whatever list the wrapper holds
        // is returned as it is.
        return listWrapper.getList();
    }


    /*****************院校接口封装End*********************/

}
