/*
 * Requests score consumption records for one page. It passes the single SavingConsume object
 * parsed from the response's "data" field to the presenter.SavingConsumePresenter held in view,
 * written fully qualified because it shares this class's simple name. Failure and error both call
 * view.showProgress, so no record object reaches the view on those paths.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SavingConsume;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

public class SavingConsumePresenter {
    public presenter.SavingConsumePresenter view;

    public SavingConsumePresenter(presenter.SavingConsumePresenter view) {
        this.view = view;
    }

    /**
     * pageNo, pageSize, type and sortType are forwarded unchanged, in that order.
     */
    public void submitSavingConsume(int pageNo, int pageSize, int type, String sortType){
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        api.getScoreConsumeRecords(pageNo, pageSize, type, sortType).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.showProgress();
            }

            @Override
            public void handleError(Response<String> response) {
                view.showProgress();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonObject jsonResult = new JsonParser().parse(body).getAsJsonObject();
                JsonElement jsonElement = jsonResult.get("data");
                Gson gson = new Gson();
                SavingConsume savingConsume = gson.fromJson(jsonElement, SavingConsume.class);
                view.showConsume(savingConsume);
            }
        });
    }
}
