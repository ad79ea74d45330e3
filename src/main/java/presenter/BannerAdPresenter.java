/*
 * Fetches released picture news for a type and an ad type through the shared ApiClient and hands
 * the parsed result to a ChoiceMajorCenterView. Only a successful response reaches the view;
 * failure and error handlers do nothing.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.api.BestWillApi;
import com.talletia.bestwill.bean.BannerAdData;
import network.ApiClient;
import network.ResponseHandler;
import com.talletia.bestwill.view.ChoiceMajorCenterView;
import retrofit2.Response;

public class BannerAdPresenter {
    public ChoiceMajorCenterView view;

    public BannerAdPresenter(ChoiceMajorCenterView view) {
        this.view = view;
    }

    public void loadBannerAd(String type, String adType) {
        ApiClient apiClient = ApiClient.getInstance();
        BestWillApi api = apiClient.createService(BestWillApi.class);
        api.getReleasedPicNews(type, adType).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String message) {

            }

            @Override
            public void handleError(Response<String> httpResponse) {
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                String json = httpResponse.body();
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                // The top-level JSON object is mapped directly onto BannerAdData. A body that is
                // not a JSON object throws in getAsJsonObject before the view is called.
                BannerAdData data = new Gson().fromJson(jsonObject, BannerAdData.class);
                view.setBannerAdData(data);
            }
        });
    }
}
