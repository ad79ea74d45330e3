/*
 * Loads two things for a student: score details for a score type and the withdrawable score. Each
 * response's data member is mapped with Gson onto SavingDetail or WithdrawScore and passed to the
 * view. Any error or network failure calls onLoadError.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SavingDetail;
import com.talletia.bestwill.bean.WithdrawScore;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.SavingDetailView;

public class SavingDetailPresenter {

    public SavingDetailView view;

    /**
     * Only the view is kept; the activity argument is not stored.
     */
    public SavingDetailPresenter(SavingDetailView view, Activity activity) {
        this.view = view;
    }

    public void loadSavingDetails(int scoreType, int studentId) {
        ResponseHandler<String> cb = new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonParser parser = new JsonParser();
                JsonObject root = parser.parse(body).getAsJsonObject();
                JsonElement json = root.get("data");
                Gson gson = new Gson();
                // data must map onto SavingDetail, and getScoreDetail() must return a list, since
                // its size decides the view method.
                SavingDetail result = gson.fromJson(json, SavingDetail.class);
                // An empty scoreDetail list sends the whole result to showSavingDetail; one or
                // more entries send it to showScoreDetails.
                if (result.getScoreDetail().size() == 0) {
                    view.showSavingDetail(result);
                } else {
                    view.showScoreDetails(result);
                }
            }

            @Override
            public void handleError(Response<String> response) {
                view.onLoadError();
            }

            @Override
            public void handleFailure(String msg) {
                view.onLoadError();
            }
        };
        // scoreType and studentId are passed to getScoreDetail unchanged.
        ApiClient.getInstance().createService(BestWillApi.class).getScoreDetail(scoreType, studentId).enqueue(cb);
    }

    public void loadWithdrawScore(int studentId) {
        ResponseHandler<String> cb = new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonParser parser = new JsonParser();
                JsonObject root = parser.parse(body).getAsJsonObject();
                JsonElement json = root.get("data");
                Gson gson = new Gson();
                // The data member is mapped onto WithdrawScore and shown without further checks.
                WithdrawScore score = gson.fromJson(json, WithdrawScore.class);
                view.showWithdrawScore(score);
            }

            @Override
            public void handleError(Response<String> response) {
                // Both loaders share onLoadError, so the view cannot tell which request failed.
                view.onLoadError();
            }

            @Override
            public void handleFailure(String msg) {
                view.onLoadError();
            }
        };
        ApiClient.getInstance().createService(BestWillApi.class).withdrawScore(studentId).enqueue(cb);
    }
}
