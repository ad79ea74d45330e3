/*
 * Pairs a post id with a reply id as plain ints, which read 0 until set. The class has no
 * constructor of its own and no JSON key mapping, so Jackson binds both by bean name.
 */
package com.talletia.bestwilldata.entity;

import java.io.Serializable;

public class FormPostDelRespEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    // 回帖id
    private int               postID;

    // 回复id
    private int               respID;

    public int getPostID() {
        return postID;
    }

    public int getRespID() {
        return respID;
    }

    public void setPostID(int postID) {
        this.postID = postID;
    }

    public void setRespID(int respID) {
        this.respID = respID;
    }

}
