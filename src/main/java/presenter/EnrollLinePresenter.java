/*
 * Fetches the enrollment line for a batch and school through BestWillApi and hands the parsed
 * EnrollLineData to the EnrollLineView given at construction. The request is queued
 * asynchronously, so loadEnrollLine returns at once and the view is updated later, from the
 * success callback.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.EnrollLineData;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.EnrollLineView;

public class EnrollLinePresenter {

    public EnrollLineView view;

    public EnrollLinePresenter(EnrollLineView view) {
        this.view = view;
    }

    public void loadEnrollLine(String batch, String school) {
        ApiClient.getInstance().createService(BestWillApi.class).getEnrollLine(batch, school).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                // getAsJsonObject requires the whole body to be a JSON object; an array or
                // primitive at the top level throws here, before the view is reached.
                JsonObject obj = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                EnrollLineData data = gson.fromJson(obj, EnrollLineData.class);
                view.showEnrollLine(data);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }
}
