/*
 * Makes two asynchronous calls through the shared ApiClient: the config answer supplies the
 * choices, and the values picked from it are then fed back into loadEnrollPlan. Both parse the
 * whole response body as a top-level JSON object and map it with Gson straight into a bean for the
 * view.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversityEnrollPlanV2List;
import com.talletia.bestwill.bean.UniversityEnrollPlanV2List2021;
import com.talletia.bestwill.bean.UniversityPLanConfigData;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;
import view.EnrollPlanView;

/**
 * A university's enrollment plan: first the years, categories and batches it has plans for
 * (with the preselected ones), then the plan of one year, category and batch. Years after 2020
 * come in major groups (showEnrollPlan2021), older ones as one list (showEnrollPlan), as in
 * EnrollHistoryPresenter. Errors and failures leave the view as it is.
 */
public class UniversityPlanPresenter {
    public EnrollPlanView view;

    public UniversityPlanPresenter(EnrollPlanView view) {
        this.view = view;
    }

    public void loadPlanConfig(String students, String universityName) {
        ApiClient.getInstance().createService(BestWillApi.class).getUniversityPlanConfig(students, universityName).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // A body that is not a JSON object throws here, so showPlanConfig is never reached
                // for it.
                JsonObject object = new JsonParser().parse(response.body()).getAsJsonObject();
                view.showPlanConfig(new Gson().fromJson(object, UniversityPLanConfigData.class));
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    /**
     * year is final because the callback reads it after the request returns, to choose the bean
     * type.
     */
    public void loadEnrollPlan(String students, String universityName, final int year, String category, String enrollType) {
        ApiClient.getInstance().createService(BestWillApi.class).getUniversityEnrollPlan(students, universityName, year, category, enrollType).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonObject object = new JsonParser().parse(response.body()).getAsJsonObject();
                // The year of the request, not anything in the answer, picks the shape. For
                // example, 2021 gives UniversityEnrollPlanV2List2021, while 2020 itself still
                // gives the older list. Both branches parse the same object.
                if (year > 2020) {
                    view.showEnrollPlan2021(new Gson().fromJson(object, UniversityEnrollPlanV2List2021.class));
                } else {
                    view.showEnrollPlan(new Gson().fromJson(object, UniversityEnrollPlanV2List.class));
                }
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }
}
