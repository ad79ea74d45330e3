/*
 * Acts as a lazily created singleton over two kinds of state. The matching entity is held in
 * memory and created empty on first read. The signed-in user is only forwarded to
 * PersonDataInterface. All the Match getters return that one entity, so an edit made through any
 * of them is seen through all.
 */
package com.talletia.bestwill.data.manager;

import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.UserInfoEntity;

/**
 * What the older screens keep about the student for the matching calls: the score and exam
 * details (one MatchMeInEntity, held for the process), and the signed-in user with the name and
 * password the chat (XMPPService) signs in with.
 */
public class DataManager {

    private static DataManager instance;

    private MatchMeInEntity matchMeInEntity;

    /**
     * Synchronized, so two threads calling it for the first time at once still share one instance.
     */
    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public synchronized MatchMeInEntity getMatchMeInEntity() {
        // Never returns null: after saveMatchMeIn(null), the next read makes a fresh empty entity.
        if (matchMeInEntity == null) {
            matchMeInEntity = new MatchMeInEntity();
        }
        return matchMeInEntity;
    }

    public synchronized void saveMatchMeIn(MatchMeInEntity entity) {
        matchMeInEntity = entity;
    }

    public MatchMeInEntity getMatchMeEntity() {
        return getMatchMeInEntity();
    }

    public MatchMeInEntity getMatchInfo() {
        return getMatchMeInEntity();
    }

    public MatchMeInEntity getMatchMeIn() {
        return getMatchMeInEntity();
    }

    public MatchMeInEntity loadMatchInfo() {
        return getMatchMeInEntity();
    }

    /** The details a will-form report is made for. */
    public MatchMeInEntity getReportData() {
        return getMatchMeInEntity();
    }

    public UserInfoEntity getCurrentUser() {
        return PersonDataInterface.getUserInfo();
    }

    public UserInfoEntity getUserInfo() {
        return getCurrentUser();
    }

    public void setUserInfo(UserInfoEntity user) {
        PersonDataInterface.saveUserinfo(user);
    }

    public MatchMeInEntity getMatchMeInfo() {
        return getMatchMeInEntity();
    }

    public MatchMeInEntity fetchMatchMeInfo() {
        return getMatchMeInEntity();
    }

    /** The signed-in user's chat name (the account id), or null when no one is signed in. */
    public String getUsername() {
        int id = PersonDataInterface.getAccountID();
        // Account id 1234 gives "1234"; id 0 or less gives null, which ChatDataStoreImpl treats as
        // no one signed in.
        return id > 0 ? String.valueOf(id) : null;
    }

    /** The chat password: the account's stored (md5) password. */
    public String getPassword() {
        return PersonDataInterface.getPwd();
    }

    /** Signs the user out of the older layer (another device took the chat session). */
    public void clearAccount() {
        // Stores an empty profile, so getUsername then returns null.
        PersonDataInterface.saveUserinfo(null);
    }
}
