/*
 * Fetches function lists from the BestWill API for a FunctionView and sends function save
 * requests. Each method gets its service from the shared ApiClient instance and queues the call
 * with enqueue, so it returns at once and the view hears back later from handleSuccess. The two
 * load methods use different endpoints but decode the same FunctionList shape. They differ only in
 * which view callback receives the list.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.FunctionList;
import com.talletia.bestwill.requestbody.FunctionSaveOrUpdateRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.ToastUtils;
import view.FunctionView;

public class FunctionModel {
    /**
     * The callbacks read this field when a response arrives, not when the request is sent, so
     * whatever view it holds at that later moment is the one notified.
     */
    public FunctionView view;

    public FunctionModel(FunctionView view) {
        this.view = view;
    }

    public void loadFunction(int typeId) {
        ApiClient.getInstance().createService(BestWillApi.class).getFunctionList(typeId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                // getAsJsonObject throws if the body is valid JSON but not an object, for example
                // a bare array, and onHomeListLoaded is then never reached.
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                FunctionList functions = gson.fromJson(jsonObject, FunctionList.class);
                view.onHomeListLoaded(functions);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    public void loadFunctionList(int typeId) {
        ApiClient.getInstance().createService(BestWillApi.class).getMoreFunctions(typeId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                FunctionList functions = gson.fromJson(jsonObject, FunctionList.class);
                // Same FunctionList type as loadFunction, but delivered to onMoreListLoaded
                // instead of onHomeListLoaded.
                view.onMoreListLoaded(functions);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    public void saveFunction(FunctionSaveOrUpdateRequest req) {
        ApiClient.getInstance().createService(BestWillApi.class).saveOrUpdateFunction(req).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // Success is reported only by a short toast; the view is not called and the
                // response body is not read.
                ToastUtils.showShortToast("保存成功");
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
