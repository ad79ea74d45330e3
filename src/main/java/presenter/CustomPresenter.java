/*
 * Sends a CustomRequest to app.presenter.CustomPresenter, which is built with this presenter and
 * the Activity. It also passes loading show and hide calls on to a SimpleLoadView.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.CustomRequest;
import view.SimpleLoadView;

public class CustomPresenter {
    public final app.presenter.CustomPresenter model;
    public SimpleLoadView view;

    public CustomPresenter(Activity context, SimpleLoadView view) {
        this.view = view;
        // The model gets this presenter as well as the Activity.
        this.model = new app.presenter.CustomPresenter(this, context);
    }

    public void hideLoading() {
        view.hideLoading();
    }

    public void showLoading() {
        view.showLoading();
    }

    public void submitCustom(CustomRequest customRequest) {
        model.submitCustom(customRequest);
    }
}
