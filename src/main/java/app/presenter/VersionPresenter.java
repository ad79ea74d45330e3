/*
 * Posts the app's version information and passes the decoded "data" object, as VersionInfo, to the
 * BindPresenter view. Any exception while parsing or showing is printed and swallowed. Failure and
 * error responses produce no view call at all.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.VersionInfo;
import com.talletia.bestwill.requestbody.VersionInfoRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.BindPresenter;

/**
 * 版本检查
 */

public class VersionPresenter {

    public BindPresenter view;

    /**
     * The Activity is accepted but not stored; only the view is kept.
     */
    public VersionPresenter(Activity activity, BindPresenter view) {
        this.view = view;
    }

    public void checkVersion(final VersionInfoRequest request){
        BestWillApi bestWillApi= ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.postVersionInfo(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The catch also covers exceptions thrown inside showVersion, so a view-side error
                // is printed instead of leaving the callback.
                try{
                    String string = response.body();
                    JsonParser parser = new JsonParser();
                    JsonObject obj = parser.parse(string).getAsJsonObject();
                    JsonElement json = obj.get("data");
                    VersionInfo versionInfo = new Gson().fromJson(json, VersionInfo.class);
                    view.showVersion(versionInfo);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void handleFailure(String msg) {
            }

            @Override
            public void handleError(Response<String> response) {

            }
        });
    }
}
