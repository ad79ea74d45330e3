/*
 * Runs four enrollment queries against BestWillApi and hands each parsed result to the
 * EnrollHistoryView. Every method builds a service from the ApiClient singleton and enqueues the
 * call. On success it parses the string body into a JsonObject, which Gson maps onto a bean before
 * the matching view method is called. The error and failure handlers are empty, so on a
 * non-success reply or a transport failure the view receives no call at all. The calls are
 * asynchronous and independent: nothing orders them, and they share no state but the view field.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.EnrollHistory2021;
import com.talletia.bestwill.bean.EnrollInfoListData;
import com.talletia.bestwill.bean.HistoryTitleList;
import com.talletia.bestwill.bean.UniversityPLanConfigData;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.EnrollHistoryView;

public class EnrollHistoryPresenter {
    public EnrollHistoryView view;

    public EnrollHistoryPresenter(EnrollHistoryView view) {
        this.view = view;
    }

    /**
     * Fetches the history table titles for one university, subject category, year, major and
     * batch; the five arguments go to getEnrollHistoryTitles in the same order.
     */
    public void showTitles(String university_id, String subject_category,int query_year ,String major_name, String batch_name){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getEnrollHistoryTitles(university_id, subject_category, query_year, major_name, batch_name)
                .enqueue(new ResponseHandler<String>() {
                    // Left empty, like every error and failure handler in this class: an error
                    // reply produces no view call and no message.
                    @Override
                    public void handleError(Response<String> error) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        // A body that is not a JSON object makes getAsJsonObject throw inside this
                        // callback, so showHistoryTitles is then never called.
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(response.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        HistoryTitleList titleList = gson.fromJson(object,HistoryTitleList.class);
                        view.showHistoryTitles(titleList);
                    }
                });
    }

    /**
     * Fetches one year's enrollment history with the same five query values as showTitles; the
     * year also picks which view method gets the result.
     */
    public void showHistory(String university_id, String subject_category, int query_year, String major_name, String batch_name){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getEnrollHistory(university_id, subject_category, query_year, major_name, batch_name)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> error) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        // Both branches parse into EnrollHistory2021 and differ only in the view
                        // method: query_year 2021 goes to showEnrollHistoryDetail, while 2020 or
                        // any earlier year goes to showEnrollHistory.
                        if(query_year>2020){
                            JsonParser jsonParser = new JsonParser();
                            JsonObject object = jsonParser.parse(response.body()).getAsJsonObject();
                            Gson gson = new Gson();
                            EnrollHistory2021 history2021 = gson.fromJson(object,EnrollHistory2021.class);
                            view.showEnrollHistoryDetail(history2021);
                        }else {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject object = jsonParser.parse(response.body()).getAsJsonObject();
                            Gson gson = new Gson();
                            EnrollHistory2021 history2021 = gson.fromJson(object,EnrollHistory2021.class);
                            view.showEnrollHistory(history2021);
                        }
                    }
                });
    }

    /**
     * Looks up enrollment info for one major by university id, college code, major code and major
     * name, and passes EnrollInfoListData to showEnrollInfo.
     */
    public void showEnrollInfo(String university_id, String college_code, String major_code, String major_name) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getUniversityEnrollInfo(university_id,college_code,major_code,major_name)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> error) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(response.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        EnrollInfoListData enrollInfoListData = gson.fromJson(object,EnrollInfoListData.class);
                        view.showEnrollInfo(enrollInfoListData);
                    }
                });
    }

    /**
     * Loads plan settings by university name, batch code and subject category code; unlike the
     * other three methods, it keys the university by name rather than by id.
     */
    public void showPlanConfig(String university_name, String batch_code, int subject_category_code) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getUniversityHistoryConfig(university_name,batch_code,subject_category_code)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> error) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(response.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        UniversityPLanConfigData planConfigData = gson.fromJson(object,UniversityPLanConfigData.class);
                        view.showPlanConfig(planConfigData);
                    }
                });
    }
}
