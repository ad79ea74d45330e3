/*
 * Holds a will form as a three-level tree of plain values. The form has its own fields and a list
 * of WillFormGroupsBean, and each group has a list of UniversitysBean. Every member is a bare
 * getter or setter with no checks, so values come back as they were set; unset fields read as 0
 * for int and null for the rest. The list setters keep the caller's list object, not a copy, so
 * later edits to that list, or to the list a getter returns, change this form too.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class GroupWillForm {

    private String category;
    /**
     * city, createTime, major, province, university and willFormName are typed Object, so any
     * value fits. Readers must check the type and cast before use, because nothing here converts
     * them.
     */
    private Object city;
    private Object createTime;
    private String enrollType;
    private int id;
    private Object major;
    private Object province;
    /**
     * ranking and score are plain ints with no range check; a form that was never given them
     * reports 0, which cannot be told apart from a real 0.
     */
    private int ranking;
    private int score;
    private String students;
    private Object university;
    private int userId;
    private int year;
    private Object willFormName;
    /**
     * orderArray is a list of strings kept apart from willFormGroups, and no code here keeps the
     * two in step, so reordering or replacing the groups leaves it unchanged.
     */
    private List<String> orderArray;
    private List<WillFormGroupsBean> willFormGroups;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getMajor() {
        return major;
    }

    public void setMajor(Object major) {
        this.major = major;
    }

    public Object getProvince() {
        return province;
    }

    public void setProvince(Object province) {
        this.province = province;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public Object getUniversity() {
        return university;
    }

    public void setUniversity(Object university) {
        this.university = university;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public Object getWillFormName() {
        return willFormName;
    }

    public void setWillFormName(Object willFormName) {
        this.willFormName = willFormName;
    }

    public void setOrderArray(List<String> orderArray) {
        this.orderArray = orderArray;
    }

    public List<String> getOrderArray() {
        return orderArray;
    }

    public List<WillFormGroupsBean> getWillFormGroups() {
        return willFormGroups;
    }

    public void setWillFormGroups(List<WillFormGroupsBean> willFormGroups) {
        this.willFormGroups = willFormGroups;
    }

    /**
     * As a static nested class, a group can be built without a GroupWillForm instance and attached
     * later through setWillFormGroups.
     */
    public static class WillFormGroupsBean {


        private String groupName;
        /**
         * A null list passed to setUniversitys stays null, so code walking the tree must allow for
         * null here as well as at willFormGroups.
         */
        private List<UniversitysBean> universitys;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<UniversitysBean> getUniversitys() {
            return universitys;
        }

        public void setUniversitys(List<UniversitysBean> universitys) {
            this.universitys = universitys;
        }

        public static class UniversitysBean {


            private int allowSwap;
            private String category;
            /**
             * groupName here is typed Object, while WillFormGroupsBean.groupName is a String; they
             * are separate fields and no code copies one into the other.
             */
            private Object groupName;
            private Object majors;
            /**
             * probability is kept as text and is not parsed here, so numeric use needs its own
             * parse and its own handling of null or non-numeric strings.
             */
            private String probability;
            private int rank;
            private String universityCode;
            private String universityName;
            /**
             * willFormId is an independent int; nothing in this class fills it from
             * GroupWillForm.id, so it is 0 until set.
             */
            private int willFormId;

            public int getAllowSwap() {
                return allowSwap;
            }

            public void setAllowSwap(int allowSwap) {
                this.allowSwap = allowSwap;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public Object getGroupName() {
                return groupName;
            }

            public void setGroupName(Object groupName) {
                this.groupName = groupName;
            }

            public Object getMajors() {
                return majors;
            }

            public void setMajors(Object majors) {
                this.majors = majors;
            }

            public String getProbability() {
                return probability;
            }

            public void setProbability(String probability) {
                this.probability = probability;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getUniversityCode() {
                return universityCode;
            }

            public void setUniversityCode(String universityCode) {
                this.universityCode = universityCode;
            }

            public String getUniversityName() {
                return universityName;
            }

            public void setUniversityName(String universityName) {
                this.universityName = universityName;
            }

            public int getWillFormId() {
                return willFormId;
            }

            public void setWillFormId(int willFormId) {
                this.willFormId = willFormId;
            }
        }
    }
}
