/*
 * Declares the client side of the app's HTTP service as one Retrofit interface: each method maps
 * to a single endpoint through its annotation, its `@Query` arguments become URL parameters and
 * its `@Body` argument is serialized into the request body by whatever converter the Retrofit
 * instance was built with. Every method returns a `Call<String>` with the raw response text,
 * except `requestAccessToken`, which returns a Gson `JsonObject`. Several paths are shared by two
 * or more methods that differ only in which query parameters they send, so the server tells them
 * apart by the parameters alone. No call is sent until the caller executes or enqueues the
 * returned `Call`.
 */
package app.api;

import com.google.gson.JsonObject;
import com.talletia.bestwill.bean.PushRequest;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.bean.WillFormNewInitData;
import com.talletia.bestwill.requestbody.AddGaoKaoRequest;
import com.talletia.bestwill.requestbody.BindPhoneRequest;
import com.talletia.bestwill.requestbody.BindRequest;
import com.talletia.bestwill.requestbody.ChongWenBaoDetailsRequest;
import com.talletia.bestwill.requestbody.ChongWenBaoRequest;
import com.talletia.bestwill.requestbody.CommentRequest;
import com.talletia.bestwill.requestbody.CustomRequest;
import com.talletia.bestwill.requestbody.DeleteAttentionRequest;
import com.talletia.bestwill.requestbody.ExpertDetailRequest;
import com.talletia.bestwill.requestbody.ExpertNewsRequest;
import com.talletia.bestwill.requestbody.ExpertRegisterRequest;
import com.talletia.bestwill.requestbody.FeedbackRequest;
import com.talletia.bestwill.requestbody.FunctionSaveOrUpdateRequest;
import com.talletia.bestwill.requestbody.LoginRequest;
import com.talletia.bestwill.requestbody.MajorsRequest;
import com.talletia.bestwill.requestbody.MidSchoolRequest;
import com.talletia.bestwill.requestbody.ModuleModifyRequest;
import com.talletia.bestwill.requestbody.ModuleOpenRequest;
import com.talletia.bestwill.requestbody.NewsCollectRequest;
import com.talletia.bestwill.requestbody.NewsCommentRequest;
import com.talletia.bestwill.requestbody.NewsShareRequest;
import com.talletia.bestwill.requestbody.PayRequest;
import com.talletia.bestwill.requestbody.PayServiceRequest;
import com.talletia.bestwill.requestbody.ProfessionalGroupRequest;
import com.talletia.bestwill.requestbody.QuestionRequest;
import com.talletia.bestwill.requestbody.RecommendConditionRequest;
import com.talletia.bestwill.requestbody.RecommendRequest;
import com.talletia.bestwill.requestbody.RecommendShcoolRequest;
import com.talletia.bestwill.requestbody.RecommendUniversityRequest;
import com.talletia.bestwill.requestbody.RefreshTokenRequest;
import com.talletia.bestwill.requestbody.RegisterRequest;
import com.talletia.bestwill.requestbody.ReplyRequest;
import com.talletia.bestwill.requestbody.ReportRequest;
import com.talletia.bestwill.requestbody.SingleServiceRequest;
import com.talletia.bestwill.requestbody.SmsRequest;
import com.talletia.bestwill.requestbody.StudentRecordAddRequest;
import com.talletia.bestwill.requestbody.StudentRecordUpdateRequest;
import com.talletia.bestwill.requestbody.StudentScoreAddRequest;
import com.talletia.bestwill.requestbody.StudentScoreChangeRequest;
import com.talletia.bestwill.requestbody.StudentScoreConversionRequest;
import com.talletia.bestwill.requestbody.ThirdLoginRequest;
import com.talletia.bestwill.requestbody.UniversityGroupRequest;
import com.talletia.bestwill.requestbody.UniversityInfoRequest;
import com.talletia.bestwill.requestbody.UpdateGaoKaoRequest;
import com.talletia.bestwill.requestbody.VersionInfoRequest;
import com.talletia.bestwill.requestbody.VipCardIRequest;
import com.talletia.bestwill.requestbody.WilFormRecommendInitRequest;
import com.talletia.bestwill.requestbody.WillFormAddRequest;
import com.talletia.bestwill.requestbody.WillFormInitRequest;
import com.talletia.bestwill.requestbody.WillFormRecommendRequest;
import com.talletia.bestwill.requestbody.WillFormSaveRequest;
import com.talletia.bestwill.requestbody.WxPayRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import java.util.HashMap;
import java.util.List;
import retrofit2.http.DELETE;

public interface BestWillApi {

    /**
     * 获取大学的专业
     */
    @GET("university/thurber/major")
    Call<String> getThurberMajors(@Query("university") String university,
                                        @Query("thurber") String thurber,
                                        @Query("subject") String subject,
                                        @Query("page") int page,
                                        @Query("pageSize") int pageSize);

    /**
     * 查询专家的问题
     */
    @GET("expertInfo/questions/")
    Call<String>
    getExpertQuestions(@Query("expertId") int expertId,
                              @Query("students") String students,
                              @Query("page") int page);

    /**
     * 查询推荐的专家列表
     */
    @GET("expertInfo/expert/recommend/list")
    Call<String> getRecommendedExperts(@Query("province") String province);

    /**
     * 一分一段
     */
    @GET("year/ranking")
    Call<String>
    getYearRanking(@Query("year") int year,
                          @Query("score") String score,
                          @Query("category") String category,
                          @Query("students") String students);

    /**
     * 获取专业配置
     */
    @GET("major/config")
    Call<String> getMajorConfig(@Query("level") String step);

    /**
     * 查询专家是否有服务
     */
    @GET("expertInfo/service/")
    Call<String> getExpertService(@Query("expertId") int expertId);

    /**
     * Three methods use the path "attention/major" with the same three query names in the same
     * order: this one, postMajorAttention (POST) and deleteMajorAttention (DELETE). Change a query
     * name in all three together, or a major that was added can no longer be found by the delete
     * call.
     */
    @DELETE("attention/major")
    Call<String> removeMajorAttention(@Query("userId") int userId,
                                         @Query("majorName") String majorName,
                                         @Query("level") String level);

    /**
     * 删除专家新闻
     */
    @HTTP(hasBody = true, method = "DELETE", path = "expertInfo/news")
    Call<String> deleteExpertNews(@Query("newsId") int newsId, @Query("userId") int userId);

    /**
     * 校验短信验证码
     */
    @GET("code")
    Call<String> getSmsCode(@Query("phoneNum") String phoneNum,
                                  @Query("code") String code);

    /**
     * 获取大学问题的回答列表
     */
    @GET("university/answer")
    Call<String>
    getUniversityAnswers(@Query("questionId") int questionId, @Query("page") int page);

    /**
     * 注销用户
     */
    @GET("cancel")
    Call<String> cancelAccount(@Query("userId") int userId);

    /**
     * 获取积分消费详情
     */
    @GET("userScore/score/consume")
    Call<String>
    getScoreConsumeRecords(@Query("userId") int userId,
                                  @Query("page") int page,
                                  @Query("pageSize") int pageSize,
                                  @Query("type") String type);

    /**
     * 查询大学各学科下的科目信息
     */
    @GET("university/thurber/subject")
    Call<String> getThurberSubjects(@Query("university") String university,
                                          @Query("thurber") String thurber);

    /**
     * 查询智能推荐选项
     */
    @GET("intelligent/answer")
    Call<String> getIntelligentAnswer(@Query("userId") int userId);

    /**
     * 查询大学录取历史
     */
    @HTTP(method = "GET", path = "enrollHistory/universitys/")
    Call<String>
    getEnrollHistoryUniversities(@Query("page") int page,
                                        @Query("category") String category,
                                        @Query("students") String students,
                                        @Query("universityName") String universityName,
                                        @Query("province") String province,
                                        @Query("enrollType") String enrollType);

    /**
     * 提交志愿表编辑
     */
    @HTTP(hasBody = true, method = "POST", path = "willForm/edit")
    Call<String> editWillForm(@Body WillFormDetails request);

    /**
     * 查询院校起始年份
     */
    @GET("universityNote/startYear")
    Call<String> getUniversityNoteStartYear(@Query("universityName") String universityName);

    /**
     * 个人积分修改
     */
    @GET("userScore/editScore")
    Call<String> editUserScore(@Query("userId") int userId, @Query("students") String students);

    /**
     * 用户积分提现
     */
    @GET("userScore/withdraw/score")
    Call<String> withdrawScore(@Query("userId") int userId);

    /**
     * 获取热门专业
     */
    @GET("major/hot")
    Call<String> getHotMajors(@Query("education") String education);

    /**
     * 查询各省的专业列表
     */
    @GET("major/category/list")
    Call<String>
    getMajorCategoryList(@Query("majorName") String majorName,
                                @Query("students") String students,
                                @Query("category") String category,
                                @Query("page") int page,
                                @Query("pageSize") int pageSize,
                                @Query("userId") int userId);

    /**
     * 查询用户本人的订单列表
     */
    @GET("expertInfo/order/user/")
    Call<String> getExpertOrdersByUser(@Query("userId") int userId);

    /**
     * 新闻收藏
     */
    @HTTP(hasBody = true, method = "POST", path = "news/collect")
    Call<String> collectNews(@Body NewsCollectRequest request);

    /**
     * 查询特殊类型招生大学
     */
    @GET("special/universitys/")
    Call<String>
    getSpecialUniversities(@Query("page") int page,
                                  @Query("students") String students,
                                  @Query("specialEnrollType") String specialEnrollType);

    /**
     * 根据专业名称查询专业信息
     */
    @GET("major/info/v2")
    Call<String> getMajorInfo(@Query("majorName") String majorName,
                                    @Query("level") String level);

    /**
     * 查询录取分数线
     */
    @GET("enrollLine/v2")
    Call<String> getEnrollLine(@Query("students") String students,
                                     @Query("category") String category);

    /**
     * 查询报告分析文件地址
     */
    @GET("willForm/analysis/report")
    Call<String> getWillFormAnalysisReport(@Query("willFormId") int willFormId, @Query("userId") int userId);

    /**
     * 用户注册
     */
    @HTTP(hasBody = true, method = "POST", path = "register/")
    Call<String> register(@Body RegisterRequest request);

    /**
     * 获取大学列表
     */
    @GET("universitys/v2")
    Call<String>
    getUniversityList(@Query("page") int page, @Query("universityName") String universityName);

    /**
     * 更新用户密码
     */
    @HTTP(hasBody = true, method = "PATCH", path = "user/password")
    Call<String> updatePassword(@Body HashMap<String, Object> param);

    /**
     * 查询霍兰德问题
     */
    @GET("holland/question/")
    Call<String> getHollandQuestions();

    /**
     * 查询多个大学对比
     */
    @GET("university/compare")
    Call<String> compareUniversities(@Query("universityName") String universityName,
                                           @Query("students") String students,
                                           @Query("userId") int userId,
                                           @Query("orderId") String orderId);

    /**
     * 查询用户关注的专业列表
     */
    @GET("attention/majors")
    Call<String> getAttentionMajors(@Query("userId") int userId,
                                          @Query("page") int page,
                                          @Query("pageSize") int pageSize);

    /**
     * VIP支付成功确认
     */
    @HTTP(hasBody = true, method = "POST", path = "pay/vip/success")
    Call<String> confirmVipPaySuccess(@Query("userId") int userId, @Query("orderId") String orderId);

    /**
     * 新闻分享
     */
    @HTTP(hasBody = true, method = "POST", path = "news/share")
    Call<String> shareNews(@Body NewsShareRequest request);

    /**
     * 根据分数查大学
     */
    @GET("university/scoreRanking")
    Call<String>
    getUniversityScoreRanking(@Query("page") int page,
                                     @Query("pageSize") int pageSize,
                                     @Query("students") String students,
                                     @Query("category") String category);

    /**
     * 获取志愿表详情
     */
    @GET("willForm/detail/")
    Call<String> getWillFormDetail(@Query("willFormId") int willFormId);

    /**
     * 积分分享界面
     */
    @GET("userScore/share/detail")
    Call<String> getScoreShareDetail(@Query("userId") int userId, @Query("page") int page);

    /**
     * 搜索新闻资讯
     */
    @GET("news/search")
    Call<String> searchNews(@Query("page") int page,
                                  @Query("province") String province,
                                  @Query("keyword") String keyword);

    /**
     * 获得大学的几个专业
     */
    @GET("university/thurber/major")
    Call<String> getThurberMajorsPaged(@Query("university") String university,
                                             @Query("thurber") String thurber,
                                             @Query("page") int page,
                                             @Query("pageSize") int pageSize);

    /**
     * 查询新闻通知
     */
    @GET("news/message/")
    Call<String> getNewsMessages(@Query("students") String students);

    /**
     * 获取短信验证码
     */
    @POST("v2/sms")
    Call<String> sendSms(@Body SmsRequest request);

    /**
     * 查询分数变化
     */
    @GET("student/score/change")
    Call<String>
    getStudentScoreChange(@Query("scoreId") int scoreId,
                                 @Query("userId") int userId,
                                 @Query("students") String students);

    /**
     * 更新热门功能
     */
    @POST("function/saveOrUpdate")
    Call<String> saveOrUpdateFunction(@Body FunctionSaveOrUpdateRequest request);

    /**
     * 开通学生服务
     */
    @HTTP(hasBody = true, method = "POST", path = "server/openService/")
    Call<String> openService(@Body ModuleOpenRequest request);

    /**
     * 添加大学关注
     */
    @HTTP(hasBody = true, method = "POST", path = "attention/university")
    Call<String> addUniversityAttention(@Query("userId") int userId, @Query("universityName") String universityName);

    /**
     * 查询院校的专业组
     */
    @POST("school/major")
    Call<String> postSchoolMajors(@Body ProfessionalGroupRequest request);

    /**
     * 按地区查询学校
     */
    @GET("student/score/school")
    Call<String>
    getSchoolScores(@Query("type") String type,
                           @Query("province") String province,
                           @Query("city") String city);

    /**
     * 查询单个专业录取情况
     */
    @GET("major/v2/enrollInfo")
    Call<String>
    getMajorEnrollInfo(@Query("majorName") String majorName,
                              @Query("students") String students,
                              @Query("page") int page,
                              @Query("category") String category,
                              @Query("orderId") String orderId,
                              @Query("userId") int userId,
                              @Query("enrollType") String enrollType,
                              @Query("year") int year,
                              @Query("pageSize") int pageSize);

    /**
     * 查询新生服务开通配置
     */
    @GET("config/new/students")
    Call<String> getNewStudentsConfig(@Query("students") String students,
                                            @Query("userId") int userId,
                                            @Query("isNew") int isNew);

    /**
     * 查询用户关注的大学
     */
    @GET("attention/universitys")
    Call<String> getAttentionUniversities(@Query("userId") int userId, @Query("page") int page);

    /**
     * 查询用户是否关注此大学
     */
    @GET("attention/university/status")
    Call<String> getUniversityAttentionStatus(@Query("userId") int userId, @Query("universityName") String universityName);

    /**
     * 根据专业类别查询大学
     */
    @GET("university/category")
    Call<String>
    getUniversityCategory(@Query("students") String students,
                                 @Query("category") String category,
                                 @Query("universityName") String universityName,
                                 @Query("page") int page,
                                 @Query("pageSize") int pageSize,
                                 @Query("userId") int userId);

    /**
     * Sends the same `WillFormNewInitData` type that `editWillFormInit` sends to `willForm/edit`.
     * Its path is `willForm/save` with no trailing slash, while `saveWillForm` and
     * `saveWillFormDraft` use `willForm/save/`. Retrofit resolves the two spellings to different
     * URLs, so the slash must stay exactly as written for each method to reach its own handler.
     */
    @HTTP(hasBody = true, method = "POST", path = "willForm/save")
    Call<String> saveWillFormInit(@Body WillFormNewInitData request);

    /**
     * 查询大学的招生计划状态
     */
    @GET("university/enroll/info")
    Call<String> getUniversityEnrollInfo(@Query("students") String students,
                                               @Query("universityName") String universityName,
                                               @Query("category") String category,
                                               @Query("enrollType") String enrollType);

    /**
     * 给新闻点赞
     */
    @HTTP(hasBody = true, method = "PUT", path = "expertInfo/dianZan")
    Call<String> likeExpertNews(@Query("newsId") int newsId,
                                      @Query("type") int type,
                                      @Query("number") int number);

    /**
     * 按照最新发布时间排序查询新闻
     */
    @GET("news/released/v2")
    Call<String> getReleasedNews(@Query("page") int page, @Query("province") String province, @Query("bigType") String bigType);

    /**
     * 获取专家服务邀请人信息
     */
    @GET("expertInfo/inviter/")
    Call<String> getExpertInviter(@Query("userId") int userId);

    /**
     * 修改学生服务内容
     */
    @HTTP(hasBody = true, method = "PUT", path = "server/openService/")
    Call<String> modifyService(@Body ModuleModifyRequest request);

    /**
     * VIP订单生成
     */
    @HTTP(hasBody = true, method = "POST", path = "pay/payId/vip/")
    Call<String> createVipPayment(@Body PayRequest request);

    /**
     * 查询服务的资料内容
     */
    @GET("server/information")
    Call<String> getServerInformation(@Query("moduleId") int moduleId,
                                            @Query("page") int page,
                                            @Query("students") String students);

    /**
     * 查询MBTI结果
     */
    @GET("mbti/result/")
    Call<String> getMbtiResult(@Query("userId") int userId);

    /**
     * 查询志愿表信息
     */
    @GET("willForm/detail")
    Call<String> getWillFormInfo(@Query("willFormId") int willFormId);

    /**
     * 查看大学详情
     */
    @GET("universitys/detail/v2/")
    Call<String> getUniversityDetail(@Query("universityName") String universityName);

    /**
     * 查询用户关注的大学
     */
    @GET("attention/universitys")
    Call<String> getAttentionUniversityPage(@Query("userId") int userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 添加专家关注
     */
    @HTTP(hasBody = true, method = "POST", path = "attention/expert")
    Call<String> addExpertAttention(@Query("userId") int userId, @Query("expertId") int expertId);

    /**
     * 查询高中历史成绩信息
     */
    @GET("student/score/list")
    Call<String>
    getStudentScoreList(@Query("userId") int userId,
                               @Query("students") String students,
                               @Query("type") String type);

    /**
     * 初始化模拟志愿表
     */
    @POST("willForm/recommend/init")
    Call<String> initWillFormRecommend(@Body  WilFormRecommendInitRequest request);

    /**
     * 查询院校的专业组
     */
    @HTTP(hasBody = true, method = "POST", path = "willForm/university/group")
    Call<String> getUniversityGroup(@Body UniversityGroupRequest  request);

    /**
     * 按地区查询学校
     */
    @GET("student/score/school")
    Call<String>
    getSchoolScoresByProvince(@Query("type") String type,
                                     @Query("province") String province);

    /**
     * 查询是否开通志愿表服务
     */
    @GET("config/willForm/")
    Call<String> getWillFormConfig(@Query("students") String students, @Query("year") int year);

    /**
     * 请求志愿表推荐
     */
    @POST("willForm/recommend")
    Call<String> requestWillFormRecommend(@Body WillFormRecommendRequest request);

    /**
     * 获取热门功能
     */
    @GET("function/more")
    Call<String> getMoreFunctions(@Query("userId") int userId);

    /**
     * 保存志愿表信息
     */
    @HTTP(hasBody = true, method = "POST", path = "willForm/save/")
    Call<String> saveWillForm(@Body WillFormDetails request);

    /**
     * 提交MBTI答题结果
     */
    @HTTP(hasBody = true, method = "POST", path = "mbti/answer/result/")
    Call<String> submitMbtiResult(@Body HashMap<String, Object> param);

    /**
     * 获取志愿表下载地址
     */
    @GET("willForm/download/url")
    Call<String> getWillFormDownloadUrl(@Query("willFormId") int willFormId, @Query("userId") int userId);

    /**
     * 查询积分邀请界面
     */
    @GET("userScore/invite")
    Call<String>
    getScoreInvites(@Query("userId") int userId,
                           @Query("type") String type,
                           @Query("page") int page,
                           @Query("pageSize") int pageSize);

    /**
     * 添加高考成绩
     */
    @HTTP(hasBody = true, method = "POST", path = "student/gaokao/add")
    Call<String> addGaokaoRecord(@Body AddGaoKaoRequest request);

    /**
     * 根据地点获取首页，ScrollAds
     */
    @GET("ScrollAds/released/")
    Call<String> getReleasedScrollAds(@Query("students") String students);

    /**
     * 生成初中升高中报告
     */
    @HTTP(hasBody = true, method = "POST", path = "midSchool/")
    Call<String> postMidSchool(@Body MidSchoolRequest request);

    /**
     * 查询VIP内容
     */
    @GET("VIP/info/")
    Call<String> getVipInfo(@Query("students") String students, @Query("userId") int userId);

    /**
     * 查询用户关注的专家
     */
    @GET("attention/experts")
    Call<String> getAttentionExperts(@Query("userId") int userId, @Query("page") int page);

    /**
     * 查询师兄论坛
     */
    @GET("university/schoolMate")
    Call<String>
    getUniversitySchoolMates(@Query("universityName") String universityName);

    /**
     * 查询MBTI问题
     */
    @GET("mbti/question/")
    Call<String> getMbtiQuestions();

    /**
     * 注册专家
     */
    @HTTP(hasBody = true, method = "POST", path = "expertInfo/register/")
    Call<String> registerExpert(@Body ExpertRegisterRequest request);

    /**
     * 查询新增的推荐方案
     */
    @GET("recommend/released")
    Call<String> getReleasedRecommendations(@Query("students") String students);

    /**
     * 编辑志愿表初始化数据
     */
    @POST("willForm/edit")
    Call<String> editWillFormInit(@Body WillFormNewInitData request);

    /**
     * 回答问题
     */
    @HTTP(hasBody = true, method = "POST", path = "expertInfo/answer/")
    Call<String> postExpertAnswer(@Body ReplyRequest request);

    /**
     * 查询最新消息的图片新闻
     */
    @GET("picNews/released")
    Call<String> getReleasedPicNews(@Query("students") String students, @Query("type") String type);

    /**
     * 编辑高考成绩
     */
    @PUT("student/gaokao/v2/update")
    Call<String> updateGaokaoRecord(@Body UpdateGaoKaoRequest request);

    /**
     * 新增编辑志愿表
     */
    @HTTP(hasBody = true, method = "POST", path = "willForm/edit/add")
    Call<String> addWillFormEdit(@Body WillFormAddRequest request);

    /**
     * 推荐院校专业
     */
    @POST("v2/school/major")
    Call<String> recommendSchoolMajors(@Body RecommendShcoolRequest request);

    /**
     * 查询大学招生计划
     */
    @GET("university/enrollPlan/v2")
    Call<String> getUniversityEnrollPlan(@Query("students") String students,
                                               @Query("universityName") String universityName,
                                               @Query("year") int year,
                                               @Query("category") String category,
                                               @Query("enrollType") String enrollType);

    /**
     * 注销
     */
    @HTTP(hasBody = true, method = "POST", path = "logout/")
    Call<String>
    logout(@Query("userId") int userId,
                  @Query("uuid") String uuid,
                  @Query("phoneName") String phoneName);

    /**
     * 查询专业详情
     */
    @GET("major/intro")
    Call<String>
    getMajorIntro(@Query("majorName") String majorName, @Query("education") String education);

    /**
     * 大学问题点赞
     */
    @HTTP(hasBody = true, method = "PUT", path = "university/question")
    Call<String> updateUniversityQuestion(@Query("questionId") int questionId,
                                                @Query("type") int type,
                                                @Query("number") int number);

    /**
     * 查询大学的特设专业
     */
    @GET("university/specialMajor")
    Call<String> getUniversitySpecialMajors(@Query("page") int page,
                                                  @Query("universityName") String universityName,
                                                  @Query("majorType") String majorType);

    /**
     * 学生浏览更新
     */
    @HTTP(hasBody = true, method = "PUT", path = "news/reader")
    Call<String> markNewsRead(@Query("newsId") int newsId);

    /**
     * 查询霍兰德答案
     */
    @GET("holland/answer/")
    Call<String> getHollandAnswer(@Query("userId") int userId);

    /**
     * 添加学生记录
     */
    @HTTP(hasBody = true, method = "POST", path = "student/record/add")
    Call<String> addStudentRecord(@Body StudentRecordAddRequest request);

    /**
     * 查询榜单
     */
    @GET("leaderBoards/")
    Call<String> getLeaderBoards(@Query("page") int page, @Query("name") String name, @Query("students") int students);

    /**
     * 删除专业关注
     */
    @HTTP(hasBody = true, method = "DELETE", path = "attention/major")
    Call<String> deleteMajorAttention(@Query("userId") int userId,
                                            @Query("majorName") String majorName,
                                            @Query("level") String level);

    /**
     * 服务订单生成
     */
    @HTTP(hasBody = true, method = "POST", path = "pay/payId/service/")
    Call<String> createServicePayment(@Body PayServiceRequest request);

    /**
     * 查询用户是否关注了专家
     */
    @GET("attention/expert/status")
    Call<String> getExpertAttentionStatus(@Query("userId") int userId, @Query("expertId") int expertId);

    /**
     * 查询相似专业
     */
    @GET("major/similar")
    Call<String> getSimilarMajors(@Query("majorName") String majorName,
                                        @Query("level") String level,
                                        @Query("subject") String subject,
                                        @Query("majorType") String majorType,
                                        @Query("page") int page,
                                        @Query("pageSize") int pageSize);

    /**
     * 初始化冲稳保志愿表
     */
    @HTTP(hasBody = true, method = "POST", path = "willForm/init/")
    Call<String> initWillForm(@Body ChongWenBaoDetailsRequest request);

    /**
     * 查询大学有无招生计划
     */
    @GET("university/planConfig")
    Call<String> getUniversityPlanConfig(@Query("students") String students,
                                               @Query("universityName") String universityName);

    /**
     * 积分邀请详情
     */
    @GET("userScore/invite/down")
    Call<String>
    getScoreInviteDown(@Query("userId") int userId,
                              @Query("type") String type,
                              @Query("page") int page,
                              @Query("pageSize") int pageSize);

    /**
     * 查询学校的问题列表
     */
    @GET("university/question")
    Call<String>
    getUniversityQuestions(@Query("universityName") String universityName, @Query("page") int page);

    /**
     * 查询配置消息
     */
    @GET("config/msg")
    Call<String> getConfigMessage(@Query("type") String type);

    /**
     * 支付成功确认
     */
    @HTTP(hasBody = true, method = "POST", path = "pay/userScore/success")
    Call<String> confirmScorePaySuccess(@Query("userId") int userId,
                                              @Query("device") String device,
                                              @Query("orderId") String orderId);

    /**
     * 根据问题ID查询回答
     */
    @GET("expertInfo/answers/")
    Call<String> getExpertAnswers(@Query("questionId") int questionId);

    /**
     * 查询最新发布的升学报告
     */
    @GET("report/released")
    Call<String> getReleasedReports(@Query("students") String students);

    /**
     * 提交app版本信息
     */
    @HTTP(hasBody = true, method = "POST", path = "config/version/")
    Call<String> postVersionInfo(@Body VersionInfoRequest request);

    /**
     * 查询APP的特设新闻
     */
    @GET("special/news/app")
    Call<String>
    getSpecialNewsApp(@Query("province") String province, @Query("module") String moduleId);

    /**
     * 删除新闻评论
     */
    @HTTP(hasBody = true, method = "DELETE", path = "expertInfo/news/comment")
    Call<String> deleteNewsComment(@Query("newsId") int newsId,
                                         @Query("commentId") int commentId,
                                         @Query("userId") int userId);

    /**
     * 专家列表分页查询
     */
    @GET("expertInfo/expert/list")
    Call<String> getExpertList(@Query("province") String province, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 查询邀请完成的学生数据
     */
    @GET("expertInfo/invite/students/")
    Call<String> getInviteStudents(@Query("userId") int userId, @Query("page") int page);

    /**
     * VIP绑定
     */
    @HTTP(hasBody = true, method = "POST", path = "VIP/binding/")
    Call<String> bindVip(@Body BindRequest request);

    /**
     * 查询用户信息和账户信息
     */
    @GET("account")
    Call<String> getAccount(@Query("userId") int userId);

    /**
     * 提交回答霍兰德结果
     */
    @HTTP(hasBody = true, method = "POST", path = "holland/answer/result/")
    Call<String> submitHollandResult(@Body HashMap<String, Object> param);

    /**
     * 志愿表基础请求
     */
    @GET("willForm/base/list")
    Call<String> getWillFormBaseList(@Query("userId") int userId);

    /**
     * 查询省份分数变化
     */
    @GET("student/score/year")
    Call<String>
    getStudentScoreYear(@Query("students") String students, @Query("userId") int userId);

    /**
     * 修改学生高中分数
     */
    @PUT("student/score/update")
    Call<String> updateStudentScore(@Body StudentScoreChangeRequest request);

    /**
     * 专业列表页面分页查询
     */
    @GET("major/list")
    Call<String>
    getMajorList(@Query("majorName") String majorName,
                        @Query("level") String level,
                        @Query("subject") String subject,
                        @Query("majorType") String majorType,
                        @Query("page") int page,
                        @Query("pageSize") int pageSize);

    /**
     * 查询微信支付结果
     */
    @GET("pay/weixin/result/")
    Call<String> getWeixinPayResult(@Query("payId") String payId);

    /**
     * 查询用户提出的所有问题
     */
    @GET("expertInfo/my/questions/")
    Call<String> getMyExpertQuestions(@Query("userId") int userId);

    /**
     * 志愿表列表
     */
    @GET("willForm/list/")
    Call<String> getWillFormList(@Query("userId") int userId);

    /**
     * 删除大学关注
     */
    @HTTP(hasBody = true, method = "DELETE", path = "attention/university")
    Call<String> deleteUniversityAttention(@Query("userId") int userId, @Query("universityName") String universityName);

    /**
     * 微信支付
     */
    @HTTP(hasBody = true, method = "POST", path = "pay/weixin/")
    Call<String> createWeixinPayment(@Body WxPayRequest request);

    /**
     * 冲稳保推荐学校详情
     */
    @HTTP(hasBody = true, method = "POST", path = "recommend/universitys/")
    Call<String> recommendUniversities(@Body ChongWenBaoDetailsRequest request);

    /**
     * 解绑账号
     */
    @HTTP(hasBody = true, method = "DELETE", path = "account/binding/")
    Call<String> unbindAccount(@Query("userId") int userId, @Query("type") String type);

    /**
     * 查询开设专业的更多大学
     */
    @GET("major/university/more")
    Call<String>
    getMajorUniversitiesMore(@Query("students") String students,
                                    @Query("category") String category,
                                    @Query("majorName") String majorName,
                                    @Query("enrollType") String enrollType,
                                    @Query("page") int page,
                                    @Query("pageSize") int pageSize);

    /**
     * 按类型查询
     */
    @GET("query/type")
    Call<String>
    getQueryType(@Query("type") String type,
                        @Query("parameter") String parameter,
                        @Query("form") int form,
                        @Query("size") int size);

    /**
     * 第三方登陆
     */
    @HTTP(hasBody = true, method = "POST", path = "v2/thirdLogin")
    Call<String> thirdLogin(@Body ThirdLoginRequest request);

    /**
     * 查询服务费用
     */
    @GET("userScore/fee")
    Call<String> getScoreFee(@Query("userId") int userId, @Query("serviceName") String studentInterview);

    /**
     * 根据分数范围查询大学
     */
    @GET("university/v3/score")
    Call<String>
    getUniversitiesByScoreRange(@Query("year") int year,
                                     @Query("page") int page,
                                     @Query("minScore") int minScore,
                                     @Query("maxScore") int maxScore,
                                     @Query("category") String category,
                                     @Query("students") String students,
                                     @Query("userId") int userId,
                                     @Query("pageSize") int pageSize);

    /**
     * 向专家提问
     */
    @HTTP(hasBody = true, method = "POST", path = "expertInfo/question/")
    Call<String> postExpertQuestion(@Body QuestionRequest request);

    /**
     * 查询多个专业对比
     */
    @GET("major/compare")
    Call<String> compareMajors(@Query("majorName") String majorName, @Query("education") String education, @Query("userId") int userId, @Query("orderId") String orderId);

    /**
     * 添加学生高中分数
     */
    @HTTP(hasBody = true, method = "POST", path = "student/score/add")
    Call<String> addStudentScore(@Body StudentScoreAddRequest request);

    /**
     * 支付宝支付
     */
    @HTTP(hasBody = true, method = "POST", path = "pay/aliPaySign/")
    Call<String> createAliPaySign(@Body WxPayRequest request);

    /**
     * 分享配置
     */
    @GET("config/share/config")
    Call<String> getShareConfig(@Query("key") String type);

    /**
     * 查询热门专业信息
     */
    @GET("major/hot/info")
    Call<String> getHotMajorInfo();

    /**
     * 删除志愿表
     */
    @HTTP(hasBody = true, method = "POST", path = "willForm/deleteWillForm/")
    Call<String> deleteWillForms(@Body HashMap<String, List<Integer>> param);

    /**
     * 查询老师接受的志愿表
     */
    @HTTP(hasBody = false, method = "GET", path = "willForm/teacher/acceptWillFormList/")
    Call<String> getTeacherAcceptedWillForms(@Query("userId") int userId);

    /**
     * 更新专家服务简介，图片
     */
    @HTTP(hasBody = true, method = "PUT", path = "expertInfo/detail/")
    Call<String> updateExpertDetail(@Body ExpertDetailRequest expertId);

    /**
     * 积分详情
     */
    @GET("userScore/detail")
    Call<String> getScoreDetail(@Query("userId") int userId, @Query("page") int page);

    /**
     * 查询智能推荐问题
     */
    @GET("intelligent/question")
    Call<String> getIntelligentQuestions();

    /**
     * 更新VIP推荐方案条件
     */
    @HTTP(hasBody = true, method = "PUT", path = "recommend/vip/condition/")
    Call<String> updateVipRecommendCondition(@Body RecommendConditionRequest request);

    /**
     * 验证刷新Token
     */
    @HTTP(hasBody = true, method = "POST", path = "token/v2/refreshToken")
    Call<String> refreshToken(@Body RefreshTokenRequest request);

    /**
     * 根据userId查询中学升学报告
     */
    @GET("midSchool/")
    Call<String> getMidSchool(@Query("userId") int userId);

    /**
     * 查询特设新闻
     */
    @GET("special/news/")
    Call<String>
    getSpecialNews(@Query("page") int page,
                          @Query("province") String province,
                          @Query("module") String moduleId,
                          @Query("className") String className);

    /**
     * 冲稳保推荐大学详情v2
     */
    @HTTP(hasBody = true, method = "POST", path = "v2/recommend/universitys")
    Call<String> recommendUniversitiesV2(@Body RecommendUniversityRequest request);

    /**
     * 查询专家订单
     */
    @GET("expertInfo/order/")
    Call<String> getExpertOrders(@Query("expertId") int expertId);

    /**
     * 查询招生计划大学
     */
    @HTTP(method = "GET", path = "enrollPlan/universitys/")
    Call<String>
    getEnrollPlanUniversities(@Query("page") int page,
                                     @Query("category") String category,
                                     @Query("students") String students,
                                     @Query("universityName") String universityName,
                                     @Query("province") String province,
                                     @Query("enrollType") String enrollType);

    /**
     * 删除专家关注
     */
    @HTTP(hasBody = true, method = "DELETE", path = "attention/expert")
    Call<String> deleteExpertAttention(@Query("userId") int userId, @Query("expertId") int expertId);

    /**
     * 删除高中分数
     */
    @HTTP(hasBody = true, method = "POST", path = "student/score/remove")
    Call<String> removeStudentScore(@Body DeleteAttentionRequest request);

    /**
     * 查询新生服务开通配置
     */
    @GET("config/new/students")
    Call<String>
    getNewStudentsConfigWithOrder(@Query("students") String students,
                                         @Query("userId") int userId,
                                         @Query("isNew") int isNew,
                                         @Query("orderId") String orderId);

    /**
     * 查询新闻评论
     */
    @GET("expertInfo/news/comment")
    Call<String>
    getNewsComments(@Query("userId") int userId,
                           @Query("newsId") int newsId,
                           @Query("page") int page);

    /**
     * 修改学生记录
     */
    @PUT("student/record/update")
    Call<String> updateStudentRecord(@Body StudentRecordUpdateRequest request);

    /**
     * 更新方案条件
     */
    @HTTP(hasBody = true, method = "PUT", path = "recommend/condition/")
    Call<String> updateRecommendCondition(@Body RecommendConditionRequest request);

    /**
     * 查询大学录取历史v2
     */
    @GET("university/enrollHistory/v2")
    Call<String> getEnrollHistory(@Query("students") String students,
                                        @Query("universityName") String universityName,
                                        @Query("year") int year,
                                        @Query("category") String category,
                                        @Query("enrollType") String enrollType);

    /**
     * 根据关键词搜索问题
     */
    @GET("expertInfo/questions")
    Call<String>
    searchExpertQuestions(@Query("page") int page,
                                 @Query("students") String students,
                                 @Query("keyWord") String keyWord,
                                 @Query("type") String type,
                                 @Query("expertId") int expertId);

    /**
     * 统计推荐院校数量
     */
    @POST("university/count")
    Call<String> postUniversityCount(@Body RecommendRequest request);

    /**
     * 查询专家的问题
     */
    @GET("expertInfo/questions")
    Call<String>
    getExpertQuestionsPage(@Query("page") int page,
                                  @Query("students") String students,
                                  @Query("expertId") int expertId,
                                  @Query("pageSize") int pageSize);

    /**
     * 获取编辑初始化信息
     */
    @GET("willForm/expertEditInfo/")
    Call<String>
    getExpertEditInfo(@Query("userId") int userId, @Query("willFormId") int willFormId);

    /**
     * 查询院校的院系
     */
    @GET("university/department")
    Call<String> getUniversityDepartments(@Query("universityName") String universityName);

    /**
     * 登录
     */
    @HTTP(hasBody = true, method = "POST", path = "v2/login")
    Call<String> login(@Body LoginRequest request);

    /**
     * 查询用户是否关注了专业
     */
    @GET("attention/major/status")
    Call<String> getMajorAttentionStatus(@Query("userId") int userId,
                                               @Query("majorName") String majorName,
                                               @Query("level") String level);

    /**
     * 查询新闻类型
     */
    @GET("news/types")
    Call<String> getNewsTypes(@Query("province") String province);

    /**
     * 获取排行榜
     */
    @GET("leaderBoards/")
    Call<String>
    getLeaderBoardsByType(@Query("page") int page,
                                 @Query("name") String name,
                                 @Query("type") String type,
                                 @Query("pageSize") int pageSize);

    /**
     * 查询推荐的大学
     */
    @GET("recommend/university/")
    Call<String>
    getRecommendedUniversities(@Query("category") String category,
                                      @Query("students") String students,
                                      @Query("universityName") String universityName,
                                      @Query("year") int year,
                                      @Query("score") int score,
                                      @Query("ranking") int ranking);

    /**
     * 积分分享方案
     */
    @GET("userScore/share/info")
    Call<String> getScoreShareInfo(@Query("userId") int userId);

    /**
     * 初始化冲稳保志愿表v2
     */
    @HTTP(hasBody = true, method = "POST", path = "willForm/init/v2")
    Call<String> initWillFormV2(@Body ChongWenBaoRequest request);

    /**
     * 查询用户的关注信息
     */
    @GET("attentions")
    Call<String> getAttentions(@Query("userId") int userId);

    /**
     * 其他单项服务支付
     */
    @HTTP(hasBody = true, method = "POST", path = "pay/payId/singleService")
    Call<String> createSingleServicePayment(@Body SingleServiceRequest request);

    /**
     * 保存高考志愿表编辑初始化数据
     */
    @POST("willForm/empty/init")
    Call<String> initEmptyWillForm(@Body WillFormInitRequest request);

    /**
     * 查询志愿表的院校列表
     */
    @HTTP(hasBody = true, method = "POST", path = "willForm/universitys/")
    Call<String> postWillFormUniversities(@Body ChongWenBaoDetailsRequest request);

    /**
     * 获取模块服务
     */
    @GET("server/services/")
    Call<String> getServices(@Query("moduleId") int moduleId);

    /**
     * 删除问题回复
     */
    @HTTP(hasBody = true, method = "DELETE", path = "expertInfo/answer/")
    Call<String> deleteExpertAnswer(@Query("answerId") int answerId, @Query("expertId") int expertId);

    /**
     * 大学招生计划提交
     */
    @HTTP(hasBody = true, method = "POST", path = "university/enrollPlan")
    Call<String> postUniversityEnrollPlan(@Body UniversityInfoRequest request);

    /**
     * 查询开设专业的大学
     */
    @GET("major/universitys/v2")
    Call<String>
    getMajorUniversities(@Query("majorName") String majorName,
                                @Query("students") String students,
                                @Query("page") int page,
                                @Query("pageSize") int pageSize);

    /**
     * 后台专家服务数据查询
     */
    @GET("expertInfo/edit/service/")
    Call<String> getExpertEditService(@Query("expertId") int expertId);

    /**
     * 发布专家动态
     */
    @HTTP(hasBody = true, method = "POST", path = "expertInfo/news")
    Call<String> postExpertNews(@Body ExpertNewsRequest request);

    /**
     * 查询专家动态
     */
    @GET("expertInfo/news")
    Call<String> getExpertNews(@Query("userId") int userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 保存志愿表
     */
    @HTTP(hasBody = true, method = "POST", path = "willForm/save/")
    Call<String> saveWillFormDraft(@Body WillFormSaveRequest request);

    /**
     * 删除问题
     */
    @HTTP(hasBody = true, method = "DELETE", path = "university/question")
    Call<String>
    deleteUniversityQuestion(@Query("questionId") int questionId,
                                    @Query("answerId") int answerId,
                                    @Query("type") int type,
                                    @Query("userId") int userId);

    /**
     * 查询大学报告
     */
    @GET("university/report")
    Call<String>
    getUniversityReport(@Query("students") String students,
                               @Query("universityName") String universityName,
                               @Query("type") String type,
                               @Query("category") String category,
                               @Query("userId") int userId);

    /**
     * VIP兑换码激活
     */
    @HTTP(hasBody = true, method = "POST", path = "VIP/vipCardActive/new")
    Call<String> activateVipCard(@Body VipCardIRequest request);

    /**
     * 根据专业类别查询大学
     */
    @GET("university/category")
    Call<String>
    getUniversityCategoryPage(@Query("students") String students,
                               @Query("category") String category,
                               @Query("page") int page,
                               @Query("pageSize") int pageSize,
                               @Query("userId") int userId);

    /**
     * 按模块查询专家列表
     */
    @GET("expertInfo/list/module/")
    Call<String>
    getExpertListByModule(@Query("students") String students, @Query("moduleId") int moduleId);

    /**
     * 修改用户信息
     */
    @HTTP(hasBody = true, method = "PATCH", path = "user/")
    Call<String> updateUser(@Body HashMap<String, String> params);

    /**
     * Takes the same `RefreshTokenRequest` body as `refreshToken` but posts it to
     * `token/v2/accessToken`. The result is typed as a Gson `JsonObject` rather than a `String`,
     * so the Retrofit instance needs a converter able to produce that type. The caller then reads
     * fields from the parsed tree instead of parsing raw text. Changing the return type to
     * `String` would change what every caller receives.
     */
    @HTTP(hasBody = true, method = "POST", path = "token/v2/accessToken")
    Call<JsonObject> requestAccessToken(@Body RefreshTokenRequest request);

    /**
     * 查询院校的院系
     */
    @GET("university/department")
    Call<String> getUniversityDepartmentsBySize(@Query("universityName") String universityName, @Query("size") int size);

    /**
     * 查询招生大学历史
     */
    @GET("university/historyConfig")
    Call<String> getUniversityHistoryConfig(@Query("students") String students,
                                                  @Query("universityName") String universityName,
                                                  @Query("userId") int userId);

    /**
     * 查询专家详情
     */
    @GET("expertInfo/detail/")
    Call<String> getExpertDetail(@Query("expertId") int expertId);

    /**
     * 查询其他推荐院校
     */
    @POST("school/university/other")
    Call<String> postSchoolOtherUniversities(@Body RecommendShcoolRequest request);

    /**
     * 获取OSS配置
     */
    @GET("config/oss/")
    Call<String> getOssConfig(@Query("userId") int userId);

    /**
     * 提交志愿表报告
     */
    @HTTP(hasBody = true, method = "POST", path = "willForm/report/")
    Call<String> reportWillForm(@Body ReportRequest request);

    /**
     * 提交大学问题
     */
    @HTTP(hasBody = true, method = "POST", path = "university/question")
    Call<String> postUniversityQuestion(@Body CommentRequest request);

    /**
     * 查询省份信息
     */
    @GET("config/v2/province")
    Call<String> getProvinces();

    /**
     * 推送志愿表
     */
    @HTTP(hasBody = true, method = "POST", path = "willForm/push/")
    Call<String> pushWillForm(@Body PushRequest request);

    /**
     * 查询MBTI答案
     */
    @GET("mbti/answer/")
    Call<String> getMbtiAnswer(@Query("userId") int userId);

    /**
     * 查询最新发布的新闻
     */
    @GET("news/released/v3")
    Call<String> getReleasedNewsV3(@Query("province") String province,
                                         @Query("bigType") String bigType,
                                         @Query("page") int page,
                                         @Query("pageSize") int pageSize);

    /**
     * 提交反馈信息
     */
    @HTTP(hasBody = true, method = "POST", path = "config/feedback/")
    Call<String> postFeedback(@Body FeedbackRequest request);

    /**
     * 查询VIP积分邀请详情
     */
    @GET("userScore/invite/down/vip")
    Call<String> getVipInviteDown(@Query("userId") int userId,
                                        @Query("page") int page,
                                        @Query("pageSize") int pageSize);

    /**
     * 订单支付成功确认
     */
    @HTTP(hasBody = true, method = "POST", path = "pay/order/success")
    Call<String> confirmOrderPaySuccess(@Query("userId") int userId, @Query("orderId") String orderId);

    /**
     * 专业关注
     */
    @HTTP(hasBody = true, method = "POST", path = "attention/major")
    Call<String> postMajorAttention(@Query("userId") int userId,
                                          @Query("majorName") String majorName,
                                          @Query("level") String level);

    /**
     * 查询用户关注的专业列表
     */
    @GET("attention/majors")
    Call<String> getAttentionMajorPage(@Query("userId") int userId, @Query("page") int page);

    /**
     * 查询大学列表
     */
    @GET("universitys/v2")
    Call<String>
    searchUniversities(@Query("page") int page,
                              @Query("universityName") String universityName,
                              @Query("pageSize") int pageSize,
                              @Query("province") String province,
                              @Query("type") String type,
                              @Query("level") String level);

    /**
     * 查询广告
     */
    @GET("ad/start")
    Call<String> getAdStart(@Query("students") String students);

    /**
     * 按服务查询专家列表
     */
    @GET("expertInfo/list/module")
    Call<String> getExpertListByService(@Query("students") String students, @Query("serviceName") String moduleId, @Query("page") int page);

    /**
     * 申请服务
     */
    @HTTP(hasBody = true, method = "POST", path = "server/applyService/")
    Call<String> applyService(@Body CustomRequest request);

    /**
     * 查询用户积分
     */
    @GET("userScore/score")
    Call<String> getScore(@Query("userId") int userId);

    /**
     * 推荐院校
     */
    @POST("v2/school/university")
    Call<String> postSchoolUniversities(@Body RecommendShcoolRequest request);

    /**
     * 文字评论
     */
    @HTTP(hasBody = true, method = "POST", path = "expertInfo/news/comment")
    Call<String> postNewsComment(@Body NewsCommentRequest request);

    /**
     * 查询信息
     */
    @GET("query/info")
    Call<String> getQueryInfo(@Query("parameter") String parameter);

    /**
     * 查询大学的招生计划
     */
    @GET("university/enrollList")
    Call<String> getUniversityEnrollList(@Query("universityName") String universityName,
                                               @Query("province") String province,
                                               @Query("enrollType") String enrollType,
                                               @Query("students") String students,
                                               @Query("level") String level,
                                               @Query("category") String category,
                                               @Query("page") int page,
                                               @Query("pageSize") int pageSize);

    /**
     * 查询大学的信息
     */
    @GET("universityNote")
    Call<String> getUniversityNote(@Query("universityName") String universityName);

    /**
     * 查询大学录取标题
     */
    @GET("university/enrollHistoryTitle/v2")
    Call<String> getEnrollHistoryTitles(@Query("students") String students,
                                              @Query("universityName") String universityName,
                                              @Query("year") int year,
                                              @Query("category") String category,
                                              @Query("enrollType") String enrollType);

    /**
     * 保存志愿表编辑初始化数据
     */
    @HTTP(hasBody = true, method = "POST", path = "willForm/new/init")
    Call<String> initNewWillForm(@Body  WillFormInitRequest request);

    /**
     * 大学专业提交
     */
    @HTTP(hasBody = true, method = "POST", path = "university/majors/")
    Call<String> postUniversityMajors(@Body MajorsRequest reuqest);

    /**
     * 查询广告
     */
    @GET("ad/start")
    Call<String> getAdStartWithId(@Query("students") String students, @Query("adsId") int adsId);

    /**
     * 提交智能推荐结果
     */
    @HTTP(hasBody = true, method = "POST", path = "intelligent/answer/result/")
    Call<String> submitIntelligentResult(@Body HashMap<String, Object> param);

    /**
     * 获取功能列表
     */
    @GET("function/list")
    Call<String> getFunctionList(@Query("userId") int userId);

    /**
     * 查询专家
     */
    @GET("expertInfo/list")
    Call<String>
    getExperts(@Query("page") int page,
                      @Query("students") String students,
                      @Query("type") String type);

    /**
     * 高考成绩模糊换算
     */
    @HTTP(hasBody = true, method = "POST", path = "student/score/conversion")
    Call<String> convertStudentScore(@Body StudentScoreConversionRequest request);

    /**
     * 删除问题
     */
    @HTTP(hasBody = true, method = "DELETE", path = "university/question")
    Call<String>
    deleteUniversityQuestionByType(@Query("questionId") int questionId,
                                          @Query("type") int type,
                                          @Query("userId") int userId);

    /**
     * 查询考试模式
     */
    @GET("student/score/choose")
    Call<String> getStudentScoreChoose(@Query("userId") int userId,
                                             @Query("students") String students);

    /**
     * 查询特殊类型招生大学
     */
    @GET("special/universitys/")
    Call<String>
    getSpecialUniversitiesByLevel(@Query("page") int page,
                                         @Query("students") String students,
                                         @Query("specialEnrollType") String specialEnrollType,
                                         @Query("province") String province,
                                         @Query("level") String level);

    /**
     * 更换志愿表
     */
    @GET("willForm/change")
    Call<String>
    changeWillForm(@Query("userId") int userId, @Query("willFormId") int willFormId);

    /**
     * 更换绑定手机号
     */
    @HTTP(hasBody = true, method = "PATCH", path = "account/binding")
    Call<String> updateAccountBinding(@Body BindPhoneRequest request);

    /**
     * 查询院校选择
     */
    @GET("university/select")
    Call<String>
    getUniversitySelect(@Query("students") String students,
                               @Query("type") String type,
                               @Query("userId") int userId);

    /**
     * 按地区查询学校
     */
    @GET("student/score/school")
    Call<String>
    getSchoolScoresByDistrict(@Query("type") String type,
                                     @Query("province") String province,
                                     @Query("city") String city,
                                     @Query("district") String district);
}
