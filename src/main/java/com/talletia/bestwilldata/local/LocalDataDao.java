/*
 * Fills and edits the SQLite tables that LocalDatabase creates, always through LocalDatabase.get,
 * which returns the caller's db when one is passed and the shared writable database otherwise.
 * Reference tables are filled by the init methods through load, which maps each resource line onto
 * the table's columns in declaration order inside one transaction. Search history and adverts are
 * rewritten by delete-then-insert pairs, and LocalDataStore reads all of these tables back.
 * Nothing here clears a reference table before loading, so each init appends to what is already
 * there.
 */
package com.talletia.bestwilldata.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talletia.bestwilldata.constants.CategoryData;
import com.talletia.bestwilldata.entity.AdvertiseEntity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Writes of the older layer's local data. Reference data comes from raw resources (one row a
 * line, columns tab-separated, in the table's column order); a missing resource (id 0) loads nothing.
 */
public class LocalDataDao {

    /**
     * Each returns a fixed name; the first six are also the tables that the matching init methods
     * load.
     */
    public static String getCityDataName() { return "city"; }
    public static String getMidSchoolDataName() { return "mid_school"; }
    public static String getMenLeiDataName() { return "menlei"; }
    public static String getXueKeDataName() { return "xueke"; }
    public static String getTestQuDataName() { return "testqu"; }
    public static String getUniversityDataName() { return "university"; }
    public static String getMajorCheckDataDataName() { return "major_check"; }
    public static String getMajorTargetDataName() { return "major_target"; }

    /** Provinces: {name, code}. */
    public static String[][] getProvince() {
        return CategoryData.PROVINCES;
    }

    /**
     * Each loads one raw resource into its table via load; calling one twice inserts every row
     * again, since nothing deletes the rows already there.
     */
    public static void initCityInfo(int id, Context context) { load(id, "city", null, context); }
    public static void initMidSchool(int id, Context context) { load(id, "mid_school", null, context); }
    public static void initMenLei(int id, Context context) { load(id, "menlei", null, context); }
    public static void initXueKe(int id, Context context) { load(id, "xueke", null, context); }
    public static void initTestQu(int id, Context context) { load(id, "testqu", null, context); }
    public static void initUniversity(int id, Context context) { load(id, "university", null, context); }

    /** ids: the check list's majors, then the target list's. */
    public static void initMajor(int[] ids, Context context) {
        // Both lists go into the single major table, told apart by the kind value check or target
        // that load puts in its first column; ids must hold two entries, and a 0 skips that list.
        load(ids[0], "major", "check", context);
        load(ids[1], "major", "target", context);
    }

    /**
     * True once the table holds any row at all, whatever its content, because exists only asks for
     * one row.
     */
    public static boolean isCityExists(Context context) { return exists("city", context); }
    public static boolean isMidSchoolExists(Context context) { return exists("mid_school", context); }
    public static boolean isSchoolExists(Context context) { return exists("university", context); }
    public static boolean isMajorExists(Context context) { return exists("major", context); }
    public static boolean isHistoryExists(Context context) { return exists("find_history", context); }
    public static boolean isTestQuExists(Context context) { return exists("testqu", context); }
    public static boolean isMenLeiExists(Context context) { return exists("menlei", context); }
    public static boolean isXueKeExists(Context context) { return exists("xueke", context); }

    public static void addFindHistory(String history, String city, String searchTime, int index, Context context) {
        SQLiteDatabase db = LocalDatabase.get(null, context);
        // Deleting the same history and searchTime first leaves one row per repeated search, and
        // the fresh insert gets the highest rowid, so getFindHistory, ordered by rowid descending,
        // lists it first: searching A, B, then A again lists A, B.
        db.delete("find_history", "history = ? AND search_time = ?", new String[] { history, searchTime });
        ContentValues values = new ContentValues();
        values.put("history", history);
        values.put("city", city);
        values.put("search_time", searchTime);
        values.put("idx", index);
        db.insert("find_history", null, values);
    }

    public static boolean isCare(String bianHao, String type, Context context) {
        Cursor c = LocalDatabase.get(null, context).rawQuery(
                "SELECT 1 FROM care WHERE bian_hao = ? AND type = ?", new String[] { bianHao, type });
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** Replaces the kept adverts of one position. */
    public static void updateAdvInfo(String position, List<AdvertiseEntity> infos, Context context) {
        SQLiteDatabase db = LocalDatabase.get(null, context);
        // All rows of the position are removed before anything is added, so passing null or an
        // empty list clears that position.
        db.delete("adv", "position = ?", new String[] { position });
        if (infos == null) {
            return;
        }
        for (AdvertiseEntity info : infos) {
            ContentValues values = new ContentValues();
            values.put("position", position);
            values.put("image_url", info.getImageUrl());
            values.put("link_url", info.getLinkUrl());
            values.put("descr", info.getDescr());
            db.insert("adv", null, values);
        }
    }

    public static void addWillMajor(String enrollType, String major, String indexInWill, String moreCount,
                                    String inOrOutCity, double piciLine, String tempFilePath, SQLiteDatabase db,
                                    Context context, String universityCode) {
        ContentValues values = new ContentValues();
        // kind 2 marks a major row in will; getWills and delWillMajor select on it.
        values.put("kind", 2);
        values.put("enroll_type", enrollType);
        values.put("name", major);
        values.put("index_in_will", indexInWill);
        values.put("more_count", moreCount);
        values.put("in_out_city", inOrOutCity);
        values.put("pici_line", piciLine);
        values.put("file_path", tempFilePath);
        values.put("university_code", universityCode);
        // A non-null db is used as given, so the insert joins whatever transaction the caller has
        // open on it; null falls back to the shared database.
        LocalDatabase.get(db, context).insert("will", null, values);
    }

    public static void delWillMajor(String enrollType, String major, String indexInWill, String moreCount,
                                    String inOrOutCity, String universityCode, SQLiteDatabase db, Context context) {
        // All six values must match, while pici_line and file_path are not compared; every
        // matching duplicate row is removed, not just one.
        LocalDatabase.get(db, context).delete("will",
                "kind = 2 AND enroll_type = ? AND name = ? AND index_in_will = ? AND more_count = ? AND in_out_city = ?"
                        + " AND university_code = ?",
                new String[] { enrollType, major, indexInWill, moreCount, inOrOutCity, universityCode });
    }

    public static void addWillUniversity(String enrollType, String universityName, String indexInWill, double piciLine,
                                         String inOrOutCity, SQLiteDatabase db, Context context) {
        ContentValues values = new ContentValues();
        // kind 1 marks a university row; more_count, file_path and university_code stay null.
        values.put("kind", 1);
        values.put("enroll_type", enrollType);
        values.put("name", universityName);
        values.put("index_in_will", indexInWill);
        values.put("pici_line", piciLine);
        values.put("in_out_city", inOrOutCity);
        LocalDatabase.get(db, context).insert("will", null, values);
    }

    public static void delWillUniversity(String universityName, String indexInWill, String inOrOutCity,
                                         SQLiteDatabase db, Context context) {
        // enroll_type is not part of the match, so rows with the same university name, index and
        // in_out_city are removed for every enroll type.
        LocalDatabase.get(db, context).delete("will",
                "kind = 1 AND name = ? AND index_in_will = ? AND in_out_city = ?",
                new String[] { universityName, indexInWill, inOrOutCity });
    }

    private static boolean exists(String table, Context context) {
        // The table name is joined into the SQL text, since SQLite cannot bind a table name as a
        // parameter; the callers here pass only fixed names.
        Cursor c = LocalDatabase.get(null, context).rawQuery("SELECT 1 FROM " + table + " LIMIT 1", null);
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** Loads the raw resource id into table; kind, when given, fills the first column of each row. */
    private static void load(int id, String table, String kind, Context context) {
        if (id == 0) {
            return;
        }
        SQLiteDatabase db = LocalDatabase.get(null, context);
        Cursor info = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        String[] columns = new String[info.getCount()];
        for (int i = 0; info.moveToNext(); i++) {
            columns[i] = info.getString(info.getColumnIndex("name"));
        }
        info.close();
        // One transaction makes each load all or nothing: if reading or inserting throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every inserted row back.
        db.beginTransaction();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(id), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped; otherwise each would insert a row whose first column is
                // an empty string.
                if (line.length() == 0) {
                    continue;
                }
                // The -1 limit keeps trailing empty cells, so "x\t" gives two cells and the second
                // column gets an empty string instead of staying null.
                String[] cells = line.split("\t", -1);
                ContentValues values = new ContentValues();
                int col = 0;
                if (kind != null) {
                    // For major the columns are kind, level, name, code, so with kind "check" a
                    // line a\tb\tc gives kind check, level a, name b, code c.
                    values.put(columns[col++], kind);
                }
                // Cells beyond the last column are dropped, and columns without a cell are left
                // out of values, so they stay null.
                for (int i = 0; i < cells.length && col < columns.length; i++) {
                    values.put(columns[col++], cells[i]);
                }
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The failure is only printed; the caller gets no signal, and the rolled-back table
            // keeps the rows it had before.
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
