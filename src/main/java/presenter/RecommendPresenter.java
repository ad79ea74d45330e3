/*
 * Posts a recommendation request body and gives the parsed RecommendUniversitysList to
 * onDataLoaded. Error and failure call onDataLoaded with null, so the view must accept null as a
 * result. A forbidden reply calls showVip instead, and onDataLoaded is then not called.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.RecommendUniversitysList;
import com.talletia.bestwill.requestbody.RecommendUniversityRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.UniversityView;

public class RecommendPresenter {
    public UniversityView view;

    public RecommendPresenter(UniversityView view) {
        this.view = view;
    }

    public void loadRecommend(RecommendUniversityRequest bodyRequest) {

        ApiClient.getInstance().createService(BestWillApi.class).recommendUniversitiesV2(bodyRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The body must be a JSON object. Gson maps the JsonObject directly, with no
                // string round trip.
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                RecommendUniversitysList res = new Gson().fromJson(jsonObject, RecommendUniversitysList.class);
                view.onDataLoaded(res);

            }

            @Override
            public void handleError(Response<String> response) {
                view.onDataLoaded(null);
            }

            @Override
            public void handleForbidden(Response<String> response) {
                view.showVip();
            }

            @Override
            public void handleFailure(String error) {
                view.onDataLoaded(null);

            }
        });
    }
}
