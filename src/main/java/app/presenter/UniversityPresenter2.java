/*
 * Serves a major and university screen from two sources: a substring search over the local
 * majorinfo table, and two remote lookups, one for score and fee data and one for a university
 * list. All results go to a MajorPresenter2 view. The local search runs on the calling thread and
 * calls the view before it returns. Both network methods call hideMajorLoading on failure and on
 * error.
 */
package app.presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Major;
import com.talletia.bestwill.bean.ScoreFee;
import com.talletia.bestwill.bean.UniversitysData;
import com.talletia.bestwill.bean.UniversitysList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.MajorPresenter2;
import util.DatabaseManager;

import java.util.ArrayList;

public class UniversityPresenter2 {

    public MajorPresenter2 view;

    public UniversityPresenter2(MajorPresenter2 view) {
        this.view = view;
    }

    public void searchMajors(String major) {
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase("university.sqlite");
        ArrayList<Major> majors = new ArrayList<>();
        // The search text matches name, pinyin name or short name as a substring. No ordering is
        // given, so rows come in whatever order SQLite returns them.
        Cursor cursor = database.query("majorinfo",
                new String[]{"name", "xl", "pinyinName", "shortName"},
                "name like ? or pinyinName like ? or shortName like ?",
                new String[] {"%" + major + "%", "%" + major + "%", "%" + major + "%"},
                null,
                null,
                null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                // Only name and xl are read from each row, and xl becomes the Major's type.
                String xl = cursor.getString(cursor.getColumnIndex("xl"));

                Major majorItem = new Major();
                majorItem.setName(name);
                majorItem.setType(xl);
                majors.add(majorItem);
            }

            cursor.close();
        }

        // Always reached, so a search with no matches shows an empty list.
        view.showMajors(majors);
    }

    public void loadScoreFee(int year, String majorName) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getScoreFee(year, majorName)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        String result = data.body();
                        // Only the "data" object is mapped to ScoreFee; a parse exception here is
                        // not caught.
                        JsonElement dataElement =
                                new JsonParser().parse(result).getAsJsonObject().get("data");
                        ScoreFee scoreFee = new Gson().fromJson(dataElement, ScoreFee.class);
                        view.showScoreFee(scoreFee);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.hideMajorLoading();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.hideMajorLoading();
                    }
                });
    }

    public void loadUniversities(int year, String interest) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getUniversityList(year, interest)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        String result = data.body();
                        // Unlike loadScoreFee, the whole envelope is turned back into a string and
                        // mapped to UniversitysData; getData and then getList yield the list for
                        // the view.
                        JsonElement dataJson =
                                new JsonParser().parse(result).getAsJsonObject();
                        UniversitysList universitysList =
                                new Gson().fromJson(dataJson.toString(), UniversitysData.class).getData();
                        view.showUniversities(universitysList.getList());
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.hideMajorLoading();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.hideMajorLoading();
                    }
                });
    }
}
