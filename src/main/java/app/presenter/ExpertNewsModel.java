/*
 * Two independent Retrofit calls through the shared ApiClient report to the presenter held in
 * view: loadNews reads the upload configuration and loadExpertNews posts a prepared request.
 * Neither call keeps state between requests, and replies are handled as raw body strings. Each
 * outcome maps to one view call, except that loadNews gives the view nothing on error or failure.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.requestbody.ExpertNewsRequest;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertNewsPresenter;
import retrofit2.Response;

/**
 * Publishing an expert news post for ExpertNewsPresenter: loadNews fetches the upload (OSS)
 * configuration for the expert, loadExpertNews posts the text and image links. A published post
 * reports showLoading, a failed one hideLoading.
 */
public class ExpertNewsModel {
    public ExpertNewsPresenter view;

    public ExpertNewsModel(ExpertNewsPresenter view) {
        this.view = view;
    }

    public void loadNews(int expertId) {
        ApiClient.getInstance().createService(BestWillApi.class).getOssConfig(expertId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        // The body is parsed as a JSON object and only its data member is mapped;
                        // a missing data member reaches showOssConfig as null, and a body that is
                        // not an object throws from getAsJsonObject.
                        JsonElement data = new JsonParser().parse(response.body()).getAsJsonObject().get("data");
                        view.showOssConfig(new Gson().fromJson(data, OssConfig.class));
                    }

                    // Errors and failures call nothing on the view, so a screen waiting on
                    // showOssConfig gets no signal.
                    @Override
                    public void handleError(Response<String> response) {
                    }

                    @Override
                    public void handleFailure(String msg) {
                    }
                });
    }

    public void loadExpertNews(ExpertNewsRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class).postExpertNews(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        // Success calls showLoading and both error paths call hideLoading; the
                        // reply body is not read.
                        view.showLoading();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.hideLoading();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.hideLoading();
                    }
                });
    }
}
