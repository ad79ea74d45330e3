/*
 * Sends a RecommendShcoolRequest to one of two BestWillApi endpoints and hands the data of the
 * parsed SchoolUniversityMain to the RecommendSchoolView. Both methods parse the same way but
 * reach different view methods: onMajorSuccess for recommendSchoolMajors and onSchoolSuccess for
 * postSchoolUniversities. This lets the view tell which request a result answers. Calls are queued
 * and return at once.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SchoolUniversityMain;
import com.talletia.bestwill.requestbody.RecommendShcoolRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.RecommendSchoolView;

public class RecommendSchoolPresenter {

    public RecommendSchoolView view;

    public RecommendSchoolPresenter(RecommendSchoolView view) {
        this.view = view;
    }

    public void loadRecommendSchools(RecommendShcoolRequest request11) {
        // If both loaders run together, their results arrive independently, in whatever order the
        // responses complete.
        ApiClient.getInstance().createService(BestWillApi.class).recommendSchoolMajors(request11).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                // Parses into the same SchoolUniversityMain type as the detail request, so both
                // endpoints must return the same JSON shape for getData to be filled; fields the
                // JSON lacks keep Gson's defaults.
                SchoolUniversityMain schoolUniversityMain = gson.fromJson(obj, SchoolUniversityMain.class);
                view.onMajorSuccess(schoolUniversityMain.getData());
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }

    public void loadRecommendSchoolDetail(RecommendShcoolRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class).postSchoolUniversities(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                SchoolUniversityMain schoolUniversityMain = gson.fromJson(obj, SchoolUniversityMain.class);
                view.onSchoolSuccess(schoolUniversityMain.getData());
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
