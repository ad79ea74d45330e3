/*
 * Fetches one major's introduction by id and level, maps the response's data member onto
 * MajorIntro with Gson, and passes it to the view's showIntro.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.MajorIntro;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

public class MajorIntroPresenter {

    /**
     * The view type shares this class's simple name, so it has to be written with its package
     * prefix.
     */
    public presenter.MajorIntroPresenter view;

    public MajorIntroPresenter(presenter.MajorIntroPresenter view) {
        this.view = view;
    }

    public void loadMajorIntro(String majorId, String majorLevel) {
        ResponseHandler<String> cb = new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonParser parser = new JsonParser();
                JsonObject root = parser.parse(body).getAsJsonObject();
                JsonElement json = root.get("data");
                Gson gson = new Gson();
                MajorIntro intro = gson.fromJson(json, MajorIntro.class);
                // The data member may be any JSON value that Gson can map onto MajorIntro; nothing
                // is checked before showIntro.
                view.showIntro(intro);
            }

            @Override
            public void handleError(Response<String> response) {
                // Errors and network failures only hide loading; no message is shown.
                view.hideLoading();
            }

            @Override
            public void handleFailure(String msg) {
                view.hideLoading();
            }
        };
        // majorId and majorLevel are passed to getMajorIntro unchanged.
        ApiClient.getInstance().createService(BestWillApi.class).getMajorIntro(majorId, majorLevel).enqueue(cb);
    }
}
