/*
 * Reads, creates, saves and edits a single will form through the remote API for a
 * WillFormDetailsView. Two routes produce a WillFormDetails for showWillFormDetails:
 * loadWillFormDetails fetches one by id, and fetchWillFormDetails posts a ChongWenBaoRequest to
 * initWillFormV2. Their failures use different callbacks (onDetailsLoadFailed and onInitFailed).
 * saveWillForm reports the id parsed from the reply, while updateWillForm reports only success,
 * and the two share onSaveFailed. loadConfigWillForms lists configuration entries and leaves both
 * failure callbacks empty.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ConfigWillForm;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.requestbody.ChongWenBaoRequest;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.WillFormDetailsView;

public class WillFormDetailsPresenter {

    public WillFormDetailsView view;

    public WillFormDetailsPresenter(WillFormDetailsView view) {
        this.view = view;
    }

    public void loadWillFormDetails(int willFormId) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getWillFormDetail(willFormId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        String result = data.body();
                        // The reply's "data" object maps directly onto WillFormDetails; a parse
                        // exception is not caught here.
                        JsonElement dataElement =
                                new JsonParser().parse(result).getAsJsonObject().get("data");
                        WillFormDetails willFormDetails = new Gson().fromJson(dataElement, WillFormDetails.class);
                        view.showWillFormDetails(willFormDetails);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.onDetailsLoadFailed();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.onDetailsLoadFailed();
                    }
                });
    }

    public void loadConfigWillForms(String category, int userId) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getWillFormConfig(category, userId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        // Each element of the "data" array becomes one ConfigWillForm, in server
                        // order.
                        JsonArray dataElements =
                                new JsonParser().parse(data.body()).getAsJsonObject()
                                        .getAsJsonArray("data");
                        Gson gson = new Gson();
                        ArrayList<ConfigWillForm> willFormConfigs = new ArrayList<>();
                        for (JsonElement element : dataElements) {
                            ConfigWillForm configWillForm = gson.fromJson(element,
                                    ConfigWillForm.class);
                            willFormConfigs.add(configWillForm);
                        }


                        view.showConfigWillForms(willFormConfigs);
                    }

                    // Failure and error are both ignored, so the view is not told when the list
                    // cannot be loaded.
                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleError(Response<String> data) {

                    }
                });
    }

    /**
     * Reports success through the same showWillFormDetails as loadWillFormDetails, so only the
     * failure callback shows which request ran.
     */
    public void fetchWillFormDetails(ChongWenBaoRequest request) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.initWillFormV2(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        String result = data.body();
                        JsonElement dataElement =
                                new JsonParser().parse(result).getAsJsonObject().get("data");
                        WillFormDetails willFormDetails = new Gson().fromJson(dataElement, WillFormDetails.class);
                        view.showWillFormDetails(willFormDetails);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.onInitFailed();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.onInitFailed();
                    }
                });
    }

    /**
     * willForm has to be final (and flag effectively final) for the anonymous callback to read
     * them after this method returns; flag is passed back to onWillFormSaved untouched.
     */
    public void saveWillForm(final WillFormDetails willForm, boolean flag) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.saveWillForm(willForm)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        String result = data.body();
                        JsonElement dataElement =
                                new JsonParser().parse(result).getAsJsonObject().get("data");
                        // The "data" member is read as an Integer; a JSON null becomes a null
                        // Integer and is passed on as is.
                        Integer id = new Gson().fromJson(dataElement, Integer.class);
                        view.onWillFormSaved(id, willForm.getWillFormName(), flag);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.onSaveFailed();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.onSaveFailed();
                    }
                });
    }

    /**
     * The response body is not read; any success callback counts as updated.
     */
    public void updateWillForm(WillFormDetails willFormDetails) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.editWillForm(willFormDetails)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        view.onWillFormUpdated();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.onSaveFailed();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.onSaveFailed();
                    }
                });
    }
}
