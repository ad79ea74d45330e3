/*
 * A mutable carrier of about twenty values, each with a getter and setter, so a screen builds one,
 * sets only the fields its case needs and passes it on. Unset ints read 0 and unset strings read
 * null, so a reader cannot tell an unset id from id 0. The fixed serialVersionUID keeps earlier
 * serialized copies readable after compatible changes such as adding a field.
 */
package com.talletia.bestwill.bean;

import java.io.Serializable;

/**
 * What the older will-form screens hand each other (extra "fillWillParam"): which form (formId,
 * willFormId), how it is filled or shown (fillType, sourceType, pushType, status, dialogType), the
 * signed-in user, and for a form sent in chat the sender, the receiver and the chat partner.
 */
public class FillWillParam implements Serializable {
    /**
     * Declared so the serialized form does not depend on a version the runtime computes; keeping
     * it while retyping a field makes old copies fail to read.
     */
    private static final long serialVersionUID = 1L;
    /**
     * formId and willFormId are two separate ids; nothing here keeps them equal, so each screen
     * must set the one that the next screen reads.
     */
    private int formId;
    /**
     * fillType, pushType, sourceType, status and dialogType are plain ints, with no named
     * constants or range checks in this class.
     */
    private int fillType;
    private int pushType;
    private int sourceType;
    private int status;
    private int dialogType;
    private int willFormId;
    private int userId;
    private String nickName;
    /**
     * role, fromRole and toRole are ints, and nothing here limits their values.
     */
    private int role;
    private String headThumbUrl;
    private int targetUid;
    private String targetName;
    /**
     * The from fields and the to fields form two parallel groups of id, name, role and head
     * picture. Setting one group leaves the other untouched, so a sender must fill both.
     */
    private int fromUserId;
    private String fromName;
    private int fromRole;
    private String fromHeadUrl;
    private int toUserId;
    private String toName;
    private int toRole;
    private String toHeadUrl;

    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public int getFillType() {
        return fillType;
    }

    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public int getWillFormId() {
        return willFormId;
    }

    public void setWillFormId(int willFormId) {
        this.willFormId = willFormId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getHeadThumbUrl() {
        return headThumbUrl;
    }

    public void setHeadThumbUrl(String headThumbUrl) {
        this.headThumbUrl = headThumbUrl;
    }

    public int getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getFromRole() {
        return fromRole;
    }

    public void setFromRole(int fromRole) {
        this.fromRole = fromRole;
    }

    public String getFromHeadUrl() {
        return fromHeadUrl;
    }

    public void setFromHeadUrl(String fromHeadUrl) {
        this.fromHeadUrl = fromHeadUrl;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getToRole() {
        return toRole;
    }

    public void setToRole(int toRole) {
        this.toRole = toRole;
    }

    public String getToHeadUrl() {
        return toHeadUrl;
    }

    public void setToHeadUrl(String toHeadUrl) {
        this.toHeadUrl = toHeadUrl;
    }

}
