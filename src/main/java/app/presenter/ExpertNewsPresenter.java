/*
 * Loads a page of an expert's news items and sends a second request keyed by id, page and flag,
 * reporting both to an ExpertNewsPresenter2 view. loadExpertNews decodes each "data" element into
 * an ExpertNews and passes the list to showList. loadMoreExpertNews reads no body and only
 * forwards its size argument to showPager. On error and failure the two methods use the view's
 * progress calls in opposite directions: showProgress for the first, hideProgress for the second.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ExpertNews;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertNewsPresenter2;

public class ExpertNewsPresenter {
    public ExpertNewsPresenter2 view;

    public ExpertNewsPresenter(ExpertNewsPresenter2 view) {

        this.view = view;
    }

    /**
     * id, page and size are passed to getExpertNews unchanged, and the list handed to showList
     * keeps the array's order, one ExpertNews per element.
     */
    public void loadExpertNews(int id, int page, int size) {
        ApiClient.getInstance().createService(BestWillApi.class).getExpertNews(id, page, size).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {
                view.showProgress();
            }

            @Override
            public void handleFailure(String error) {
                view.showProgress();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                ArrayList<ExpertNews>  compositeExperts = new ArrayList<>();
                JsonParser parser = new JsonParser();
                String result = response.body();
                // This needs a "data" array. A missing key leaves the array null and the loop
                // throws. An empty array still reaches showList as an empty list.
                JsonArray compositeArray = parser.parse(result).getAsJsonObject().getAsJsonArray("data");
                Gson gson = new Gson();
                for (JsonElement jsonElement : compositeArray) {
                    ExpertNews compositeExpert = gson.fromJson(jsonElement, ExpertNews.class);
                    compositeExperts.add(compositeExpert);
                }
                view.showList(compositeExperts); }
        });
    }
    /**
     * size is not sent. Only id, page and flag go out, and size is just handed to showPager on
     * success.
     */
    public void loadMoreExpertNews(int id, int page, int flag, int size) {
        // The response body is never read here; whatever the server returns on success, showPager
        // gets the caller's size.
        ApiClient.getInstance().createService(BestWillApi.class).likeExpertNews(id, page, flag).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {
                view.hideProgress();
            }

            @Override
            public void handleFailure(String error) {
                view.hideProgress();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.showPager(size);
            }

        });
    }
}
