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
import dc.p_2;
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
                .U(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(p_2<String> data) {
                        String result = data.a();
                        JsonElement dataElement =
                                new JsonParser().parse(result).getAsJsonObject().get("data");
                        WillFormDetails willFormDetails = new Gson().fromJson(dataElement, WillFormDetails.class);
                        view.showWillFormDetails(willFormDetails);
                    }

                    @Override
                    public void handleFailure(String e) {
                        view.onDetailsLoadFailed();
                    }

                    @Override
                    public void handleError(p_2<String> data) {
                        view.onDetailsLoadFailed();
                    }
                });
    }

    public void loadConfigWillForms(String category, int userId) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getWillFormConfig(category, userId)
                .U(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(p_2<String> data) {
                        JsonArray dataElements =
                                new JsonParser().parse(data.a()).getAsJsonObject()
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

                    @Override
                    public void handleFailure(String e) {

                    }

                    @Override
                    public void handleError(p_2<String> data) {

                    }
                });
    }

    public void fetchWillFormDetails(ChongWenBaoRequest request) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.initWillFormV2(request)
                .U(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(p_2<String> data) {
                        String result = data.a();
                        JsonElement dataElement =
                                new JsonParser().parse(result).getAsJsonObject().get("data");
                        WillFormDetails willFormDetails = new Gson().fromJson(dataElement, WillFormDetails.class);
                        view.showWillFormDetails(willFormDetails);
                    }

                    @Override
                    public void handleFailure(String e) {
                        view.onInitFailed();
                    }

                    @Override
                    public void handleError(p_2<String> data) {
                        view.onInitFailed();
                    }
                });
    }

    public void saveWillForm(final WillFormDetails willForm, boolean flag) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.saveWillForm(willForm)
                .U(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(p_2<String> data) {
                        String result = data.a();
                        JsonElement dataElement =
                                new JsonParser().parse(result).getAsJsonObject().get("data");
                        Integer id = new Gson().fromJson(dataElement, Integer.class);
                        view.onWillFormSaved(id, willForm.getWillFormName(), flag);
                    }

                    @Override
                    public void handleFailure(String e) {
                        view.onSaveFailed();
                    }

                    @Override
                    public void handleError(p_2<String> data) {
                        view.onSaveFailed();
                    }
                });
    }

    public void updateWillForm(WillFormDetails willFormDetails) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.editWillForm(willFormDetails)
                .U(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(p_2<String> data) {
                        view.onWillFormUpdated();
                    }

                    @Override
                    public void handleFailure(String e) {
                        view.onSaveFailed();
                    }

                    @Override
                    public void handleError(p_2<String> data) {
                        view.onSaveFailed();
                    }
                });
    }
}
