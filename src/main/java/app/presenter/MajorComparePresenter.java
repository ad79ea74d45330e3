/*
 * Wraps three separate calls for a major comparison screen: sending a chosen major list through
 * confirmOrderPaySuccess, comparing two majors, and sharing a news item. Results go to the
 * presenter.MajorComparePresenter instance held in view. The comparison parses the data member of
 * the response into a single MajorCompare object. shareNews never touches the view and only logs
 * transport failures.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.MajorCompare;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.LogUtils;

public class MajorComparePresenter {

    /**
     * The type is fully qualified because, inside this class, the simple name
     * MajorComparePresenter refers to this class itself.
     */
    public presenter.MajorComparePresenter view;

    public MajorComparePresenter(presenter.MajorComparePresenter view) {
        this.view = view;
    }

    /**
     * No response body is read: success only calls showProgress, and both error paths call
     * showEmpty.
     */
    public void submitMajorChoice(int userId, String majors) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .confirmOrderPaySuccess(userId, majors)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.showEmpty();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showEmpty();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.showProgress();
                    }

                });
    }

    /**
     * A forbidden result hides progress instead of showing the empty state, so the view sees one
     * of three outcomes: hideProgress, showEmpty or showCompare. The arguments go to the API in
     * the order m1, m2, userId, area.
     */
    public void compareMajors(String m1, String m2, int userId, String area) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .compareMajors(m1, m2, userId, area)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleForbidden(Response<String> errorResponse) {
                        view.hideProgress();
                    }

                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.showEmpty();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showEmpty();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responseBody = response.body();
                        JsonParser parser = new JsonParser();
                        // If data is missing, Gson returns null from fromJson and showCompare
                        // receives null. A body that is not a JSON object makes getAsJsonObject
                        // throw.
                        JsonElement element = parser.parse(responseBody).getAsJsonObject().get("data");
                        Gson gson = new Gson();
                        MajorCompare majorCompare = gson.fromJson(element, MajorCompare.class);
                        view.showCompare(majorCompare);
                    }

                });
    }

    /**
     * Error and success are both ignored and only a transport failure is logged through LogUtils,
     * so the caller gets no signal about the outcome.
     */
    public void shareNews(NewsShareRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .shareNews(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {

                    }

                    @Override
                    public void handleFailure(String msg) {
                        LogUtils.logError(msg);
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {

                    }
                });
    }
}
