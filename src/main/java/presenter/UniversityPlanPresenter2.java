/*
 * Posts a UniversityInfoRequest to the enrollment plan endpoint of BestWillApi and passes the
 * parsed UniversityEnrollPlanList, whole, to the UniversityPlanView. The call is queued, so
 * loadUniversityPlans returns before any result reaches the view.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversityEnrollPlanList;
import com.talletia.bestwill.requestbody.UniversityInfoRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.UniversityPlanView;

public class UniversityPlanPresenter2 {

    public UniversityPlanView view;

    public UniversityPlanPresenter2(UniversityPlanView view) {
        this.view = view;
    }

    public void loadUniversityPlans(UniversityInfoRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class).postUniversityEnrollPlan(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                // The whole response object maps onto UniversityEnrollPlanList, not just a data
                // member, so the bean must mirror the top-level JSON; fields the JSON lacks keep
                // Gson's defaults.
                UniversityEnrollPlanList list = gson.fromJson(jsonObject, UniversityEnrollPlanList.class);
                view.showEnrollPlan(list);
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
