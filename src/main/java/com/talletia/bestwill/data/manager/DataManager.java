package com.talletia.bestwill.data.manager;

import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.UserInfoEntity;

/**
 * What the older screens keep about the student for the matching calls: the score and exam
 * details (one MatchMeInEntity, held for the process) and the signed-in user.
 */
public class DataManager {

    private static DataManager instance;

    private MatchMeInEntity matchMeInEntity;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public synchronized MatchMeInEntity getMatchMeInEntity() {
        if (matchMeInEntity == null) {
            matchMeInEntity = new MatchMeInEntity();
        }
        return matchMeInEntity;
    }

    public MatchMeInEntity getMatchMeEntity() {
        return getMatchMeInEntity();
    }

    public MatchMeInEntity getMatchInfo() {
        return getMatchMeInEntity();
    }

    /** The details a will-form report is made for. */
    public MatchMeInEntity getReportData() {
        return getMatchMeInEntity();
    }

    public UserInfoEntity getCurrentUser() {
        return PersonDataInterface.getUserInfo();
    }
}
