/*
 * Connects a TagView to two sources: a StringListPresenter model that it drives and that holds
 * this presenter, and direct BestWillApi requests made through the shared ApiClient. The
 * model-facing methods pass arguments to the model or pass one result to one view method.
 * onAccountLoaded and cancelAccount enqueue requests, and their handlers update the view or show
 * toasts. Failures are ignored in both requests, so the view gets no call in that case.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.presenter.StringListPresenter;
import app.api.BestWillApi;
import com.talletia.bestwill.bean.ErrorBean;
import network.ApiClient;
import network.ResponseHandler;
import util.ToastUtils;
import view.TagView;
import retrofit2.Response;

import java.util.ArrayList;

public class AccountPresenter {
    public final StringListPresenter model;
    public TagView view;

    /**
     * The view is stored before the model is built, so it is already set if the model uses this
     * presenter during its own construction.
     */
    public AccountPresenter(TagView view) {
        this.view = view;
        this.model = new StringListPresenter(this);
    }

    public void hideRegister() {
        model.loadStringList();
    }

    public void onUpdateSuccess() {
        view.showEmpty();
    }

    public void logout(int phone, String username, String password) {
        // The phone, username and password go unchanged to model.updateItem.
        model.updateItem(phone,username,password);
    }

    public void onProvincesFailed() {
        view.showSelectedTags();
    }

    public void onUpdateFailed() {
        view.hideLoading();
    }

    public void showProvinces(ArrayList<String> options) {
        view.showTags(options);
    }

    /**
     * Fetches a config message for eduType and shows the string held in the response's "data"
     * member through view.showTag. Failure and error handlers are empty, so the view is left as it
     * was.
     */
    public void onAccountLoaded(String eduType) {
        ApiClient apiClient = ApiClient.getInstance();
        BestWillApi api = apiClient.createService(BestWillApi.class);
        api.getConfigMessage(eduType).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String message) {

            }

            @Override
            public void handleError(Response<String> httpResponse) {
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                String json = httpResponse.body();
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                JsonElement dataElement = jsonObject.get("data");
                // Gson reads the "data" element as a String, so a body of {"data":"abc"} shows
                // abc. If "data" is absent, Gson returns null and null reaches showTag.
                String data = new Gson().fromJson(dataElement,String.class);
                view.showTag(data);

            }
        });
    }

    /**
     * Asks the server to cancel the account for phone. On success the view is told first and a
     * confirmation toast follows. An error response shows the server's own message as a toast.
     */
    public void cancelAccount(int phone) {
        ApiClient apiClient = ApiClient.getInstance();
        BestWillApi api = apiClient.createService(BestWillApi.class);
        api.cancelAccount(phone).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String message) {

            }

            @Override
            public void handleError(Response<String> httpResponse) {
                try {
                    // Reads the error JSON from the error body's text. Any failure falls back
                    // to the generic "server problem" message.
                    String errorMsg = httpResponse.errorBody().string();
                    ToastUtils.showShortToast(new Gson().fromJson(errorMsg,ErrorBean.class).getMsg());
                }catch (Exception e){
                    ToastUtils.showShortToast("抱歉，服务器出问题了~");
                }
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                view.onCancelAccountSuccess();
                ToastUtils.showShortToast("注销成功！");
            }
        });
    }
}
