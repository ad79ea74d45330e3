/*
 * Runs the two requests of the recommendation-conditions editor and reports them to a
 * StudentsView. getConfigStudents parses the response's data member into ConfigStudents.
 * saveRecommendCondition posts a RecommendConditionRequest and, on success, reports back values
 * taken from that same request rather than from the response. Both methods send errors and
 * failures to onNetworkError.
 */
package com.talletia.bestwill.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ConfigStudents;
import com.talletia.bestwill.mvp.view.StudentsView;
import com.talletia.bestwill.requestbody.RecommendConditionRequest;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;

/**
 * Loads the new-gaokao config of a province and saves the recommendation condition for
 * StudentsNewActivity, as app.presenter.StudentPresenter does for the 2021 conditions tab.
 */
public class StudentsPresenter {
    public StudentsView view;

    public StudentsPresenter(StudentsView view) {
        this.view = view;
    }

    public void getConfigStudents(String students, int userId, String orderId) {
        // The third argument is always 1 here; only students, userId and orderId vary.
        ApiClient.getInstance().createService(BestWillApi.class).getNewStudentsConfigWithOrder(students, userId, 1, orderId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonElement data = JsonParser.parseString(response.body()).getAsJsonObject().get("data");
                // When the body has no data member, Gson receives null and the view gets a null
                // config.
                view.onConfigLoaded(new Gson().fromJson(data, ConfigStudents.class));
            }

            @Override
            public void handleError(Response<String> response) {
                view.onNetworkError();
            }

            @Override
            public void handleFailure(String msg) {
                view.onNetworkError();
            }
        });
    }

    /** On success the view gets the score and rank of the request; a 403 (not bought) ends the screen. */
    public void saveRecommendCondition(final RecommendConditionRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class).updateVipRecommendCondition(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The score and ranking shown are the ones that were sent, and the response body
                // is never read.
                view.onScoreLoaded(request.getScore(), request.getRanking());
            }

            @Override
            public void handleError(Response<String> response) {
                view.onNetworkError();
            }

            @Override
            public void handleForbidden(Response<String> response) {
                // This override is the only path to onRecommendSaved; a successful save goes to
                // onScoreLoaded instead.
                view.onRecommendSaved();
            }

            @Override
            public void handleFailure(String msg) {
                view.onNetworkError();
            }
        });
    }
}
