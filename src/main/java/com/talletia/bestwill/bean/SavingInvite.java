/*
 * Holds a count num and a list of InviteInfoBean rows, each with a name, an image URL, a long
 * createTime, a score and an inviteNum. All fields are plain properties.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class SavingInvite {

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
     * and SavingVip and cannot be assigned to them.
     */
    public static class InviteInfoBean {

        private String name;
        private String headImageUrl;
        /**
         * createTime is a long; score and inviteNum are ints that read 0 when unset.
         */
        private long createTime;
        private int score;
        private int inviteNum;

        public long getCreateTime() {
            return createTime;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public int getInviteNum() {
            return inviteNum;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setInviteNum(int inviteNum) {
            this.inviteNum = inviteNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
