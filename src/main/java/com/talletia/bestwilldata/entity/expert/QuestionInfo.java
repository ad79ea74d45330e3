/*
 * A mutable, serializable question row with getters and setters only and no logic. Its key is
 * questionId rather than id. Its times stay as text.
 */
package com.talletia.bestwilldata.entity.expert;

import java.io.Serializable;

/**
 * A question in the older expert layer's lists: who asked (avatar, nickname), its text, times,
 * status (1 answered) and unread flag (1 when the asker has an unread answer).
 */
public class QuestionInfo implements Serializable {

    private int questionId;
    private String content;
    /**
     * status and unread default to 0 when missing: not answered, and no unread answer.
     */
    private int status;
    private int unread;
    private String avatar;
    /**
     * nickName and nickname are two separate fields whose JSON keys differ only in case. A parser
     * matching names exactly fills only the one whose key appears, so a reader has to check both.
     */
    private String nickName;
    private String nickname;
    private String createTime;
    private String updateTime;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
