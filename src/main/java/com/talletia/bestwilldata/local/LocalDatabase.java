/*
 * Opens the SQLite file bestwill_local.db through one SQLiteOpenHelper kept for the whole process;
 * LocalDataDao and LocalDataStore reach it only through get.
 */
package com.talletia.bestwilldata.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The older layer's own database on the device: reference data, search history, the candidate wills. */
class LocalDatabase extends SQLiteOpenHelper {
    private static LocalDatabase instance;

    /**
     * Synchronized so two threads cannot both create the helper; a db passed in is returned
     * unchanged, so a caller's own database and transaction are reused.
     */
    static synchronized SQLiteDatabase get(SQLiteDatabase db, Context context) {
        if (db != null) {
            return db;
        }
        if (instance == null) {
            // The application context is kept so the helper does not hold on to an activity.
            instance = new LocalDatabase(context.getApplicationContext());
        }
        return instance.getWritableDatabase();
    }

    private LocalDatabase(Context context) {
        // onCreate runs only when the file is new; with version fixed at 1 and an empty onUpgrade,
        // a table change here does not reach an existing file.
        super(context, "bestwill_local.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE city (province TEXT, city TEXT, district TEXT, short_name TEXT, code TEXT)");
        db.execSQL("CREATE TABLE mid_school (province TEXT, city TEXT, district TEXT, name TEXT)");
        db.execSQL("CREATE TABLE menlei (name TEXT, code TEXT)");
        db.execSQL("CREATE TABLE xueke (name TEXT, code TEXT)");
        db.execSQL("CREATE TABLE testqu (name TEXT, code TEXT)");
        db.execSQL("CREATE TABLE university (code TEXT, name TEXT, short_name TEXT, enroll_type TEXT, city_code TEXT)");
        db.execSQL("CREATE TABLE major (kind TEXT, level TEXT, name TEXT, code TEXT)");
        db.execSQL("CREATE TABLE find_history (history TEXT, city TEXT, search_time TEXT, idx INTEGER)");
        db.execSQL("CREATE TABLE will (kind INTEGER, enroll_type TEXT, name TEXT, index_in_will TEXT, more_count TEXT,"
                + " in_out_city TEXT, pici_line REAL, file_path TEXT, university_code TEXT)");
        db.execSQL("CREATE TABLE adv (position TEXT, image_url TEXT, link_url TEXT, descr TEXT)");
        db.execSQL("CREATE TABLE care (bian_hao TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
