/*
 * Callbacks that presenter.SavingPresenter implements to receive the points history, its detail
 * page, the withdrawable totals and a load error.
 */
package presenter;

import com.talletia.bestwill.bean.SavingDetail;
import com.talletia.bestwill.bean.WithdrawScore;

/**
 * What app.presenter.SavingDetailPresenter reports to.
 */
public interface SavingDetailView {
    /** A page of the points history without rows. */
    void showSavingDetail(SavingDetail savingDetail);

    void showScoreDetails(SavingDetail savingDetail);

    void showWithdrawScore(WithdrawScore withdrawScore);

    void onLoadError();
}
