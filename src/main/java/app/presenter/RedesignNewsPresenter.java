/*
 * Loads published reports of a given type and records news shares through the remote API,
 * reporting to a NewsSharePresenter view. loadRedesignNews maps each element of the response's
 * "data" array to a RedesignNews and passes the whole list to showNews; its failure and error
 * paths both call showLoading. shareNews does not involve the view: only the failure callback
 * acts, by logging its message.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.RedesignNews;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.NewsSharePresenter;
import util.LogUtils;

public class RedesignNewsPresenter {

    public NewsSharePresenter view;

    public RedesignNewsPresenter(NewsSharePresenter view) {
        this.view = view;
    }

    public void loadRedesignNews(String type) {
        BestWillApi redesignNewsService = ApiClient.getInstance().createService(BestWillApi.class);
        redesignNewsService.getReleasedReports(type)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        ArrayList<RedesignNews> redesignNewsList = new ArrayList<>();
                        String result = data.body();
                        Gson gson = new Gson();
                        JsonArray relativeDatas = new JsonParser().parse(result).getAsJsonObject()
                                .getAsJsonArray("data");
                        // Elements keep server order, and an empty array still reaches showNews as
                        // an empty list.
                        for (JsonElement element : relativeDatas) {
                            redesignNewsList.add(gson.fromJson(element, RedesignNews.class));
                        }

                        view.showNews(redesignNewsList);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        // Failure and error both fall back to showLoading rather than a separate
                        // error call.
                        view.showLoading();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.showLoading();
                    }
                });
    }

    public void shareNews(NewsShareRequest request) {
        BestWillApi redesignNewsService = ApiClient.getInstance().createService(BestWillApi.class);
        // Success and error responses are dropped without any view call or log entry.
        redesignNewsService.shareNews(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {

                    }

                    @Override
                    public void handleError(Response<String> data) {

                    }

                    @Override
                    public void handleFailure(String msg) {
                        LogUtils.logError(msg);
                    }
                });
    }
}
