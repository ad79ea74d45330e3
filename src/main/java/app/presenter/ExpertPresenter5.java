/*
 * Fetches an expert's detail record and that expert's news list from the BestWillApi service, and
 * sends a like request for a news item, handing each result to the ExpertPresenter2 view. Each
 * method builds the service from the ApiClient singleton, enqueues one asynchronous call and
 * leaves every UI reaction to the handler callbacks. Nothing is stored between calls except the
 * view reference. Detail and news responses are parsed as a JSON object whose "data" member
 * carries the payload.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ExpertDetail;
import com.talletia.bestwill.bean.ExpertNews;

import java.util.ArrayList;
import java.util.Iterator;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertPresenter2;

/**
 * 专家推荐
 */
public class ExpertPresenter5 {

    /**
     * Receiver of every callback below; set once by the constructor and read later from inside the
     * asynchronous handlers.
     */
    public ExpertPresenter2 view;

    public ExpertPresenter5(ExpertPresenter2 view) {
        this.view = view;
    }

    /**
     * Decodes only the "data" member of the response object into ExpertDetail; a failure or error
     * callback shows the empty state instead of any detail.
     */
    public void loadExpertDetail(int expertid) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getExpertDetail(expertid).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String string = response.body();
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(string).getAsJsonObject();
                JsonElement json = obj.get("data");
                Gson gson = new Gson();
                // Gson returns null for a null element, so a response without a "data" member
                // passes null to showExpertDetail.
                ExpertDetail expertDetail = gson.fromJson(json, ExpertDetail.class);
                view.showExpertDetail(expertDetail);
            }

            @Override
            public void handleFailure(String msg) {
                view.showEmpty();
            }

            @Override
            public void handleError(Response<String> response) {

                view.showEmpty();
            }
        });

    }

    /**
     * Decodes each element of the "data" array into ExpertNews, keeping server order, and hands
     * the whole list to showExpertNews in one call. An empty array yields an empty list, not a
     * separate empty state. Failure and error callbacks call showLoading.
     */
    public void loadExpertNews(int expertid, int position, int year) {

        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getExpertNews(expertid, position, year).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String string = response.body();
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(string).getAsJsonObject();
                JsonArray array = obj.getAsJsonArray("data");
                ArrayList<ExpertNews> datas = new ArrayList<>();
                Gson gson = new Gson();
                Iterator iterator = array.iterator();
                while (iterator.hasNext()) {
                    JsonElement json = (JsonElement) iterator.next();
                    ExpertNews expertNews = gson.fromJson(json, ExpertNews.class);
                    datas.add(expertNews);
                }

                view.showExpertNews(datas);

            }

            @Override
            public void handleFailure(String msg) {
                view.showLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.showLoading();

            }
        });

    }

    /**
     * Posts a like for the given expert, position and year. The response body is never read: on
     * success the view receives count exactly as the caller passed it, which is why count is final
     * and can be captured by the anonymous handler. Failure and error call hideLoading.
     */
    public void loadExpertPage(int expertid, int position, int year,final int count) {

        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.likeExpertNews(expertid, position, year).enqueue(new ResponseHandler<String>() {

            @Override
            public void handleSuccess(Response<String> response) {
                view.showNewsCount(count);

            }

            @Override
            public void handleFailure(String msg) {
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideLoading();

            }
        });

    }
}
