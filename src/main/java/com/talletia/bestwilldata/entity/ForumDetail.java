/*
 * Bundles a post's text, its top-level replies and a list of forum users. mergeUser lets a caller
 * copy nicknames and avatars from that user list onto the matching replies. Unknown JSON keys are
 * skipped instead of failing deserialization.
 */
package com.talletia.bestwilldata.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ForumDetail implements Serializable {
    private static final long         serialVersionUID = 1L;
    
    private String                      text;
    private List<FormPostQueryRespEntity> l_FormPostQueryRespEntity;
    private List<ForumUserPOJO> userList;
    
    public List<FormPostQueryRespEntity> getL_FormPostQueryRespEntity() {
        return l_FormPostQueryRespEntity;
    }
    public String getText() {
        return ErrorLogger.filter(text);
    }
    public List<ForumUserPOJO> getUserList() {
        return userList;
    }
    /**
     * Call this after both lists are set. It builds a map from each user's yhm to that user, so a
     * later duplicate yhm replaces an earlier one. Then, for each top-level reply whose
     * getUserName() result matches a key, it copies nc into nickName and tx into headUrl. Replies
     * without a match, and all nested child replies, stay as they were. It returns this, so it can
     * be chained, e.g. detail.mergeUser().getL_FormPostQueryRespEntity().
     */
    public ForumDetail mergeUser() {
        Map<String, ForumUserPOJO> userMap = new HashMap<String, ForumUserPOJO>();
        // If either list is null or empty there is nothing to match, so the object is returned
        // unchanged.
        if(userList == null || userList.size() == 0
                || l_FormPostQueryRespEntity == null || l_FormPostQueryRespEntity.size() == 0) {
            return this;
        }
        for(ForumUserPOJO forumUser : userList) {
            userMap.put(forumUser.getYhm(), forumUser);
        }
        for(FormPostQueryRespEntity respEntity : l_FormPostQueryRespEntity) {
            ForumUserPOJO comUser = userMap.get(respEntity.getUserName());
            if(comUser != null) {
                respEntity.setNickName(comUser.getNc());
                respEntity.setHeadUrl(comUser.getTx());
            }
        }
        return this;
    }
    public void setL_FormPostQueryRespEntity(List<FormPostQueryRespEntity> l_FormPostQueryRespEntity) {
        this.l_FormPostQueryRespEntity = l_FormPostQueryRespEntity;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setUserList(List<ForumUserPOJO> userList) {
        this.userList = userList;
    }
    
}
