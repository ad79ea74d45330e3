/*
 * Searches majors by a free-text string and hands the matches to the SearchPresenter3 held in
 * view, as SearchInfo.MajorBean items. Error and failure both call clearSearch, so a failed search
 * ends the same way as an explicit clear.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SearchInfo;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.SearchPresenter3;

public class MajorSearchPresenter {

    public SearchPresenter3 view;

    public MajorSearchPresenter(SearchPresenter3 view) {
        this.view = view;
    }

    /**
     * The query type "major" and the numbers 0 and 50 are fixed, so info is the only value that
     * varies between calls.
     */
    public void loadMajors(String info) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getQueryType("major", info, 0, 50)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.clearSearch();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.clearSearch();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responseBody = response.body();
                        JsonParser parser = new JsonParser();
                        JsonObject body = parser.parse(responseBody).getAsJsonObject();
                        // Elements are converted one by one in response order. A missing data
                        // member makes the loop throw, while an empty array still reaches
                        // showMajors as an empty list.
                        JsonArray array = body.getAsJsonArray("data");
                        ArrayList<SearchInfo.MajorBean> majors = new ArrayList<>();
                        Gson gson = new Gson();
                        for (JsonElement element : array) {
                            majors.add(gson.fromJson(element, SearchInfo.MajorBean.class));
                        }
                        view.showMajors(majors);
                    }

                });
    }

}
