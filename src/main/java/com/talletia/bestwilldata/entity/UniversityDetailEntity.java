/*
 * Describes one university's details as deserialized by Jackson, with most short JSON keys bound
 * by @JsonSetter and the rest by bean name. String getters return the stored text through
 * ErrorLogger.decode, or through ErrorLogger.decodeText for the four count fields; badge and
 * ranking are returned raw. getChance is the only derived value: it reads the CityEnroll list
 * first and falls back to the chance field, using the stored enrollType to pick an entry.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.List;

public class UniversityDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Most String fields start as "", so a missing key still yields a non-null value for the
     * decode calls; badge and ranking have no initializer and stay null until set.
     */
    private String universityCode = "";
    private String name = "";
    private String homepage = "";
    private String supervisorDepartment = "";
    private String level = "";
    private String category = "";
    private String graduateCount = "";
    private String undergraduateCount = "";
    private String keyDisciplineCount = "";
    private String universitySequence = "";
    private String location = "";
    private String contactPhoneNumbers = "";
    private String academyFellowCount = "";
    private String enrollType = "";

    private String isPublic = "";

    /**
     * When list is non-empty, getChance reads from it and ignores the chance field.
     */
    private List<CityEnroll> list;

    private int chance;
    private int isEnrollInThisProvenceOfCategory;
    private String badge;
    private double employmentRate;
    private double male2female;
    private String ranking;

    private String fees = "";

    /**
     * The field is named Intro with a capital letter, while Jackson sees the property "intro"
     * through getIntro and setIntro.
     */
    private String Intro = "";

    private int is211 = 0;
    private int is985 = 0;

    public String getAcademyFellowCount() {
        // Count fields go through decodeText rather than decode; the same holds for the graduate,
        // undergraduate and key-discipline counts.
        return ErrorLogger.decodeText(academyFellowCount);
    }

    public String getBadge() {
        return badge;
    }

    public String getCategory() {
        return ErrorLogger.decode(category);
    }

    public int getChance() {
        // A null or empty list falls through to the chance field. Example: entries with enroll
        // types "A" (chance 30) and "B" (chance 60) and enrollType "B" yield 60; with enrollType
        // "C" nothing matches and the first entry's 30 is returned.
        if (null != list && list.size() > 0) {
            // prefer the entry matching this enroll type, else the first one
            for (CityEnroll e : list) {
                // The match compares against the raw enrollType field, not the decoded value
                // getEnrollType returns, and entries whose enroll type is null are skipped.
                if (e.getEnrollType() != null
                        && e.getEnrollType().equals(enrollType)) {
                    return e.getChance();
                }
            }

            return list.get(0).getChance();
        } else {
            return chance;
        }
    }

    public String getContactPhoneNumbers() {
        return ErrorLogger.decode(contactPhoneNumbers);
    }

    public double getEmploymentRate() {
        return employmentRate;
    }

    public String getEnrollType() {
        return ErrorLogger.decode(enrollType);
    }

    public String getFees() {
        return ErrorLogger.decode(fees);
    }

    public String getGraduateCount() {
        return ErrorLogger.decodeText(graduateCount);
    }

    public String getHomepage() {
        return ErrorLogger.decode(homepage);
    }

    public String getIntro() {
        return ErrorLogger.decode(Intro);
    }

    public int getIs211() {
        return is211;
    }

    public int getIs985() {
        return is985;
    }

    public int getIsEnrollInThisProvenceOfCategory() {
        return isEnrollInThisProvenceOfCategory;
    }

    public String getIsPublic() {
        return ErrorLogger.decode(isPublic);
    }

    public String getKeyDisciplineCount() {
        return ErrorLogger.decodeText(keyDisciplineCount);
    }

    public String getLevel() {
        return ErrorLogger.decode(level);
    }

    public List<CityEnroll> getList() {
        // Returns the list reference itself, which may be null; getChance treats null and empty
        // alike.
        return list;
    }

    public String getLocation() {
        return ErrorLogger.decode(location);
    }

    public double getMale2female() {
        return male2female;
    }

    public String getName() {
        return ErrorLogger.decode(name);
    }

    public String getRanking() {
        return ranking;
    }

    public String getSupervisorDepartment() {
        return ErrorLogger.decode(supervisorDepartment);
    }

    public String getUndergraduateCount() {
        return ErrorLogger.decodeText(undergraduateCount);
    }

    public String getUniversityCode() {
        return ErrorLogger.decode(universityCode);
    }

    public String getUniversitySequence() {
        return ErrorLogger.decode(universitySequence);
    }

    @JsonSetter("ysrs")
    public void setAcademyFellowCount(String academyFellowCount) {
        this.academyFellowCount = academyFellowCount;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    /**
     * The JSON key "type" fills category, not a field named type.
     */
    @JsonSetter("type")
    public void setCategory(String category) {
        this.category = category;
    }

    public void setChance(int chance) {
        this.chance = chance;
    }

    @JsonSetter("phone")
    public void setContactPhoneNumbers(String contactPhoneNumbers) {
        this.contactPhoneNumbers = contactPhoneNumbers;
    }

    @JsonSetter("jyl")
    public void setEmploymentRate(double employmentRate) {
        this.employmentRate = employmentRate;
    }

    /**
     * enrollType from key "pc" is also the value getChance matches list entries against, so
     * changing it can change getChance's result.
     */
    @JsonSetter("pc")
    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    @JsonSetter("yjsrs")
    public void setGraduateCount(String graduateCount) {
        this.graduateCount = graduateCount;
    }

    @JsonSetter("zy")
    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public void setIs211(int is211) {
        this.is211 = is211;
    }

    public void setIs985(int is985) {
        this.is985 = is985;
    }

    public void setIsEnrollInThisProvenceOfCategory(
            int isEnrollInThisProvenceOfCategory) {
        this.isEnrollInThisProvenceOfCategory = isEnrollInThisProvenceOfCategory;
    }

    @JsonSetter("gb")
    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    @JsonSetter("zdxk")
    public void setKeyDisciplineCount(String keyDisciplineCount) {
        this.keyDisciplineCount = keyDisciplineCount;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setList(List<CityEnroll> list) {
        this.list = list;
    }

    @JsonSetter("addr")
    public void setLocation(String location) {
        this.location = location;
    }

    @JsonSetter("nvbl")
    public void setMale2female(double male2female) {
        this.male2female = male2female;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    @JsonSetter("zgbm")
    public void setSupervisorDepartment(String supervisorDepartment) {
        this.supervisorDepartment = supervisorDepartment;
    }

    @JsonSetter("bkrs")
    public void setUndergraduateCount(String undergraduateCount) {
        this.undergraduateCount = undergraduateCount;
    }

    public void setUniversityCode(String universityCode) {
        this.universityCode = universityCode;
    }

    public void setUniversitySequence(String universitySequence) {
        this.universitySequence = universitySequence;
    }
}
