/*
 * Because students holds only one page, its size can be smaller than number, so the total must
 * come from getNumber. Neither class is Serializable, and no field has a setter.
 */
package com.talletia.bestwill.bean;

import java.util.List;

/**
 * The students a user invited (expertInfo/invite/students/): the total number and one page of
 * students.
 */
public class InviteInfo {
    private int number;
    private List<StudentsBean> students;

    public int getNumber() {
        return number;
    }

    public List<StudentsBean> getStudents() {
        return students;
    }

    public static class StudentsBean {
        private String name;
        private String headImageUrl;
        /**
         * createTime is a long and is returned raw, with no formatting here.
         */
        private long createTime;

        public String getName() {
            return name;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
