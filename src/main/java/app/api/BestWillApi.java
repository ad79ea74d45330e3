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

import dc.b_2;

import gc.a_2;
import gc.f_2;
import gc.h_2;
import gc.o_2;
import gc.p_2;
import gc.t_2;

import java.util.HashMap;
import java.util.List;

public interface BestWillApi {

    /**
     * 获取大学的专业
     */
    @f_2("university/thurber/major")
    b_2<String> getThurberMajors(@t_2("university") String university,
                                        @t_2("thurber") String thurber,
                                        @t_2("subject") String subject,
                                        @t_2("page") int n,
                                        @t_2("pageSize") int pageSize);

    /**
     * 查询专家的问题
     */
    @f_2("expertInfo/questions/")
    b_2<String>
    getExpertQuestions(@t_2("expertId") int expertId,
                              @t_2("students") String students,
                              @t_2("page") int page);

    /**
     * 查询推荐的专家列表
     */
    @f_2("expertInfo/expert/recommend/list")
    b_2<String> getRecommendedExperts(@t_2("province") String s);

    /**
     * 一分一段
     */
    @f_2("year/ranking")
    b_2<String>
    getYearRanking(@t_2("year") int year,
                          @t_2("score") String score,
                          @t_2("category") String category,
                          @t_2("students") String students);

    /**
     * 获取专业配置
     */
    @f_2("major/config")
    b_2<String> getMajorConfig(@t_2("level") String step);

    /**
     * 查询专家是否有服务
     */
    @f_2("expertInfo/service/")
    b_2<String> getExpertService(@t_2("expertId") int expertId);

    /**
     * The annotation is written as gc.b_2 because the simple name b_2 already belongs to the
     * imported dc.b_2, the type every method here returns. Java cannot import two types with the
     * same simple name, so this one has to be spelled with its package. Removing the prefix would
     * make it resolve to dc.b_2 instead. Three methods use the path "attention/major" with the
     * same three query names in the same order: this one, postMajorAttention (POST) and
     * deleteMajorAttention (DELETE). Change a query name in all three together, or a major that
     * was added can no longer be found by the delete call.
     */
    @gc.b_2("attention/major")
    b_2<String> addMajorAttention(@t_2("userId") int userId,
                                         @t_2("majorName") String majorName,
                                         @t_2("level") String level);

    /**
     * 删除专家新闻
     */
    @h_2(hasBody = true, method = "DELETE", path = "expertInfo/news")
    b_2<String> deleteExpertNews(@t_2("newsId") int newsId, @t_2("userId") int userId);

    /**
     * 校验短信验证码
     */
    @f_2("code")
    b_2<String> getSmsCode(@t_2("phoneNum") String phoneNum,
                                  @t_2("code") String code);

    /**
     * 获取大学问题的回答列表
     */
    @f_2("university/answer")
    b_2<String>
    getUniversityAnswers(@t_2("questionId") int questionId, @t_2("page") int page);

    /**
     * 注销用户
     */
    @f_2("cancel")
    b_2<String> cancelAccount(@t_2("userId") int userId);

    /**
     * 获取积分消费详情
     */
    @f_2("userScore/score/consume")
    b_2<String>
    getScoreConsumeRecords(@t_2("userId") int userId,
                                  @t_2("page") int page,
                                  @t_2("pageSize") int pageSize,
                                  @t_2("type") String type);

    /**
     * 查询大学各学科下的科目信息
     */
    @f_2("university/thurber/subject")
    b_2<String> getThurberSubjects(@t_2("university") String university,
                                          @t_2("thurber") String thurber);

    /**
     * 查询智能推荐选项
     */
    @f_2("intelligent/answer")
    b_2<String> getIntelligentAnswer(@t_2("userId") int userId);

    /**
     * 查询大学录取历史
     */
    @h_2(method = "GET", path = "enrollHistory/universitys/")
    b_2<String>
    getEnrollHistoryUniversities(@t_2("page") int page,
                                        @t_2("category") String category,
                                        @t_2("students") String students,
                                        @t_2("universityName") String universityName,
                                        @t_2("province") String province,
                                        @t_2("enrollType") String enrollType);

    /**
     * 提交志愿表编辑
     */
    @h_2(hasBody = true, method = "POST", path = "willForm/edit")
    b_2<String> editWillForm(@a_2 WillFormDetails request);

    /**
     * 查询院校起始年份
     */
    @f_2("universityNote/startYear")
    b_2<String> getUniversityNoteStartYear(@t_2("universityName") String universityName);

    /**
     * 个人积分修改
     */
    @f_2("userScore/editScore")
    b_2<String> editUserScore(@t_2("userId") int userId, @t_2("students") String students);

    /**
     * 用户积分提现
     */
    @f_2("userScore/withdraw/score")
    b_2<String> withdrawScore(@t_2("userId") int userId);

    /**
     * 获取热门专业
     */
    @f_2("major/hot")
    b_2<String> getHotMajors(@t_2("education") String education);

    /**
     * 查询各省的专业列表
     */
    @f_2("major/category/list")
    b_2<String>
    getMajorCategoryList(@t_2("majorName") String majorName,
                                @t_2("students") String students,
                                @t_2("category") String category,
                                @t_2("page") int page,
                                @t_2("pageSize") int pageSize,
                                @t_2("userId") int userId);

    /**
     * 查询用户本人的订单列表
     */
    @f_2("expertInfo/order/user/")
    b_2<String> getExpertOrdersByUser(@t_2("userId") int userId);

    /**
     * 新闻收藏
     */
    @h_2(hasBody = true, method = "POST", path = "news/collect")
    b_2<String> collectNews(@a_2 NewsCollectRequest request);

    /**
     * 查询特殊类型招生大学
     */
    @f_2("special/universitys/")
    b_2<String>
    getSpecialUniversities(@t_2("page") int page,
                                  @t_2("students") String students,
                                  @t_2("specialEnrollType") String specialEnrollType);

    /**
     * 根据专业名称查询专业信息
     */
    @f_2("major/info/v2")
    b_2<String> getMajorInfo(@t_2("majorName") String majorName,
                                    @t_2("level") String level);

    /**
     * 查询录取分数线
     */
    @f_2("enrollLine/v2")
    b_2<String> getEnrollLine(@t_2("students") String students,
                                     @t_2("category") String category);

    /**
     * 查询报告分析文件地址
     */
    @f_2("willForm/analysis/report")
    b_2<String> getWillFormAnalysisReport(@t_2("willFormId") int willFormId, @t_2("userId") int userId);

    /**
     * 用户注册
     */
    @h_2(hasBody = true, method = "POST", path = "register/")
    b_2<String> register(@a_2 RegisterRequest request);

    /**
     * 获取大学列表
     */
    @f_2("universitys/v2")
    b_2<String>
    getUniversityList(@t_2("page") int p, @t_2("universityName") String universityName);

    /**
     * 更新用户密码
     */
    @h_2(hasBody = true, method = "PATCH", path = "user/password")
    b_2<String> updatePassword(@a_2 HashMap<String, Object> param);

    /**
     * 查询霍兰德问题
     */
    @f_2("holland/question/")
    b_2<String> getHollandQuestions();

    /**
     * 查询多个大学对比
     */
    @f_2("university/compare")
    b_2<String> compareUniversities(@t_2("universityName") String universityName,
                                           @t_2("students") String students,
                                           @t_2("userId") int userId,
                                           @t_2("orderId") String orderId);

    /**
     * 查询用户关注的专业列表
     */
    @f_2("attention/majors")
    b_2<String> getAttentionMajors(@t_2("userId") int userId,
                                          @t_2("page") int page,
                                          @t_2("pageSize") int pageSize);

    /**
     * VIP支付成功确认
     */
    @h_2(hasBody = true, method = "POST", path = "pay/vip/success")
    b_2<String> confirmVipPaySuccess(@t_2("userId") int userId, @t_2("orderId") String orderId);

    /**
     * 新闻分享
     */
    @h_2(hasBody = true, method = "POST", path = "news/share")
    b_2<String> shareNews(@a_2 NewsShareRequest request);

    /**
     * 根据分数查大学
     */
    @f_2("university/scoreRanking")
    b_2<String>
    getUniversityScoreRanking(@t_2("page") int page,
                                     @t_2("pageSize") int pageSize,
                                     @t_2("students") String students,
                                     @t_2("category") String category);

    /**
     * 获取志愿表详情
     */
    @f_2("willForm/detail/")
    b_2<String> getWillFormDetail(@t_2("willFormId") int willFormId);

    /**
     * 积分分享界面
     */
    @f_2("userScore/share/detail")
    b_2<String> getScoreShareDetail(@t_2("userId") int userId, @t_2("page") int page);

    /**
     * 搜索新闻资讯
     */
    @f_2("news/search")
    b_2<String> searchNews(@t_2("page") int page,
                                  @t_2("province") String province,
                                  @t_2("keyword") String keyword);

    /**
     * 获得大学的几个专业
     */
    @f_2("university/thurber/major")
    b_2<String> getThurberMajorsPaged(@t_2("university") String university,
                                             @t_2("thurber") String thurber,
                                             @t_2("page") int page,
                                             @t_2("pageSize") int pageSize);

    /**
     * 查询新闻通知
     */
    @f_2("news/message/")
    b_2<String> getNewsMessages(@t_2("students") String students);

    /**
     * 获取短信验证码
     */
    @o_2("v2/sms")
    b_2<String> sendSms(@a_2 SmsRequest request);

    /**
     * 查询分数变化
     */
    @f_2("student/score/change")
    b_2<String>
    getStudentScoreChange(@t_2("scoreId") int scoreId,
                                 @t_2("userId") int userId,
                                 @t_2("students") String students);

    /**
     * 更新热门功能
     */
    @o_2("function/saveOrUpdate")
    b_2<String> saveOrUpdateFunction(@a_2 FunctionSaveOrUpdateRequest request);

    /**
     * 开通学生服务
     */
    @h_2(hasBody = true, method = "POST", path = "server/openService/")
    b_2<String> openService(@a_2 ModuleOpenRequest request);

    /**
     * 添加大学关注
     */
    @h_2(hasBody = true, method = "POST", path = "attention/university")
    b_2<String> addUniversityAttention(@t_2("userId") int userId, @t_2("universityName") String universityName);

    /**
     * 查询院校的专业组
     */
    @o_2("school/major")
    b_2<String> postSchoolMajors(@a_2 ProfessionalGroupRequest request);

    /**
     * 按地区查询学校
     */
    @f_2("student/score/school")
    b_2<String>
    getSchoolScores(@t_2("type") String type,
                           @t_2("province") String province,
                           @t_2("city") String city);

    /**
     * 查询单个专业录取情况
     */
    @f_2("major/v2/enrollInfo")
    b_2<String>
    getMajorEnrollInfo(@t_2("majorName") String majorName,
                              @t_2("students") String students,
                              @t_2("page") int page,
                              @t_2("category") String category,
                              @t_2("orderId") String orderId,
                              @t_2("userId") int userId,
                              @t_2("enrollType") String enrollType,
                              @t_2("year") int year,
                              @t_2("pageSize") int pageSize);

    /**
     * 查询新生服务开通配置
     */
    @f_2("config/new/students")
    b_2<String> getNewStudentsConfig(@t_2("students") String students,
                                            @t_2("userId") int userId,
                                            @t_2("isNew") int isNew);

    /**
     * 查询用户关注的大学
     */
    @f_2("attention/universitys")
    b_2<String> getAttentionUniversities(@t_2("userId") int userId, @t_2("page") int p);

    /**
     * 查询用户是否关注此大学
     */
    @f_2("attention/university/status")
    b_2<String> getUniversityAttentionStatus(@t_2("userId") int userId, @t_2("universityName") String universityName);

    /**
     * 根据专业类别查询大学
     */
    @f_2("university/category")
    b_2<String>
    getUniversityCategory(@t_2("students") String students,
                                 @t_2("category") String category,
                                 @t_2("universityName") String universityName,
                                 @t_2("page") int page,
                                 @t_2("pageSize") int pageSize,
                                 @t_2("userId") int userId);

    /**
     * This posts WillFormNewInitData to "willForm/save" with no trailing slash. saveWillForm
     * (WillFormDetails) and saveWillFormDraft (WillFormSaveRequest) both post to "willForm/save/".
     * The three methods share a base path but send three different body types, so a caller chooses
     * the method by the object it holds. The exact path strings, trailing slash included, are what
     * go out, so keep each one as written when editing. Its edit counterpart, editWillFormInit,
     * sends the same body type to "willForm/edit". That is the path editWillForm uses with a
     * WillFormDetails body.
     */
    @h_2(hasBody = true, method = "POST", path = "willForm/save")
    b_2<String> saveWillFormInit(@a_2 WillFormNewInitData request);

    /**
     * 查询大学的招生计划状态
     */
    @f_2("university/enroll/info")
    b_2<String> getUniversityEnrollInfo(@t_2("students") String students,
                                               @t_2("universityName") String universityName,
                                               @t_2("category") String category,
                                               @t_2("enrollType") String enrollType);

    /**
     * 给新闻点赞
     */
    @h_2(hasBody = true, method = "PUT", path = "expertInfo/dianZan")
    b_2<String> likeExpertNews(@t_2("newsId") int newsId,
                                      @t_2("type") int type,
                                      @t_2("number") int number);

    /**
     * 按照最新发布时间排序查询新闻
     */
    @f_2("news/released/v2")
    b_2<String> getReleasedNews(@t_2("page") int p, @t_2("province") String province, @t_2("bigType") String bigType);

    /**
     * 获取专家服务邀请人信息
     */
    @f_2("expertInfo/inviter/")
    b_2<String> getExpertInviter(@t_2("userId") int userId);

    /**
     * 修改学生服务内容
     */
    @h_2(hasBody = true, method = "PUT", path = "server/openService/")
    b_2<String> modifyService(@a_2 ModuleModifyRequest request);

    /**
     * VIP订单生成
     */
    @h_2(hasBody = true, method = "POST", path = "pay/payId/vip/")
    b_2<String> createVipPayment(@a_2 PayRequest request);

    /**
     * 查询服务的资料内容
     */
    @f_2("server/information")
    b_2<String> getServerInformation(@t_2("moduleId") int moduleId,
                                            @t_2("page") int page,
                                            @t_2("students") String students);

    /**
     * 查询MBTI结果
     */
    @f_2("mbti/result/")
    b_2<String> getMbtiResult(@t_2("userId") int userId);

    /**
     * 查询志愿表信息
     */
    @f_2("willForm/detail")
    b_2<String> getWillFormInfo(@t_2("willFormId") int willFormId);

    /**
     * 查看大学详情
     */
    @f_2("universitys/detail/v2/")
    b_2<String> getUniversityDetail(@t_2("universityName") String universityName);

    /**
     * 查询用户关注的大学
     */
    @f_2("attention/universitys")
    b_2<String> getAttentionUniversityPage(@t_2("userId") int userId, @t_2("page") int page, @t_2("pageSize") int pageSize);

    /**
     * 添加专家关注
     */
    @h_2(hasBody = true, method = "POST", path = "attention/expert")
    b_2<String> addExpertAttention(@t_2("userId") int userId, @t_2("expertId") int expertId);

    /**
     * 查询高中历史成绩信息
     */
    @f_2("student/score/list")
    b_2<String>
    getStudentScoreList(@t_2("userId") int userId,
                               @t_2("students") String students,
                               @t_2("type") String type);

    /**
     * 初始化模拟志愿表
     */
    @o_2("willForm/recommend/init")
    b_2<String> initWillFormRecommend(@a_2  WilFormRecommendInitRequest request);

    /**
     * 查询院校的专业组
     */
    @h_2(hasBody = true, method = "POST", path = "willForm/university/group")
    b_2<String> getUniversityGroup(@a_2 UniversityGroupRequest  request);

    /**
     * 按地区查询学校
     */
    @f_2("student/score/school")
    b_2<String>
    getSchoolScoresByProvince(@t_2("type") String type,
                                     @t_2("province") String province);

    /**
     * 查询是否开通志愿表服务
     */
    @f_2("config/willForm/")
    b_2<String> getWillFormConfig(@t_2("students") String students, @t_2("year") int year);

    /**
     * 请求志愿表推荐
     */
    @o_2("willForm/recommend")
    b_2<String> requestWillFormRecommend(@a_2 WillFormRecommendRequest request);

    /**
     * 获取热门功能
     */
    @f_2("function/more")
    b_2<String> getMoreFunctions(@t_2("userId") int userId);

    /**
     * 保存志愿表信息
     */
    @h_2(hasBody = true, method = "POST", path = "willForm/save/")
    b_2<String> saveWillForm(@a_2 WillFormDetails request);

    /**
     * 提交MBTI答题结果
     */
    @h_2(hasBody = true, method = "POST", path = "mbti/answer/result/")
    b_2<String> submitMbtiResult(@a_2 HashMap<String, Object> param);

    /**
     * 获取志愿表下载地址
     */
    @f_2("willForm/download/url")
    b_2<String> getWillFormDownloadUrl(@t_2("willFormId") int willFormId, @t_2("userId") int userId);

    /**
     * 查询积分邀请界面
     */
    @f_2("userScore/invite")
    b_2<String>
    getScoreInvites(@t_2("userId") int userId,
                           @t_2("type") String type,
                           @t_2("page") int page,
                           @t_2("pageSize") int pageSize);

    /**
     * 添加高考成绩
     */
    @h_2(hasBody = true, method = "POST", path = "student/gaokao/add")
    b_2<String> addGaokaoRecord(@a_2 AddGaoKaoRequest request);

    /**
     * 根据地点获取首页，ScrollAds
     */
    @f_2("ScrollAds/released/")
    b_2<String> getReleasedScrollAds(@t_2("students") String students);

    /**
     * 生成初中升高中报告
     */
    @h_2(hasBody = true, method = "POST", path = "midSchool/")
    b_2<String> postMidSchool(@a_2 MidSchoolRequest request);

    /**
     * 查询VIP内容
     */
    @f_2("VIP/info/")
    b_2<String> getVipInfo(@t_2("students") String students, @t_2("userId") int userId);

    /**
     * 查询用户关注的专家
     */
    @f_2("attention/experts")
    b_2<String> getAttentionExperts(@t_2("userId") int userId, @t_2("page") int page);

    /**
     * 查询师兄论坛
     */
    @f_2("university/schoolMate")
    b_2<String>
    getUniversitySchoolMates(@t_2("universityName") String universityName);

    /**
     * 查询MBTI问题
     */
    @f_2("mbti/question/")
    b_2<String> getMbtiQuestions();

    /**
     * 注册专家
     */
    @h_2(hasBody = true, method = "POST", path = "expertInfo/register/")
    b_2<String> registerExpert(@a_2 ExpertRegisterRequest request);

    /**
     * 查询新增的推荐方案
     */
    @f_2("recommend/released")
    b_2<String> getReleasedRecommendations(@t_2("students") String students);

    /**
     * 编辑志愿表初始化数据
     */
    @o_2("willForm/edit")
    b_2<String> editWillFormInit(@a_2 WillFormNewInitData request);

    /**
     * 回答问题
     */
    @h_2(hasBody = true, method = "POST", path = "expertInfo/answer/")
    b_2<String> postExpertAnswer(@a_2 ReplyRequest request);

    /**
     * 查询最新消息的图片新闻
     */
    @f_2("picNews/released")
    b_2<String> getReleasedPicNews(@t_2("students") String students, @t_2("type") String type);

    /**
     * 编辑高考成绩
     */
    @p_2("student/gaokao/v2/update")
    b_2<String> updateGaokaoRecord(@a_2 UpdateGaoKaoRequest request);

    /**
     * 新增编辑志愿表
     */
    @h_2(hasBody = true, method = "POST", path = "willForm/edit/add")
    b_2<String> addWillFormEdit(@a_2 WillFormAddRequest request);

    /**
     * 推荐院校专业
     */
    @o_2("v2/school/major")
    b_2<String> recommendSchoolMajors(@a_2 RecommendShcoolRequest request);

    /**
     * 查询大学招生计划
     */
    @f_2("university/enrollPlan/v2")
    b_2<String> getUniversityEnrollPlan(@t_2("students") String students,
                                               @t_2("universityName") String universityName,
                                               @t_2("year") int year,
                                               @t_2("category") String category,
                                               @t_2("enrollType") String enrollType);

    /**
     * 注销
     */
    @h_2(hasBody = true, method = "POST", path = "logout/")
    b_2<String>
    logout(@t_2("userId") int userId,
                  @t_2("uuid") String uuid,
                  @t_2("phoneName") String phoneName);

    /**
     * 查询专业详情
     */
    @f_2("major/intro")
    b_2<String>
    getMajorIntro(@t_2("majorName") String majorName, @t_2("education") String education);

    /**
     * 大学问题点赞
     */
    @h_2(hasBody = true, method = "PUT", path = "university/question")
    b_2<String> updateUniversityQuestion(@t_2("questionId") int questionId,
                                                @t_2("type") int type,
                                                @t_2("number") int number);

    /**
     * 查询大学的特设专业
     */
    @f_2("university/specialMajor")
    b_2<String> getUniversitySpecialMajors(@t_2("page") int page,
                                                  @t_2("universityName") String universityName,
                                                  @t_2("majorType") String majorType);

    /**
     * 学生浏览更新
     */
    @h_2(hasBody = true, method = "PUT", path = "news/reader")
    b_2<String> markNewsRead(@t_2("newsId") int newsId);

    /**
     * 查询霍兰德答案
     */
    @f_2("holland/answer/")
    b_2<String> getHollandAnswer(@t_2("userId") int userId);

    /**
     * 添加学生记录
     */
    @h_2(hasBody = true, method = "POST", path = "student/record/add")
    b_2<String> addStudentRecord(@a_2 StudentRecordAddRequest request);

    /**
     * 查询榜单
     */
    @f_2("leaderBoards/")
    b_2<String> getLeaderBoards(@t_2("page") int page, @t_2("name") String name, @t_2("students") int students);

    /**
     * 删除专业关注
     */
    @h_2(hasBody = true, method = "DELETE", path = "attention/major")
    b_2<String> deleteMajorAttention(@t_2("userId") int userId,
                                            @t_2("majorName") String majorName,
                                            @t_2("level") String level);

    /**
     * 服务订单生成
     */
    @h_2(hasBody = true, method = "POST", path = "pay/payId/service/")
    b_2<String> createServicePayment(@a_2 PayServiceRequest request);

    /**
     * 查询用户是否关注了专家
     */
    @f_2("attention/expert/status")
    b_2<String> getExpertAttentionStatus(@t_2("userId") int userId, @t_2("expertId") int expertId);

    /**
     * 查询相似专业
     */
    @f_2("major/similar")
    b_2<String> getSimilarMajors(@t_2("majorName") String majorName,
                                        @t_2("level") String level,
                                        @t_2("subject") String subject,
                                        @t_2("majorType") String majorType,
                                        @t_2("page") int page,
                                        @t_2("pageSize") int pageSize);

    /**
     * 初始化冲稳保志愿表
     */
    @h_2(hasBody = true, method = "POST", path = "willForm/init/")
    b_2<String> initWillForm(@a_2 ChongWenBaoDetailsRequest request);

    /**
     * 查询大学有无招生计划
     */
    @f_2("university/planConfig")
    b_2<String> getUniversityPlanConfig(@t_2("students") String students,
                                               @t_2("universityName") String universityName);

    /**
     * 积分邀请详情
     */
    @f_2("userScore/invite/down")
    b_2<String>
    getScoreInviteDown(@t_2("userId") int userId,
                              @t_2("type") String type,
                              @t_2("page") int page,
                              @t_2("pageSize") int pageSize);

    /**
     * 查询学校的问题列表
     */
    @f_2("university/question")
    b_2<String>
    getUniversityQuestions(@t_2("universityName") String universityName, @t_2("page") int p);

    /**
     * 查询配置消息
     */
    @f_2("config/msg")
    b_2<String> getConfigMessage(@t_2("type") String type);

    /**
     * 支付成功确认
     */
    @h_2(hasBody = true, method = "POST", path = "pay/userScore/success")
    b_2<String> confirmScorePaySuccess(@t_2("userId") int userId,
                                              @t_2("device") String device,
                                              @t_2("orderId") String orderId);

    /**
     * 根据问题ID查询回答
     */
    @f_2("expertInfo/answers/")
    b_2<String> getExpertAnswers(@t_2("questionId") int questionId);

    /**
     * 查询最新发布的升学报告
     */
    @f_2("report/released")
    b_2<String> getReleasedReports(@t_2("students") String students);

    /**
     * 提交app版本信息
     */
    @h_2(hasBody = true, method = "POST", path = "config/version/")
    b_2<String> postVersionInfo(@a_2 VersionInfoRequest request);

    /**
     * 查询APP的特设新闻
     */
    @f_2("special/news/app")
    b_2<String>
    getSpecialNewsApp(@t_2("province") String province, @t_2("module") String moduleId);

    /**
     * 删除新闻评论
     */
    @h_2(hasBody = true, method = "DELETE", path = "expertInfo/news/comment ")
    b_2<String> deleteNewsComment(@t_2("newsId") int newsId,
                                         @t_2("commentId") int commentId,
                                         @t_2("userId") int userId);

    /**
     * 专家列表分页查询
     */
    @f_2("expertInfo/expert/list")
    b_2<String> getExpertList(@t_2("province") String s, @t_2("page") int page, @t_2("pageSize") int pageSize);

    /**
     * 查询邀请完成的学生数据
     */
    @f_2("expertInfo/invite/students/")
    b_2<String> getInviteStudents(@t_2("userId") int userId, @t_2("page") int p);

    /**
     * VIP绑定
     */
    @h_2(hasBody = true, method = "POST", path = "VIP/binding/")
    b_2<String> bindVip(@a_2 BindRequest request);

    /**
     * 查询用户信息和账户信息
     */
    @f_2("account")
    b_2<String> getAccount(@t_2("userId") int userId);

    /**
     * 提交回答霍兰德结果
     */
    @h_2(hasBody = true, method = "POST", path = "holland/answer/result/")
    b_2<String> submitHollandResult(@a_2 HashMap<String, Object> param);

    /**
     * 志愿表基础请求
     */
    @f_2("willForm/base/list")
    b_2<String> getWillFormBaseList(@t_2("userId") int userId);

    /**
     * 查询省份分数变化
     */
    @f_2("student/score/year")
    b_2<String>
    getStudentScoreYear(@t_2("students") String students, @t_2("userId") int userId);

    /**
     * 修改学生高中分数
     */
    @p_2("student/score/update")
    b_2<String> updateStudentScore(@a_2 StudentScoreChangeRequest request);

    /**
     * 专业列表页面分页查询
     */
    @f_2("major/list")
    b_2<String>
    getMajorList(@t_2("majorName") String majorName,
                        @t_2("level") String level,
                        @t_2("subject") String subject,
                        @t_2("majorType") String majorType,
                        @t_2("page") int p,
                        @t_2("pageSize") int pageSize);

    /**
     * 查询微信支付结果
     */
    @f_2("pay/weixin/result/")
    b_2<String> getWeixinPayResult(@t_2("payId") String payId);

    /**
     * 查询用户提出的所有问题
     */
    @f_2("expertInfo/my/questions/")
    b_2<String> getMyExpertQuestions(@t_2("userId") int userId);

    /**
     * 志愿表列表
     */
    @f_2("willForm/list/")
    b_2<String> getWillFormList(@t_2("userId") int userId);

    /**
     * 删除大学关注
     */
    @h_2(hasBody = true, method = "DELETE", path = "attention/university")
    b_2<String> deleteUniversityAttention(@t_2("userId") int userId, @t_2("universityName") String universityName);

    /**
     * 微信支付
     */
    @h_2(hasBody = true, method = "POST", path = "pay/weixin/")
    b_2<String> createWeixinPayment(@a_2 WxPayRequest request);

    /**
     * 冲稳保推荐学校详情
     */
    @h_2(hasBody = true, method = "POST", path = "recommend/universitys/")
    b_2<String> recommendUniversities(@a_2 ChongWenBaoDetailsRequest request);

    /**
     * 解绑账号
     */
    @h_2(hasBody = true, method = "DELETE", path = "account/binding/")
    b_2<String> unbindAccount(@t_2("userId") int userId, @t_2("type") String type);

    /**
     * 查询开设专业的更多大学
     */
    @f_2("major/university/more")
    b_2<String>
    getMajorUniversitiesMore(@t_2("students") String students,
                                    @t_2("category") String category,
                                    @t_2("majorName") String majorName,
                                    @t_2("enrollType") String enrollType,
                                    @t_2("page") int p,
                                    @t_2("pageSize") int pageSize);

    /**
     * 按类型查询
     */
    @f_2("query/type")
    b_2<String>
    getQueryType(@t_2("type") String type,
                        @t_2("parameter") String parameter,
                        @t_2("form") int form,
                        @t_2("size") int size);

    /**
     * 第三方登陆
     */
    @h_2(hasBody = true, method = "POST", path = "v2/thirdLogin")
    b_2<String> thirdLogin(@a_2 ThirdLoginRequest request);

    /**
     * 查询服务费用
     */
    @f_2("userScore/fee")
    b_2<String> getScoreFee(@t_2("userId") int userId, @t_2("serviceName") String studentInterview);

    /**
     * 根据分数范围查询大学
     */
    @f_2("university/v3/score")
    b_2<String>
    getUniversitiesByScoreRange(@t_2("year") int year,
                                     @t_2("page") int page,
                                     @t_2("minScore") int minScore,
                                     @t_2("maxScore") int maxScore,
                                     @t_2("category") String category,
                                     @t_2("students") String students,
                                     @t_2("userId") int userId,
                                     @t_2("pageSize") int pageSize);

    /**
     * 向专家提问
     */
    @h_2(hasBody = true, method = "POST", path = "expertInfo/question/")
    b_2<String> postExpertQuestion(@a_2 QuestionRequest request);

    /**
     * 查询多个专业对比
     */
    @f_2("major/compare")
    b_2<String> compareMajors(@t_2("majorName") String majorName, @t_2("education") String education, @t_2("userId") int userId, @t_2("orderId") String orderId);

    /**
     * 添加学生高中分数
     */
    @h_2(hasBody = true, method = "POST", path = "student/score/add")
    b_2<String> addStudentScore(@a_2 StudentScoreAddRequest request);

    /**
     * 支付宝支付
     */
    @h_2(hasBody = true, method = "POST", path = "pay/aliPaySign/")
    b_2<String> createAliPaySign(@a_2 WxPayRequest request);

    /**
     * 分享配置
     */
    @f_2("config/share/config")
    b_2<String> getShareConfig(@t_2("key") String type);

    /**
     * 查询热门专业信息
     */
    @f_2("major/hot/info")
    b_2<String> getHotMajorInfo();

    /**
     * 删除志愿表
     */
    @h_2(hasBody = true, method = "POST", path = "willForm/deleteWillForm/")
    b_2<String> deleteWillForms(@a_2 HashMap<String, List<Integer>> param);

    /**
     * 查询老师接受的志愿表
     */
    @h_2(hasBody = false, method = "GET", path = "willForm/teacher/acceptWillFormList/")
    b_2<String> getTeacherAcceptedWillForms(@t_2("userId") int userId);

    /**
     * 更新专家服务简介，图片
     */
    @h_2(hasBody = true, method = "PUT", path = "expertInfo/detail/")
    b_2<String> updateExpertDetail(@a_2 ExpertDetailRequest expertId);

    /**
     * 积分详情
     */
    @f_2("userScore/detail")
    b_2<String> getScoreDetail(@t_2("userId") int userId, @t_2("page") int page);

    /**
     * 查询智能推荐问题
     */
    @f_2("intelligent/question")
    b_2<String> getIntelligentQuestions();

    /**
     * 更新VIP推荐方案条件
     */
    @h_2(hasBody = true, method = "PUT", path = "recommend/vip/condition/")
    b_2<String> updateVipRecommendCondition(@a_2 RecommendConditionRequest request);

    /**
     * 验证刷新Token
     */
    @h_2(hasBody = true, method = "POST", path = "token/v2/refreshToken")
    b_2<String> refreshToken(@a_2 RefreshTokenRequest request);

    /**
     * 根据userId查询中学升学报告
     */
    @f_2("midSchool/")
    b_2<String> getMidSchool(@t_2("userId") int userId);

    /**
     * 查询特设新闻
     */
    @f_2("special/news/")
    b_2<String>
    getSpecialNews(@t_2("page") int page,
                          @t_2("province") String province,
                          @t_2("module") String moduleId,
                          @t_2("className") String className);

    /**
     * 冲稳保推荐大学详情v2
     */
    @h_2(hasBody = true, method = "POST", path = "v2/recommend/universitys")
    b_2<String> recommendUniversitiesV2(@a_2 RecommendUniversityRequest request);

    /**
     * 查询专家订单
     */
    @f_2("expertInfo/order/")
    b_2<String> getExpertOrders(@t_2("expertId") int expertId);

    /**
     * 查询招生计划大学
     */
    @h_2(method = "GET", path = "enrollPlan/universitys/")
    b_2<String>
    getEnrollPlanUniversities(@t_2("page") int page,
                                     @t_2("category") String category,
                                     @t_2("students") String students,
                                     @t_2("universityName") String universityName,
                                     @t_2("province") String province,
                                     @t_2("enrollType") String enrollType);

    /**
     * 删除专家关注
     */
    @h_2(hasBody = true, method = "DELETE", path = "attention/expert")
    b_2<String> deleteExpertAttention(@t_2("userId") int userId, @t_2("expertId") int expertId);

    /**
     * 删除高中分数
     */
    @h_2(hasBody = true, method = "POST", path = "student/score/remove")
    b_2<String> removeStudentScore(@a_2 DeleteAttentionRequest request);

    /**
     * 查询新生服务开通配置
     */
    @f_2("config/new/students")
    b_2<String>
    getNewStudentsConfigWithOrder(@t_2("students") String students,
                                         @t_2("userId") int userId,
                                         @t_2("isNew") int isNew,
                                         @t_2("orderId") String orderId);

    /**
     * 查询新闻评论
     */
    @f_2("expertInfo/news/comment")
    b_2<String>
    getNewsComments(@t_2("userId") int userId,
                           @t_2("newsId") int newsId,
                           @t_2("page") int page);

    /**
     * 修改学生记录
     */
    @p_2("student/record/update")
    b_2<String> updateStudentRecord(@a_2 StudentRecordUpdateRequest request);

    /**
     * 更新方案条件
     */
    @h_2(hasBody = true, method = "PUT", path = "recommend/condition/")
    b_2<String> updateRecommendCondition(@a_2 RecommendConditionRequest request);

    /**
     * 查询大学录取历史v2
     */
    @f_2("university/enrollHistory/v2")
    b_2<String> getEnrollHistory(@t_2("students") String students,
                                        @t_2("universityName") String universityName,
                                        @t_2("year") int year,
                                        @t_2("category") String category,
                                        @t_2("enrollType") String enrollType);

    /**
     * 根据关键词搜索问题
     */
    @f_2("expertInfo/questions")
    b_2<String>
    searchExpertQuestions(@t_2("page") int page,
                                 @t_2("students") String students,
                                 @t_2("keyWord") String keyWord,
                                 @t_2("type") String type,
                                 @t_2("expertId") int expertId);

    /**
     * 统计推荐院校数量
     */
    @o_2("university/count")
    b_2<String> postUniversityCount(@a_2 RecommendRequest request);

    /**
     * 查询专家的问题
     */
    @f_2("expertInfo/questions")
    b_2<String>
    getExpertQuestionsPage(@t_2("page") int page,
                                  @t_2("students") String students,
                                  @t_2("expertId") int expertId,
                                  @t_2("pageSize") int pageSize);

    /**
     * 获取编辑初始化信息
     */
    @f_2("willForm/expertEditInfo/")
    b_2<String>
    getExpertEditInfo(@t_2("userId") int userId, @t_2("willFormId") int willFormId);

    /**
     * 查询院校的院系
     */
    @f_2("university/department")
    b_2<String> getUniversityDepartments(@t_2("universityName") String universityName);

    /**
     * 登录
     */
    @h_2(hasBody = true, method = "POST", path = "v2/login")
    b_2<String> login(@a_2 LoginRequest request);

    /**
     * 查询用户是否关注了专业
     */
    @f_2("attention/major/status")
    b_2<String> getMajorAttentionStatus(@t_2("userId") int userId,
                                               @t_2("majorName") String majorName,
                                               @t_2("level") String level);

    /**
     * 查询新闻类型
     */
    @f_2("news/types")
    b_2<String> getNewsTypes(@t_2("province") String province);

    /**
     * 获取排行榜
     */
    @f_2("leaderBoards/")
    b_2<String>
    getLeaderBoardsByType(@t_2("page") int page,
                                 @t_2("name") String name,
                                 @t_2("type") String type,
                                 @t_2("pageSize") int pageSize);

    /**
     * 查询推荐的大学
     */
    @f_2("recommend/university/")
    b_2<String>
    getRecommendedUniversities(@t_2("category") String category,
                                      @t_2("students") String students,
                                      @t_2("universityName") String universityName,
                                      @t_2("year") int year,
                                      @t_2("score") int score,
                                      @t_2("ranking") int ranking);

    /**
     * 积分分享方案
     */
    @f_2("userScore/share/info")
    b_2<String> getScoreShareInfo(@t_2("userId") int userId);

    /**
     * 初始化冲稳保志愿表v2
     */
    @h_2(hasBody = true, method = "POST", path = "willForm/init/v2")
    b_2<String> initWillFormV2(@a_2 ChongWenBaoRequest request);

    /**
     * 查询用户的关注信息
     */
    @f_2("attentions")
    b_2<String> getAttentions(@t_2("userId") int userId);

    /**
     * 其他单项服务支付
     */
    @h_2(hasBody = true, method = "POST", path = "pay/payId/singleService")
    b_2<String> createSingleServicePayment(@a_2 SingleServiceRequest request);

    /**
     * 保存高考志愿表编辑初始化数据
     */
    @o_2("willForm/empty/init")
    b_2<String> initEmptyWillForm(@a_2 WillFormInitRequest request);

    /**
     * 查询志愿表的院校列表
     */
    @h_2(hasBody = true, method = "POST", path = "willForm/universitys/")
    b_2<String> postWillFormUniversities(@a_2 ChongWenBaoDetailsRequest request);

    /**
     * 获取模块服务
     */
    @f_2("server/services/")
    b_2<String> getServices(@t_2("moduleId") int moduleId);

    /**
     * 删除问题回复
     */
    @h_2(hasBody = true, method = "DELETE", path = "expertInfo/answer/")
    b_2<String> deleteExpertAnswer(@t_2("answerId") int answerId, @t_2("expertId") int expertId);

    /**
     * 大学招生计划提交
     */
    @h_2(hasBody = true, method = "POST", path = "university/enrollPlan")
    b_2<String> postUniversityEnrollPlan(@a_2 UniversityInfoRequest request);

    /**
     * 查询开设专业的大学
     */
    @f_2("major/universitys/v2")
    b_2<String>
    getMajorUniversities(@t_2("majorName") String majorName,
                                @t_2("students") String students,
                                @t_2("page") int page,
                                @t_2("pageSize") int pageSize);

    /**
     * 后台专家服务数据查询
     */
    @f_2("expertInfo/edit/service/")
    b_2<String> getExpertEditService(@t_2("expertId") int expertId);

    /**
     * 发布专家动态
     */
    @h_2(hasBody = true, method = "POST", path = "expertInfo/news")
    b_2<String> postExpertNews(@a_2 ExpertNewsRequest request);

    /**
     * 查询专家动态
     */
    @f_2("expertInfo/news")
    b_2<String> getExpertNews(@t_2("userId") int userId, @t_2("page") int page, @t_2("pageSize") int pageSize);

    /**
     * 保存志愿表
     */
    @h_2(hasBody = true, method = "POST", path = "willForm/save/")
    b_2<String> saveWillFormDraft(@a_2 WillFormSaveRequest request);

    /**
     * 删除问题
     */
    @h_2(hasBody = true, method = "DELETE", path = "university/question")
    b_2<String>
    deleteUniversityQuestion(@t_2("questionId") int questionId,
                                    @t_2("answerId") int answerId,
                                    @t_2("type") int type,
                                    @t_2("userId") int userId);

    /**
     * 查询大学报告
     */
    @f_2("university/report")
    b_2<String>
    getUniversityReport(@t_2("students") String students,
                               @t_2("universityName") String universityName,
                               @t_2("type") String type,
                               @t_2("category") String category,
                               @t_2("userId") int userId);

    /**
     * VIP兑换码激活
     */
    @h_2(hasBody = true, method = "POST", path = "VIP/vipCardActive/new")
    b_2<String> activateVipCard(@a_2 VipCardIRequest request);

    /**
     * 根据专业类别查询大学
     */
    @f_2("university/category")
    b_2<String>
    getUniversityCategoryPage(@t_2("students") String students,
                               @t_2("category") String category,
                               @t_2("page") int page,
                               @t_2("pageSize") int pageSize,
                               @t_2("userId") int userId);

    /**
     * 按模块查询专家列表
     */
    @f_2("expertInfo/list/module/")
    b_2<String>
    getExpertListByModule(@t_2("students") String students, @t_2("moduleId") int moduleId);

    /**
     * 修改用户信息
     */
    @h_2(hasBody = true, method = "PATCH", path = "user/")
    b_2<String> updateUser(@a_2 HashMap<String, String> params);

    /**
     * This is the only method in the interface whose result is parameterized with Gson's
     * JsonObject instead of String. Callers read fields from a parsed tree here, but receive raw
     * text from every other method. Changing either side to match the other changes what every
     * caller must do with the result. It takes the same body type, RefreshTokenRequest, as
     * refreshToken. The two differ only in path ("token/v2/accessToken" versus
     * "token/v2/refreshToken") and in result type, so the body class alone does not tell which
     * token call is made.
     */
    @h_2(hasBody = true, method = "POST", path = "token/v2/accessToken")
    b_2<JsonObject> requestAccessToken(@a_2 RefreshTokenRequest request);

    /**
     * 查询院校的院系
     */
    @f_2("university/department")
    b_2<String> getUniversityDepartmentsBySize(@t_2("universityName") String universityName, @t_2("size") int size);

    /**
     * 查询招生大学历史
     */
    @f_2("university/historyConfig")
    b_2<String> getUniversityHistoryConfig(@t_2("students") String students,
                                                  @t_2("universityName") String universityName,
                                                  @t_2("userId") int userId);

    /**
     * 查询专家详情
     */
    @f_2("expertInfo/detail/")
    b_2<String> getExpertDetail(@t_2("expertId") int expertId);

    /**
     * 查询其他推荐院校
     */
    @o_2("school/university/other")
    b_2<String> postSchoolOtherUniversities(@a_2 RecommendShcoolRequest request);

    /**
     * 获取OSS配置
     */
    @f_2("config/oss/")
    b_2<String> getOssConfig(@t_2("userId") int userId);

    /**
     * 提交志愿表报告
     */
    @h_2(hasBody = true, method = "POST", path = "willForm/report/")
    b_2<String> reportWillForm(@a_2 ReportRequest request);

    /**
     * 提交大学问题
     */
    @h_2(hasBody = true, method = "POST", path = "university/question")
    b_2<String> postUniversityQuestion(@a_2 CommentRequest request);

    /**
     * 查询省份信息
     */
    @f_2("config/v2/province")
    b_2<String> getProvinces();

    /**
     * 推送志愿表
     */
    @h_2(hasBody = true, method = "POST", path = "willForm/push/")
    b_2<String> pushWillForm(@a_2 PushRequest request);

    /**
     * 查询MBTI答案
     */
    @f_2("mbti/answer/")
    b_2<String> getMbtiAnswer(@t_2("userId") int userId);

    /**
     * 查询最新发布的新闻
     */
    @f_2("news/released/v3")
    b_2<String> getReleasedNewsV3(@t_2("province") String province,
                                         @t_2("bigType") String bigType,
                                         @t_2("page") int page,
                                         @t_2("pageSize") int pageSize);

    /**
     * 提交反馈信息
     */
    @h_2(hasBody = true, method = "POST", path = "config/feedback/")
    b_2<String> postFeedback(@a_2 FeedbackRequest request);

    /**
     * 查询VIP积分邀请详情
     */
    @f_2("userScore/invite/down/vip")
    b_2<String> getVipInviteDown(@t_2("userId") int userId,
                                        @t_2("page") int page,
                                        @t_2("pageSize") int pageSize);

    /**
     * 订单支付成功确认
     */
    @h_2(hasBody = true, method = "POST", path = "pay/order/success")
    b_2<String> confirmOrderPaySuccess(@t_2("userId") int userId, @t_2("orderId") String orderId);

    /**
     * 专业关注
     */
    @h_2(hasBody = true, method = "POST", path = "attention/major")
    b_2<String> postMajorAttention(@t_2("userId") int userId,
                                          @t_2("majorName") String majorName,
                                          @t_2("level") String level);

    /**
     * 查询用户关注的专业列表
     */
    @f_2("attention/majors")
    b_2<String> getAttentionMajorPage(@t_2("userId") int userId, @t_2("page") int page);

    /**
     * 查询大学列表
     */
    @f_2("universitys/v2")
    b_2<String>
    searchUniversities(@t_2("page") int page,
                              @t_2("universityName") String universityName,
                              @t_2("pageSize") int pageSize,
                              @t_2("province") String province,
                              @t_2("type") String type,
                              @t_2("level") String level);

    /**
     * 查询广告
     */
    @f_2("ad/start")
    b_2<String> getAdStart(@t_2("students") String students);

    /**
     * 按服务查询专家列表
     */
    @f_2("expertInfo/list/module")
    b_2<String> getExpertListByService(@t_2("students") String students, @t_2("serviceName") String moduleId, @t_2("page") int page);

    /**
     * 申请服务
     */
    @h_2(hasBody = true, method = "POST", path = "server/applyService/")
    b_2<String> applyService(@a_2 CustomRequest request);

    /**
     * 查询用户积分
     */
    @f_2("userScore/score")
    b_2<String> getScore(@t_2("userId") int userId);

    /**
     * 推荐院校
     */
    @o_2("v2/school/university")
    b_2<String> postSchoolUniversities(@a_2 RecommendShcoolRequest request);

    /**
     * 文字评论
     */
    @h_2(hasBody = true, method = "POST", path = "expertInfo/news/comment")
    b_2<String> postNewsComment(@a_2 NewsCommentRequest request);

    /**
     * 查询信息
     */
    @f_2("query/info")
    b_2<String> getQueryInfo(@t_2("parameter") String parameter);

    /**
     * 查询大学的招生计划
     */
    @f_2("university/enrollList")
    b_2<String> getUniversityEnrollList(@t_2("universityName") String universityName,
                                               @t_2("province") String province,
                                               @t_2("enrollType") String enrollType,
                                               @t_2("students") String students,
                                               @t_2("level") String level,
                                               @t_2("category") String category,
                                               @t_2("page") int page,
                                               @t_2("pageSize") int pageSize);

    /**
     * 查询大学的信息
     */
    @f_2("universityNote")
    b_2<String> getUniversityNote(@t_2("universityName") String universityName);

    /**
     * 查询大学录取标题
     */
    @f_2("university/enrollHistoryTitle/v2")
    b_2<String> getEnrollHistoryTitles(@t_2("students") String students,
                                              @t_2("universityName") String universityName,
                                              @t_2("year") int year,
                                              @t_2("category") String category,
                                              @t_2("enrollType") String enrollType);

    /**
     * 保存志愿表编辑初始化数据
     */
    @h_2(hasBody = true, method = "POST", path = "willForm/new/init")
    b_2<String> initNewWillForm(@a_2  WillFormInitRequest request);

    /**
     * 大学专业提交
     */
    @h_2(hasBody = true, method = "POST", path = "university/majors/")
    b_2<String> postUniversityMajors(@a_2 MajorsRequest reuqest);

    /**
     * 查询广告
     */
    @f_2("ad/start")
    b_2<String> getAdStartWithId(@t_2("students") String s, @t_2("adsId") int adsId);

    /**
     * 提交智能推荐结果
     */
    @h_2(hasBody = true, method = "POST", path = "intelligent/answer/result/")
    b_2<String> submitIntelligentResult(@a_2 HashMap<String, Object> param);

    /**
     * 获取功能列表
     */
    @f_2("function/list")
    b_2<String> getFunctionList(@t_2("userId") int userId);

    /**
     * 查询专家
     */
    @f_2("expertInfo/list")
    b_2<String>
    getExperts(@t_2("page") int page,
                      @t_2("students") String students,
                      @t_2("type") String type);

    /**
     * 高考成绩模糊换算
     */
    @h_2(hasBody = true, method = "POST", path = "student/score/conversion")
    b_2<String> convertStudentScore(@a_2 StudentScoreConversionRequest request);

    /**
     * 删除问题
     */
    @h_2(hasBody = true, method = "DELETE", path = "university/question")
    b_2<String>
    deleteUniversityQuestionByType(@t_2("questionId") int questionId,
                                          @t_2("type") int type,
                                          @t_2("userId") int userId);

    /**
     * 查询考试模式
     */
    @f_2("student/score/choose")
    b_2<String> getStudentScoreChoose(@t_2("userId") int userId,
                                             @t_2("students") String students);

    /**
     * 查询特殊类型招生大学
     */
    @f_2("special/universitys/")
    b_2<String>
    getSpecialUniversitiesByLevel(@t_2("page") int page,
                                         @t_2("students") String students,
                                         @t_2("specialEnrollType") String specialEnrollType,
                                         @t_2("province") String province,
                                         @t_2("level") String level);

    /**
     * 更换志愿表
     */
    @f_2("willForm/change")
    b_2<String>
    changeWillForm(@t_2("userId") int userId, @t_2("willFormId") int willFormId);

    /**
     * 更换绑定手机号
     */
    @h_2(hasBody = true, method = "PATCH", path = "account/binding")
    b_2<String> updateAccountBinding(@a_2 BindPhoneRequest request);

    /**
     * 查询院校选择
     */
    @f_2("university/select")
    b_2<String>
    getUniversitySelect(@t_2("students") String students,
                               @t_2("type") String type,
                               @t_2("userId") int userId);

    /**
     * 按地区查询学校
     */
    @f_2("student/score/school")
    b_2<String>
    getSchoolScoresByDistrict(@t_2("type") String type,
                                     @t_2("province") String province,
                                     @t_2("city") String city,
                                     @t_2("district") String district);
}
