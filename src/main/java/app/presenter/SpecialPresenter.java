/*
 * Loads lists of SpecialNews and SpecialSchool items for a SpecialView. All three methods share
 * one response shape: a top-level object whose data array is converted element by element with
 * Gson into a list in server order. Every error or failure reports onError. The two news methods
 * send the same getSpecialNews request, with the first argument fixed at 1, and differ only in
 * which view method receives the list. Schools go through getSpecialUniversities, also with 1
 * fixed as the first argument.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SpecialNews;
import com.talletia.bestwill.bean.SpecialSchool;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.SpecialView;

public class SpecialPresenter {

    public SpecialView view;

    public SpecialPresenter(SpecialView view) {
        this.view = view;
    }

    public void loadSpecialNews(String universityName, String major, String type) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getSpecialNews(1, universityName, major, type)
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
                        JsonObject jsonObject = parser.parse(responseBody).getAsJsonObject();
                        // A missing data member makes getAsJsonArray return null and the loop
                        // throw. An empty array gives an empty list that is still shown.
                        JsonArray array = jsonObject.getAsJsonArray("data");
                        ArrayList<SpecialNews> specialNewses = new ArrayList<>();
                        for (JsonElement element : array) {
                            specialNewses.add(gson.fromJson(element, SpecialNews.class));
                        }
                        view.showSpecialNews(specialNewses);
                    }

                });
    }

    /**
     * The first argument stays at 1 and no counter is sent, so this request carries nothing that
     * differs from loadSpecialNews. The view decides how to use the result through
     * showSpecialNewsPage.
     */
    public void loadSpecialNewsPage(String universityName, String major, String type) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getSpecialNews(1, universityName, major, type)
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
                        JsonObject jsonObject = parser.parse(responseBody).getAsJsonObject();
                        JsonArray array = jsonObject.getAsJsonArray("data");
                        ArrayList<SpecialNews> specialNewses = new ArrayList<>();
                        for (JsonElement element : array) {
                            specialNewses.add(gson.fromJson(element, SpecialNews.class));
                        }
                        // The page callback receives a freshly built list each time, so the view
                        // must do any merging with earlier results itself.
                        view.showSpecialNewsPage(specialNewses);
                    }
                });
    }

    /**
     * Parameters are taken as type then major and are sent in that order after the fixed 1.
     */
    public void loadSpecialSchools(String type, String major) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getSpecialUniversities(1, type, major)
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
                        ArrayList<SpecialSchool> schools = new ArrayList<>();
                        JsonParser parser = new JsonParser();
                        JsonObject responseJson = parser.parse(responseBody).getAsJsonObject();
                        JsonArray dataArray = responseJson.getAsJsonArray("data");
                        Gson gson = new Gson();
                        // The loop variable is named jsonObject, but it holds any element of the
                        // array, and each one is converted to SpecialSchool.
                        for (JsonElement jsonObject : dataArray) {
                            schools.add(gson.fromJson(jsonObject, SpecialSchool.class));
                        }
                        view.showSpecialSchools(schools);
                    }

                });
    }
}
