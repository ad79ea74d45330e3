/*
 * Wraps the list of scrolling messages. The outer class holds only the list, and each MessageBean
 * carries one message's id, text, target link and creation time.
 */
package com.talletia.bestwill.bean;

import java.util.List;

/**
 * The scrolling messages (GET news/message/): data = {message: [{id, content, url, createTime}]},
 * createTime in epoch milliseconds.
 */
public class NewsMessage {
    /**
     * Null until set, and it may hold zero items, so check both before iterating.
     */
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return this.message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public static class MessageBean {
        private int id;
        private String content;
        private String url;
        /**
         * Kept as text even though it carries epoch milliseconds, so it must be turned into a
         * number with Long.parseLong before any date formatting; a null or non-numeric value makes
         * that parse throw.
         */
        private String createTime;

        public int getId() {
            return this.id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return this.content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return this.url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
