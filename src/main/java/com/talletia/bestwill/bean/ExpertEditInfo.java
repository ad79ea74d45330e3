/*
 * Describes an edit of a will form's expert information: a user id, a will form id and a list of
 * per-expert entries. Each entry repeats its own userId and willFormId beside the expert's
 * message, fee, image URL, name, student message and isEdited value, so an entry still carries
 * those ids when read apart from its parent. Nothing links the outer ids to the entry ids; a
 * caller that needs them to agree must set both.
 */
package com.talletia.bestwill.bean;

import java.util.List;

public class ExpertEditInfo {
        /**
         * userId : 0
         * willFormExpertInfo : [{"expertMessgae":"string","fee":"string","imageUrl":"string","isEdited":0,"name":"string","studentsMessage":"string","userId":0,"willFormId":0}]
         * willFormId : 0
         */

        private int userId;
        /**
         * Defaults to 0 when unset, the same default as each entry's willFormId.
         */
        private int willFormId;
        /**
         * Holds the entries; null until the setter is called, not an empty list.
         */
        private List<WillFormExpertInfoInfoBean> willFormExpertInfo;

        public int getUserId() {
            return userId;
        }

        public int getWillFormId() {
            return willFormId;
        }

        /**
         * The accessor names use willFormExpertInfoInfo while the field is willFormExpertInfo, so
         * a lookup by property name and a lookup by field name see different names; renaming one
         * side alone changes what each sees.
         */
        public List<WillFormExpertInfoInfoBean> getWillFormExpertInfoInfo() {
            return willFormExpertInfo;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setWillFormId(int willFormId) {
            this.willFormId = willFormId;
        }

        public void setWillFormExpertInfoInfo(List<WillFormExpertInfoInfoBean> willFormExpertInfo) {
            this.willFormExpertInfo = willFormExpertInfo;
        }

        /**
         * One expert's entry within the edit.
         */
        public static class WillFormExpertInfoInfoBean {
            /**
             * expertMessgae : string
             * fee : string
             * imageUrl : string
             * isEdited : 0
             * name : string
             * studentsMessage : string
             * userId : 0
             * willFormId : 0
             */

            private String expertMessgae;
            /**
             * Kept as a String, so any numeric handling of the fee happens outside this class.
             */
            private String fee;
            private String imageUrl;
            /**
             * Int marker with no range check; it stays 0 until set.
             */
            private int isEdited;
            private String name;
            private String studentsMessage;
            /**
             * These repeat the parent's ids and are set independently of them.
             */
            private int userId;
            private int willFormId;

            public String getExpertMessgae() {
                return expertMessgae;
            }

            public String getFee() {
                return fee;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getIsEdited() {
                return isEdited;
            }

            public String getName() {
                return name;
            }

            public String getStudentsMessage() {
                return studentsMessage;
            }

            public int getUserId() {
                return userId;
            }

            public int getWillFormId() {
                return willFormId;
            }

            public void setExpertMessgae(String expertMessgae) {
                this.expertMessgae = expertMessgae;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setIsEdited(int isEdited) {
                this.isEdited = isEdited;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStudentsMessage(String studentsMessage) {
                this.studentsMessage = studentsMessage;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setWillFormId(int willFormId) {
                this.willFormId = willFormId;
            }
        }
    }
