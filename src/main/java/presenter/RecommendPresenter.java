package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.RecommendUniversitysList;
import com.talletia.bestwill.requestbody.RecommendUniversityRequest;

import app.api.BestWillApi;
import dc.p_2;
import network.ApiClient;
import network.ResponseHandler;
import view.UniversityView;

public class RecommendPresenter {
    public UniversityView view;

    public RecommendPresenter(UniversityView view) {
        this.view = view;
    }

    /**
     * Error and failure both pass null to showRecommendations, so the view must handle null. A
     * forbidden response only hides loading.
     */
    public void loadRecommend(RecommendUniversityRequest bodyRequest) {

        ApiClient.getInstance().createService(BestWillApi.class).recommendUniversitiesV2(bodyRequest).U(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                // Gson maps the JsonObject directly, with no round trip through a string.
                JsonObject jsonObject = new JsonParser().parse(response.a()).getAsJsonObject();
                RecommendUniversitysList res = new Gson().fromJson(jsonObject, RecommendUniversitysList.class);
                view.showRecommendations(res);

            }

            @Override
            public void handleError(p_2<String> response) {
                view.showRecommendations(null);
            }

            @Override
            public void handleForbidden(p_2<String> response) {
                view.hideLoading();
            }

            @Override
            public void handleFailure(String error) {
                view.showRecommendations(null);

            }
        });
    }
}
