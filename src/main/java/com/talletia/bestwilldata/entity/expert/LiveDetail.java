/*
 * Has getters only and is filled by a parser. id and code are separate int fields, and each
 * defaults to 0 when the reply omits it.
 */
package com.talletia.bestwilldata.entity.expert;

/**
 * An expert's live broadcast: the expert who speaks (name, title, avatar) and the code the live room
 * shows with them.
 */
public class LiveDetail {

    private int id;
    private int code;
    private String name;
    private String title;
    private String avatarUrl;

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
