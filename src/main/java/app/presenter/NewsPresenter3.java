/*
 * Fetches news data through the remote API and forwards the results to a BindPresenter2 view. Each
 * public method gets a BestWillApi service from the ApiClient singleton, enqueues one call and
 * reacts in its ResponseHandler callbacks, so results arrive later and in no fixed order relative
 * to other calls. The view field is the only state and is read inside every callback. The
 * constructor's Activity argument is not stored.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.NewsHot;
import com.talletia.bestwill.requestbody.BindRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.BindPresenter2;

public class NewsPresenter3 {

    public BindPresenter2 view;

    public NewsPresenter3(Activity activity, BindPresenter2 view) {
        this.view = view;
    }

    public void loadNewsHot(String userId) {
        BestWillApi newsService = ApiClient.getInstance().createService(BestWillApi.class);
        newsService.getAdStart(userId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        try {
                            String result = data.body();
                            // Only the value under the top-level "data" key is mapped to NewsHot;
                            // the rest of the response envelope is dropped.
                            JsonElement relativeData = new JsonParser().parse(result).getAsJsonObject()
                                    .get("data");
                            Gson gson = new Gson();
                            NewsHot newsHot = gson.fromJson(relativeData, NewsHot.class);
                            view.showHotNews(newsHot);
                        } catch (Exception e) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.hideProgress();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.hideProgress();
                    }
                });
    }

    /**
     * Sends userId and adId and ignores every outcome, so callers never learn whether the call
     * went through.
     */
    public void sendTrackingEvent(String userId, int adId) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getAdStartWithId(userId, adId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> data) {

            }

            @Override
            public void handleFailure(String msg) {

            }

            @Override
            public void handleError(Response<String> data) {

            }
        });
    }

    /**
     * Callbacks map to view calls as follows: success calls showError, and failure and error both
     * call showProgress; the response body is never read.
     */
    public void bindAccount(BindRequest request) {
        BestWillApi bindService = ApiClient.getInstance().createService(BestWillApi.class);
        bindService.bindVip(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> data) {
                view.showError();
            }

            @Override
            public void handleFailure(String msg) {
                view.showProgress();
            }

            @Override
            public void handleError(Response<String> data) {
                view.showProgress();
            }
        });
    }
}
