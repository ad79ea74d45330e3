/*
 * Holds a favorited school: an int id, code and name, city and province, badge, nature and type as
 * Strings, a ranking int and is211, is985 and isDoubleTop int markers. Setters come before
 * getters, and every int reads 0 when unset, so an unset ranking cannot be told apart from a
 * ranking of 0. Several fields share names and types with EnrollListData, but the two classes are
 * unrelated and nothing copies values between them.
 */
package com.talletia.bestwill.bean;

public class FavoriteSchool {
    private String badge;
    private String city;
    private String code;
    private int id;
    private int is211;
    private int is985;
    private int isDoubleTop;
    private String name;
    private String nature;
    private String province;
    /**
     * Stored as given; no range check, so negative or duplicate rankings are accepted.
     */
    private int ranking;
    private String type;

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs211(int is211) {
        this.is211 = is211;
    }

    public void setIs985(int is985) {
        this.is985 = is985;
    }

    public void setIsDoubleTop(int isDoubleTop) {
        this.isDoubleTop = isDoubleTop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBadge() {
        return badge;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public int getIs211() {
        return is211;
    }

    public int getIs985() {
        return is985;
    }

    public int getIsDoubleTop() {
        return isDoubleTop;
    }

    public String getName() {
        return name;
    }

    public String getNature() {
        return nature;
    }

    public String getProvince() {
        return province;
    }

    public int getRanking() {
        return ranking;
    }

    public String getType() {
        return type;
    }
}
