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
import dc.b_2;
import dc.d_2;
import dc.p_2;
import network.ApiClient;
import network.ResponseHandler;
import presenter.WillFormPresenter5;
import util.DatabaseManager;
import util.SpUtils;

public class RecommendPresenter {

    public WillFormPresenter5 view;

    public Activity activity;

    public RecommendPresenter(Activity activity,
                              WillFormPresenter5 view) {
        this.activity = activity;
        this.view = view;
    }

    public void searchLocalUniversities(String tags) {
        SQLiteDatabase universityDb = DatabaseManager.getInstance().openDatabase("university.sqlite");
        Cursor cursor = universityDb.query("university",
                new String[] {"name", "pinyinName", "shortName"},
                "name like ? or pinyinName like ? or shortName like ?",
                new String[] {"%" + tags + "%", "%" + tags + "%", "%" + tags + "%"},
                null,
                null,
                "name");
        List<String> names = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                names.add(name);
            }

            cursor.close();
        }
        view.showTags(names);
    }

    public void loadChongWenBao(ChongWenBaoDetailsRequest request, int count) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.postWillFormUniversities(request)
                .U(new d_2<String>() {
                    @Override
                    public void a(b_2<String> call, p_2<String> response) {
                        if (response.e()) {
                            String result = response.a();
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
                    public void b(b_2<String> call, Throwable t) {
                        view.onError();
                    }
                });
    }

    public void loadSafeUniversities(ChongWenBaoDetailsRequest request, int count) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.postWillFormUniversities(request)
                .U(new d_2<String>() {
                    @Override
                    public void a(b_2<String> call, p_2<String> response) {
                        if (response.e()) {
                            String result = response.a();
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
                    public void b(b_2<String> call, Throwable t) {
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
        int bix = selectedForm.getRanking();

        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getRecommendedUniversities(category, students, studentsName, year, score, bix)
                .U(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(p_2<String> data) {
                        List<RecommendUniversity> universities = new ArrayList<>();
                        String result = data.a();
                        Gson gson = new Gson();
                        JsonArray historyArray =
                                new JsonParser().parse(result).getAsJsonObject().getAsJsonArray("data");
                        for(int i = 0; i < historyArray.size(); ++i) {
                            RecommendUniversity recommendUniversity =
                                    gson.fromJson(historyArray.get(i), RecommendUniversity.class);
                            universities.add(recommendUniversity);
                        }

                        view.showRecommendUniversities(universities, studentsName);
                    }

                    @Override
                    public void handleFailure(String e) {
                        view.onError();
                    }

                    @Override
                    public void handleError(p_2<String> data) {
                        view.onError();
                    }
                });
    }
}
