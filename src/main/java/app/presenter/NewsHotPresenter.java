/*
 * Loads hot news pages filtered by type and provience for a presenter.NewsHotPresenter view. Both
 * methods send the same searchNews request and parse the "data" array into NewsHot items the same
 * way. They differ only on a non-empty success, where loadHotNews calls showHotNews and
 * loadHotNewsPage calls showMoreHotNews. In both, an empty page calls showEmpty and either failure
 * callback calls onLoadFailed.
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

public class NewsHotPresenter {

    /**
     * Target of every callback, set once by the constructor.
     */
    public presenter.NewsHotPresenter view;

    public NewsHotPresenter(Activity activity, presenter.NewsHotPresenter view) {
        this.view = view;
    }

    /**
     * pageNumber, type and provience are passed to searchNews in that order, without checks.
     */
    public void loadHotNews(int pageNumber,String type,String provience){
        ApiClient.getInstance().createService(BestWillApi.class)
                .searchNews(pageNumber,type,provience)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleFailure(String error) {
                    view.onLoadFailed();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                    view.onLoadFailed();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        ArrayList<NewsHot> newsHots = new ArrayList<>();
                        JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        // Each "data" element becomes one NewsHot, in order. For an empty array
                        // the list stays empty, and the size check below calls showEmpty instead
                        // of showHotNews.
                        for (JsonElement object : jsonArray) {
                            NewsHot newsHot = gson.fromJson(object, NewsHot.class);
                            newsHots.add(newsHot);
                        }
                        if(newsHots.size()==0){
                            view.showEmpty();
                        }else {
                            view.showHotNews(newsHots);
                        }
                    }
                });
    }

    /**
     * Same request and parsing as loadHotNews, but a non-empty result goes to showMoreHotNews. An
     * empty one still calls showEmpty, so asking for a page past the last reports empty.
     */
    public void loadHotNewsPage(int pageNumber,String type,String provience){
        ApiClient.getInstance().createService(BestWillApi.class)
                .searchNews(pageNumber,type,provience)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleFailure(String error) {
            view.onLoadFailed();
                    }

                    @Override
                    public void handleError(Response<String> response) {
            view.onLoadFailed();

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        ArrayList<NewsHot> newsHots = new ArrayList<>();
                        // This block repeats the one in loadHotNews, so any change to the NewsHot
                        // JSON handling has to be made in both places.
                        JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        for (JsonElement object : jsonArray) {
                            NewsHot newsHot = gson.fromJson(object, NewsHot.class);
                            newsHots.add(newsHot);
                        }
                        if(newsHots.size()==0){
                            view.showEmpty();
                        }else {
                            view.showMoreHotNews(newsHots);
                        }
                    }
                });
    }
}
