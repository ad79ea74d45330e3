/*
 * Fetches news categories and banner ads for a NewsTypeView through the BestWillApi service
 * obtained from ApiClient. Each request is queued with a ResponseHandler. On success the whole
 * body is parsed as a JSON object and mapped by Gson onto a bean that is handed to the view.
 * Errors and failures are ignored, so the view gets no call at all when a request does not
 * succeed.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.BannerAdData;
import com.talletia.bestwill.bean.NewsTypeList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.NewsTypeView;

public class NewsTypePresenter {
    public NewsTypeView view;
    public NewsTypePresenter(NewsTypeView view){
        this.view=view;
    }

    public void loadNewsTypes(String type) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getNewsTypes(type)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        // getAsJsonObject throws IllegalStateException when the body is a JSON
                        // array or a primitive, so this handler needs an object at the top level.
                        JsonElement element = new JsonParser().parse(response.body());
                        JsonObject object = element.getAsJsonObject();
                        Gson gson = new Gson();
                        NewsTypeList newsTypeList = gson.fromJson(object,NewsTypeList.class);
                        view.showNewsTypes(newsTypeList);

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
     * Follows the same flow as loadNewsTypes: the type and position go to getReleasedPicNews, and
     * the result is mapped to BannerAdData for setBannerAdData.
     */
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



}
