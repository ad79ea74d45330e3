/*
 * Submits recommendation conditions and loads a candidate configuration for a region and year,
 * reporting to the StudentConfigPresenter view. Neither call keeps state between calls. The update
 * call's success echoes back the score and ranking the caller sent. Its separate forbidden
 * callback calls onStudentConfigStart instead of the onStudentConfigDone used for failure and
 * error.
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
import presenter.StudentConfigPresenter;

/**
 * 志愿推荐
 */

public class RecommendPresenter2 {
    public StudentConfigPresenter view;

    public RecommendPresenter2(StudentConfigPresenter view) {
        this.view = view;
    }

    public void loadRecommendations(RecommendConditionRequest request) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.updateRecommendCondition(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The response body is not read; the score and ranking shown come from request,
                // which the handler captures as an effectively final parameter.
                view.showStudentConfigPage(request.getScore(), request.getRanking());

            }

            @Override
            public void handleFailure(String msg) {
                view.onStudentConfigDone();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onStudentConfigDone();
            }

            // handleForbidden is a separate ResponseHandler callback, overridden only on this
            // update call; the config load below has no such branch.
            @Override
            public void handleForbidden(Response<String> response) {
                view.onStudentConfigStart();
            }
        });
    }
// 加载考生配置
    public void loadConfigStudents(String name_area, int year) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getNewStudentsConfig(name_area, year, 0).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String string = response.body();
                JsonElement data = new JsonParser().parse(string).getAsJsonObject().get("data");
                Gson gson = new Gson();
                // No null check is made here: a missing "data" member passes null to
                // showConfigStudents, unlike HistoryPresenter.loadEnrollType, which falls back to
                // onHistoryStart.
                ConfigStudents configStudents = gson.fromJson(data, ConfigStudents.class);
                view.showConfigStudents(configStudents);
            }

            @Override
            public void handleFailure(String msg) {
                view.onStudentConfigDone();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onStudentConfigDone();
            }
        });
    }
}
