package presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.VipCardIRequest;

import view.VipCardView;

/**
 * Bridges VipCardView to app.presenter.VipCardPresenter, which receives the Activity and this
 * presenter and reports the outcome of an activation here.
 */
public class VipCardPresenter {

    public VipCardView view;
    public final app.presenter.VipCardPresenter model;

    public VipCardPresenter(Activity activity, VipCardView view) {
        this.view = view;
        model = new app.presenter.VipCardPresenter(this, activity);
    }

    public void onNetworkError() {
        view.onVipCardError();
    }

    public void onActivateSuccess() {
        view.onVipCardDone();
    }

    /**
     * The server refused the card; its message has been shown already.
     */
    public void onActivateFailed() {
        view.onVipCardEnd();
    }

    public void requestVipCard(VipCardIRequest request) {
        model.submitVipCard(request);
    }
}
