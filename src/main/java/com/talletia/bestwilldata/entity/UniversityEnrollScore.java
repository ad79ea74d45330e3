/*
 * Holds admission scores with code, name, category and enroll type, and a nested l_majorEnroll
 * list of this same class. Jackson fills the text fields from short keys via @JsonSetter, while
 * enrollNum, averageScore and minScore can be filled either directly or from string keys converted
 * by ErrorLogger.toInt. String getters decode on read; the int fields are returned as stored.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.List;

public class UniversityEnrollScore implements Serializable {

    private static final long serialVersionUID = 1L;

    private int averageScore;
    private int enrollNum;
    private int minScore;
    private String category;
    private String code;
    private String name;
    private String enrollType;
    private int isArea;
    /**
     * Nested entries are this same type, so each can hold its own l_majorEnroll list, and Java
     * serialization walks the whole tree.
     */
    private List<UniversityEnrollScore> l_majorEnroll;

    public UniversityEnrollScore() {
    }

    public int getAverageScore() {
        return averageScore;
    }

    public String getCategory() {
        return ErrorLogger.decode(category);
    }

    public String getCode() {
        return ErrorLogger.decode(code);
    }

    public int getEnrollNum() {
        return enrollNum;
    }

    public String getEnrollType() {
        return ErrorLogger.decode(enrollType);
    }

    public int getIsArea() {
        return isArea;
    }

    public List<UniversityEnrollScore> getL_majorEnroll() {
        return l_majorEnroll;
    }

    public int getMinScore() {
        return minScore;
    }

    public String getName() {
        return ErrorLogger.decode(name);
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    @JsonSetter("kl")
    public void setCategory(String category) {
        this.category = category;
    }

    @JsonSetter("dm")
    public void setCode(String code) {
        this.code = code;
    }

    public void setEnrollNum(int enrollNum) {
        this.enrollNum = enrollNum;
    }

    @JsonSetter("pc")
    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    @JsonSetter("dy")
    public void setIsArea(int isArea) {
        this.isArea = isArea;
    }

    public void setL_majorEnroll(List<UniversityEnrollScore> l_majorEnroll) {
        this.l_majorEnroll = l_majorEnroll;
    }

    /**
     * setLqrs, setPjf and setZdfs accept strings and store the int returned by
     * ErrorLogger.toInt. They bind the keys "lqrs", "pjf" and "zdfs" by bean name, alongside the
     * plain int setters.
     */
    public void setLqrs(String lqrs) {
        // The key "lqrs" ends up in enrollNum; the plain setEnrollNum still binds the key
        // "enrollNum", so JSON carrying both sets the field twice and the later key wins.
        setEnrollNum(ErrorLogger.toInt("getUnviersityEnroll", lqrs));
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    @JsonSetter("mc")
    public void setName(String name) {
        this.name = name;
    }

    public void setPjf(String pjf) {
        setAverageScore(ErrorLogger.toInt("getUnviersityEnroll", pjf));
    }

    public void setZdfs(String zdfs) {
        // Unlike setLqrs and setPjf, which pass the literal "getUnviersityEnroll", this passes the
        // runtime class name as the first argument to ErrorLogger.toInt.
        setMinScore(ErrorLogger.toInt(getClass().getName(), zdfs));
    }
}
