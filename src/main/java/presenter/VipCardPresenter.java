package presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.VipCardIRequest;

import model.VipCardModel;
import view.VipCardView;

/**
 * Bridges VipCardView to VipCardModel, which receives the Activity and this presenter.
 */
public class VipCardPresenter {

    public VipCardView view;
    public final VipCardModel model;

    public VipCardPresenter(Activity activity, VipCardView view) {
        this.view = view;
        model = new VipCardModel(this, activity);
    }

    public void onVipCardStart() {
        view.showLoading();
    }

    public void onVipCardDone() {
        view.hideLoading();
    }

    /**
     * Closes the view itself, as opposed to onVipCardDone, which only hides loading.
     */
    public void onVipCardEnd() {
        view.dismiss();
    }

    public void requestVipCard(VipCardIRequest request) {
        model.submitVipCard(request);
    }
}
