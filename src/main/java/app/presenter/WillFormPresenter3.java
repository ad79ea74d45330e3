/*
 * Lists a user's will forms and deletes a batch of them through the remote API, reporting to a
 * WillFormPresenter view. Both calls use onRequestFailed for failure and error, so that callback
 * alone does not show whether a load or a delete failed. The constructor keeps only the view; its
 * Activity argument is dropped.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.WillFormList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.WillFormPresenter;

public class WillFormPresenter3 {

    public WillFormPresenter view;

    public WillFormPresenter3(Activity activity, WillFormPresenter view) {
        this.view = view;
    }

    public void loadWillForms(int userId) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getWillFormList(userId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        String result = data.body();
                        Gson gson = new Gson();
                        ArrayList<WillFormList> list = new ArrayList<>();
                        // The body must be a JSON object whose "data" member is an array; a parse
                        // or cast exception is not caught here.
                        JsonArray willFormArray =
                                new JsonParser().parse(result).getAsJsonObject().getAsJsonArray("data");
                        // Each "data" element becomes one WillFormList entry, kept in server
                        // order.
                        for(int i = 0; i < willFormArray.size(); ++i) {
                            WillFormList willFormList =
                                    gson.fromJson(willFormArray.get(i), WillFormList.class);
                            list.add(willFormList);
                        }

                        view.showWillForms(list);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.onRequestFailed();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.onRequestFailed();
                    }
                });
    }

    /**
     * The ids go to deleteWillForms, wrapped in a map under the single key "willFormIds".
     */
    public void submitWillForms(List<Integer> willFormIds) {
        HashMap<String, List<Integer>> params = new HashMap<>(4);
        params.put("willFormIds", willFormIds);
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.deleteWillForms(params)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        // The same list object that was sent is handed back to the view; the
                        // response body is not read.
                        view.onWillFormsDeleted(willFormIds);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.onRequestFailed();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.onRequestFailed();
                    }
                });
    }
}
