/*
 * Fetches pages of universities ten at a time, either by type and range code or by category with
 * qy and pc, and passes the parsed UniversityCategoryList to showUniversities. In both methods a
 * forbidden reply calls showVip. The two differ on error and failure: loadUniversities stays
 * silent, while loadUniversitiesByCategory calls showUniversities with null, so the view must
 * accept null.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversityCategoryList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import contract.UniversityListView;

public class UniversityListPresenter {
    public UniversityListView view;

    public UniversityListPresenter(UniversityListView view) {
        this.view = view;
    }

    public void loadUniversities(String type, String rangeCode, int page, int sort) {
        // The fixed page size 10 sits between page and sort in the call. Page 3 therefore asks for
        // the third block of ten in the given sort.
        ApiClient.getInstance().createService(BestWillApi.class).getUniversityCategoryPage(type, rangeCode, page, 10, sort).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The body must be a JSON object. It is turned back into a string and parsed again
                // by Gson into UniversityCategoryList.
                JsonElement jsonElement = new JsonParser().parse(response.body()).getAsJsonObject();
                UniversityCategoryList res = new Gson().fromJson(jsonElement.toString(), UniversityCategoryList.class);
                view.showUniversities(res);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleForbidden(Response<String> response) {
                // showVip is the only view call for a forbidden reply, with no showUniversities.
                view.showVip();
            }

            @Override
            public void handleFailure(String error) {

            }
        });

    }

    public void loadUniversitiesByCategory(String category, String qy, String pc, int page,int sort) {
        // category, qy, pc, page and sort are forwarded unchanged, with the same fixed page size
        // of 10 before sort.
        ApiClient.getInstance().createService(BestWillApi.class).getUniversityCategory(category, qy, pc, page, 10,sort).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonElement jsonElement = new JsonParser().parse(response.body()).getAsJsonObject();
                UniversityCategoryList res = new Gson().fromJson(jsonElement.toString(), UniversityCategoryList.class);
                view.showUniversities(res);
            }

            @Override
            public void handleError(Response<String> response) {
                // Error and failure both send null, so the view gets a call even when no data
                // arrived.
                view.showUniversities(null);
            }

            @Override
            public void handleForbidden(Response<String> response) {
                view.showVip();
            }

            @Override
            public void handleFailure(String error) {
                view.showUniversities(null);
            }
        });
    }
}
