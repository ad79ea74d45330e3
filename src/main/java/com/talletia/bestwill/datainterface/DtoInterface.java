/*
 * Read-side counterpart to DaoInterface: static lookups that pull advertisements, subjects,
 * cities, schools, wills and university names from LocalDataStore with the application context
 * attached. Several methods reach getWills and getWillCount and differ only in the leading int
 * selector and the filter strings they pass. Parameter order varies between LocalDataStore calls,
 * with the context first in some and last in others.
 */
package com.talletia.bestwill.datainterface;

import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwilldata.local.LocalDataStore;
import com.talletia.bestwilldata.entity.AdvertiseEntity;
import com.talletia.bestwilldata.entity.NameCodeEntity;
import com.talletia.bestwilldata.entity.WillEntity;
import com.talletia.bestwilldata.exception.HttpException;

import java.util.List;

public class DtoInterface {
    public static List<AdvertiseEntity> getAdvInfo(String position) {
        return LocalDataStore.getAdvInfo(position, BestWillApplication.getInstance());
    }

    public static List<NameCodeEntity> getCheckDataSubjectInfo(String level) {
        return LocalDataStore.getCheckDataSubjectInfo(level, BestWillApplication.getInstance());
    }

    public static List<NameCodeEntity> getCityByShortName(String contains) {
        return LocalDataStore.getCityByShortName(contains, BestWillApplication.getInstance());
    }

    public static List<String> getMajors(String key) {
        return LocalDataStore.getMajors(key, BestWillApplication.getInstance());
    }

    /**
     * Passes selector 2 and the caller's enrollType, startIndex and count to getWills.
     */
    public static List<WillEntity> getWillMajor(String enrollType, String startIndex, String count) {
        return LocalDataStore.getWills(2, enrollType, startIndex, count, null, BestWillApplication.getInstance());
    }

    /**
     * Calls getWills with selector 0 and every filter string empty.
     */
    public static List<WillEntity> getWillAll() {
        return LocalDataStore.getWills(0, "", "", "", null, BestWillApplication.getInstance());
    }

    /**
     * Calls getWillCount, not getWills, with selector 1. The selectors of the two LocalDataStore
     * methods are chosen separately, so check each one against its own method before changing it.
     */
    public static int getWillMajorCount(String enrollType, String startIndex, String count) {
        return LocalDataStore.getWillCount(1, enrollType, startIndex, count, null, BestWillApplication.getInstance());
    }

    public static List<NameCodeEntity> getTargetSubjectInfo(String level) {
        return LocalDataStore.getTargetSubjectInfo(level, BestWillApplication.getInstance());
    }

    /**
     * The String overload calls getSubjects with the context first and the filter second; the
     * no-argument overload calls getAllSubjects instead.
     */
    public static List<NameCodeEntity> getSubjects(String contains) {
        return LocalDataStore.getSubjects(BestWillApplication.getInstance(), contains);
    }

    public static List<NameCodeEntity> getSubjects() {
        return LocalDataStore.getAllSubjects(BestWillApplication.getInstance());
    }

    public static List<NameCodeEntity> getFindHistory(String city) {
        return LocalDataStore.getFindHistory(city, BestWillApplication.getInstance());
    }

    /**
     * The context comes first here and in the mid-school and district lookups below, the reverse
     * of most methods in this class.
     */
    public static List<String> getCityList(String schoolLevel) {
        return LocalDataStore.getCityList(BestWillApplication.getInstance(), schoolLevel);
    }


    public static List<String> getMidSchoolList(String province, String city, String qu) {
        return LocalDataStore.getMidSchoolList(BestWillApplication.getInstance(), province, city, qu);
    }

    public static List<String> getDistrictList(String province, String city) {
        return LocalDataStore.getDistrictList(BestWillApplication.getInstance(), province, city);
    }

    /**
     * Calls getWillCount with selector 0 and empty filters.
     */
    public static int getWillUniversityCount() {
        return LocalDataStore.getWillCount(0, "", "", "", null, BestWillApplication.getInstance());
    }

    /**
     * Calls getWills with selector 1. It declares HttpException, so callers must catch or rethrow
     * it even though the data is read from LocalDataStore.
     */
    public static List<WillEntity> getWillUniversity() throws HttpException {
        return LocalDataStore.getWills(1, "", "", "", null, BestWillApplication.getInstance());
    }

    /**
     * Forwards bianHao and searchKey to LocalDataStore.getUniversityInfo, with the context last.
     */
    public static List<NameCodeEntity> getUniverityInfo(String bianHao, String searchKey) {
        return LocalDataStore.getUniversityInfo(bianHao, searchKey, BestWillApplication.getInstance());
    }

    /**
     * Both university lookups key on enrollType plus the full universityName.
     */
    public static String getUniversityCode(String enrollType, String universityName) {
        return LocalDataStore.getUniversityCode(enrollType, universityName, BestWillApplication.getInstance());
    }

    public static String getUniversityShortName(String enrollType, String universityName) {
        return LocalDataStore.getUniversityShortName(enrollType, universityName, BestWillApplication.getInstance());
    }
}
