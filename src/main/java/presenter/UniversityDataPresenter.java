/*
 * Loads banner ads and a university search list for a HomeAdView from the BestWillApi service.
 * Both requests are queued with a ResponseHandler, and successful bodies are parsed as a JSON
 * object and mapped by Gson onto beans passed to the view. The two methods differ on error: the
 * banner request ignores errors and failures, while the list request calls hideLoading for both.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.BannerAdData;
import com.talletia.bestwill.bean.UniversitysData;
import com.talletia.bestwill.bean.UniversitysList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.HomeAdView;

public class UniversityDataPresenter {
    public HomeAdView view;
    public UniversityDataPresenter(HomeAdView view){
        this.view=view;
    }
    public void loadBannerAd(String type, String position) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getReleasedPicNews(type,position)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonElement element = new JsonParser().parse(response.body());
                        JsonObject object = element.getAsJsonObject();
                        Gson gson = new Gson();
                        BannerAdData bannerAdData = gson.fromJson(object,BannerAdData.class);
                        view.setBannerAdData(bannerAdData);

                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleFailure(String throwable) {

                    }
                });
    }

    /**
     * The second and third arguments to searchUniversities are the same on every call. Only id,
     * keyword and the two type filters come from the caller.
     */
    public void loadUniversityList(int id, String keyword, String universityType,String enterType){
        ApiClient.getInstance().createService(BestWillApi.class)
                .searchUniversities(id,"",10,keyword,universityType,enterType)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonElement element = new JsonParser().parse(response.body());
                        JsonObject object = element.getAsJsonObject();
                        Gson gson = new Gson();

                        // The parsed object is turned back into text and parsed again as
                        // UniversitysData. Only its data part reaches the view, and a missing data
                        // member gives the view null.
                        UniversitysList list = gson.fromJson(object.toString(),UniversitysData.class).getData();

                        view.setUniversitysList(list);

                    }

                    @Override
                    public void handleError(Response<String> response) {
                        // The view is only told to stop loading; no error detail is passed.
                        view.hideLoading();

                    }

                    @Override
                    public void handleFailure(String throwable) {
                        view.hideLoading();
                    }
                });
    }
}
