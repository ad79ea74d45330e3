/*
 * Manages a student's will forms for a VolunteerFormListView through BestWillApi: deleting forms,
 * fetching the default achievement data, switching the chosen form, listing a student's forms and
 * creating an empty one. Every method queues one Retrofit call and returns at once. Results reach
 * the view, or a toast, only from the callbacks. deleteWillForms shows a toast on both error and
 * failure, and initWillForm handles error and forbidden responses.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.ErrorBean;
import com.talletia.bestwill.bean.VolunteerWillFormList;
import com.talletia.bestwill.bean.WillFormNewInitList;
import com.talletia.bestwill.requestbody.WillFormInitRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.ToastUtils;
import view.VolunteerFormListView;

import java.util.HashMap;
import java.util.List;

public class WillFormPresenter2 {

    /**
     * Read by each callback when it runs, so the view held at that moment receives the result, not
     * the one held when the call was made.
     */
    public VolunteerFormListView view;

    public WillFormPresenter2(VolunteerFormListView view) {
        this.view = view;
    }

    public void deleteWillForms(HashMap<String, List<Integer>> param) {
        ApiClient.getInstance().createService(BestWillApi.class).deleteWillForms(param).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                ToastUtils.showShortToast("删除成功");
                // The view is told only after the success toast, and onWillFormsDeleted is never
                // called for an error or a failure.
                view.onWillFormsDeleted();
            }

            @Override
            public void handleError(Response<String> response) {
                // The same 删除失败 toast covers both an error response and a failed call, so the user
                // is not told which one happened.
                ToastUtils.showShortToast("删除失败");
            }

            @Override
            public void handleFailure(String message) {
                ToastUtils.showShortToast("删除失败");
            }
        });
    }

    /**
     * userId and students go straight to getStudentScoreChoose, and the parsed
     * DefaultAchievementData is handed to the view whole.
     */
    public void loadWillFormDetail(int userId, String students) {
        ApiClient.getInstance().createService(BestWillApi.class).getStudentScoreChoose(userId, students).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                DefaultAchievementData data = gson.fromJson(jsonObject, DefaultAchievementData.class);
                view.showDefaultAchievement(data);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }

    public void loadWillFormPage(int id, int type, int page) {
        // page is not sent to the server; the callback captures it and hands it to
        // updateChosenForm once changeWillForm(id, type) succeeds. The response body is not read.
        ApiClient.getInstance().createService(BestWillApi.class).changeWillForm(id, type).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                view.updateChosenForm(page);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }

    public void loadVolunteerWillForms(int studentId) {
        ApiClient.getInstance().createService(BestWillApi.class).getWillFormBaseList(studentId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                // The body must be a JSON object at the top level, or getAsJsonObject throws
                // before the view is called.
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                VolunteerWillFormList list = gson.fromJson(jsonObject, VolunteerWillFormList.class);
                // Only the data member of the parsed VolunteerWillFormList reaches showWillForms.
                view.showWillForms(list.getData());
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }

    public void initWillForm(WillFormInitRequest request) {
        // The created forms come back as a whole WillFormNewInitList, which is passed to
        // onWillFormCreated without unwrapping a data member.
        ApiClient.getInstance().createService(BestWillApi.class).initEmptyWillForm(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                WillFormNewInitList list = gson.fromJson(jsonObject, WillFormNewInitList.class);
                view.onWillFormCreated(list);
            }

            @Override
            public void handleError(Response<String> response) {
                try {
                    // The error JSON is the error body's text
                    String ss = response.errorBody().string();
                    Gson gson = new Gson();
                    ErrorBean errorBean = gson.fromJson(ss, ErrorBean.class);
                    ToastUtils.showShortToast(errorBean.getMsg());
                } catch (Exception e) {
                    // When the error text cannot be read or parsed, this fixed message is shown
                    // in place of the server's.
                    ToastUtils.showShortToast("抱歉，该分数低于本科线");
                }
            }

            @Override
            public void handleForbidden(Response<String> response) {
                // A forbidden response shows no message; the view only ends its request state.
                view.onRequestFinished();
            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }
}
