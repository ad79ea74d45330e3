/*
 * Static write-and-check facade over LocalDataDao for the app's local data. Each method adds the
 * application context from BestWillApplication and forwards its arguments unchanged. Existence
 * checks pair with init methods for the city, MidSchool, TestQu, MenLei and XueKe data, but
 * nothing here makes callers check before initialising. Will-list edits and search history take
 * the same path. The data-name getters and getProvince call LocalDataDao with no context.
 */
package com.talletia.bestwill.datainterface;

import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwilldata.local.LocalDataDao;
import com.talletia.bestwilldata.entity.AdvertiseEntity;

import java.util.List;

public class DaoInterface {

    /**
     * The id is forwarded as given; no range check happens here, so any int reaches LocalDataDao.
     */
    public static void initCityInfo(int id) {
        LocalDataDao.initCityInfo(id, BestWillApplication.getInstance());
    }

    public static boolean MidSchoolIsExists() {
        return LocalDataDao.isMidSchoolExists(BestWillApplication.getInstance());
    }

    public static void initMidSchool(int id) {
        LocalDataDao.initMidSchool(id, BestWillApplication.getInstance());
    }

    public static boolean cityIsExists() {
        return LocalDataDao.isCityExists(BestWillApplication.getInstance());
    }

    public static boolean schoolIsExists() {
        return LocalDataDao.isSchoolExists(BestWillApplication.getInstance());
    }

    public static boolean majorIsExists() {
        return LocalDataDao.isMajorExists(BestWillApplication.getInstance());
    }

    public static boolean histroyIsExist() {
        return LocalDataDao.isHistoryExists(BestWillApplication.getInstance());
    }

    /**
     * Passes the four values to LocalDataDao in the same order and adds the context last.
     * searchTime is a String, so its format is whatever the caller builds.
     */
    public static void addFindHistory(String historyString, String city, String searchTime, int index) {
        LocalDataDao.addFindHistory(historyString, city, searchTime, index, BestWillApplication.getInstance());
    }

    public static boolean testQuIsExists() {
        return LocalDataDao.isTestQuExists(BestWillApplication.getInstance());
    }

    public static void initTestQu(int id) {
        LocalDataDao.initTestQu(id, BestWillApplication.getInstance());
    }

    public static boolean MenLeiIsExists() {
        return LocalDataDao.isMenLeiExists(BestWillApplication.getInstance());
    }

    public static void initMenLei(int id) {
        LocalDataDao.initMenLei(id, BestWillApplication.getInstance());
    }

    public static boolean XueKeIsExists() {
        return LocalDataDao.isXueKeExists(BestWillApplication.getInstance());
    }


    public static void initXueKe(int id) {
        LocalDataDao.initXueKe(id, BestWillApplication.getInstance());
    }

    public static void initUniversity(int id) {
        LocalDataDao.initUniversity(id, BestWillApplication.getInstance());
    }

    /**
     * Takes an array of ids, where the other init methods take one id, and hands the array over as
     * is.
     */
    public static void initMajor(int[] ids) {
        LocalDataDao.initMajor(ids, BestWillApplication.getInstance());
    }

    /**
     * Forwards bianHao and type as given, with the context last.
     */
    public static boolean isCare(String bianHao, String type) {
        return LocalDataDao.isCare(bianHao, type, BestWillApplication.getInstance());
    }

    /**
     * Hands the position and the list to LocalDataDao.updateAdvInfo along with the context.
     */
    public static void updateAdvInfo(String position, List<AdvertiseEntity> infos) {
        LocalDataDao.updateAdvInfo(position, infos, BestWillApplication.getInstance());
    }

    /**
     * Inserts null before the context and passes universityCode last. This order differs from
     * delWillMajor, so keep each call's argument positions matched to its own LocalDataDao
     * signature when editing.
     */
    public static void addWillMajor(String enrollType, String major, String indexInWill, String moreCount, String inOrOutCity,
                                    double pici_line, String tempFilePath, String universityCode) {
        LocalDataDao.addWillMajor(enrollType, major, indexInWill, moreCount, inOrOutCity, pici_line, tempFilePath, null, BestWillApplication.getInstance(), universityCode);
    }

    /**
     * Here universityCode comes before the null, and the context is last.
     */
    public static void delWillMajor(String enrollType, String major, String indexInWill, String moreCount, String inOrOutCity,
                                    String universityCode) {
        LocalDataDao.delWillMajor(enrollType, major, indexInWill, moreCount, inOrOutCity, universityCode, null, BestWillApplication.getInstance());
    }

    /**
     * pici_line is passed as a double, as in addWillMajor, and null again comes before the
     * context.
     */
    public static void addWillUniversity(String enrollType, String universityName, String indexInWill, double pici_line, String inOrOutCity) {
        LocalDataDao.addWillUniversity(enrollType, universityName, indexInWill, pici_line, inOrOutCity, null, BestWillApplication.getInstance());
    }

    /**
     * Identifies the entry by universityName, indexInWill and inOrOutCity only; no enrollType is
     * passed.
     */
    public static void delWillUniversity(String universityName, String indexInWill, String inOrOutCity) {
        LocalDataDao.delWillUniversity(universityName, indexInWill, inOrOutCity, null, BestWillApplication.getInstance());
    }

    /**
     * These name getters, unlike the methods above, take no context and return what LocalDataDao
     * reports.
     */
    public static String getCityDataName() {
        return LocalDataDao.getCityDataName();
    }

    public static String getUniversityDataName() {
        return LocalDataDao.getUniversityDataName();
    }

    public static String getMajorTargetDataName() {
        return LocalDataDao.getMajorTargetDataName();
    }

    public static String getMajorCheckDataDataName() {
        return LocalDataDao.getMajorCheckDataDataName();
    }

    public static String getMenLeiDataName() {
        return LocalDataDao.getMenLeiDataName();
    }

    public static String getTestQuDataName() {
        return LocalDataDao.getTestQuDataName();
    }

    public static String getXueKeDataName() {
        return LocalDataDao.getXueKeDataName();
    }

    public static String getMidSchoolDataName() {
        return LocalDataDao.getMidSchoolDataName();
    }

    /**
     * Returns LocalDataDao's two-dimensional array as received; no copy is made here.
     */
    public static String[][] getProvince() {
        return LocalDataDao.getProvince();
    }
}
