/*
 * Loads the enrollment types for a region and year, and pages of enrollment-history university
 * records, reporting them to a view of type presenter.HistoryPresenter. That type shares this
 * class's simple name, so it is written fully qualified. loadHistory and reloadHistory send the
 * same query and decode each "data" element with Gson into History. A non-empty page goes to
 * showHistory or showHistoryPage respectively, an empty page goes to onHistoryEmpty, and failures
 * end with onHistoryDone.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ConfigStudents;
import com.talletia.bestwill.bean.History;
import com.talletia.bestwill.requestbody.HistoryRequest;

import java.util.ArrayList;
import java.util.Iterator;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

/**
 * 历年院校查询
 */

public class HistoryPresenter {

    public presenter.HistoryPresenter view;

    public HistoryPresenter(presenter.HistoryPresenter view) {
        this.view = view;
    }

    /**
     * 加载招生类型
     */
    public void loadEnrollType(String name, int year) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // The third argument is fixed at 0 here, while StudentPresenter's ordered config call
        // passes 1 together with an order.
        bestWillApi.getNewStudentsConfig(name, year, 0).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String string = response.body();
                JsonElement data = new JsonParser().parse(string).getAsJsonObject().get("data");
                Gson gson = new Gson();
                ConfigStudents studentsConfig = gson.fromJson(data, ConfigStudents.class);
                // A missing "data" member makes Gson return null, and a config without enrollType
                // also gives null; both fall back to onHistoryStart, the same call used for
                // failure and error.
                if (studentsConfig == null || studentsConfig.getEnrollType() == null) {
                    view.onHistoryStart();
                    return;
                }
                view.showHistoryNames(studentsConfig.getEnrollType());
            }

            @Override
            public void handleFailure(String msg) {
                view.onHistoryStart();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onHistoryStart();
            }
        });
    }

    /**
     * Every filter, including page, comes from request, so paging is driven by the caller updating
     * the request between calls.
     */
    public void loadHistory(HistoryRequest request) {
        int page = request.getPage();
        String category = request.getCategory();
        String students = request.getStudents();
        String universityName = request.getUniversityName();
        String province = request.getProvince();
        String enrollType = request.getEnrollType();

        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getEnrollHistoryUniversities(page, category, students, universityName, province, enrollType).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String detailString = response.body();
                ArrayList<History> historyInfos = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                JsonObject obj = jsonParser.parse(detailString).getAsJsonObject();
                JsonArray jsonArray = obj.getAsJsonArray("data");
                Gson gson = new Gson();
                // Decoding keeps server order; each element is mapped to History by Gson's field
                // names, unlike the manual field reads in HistoryDetailPresenter.
                Iterator all = jsonArray.iterator();
                while (all.hasNext()) {
                    JsonElement data = (JsonElement) all.next();
                    History item = gson.fromJson(data, History.class);
                    historyInfos.add(item);
                }
                // An empty "data" array is reported only through onHistoryEmpty, so showHistory
                // never receives an empty list.
                if (historyInfos.size() == 0) {
                    view.onHistoryEmpty();
                    return;
                }
                view.showHistory(historyInfos);
            }

            @Override
            public void handleFailure(String msg) {
                view.onHistoryDone();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onHistoryDone();
            }
        });
    }

    /**
     * Identical request and parsing to loadHistory; only a non-empty result's destination differs,
     * going to showHistoryPage instead of showHistory.
     */
    public void reloadHistory(HistoryRequest request) {
        int page = request.getPage();
        String category = request.getCategory();
        String students = request.getStudents();
        String universityName = request.getUniversityName();
        String province = request.getProvince();
        String enrollType = request.getEnrollType();

        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getEnrollHistoryUniversities(page, category, students, universityName, province, enrollType).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String detailString = response.body();
                ArrayList<History> historyInfos = new ArrayList<>();
                JsonParser jsonParser = new JsonParser();
                JsonObject obj = jsonParser.parse(detailString).getAsJsonObject();
                JsonArray jsonArray = obj.getAsJsonArray("data");
                Gson gson = new Gson();
                Iterator all = jsonArray.iterator();
                while (all.hasNext()) {
                    JsonElement data = (JsonElement) all.next();
                    History item = gson.fromJson(data, History.class);
                    historyInfos.add(item);
                }
                // An empty page again goes to onHistoryEmpty, so showHistoryPage also never
                // receives an empty list.
                if (historyInfos.size() == 0) {
                    view.onHistoryEmpty();
                    return;
                }
                view.showHistoryPage(historyInfos);
            }

            @Override
            public void handleFailure(String msg) {
                view.onHistoryDone();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onHistoryDone();
            }
        });
    }
}
