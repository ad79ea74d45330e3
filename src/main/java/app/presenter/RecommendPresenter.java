/*
 * Drives a will-form screen with a local SQLite lookup and three remote queries, all reporting to
 * a WillFormPresenter5 view. searchLocalUniversities queries the bundled university database on
 * the calling thread and calls the view before it returns. The network methods enqueue calls and
 * answer later. loadChongWenBao and loadSafeUniversities post the same request to the same
 * endpoint and parse it the same way, differing only in which view method receives the list; both
 * use a plain Retrofit Callback and check isSuccessful themselves. recommendUniversities takes its
 * query fields from a WillFormDetails.
 */
package app.presenter;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.RecommendUniversity;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.requestbody.ChongWenBaoDetailsRequest;

import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.WillFormPresenter5;
import util.DatabaseManager;
import util.SpUtils;

public class RecommendPresenter {

    public WillFormPresenter5 view;

    /**
     * Kept for recommendUniversities, which builds an SpUtils from it.
     */
    public Activity activity;

    public RecommendPresenter(Activity activity,
                              WillFormPresenter5 view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Matches tags as a substring of the full, pinyin or short name and sorts by name. An empty
     * tags string becomes the pattern "%%", which matches every non-null value, and any % or _
     * inside tags acts as a LIKE wildcard.
     */
    public void searchLocalUniversities(String tags) {
        SQLiteDatabase universityDb = DatabaseManager.getInstance().openDatabase("university.sqlite");
        // The pattern is passed as a bound argument, once for each of the three placeholders, so
        // the text is not spliced into the SQL.
        Cursor cursor = universityDb.query("university",
                new String[] {"name", "pinyinName", "shortName"},
                "name like ? or pinyinName like ? or shortName like ?",
                new String[] {"%" + tags + "%", "%" + tags + "%", "%" + tags + "%"},
                null,
                null,
                "name");
        List<String> names = new ArrayList<>();
        // A null cursor skips reading, and the view still gets an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                names.add(name);
            }

            cursor.close();
        }
        // Called even when nothing matched, so the view receives a list every time, possibly
        // empty.
        view.showTags(names);
    }

    /**
     * count is not sent to the server; the callback passes it to showChongWenBaoList unchanged.
     */
    public void loadChongWenBao(ChongWenBaoDetailsRequest request, int count) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.postWillFormUniversities(request)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // isSuccessful covers 2xx status codes. Other statuses go to the else
                        // branch, call failures go to onFailure, and both end in onError.
                        if (response.isSuccessful()) {
                            String result = response.body();
                            // The "data" member must be an array; a parse or cast exception here
                            // is not caught.
                            JsonArray rankArray = new JsonParser().parse(result).getAsJsonObject()
                                    .getAsJsonArray("data");
                            List<ChongWenBao> rankList = new ArrayList<>();
                            Gson gson = new Gson();
                            for (int i = 0; i < rankArray.size(); ++i) {
                                JsonElement element = rankArray.get(i);
                                ChongWenBao chongWenBao = gson.fromJson(element,
                                        ChongWenBao.class);
                                rankList.add(chongWenBao);
                            }

                            view.showChongWenBaoList(rankList, count);
                        } else {
                            view.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.onError();
                    }
                });
    }

    /**
     * Same request and parsing as loadChongWenBao, but the result goes to showChongWenBaoPage, so
     * an edit to one parse path usually belongs in both.
     */
    public void loadSafeUniversities(ChongWenBaoDetailsRequest request, int count) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.postWillFormUniversities(request)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            String result = response.body();
                            JsonArray rankArray = new JsonParser().parse(result).getAsJsonObject()
                                    .getAsJsonArray("data");
                            List<ChongWenBao> rankList = new ArrayList<>();
                            Gson gson = new Gson();
                            for (int i = 0; i < rankArray.size(); ++i) {
                                JsonElement element = rankArray.get(i);
                                ChongWenBao chongWenBao = gson.fromJson(element,
                                        ChongWenBao.class);
                                rankList.add(chongWenBao);
                            }

                            view.showChongWenBaoPage(rankList, count);
                        } else {
                            view.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        view.onError();
                    }
                });
    }

    public void recommendUniversities(String studentsName, WillFormDetails selectedForm) {
        new SpUtils(activity);
        String category = selectedForm.getCategory();
        String students = selectedForm.getStudents();
        int score = selectedForm.getScore();
        int year = selectedForm.getYear();
        // The form's ranking travels as the last query argument, after year and score; the
        // argument order must match getRecommendedUniversities.
        int bix = selectedForm.getRanking();

        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getRecommendedUniversities(category, students, studentsName, year, score, bix)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        List<RecommendUniversity> universities = new ArrayList<>();
                        String result = data.body();
                        Gson gson = new Gson();
                        JsonArray historyArray =
                                new JsonParser().parse(result).getAsJsonObject().getAsJsonArray("data");
                        // Each "data" element becomes one RecommendUniversity, in server order.
                        for(int i = 0; i < historyArray.size(); ++i) {
                            RecommendUniversity recommendUniversity =
                                    gson.fromJson(historyArray.get(i), RecommendUniversity.class);
                            universities.add(recommendUniversity);
                        }

                        // studentsName is handed back with the list; it is the same value sent in
                        // the request.
                        view.showRecommendUniversities(universities, studentsName);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.onError();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.onError();
                    }
                });
    }
}
