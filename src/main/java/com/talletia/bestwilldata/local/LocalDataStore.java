/*
 * Answers the app's lookups against the tables LocalDatabase creates and LocalDataDao fills, each
 * as one rawQuery with bound arguments. Most methods pass SQL to strings or nameCodes, which read
 * column 0, and column 1 as the code, of every row into a fresh list and close the cursor.
 * getWills and getWillCount share the wills query, so the count matches the list for the same
 * arguments. Substring searches wrap the text in % signs for LIKE, and the list methods return an
 * empty list rather than null when nothing matches.
 */
package com.talletia.bestwilldata.local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talletia.bestwilldata.entity.AdvertiseEntity;
import com.talletia.bestwilldata.entity.NameCodeEntity;
import com.talletia.bestwilldata.entity.WillEntity;

import java.util.ArrayList;
import java.util.List;

/** Reads of the older layer's local data (see LocalDataDao for the writes). */
public class LocalDataStore {

    /**
     * No ORDER BY, so adverts come back in whatever order SQLite returns them.
     */
    public static List<AdvertiseEntity> getAdvInfo(String position, Context context) {
        List<AdvertiseEntity> list = new ArrayList<AdvertiseEntity>();
        Cursor c = query(context, "SELECT image_url, link_url, descr FROM adv WHERE position = ?", position);
        while (c.moveToNext()) {
            AdvertiseEntity entity = new AdvertiseEntity();
            entity.setImageUrl(c.getString(0));
            entity.setLinkUrl(c.getString(1));
            entity.setDescr(c.getString(2));
            list.add(entity);
        }
        c.close();
        return list;
    }

    public static List<NameCodeEntity> getCheckDataSubjectInfo(String level, Context context) {
        // kind holds the check or target value that LocalDataDao.initMajor writes; level is
        // compared exactly.
        return nameCodes(context, "SELECT name, code FROM major WHERE kind = 'check' AND level = ?", level);
    }

    public static List<NameCodeEntity> getTargetSubjectInfo(String level, Context context) {
        return nameCodes(context, "SELECT name, code FROM major WHERE kind = 'target' AND level = ?", level);
    }

    /** Cities whose name or short name contains the text. */
    public static List<NameCodeEntity> getCityByShortName(String contains, Context context) {
        String like = "%" + contains + "%";
        // The same pattern is bound twice; "hai" matches a city whose short name or full name
        // contains it, and DISTINCT drops repeated city and code pairs.
        return nameCodes(context, "SELECT DISTINCT city, code FROM city WHERE short_name LIKE ? OR city LIKE ?", like, like);
    }

    /** Names of the majors that contain key. */
    public static List<String> getMajors(String key, Context context) {
        return strings(context, "SELECT DISTINCT name FROM major WHERE name LIKE ?", "%" + key + "%");
    }

    /** Majors of one level (本科, 专科), or whose name contains the text. */
    public static List<NameCodeEntity> getSubjects(Context context, String contains) {
        // contains is bound twice, compared exactly against level and as %contains% against name;
        // passing 本科 also returns any major whose name holds 本科.
        return nameCodes(context, "SELECT DISTINCT name, code FROM major WHERE level = ? OR name LIKE ?",
                contains, "%" + contains + "%");
    }

    public static List<NameCodeEntity> getAllSubjects(Context context) {
        return nameCodes(context, "SELECT DISTINCT name, code FROM major");
    }

    /** The kept searches of one kind, newest first: name is what was searched, code its code. */
    public static List<NameCodeEntity> getFindHistory(String key, Context context) {
        List<NameCodeEntity> list = new ArrayList<NameCodeEntity>();
        // key is matched against the search_time column that addFindHistory stores it in; rowid
        // descending puts the latest insert first, and flag carries idx.
        Cursor c = query(context, "SELECT history, city, idx FROM find_history WHERE search_time = ? ORDER BY rowid DESC", key);
        while (c.moveToNext()) {
            NameCodeEntity entity = new NameCodeEntity();
            entity.setName(c.getString(0));
            entity.setCode(c.getString(1));
            entity.setFlag(c.getInt(2));
            list.add(entity);
        }
        c.close();
        return list;
    }

    public static List<String> getCityList(Context context, String province) {
        // DISTINCT collapses rows that share a city within the province.
        return strings(context, "SELECT DISTINCT city FROM city WHERE province = ?", province);
    }

    public static List<String> getDistrictList(Context context, String province, String city) {
        return strings(context, "SELECT DISTINCT district FROM city WHERE province = ? AND city = ?", province, city);
    }

    public static List<String> getMidSchoolList(Context context, String province, String city, String district) {
        return strings(context, "SELECT name FROM mid_school WHERE province = ? AND city = ? AND district = ?",
                province, city, district);
    }

    /** Universities of a city (all when cityCode is empty) whose name contains searchKey. */
    public static List<NameCodeEntity> getUniversityInfo(String cityCode, String searchKey, Context context) {
        // A null searchKey becomes %%, which matches every non-null name; a null cityCode is
        // treated like an empty one.
        String like = "%" + (searchKey == null ? "" : searchKey) + "%";
        if (cityCode == null || cityCode.length() == 0) {
            return nameCodes(context, "SELECT DISTINCT name, code FROM university WHERE name LIKE ?", like);
        }
        return nameCodes(context, "SELECT DISTINCT name, code FROM university WHERE city_code = ? AND name LIKE ?",
                cityCode, like);
    }

    public static String getUniversityCode(String enrollType, String universityName, Context context) {
        List<String> list = strings(context, "SELECT code FROM university WHERE enroll_type = ? AND name = ?",
                enrollType, universityName);
        // Takes the first matching row's code, or null when none matches.
        return list.isEmpty() ? null : list.get(0);
    }

    public static String getUniversityShortName(String enrollType, String universityName, Context context) {
        List<String> list = strings(context, "SELECT short_name FROM university WHERE enroll_type = ? AND name = ?",
                enrollType, universityName);
        // Falls back to the name passed in, so callers get the given name back when no short name
        // is stored.
        return list.isEmpty() ? universityName : list.get(0);
    }

    /**
     * The candidate wills: kind 0 all, 1 the universities, 2 the majors of enrollType (count of them
     * from startIndex, when both are numbers).
     */
    public static List<WillEntity> getWills(int kind, String enrollType, String startIndex, String count,
                                            SQLiteDatabase db, Context context) {
        List<WillEntity> list = new ArrayList<WillEntity>();
        // Cursor columns 0 to 5 are read by position in setter order, so this column string and
        // the getters below must change together.
        Cursor c = wills(kind, "enroll_type, name, index_in_will, in_out_city, university_code, kind",
                enrollType, startIndex, count, db, context);
        while (c.moveToNext()) {
            WillEntity entity = new WillEntity();
            entity.setEnrollType(c.getString(0));
            entity.setName(c.getString(1));
            // index_in_will and in_out_city are stored as text; a value that is not a whole
            // number, or null, reads as 0.
            entity.setSeq(parse(c.getString(2), 0));
            entity.setIsArea(parse(c.getString(3), 0));
            entity.setCode(c.getString(4));
            entity.setFlag(c.getInt(5));
            list.add(entity);
        }
        c.close();
        return list;
    }

    public static int getWillCount(int kind, String enrollType, String startIndex, String count,
                                   SQLiteDatabase db, Context context) {
        // Selecting the constant 1 counts the same rows getWills would return without reading
        // their columns.
        Cursor c = wills(kind, "1", enrollType, startIndex, count, db, context);
        int n = c.getCount();
        c.close();
        return n;
    }

    private static Cursor wills(int kind, String columns, String enrollType, String startIndex, String count,
                                SQLiteDatabase db, Context context) {
        SQLiteDatabase database = LocalDatabase.get(db, context);
        // Kinds 0 and 1 ignore enrollType, startIndex and count; any kind other than 0 or 1 takes
        // the paged major query below.
        if (kind == 0) {
            return database.rawQuery("SELECT " + columns + " FROM will ORDER BY rowid", null);
        }
        if (kind == 1) {
            return database.rawQuery("SELECT " + columns + " FROM will WHERE kind = 1 ORDER BY rowid", null);
        }
        int offset = parse(startIndex, 0);
        // With startIndex "10" and count "5" the query skips 10 rows and returns the next 5 by
        // rowid; a missing or non-numeric count gives -1, which SQLite treats as no limit.
        int limit = parse(count, -1);
        return database.rawQuery("SELECT " + columns + " FROM will WHERE kind = 2 AND enroll_type = ? ORDER BY rowid"
                + " LIMIT ? OFFSET ?", new String[] { enrollType, String.valueOf(limit), String.valueOf(offset) });
    }

    private static int parse(String s, int fallback) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for bad text, so
            // both get the fallback.
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static Cursor query(Context context, String sql, String... args) {
        return LocalDatabase.get(null, context).rawQuery(sql, args);
    }

    private static List<String> strings(Context context, String sql, String... args) {
        List<String> list = new ArrayList<String>();
        Cursor c = query(context, sql, args);
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }

    private static List<NameCodeEntity> nameCodes(Context context, String sql, String... args) {
        List<NameCodeEntity> list = new ArrayList<NameCodeEntity>();
        Cursor c = query(context, sql, args);
        // Column 0 becomes the name and column 1 the code, so every SQL passed here must select
        // them in that order.
        while (c.moveToNext()) {
            NameCodeEntity entity = new NameCodeEntity();
            entity.setName(c.getString(0));
            entity.setCode(c.getString(1));
            list.add(entity);
        }
        c.close();
        return list;
    }
}
