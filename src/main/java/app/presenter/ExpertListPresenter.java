/*
 * Fetches expert lists by name, department and id and hands them to the ExpertPresenter3 stored in
 * the view field. Both methods send the same getExpertListByService request with the same
 * arguments and parse the response the same way. Each takes the data array of the top-level object
 * and converts every element to an Expert in server order. They differ only in the success
 * callback, showExperts or showMoreExperts, so the caller chooses between a fresh list and
 * appended results by which method it calls. Error and failure both end in onError.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Expert;

import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertPresenter3;

public class ExpertListPresenter {

    public ExpertPresenter3 view;

    public ExpertListPresenter(ExpertPresenter3 view, Activity activity) {
        this.view = view;
    }

    public void loadExperts(String name, String department, int id) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getExpertListByService(name, department, id)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.onError();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.onError();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responseBody = response.body();
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonObject responseJson = parser.parse(responseBody).getAsJsonObject();
                        // getAsJsonArray returns null when data is absent, and the loop below then
                        // throws. An empty array yields an empty list that is still passed to
                        // showExperts.
                        JsonArray array = responseJson.getAsJsonArray("data");
                        List<Expert> experts = new ArrayList<>();
                        for (JsonElement jsonElement : array) {
                            experts.add(gson.fromJson(jsonElement, Expert.class));
                        }
                        view.showExperts(experts);
                    }

                });
    }

    /**
     * Sends exactly the same request as loadExperts; the only difference is that the parsed list
     * goes to showMoreExperts, so any paging has to be expressed through the arguments the caller
     * passes.
     */
    public void loadExpertsPage(String name, String department, int id) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getExpertListByService(name, department, id)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.onError();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.onError();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responseBody = response.body();
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonObject responseJson = parser.parse(responseBody).getAsJsonObject();
                        JsonArray array = responseJson.getAsJsonArray("data");
                        List<Expert> experts = new ArrayList<>();
                        for (JsonElement jsonElement : array) {
                            experts.add(gson.fromJson(jsonElement, Expert.class));
                        }
                        // The list is handed over whole after every element has been converted, so
                        // the view never sees a partly built page.
                        view.showMoreExperts(experts);
                    }

                });
    }
}
