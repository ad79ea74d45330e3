/*
 * Loads released reports for a university as RedesignNews items and sends collect requests,
 * reporting to the presenter.NewsCollectPresenter held in view. Loading parses the data array of
 * the response element by element and passes the list to showNewsList. Collecting sends the
 * caller's request, and none of its callbacks calls the view.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.RedesignNews;
import com.talletia.bestwill.requestbody.NewsCollectRequest;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

public class NewsPresenter {

    public presenter.NewsCollectPresenter view;

    public NewsPresenter(presenter.NewsCollectPresenter view) {
        this.view = view;
    }

    public void loadNewsList(String universityName) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getReleasedReports(universityName)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.showLoading();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showLoading();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {

                        // The list is created before parsing, so it is non-null even when data is
                        // an empty array. Conversion keeps the server order.
                        ArrayList<RedesignNews> redesignNewsesList = new ArrayList<>();
                        String responseBody = response.body();
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonObject responseJson = parser.parse(responseBody).getAsJsonObject();
                        JsonArray array = responseJson.getAsJsonArray("data");
                        for (JsonElement element : array) {
                            redesignNewsesList.add(gson.fromJson(element, RedesignNews.class));
                        }
                        view.showNewsList(redesignNewsesList);
                    }

                });

    }

    /**
     * All three callbacks are empty, so nothing here tells the caller or the view whether the
     * collect succeeded.
     */
    public void collectNews(NewsCollectRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .collectNews(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                    }

                });
    }


}
