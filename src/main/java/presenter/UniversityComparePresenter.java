/*
 * Wraps three server calls made through the shared ApiClient, each answered asynchronously on a
 * ResponseHandler. A comparison answer is not tied to the request that caused it, so calls for
 * several schools can return in any order, and each adds its column when it lands. Only a
 * successful order close leads to showEmpty; every other outcome of the compare and quit calls
 * ends in hideLoading, so the loading state is cleared either way.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversityCompare;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;
import view.UniversityCompareView;

/**
 * University PK: loads the comparison figures of one school at a time (with the user's PK order,
 * if any), closes the order when the user leaves, and records shares.
 */
public class UniversityComparePresenter {
    /**
     * Read when each answer arrives, not when the request is sent.
     */
    public UniversityCompareView view;

    public UniversityComparePresenter(UniversityCompareView view) {
        this.view = view;
    }

    /**
     * One school's figures for the student's province. Each answer adds one column through
     * showCompare; a locked (403), failed or erroneous answer reaches hideLoading.
     */
    public void getUniversityCompare(String students, String universityName, int userId, String orderId) {
        // userId and orderId are only passed through; nothing here checks them.
        ApiClient.getInstance().createService(BestWillApi.class).compareUniversities(universityName, students, userId, orderId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The figures sit under data. If data is missing, Gson receives null and
                // showCompare gets null rather than an error.
                JsonElement data = new JsonParser().parse(response.body()).getAsJsonObject().get("data");
                view.showCompare(new Gson().fromJson(data, UniversityCompare.class));
            }

            @Override
            public void handleForbidden(Response<String> response) {
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideLoading();
            }

            @Override
            public void handleFailure(String msg) {
                view.hideLoading();
            }
        });
    }

    /** The same request as getUniversityCompare, sent again for each school on refresh. */
    public void refreshUniversityCompare(String students, String universityName, int userId, String orderId) {
        getUniversityCompare(students, universityName, userId, orderId);
    }

    /** Closes the PK order (pay/order/success) on leaving; then showEmpty finishes the screen. */
    public void quitOrder(int userId, String orderId) {
        // Only success calls showEmpty; on an error or a failure the view gets only hideLoading.
        ApiClient.getInstance().createService(BestWillApi.class).confirmOrderPaySuccess(userId, orderId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                view.showEmpty();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideLoading();
            }

            @Override
            public void handleFailure(String msg) {
                view.hideLoading();
            }
        });
    }

    /** Fire-and-forget: no outcome of the share record reaches the view. */
    public void recordShare(NewsShareRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class).shareNews(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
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
