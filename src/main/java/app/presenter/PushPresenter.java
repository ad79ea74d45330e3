/*
 * Sends a PushRequest through pushWillForm and reports the outcome to the view as a single success
 * or failure signal. Error responses and transport failures both map to showPushFailure, and the
 * response body is never read.
 */
package app.presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.PushRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

public class PushPresenter {
    public presenter.PushPresenter view;

    public PushPresenter(presenter.PushPresenter view, Activity activity) {
      this.view = view;
    }

    public void pushMessage(PushRequest body) {
        ApiClient.getInstance().createService(BestWillApi.class).pushWillForm(body).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {
                view.showPushFailure();
            }

            @Override
            public void handleFailure(String error) {
                view.showPushFailure();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                // Any response the handler treats as success leads here, whatever its body
                // contains.
                view.showPushSuccess();
            }
        });
    }
}
