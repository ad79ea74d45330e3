/*
 * Implements presenter.SavingVipView so the model built here reports to this object, which then
 * forwards records and errors to the screen's contract.SavingVipView. The two types share a name
 * and are kept apart only by package.
 */
package presenter;

import com.talletia.bestwill.bean.SavingVip;

/**
 * Loads the VIP invite records (userScore/invite/down/vip) page by page through
 * app.presenter.SavingVipPresenter and hands them to the screen.
 */
public class SavingVipPresenter implements SavingVipView {
    public contract.SavingVipView view;
    public final app.presenter.SavingVipPresenter model;

    public SavingVipPresenter(contract.SavingVipView view) {
        this.view = view;
        this.model = new app.presenter.SavingVipPresenter(this);
    }

    /**
     * The arguments go to the model unchanged.
     */
    public void loadVip(int userId, int page, int pageSize) {
        model.loadVipInfo(userId, page, pageSize);
    }

    @Override
    public void showVipInfo(SavingVip savingVip) {
        view.onVipLoaded(savingVip);
    }

    @Override
    public void onLoadError() {
        view.onNetworkError();
    }
}
