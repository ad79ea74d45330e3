/*
 * Runs a university search through the BestWillApi service and gives the list part of the parsed
 * UniversitysData to a HomeAdView. Error and failure only hide loading.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversitysData;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.HomeAdView;

public class UniversityListPresenter2 {
    public HomeAdView view;

    public UniversityListPresenter2(HomeAdView homeAdView) {
        this.view = homeAdView;
    }

    public void loadUniversities(int type, String keyword, String province, String year, String category) {
        // type, keyword, province, year and category are sent with a fixed 10 as the third
        // argument.
        ApiClient.getInstance()
                .createService(BestWillApi.class)
                .searchUniversities(type, keyword, 10, province, year, category)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> httpResponse) {
                        view.hideLoading();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.hideLoading();
                    }

                    @Override
                    public void handleSuccess(Response<String> httpResponse) {
                        // The body is parsed to a JsonObject and serialised back to a string
                        // before Gson maps it, so a non-object reply fails at getAsJsonObject.
                        // Only getData() is passed on to setUniversitysList.
                        UniversitysData universitysData =
                                new Gson().fromJson(new JsonParser().parse(httpResponse.body()).getAsJsonObject().toString(), UniversitysData.class);
                        HomeAdView homeAdView = view;
                        homeAdView.setUniversitysList(universitysData.getData());
                    }
                });
    }
}
