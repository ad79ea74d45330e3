/*
 * Wraps the app's server endpoints for accounts, news and follows, will forms, school and major
 * searches, and admission matching. Every method follows one pattern. It builds an HttpInput from
 * a numeric request code and a ServerHost.url address, puts named parameters into it, and calls
 * the inherited fromHttp with a TypeReference that picks the reply shape: HttpBase when only
 * completion matters, HttpOutputPojo for one object, HttpOutputList for a list, HttpOutputMap for
 * keyed values. The methods keep no instance state and can be called in any order; only updatePwd
 * writes to UserPreferences. The nested MatchMePOJO and MatchMeMajorPOJO receive matching replies
 * and copy yearly batch line scores from BatchLine entries into the enrolled records.
 */
package com.talletia.bestwill.datainterface;

import network.ServerHost;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.type.TypeReference;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.entity.HttpBase;
import com.talletia.bestwill.datainterface.entity.HttpInput;
import com.talletia.bestwill.datainterface.entity.HttpOutputList;
import com.talletia.bestwill.datainterface.entity.HttpOutputMap;
import com.talletia.bestwill.datainterface.entity.HttpOutputPojo;
import util.LogUtils;
import com.talletia.bestwill.util.PasswordUtils;
import com.talletia.bestwilldata.entity.AdvertiseEntity;
import com.talletia.bestwilldata.entity.AlumnuimEntity;
import com.talletia.bestwilldata.entity.AttentionEntity;
import com.talletia.bestwilldata.entity.EnrollInfos;
import com.talletia.bestwilldata.entity.FeedbackEntity;
import com.talletia.bestwilldata.entity.KeyValueSI;
import com.talletia.bestwilldata.entity.MajorBasic;
import com.talletia.bestwilldata.entity.MajorEnrolled;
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
import com.talletia.bestwilldata.entity.SchoolEnrolled;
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
import com.talletia.bestwilldata.preference.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户相关接口
 */
public class UserInterface extends BaseInterface {

    /**
     * 注册，密码加密后上传
     */
    public void regist(String device, String name, String pwd, String yzm, String token) throws Exception {
        // The password is passed through PasswordUtils.encrypt before it is put into the request,
        // so only the encrypted key is ever placed in the request map.
        String key;
        HttpInput in = new HttpInput<>(50001, ServerHost.url("http://api.example/working/regist"));
        key = PasswordUtils.encrypt(pwd);
        in.put("device", device);
        in.put("name", name);
        in.put("pwd", key);
        in.put("yzm", yzm);

        // Nothing is read from the reply; any exception from fromHttp propagates to the caller,
        // since the method declares throws Exception.
        fromHttp(in, new TypeReference<HttpBase>() {
        });
    }

    /**
     * 登录 <br/>
     * isManual 为 0 时是手动登录，密码需加密；否则为自动登录，直接使用已保存的密码
     */
    public UserInfoEntity login(String nameOrEmail, String pwd, String device, int isManual, String token)
            throws Exception {
        UserInfoEntity data;
        HttpInput in = new HttpInput<>(50002, ServerHost.url("http://api.example/working/login"));
        String key;
        String s;
        // Only an isManual of exactly 0 selects the "manual" login type; every other value,
        // negatives included, selects "auto".
        if (isManual == 0) {
            s = "manual";
        } else
            s = "auto";

        // Manual logins encrypt the typed password, while auto logins send pwd unchanged. The
        // caller must therefore pass an already-encrypted key for an auto login, such as the value
        // this method stores with setPwd on an earlier login.
        key = isManual == 0 ? PasswordUtils.encrypt(pwd) : pwd;

        in.put("name", nameOrEmail);
        in.put("pwd", key);
        in.put("device", token);
        in.put("token", token);
        in.put("loginType", s);
        // The device type is fixed to "android" for every login made through this method.
        in.put("deviceType", "android");

        HttpOutputPojo<UserInfoEntity> outputPojo = fromHttp(in,
                new TypeReference<HttpOutputPojo<UserInfoEntity>>() {
                });
        // This step assumes the reply carries a data object. The account and the exact key that
        // was sent are copied onto it, so the returned entity holds the same password encoding
        // that a later auto login must send back.
        data = outputPojo.getData();
        data.setAccount(nameOrEmail);
        data.setPwd(key);
        return data;
    }

    public void uploadToken(String token) throws Exception {
        // The request code here is 0, not a five-digit code like the other calls. Only the token
        // and the fixed device type "android" are sent, and nothing is read from the reply.
        HttpInput in = new HttpInput<>(0, ServerHost.url("http://api.example/working/authenticate/uploadToken"));
        in.put("token", token);
        in.put("deviceType", "android");
        fromHttp(in, new TypeReference<HttpBase>() {
        });
    }

    /**
     * 退出
     */
    public void logOut(String nameOrEmail, String device, String token) throws Exception {
        // Only name and pwd keys are put into this request; the reply body is discarded.
        HttpInput in = new HttpInput<>(54005, ServerHost.url("http://api.example/working/logout"));
        in.put("name", nameOrEmail);
        in.put("pwd", token);
        fromHttp(in, new TypeReference<HttpBase>() {
        });
    }

    /**
     * 忘记密码
     *
     * @param nameOrEmail
     *            姓名或邮箱
     * @param pwd
     *            新密码
     */
    public void forgetPwd(String nameOrEmail, String pwd)
            throws Exception {
        HttpInput in = new HttpInput<>(54019, ServerHost.url("http://api.example/working/forgetpwd"));
        in.put("name", nameOrEmail);
        // The new password gets the same PasswordUtils encoding as in regist and updatePwd, so the
        // server receives one format whichever screen set the password.
        in.put("xpwd", PasswordUtils.encrypt(pwd));
        fromHttp(in, new TypeReference<HttpBase>() {
        });
    }

    /**
     * 修改密码，成功后保存新密码
     */
    public void updatePwd(String nameOrEmail, String pwd, String initPwd,
                          String flag) throws Exception {
        HttpInput in = new HttpInput<>(54004, ServerHost.url("http://api.example/working/updatapassword"));
        in.put("name", nameOrEmail);
        // Both the pwd and initPwd arguments are encrypted separately and sent under the keys pwd
        // and xpwd respectively.
        in.put("pwd", PasswordUtils.encrypt(pwd));
        in.put("xpwd", PasswordUtils.encrypt(initPwd));
        // The preference save that follows runs only after fromHttp returns normally, so a request
        // that throws leaves the stored credentials untouched.
        fromHttp(in, new TypeReference<HttpBase>() {
        });

        // 更新用户密码
        UserPreferences.getInstance().saveUser(BestWillApplication.getInstance(), nameOrEmail, (String) in.getExtra().get("xpwd"));
    }

    /**
     * 客户端版本更新
     */
    public VersionInfoEntity checkUpDataInfo(String token, String versionNum,
                                             int platformType) throws Exception {
        // The token argument goes out under the name key, and platformType goes out under flag;
        // the reply's data object is returned without any changes.
        HttpInput in = new HttpInput<>(54007, ServerHost.url("http://api.example/working/version"));
        in.put("name", token);
        in.put("ver", versionNum);
        in.put("flag", platformType);

        HttpOutputPojo<VersionInfoEntity> outputPojo = fromHttp(
                in,
                new TypeReference<HttpOutputPojo<VersionInfoEntity>>() {
                });
        return outputPojo.getData();
    }

    /**
     * 反馈新增<br/>
     * 1.	string	设备id
     * 2.	string	反馈信息
     */
    public FeedbackEntity feedBackNew(String device, String info)
            throws Exception {
        // This request uses the same feedback address as getFeedBack. The two differ in request
        // code (54021 here, 54020 there) and in the parameters they send.
        HttpInput in = new HttpInput<>(54021, ServerHost.url("http://api.example/working/feedback"));
        in.put("info", info);
        in.put("device", device);

        HttpOutputPojo<FeedbackEntity> feedBack = fromHttp(in,
                new TypeReference<HttpOutputPojo<FeedbackEntity>>() {
                });
        return feedBack.getData();
    }

    /**
     * 获取反馈列表
     */
    public List<FeedbackEntity> getFeedBack(String name, String index)
            throws Exception {
        // The name argument is sent under the device key, and index is sent under time.
        HttpInput in = new HttpInput<>(54020, ServerHost.url("http://api.example/working/feedback"));
        in.put("device", name);
        in.put("time", index);
        HttpOutputList<FeedbackEntity> data = fromHttp(in,
                new TypeReference<HttpOutputList<FeedbackEntity>>() {
                });

        return data.getList();
    }

    /**
     *  最新动态/资讯列表
     */
    public List<NewsInfoEntity> getLatestNews(String type, int index,
                                              String name, int unit, String resources, int viewPoint)
            throws Exception {
        // The index argument goes out as id, name as sf, resources as students, and viewPoint as
        // flag.
        HttpInput in = new HttpInput<>(52001, ServerHost.url("http://api.example/working/news"));
        in.put("id", index);
        in.put("sf", name);
        in.put("type", type);
        in.put("students", resources);
        in.put("flag", viewPoint);

        HttpOutputList<NewsInfoEntity> output = fromHttp(in,
                new TypeReference<HttpOutputList<NewsInfoEntity>>() {
                });
        return output.getList();
    }

    /**
     * 资讯关注<br/>
     * 用户没登录时 name 为空
     */
    public void addPreferedNews(String deviceNo, String name,
                                 NewsInfoEntity newsInfo, String extra) throws Exception {
        HttpInput in = new HttpInput<>(52002, ServerHost.url("http://api.example/working/newscared"));
        // A null name is replaced with an empty string, so the request carries "" rather than null
        // for the name key.
        if (name == null)
            name = "";
        in.put("device", deviceNo);
        // newsInfo must not be null, because its type and news id are read here to identify the
        // followed item.
        in.put("type", newsInfo.getType());
        in.put("index", newsInfo.getNewsId());
        in.put("name", name);
        fromHttp(in, new TypeReference<HttpBase>() {});
    }

    /**
     * 删除新闻关注<br/>
     * 用户没登录时 name 为空
     */
    public void delPrefernews(String deviceNo, String name, String type, int index, String extra) throws Exception {
        HttpInput in = new HttpInput<>(50001, ServerHost.url("http://api.example/working/delprefernews"));
        // A null name is turned into an empty string, exactly as in addPreferedNews.
        if (name == null)
            name = "";
        in.put("name", name);
        in.put("id", index);
        in.put("device", deviceNo);
        fromHttp(in, new TypeReference<HttpBase>() {});
    }


    /*
     ************************************** 志愿相关**************************************
     */

    /**
     * 推荐志愿表
     */
    public List<WillEntity> createWillFormRecommond(List<WillEntity> willEntities,MatchMeInEntity matchInput,String deviceNo)
            throws Exception {
        // Each filter string in matchInput must hold JSON array text, because new JSONArray throws
        // JSONException on anything else; null or empty filters are simply left out. deviceNo is
        // sent under the pc key.
        HttpInput in = new HttpInput<>(55013, ServerHost.url("http://api.example/working/initwillform"));
        in.put("score", matchInput.getScore());
        in.put("pc", deviceNo);
        if (matchInput.getL_city() != null && !matchInput.getL_city().equals(""))
            in.put("city", new JSONArray(matchInput.getL_city()));
        if(matchInput.getL_university()!=null && !matchInput.getL_university().equals(""))
            in.put("yxmc",new JSONArray(matchInput.getL_university()));
        if(matchInput.getL_major()!=null && !matchInput.getL_major().equals(""))
            in.put("zymc",new JSONArray(matchInput.getL_major()));
        if(matchInput.getL_province()!=null && !matchInput.getL_province().equals(""))
            in.put("sf",new JSONArray(matchInput.getL_province()));
        in.put("kl", matchInput.getCategory());
        in.put("pw", matchInput.getRanking());
        in.put("students", matchInput.getStudents());
        // When willEntities is null, no list key is sent at all; an empty list still sends an
        // empty list.
        if(willEntities!=null){
            ArrayList<JSONObject> list =new ArrayList<>();//将志愿对象重新封装成JSONObject
            // Each will entity is rebuilt as a JSONObject with name, code, gl (taken from
            // getChance) and pro. Its majors are nested under majorList, and an entity whose major
            // list is null gets no majorList key.
            for(int i=0;i<willEntities.size();i++){
                JSONObject temp =new JSONObject();

                temp.put("name",willEntities.get(i).getName());
                temp.put("code",willEntities.get(i).getCode());
                temp.put("gl",willEntities.get(i).getChance());
                temp.put("pro",willEntities.get(i).getPro());
                if(willEntities.get(i).getL_major()!=null){
                    JSONArray temp_list =new JSONArray();
                    for(int j=0;j<willEntities.get(i).getL_major().size();j++){
                        JSONObject temp_item =new JSONObject();
                        temp_item.put("name",willEntities.get(i).getL_major().get(j).getMajorName());
                        temp_item.put("code",willEntities.get(i).getL_major().get(j).getMajorCode());
                        temp_item.put("gl",willEntities.get(i).getL_major().get(j).getChance());
                        // nbdm carries getInnerMajorCode next to the public major code.
                        temp_item.put("nbdm", willEntities.get(i).getL_major().get(j).getInnerMajorCode());
                        temp_list.put(temp_item);
                    }
                    temp.put("majorList",temp_list);
                }
               list.add(temp);
            }
            // The value is a Java ArrayList of JSONObject rather than a JSONArray, so its encoding
            // depends on how HttpInput serialises list values.
            in.put("list",list);
        }

        HttpOutputList<WillEntity> output = fromHttp(in, new TypeReference<HttpOutputList<WillEntity>>() {});
        return output.getList();
    }


    /**
     * 创建志愿表报告，返回报告地址<br/>
     * 分隔用的 seq 项不上传
     */
    public String createWillFormReport(List<WillEntity> renewEntity, MatchMeInEntity matchMeInEntity, String enrollType, String token, String flag)
            throws Exception {
        // A null list is rejected with HttpException(-1) before any request is built.
        if (renewEntity == null)
            throw new HttpException(-1);

        HttpInput in = new HttpInput<>(55012, ServerHost.url("http://api.example/working/createwillreport"));
        in.put("name", flag);
        in.put("kl", matchMeInEntity.getCategory());
        // Unlike createWillFormRecommond and the matching calls, these filter strings are sent as
        // plain strings, not parsed into JSON arrays, and province goes out under pro.
        if (matchMeInEntity.getL_city() != null && !matchMeInEntity.getL_city().equals(""))
            in.put("city", matchMeInEntity.getL_city());
        in.put("pc", enrollType);
        if (matchMeInEntity.getL_major() != null && !matchMeInEntity.getL_major().equals(""))
            in.put("zymc", matchMeInEntity.getL_major());
        if (matchMeInEntity.getL_province() != null && !matchMeInEntity.getL_province().equals(""))
            in.put("pro", matchMeInEntity.getL_province());
        if (matchMeInEntity.getL_university() != null&&!matchMeInEntity.getL_university().equals(""))
            in.put("yxmc",matchMeInEntity.getL_university());
        in.put("pw", matchMeInEntity.getRanking());
        in.put("score", matchMeInEntity.getScore());
        in.put("students", matchMeInEntity.getStudents());
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < renewEntity.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            // Entries for which isSeq() is true act as separators and are skipped entirely. For
            // example, [school A, separator, school B] uploads two objects, A and B, and any
            // separators at the ends are dropped.
            if (!renewEntity.get(i).isSeq()) {
                jsonObject.put("yxmc", renewEntity.get(i).getName());
                jsonObject.put("yxdm", renewEntity.get(i).getCode());
                jsonObject.put("gl", renewEntity.get(i).getChance());
                // sszyz takes the value of getSeq(), which is read separately from the isSeq()
                // check above.
                jsonObject.put("sszyz", renewEntity.get(i).getSeq());
                // The boolean isFixable is sent as 1 or 0 under istj.
                jsonObject.put("istj", renewEntity.get(i).isFixable() ? 1 : 0);
                if (renewEntity.get(i).getL_major() != null) {
                    JSONArray jsonArray2 = new JSONArray();
                    for (int j = 0; j < renewEntity.get(i).getL_major().size(); j++) {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("zymc", renewEntity.get(i).getL_major().get(j).getMajorName());
                        jsonObject2.put("zydm", renewEntity.get(i).getL_major().get(j).getMajorCode());
                        jsonObject2.put("gl", renewEntity.get(i).getL_major().get(j).getChance());
                        jsonObject2.put("nbdm", renewEntity.get(i).getL_major().get(j).getInnerMajorCode());
                        jsonArray2.put(jsonObject2);

                    }
                    jsonObject.put("majorList", jsonArray2);
                }
                jsonArray.put(jsonObject);

            }
        }
        in.put("list", jsonArray);
        HttpOutputMap<String> output = fromHttp(in, new TypeReference<HttpOutputMap<String>>() {
        });
        // A missing url in the reply yields an empty string, so callers never receive null from
        // this method.
        return output.get("url") == null ? "" : output.get("url");
    }

    /**
     * 志愿表详情<br/>
     * 为空时补一个 seq 项
     * */
    public List<WillEntity> getWillFormDetail(int willWorkID, String deviceNo,
                                              String flag) throws Exception {
        // A null flag is sent as an empty string under the name key.
        if(flag ==null)
            flag="";
        HttpInput in = new HttpInput<>(55011, ServerHost.url("http://api.example/working/willformdetail"));
        in.put("device", deviceNo);
        in.put("name", flag);
        in.put("id", willWorkID);
        HttpOutputList<WillEntity> output = fromHttp(in,
                new TypeReference<HttpOutputList<WillEntity>>() {
                });
        List<WillEntity> size =output.getList();
        // An empty reply list gets one entry appended with setSeq(true). For example, a form with
        // no schools comes back as a single separator entry.
        if(size.size()==0){//若志愿信息为空，则需添加一个seq的志愿项
            WillEntity temp =new WillEntity();
            temp.setSeq(true);
            size.add(temp);
        }
        // The loop walks a snapshot copy, so entries can be appended to the live list inside it
        // without a ConcurrentModificationException. For each snapshot item, the getSeq() of the
        // live list's current last entry is compared with the item's using !=. Each mismatch
        // appends one new entry with setSeq(true), which then becomes the last entry for the next
        // comparison.
        for(WillEntity item:new ArrayList<>(size)){
            if(size.get(size.size()-1).getSeq()!=item.getSeq()){//最后一项与当前项的seq不同时追加一个seq项
                WillEntity temp =new WillEntity();
                temp.setSeq(true);
                size.add(temp);
            }
        }
        return output.getList();
    }

    /**
     * 志愿表列表<br/>
     * 用户没登录时 name 为空
     */
    public List<WillForm> getWillForm(String deviceNO,String name)
            throws Exception {
        HttpInput in = new HttpInput<>(55009, ServerHost.url("http://api.example/working/willform"));
        // A null name becomes an empty string, as in the other follow and will form calls.
        if(name ==null)
            name="";
        in.put("device", deviceNO);
        in.put("name", name);
        HttpOutputList<WillForm> forms = fromHttp(in,
                new TypeReference<HttpOutputList<WillForm>>() {
                });
        return forms.getList();
    }

    /**
     * 删除志愿单<br/>
     * 1. String设备id 2. String 用户名 3. int 志愿单id
     * */
    public void delWillForm(int id, String deviceNO, String name)
            throws Exception {
        // A null name becomes an empty string before the request is built; the form is identified
        // by id.
        if(name ==null)
            name="";
        HttpInput in = new HttpInput<>(55015, ServerHost.url("http://api.example/working/delwillform"));
        in.put("device", deviceNO);
        in.put("name", name);
        in.put("id",id);
        fromHttp(in,new TypeReference<HttpBase>() {});
    }


    /*
     ************************************** 关注相关**************************************
     */
    /**
     * 判断新闻是否关注
     */
    public boolean isCareNews(int id, String device, String name, String type) throws Exception {
        // The reply is read as a map whose ret value is an Integer.
        HttpInput in = new HttpInput<>(54018, ServerHost.url("http://api.example/working/iscarednews"));
        in.put("device", device);
        in.put("name", name);
        in.put("id", id);
        in.put("type", type);
        HttpOutputMap out = fromHttp(in, new TypeReference<HttpOutputMap<Integer>>() {
        });
        // A missing ret counts as 0; only a ret of exactly 1 means followed. For example, ret 2
        // returns false.
        int mark = out.get("ret") == null ? 0 : (int) out.get("ret");
        return mark == 1;
    }

    /**
     * 判断是否关注某学校/学校专业
     */
    public boolean isCareUM(String type, String yxName, String yxCode,
                            String majorName, String majorCode, String deviceNo,
                            String flag, String innerMajorCode) throws Exception {

        // A null flag is sent as an empty string under the name key.
        if (flag == null)
            flag = "";
        HttpInput in = new HttpInput<>(54017, ServerHost.url("http://api.example/working/iscaredum"));
        in.put("device", deviceNo);
        in.put("name", flag);
        in.put("type", type);
        in.put("yxmc", yxName);
        in.put("yxdm", yxCode);
        in.put("zymc", majorName);
        in.put("zydm", majorCode);
        in.put("nbdm", innerMajorCode);
        HttpOutputMap out = fromHttp(in, new TypeReference<HttpOutputMap<Integer>>() {
        });
        // This follows the same rule as isCareNews: a missing ret becomes 0, and only 1 returns
        // true.
        int mark = out.get("ret") == null ? 0 : (int) out.get("ret");
        return mark == 1;
    }

    /**
     * 关注的新闻列表<br/>
     * 用户没登录时 name 为空
     */
    public List<NewsInfoEntity> getPreferNews(String deviceNo, String name,
                                              String type, int index) throws Exception {
        // A null name becomes an empty string; the index argument is the paging start sent under
        // index.
        if (name == null)
            name = "";
        HttpInput in = new HttpInput<>(54002, ServerHost.url("http://api.example/working/getNewsPrefer"));
        in.put("device", deviceNo);
        in.put("name", name);
        in.put("index", index);
        HttpOutputList<NewsInfoEntity> output = fromHttp(in,
                new TypeReference<HttpOutputList<NewsInfoEntity>>() {
                });
        return output.getList();
    }


    /**
     * 添加对院校/专业关注
     * @param deviceNo
     *            设备id
     * @param entity
     */
    public void addPreferedMajor(String deviceNo, String flag,
                                  AttentionEntity entity, String deviceNo2) throws Exception {
        // A null flag becomes an empty string; entity must not be null because all of its
        // identifying fields are read.
        if (flag == null)
            flag = "";
        HttpInput in = new HttpInput<>(50005, ServerHost.url("http://api.example/working/prefered"));
        in.put("device", deviceNo);
        in.put("name", flag);
        in.put("type", entity.getType());
        in.put("yxmc", entity.getUniversityName());
        in.put("yxdm", entity.getUniversityCode());
        in.put("zymc", entity.getMajorName());
        in.put("zydm", entity.getMajorCode());
        // The inner major code is sent as nbdm alongside the school and major names and codes.
        in.put("nbdm", entity.getMajorInnerCode());
        fromHttp(in, new TypeReference<HttpBase>() {});
    }

    /**
     * 取消对院校/专业关注
     * @param deviceNo
     *            设备id
     * @param entity
     */
    public void delSchoolAttention(String deviceNo, String flag,
                                   AttentionEntity entity, String deviceNo2) throws Exception {
        // This request sends kl from getCategory and no nbdm, while addPreferedMajor sends nbdm
        // and no kl. The two requests therefore identify a followed item by different sets of
        // fields.
        if (flag == null)
            flag = "";
        HttpInput in = new HttpInput<>(54010, ServerHost.url("http://api.example/working/delprefer"));
        in.put("device", deviceNo);
        in.put("yxmc", entity.getUniversityName());
        in.put("name", flag);
        in.put("type", entity.getType());
        in.put("yxdm", entity.getUniversityCode());
        in.put("zymc", entity.getMajorName());
        in.put("zydm", entity.getMajorCode());
        in.put("kl", entity.getCategory());
        fromHttp(in, new TypeReference<HttpBase>() {});
    }


    /**
     * 列出关注院校/专业的信息<br/>
     * deviceNo 设备id, flag 用户名 , type 关注的类型, index 起始下标
     */
    public List<AttentionEntity> getAttentionUniversity(String deviceNo,
                                                        String deviceNo2, String flag, String type, int index)
            throws Exception {
        // A null flag becomes an empty string; type picks the kind of follow and index is the
        // paging start.
        if (flag == null)
            flag = "";
        HttpInput in = new HttpInput<>(54001, ServerHost.url("http://api.example/working/getPrefer"));
        in.put("device", deviceNo);
        in.put("name", flag);
        in.put("type", type);
        in.put("index", index);

        HttpOutputList<AttentionEntity> output = fromHttp(in,
                new TypeReference<HttpOutputList<AttentionEntity>>() {
                });
        return output.getList();
    }


    /*
    ************************************** 搜索（院校、专业）  **************************************
      */

    /**
     * 专业搜索
     */
    public List<MajorsSearch> searchMajors(String majorName, String spec, String acc,
                                           String major, int index) throws Exception {
        // majorName goes out as zymc, spec as xl, acc as xk, and major as zylb; index is the
        // paging start.
        HttpInput in = new HttpInput<>(55002, ServerHost.url("http://api.example/working/searchmajor"));
        in.put("zymc", majorName);
        in.put("xl", spec);
        in.put("xk", acc);
        in.put("zylb", major);
        in.put("index", index);
        HttpOutputList<MajorsSearch> output = fromHttp(in,
                new TypeReference<HttpOutputList<MajorsSearch>>() {
                });
        return output.getList();
    }



    /**
     * 院校搜索
     * @param universtyName 院校名称
     * @param proviceName  省份
     * @return 院校信息
     */
    public List<UniversityInfoEntity> searchSchool(String universtyName,
                                                   String proviceName, String batch, String property, int index,
                                                   String type, int rank, String deviceNo, String category, String students)
            throws Exception {
        // batch is sent under pc and property under xl, while deviceNo goes separately under
        // pc_user.
        HttpInput in = new HttpInput<>(55001, ServerHost.url("http://api.example/working/searchuniversity"));
        in.put("yxmc", universtyName);
        in.put("pro", proviceName);
        in.put("xl", property);
        in.put("pc", batch);


        in.put("index", index);
        in.put("type", type);
        // The rank argument is sent under the score key.
        in.put("score", rank);
        in.put("pc_user", deviceNo);
        in.put("kl", category);//文理科类
        in.put("students", students);

        HttpOutputList<UniversityInfoEntity> output = fromHttp(in,
                new TypeReference<HttpOutputList<UniversityInfoEntity>>() {
                });
        return output.getList();
    }


    /*
     ************************************** 预测、匹配 **************************************
     */

    /**
     * 院校专业匹配数量
     */
    public long getMajorCount(String universityCode, int index, String name, String majorList, String category,
                              String batch, String students) throws Exception {
        // Only yxdm, the optional majorList, kl and pc are put into this request. majorList must
        // be JSON array text, or new JSONArray throws.
        HttpInput in = new HttpInput<>(51009, ServerHost.url("http://api.example/working/majorcount"));
        in.put("yxdm", universityCode);
        if (majorList != null && !majorList.equals(""))
            in.put("majorList", new JSONArray(majorList));
        in.put("kl", category);
        in.put("pc", batch);
        HttpOutputMap out = fromHttp(in, new TypeReference<HttpOutputMap<Long>>() {
        });
        // A missing count returns 0L; a present count is cast to Long, as the TypeReference
        // declares.
        return out.get("count") == null ? 0L : (Long) out.get("count");
    }

    /**
     * 院校专业匹配，各年份录取分数补上批次线
     */
    public MatchMyMajorOutEntity getMajorEnroll(String universityCode, int index, String name, String majorList,
                                                String category, String score, String batch, String deviceNo,
                                                int areaFlag, String students) throws Exception {
        // majorList must be JSON array text when it is present, and areaFlag is sent as
        // areadistin.
        HttpInput in = new HttpInput<>(51002, ServerHost.url("http://api.example/working/matchmymajor"));
        in.put("yxdm", universityCode);
        in.put("index", index);
        if (majorList != null && !majorList.equals(""))
            in.put("majorList", new JSONArray(majorList));
        in.put("kl", category);
        in.put("fs", score);
        in.put("pc", batch);
        in.put("areadistin", areaFlag);
        in.put("students", students);
        HttpOutputPojo<MatchMeMajorPOJO> output = fromHttp(in,
                new TypeReference<HttpOutputPojo<MatchMeMajorPOJO>>() {
                });
        // The reply's data must be present, because its gate field and majors are read to build
        // the result.
        MatchMeMajorPOJO data = output.getData();
        MatchMyMajorOutEntity result = new MatchMyMajorOutEntity();
        result.setUniversityCode(universityCode);
        // The reply's gate string becomes the head picture URL of the result.
        result.setHeadPicURL(data.gate);
        // mergeYears writes each year's batch line score into the matching enrolled records before
        // the list is attached.
        result.setL_majors(data.mergeYears());
        result.setUniversityCode(universityCode);
        return result;
    }

    /**
     * 匹配院校数量
     */
    public MatchMeSchoolCount getMatchCount(MatchMeInEntity matchInput, String deviceNo) throws Exception {
        // Filters are parsed into JSON arrays here, as in createWillFormRecommond, but the city
        // filter goes out under cs instead of city.
        HttpInput in = new HttpInput<>(51008, ServerHost.url("http://api.example/working/matchcount"));
        in.put("kl", matchInput.getCategory());
        in.put("fs", matchInput.getScore());
        in.put("pw", matchInput.getRanking());
        if (matchInput.getL_city() != null && !matchInput.getL_city().equals(""))
            in.put("cs", new JSONArray(matchInput.getL_city()));
        if (matchInput.getL_university() != null && !matchInput.getL_university().equals(""))
            in.put("yxmc", new JSONArray(matchInput.getL_university()));
        if (matchInput.getL_major() != null && !matchInput.getL_major().equals(""))
            in.put("zymc", new JSONArray(matchInput.getL_major()));
        if (matchInput.getL_province() != null && !matchInput.getL_province().equals(""))
            in.put("sf", new JSONArray(matchInput.getL_province()));
        // getBeginIndex supplies the paging start, and getChance goes out under gllx.
        in.put("index", matchInput.getBeginIndex());
        in.put("gllx", matchInput.getChance());
        in.put("level", matchInput.getLevel());
        in.put("type", matchInput.getType());
        in.put("pc", matchInput.getEnrollType());
        in.put("students", matchInput.getStudents());
        HttpOutputPojo<MatchMeSchoolCount> output = fromHttp(in,
                new TypeReference<HttpOutputPojo<MatchMeSchoolCount>>() {
                });
        return output.getData();
    }

    /**
     * 匹配院校列表，各年份录取分数补上批次线
     */
    public List<MatchMeOutEntity> getMatchMe(MatchMeInEntity matchInput, String deviceNo, String name)
            throws Exception {
        // This request uses the same parameter set as getMatchCount, including cs for the city
        // filter, but the reply is a list of schools rather than a count.
        HttpInput in = new HttpInput<>(51007, ServerHost.url("http://api.example/working/lootone"));
        in.put("kl", matchInput.getCategory());
        in.put("fs", matchInput.getScore());
        in.put("pw", matchInput.getRanking());
        if (matchInput.getL_city() != null && !matchInput.getL_city().equals(""))
            in.put("cs", new JSONArray(matchInput.getL_city()));
        if (matchInput.getL_university() != null && !matchInput.getL_university().equals(""))
            in.put("yxmc", new JSONArray(matchInput.getL_university()));
        if (matchInput.getL_major() != null && !matchInput.getL_major().equals(""))
            in.put("zymc", new JSONArray(matchInput.getL_major()));
        if (matchInput.getL_province() != null && !matchInput.getL_province().equals(""))
            in.put("sf", new JSONArray(matchInput.getL_province()));
        in.put("index", matchInput.getBeginIndex());
        in.put("gllx", matchInput.getChance());
        in.put("level", matchInput.getLevel());
        in.put("type", matchInput.getType());
        in.put("pc", matchInput.getEnrollType());
        in.put("students", matchInput.getStudents());
        HttpOutputPojo<MatchMePOJO> output = fromHttp(in,
                new TypeReference<HttpOutputPojo<MatchMePOJO>>() {
                });
        // The requested enroll type is passed down so getList can stamp it on each returned school
        // while merging batch lines.
        return output.getData().getList(matchInput.getEnrollType());
    }

    /**
     * 院校录取分数
     */
    public List<UniversityEnrollScore> getUnviersityEnroll(String field, String category, String year,
                                                           String students ,int index,String universityName) throws Exception {
        HttpOutputList<UniversityEnrollScore> output;
        // field is sent as pc, year as nf, and category as kl; universityName narrows the result
        // by yxmc.
        HttpInput in = new HttpInput<>(55016, ServerHost.url("http://api.example/working/universityenroll"));
        in.put("pc", field);
        in.put("nf", year);
        in.put("kl", category);
        in.put("index", index);
    in.put("students", students);
        in.put("yxmc",universityName);
        output = fromHttp(in, new TypeReference<HttpOutputList<UniversityEnrollScore>>() {
        });
        return output.getList();
    }

    /**
     * 专业录取分数
     */
    public List<UniversityEnrollScore> getMajorEnroll(String field, String category, String year,
                                                      String code, String students,int flag) throws Exception {
        HttpOutputList<UniversityEnrollScore> output;
        // code goes out under dm and flag under dy, while the batch, year and category keys match
        // getUnviersityEnroll.
        HttpInput in = new HttpInput<>(55017, ServerHost.url("http://api.example/working/majorenroll"));
        in.put("pc", field);
        in.put("nf", year);
        in.put("kl", category);
        in.put("dm", code);
        in.put("students", students);
        in.put("dy",flag);
        output = fromHttp(in, new TypeReference<HttpOutputList<UniversityEnrollScore>>() {
        });
        return output.getList();
    }

    /** 分数线查询
     * 返回：
     * string 分数线
     */
    public String getEnrollLine(String area,String batch,String category,String sc,String kslb) throws Exception {
        // The sc argument is sent under year and kslb under students. The fs value is returned as
        // is, so a reply without fs gives null.
        HttpInput in = new HttpInput<>(55020, ServerHost.url("http://api.example/working/enrolllinesingal"));
        in.put("pro", area);
        in.put("pc", batch);
        in.put("kl",category);
        in.put("year", sc);
        in.put("students", kslb);
        HttpOutputMap<String> output = fromHttp(in, new TypeReference<HttpOutputMap<String>>() {
        });
        return output.get("fs");
    }


    /**
     * 获取院校的录取计划人数和录取人数
     */
    public List<UniversityEnrollInfo> getUniversityEnrollInfo(String yxdm, String yxmc, String index, String dy, String kslb)
            throws Exception {
        // Only yxdm, yxmc and students are put into this request.
        HttpInput in = new HttpInput<>(54015, ServerHost.url("http://api.example/working/enrollCount"));
        in.put("yxdm", yxdm);
        in.put("yxmc",yxmc);
        in.put("students", kslb);
        HttpOutputList<UniversityEnrollInfo> output = fromHttp(in,
                new TypeReference<HttpOutputList<UniversityEnrollInfo>>() {
                });
        return output.getList();
    }



    /**
     * 职业测试结果<br/>
     * 返回 zy 字段
     */
    public String getProfessTestRet(String text) throws Exception {
        // The text is sent under test, and the reply's zy value is returned, or null when it is
        // absent.
        HttpInput in = new HttpInput<>(54008, ServerHost.url("http://api.example/working/forsee"));
        in.put("test", text);
        HttpOutputMap<String> output = fromHttp(in,
                new TypeReference<HttpOutputMap<String>>() {
                });
        return output.get("zy");
    }

    /**
     * 计算院校的概率
     */
    public WillEntity getUniversityChance(String info, MatchMeInEntity matchMeInEntity,String deviceNo)
            throws Exception {

        // A null matchMeInEntity is rejected with HttpException(-1) before any request is built.
        if (matchMeInEntity == null)
            throw new HttpException(-1);

        // deviceNo is sent under pc, and info is sent under yxmc as the school to score.
        HttpInput in = new HttpInput<>(55018, ServerHost.url("http://api.example/working/schoolchance"));
        in.put("kl",matchMeInEntity.getCategory());
        in.put("pc",deviceNo);
        in.put("pw",matchMeInEntity.getRanking());
        in.put("fs", matchMeInEntity.getScore());
        in.put("students", matchMeInEntity.getStudents());
        in.put("yxmc",info);

        HttpOutputPojo<WillEntity> output = fromHttp(in,
                new TypeReference<HttpOutputPojo<WillEntity>>() {
                });
        return output.getData();
    }

    /**
     * 院校简介
     */
    public String getIntroduce(String yxdm, String yxmc) throws Exception {

        // Both the code and the name of the school are sent; the intro value is returned, or null
        // when it is absent.
        HttpInput in = new HttpInput<>(54009, ServerHost.url("http://api.example/working/universityintro"));
        in.put("yxdm", yxdm);
        in.put("yxmc", yxmc);
        HttpOutputMap<String> output = fromHttp(in, new TypeReference<HttpOutputMap<String>>() {
        });
        return output.get("intro");
    }

    /**
     * 院校信息
     */
    public UniversityDetailEntity getUniversityDetail(String universityCode, String name) throws Exception {
        UniversityDetailEntity universityDetail;
        HttpInput in = new HttpInput<>(51003, ServerHost.url("http://api.example/working/universityinfo"));
        in.put("yxdm",universityCode);
        in.put("yxmc",name);
        HttpOutputPojo<UniversityDetailEntity> output = fromHttp(in,
                new TypeReference<HttpOutputPojo<UniversityDetailEntity>>() {});
        // The reply's data must be present; its code and name are overwritten with the request
        // arguments, so the result always matches what was asked for.
        universityDetail=output.getData();
        universityDetail.setUniversityCode(universityCode);
        universityDetail.setName(name);
        return universityDetail;
    }

    /**
     * 专业信息
     */
    public MajorInfoDetail getMajorDetail(String universityCode,
                                          String majorName, String part, CityFlag option) throws Exception {
        MajorInfoDetail requestOutput;
        HttpInput in = new HttpInput<>(51014, ServerHost.url("http://api.example/working/majorinfo"));
        in.put("zymc", majorName);
        in.put("yxdm", universityCode);
        in.put("category", part);
        // areadistin is the CityFlag ordinal: all is 0, inCity is 1, and outCity is 2.
        in.put("areadistin", option.ordinal());

        HttpOutputPojo<MajorInfoDetail> output = fromHttp(in,
                new TypeReference<HttpOutputPojo<MajorInfoDetail>>() {
                });
        requestOutput = output.getData();

        return requestOutput;
    }

    /**
     *  专业对应的院校<br/>
     *  1. int 专业id
     *  2. int 起始下标
     *  3. string 专业名称
     *  4. string 专业代码
     */
    public List<NameCodeEntity> getMajorUniversity(int majorId,int index, String majorName, String majorCode, String students) throws Exception {
        // majorId, the paging index, name, code and students are all sent, and the list of name
        // and code pairs is returned.
        HttpInput in = new HttpInput<>(51010, ServerHost.url("http://api.example/working/majoruniversity"));
        in.put("id",majorId);
        in.put("index",index);
        in.put("zymc",majorName);
        in.put("zydm",majorCode);
        in.put("students",students);
        HttpOutputList<NameCodeEntity> outputList =fromHttp(in, new TypeReference<HttpOutputList<NameCodeEntity>>() {});
        return outputList.getList();
    }


    /**
     * 专业人数
     */
    public List<KeyValueSI> getMajorEnrolCount(String majorName, String majorCode,int id, String students) throws Exception {
        // Returns the key and value pairs from the reply list without any changes.
        HttpInput in = new HttpInput<>(51011, ServerHost.url("http://api.example/working/majorenrollcount"));
        in.put("zymc",majorName);
        in.put("zydm",majorCode);
        in.put("students",students);
        in.put("id",id);
        HttpOutputList<KeyValueSI> outputList =fromHttp(in, new TypeReference<HttpOutputList<KeyValueSI>>() {
        });
        return outputList.getList();
    }

    /**
     * 专业基本信息
     */
    public MajorBasic getMajorBasic(String majorName,
                                    String majorCode, int id) throws Exception {
        // The major is identified by name, code and id together, and the data object is returned
        // without changes.
        HttpInput in = new HttpInput<>(51013, ServerHost.url("http://api.example/working/majorbasic"));
        in.put("zymc", majorName);
        in.put("zydm", majorCode);
        in.put("id", id);
        HttpOutputPojo<MajorBasic> outputPojo = fromHttp(in, new TypeReference<HttpOutputPojo<MajorBasic>>() {
        });

        return outputPojo.getData();
    }

    /**
     * 专业简介
     */
    public MajorSurvey getMajorSurvey(String majorName,
                                      String majorCode, int id) throws Exception {
        // This call uses the same identifying parameters as getMajorBasic but a different request
        // code and address.
        HttpInput in = new HttpInput<>(51012, ServerHost.url("http://api.example/working/majorsurvey"));
        in.put("zymc", majorName);
        in.put("zydm", majorCode);
        in.put("id", id);
        HttpOutputPojo<MajorSurvey> outputPojo = fromHttp(in, new TypeReference<HttpOutputPojo<MajorSurvey>>() {
        });

        return outputPojo.getData();
    }

    /**
     * 院校排序
     */
    public List<UniversitySort> getUniversitySort(int size,
                                                  String type, String value) throws Exception {
        // The size argument is sent under the index key, and value is sent under yxmc.
        HttpInput in = new HttpInput<>(55008, ServerHost.url("http://api.example/working/universitysort"));
        in.put("index", size);
        in.put("type", type);
        in.put("yxmc", value);
        HttpOutputList<UniversitySort> outputList = fromHttp(in,
                new TypeReference<HttpOutputList<UniversitySort>>() {
                });
        return outputList.getList();
    }

    /**
     * 院校的收费信息
     */
    public String getUniversityfee(String yxdm) throws Exception {
        // Returns the fee value from the reply map, or null when it is absent.
        HttpInput in = new HttpInput<>(54011, ServerHost.url("http://api.example/working/universityfee"));
        in.put("yxdm", yxdm);

        HttpOutputMap<String> output = fromHttp(in, new TypeReference<HttpOutputMap<String>>() {
        });
        return output.get("fee");
    }




    /**
     * 院校图片<br/>
     * 1. string 院校代码
     */
    public UniversityImageEntity getUniversityImage(String universityCode) throws Exception {

        // The school is identified by its code alone, and the data object is returned without
        // changes.
        HttpInput in = new HttpInput<>(51005, ServerHost.url("http://api.example/working/gallery"));
        in.put("yxdm", universityCode);

        HttpOutputPojo<UniversityImageEntity> output = fromHttp(in, new TypeReference<HttpOutputPojo<UniversityImageEntity>>() {
        });
        return output.getData();
    }
    public String getSchoolLogo(String yxdm, String yxmc) throws Exception {
        // The school is identified by both its code and its name.
        HttpInput in =new HttpInput<>(54014, ServerHost.url("http://api.example/working/universityLogo"));
        in.put("yxdm", yxdm);
        in.put("yxmc",yxmc);
        HttpOutputMap<String> outputMap=fromHttp(in,new TypeReference<HttpOutputMap<String>>() {
        });
        // A missing url returns an empty string, as in createWillFormReport.
        return outputMap.get("url") == null ? "" : outputMap.get("url");
    }

    /**
     * 修改用户信息<br/>
     * 1.	string	用户名
     * 2.	string	密码
     * 3.	string	性别
     * 4.	string	昵称
     * 5.	string	地市
     * 6.	string	个性签名
     * 7.	string	ezh
     * 8.	string	邮箱
     * 9.	string	电话号码
     * 10.	string	考生号
     */
    public void modifyUserInfo(UserInfoEntity entity, String deviceNo) throws Exception {
        // The pwd sent is whatever the entity holds; for an entity returned by login, that is the
        // encrypted key login stored with setPwd.
        HttpInput in = new HttpInput<>(50006, ServerHost.url("http://api.example/working/modifyUser"));
        in.put("name", entity.getAccount());
        in.put("pwd",entity.getPwd());
        in.put("xb", entity.getSex());
        in.put("nc", entity.getNickName());
        in.put("city", entity.getArea());
        in.put("sign",entity.getSigner());
        in.put("ezh", entity.getE_account());
        in.put("email",entity.getEmail());
        in.put("phone", entity.getPhone());
        in.put("ksh", entity.getExamNumber());
        fromHttp(in,new TypeReference<HttpBase>(){
        });
    }

    /**
     * 获取资讯广告信息
     */
    public List<AdvertiseEntity> getNewsAdvertise(String students) throws Exception {
        // getCheckAdvertise below takes the same students parameter but uses a different request
        // code and address.
        HttpInput in = new HttpInput<>(58001, ServerHost.url("http://api.example/working/getnewsadvertise"));
        in.put("students",students);
        HttpOutputList<AdvertiseEntity> output = fromHttp(in, new TypeReference<HttpOutputList<AdvertiseEntity>>() {
        });
        return output.getList();
    }

    /**
     *  获取广告信息
     */
    public List<AdvertiseEntity> getCheckAdvertise(String students) throws Exception {
        // Returns the advertisement list from the reply without any changes.
        HttpInput in =new HttpInput<>(58002, ServerHost.url("http://api.example/working/getcheckadvertise"));
        in.put("students",students);
        HttpOutputList<AdvertiseEntity> outputList =fromHttp(in, new TypeReference<HttpOutputList<AdvertiseEntity>>() {});
        return outputList.getList();
    }
   /**
     * 获取校友<br/>
     * 1. string 院校代码
     */
    public List<AlumnuimEntity> getAlumnuimList(String yxdm) throws Exception {
        // Alumni are looked up by school code alone.
        HttpInput in = new HttpInput<>(51006, ServerHost.url("http://api.example/working/alumnuim"));
        in.put("yxdm", yxdm);
        HttpOutputList<AlumnuimEntity> output = fromHttp(in,
                new TypeReference<HttpOutputList<AlumnuimEntity>>() {
                });
        return output.getList();
    }

    /**
     * 获取学校招生计划
     */
    public List<EnrollInfos> getEnrollInfos(String yxdm, String yxmc,String extra,String extra2) throws Exception {
        // Only yxdm and yxmc are put into this request.
        HttpInput in =new HttpInput<>(54016, ServerHost.url("http://api.example/working/enrollInfos"));
        in.put("yxdm",yxdm);
        in.put("yxmc",yxmc);
        HttpOutputList<EnrollInfos> output=fromHttp(in,new TypeReference<HttpOutputList<EnrollInfos>>() {});
        return output.getList();
    }

    /**
     * 增加阅读数<br/>
     * 1.	int	消息id
     */
    public void addReader(int id) throws Exception {
        // Only the message id is sent, and nothing is read from the reply.
        HttpInput in = new HttpInput<>(54013, ServerHost.url("http://api.example/working/addReader"));
        in.put("id",id);
        fromHttp(in,new TypeReference<HttpBase>(){});
    }

    /**
     * Receives the matching reply. Unknown reply fields are ignored by Jackson, and the public
     * fields are bound by their names.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MatchMePOJO {

        /**
         * Holds the matched schools; this stays null when the reply has no dataList.
         */
        public List<MatchMeOutEntity> dataList;

        /**
         * Holds one batch line score per year, which getList uses to fill in the schools' enrolled
         * records.
         */
        public List<BatchLine> pcxList;

        public List<MatchMeOutEntity> getList(String batch) {
            // A missing dataList gives a new empty list, so getMatchMe never returns null for it.
            if (dataList == null)
                return new ArrayList<>();
            // Merging runs only when LogUtils.isEmpty reports both lists as non-empty. Otherwise
            // dataList is returned without changes, and no enroll type is stamped either.
            if (!LogUtils.isEmpty(dataList) && !LogUtils.isEmpty(pcxList)) {
                for (MatchMeOutEntity item : dataList) {
                    // Every school gets the enroll type the caller requested, overwriting whatever
                    // the reply held.
                    item.setEnrollType(batch);
                    if (item.getEnrolledList() != null)
                        for (SchoolEnrolled enrolled : item.getEnrolledList()) {
                            for (BatchLine line : pcxList) {
                                // Years are matched as text: a line year of 2019 becomes "2019"
                                // and must equal getYear() exactly. For example, lines {2018: 510,
                                // 2019: 520} give a "2019" record an enroll score of 520.
                                if (String.valueOf(line.year).equals(enrolled.getYear())) {
                                    enrolled.setEnrollScore(line.fs);
                                    // The first matching line wins, so duplicate years in pcxList
                                    // after the first are ignored.
                                    break;
                                }
                            }
                        }
                }
            }
            // The same list is returned with its records changed in place.
            return dataList;
        }
    }

    /**
     * Receives the major matching reply and ignores unknown fields, like MatchMePOJO.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MatchMeMajorPOJO {
        public List<Majors> majorList;

        public List<BatchLine> pcxList;

        /**
         * Holds the gate string that getMajorEnroll uses as the head picture URL.
         */
        public String gate;

        public List<Majors> mergeYears() {
            // Merging needs both majorList and pcxList to be non-empty; a null majorList is
            // returned as null.
            if (!LogUtils.isEmpty(majorList) && !LogUtils.isEmpty(pcxList)) {
                for (Majors major : majorList) {
                    if (!LogUtils.isEmpty(major.getL_enrolled())) {
                        for (MajorEnrolled major_enrolled : major.getL_enrolled())
                            for (BatchLine line : pcxList) {
                                // Each major's enrolled record takes the score of the first line
                                // whose year, as text, equals its year. Records with no matching
                                // line keep their own score.
                                if (String.valueOf(line.year).equals(major_enrolled.getYear())) {
                                    major_enrolled.setEnrolledScore(line.fs);
                                    break;
                                }
                            }
                    }
                }
            }
            // Returns the same list, changed in place.
            return majorList;
        }
    }

    /**
     * Only the ordinal is sent to the server, so reordering these constants changes the values
     * that getMajorDetail sends.
     */
    public enum CityFlag {
        all, inCity, outCity
    }

    /**
     * One batch line entry, bound by Jackson through its public fields.
     */
    public static class BatchLine {
        public int year;

        /**
         * fs is the score copied into enrolled records for the matching year.
         */
        public int fs;
    }

}
