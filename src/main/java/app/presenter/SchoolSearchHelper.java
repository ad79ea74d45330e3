/*
 * Searches a local SQLite table for names matching a keyword and reports the distinct names to the
 * SelectionPresenter view. Once a selection is made, it saves the names in preferences under a key
 * chosen by search type. It then returns them to the launching activity as the result and finishes
 * the current activity.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import presenter.SelectionPresenter;
import util.DatabaseManager;
import util.SpUtils;

/**
 * 院校搜索帮助类
 */

public class SchoolSearchHelper {
    public SelectionPresenter view;
    public Activity activity;

    public SchoolSearchHelper(Activity activity, SelectionPresenter view) {
        this.activity = activity;
        this.view = view;
    }


    public void searchSchools(String keyword, String type) {
        // type selects the table: "university" and "major" map to their own tables, and any other
        // value, including null, falls back to province.
        String tablename = "";
        if (TextUtils.equals(type, "university")) {
            tablename = "university";
        } else if (TextUtils.equals(type, "major")) {
            tablename = "majorinfo";
        } else {
            tablename = "province";
        }
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase("university.sqlite");
        HashSet<String> dataSet = new HashSet<>();
        // The keyword is bound through ? placeholders and wrapped in % on both sides, so "bei"
        // matches any row whose name, pinyinName or shortName contains bei.
        String sql = "name like ? or pinyinName like ? or shortName like ?";
        Cursor cursor = db.query(tablename,
                new String[]{"name", "pinyinName", "shortName"},
                sql,
                new String[]{"%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%"},
                null, null, "name");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                // Only name is collected; the HashSet drops repeats, so two rows with the same
                // name appear once.
                dataSet.add(name);
            }
            cursor.close();
        }


        // The list follows HashSet iteration order, so the query's ordering by name is not carried
        // over.
        List<String> list = new ArrayList<>();
        list.addAll(dataSet);
        view.showSelection(list);
    }

    /**
     * Precondition: result must be an ArrayList, because it is cast for putStringArrayListExtra.
     * Types other than the three known ones skip the preference write but still return the result
     * and finish.
     */
    public void returnSearchResult(String type, List<String> result) {
        SpUtils sp = new SpUtils(activity);
        if (TextUtils.equals(type, "university")) {
            sp.putStringList("STUDENTS_UNIVERSITY", result);
        } else if (TextUtils.equals(type, "major")) {
            sp.putStringList(" STUDENTS_MAJOR", result);
        } else if (TextUtils.equals(type, "area")) {
            sp.putStringList("STUDENTS_AREA", result);
        }
        Intent intent = new Intent();
        intent.putExtra("searchType", type);
        intent.putStringArrayListExtra("nameList", (ArrayList<String>) result);
        // RESULT_OK with the searchType and nameList extras lets the launching activity tell which
        // search the names belong to.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
