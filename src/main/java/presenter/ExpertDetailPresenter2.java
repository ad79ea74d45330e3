/*
 * Forwards expert detail loading and submission to app.presenter.ExpertDetailPresenter2, which it
 * builds with the activity and itself, and relays results and loading states to the
 * ExpertDetailSimpleView.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.ExpertDetail;
import com.talletia.bestwill.requestbody.ExpertDetailRequest;

import view.ExpertDetailSimpleView;

public class ExpertDetailPresenter2 {
    public ExpertDetailSimpleView view;

    /**
     * This is a different class with the same simple name, so it is written fully qualified.
     */
    public final app.presenter.ExpertDetailPresenter2 helper;

    public ExpertDetailPresenter2(Activity activity, ExpertDetailSimpleView view) {
        this.view = view;
        helper = new app.presenter.ExpertDetailPresenter2(activity,this);
    }

    public void loadExpertDetail(int uid) {
        helper.loadExpertDetail(uid);
    }

    /**
     * Calls view.hideLoading; hideProgress below goes the other way, to view.showLoading.
     */
    public void showProgress() {
        view.hideLoading();
    }

    public void showExpert(ExpertDetail expertDetail) {
        view.showExpertDetail(expertDetail);
    }

    public void hideProgress() {
        view.showLoading();
    }

    public void submitExpertDetailRequest(ExpertDetailRequest request) {
        helper.submitExpertDetail(request);
    }
}
