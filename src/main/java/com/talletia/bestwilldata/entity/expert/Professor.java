/*
 * A mutable profile holder with one getter and setter per field and no logic. It does not
 * implement Serializable, so it cannot be put in an Intent extra as it stands.
 */
package com.talletia.bestwilldata.entity.expert;

/**
 * An expert's profile in the older layer.
 */
public class Professor {

    private String name;
    private String headUrl;
    private String position;
    private String levelName;
    private String goodAt;
    private String introduce;
    private String address;
    /**
     * Kept as a string so leading zeros and a trailing X in the identity card number survive.
     */
    private String idCardNum;
    /**
     * Also a string, so no digits are lost to a number conversion.
     */
    private String financialCardNum;
    /**
     * The three counters default to 0 when never set, so a profile without them reads as zeros
     * rather than failing.
     */
    private int praiseRate;
    private int fansCount;
    private int serviceCount;
    /**
     * A primitive that defaults to false, so it can never be null.
     */
    private boolean recommended;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getFinancialCardNum() {
        return financialCardNum;
    }

    public void setFinancialCardNum(String financialCardNum) {
        this.financialCardNum = financialCardNum;
    }

    public int getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(int praiseRate) {
        this.praiseRate = praiseRate;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }
}
