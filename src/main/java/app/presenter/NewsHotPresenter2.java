/*
 * Fetches released news pages for a province and bigType and hands the parsed NewsHot list to the
 * NewsPresenter2 held in view. Both loaders make the same getReleasedNews call and parse the same
 * way, mapping each element of the body's "data" array with Gson. They differ only in the view
 * method used for a non-empty result, showNewsList or showHotNews. An empty page calls
 * showNewsLoading, and any failure or error calls hideNews. The Activity constructor argument is
 * not kept.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.NewsHot;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.NewsPresenter2;

public class NewsHotPresenter2 {
    public NewsPresenter2 view;

    public NewsHotPresenter2(Activity activity, NewsPresenter2 view) {
        this.view = view;
    }

    /**
     * page, province and bigType are sent unchanged. An empty data array goes to showNewsLoading
     * instead of showNewsList, so showNewsList only ever receives at least one item.
     */
    public void loadHotNews(int page,String province, String bigType){
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        api.getReleasedNews(page, province, bigType).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.hideNews();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideNews();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                JsonArray jsonArray = jsonObject.getAsJsonArray("data");

                Gson gson = new Gson();
                ArrayList<NewsHot> newsList = new ArrayList<>();
                for (JsonElement newsElement : jsonArray) {
                    NewsHot news = gson.fromJson(newsElement, NewsHot.class);
                    newsList.add(news);
                }

                if (newsList.size() == 0) {
                    view.showNewsLoading();
                }else{
                    view.showNewsList(newsList);
                }
            }
        });
    }

    /**
     * Makes the same request as loadHotNews. A non-empty page goes to showHotNews, which, as in
     * loadHotNews, never receives an empty list.
     */
    public void loadLatestNews(int page,String province,String bigType){
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        api.getReleasedNews(page, province, bigType).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.hideNews();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideNews();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                JsonArray jsonArray = jsonObject.getAsJsonArray("data");

                Gson gson = new Gson();
                ArrayList<NewsHot> newsList = new ArrayList<>();
                for (JsonElement newsElement : jsonArray) {
                    NewsHot news = gson.fromJson(newsElement, NewsHot.class);
                    newsList.add(news);
                }

                if (newsList.size() == 0) {
                    view.showNewsLoading();
                }else{
                    view.showHotNews(newsList);
                }
            }
        });
    }
}
