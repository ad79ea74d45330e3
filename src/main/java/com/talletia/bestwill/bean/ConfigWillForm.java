/*
 * Holds an enrollType string and a list of GroupConfigInfosBean entries, each giving a group name
 * with integer major and university counts.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class ConfigWillForm {

    private String enrollType;
    /**
     * The getter returns this list by reference, so a caller changing it changes this object.
     */
    private List<GroupConfigInfosBean> groupConfigInfos;

    //获取
    public String getEnrollType() {
        return enrollType;
    }

    public List<GroupConfigInfosBean> getGroupConfigInfos() {
        return groupConfigInfos;
    }

    //输入
    public void setEnrollType(String enrollType) {
        this.enrollType = enrollType;
    }

    public void setGroupConfigInfos(List<GroupConfigInfosBean> groupConfigInfos) {
        this.groupConfigInfos = groupConfigInfos;
    }

    /**
     * Static nested holder; both counts read 0 when unset and are not checked for negatives or
     * against each other.
     */
    public static class GroupConfigInfosBean {

        private String groupName;
        private int majorCount;
        private int universityCount;

        public String getGroupName() {
            return groupName;
        }

        public int getMajorCount() {
            return majorCount;
        }

        public int getUniversityCount() {
            return universityCount;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setMajorCount(int majorCount) {
            this.majorCount = majorCount;
        }

        public void setUniversityCount(int universityCount) {
            this.universityCount = universityCount;
        }
    }
}
