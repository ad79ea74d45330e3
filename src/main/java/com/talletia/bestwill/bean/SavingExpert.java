/*
 * Holds a count num and a list of InviteInfoBean rows, each with expert and count ints, name and
 * phone strings, and a long date. Everything is a plain property with no derived values.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class SavingExpert {

    /**
     * num is stored independently of inviteInfo, so its value need not match the list size.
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
     * Shares the simple name InviteInfoBean with nested classes in SavingInvite and SavingVip, but
     * each is a distinct type with its own fields, so imports and casts must name the outer class.
     */
    public static class InviteInfoBean {

        private int expertId;
        /**
         * vipNumber and number are separate ints that read 0 until set; nothing relates them.
         */
        private int vipNumber;
        private int number;
        private String expertName;
        private String nickName;
        private String cellphone;
        /**
         * date is a long, so it holds the full 64-bit range.
         */
        private long date;

        public String getCellphone() {
            return cellphone;
        }

        public long getDate() {
            return date;
        }

        public int getExpertId() {
            return expertId;
        }

        public String getExpertName() {
            return expertName;
        }

        public String getNickName() {
            return nickName;
        }

        public int getNumber() {
            return number;
        }

        public int getVipNumber() {
            return vipNumber;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setExpertId(int expertId) {
            this.expertId = expertId;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setVipNumber(int vipNumber) {
            this.vipNumber = vipNumber;
        }
    }
}
