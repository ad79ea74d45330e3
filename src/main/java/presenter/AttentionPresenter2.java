/*
 * Issues two independent BestWillApi requests through the shared ApiClient and passes the parsed
 * bodies to a MajorInfoView: one for a major's attention status for a user, one for a major's
 * information. Each success handler parses the body as a JSON object and maps the whole object
 * onto a bean. Failure and error handlers are empty, so the view receives nothing in those cases.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.api.BestWillApi;
import com.talletia.bestwill.bean.AttentionData;
import com.talletia.bestwill.bean.MajorInfoData;
import network.ApiClient;
import network.ResponseHandler;
import view.MajorInfoView;
import retrofit2.Response;

public class AttentionPresenter2 {
    public MajorInfoView view;

    public AttentionPresenter2(MajorInfoView view) {
        this.view = view;
    }

    public void loadAttention(int type, String token, String userId) {
        ApiClient apiClient = ApiClient.getInstance();
        BestWillApi api = apiClient.createService(BestWillApi.class);
        api.getMajorAttentionStatus(type, token, userId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String message) {

            }

            @Override
            public void handleError(Response<String> httpResponse) {
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                String json = httpResponse.body();
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                // The top-level object is mapped, not a "data" member, so AttentionData has to
                // mirror the whole response. The object is turned back into a string before Gson
                // reads it.
                AttentionData data = new Gson().fromJson(jsonObject.toString(),AttentionData.class);
                view.showAttention(data);
            }
        });
    }

    public void loadMajorInfo(String department, String major) {
        ApiClient apiClient = ApiClient.getInstance();
        BestWillApi api = apiClient.createService(BestWillApi.class);
        api.getMajorInfo(department, major).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String message) {

            }

            @Override
            public void handleError(Response<String> httpResponse) {
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                String json = httpResponse.body();
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                // Uses the same whole-object mapping as loadAttention, here into MajorInfoData.
                MajorInfoData data = new Gson().fromJson(jsonObject.toString(),MajorInfoData.class);
                view.showMajorInfo(data);
            }
        });
    }
}
