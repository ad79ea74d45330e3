/*
 * Holds descriptive text about a study major: category, education level, degree, employment,
 * related majors, summary, goals, requirements, main courses and outlook. Jackson fills four
 * fields from the JSON keys "zylb", "xl", "xw" and "xjzy" and binds the rest by bean name. Every
 * field except majorDescription starts as an empty string, so a key missing from the input leaves
 * "" rather than null.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;

public class MajorBasic implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String majorType ="";      //专业类别
    private String level ="";            //学历
    private String job ="";              //就业
    private String degree = "";        //学位
    private String majorLike ="";      //相近专业
    /**
     * Starts null, and its getter returns it without ErrorLogger.filter, unlike every other getter
     * in this class.
     */
    private String majorDescription;  
    private String brief ="";           //简介
    private String target ="";         //目标
    private String request = "";       //要求
    private String course ="";         //主要课程
    private String prospect ="";         //前景
    
    
    public String getBrief() {
        return ErrorLogger.filter(brief);
    }
    public String getCourse() {
        return ErrorLogger.filter(course);
    }
    public String getDegree() {
        return ErrorLogger.filter(degree);
    }
    public String getJob() {
        return ErrorLogger.filter(job);
    }
    public String getLevel() {
        return ErrorLogger.filter(level);
    }
    public String getMajorDescription() {
        return majorDescription;
    }
    public String getMajorLike() {
        return ErrorLogger.filter(majorLike);
    }
    public String getMajorType() {
        return ErrorLogger.filter(majorType);
    }
    public String getProspect() {
        return ErrorLogger.filter(prospect);
    }
    public String getRequest() {
        return ErrorLogger.filter(request);
    }
    public String getTarget() {
        return ErrorLogger.filter(target);
    }
    public void setBrief(String brief) {
        this.brief = brief;
    }
    public void setCourse(String course) {
        this.course = course;
    }
    @JsonSetter("xw")
    public void setDegree(String degree) {
        this.degree = degree;
    }
    public void setJob(String job) {
        this.job = job;
    }
    @JsonSetter("xl")
    public void setLevel(String level) {
        this.level = level;
    }
    /**
     * No JSON key mapping, so this setter binds under the bean name "majorDescription".
     */
    public void setMajorDescription(String majorDescription) {
        this.majorDescription = majorDescription;
    }
    @JsonSetter("xjzy")
    public void setMajorLike(String majorLike) {
        this.majorLike = majorLike;
    }
    @JsonSetter("zylb")
    public void setMajorType(String majorType) {
        this.majorType = majorType;
    }
    public void setProspect(String prospect) {
        this.prospect = prospect;
    }
    public void setRequest(String request) {
        this.request = request;
    }
    public void setTarget(String target) {
        this.target = target;
    }
    
}
