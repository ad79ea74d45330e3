/*
 * Reads city names for one province from the bundled province.sqlite database and passes them,
 * ordered by cid, to a ListPresenter2 view in a single synchronous call. The Activity given to the
 * constructor is not stored.
 */
package app.presenter;

import android.app.Activity;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import presenter.ListPresenter2;
import util.DatabaseManager;

public class CityPresenter {
	public ListPresenter2 view;
	
	public CityPresenter(Activity baseActivity,ListPresenter2 view){
		this.view = view;
	}
	
	public void loadCities(String mProvince){
        // The province is bound to the ? placeholder after being wrapped in %, so "%" + "An" + "%"
        // matches any province name containing An.
        Cursor cursor = DatabaseManager.getInstance().openDatabase("province.sqlite").query("city", new String[] { "city"}, "province like ?", new String[]{ "%" +mProvince + "%" }, null, null, "cid");
        List<String> province=new ArrayList<String>();
        if (cursor != null) {
            while(cursor.moveToNext()) {
                province.add(cursor.getString(cursor.getColumnIndex("city")));
            }
            cursor.close();
        }
        // A null cursor still reaches the view, as an empty list.
        view.showList(province);
	}
}
