/*
 * Loads enrollment-plan listings and university name lists from the remote API and hands them to a
 * HistoryPresenter2 view. loadPlans unpacks a HistoryRequest into query parameters.
 * loadUniversityNames and searchUniversityNames issue the same "university" query and differ only
 * in whether the names go to showTags or showOptions. Every success path parses the body's "data"
 * array element by element with Gson; failures go to onError for plans and to showLoading for
 * names. The constructor keeps only the view.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Plan;
import com.talletia.bestwill.bean.SearchInfo;
import com.talletia.bestwill.requestbody.HistoryRequest;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.HistoryPresenter2;

public class PlanPresenter2 {

    public HistoryPresenter2 view;

    public PlanPresenter2(Activity activity, HistoryPresenter2 view) {
        this.view = view;
    }

    /**
     * The request's university name fills the tags slot of getEnrollPlanUniversities. Every
     * argument after page is a String, so a swap in this argument list still compiles and only
     * shows up as wrong filtering.
     */
    public void loadPlans(HistoryRequest request) {
        int page = request.getPage();
        String category = request.getCategory();
        String students = request.getStudents();
        String tags = request.getUniversityName();
        String proVince = request.getProvince();
        String enrollType = request.getEnrollType();
        BestWillApi Service = ApiClient.getInstance().createService(BestWillApi.class);
        Service.getEnrollPlanUniversities(page, category, students,tags, proVince, enrollType)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        String result = data.body();
                        Gson gson = new Gson();
                        ArrayList<Plan> plans = new ArrayList<>();
                        // The body has to be a JSON object whose "data" member is an array;
                        // nothing in this callback catches a parse or cast exception.
                        JsonArray historyArray =
                                new JsonParser().parse(result).getAsJsonObject().getAsJsonArray("data");
                        // The index loop keeps server order: a 20-element array yields 20 Plan
                        // objects in the same order.
                        for(int i = 0; i < historyArray.size(); ++i) {
                            Plan plan = gson.fromJson(historyArray.get(i), Plan.class);
                            plans.add(plan);
                        }
                        // Both branches pass the same list to showPlans, so an empty result
                        // reaches the view as an empty list and not as a separate empty state.
                        if(plans.size() != 0) {
                            view.showPlans(plans);
                        } else {
                            view.showPlans(plans);
                        }
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.onError();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.onError();
                    }
                });
    }

    /**
     * Sends the fixed query type "university" together with type, rank and num unchanged.
     */
    public void loadUniversityNames(String type, int rank, int num) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getQueryType("university", type, rank, num)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        Gson gson = new Gson();
                        String result = data.body();
                        ArrayList<String> names = new ArrayList<>();
                        JsonArray dataArray = new JsonParser().parse(result).getAsJsonObject()
                                .getAsJsonArray("data");
                        // Only the name of each UniversityBean is kept, in array order; the other
                        // fields are dropped after mapping.
                        for (JsonElement element : dataArray) {
                            SearchInfo.UniversityBean university = gson.fromJson(element, SearchInfo.UniversityBean.class);
                            names.add(university.getName());
                        }

                        view.showTags(names);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        // Failure and error both call showLoading, the same handling
                        // searchUniversityNames uses.
                        view.showLoading();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.showLoading();
                    }
                });
    }

    /**
     * Same request and parsing as loadUniversityNames; only the target differs (showOptions
     * instead of showTags), so a change to the parsing has to be made in both methods.
     */
    public void searchUniversityNames(String type, int rank, int num) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getQueryType("university", type, rank, num)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        Gson gson = new Gson();
                        String result = data.body();
                        ArrayList<String> names = new ArrayList<>();
                        JsonArray dataArray = new JsonParser().parse(result).getAsJsonObject()
                                .getAsJsonArray("data");
                        for (JsonElement element : dataArray) {
                            SearchInfo.UniversityBean university = gson.fromJson(element, SearchInfo.UniversityBean.class);
                            names.add(university.getName());
                        }

                        view.showOptions(names);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showLoading();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.showLoading();
                    }
                });
    }
}
