/*
 * Has getters only; a parser writes the fields directly. time stays as text in the stated pattern,
 * so code that needs a date must parse it with that pattern.
 */
package com.talletia.bestwilldata.entity.expert;

/**
 * A comment posted in an expert's live room: who wrote it (nickName, avatarUrl), the text (emoji
 * codes such as "[@005]" included) and when ("yyyy-MM-dd HH:mm:ss").
 */
public class LiveComment {

    private int id;
    private String nickName;
    private String avatarUrl;
    private String content;
    private String time;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
