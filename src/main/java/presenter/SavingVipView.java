/*
 * Implemented by presenter.SavingVipPresenter, which forwards both callbacks to the screen.
 */
package presenter;

import com.talletia.bestwill.bean.SavingVip;

/**
 * What app.presenter.SavingVipPresenter reports to.
 */
public interface SavingVipView {
    void showVipInfo(SavingVip savingVip);

    void onLoadError();
}
