/*
 * Parcelable configuration record of strings, ints and string lists, plus a nested
 * RecommendConditionBean. A Parcel carries no field names, so the Parcel constructor and
 * writeToParcel must read and write the same fields in the same order, and CREATOR rebuilds
 * instances through that constructor. recommendCondition is neither written nor read there, so an
 * instance rebuilt from a Parcel has it null until set. The only declared constructor takes a
 * Parcel, so Java supplies no no-argument one.
 */
package com.talletia.bestwill.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConfigStudents implements Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: students, year, seven strings from
     * historyYear to msg, canUse, displayRank, then three string lists. Swapping any two reads
     * shifts every later value onto the wrong field.
     */
    public ConfigStudents(Parcel in) {
        students = in.readString();
        year = in.readInt();
        historyYear = in.readString();
        generalEnrollType = in.readString();
        enrollRuleYear = in.readString();
        enrollPlanYear = in.readString();
        configYear = in.readString();
        scoreRanking = in.readString();
        msg = in.readString();
        canUse = in.readInt();
        displayRank = in.readInt();
        // Each createStringArrayList call builds a new list, so the rebuilt object does not share
        // lists with the one that was written.
        enrollType = in.createStringArrayList();
        configCategory = in.createStringArrayList();
        newConfigCategory = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding its write here and its read in the constructor at the same
        // position; the flags argument is not used.
        dest.writeString(students);
        // year goes out with writeInt, so the constructor must take it with readInt in this same
        // slot, or the following string reads misalign.
        dest.writeInt(year);
        dest.writeString(historyYear);
        dest.writeString(generalEnrollType);
        dest.writeString(enrollRuleYear);
        dest.writeString(enrollPlanYear);
        dest.writeString(configYear);
        dest.writeString(scoreRanking);
        dest.writeString(msg);
        dest.writeInt(canUse);
        dest.writeInt(displayRank);
        // The three lists go last, in the order enrollType, configCategory, newConfigCategory,
        // matching the constructor's three createStringArrayList calls.
        dest.writeStringList(enrollType);
        dest.writeStringList(configCategory);
        dest.writeStringList(newConfigCategory);
    }

    /**
     * Android finds this public static CREATOR field to rebuild ConfigStudents from a Parcel; it
     * hands each Parcel to the Parcel constructor.
     */
    public static final Creator<ConfigStudents> CREATOR = new Creator<ConfigStudents>() {
        @Override
        public ConfigStudents createFromParcel(Parcel in) {
            return new ConfigStudents(in);
        }

        @Override
        public ConfigStudents[] newArray(int size) {
            // Allocates an array of the requested size whose slots are all null.
            return new ConfigStudents[size];
        }
    };

    public List<String> getNewConfigCategory() {
        return newConfigCategory;
    }

    public void setNewConfigCategory(List<String> newConfigCategory) {
        this.newConfigCategory = newConfigCategory;
    }

    /**
     * Fields are declared after the methods; their declaration order does not affect the Parcel
     * layout, only the sequences in writeToParcel and the constructor do.
     */
    private String students;
    /**
     * year is the one int among the year-named fields; historyYear, enrollRuleYear, enrollPlanYear
     * and configYear are strings.
     */
    private int year;
    private String historyYear;
    private String generalEnrollType;
    private String enrollRuleYear;
    private String enrollPlanYear;
    private String configYear;
    private String scoreRanking;
    private String msg;
    /**
     * canUse and displayRank are ints whose values this class does not interpret.
     */
    private int canUse;
    private int displayRank;
    /**
     * Not part of the Parcel data, so it is kept only on instances where setRecommendCondition was
     * called after construction.
     */
    private RecommendConditionBean recommendCondition;
    private List<String> enrollType;
    private List<String> configCategory;
    private List<String> newConfigCategory;//配置的科类

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getHistoryYear() {
        return historyYear;
    }

    public void setHistoryYear(String historyYear) {
        this.historyYear = historyYear;
    }

    public String getGeneralEnrollType() {
        return generalEnrollType;
    }

    public void setGeneralEnrollType(String generalEnrollType) {
        this.generalEnrollType = generalEnrollType;
    }

    public String getEnrollRuleYear() {
        return enrollRuleYear;
    }

    public void setEnrollRuleYear(String enrollRuleYear) {
        this.enrollRuleYear = enrollRuleYear;
    }

    public String getEnrollPlanYear() {
        return enrollPlanYear;
    }

    public void setEnrollPlanYear(String enrollPlanYear) {
        this.enrollPlanYear = enrollPlanYear;
    }

    public String getConfigYear() {
        return configYear;
    }

    public void setConfigYear(String configYear) {
        this.configYear = configYear;
    }

    public String getScoreRanking() {
        return scoreRanking;
    }

    public void setScoreRanking(String scoreRanking) {
        this.scoreRanking = scoreRanking;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCanUse() {
        return canUse;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    public int getDisplayRank() {
        return displayRank;
    }

    public void setDisplayRank(int displayRank) {
        this.displayRank = displayRank;
    }

    public RecommendConditionBean getRecommendCondition() {
        return recommendCondition;
    }

    public void setRecommendCondition(RecommendConditionBean recommendCondition) {
        this.recommendCondition = recommendCondition;
    }

    public List<String> getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(List<String> enrollType) {
        this.enrollType = enrollType;
    }

    public List<String> getConfigCategory() {
        return configCategory;
    }

    public void setConfigCategory(List<String> configCategory) {
        this.configCategory = configCategory;
    }

    @Override
    public String toString() {
        // Covers every field except newConfigCategory. recommendCondition prints through Object's
        // default toString, since RecommendConditionBean overrides none, giving the class name and
        // hash, or null.
        return "ConfigStudents{" +
                "students='" + students + '\'' +
                ", year=" + year +
                ", historyYear='" + historyYear + '\'' +
                ", generalEnrollType='" + generalEnrollType + '\'' +
                ", enrollRuleYear='" + enrollRuleYear + '\'' +
                ", enrollPlanYear='" + enrollPlanYear + '\'' +
                ", configYear='" + configYear + '\'' +
                ", scoreRanking='" + scoreRanking + '\'' +
                ", msg='" + msg + '\'' +
                ", canUse=" + canUse +
                ", displayRank=" + displayRank +
                ", recommendCondition=" + recommendCondition +
                ", enrollType=" + enrollType +
                ", configCategory=" + configCategory +
                '}';
    }

    /**
     * Static nested holder with no Parcel support of its own; it reaches an outer instance only
     * through setRecommendCondition.
     */
    public static class RecommendConditionBean {

        private String students;
        private int year;
        private int score;
        private int ranking;
        /**
         * isNew and isAble are ints, not booleans, and nothing here maps their values.
         */
        private int isNew;
        private String enrollType;
        private String category;
        private int isAble;
        /**
         * province and major are lists returned by reference from their getters, so edits through
         * them change this object.
         */
        private List<String> province;
        private List<String> major;

        public String getStudents() {
            return students;
        }

        public void setStudents(String students) {
            this.students = students;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public String getEnrollType() {
            return enrollType;
        }

        public void setEnrollType(String enrollType) {
            this.enrollType = enrollType;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getIsAble() {
            return isAble;
        }

        public void setIsAble(int isAble) {
            this.isAble = isAble;
        }

        public List<String> getProvince() {
            return province;
        }

        public void setProvince(List<String> province) {
            this.province = province;
        }

        public List<String> getMajor() {
            return major;
        }

        public void setMajor(List<String> major) {
            this.major = major;
        }
    }
}
