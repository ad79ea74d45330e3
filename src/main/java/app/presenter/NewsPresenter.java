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
import dc.p_2;
import network.ApiClient;
import network.ResponseHandler;
import view.NewsView;

public class NewsPresenter {

    public NewsView view;

    public NewsPresenter(NewsView view) {
        this.view = view;
    }

    /**
     * Error and failure show loading. Success parses the data array into news items in order and
     * hands over the list, empty or not.
     */
    public void loadNewsList(String universityName) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getReleasedReports(universityName)
                .U(new ResponseHandler<String>() {
                    @Override
                    public void handleError(p_2<String> errorResponse) {
                        view.showLoading();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showLoading();
                    }

                    @Override
                    public void handleSuccess(p_2<String> response) {

                        ArrayList<RedesignNews> redesignNewsesList = new ArrayList<>();
                        String responseBody = response.a();
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // The body must be a JSON object whose data member is an array.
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
     * The collect result is not reported. Error, failure and success all do nothing.
     */
    public void collectNews(NewsCollectRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .collectNews(request)
                .U(new ResponseHandler<String>() {
                    @Override
                    public void handleError(p_2<String> errorResponse) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(p_2<String> response) {
                    }

                });
    }


}
