/*
 * Fetches one expert's detail record by id and sends an edited record back, reporting each outcome
 * to the view held in the view field. Both methods enqueue a call on a service from ApiClient and
 * return at once, and the view hears back only through the three ResponseHandler callbacks.
 * Loading maps the response's "data" object to an ExpertDetail for showExpert, while submitting
 * never reads the response body.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ExpertDetail;
import com.talletia.bestwill.requestbody.ExpertDetailRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

public class ExpertDetailPresenter2 {
    public presenter.ExpertDetailPresenter2 view;

    public ExpertDetailPresenter2(Activity activity, presenter.ExpertDetailPresenter2 view) {
       this.view = view;
    }
    public void loadExpertDetail(int id) {
         ApiClient.getInstance().createService(BestWillApi.class).getExpertDetail(id).enqueue(new ResponseHandler<String>() {
             @Override
             public void handleError(Response<String> response) {
                 view.showProgress();
             }

             @Override
             public void handleFailure(String error) {
                 view.showProgress();
             }

             @Override
             public void handleSuccess(Response<String> response) {
                 JsonParser parser = new JsonParser();
                 String result = response.body();
                 // get returns null when "data" is absent, and Gson maps a null element to a null
                 // ExpertDetail, so showExpert can receive null. A body that is not a JSON object
                 // throws instead.
                 JsonElement expertResult = parser.parse(result).getAsJsonObject().get("data");
                 ExpertDetail expertDetail = new Gson().fromJson(expertResult, ExpertDetail.class);
                 view.showExpert(expertDetail);
             }
         });
    }
    public void submitExpertDetail(ExpertDetailRequest body) {
    ApiClient.getInstance().createService(BestWillApi.class).updateExpertDetail(body).enqueue(new ResponseHandler<String>() {
        @Override
        public void handleError(Response<String> response) {
            view.showProgress();
        }

        @Override
        public void handleFailure(String error) {
            view.showProgress();
        }

        @Override
        public void handleSuccess(Response<String> response) {
            view.hideProgress();
        }
    });
}
}
