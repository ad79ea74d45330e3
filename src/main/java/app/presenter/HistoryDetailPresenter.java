/*
 * Loads enrollment-history university records and university-name suggestions from BestWillApi and
 * reports them to the HistoryListPresenter view. loadHistoryDetails unpacks a HistoryRequest into
 * query parameters and decodes the response by hand with org.json, field by field, including each
 * record's nested per-year enroll counts. loadUniversityNames and searchUniversityNames send the
 * same "university" name query and decode it the same way with Gson. They differ only in which
 * view method receives the names. Failure and error callbacks call onHistoryListDone for the
 * detail list and onHistoryListStart for the name lookups.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.History;
import com.talletia.bestwill.bean.SearchInfo;
import com.talletia.bestwill.requestbody.HistoryRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.HistoryListPresenter;

/**
 * 历年院校详情
 */

public class HistoryDetailPresenter {

    public HistoryListPresenter view;

    /**
     * The Activity argument is accepted but not kept; only the view is stored.
     */
    public HistoryDetailPresenter(Activity activity,HistoryListPresenter view) {
        this.view = view;
    }

    /**
     * Reads every filter, including page, from request at call time, so the caller sets the page
     * before each call.
     */
    public void loadHistoryDetails(HistoryRequest request) {
        int page = request.getPage();
        String category = request.getCategory();
        String students = request.getStudents();
        String universityName = request.getUniversityName();
        String enrollType = request.getEnrollType();
        String province = request.getProvince();
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // The API takes province before enrollType, the reverse of the order the local variables
        // were read in.
        bestWillApi.getEnrollHistoryUniversities(page, category, students, universityName, province, enrollType).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String detailString = response.body();
                JSONObject jsonObject = null;
                JSONArray jsonArray = null;
                try {
                    // Parsing is by hand: a missing key or a wrong type in any record throws
                    // JSONException, which is caught below and abandons the whole list, so the
                    // view gets no call for that response.
                    jsonObject = new JSONObject(detailString);
                    jsonArray = jsonObject.getJSONArray("data");
                    ArrayList<History> historys = new ArrayList<History>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        History history = new History();
                        JSONObject data = (JSONObject) jsonArray.get(i);
                        history.setUniversityName(data.getString("universityName"));
                        history.setUniversityCode(data.getString("universityCode"));
                        history.setProvince(data.getString("province"));
                        history.setEnrollType(data.getString("enrollType"));
                        // getInt also accepts a numeric string such as "1"; any other non-numeric
                        // value throws.
                        history.setInOrOutCity(data.getInt("inOrOutCity"));
                        // Each record must carry a universityEnrollCount array, even if empty; its
                        // entries become year and count pairs in server order.
                        JSONArray universityEnrollCounts = data.getJSONArray("universityEnrollCount");
                        ArrayList<History.UniversityEnrollCountBean> universityEnrollCountBeans = new ArrayList<History.UniversityEnrollCountBean>();
                        for (int j = 0; j < universityEnrollCounts.length(); j++) {
                            History.UniversityEnrollCountBean ue = new History.UniversityEnrollCountBean();
                            JSONObject uenrollCount = universityEnrollCounts.getJSONObject(j);
                            ue.setYear(uenrollCount.getInt("year"));
                            // enrollCount is kept as a string while year is an int; getString also
                            // converts a numeric value, so either form from the server is
                            // accepted.
                            ue.setEnrollCount(uenrollCount.getString("enrollCount"));
                            universityEnrollCountBeans.add(ue);
                        }
                        history.setUniversityEnrollCount(universityEnrollCountBeans);
                        historys.add(history);
                    }
                    // Both branches make the same call, so an empty result still reaches
                    // showHistoryListItems as an empty list.
                    if (historys.size() == 0) {
                        view.showHistoryListItems(historys);
                        return;
                    }
                    view.showHistoryListItems(historys);
                } catch (JSONException e) {
                    // The exception is only printed; neither onHistoryListDone nor any other view
                    // method is called on a parse error.
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String msg) {
                view.onHistoryListDone();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onHistoryListDone();
            }
        });
    }

    /**
     * Queries names of type "university" that match name for the given position and year. Each
     * "data" element is decoded as SearchInfo.UniversityBean and only its name is kept, in server
     * order, for showHistoryNamesList.
     */
    public void loadUniversityNames(String name, int position, int year) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getQueryType("university", name, position, year).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String string = response.body();
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(string).getAsJsonObject();
                JsonArray array = obj.getAsJsonArray("data");
                ArrayList<String> datas = new ArrayList<>();
                Gson gson = new Gson();
                Iterator iterator = array.iterator();
                while (iterator.hasNext()) {
                    JsonElement json = (JsonElement) iterator.next();
                    SearchInfo.UniversityBean universityBean = gson.fromJson(json, SearchInfo.UniversityBean.class);
                    // A bean whose name field is absent adds null to the list rather than being
                    // skipped.
                    datas.add(universityBean.getName());
                }
                view.showHistoryNamesList(datas);
            }

            @Override
            public void handleFailure(String msg) {
                view.onHistoryListStart();
            }

            @Override
            public void handleError(Response<String> response) {

                view.onHistoryListStart();
            }
        });

    }

    /**
     * Same request and decoding as loadUniversityNames; only the receiving view method,
     * showHistoryListNames, differs.
     */
    public void searchUniversityNames(String name, int position, int year) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getQueryType("university", name, position, year).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String string = response.body();
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(string).getAsJsonObject();
                JsonArray array = obj.getAsJsonArray("data");
                ArrayList<String> datas = new ArrayList<>();
                Gson gson = new Gson();
                Iterator iterator = array.iterator();
                while (iterator.hasNext()) {
                    JsonElement json = (JsonElement) iterator.next();
                    SearchInfo.UniversityBean universityBean = gson.fromJson(json, SearchInfo.UniversityBean.class);
                    datas.add(universityBean.getName());
                }
                view.showHistoryListNames(datas);
            }

            @Override
            public void handleFailure(String msg) {
                view.onHistoryListStart();
            }

            @Override
            public void handleError(Response<String> response) {

                view.onHistoryListStart();
            }
        });

    }
}
