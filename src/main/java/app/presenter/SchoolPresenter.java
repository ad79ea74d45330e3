/*
 * Loads region-level school lists, a MidSchool record and an OssConfig from the BestWillApi
 * service, and sends user and school updates, reporting results to the view object. Each method
 * enqueues one call and returns, and the response is handled later. Successful bodies are parsed
 * with JsonParser and Gson into bean classes before the matching view method is called. The
 * constructor also opens a local SQLite database through the DatabaseManager singleton. The
 * Activity it receives is used to show a Toast with the server's error message.
 */
package app.presenter;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.CityBean;
import com.talletia.bestwill.bean.MidSchool;
import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.bean.SchoolListData;
import com.talletia.bestwill.requestbody.MidSchoolRequest;

import java.io.IOException;
import java.util.HashMap;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.DatabaseManager;

public class SchoolPresenter {
    public presenter.SchoolPresenter view;
    /**
     * Opened once in the constructor, so creating a presenter also opens university.sqlite. The
     * handle is final and cannot be replaced later.
     */
    public final SQLiteDatabase database;
    /**
     * Serves as the Toast context in the error path of queryWithParams, and is held for as long as
     * the presenter is.
     */
    public Activity activity;

    public SchoolPresenter(presenter.SchoolPresenter view, Activity activity){
        this.view = view;
        DatabaseManager manager = DatabaseManager.getInstance();
        database = manager.openDatabase("university.sqlite");
        this.activity = activity;
    }

    public void loadSchools(int category, String province, String city, String district){
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        // category is not sent; it is passed back with the parsed list so the view knows which
        // list the data belongs to. The literal first argument names the level requested: school
        // here, district in loadSchool, city in loadSchoolByRegion.
        api.getSchoolScoresByDistrict("school", province, city, district).enqueue(new ResponseHandler<String>() {

            // Failure and error are ignored, so on any problem the view gets no callback and keeps
            // whatever it showed before.
            @Override
            public void handleFailure(String errorMsg) {

            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleSuccess(Response<String> response) {
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                // The whole response object maps onto SchoolListData, whose getData result goes to
                // the view unchanged.
                SchoolListData data = gson.fromJson(jsonObject, SchoolListData.class);
                view.showSchoolList(data.getData(), category);
            }
        });
    }

    public void loadSchool(int category, String province, String city) {
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        api.getSchoolScores("district", province, city).enqueue(new ResponseHandler<String>() {

            @Override
            public void handleFailure(String errorMsg) {
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleSuccess(Response<String> response) {
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                // Unlike loadSchools, the body is parsed as CityBean rather than SchoolListData,
                // but it still ends in the same showSchoolList call.
                CityBean provinceBeans = gson.fromJson(jsonObject, CityBean.class);
                view.showSchoolList(provinceBeans.getData(), category);
            }
        });
    }

    public void loadSchoolByRegion(int category, String province){
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        // Only the province is sent, with the level fixed to city. Parsing and failure handling
        // match loadSchool.
        api.getSchoolScoresByProvince("city", province).enqueue(new ResponseHandler<String>() {

            @Override
            public void handleFailure(String errorMsg) {
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleSuccess(Response<String> response) {
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                CityBean provinceBeans = gson.fromJson(jsonObject, CityBean.class);
                view.showSchoolList(provinceBeans.getData(), category);
            }
        });
    }

    public void queryWithParams(HashMap<String, String> params){
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        // The params map is handed to updateUser as-is, so its keys and values are entirely the
        // caller's choice.
        api.updateUser(params).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.onError();
            }

            @Override
            public void handleError(Response<String> response) {
                // onError runs first, so the view is updated even if reading or parsing the error
                // body fails afterwards.
                view.onError();
                try {
                    // string() reads the whole error body, which OkHttp allows only once. It
                    // throws IOException if reading fails; that exception is printed and no Toast
                    // is shown.
                    String error = response.errorBody().string();
                    JsonObject jsonError = new JsonParser().parse(error).getAsJsonObject();
                    // For an error body such as {"msg": "..."}, the msg value is converted to a
                    // Java string and shown as a short Toast on the activity.
                    JsonElement jsonMsg = jsonError.get("msg");
                    String msg = new Gson().fromJson(jsonMsg, String.class);
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.hideSchoolDialog();
            }
        });
    }

    public void submitSchoolRequest(MidSchoolRequest request) {
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        // Failure and error both fall back to showEmptyState. Success only calls hideLoading and
        // does not read the body.
        api.postMidSchool(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.showEmptyState();
            }

            @Override
            public void handleError(Response<String> response) {
                view.showEmptyState();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.hideLoading();
            }
        });
    }
    public void loadMidSchool(int user_id){
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        // On failure or error the view is told showLoading rather than an error state; only
        // success delivers a MidSchool.
        api.getMidSchool(user_id).enqueue(new ResponseHandler<String>() {

            @Override
            public void handleFailure(String errorMsg) {
                view.showLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.showLoading();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonObject jsonResult = new JsonParser().parse(body).getAsJsonObject();
                // The record sits under the data key, and Gson maps that one element to a single
                // MidSchool.
                JsonElement jsonElement = jsonResult.get("data");
                MidSchool school = new Gson().fromJson(jsonElement, MidSchool.class);
                view.showSchool(school);
            }
        });
    }

    public void loadOssConfig(int type) {
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        // type is sent as given. Failure and error are ignored, so the view hears only about a
        // successful load.
        api.getOssConfig(type).enqueue(new ResponseHandler<String>() {

            @Override
            public void handleFailure(String msg) {

            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleSuccess(Response<String> response) {
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                JsonElement jsonElement = jsonObject.get("data");
                // Only the data member is mapped; any other top-level members of the response are
                // ignored.
                OssConfig ossConfig = new Gson().fromJson(jsonElement, OssConfig.class);
                view.showOssConfig(ossConfig);
            }
        });
    }
}
