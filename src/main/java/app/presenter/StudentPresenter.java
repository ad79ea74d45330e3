/*
 * Loads a candidate configuration ordered by a caller-supplied key and submits recommendation
 * conditions through the VIP update call, reporting to the RecommendConditionPresenter view. It
 * follows the same pattern as RecommendPresenter2 with a different view and endpoints. On success
 * the update echoes the request's score and ranking. Failures end with onConditionDone, and a
 * forbidden response calls onConditionStart.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ConfigStudents;
import com.talletia.bestwill.requestbody.RecommendConditionRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.RecommendConditionPresenter;

/**
 * 推荐条件
 */

public class StudentPresenter {

    public RecommendConditionPresenter view;

    public StudentPresenter(RecommendConditionPresenter view) {
        this.view = view;
    }

    public void loadStudents(String name_area, int year, String order) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // Passes 1 as the third argument together with order, where the unordered config calls in
        // HistoryPresenter and RecommendPresenter2 pass 0.
        bestWillApi.getNewStudentsConfigWithOrder(name_area, year, 1, order).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String string = response.body();
                JsonElement data = new JsonParser().parse(string).getAsJsonObject().get("data");
                Gson gson = new Gson();
                ConfigStudents configStudents = gson.fromJson(data, ConfigStudents.class);
                // A missing "data" member reaches showStudentConfig as null; there is no null
                // check.
                view.showStudentConfig(configStudents);
            }

            @Override
            public void handleFailure(String msg) {
                view.onConditionDone();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onConditionDone();
            }
        });
    }

    public void loadRecommendationsByScore(RecommendConditionRequest request) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.updateVipRecommendCondition(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {

                // The response body is ignored; the view gets the score and ranking taken from
                // request.
                view.showConditionPage(request.getScore(), request.getRanking());
            }

            @Override
            public void handleFailure(String msg) {
                view.onConditionDone();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onConditionDone();
            }

            // Forbidden responses get their own callback and call onConditionStart rather than the
            // onConditionDone used for failure and error.
            @Override
            public void handleForbidden(Response<String> response) {
                view.onConditionStart();
            }
        });
    }
}
