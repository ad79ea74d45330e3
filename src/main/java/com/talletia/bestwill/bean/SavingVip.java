/*
 * Holds a count num and a list of InviteInfoBean rows, each with two name strings, a long
 * createTime, a userId and a score. All fields are plain properties, with no checks.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class SavingVip {

    /**
     * num is stored independently and need not equal the size of inviteInfo.
     */
    private int num;
    private List<InviteInfoBean> inviteInfo;

    public List<InviteInfoBean> getInviteInfo() {
        return inviteInfo;
    }

    public int getNum() {
        return num;
    }

    public void setInviteInfo(List<InviteInfoBean> inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * This InviteInfoBean is a different type from the same-named nested classes in SavingExpert
     * and SavingInvite, so code must reference it as SavingVip.InviteInfoBean.
     */
    public static class InviteInfoBean {

        private String studentName;
        private String inviteName;
        /**
         * createTime is a long; userId and score are ints that read 0 until set.
         */
        private long createTime;
        private int userId;
        private int score;

        public long getCreateTime() {
            return createTime;
        }

        public String getInviteName() {
            return inviteName;
        }

        public int getScore() {
            return score;
        }

        public String getStudentName() {
            return studentName;
        }

        public int getUserId() {
            return userId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setInviteName(String inviteName) {
            this.inviteName = inviteName;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
