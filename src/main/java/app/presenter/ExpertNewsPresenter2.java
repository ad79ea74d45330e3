/*
 * Loads an expert's news posts and relays the results to the ExpertNewsListPresenter held in view.
 * loadExpertNews fetches one page, maps each element of the response's "data" array to ExpertNews
 * with Gson and passes the list to showExpertNews, calling onError on either failure path.
 * loadExpertNewsPage makes a separate call and, only once it succeeds, reports pageSize back
 * through showPage; its response body is ignored.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ExpertNews;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertNewsListPresenter;

public class ExpertNewsPresenter2 {
    public ExpertNewsListPresenter view;

    public ExpertNewsPresenter2(ExpertNewsListPresenter view) {
        this.view = view;
    }

    /**
     * pageNo, user and pageSize are forwarded in that order. The list keeps the server's array
     * order, and an empty array still reaches showExpertNews as an empty list.
     */
    public void loadExpertNews(int pageNo, int user, int pageSize) {
        BestWillApi service = ApiClient.getInstance().createService(BestWillApi.class);
        service.getExpertNews(pageNo, user, pageSize).enqueue(new ResponseHandler<String>() {

            @Override
            public void handleFailure(String errorMsg) {
                view.onError();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onError();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                ArrayList<ExpertNews> newsList = new ArrayList<>();
                Gson gson = new Gson();
                String body = response.body();
                JsonObject jsonResult = new JsonParser().parse(body).getAsJsonObject();
                JsonArray dataArray = jsonResult.getAsJsonArray("data");
                for (int i = 0; i < dataArray.size(); i++){
                    ExpertNews news = gson.fromJson(dataArray.get(i), ExpertNews.class);
                    newsList.add(news);
                }
                view.showExpertNews(newsList);
            }
        });
    }

    public void loadExpertNewsPage(int currentPage, int pageSize) {
        BestWillApi service = ApiClient.getInstance().createService(BestWillApi.class);
        // Only currentPage comes from the caller; the other two arguments are fixed at 1, and
        // pageSize is used only inside the success callback.
        service.likeExpertNews(currentPage, 1, 1).enqueue(new ResponseHandler<String>() {

            @Override
            public void handleFailure(String errorMsg) {
                view.showLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.showLoading();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.showPage(pageSize);
            }
        });
    }
}
