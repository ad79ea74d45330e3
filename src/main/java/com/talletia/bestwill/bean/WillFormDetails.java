/*
 * Models the editor's form as the same kind of tree as WillForm, adding userId, createTime and
 * inOrOutCity. Every nested level implements Serializable because Java serialization writes the
 * whole reachable tree and throws NotSerializableException at the first object that is not
 * serializable. The concrete lists stored in the List fields must be serializable as well. No
 * serialVersionUID is declared, so changing any field set alters the computed value and breaks
 * reading copies serialized before the change. Getters return the stored lists, not copies.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A will form of the older editor (willForm/detail/, willForm/edit, willForm/save/): the score it
 * was made for, its filters (province, city, major, university) and its groups (batches), each an
 * ordered list of universities with up to six majors. Passed between screens as Serializable.
 */
public class WillFormDetails implements Serializable {
    private int id;
    /**
     * An int, so an unset userId reads 0 rather than null.
     */
    private int userId;
    private String willFormName;
    private String students;
    private int year;
    private int score;
    private int ranking;
    private String category;
    private String enrollType;
    /**
     * The filter lists are null when unset rather than empty, so a caller must test each for null
     * before iterating it.
     */
    private List<String> province;
    private List<String> city;
    private List<String> major;
    private List<String> university;
    /**
     * Stored apart from willFormGroups, and nothing here keeps the two in step. Editing the groups
     * leaves orderArray unchanged unless the caller updates it too.
     */
    private List<String> orderArray;
    /**
     * A long, 0 when unset. The class does not fix its unit.
     */
    private long createTime;
    private List<WillFormGroupsBean> willFormGroups;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getWillFormName() {
        return willFormName;
    }

    public void setWillFormName(String willFormName) {
        this.willFormName = willFormName;
    }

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEnrollType() {
        return enrollType;
    }

    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public List<String> getProvince() {
        return province;
    }

    public void setProvince(List<String> province) {
        this.province = province;
    }

    public List<String> getCity() {
        return city;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }

    public List<String> getMajor() {
        return major;
    }

    public void setMajor(List<String> major) {
        this.major = major;
    }

    public List<String> getUniversity() {
        return university;
    }

    public void setUniversity(List<String> university) {
        this.university = university;
    }

    public List<String> getOrderArray() {
        return orderArray;
    }

    public void setOrderArray(List<String> orderArray) {
        this.orderArray = orderArray;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<WillFormGroupsBean> getWillFormGroups() {
        return willFormGroups;
    }

    public void setWillFormGroups(List<WillFormGroupsBean> willFormGroups) {
        this.willFormGroups = willFormGroups;
    }

    /**
     * One named group (batch). List order is the order of the universities within the group.
     */
    public static class WillFormGroupsBean implements Serializable {
        private String groupName;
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

        /**
         * One university in a group. Compared with WillForm's class of the same name, it adds
         * inOrOutCity.
         */
        public static class UniversitysBean implements Serializable {
            private String universityCode;
            private String universityName;
            private String category;
            private String probability;
            private int allowSwap;
            /**
             * An int with no values checked here, 0 when unset. WillForm's UniversitysBean has no
             * such field, so the value is lost when data is copied into that type.
             */
            private int inOrOutCity;
            /**
             * Stored as given. Nothing here trims the list to six entries or rejects duplicates,
             * so the limit must be kept by whatever fills it.
             */
            private List<MajorsBean> majors;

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

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getProbability() {
                return probability;
            }

            public void setProbability(String probability) {
                this.probability = probability;
            }

            public int getAllowSwap() {
                return allowSwap;
            }

            public void setAllowSwap(int allowSwap) {
                this.allowSwap = allowSwap;
            }

            public int getInOrOutCity() {
                return inOrOutCity;
            }

            public void setInOrOutCity(int inOrOutCity) {
                this.inOrOutCity = inOrOutCity;
            }

            public List<MajorsBean> getMajors() {
                return majors;
            }

            public void setMajors(List<MajorsBean> majors) {
                this.majors = majors;
            }

            /**
             * Same shape as WillForm's Majors but a distinct type. Both strings are null until
             * set.
             */
            public static class MajorsBean implements Serializable {
                private String majorCode;
                private String majorName;

                public String getMajorCode() {
                    return majorCode;
                }

                public void setMajorCode(String majorCode) {
                    this.majorCode = majorCode;
                }

                public String getMajorName() {
                    return majorName;
                }

                public void setMajorName(String majorName) {
                    this.majorName = majorName;
                }

            }
        }
    }
}
