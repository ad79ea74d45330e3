package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SearchInfo;

import app.api.BestWillApi;
import dc.p_2;
import network.ApiClient;
import network.ResponseHandler;
import view.SearchView;

public class SearchPresenter {

    public SearchView view;

    public SearchPresenter(SearchView view) {
        this.view = view;
    }

    /**
     * Error and failure are ignored, so the view gets no callback when the search does not
     * succeed.
     */
    public void loadSearchInfo(String info){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getQueryInfo(info)
                .U(new ResponseHandler<String>() {
                    @Override
                    public void handleError(p_2<String> errorResponse) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(p_2<String> response) {
                        String responseBody = response.a();
                        JsonParser parser = new JsonParser();
                        // A missing data member gives null. fromJson then returns null, which is
                        // passed to showSearchResult as is.
                        JsonElement element = parser.parse(responseBody).getAsJsonObject().get("data");
                        Gson gson = new Gson();
                        SearchInfo searchInfo = gson.fromJson(element, SearchInfo.class);
                        view.showSearchResult(searchInfo);
                    }
                });
    }

}
