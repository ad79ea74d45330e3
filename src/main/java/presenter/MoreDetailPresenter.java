/*
 * Fetches topic details from BestWillApi through the shared ApiClient and turns each JSON answer
 * into a list for the view. Each load method sends its request asynchronously with enqueue, and
 * the view hears back later through its callbacks. The news methods share parseNews, and the
 * school method repeats the same loop. All of them read the top-level "data" array through data().
 * The calls are independent, so the view's callbacks can arrive in any order.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SpecialNews;
import com.talletia.bestwill.bean.SpecialSchool;

import java.util.ArrayList;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;
import view.MoreDetailView;

/**
 * Loads the three sections of a topic's detail page, the first page of each. Errors and failures
 * all go to showNetworkError.
 */
public class MoreDetailPresenter {
    /**
     * Every callback of every request goes to this view. The class never clears or replaces it, so
     * a request that answers later still reaches this view.
     */
    public MoreDetailView view;

    public MoreDetailPresenter(MoreDetailView view) {
        this.view = view;
    }

    /** Articles of module under className (e.g. 政策资讯) to showPolicyNews. */
    public void loadPolicyNews(String province, String module, String className) {
        // A new service proxy is created on each call. The policy and FAQ loaders differ only in
        // which view callback receives the parsed list.
        ApiClient.getInstance().createService(BestWillApi.class).getSpecialNews(1, province, module, className)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        // parseNews returns an empty list, not null, when the body has no "data"
                        // array. The view then shows an empty section rather than an error.
                        view.showPolicyNews(parseNews(response.body()));
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.showNetworkError();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showNetworkError();
                    }
                });
    }

    /** Articles of module under className (e.g. 常见问题) to showFaqNews. */
    public void loadFaqNews(String province, String module, String className) {
        ApiClient.getInstance().createService(BestWillApi.class).getSpecialNews(1, province, module, className)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.showFaqNews(parseNews(response.body()));
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.showNetworkError();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showNetworkError();
                    }
                });
    }

    /** Universities of the student's province that admit under the topic type, to showSchoolList. */
    public void loadSpecialSchools(String students, String type) {
        ApiClient.getInstance().createService(BestWillApi.class).getSpecialUniversities(1, students, type)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        // Each element of "data" becomes one SpecialSchool, kept in the order the
                        // server sent it.
                        ArrayList<SpecialSchool> schools = new ArrayList<>();
                        Gson gson = new Gson();
                        for (JsonElement e : data(response.body())) {
                            schools.add(gson.fromJson(e, SpecialSchool.class));
                        }
                        view.showSchoolList(schools);
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.showNetworkError();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showNetworkError();
                    }
                });
    }

    /**
     * Both news loaders use this, converting each array element to a SpecialNews in order.
     */
    private static ArrayList<SpecialNews> parseNews(String body) {
        ArrayList<SpecialNews> list = new ArrayList<>();
        Gson gson = new Gson();
        for (JsonElement e : data(body)) {
            list.add(gson.fromJson(e, SpecialNews.class));
        }
        return list;
    }

    private static JsonArray data(String body) {
        // The body has to be a JSON object, and "data" is looked up only at its top level.
        JsonElement data = new JsonParser().parse(body).getAsJsonObject().get("data");
        // A missing or non-array "data" gives an empty array. For example, {"data":null} yields a
        // JsonNull, which is not null but fails isJsonArray, so callers loop zero times.
        return data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
    }
}
