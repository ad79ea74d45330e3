/*
 * Feeds a ChongWenBaoView from two sources: a local SQLite university table searched by substring,
 * and remote BestWillApi calls whose JSON "data" arrays are mapped with Gson into bean lists. The
 * recommendation request is built from student settings read through SpUtils, where the
 * USE_NEW_CONFIG flag chooses which set of keys is read. Every network call is asynchronous
 * through enqueue, and each failure or error path only calls view.hideLoading, so no data reaches
 * the view on those paths. The two detail loaders post the same request and differ only in which
 * view method receives the list with its page number.
 */
package app.presenter;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.RecommendUniversity;
import com.talletia.bestwill.requestbody.ChongWenBaoDetailsRequest;

import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.DatabaseManager;
import util.SpUtils;
import view.ChongWenBaoView;

public class ChongWenBaoPresenter {
    public ChongWenBaoView view;
    public Activity activity;

    public ChongWenBaoPresenter(Activity activity, ChongWenBaoView view) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Runs synchronously on the calling thread and passes only the name column to view.showTags,
     * ordered by name. The database comes from DatabaseManager and stays open here; only the
     * cursor is closed.
     */
    public void searchUniversities(String key){
        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase db = manager.openDatabase("university.sqlite");
        String[] columns = {"name", "pinyinName", "shortName"};
        // The key is wrapped as "%key%" for all three placeholders, so key "bei" matches any row
        // whose name, pinyinName or shortName contains "bei". A % or _ inside the key acts as a
        // LIKE wildcard because it is inserted into the pattern unchanged.
        Cursor cursor = db.query("university", columns, "name like ? or pinyinName like ? or shortName like ?", new String[]{"%"+key+"%", "%"+key+"%", "%"+key+"%"}, null, null, "name");
        List<String> mUniversities = new ArrayList<>();
        // A null cursor leaves the list empty, and showTags is still called with it.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mUniversities.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
        }
        view.showTags(mUniversities);
    }

    /**
     * The flag is sent with the request and also captured by the callback, so each response
     * reaches showRecommend together with the flag it was requested with.
     */
    public void loadRecommendUniversities(String chongWenBaoFlag){
        SpUtils sp = new SpUtils(activity);
        // USE_NEW_CONFIG 为 1 时读取新配置的键
        int use_new_config = sp.getInt("USE_NEW_CONFIG");
        String type = sp.getString((use_new_config == 1) ? "STUDENTS_CATEGORY_NEW" : "STUDENTS_CATEGORY", "文科");
        int year = sp.getInt((use_new_config == 1) ? "STUDENTS_YEAR_NEW" : "STUDENTS_YEAR");
        String score = sp.getString((use_new_config == 1) ? "STUDENTS_SCORE_NEW" : "STUDENTS_SCORE", "0");
        // Ranking switches between two differently named keys, STUDENTS_RANKING_LAST and
        // STUDENTS_RANKING_LONG, rather than a _NEW variant.
        int ranking = sp.getInt((use_new_config == 1) ? "STUDENTS_RANKING_LAST" : "STUDENTS_RANKING_LONG");
        String province =  sp.getString("STUDENTS_ORIGIN", "广东");
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        // The score is stored as a string and parsed here, so a stored value that is not an
        // integer string makes Integer.parseInt throw NumberFormatException before any request is
        // sent.
        api.getRecommendedUniversities(type, province, chongWenBaoFlag, year, Integer.parseInt(score), ranking).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideLoading();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                List<RecommendUniversity> data = new ArrayList<>();
                String body = response.body();
                Gson gson = new Gson();
                JsonObject jsonResult = new JsonParser().parse(body).getAsJsonObject();
                JsonArray dataArray = jsonResult.getAsJsonArray("data");
                // Each array element is converted on its own, so the list keeps the server's
                // order, and an empty array yields an empty list that is still delivered.
                for (int i=0; i<dataArray.size(); i++){
                    RecommendUniversity recommendUniversity = gson.fromJson(dataArray.get(i), RecommendUniversity.class);
                    data.add(recommendUniversity);
                }
                view.showRecommend(data, chongWenBaoFlag);
            }
        });

    }

    /**
     * requestPage is not sent to the server; the callback keeps it and hands it to showChongWenBao
     * with the parsed list, so the view learns which page the list belongs to.
     */
    public void loadChongWenBaoDetails(ChongWenBaoDetailsRequest request, int requestPage){
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        api.postWillFormUniversities(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideLoading();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                List<ChongWenBao> mChongWenBaoDetails = new ArrayList<>();
                Gson gson = new Gson();
                for (int i=0; i<jsonArray.size(); i++) {
                    ChongWenBao chongWenBao = gson.fromJson(jsonArray.get(i), ChongWenBao.class);
                    mChongWenBaoDetails.add(chongWenBao);
                }
                view.showChongWenBao(mChongWenBaoDetails, requestPage);
            }
        });
    }

    /**
     * Makes the same postWillFormUniversities call and does the same parsing as
     * loadChongWenBaoDetails; only the delivery to showChongWenBaoPage differs.
     */
    public void loadChongWenBaoByType(ChongWenBaoDetailsRequest request, int requestPage){
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        api.postWillFormUniversities(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideLoading();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                List<ChongWenBao> mChongWenBaoDetails = new ArrayList<>();
                Gson gson = new Gson();
                for (int i=0; i<jsonArray.size(); i++) {
                    ChongWenBao chongWenBao = gson.fromJson(jsonArray.get(i), ChongWenBao.class);
                    mChongWenBaoDetails.add(chongWenBao);
                }
                view.showChongWenBaoPage(mChongWenBaoDetails, requestPage);
            }
        });
    }
}
