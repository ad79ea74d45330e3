/*
 * Holds one user's profile as Jackson reads it from JSON, where many short wire keys such as "tx",
 * "xb", "ezh", "nc" and "city" are mapped onto descriptive fields through @JsonProperty and
 * @JsonSetter. Every setter stores its argument unchanged except setIsVIP, which turns an int flag
 * into a boolean. Every String getter passes its field through StringUtil.normalize, while int and
 * boolean getters return fields as stored. Two setters, setNc and setNickName, write the same
 * field. initDefault overwrites only two fields in place.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.StringUtil;
import com.talletia.bestwill.datainterface.res.Base;

import java.io.Serializable;

/**
 * ignoreUnknown makes Jackson skip JSON keys that have no matching property instead of failing, so
 * a payload may carry more keys than this class declares.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoEntity extends Base implements Serializable {

    private static final long serialVersionUID = 1L;

    /*用户ID*/
    @JsonProperty
    private int id;

    /*用户账号*/
    private String account;

    /*用户昵称*/
    private String nickName;

    /*用户密码*/
    private String pwd;

    /*用户头像图片地址*/
    @JsonProperty("tx")
    private String headUrl;

    /*用户头像图片缩略图地址*/
    @JsonProperty("txslt")
    private String headThumbUrl;

    /*用户性别*/
    @JsonProperty("xb")
    private String sex;

    /**
     * Carries no wire name on the field itself; JSON fills it through setArea, which is bound to
     * the key "city".
     */
    private String area;

    /*用户签名*/
    @JsonProperty("sign")
    private String signer;

    /**
     * Filled from the JSON key "ezh", while the getter and setter keep the underscore name
     * e_account.
     */
    @JsonProperty("ezh")
    private String e_account;

    /*用户电话*/
    @JsonProperty("phone")
    private String phone;
    /*用户邮箱*/
    @JsonProperty("email")
    private String email;

    /*用户准考证号*/
    @JsonProperty("ksh")
    private String examNumber;

    /*用户论坛等级*/
    private String forumDenji;

    /*用户论坛积分*/
    private int forumScore;

    /*用户真实姓名*/
    @JsonProperty("realname")
    private String strRealName;

    /*角色id*/
    @JsonProperty("role")
    private int role;

    /**
     * Int read from the JSON key "remind" and returned as stored.
     */
    @JsonProperty("remind")
    private int remind;

    /**
     * Has no key mapping, so JSON fills it from a key named "reason".
     */
    private String reason;

    /*地址*/
    private String address;

    /*就读学校*/
    private String school;

    /*就读班级*/
    private String className;

    /*qq号*/
    private String qq;

    /*微信号*/
    private String weixin;

    /**
     * Stored as a boolean but settable only from an int through setIsVIP; getIsVIP returns it as
     * is.
     */
    private boolean isVIP;
    public String getAccount() {
        return StringUtil.normalize(account);
    }
    public String getAddress() {
        return StringUtil.normalize(address);
    }
    public String getArea() {
        return StringUtil.normalize(area);
    }
    public String getClassName() {
        return StringUtil.normalize(className);
    }
    public String getE_account() {
        return StringUtil.normalize(e_account);
    }
    public String getEmail() {
        return StringUtil.normalize(email);
    }
    public String getExamNumber() {
        return StringUtil.normalize(examNumber);
    }
    public String getForumDenji() {
        return StringUtil.normalize(forumDenji);
    }
    public int getForumScore() {
        return forumScore;
    }
    public String getHeadThumbUrl() {
        return StringUtil.normalize(headThumbUrl);
    }
    public String getHeadUrl() {
        return StringUtil.normalize(headUrl);
    }
    public int getId() {
        return id;
    }
    public boolean getIsVIP() {
        return isVIP;
    }
    public String getNickName() {
        return StringUtil.normalize(nickName);
    }
    public String getPhone() {
        return StringUtil.normalize(phone);
    }
    public String getPwd() {
        return StringUtil.normalize(pwd);
    }
    public String getQq() {
        return StringUtil.normalize(qq);
    }
    public String getReason() {
        return StringUtil.normalize(reason);
    }
    public int getRemind() {
        return remind;
    }
    public int getRole() {
        return role;
    }
    public String getSchool() {
        return StringUtil.normalize(school);
    }
    public String getSex() {
        return StringUtil.normalize(sex);
    }
    public String getSigner() {
        return StringUtil.normalize(signer);
    }
    public String getStrRealName() {
        return StringUtil.normalize(strRealName);
    }
    public String getWeixin() {
        return StringUtil.normalize(weixin);
    }
    /**
     * Sets nickName to "" and id to 123 and leaves every other field as it was.
     */
    public void initDefault(){
        nickName="";
        id=123;
    }
    public void setAccount(String account) {
        this.account = account;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    /**
     * Jackson calls this for the key "city", so incoming city values end up in the area field.
     */
    @JsonSetter("city")
    public void setArea(String area) {
        this.area = area;
    }
    public void setClassName(String className) {
        this.className = className;
    }
    public void setE_account(String e_account) {
        this.e_account = e_account;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setExamNumber(String examNumber) {
        this.examNumber = examNumber;
    }
    public void setForumDenji(String forumDenji) {
        this.forumDenji = forumDenji;
    }
    public void setForumScore(int forumScore) {
        this.forumScore = forumScore;
    }
    public void setHeadThumbUrl(String headThumbUrl) {
        this.headThumbUrl = headThumbUrl;
    }
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
    public void setId(int id) {
        this.id = id;
    }
    /**
     * Zero gives false and any other int gives true, negatives included: 0 → false, 1 → true, -1 →
     * true.
     */
    public void setIsVIP(int isVIP) {
        if(isVIP==0){
            this.isVIP=false;
        }else{
            this.isVIP=true;
        }
    }
    @JsonSetter
    public void setNc(String nickName) {
        this.nickName = nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
    public void setQq(String qq) {
        this.qq = qq;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public void setRemind(int remind) {
        this.remind = remind;
    }
    public void setRole(int role) {
        this.role = role;
    }
    public void setSchool(String school) {
        this.school = school;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
    public void setSigner(String signer) {
        this.signer = signer;
    }
    public void setStrRealName(String strRealName) {
        this.strRealName = strRealName;
    }
    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
    @Override
    public String toString() {
        // Concatenates the raw fields rather than the normalized getter results, so a null field
        // prints as "null"; isVIP is not part of the text.
        return "UserInfoEntity [" +
                "id=" + id +
                ", account=" + account +
                ", nickName=" + nickName +
                ", pwd=" + pwd +
                ", headUrl=" + headUrl +
                ", headThumbUrl=" + headThumbUrl +
                ", sex=" + sex +
                ", area=" + area +
                ", signer=" + signer +
                ", e_account=" + e_account +
                ", phone=" + phone +
                ", email=" + email +
                ", examNumber=" + examNumber +
                ", forumDenji=" + forumDenji +
                ", forumScore=" + forumScore +
                ", strRealName=" + strRealName +
                ", role=" + role +
                ", remind=" + remind +
                ", reason=" + reason +
                ", address=" + address +
                ", school=" + school +
                ", className=" + className +
                ", qq=" + qq +
                ", weixin=" + weixin +
                "]";
    }
}
