/*
 * Queries the university.sqlite database through DatabaseManager for major names matching two
 * column filters, and passes them to a list view. All of this runs synchronously on the calling
 * thread.
 */
package app.presenter;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import presenter.StringListPresenter;
import util.DatabaseManager;

public class MajorPresenter {
    private StringListPresenter view;

    public MajorPresenter(Activity activity,StringListPresenter view){
        this.view=view;
    }

    public void loadMajors(String type,String category){
        SQLiteDatabase db=DatabaseManager.getInstance().openDatabase("university.sqlite");
        // A HashSet drops duplicate names but also discards the query's ordering by name, so the
        // view gets the names in no defined order.
        Set<String> majorsSet=new HashSet<>();
        Cursor cursor=db.query("majorinfo",null, "xl = ? and zylb = ?",new String[] { type, category }
                ,null,null,"name");
        if (cursor != null) {
            while (cursor.moveToNext()){
                String name=cursor.getString(cursor.getColumnIndex("name"));
                majorsSet.add(name);
            }
            cursor.close();
        }
        List<String> majors=new ArrayList<>();
        majors.addAll(majorsSet);
        view.showList(majors);
    }

}
