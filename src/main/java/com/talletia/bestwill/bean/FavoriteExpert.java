/*
 * Holds a favorited expert with the same seven fields and types as ExpertInfo (id, name, head
 * image URL, service city, and questionNum, successNumber and workYear as Strings), but as a
 * separate type, so neither can be passed where the other is expected. Its field declarations sit
 * after the getters, which Java permits.
 */
package com.talletia.bestwill.bean;

public class FavoriteExpert {
    private String headImageURL;
    private int id;

    public String getHeadImageURL() {
        return headImageURL;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public String getServiceCity() {
        return serviceCity;
    }

    public String getSuccessNumber() {
        return successNumber;
    }

    public String getWorkYear() {
        return workYear;
    }

    /**
     * Declared after the getters that read them; moving them has no effect.
     */
    private String name;
    private String questionNum;
    private String serviceCity;
    private String successNumber;
    private String workYear;

    public void setHeadImageURL(String headImageURL) {
        this.headImageURL = headImageURL;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public void setServiceCity(String serviceCity) {
        this.serviceCity = serviceCity;
    }

    public void setSuccessNumber(String successNumber) {
        this.successNumber = successNumber;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }
}
