/*
 * Runs a combined query on a text string and passes the parsed SearchInfo to the
 * presenter.SearchPresenter2 held in view through showSearchResult.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SearchInfo;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

public class SearchPresenter {

    public presenter.SearchPresenter2 view;

    public SearchPresenter(presenter.SearchPresenter2 view) {
        this.view = view;
    }

    /**
     * Error and failure are both ignored, so on any unsuccessful call the view gets no callback at
     * all.
     */
    public void loadSearchInfo(String info){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getQueryInfo(info)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responseBody = response.body();
                        JsonParser parser = new JsonParser();
                        // Only data is kept, and if it is absent Gson returns null and
                        // showSearchResult receives null. getAsJsonObject throws when the body is
                        // not a JSON object.
                        JsonElement element = parser.parse(responseBody).getAsJsonObject().get("data");
                        Gson gson = new Gson();
                        SearchInfo searchInfo = gson.fromJson(element, SearchInfo.class);
                        view.showSearchResult(searchInfo);
                    }
                });
    }

}
