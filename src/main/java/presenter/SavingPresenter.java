/*
 * Acts as the callback of its own SavingDetailPresenter, which is built with this object and the
 * activity, and forwards each SavingDetailView result to a SavingView method. The two loads are
 * independent, and their answers can arrive in either order.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.SavingDetail;
import com.talletia.bestwill.bean.WithdrawScore;

import app.presenter.SavingDetailPresenter;
import iview.SavingView;

/**
 * Loads the points history (userScore/detail) and the totals (userScore/withdraw/score) through
 * SavingDetailPresenter and hands the results to the points screen.
 */
public class SavingPresenter implements SavingDetailView {
    public SavingView view;
    public final SavingDetailPresenter model;

    public SavingPresenter(SavingView view, Activity activity) {
        this.view = view;
        this.model = new SavingDetailPresenter(this, activity);
    }

    /**
     * page goes to the model unchanged, with no check here.
     */
    public void getScoreDetail(int userId, int page) {
        model.loadSavingDetails(userId, page);
    }

    public void getWithdrawScore(int userId) {
        model.loadWithdrawScore(userId);
    }

    @Override
    public void showSavingDetail(SavingDetail savingDetail) {
        view.onScoreDetailFailed(savingDetail);
    }

    @Override
    public void showScoreDetails(SavingDetail savingDetail) {
        view.onScoreDetailLoaded(savingDetail);
    }

    @Override
    public void showWithdrawScore(WithdrawScore withdrawScore) {
        view.onWithdrawScoreLoaded(withdrawScore);
    }

    @Override
    public void onLoadError() {
        view.onLoadFailed();
    }
}
