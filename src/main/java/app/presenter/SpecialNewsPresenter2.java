/*
 * Fetches pages of SpecialNews with the same four parameters and shows them either as a fresh list
 * or as an addition. Both methods call getSpecialNews identically and decode the "data" array the
 * same way. They differ only in whether a non-empty result goes to showNews or showMoreNews, so
 * the caller picks the method by which view method should receive the items. An empty page goes to
 * showProgress in both, and error or failure go to onError.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SpecialNews;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.SpecialNewsPresenter;

public class SpecialNewsPresenter2 {
    public SpecialNewsPresenter view;

    public SpecialNewsPresenter2(SpecialNewsPresenter view, Activity activity) {
        this.view = view;
    }

    /**
     * page, login, phone and key are forwarded unchanged in that order. Nothing here tracks the
     * current page, so callers must supply it.
     */
    public void loadSpecialNews(int page,String login,String phone,String key) {
        ApiClient.getInstance().createService(BestWillApi.class).getSpecialNews(page, login, phone, key).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {
                view.onError();
            }

            @Override
            public void handleFailure(String error) {
                view.onError();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                String datas = response.body();
                JsonArray dataArray = parser.parse(datas).getAsJsonObject().getAsJsonArray("data");
                ArrayList<SpecialNews> newsArray = new ArrayList<>();
                for (int i = 0; i < dataArray.size(); i++) {
                    SpecialNews news = gson.fromJson(dataArray.get(i), SpecialNews.class);
                    newsArray.add(news);
                }
                // With data [] the list is empty and showNews is skipped; with three elements
                // showNews gets a list of three in server order.
                if (newsArray.size() == 0) {
                    view.showProgress();
                } else {
                    view.showNews(newsArray);
                }
            }
        });
    }

    public void loadMoreSpecialNews(int page,String login,String phone,String key) {
        ApiClient.getInstance().createService(BestWillApi.class).getSpecialNews(page, login, phone, key).enqueue(new ResponseHandler<String>() {

            @Override
            public void handleError(Response<String> response) {
                view.onError();
            }

            @Override
            public void handleFailure(String error) {
                view.onError();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                String datas = response.body();
                JsonArray dataArray = parser.parse(datas).getAsJsonObject().getAsJsonArray("data");
                ArrayList<SpecialNews> newsArray = new ArrayList<>();
                for (int i = 0; i < dataArray.size(); i++) {
                    SpecialNews news = gson.fromJson(dataArray.get(i), SpecialNews.class);
                    newsArray.add(news);
                }
                // An empty result also lands in showProgress here, not showMoreNews, so it looks
                // the same to the view whichever method was called.
                if (newsArray.size() == 0) {
                    view.showProgress();
                } else {
                    view.showMoreNews(newsArray);
                }
            }
        });
    }
}
