/*
 * Follows, unfollows and checks attention on a university and loads its detail through
 * UniversityDetailPresenter, relaying results and states to the UniversityInfoView.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.IsAttention;
import com.talletia.bestwill.bean.UniversityDetail;

import app.presenter.UniversityDetailPresenter;
import view.UniversityInfoView;

public class UniversityAttentionPresenter {

    public UniversityInfoView view;
    public final UniversityDetailPresenter helper;

    public UniversityAttentionPresenter(UniversityInfoView view, Activity activity) {
        this.view = view;
        helper = new UniversityDetailPresenter(this,activity);
    }

    public void processFail() {
        view.showError();
    }

    /**
     * The three attention methods map across: updateAttention calls addAttention, followUniversity
     * calls cancelAttention, and unfollowUniversity calls loadAttention, all with the same id and
     * name.
     */
    public void updateAttention(int id,String name) {
        helper.addAttention(id,name);
    }


    public void followUniversity(int id, String name) {
        helper.cancelAttention(id,name);
    }

    public void unfollowUniversity(int id, String name) {
        helper.loadAttention(id,name);
    }

    public void showFollow() {
        view.showEmpty();
    }

    public void loadDetail(String name) {
        helper.loadUniversityDetail(name);
    }

    /**
     * showProgress calls view.hideLoading, showError calls view.showLoading, and processFail calls
     * view.showError.
     */
    public void showProgress() {
        view.hideLoading();
    }

    public void showDetail(UniversityDetail detail) {
        view.showUniversityDetail(detail);
    }

    public void showCheck(IsAttention attention) {
        view.showAttention(attention);
    }

    public void showError() {
        view.showLoading();
    }

}
