/*
 * Submits a VIP card activation and reports success, network failure or rejection to the view. On
 * an error response, the server's "msg" text is shown as a short toast before onActivateFailed is
 * called.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.talletia.bestwill.requestbody.VipCardIRequest;

import java.io.IOException;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.ToastUtils;

/**
 * Activates a VIP card and reports the outcome to presenter.VipCardPresenter.
 */
public class VipCardPresenter {

    public Activity activity;
    public presenter.VipCardPresenter view;

    public VipCardPresenter(presenter.VipCardPresenter view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

   public void submitVipCard(VipCardIRequest vipCardRequest){
       ApiClient.getInstance().createService(BestWillApi.class).activateVipCard(vipCardRequest)
               .enqueue(new ResponseHandler<String>() {
           @Override
           public void handleFailure(String error) {
               view.onNetworkError();
           }

           @Override
           public void handleError(Response<String> response) {
               // errorBody().string() reads the error body, which is why IOException is caught. A
               // body that is not JSON, or not a JSON object, raises JsonParseException or
               // IllegalStateException. Each of the three only skips the toast.
               String strings = null;
               try {
                   strings = response.errorBody().string();
                   JsonObject jsonObject = new JsonParser().parse(strings).getAsJsonObject();
                   Gson gson = new Gson();
                   JsonElement jsonElement = jsonObject.get("msg");
                   String string = gson.fromJson(jsonElement, String.class);
                   ToastUtils.showShortToast(string);
               } catch (IOException | JsonParseException | IllegalStateException e) {
                   e.printStackTrace();
               }
               // This runs after the try block whether or not the toast was shown, so the view
               // learns of the failure even when the message could not be read.
               view.onActivateFailed();

           }

           @Override
           public void handleSuccess(Response<String> response) {
               view.onActivateSuccess();
           }
       });
   }
}
