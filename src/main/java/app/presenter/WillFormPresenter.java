/*
 * Backs a will form screen through a WillFormView. It recommends universities as ChongWenBao
 * lists, loads province form configurations and a user's form bases, and adds or saves a form.
 * List responses are all parsed the same way, taking the data array of the top-level object and
 * converting each element with Gson in server order. Some parameters are not sent and are only
 * handed back to the view on success, so the caller can match a result to the request that
 * produced it. addWillForm is the only method that reads an error body, turning the server's msg
 * into the text shown to the user.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.BaseBean;
import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.ConfigWillForm;
import com.talletia.bestwill.bean.WillFormBase;
import com.talletia.bestwill.requestbody.ChongWenBaoDetailsRequest;
import com.talletia.bestwill.requestbody.WillFormAddRequest;
import com.talletia.bestwill.requestbody.WillFormSaveRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.WillFormView;

public class WillFormPresenter {

    public WillFormView view;

    public WillFormPresenter(Activity activity, WillFormView view) {
        this.view = view;
    }

    /**
     * On success the full recommendation list goes to showChongWenBaoList. Error and failure only
     * hide the loading state and show nothing else.
     */
    public void loadChongWenBao(ChongWenBaoDetailsRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .recommendUniversities(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.hideWillFormLoading();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.hideWillFormLoading();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responseBody = response.body();
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(responseBody).getAsJsonObject();
                        JsonArray dataArray = jsonObject.getAsJsonArray("data");
                        List<ChongWenBao> chongWenBaos = new ArrayList<>();
                        Gson gson = new Gson();
                        // The index loop converts the same elements in the same order as the
                        // for-each loops elsewhere, so an empty data array gives an empty list.
                        for (int i = 0; i < dataArray.size(); i++) {
                            chongWenBaos.add(gson.fromJson(dataArray.get(i), ChongWenBao.class));
                        }
                        view.showChongWenBaoList(chongWenBaos);

                    }

                });
    }

    /**
     * type is not part of the request and comes back unchanged through showConfigForms, so the
     * caller knows which form type the configs belong to. Error and failure call
     * showSubmitFailure.
     */
    public void loadConfigWillForms(String province, int id, int type) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getWillFormConfig(province, id)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.showSubmitFailure();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showSubmitFailure();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responseBody = response.body();
                        JsonParser parser = new JsonParser();
                        JsonObject responseJson = parser.parse(responseBody).getAsJsonObject();
                        JsonArray array = responseJson.getAsJsonArray("data");
                        Gson gson = new Gson();
                        ArrayList<ConfigWillForm> forms = new ArrayList<>();
                        for (JsonElement element : array) {
                            forms.add(gson.fromJson(element, ConfigWillForm.class));
                        }
                        view.showConfigForms(forms, type);
                    }

                });
    }

    /**
     * Only userId is sent, and configId and configForms are captured by the callback and passed
     * back with the parsed bases. For example, calling with configId 4 yields
     * showWillFormBases(bases, 4, configForms) on success, and showFormError on error or failure.
     */
    public void loadWillFormBases(int userId, int configId, ArrayList<ConfigWillForm> configForms) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getWillFormBaseList(userId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.showFormError();
                    }

                    @Override
                    public void handleFailure(String reason) {
                        view.showFormError();
                    }

                    @Override
                    public void handleSuccess(Response<String> successResponse) {
                        ArrayList<WillFormBase> willFormBases = new ArrayList<>();
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonObject body = parser.parse(successResponse.body()).getAsJsonObject();
                        JsonArray array = body.getAsJsonArray("data");
                        for (JsonElement element : array) {
                            willFormBases.add(gson.fromJson(element, WillFormBase.class));
                        }
                        view.showWillFormBases(willFormBases, configId, configForms);
                    }

                });
    }

    /**
     * Sends the same request as loadChongWenBao, but success reports through showChongWenBaoResult
     * with a flag saying whether any university came back.
     */
    public void checkChongWenBao(ChongWenBaoDetailsRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .recommendUniversities(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.hideWillFormLoading();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.hideWillFormLoading();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responseBody = response.body();
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(responseBody).getAsJsonObject();
                        JsonArray dataArray = jsonObject.getAsJsonArray("data");
                        List<ChongWenBao> chongWenBaos = new ArrayList<>();
                        Gson gson = new Gson();
                        for (int i = 0; i < dataArray.size(); i++) {
                            chongWenBaos.add(gson.fromJson(dataArray.get(i), ChongWenBao.class));
                        }
                        // The flag is true exactly when the list is non-empty. A data array of two
                        // items gives (list, true), and an empty array gives (empty list, false).
                        if (chongWenBaos.size() != 0)
                            view.showChongWenBaoResult(chongWenBaos, true);
                        else
                            view.showChongWenBaoResult(chongWenBaos, false);
                    }

                });
    }

    /**
     * Success calls showSubmitSuccess, while both unsuccessful paths end in showWillForm with a
     * message string.
     */
    public void addWillForm(WillFormAddRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .addWillFormEdit(request)
                .enqueue(new ResponseHandler<String>() {
                    // The error body is read as text and parsed as a BaseBean, and its msg becomes
                    // the text passed to showWillForm.
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        BaseBean baseBean = null;
                        String result = null;
                        try {
                            // If the error body cannot be read or parsed, the fixed
                            // network-error text is shown instead.
                            result = errorResponse.errorBody().string();
                            Gson gson = new Gson();
                            baseBean = gson.fromJson(result, BaseBean.class);
                            // An empty error body makes Gson return null, so this call throws
                            // NullPointerException and the catch below substitutes the fixed text.
                            // A null errorBody ends the same way one step earlier.
                            result = baseBean.getMsg();
                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                            result = "网络错误,请检查网络后重试";
                        }
                        view.showWillForm(result);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        // A transport failure shows the same fixed text as an unreadable error
                        // body, so the user sees one message for both cases.
                        view.showWillForm("网络错误,请检查网络后重试");
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.showSubmitSuccess();
                    }

                });
    }

    /**
     * Error and failure call showWillFormLoading rather than an error callback, and only success
     * reports through showSaveSuccess.
     */
    public void saveWillForm(WillFormSaveRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .saveWillFormDraft(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.showWillFormLoading();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showWillFormLoading();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.showSaveSuccess();
                    }

                });
    }

}
