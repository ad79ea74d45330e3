/*
 * Supplies pick-list data for the will screens. Provinces, school levels, hot cities, hot
 * universities and hot subjects are built from the CategoryData tables into static lists on first
 * request, and later requests return those same shared list objects. Keyword and city lookups and
 * history reads go to DtoInterface, history writes go to DaoInterface, and per-user gate URLs,
 * logo URLs and the care flag go to UrlStore with the application instance as context.
 */
package com.talletia.bestwill.datainterface;

import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwilldata.constants.CategoryData;
import com.talletia.bestwilldata.storage.UrlStore;
import com.talletia.bestwilldata.entity.NameCodeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿数据接口类
 *
 */
public class WillDataInterface {

    private final static List<NameCodeEntity> l_pro = new ArrayList<NameCodeEntity>();

    private final static List<NameCodeEntity> l_hotCity = new ArrayList<NameCodeEntity>();

    private final static List<NameCodeEntity> l_hotUniversity = new ArrayList<NameCodeEntity>();

    private final static List<NameCodeEntity> l_hotSubject = new ArrayList<NameCodeEntity>();

    private final static List<String> l_schoolLevels = new ArrayList<String>();



    // 获取省份信息
    public static List<NameCodeEntity> getProvince() {
        // Filling happens only while the list is empty. Each PROVINCES row gives the name at index
        // 0 and the code at index 1. Because the same list object is always returned, a caller
        // that edits it changes what every later caller sees, and a caller that clears it causes a
        // refill.
        if (l_pro != null && l_pro.isEmpty()) {
            for (int i = 0; i < CategoryData.PROVINCES.length; i++) {
                NameCodeEntity entity = new NameCodeEntity();
                entity.setName(CategoryData.PROVINCES[i][0]);
                entity.setCode(CategoryData.PROVINCES[i][1]);
                l_pro.add(entity);
            }
        }
        return l_pro;
    }



    public static List<String> getschoolLevels() {
        // School levels are plain strings, copied in table order.
        if (l_schoolLevels != null && l_schoolLevels.isEmpty()) {
            for (int i = 0; i < CategoryData.SCHOOL_LEVELS.length; i++) {
                l_schoolLevels.add(CategoryData.SCHOOL_LEVELS[i]);
            }
        }
        return l_schoolLevels;
    }

    // 获取checkdata 专业信息
    public static List<NameCodeEntity> getCheckDataSubjectInfo(String keyWords) {
        // Unlike the tables in this class, keyword lookups are not cached here, and every call
        // goes to DtoInterface.
        return DtoInterface.getCheckDataSubjectInfo(keyWords);
    }

    public static List<NameCodeEntity> getTargetSubjectInfo(String keyWords) {
        return DtoInterface.getTargetSubjectInfo(keyWords);
    }

    public static List<NameCodeEntity> getHotUniversity() {

        if (l_hotUniversity != null && l_hotUniversity.isEmpty()) {
            for (int i = 0; i < CategoryData.HOT_UNIVERSITIES.length; i++) {
                NameCodeEntity entity = new NameCodeEntity();
                entity.setName(CategoryData.HOT_UNIVERSITIES[i][0]);
                entity.setCode(CategoryData.HOT_UNIVERSITIES[i][1]);
                l_hotUniversity.add(entity);
            }
        }
        return l_hotUniversity;
    }

    public static List<NameCodeEntity> getHotCity() {

        if (l_hotCity != null && l_hotCity.isEmpty()) {
            for (int i = 0; i < CategoryData.HOT_CITIES.length; i++) {
                NameCodeEntity entity = new NameCodeEntity();
                entity.setName(CategoryData.HOT_CITIES[i][0]);
                entity.setCode(CategoryData.HOT_CITIES[i][1]);
                // Any HOT_CITIES row with more than two entries marks its city with flag 1, and
                // the extra entry itself is never read. A two-entry row leaves the entity's flag
                // untouched.
                if (CategoryData.HOT_CITIES[i].length > 2)
                    entity.setFlag(1);
                l_hotCity.add(entity);
            }
        }
        return l_hotCity;
    }

    public static List<NameCodeEntity> getHotSubject() {
        if (l_hotSubject != null && l_hotSubject.isEmpty()) {
            for (int i = 0; i < CategoryData.HOT_SUBJECTS.length; i++) {
                NameCodeEntity entity = new NameCodeEntity();
                entity.setName(CategoryData.HOT_SUBJECTS[i][0]);
                entity.setCode(CategoryData.HOT_SUBJECTS[i][1]);
                l_hotSubject.add(entity);
            }
        }
        return l_hotSubject;
    }

    public static List<NameCodeEntity> getCity(String pc) {
        return DtoInterface.getCityByShortName(pc);
    }

    public static List<NameCodeEntity> getUniverityInfo(String cityCode,
                                                        String keyWords) {
        return DtoInterface.getUniverityInfo(cityCode, keyWords);
    }

    public static String getGateUrl(String uid, String flag) {
        // Gate and logo URLs are stored and read per uid and flag pair.
        return UrlStore.getGateUrl(uid, flag,
                BestWillApplication.getInstance());
    }

    public static String getLogoUrl(String uid, String flag) {
        return UrlStore.getLogoUrl(uid, flag,
                BestWillApplication.getInstance());
    }

    public static void saveGateUrl(String uid, String flag, String name) {
        UrlStore.saveGateUrl(uid, flag, name,
                BestWillApplication.getInstance());

    }

    public static void saveLogoUrl(String uid, String flag, String name) {
        UrlStore.saveLogoUrl(uid, flag, name,
                BestWillApplication.getInstance());

    }

    public static boolean isCare(String uid, String flag) {
        return UrlStore.isCare(uid, flag,
                BestWillApplication.getInstance());
    }

    public static void addFindHistory(String name, String code,
                                      String keywords, int type) {
        // History is written through DaoInterface but read back by keyword through DtoInterface.
        DaoInterface.addFindHistory(name, code, keywords,
                type);
    }

    public static List<NameCodeEntity> getFindHistory(String keywords) {
        return DtoInterface.getFindHistory(keywords);
    }
}
