package app.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.SettingsPresenter;

public class FeedbackPresenter2 {
    public SettingsPresenter view;
    /**
     * This is used only as the Context for the error toast.
     */
    public Activity activity;

    public FeedbackPresenter2(SettingsPresenter view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void submitFeedback(HashMap<String, String> params) {
        ApiClient.getInstance().createService(BestWillApi.class).updateUser(params).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {
                view.showSettingsSaved();
                // On a server error the body is read from errorBody() rather than body(),
                // and its "msg" field is shown as a toast. Only the IOException from reading is
                // caught. A body that is not a JSON object throws from the parsing calls.
                try {
                    String responseString = response.errorBody().string();
                    JsonParser jsonParser = new JsonParser();
                    JsonObject responseObject = jsonParser.parse(responseString).getAsJsonObject();
                    JsonElement jsonElement = responseObject.get("msg");
                    // If "msg" is absent, Gson returns null, and that null is passed to makeText.
                    String msg = new Gson().fromJson(jsonElement, String.class);
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String error) {
                view.showSettingsSaved();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.showSettingsError();
            }
        });
    }
}
