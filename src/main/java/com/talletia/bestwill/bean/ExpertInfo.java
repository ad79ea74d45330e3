/*
 * Holds one expert's profile: an int id, a name, a head image URL, a service city and three
 * figures (questionNum, successNumber, workYear) stored as Strings. Since those figures are
 * Strings, comparing or summing them requires parsing outside this class.
 */
package com.talletia.bestwill.bean;

public class ExpertInfo {
    private String headImageURL;
    private int id;
    private String name;
    /**
     * Counts and years are kept as text, so a value such as "12" sorts after "100" in string
     * order.
     */
    private String questionNum;
    private String serviceCity;
    private String successNumber;
    private String workYear;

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
