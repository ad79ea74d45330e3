package presenter;

import app.presenter.CountPresenter;
import view.ValueView;

/**
 * Forwards count requests to CountPresenter; showCount and onLoadFailed only pass results to the
 * view.
 */
public class ValuePresenter {
    public ValueView view;
    public final CountPresenter model;

    public ValuePresenter(ValueView view) {
        this.view = view;
        this.model = new CountPresenter(this);
    }

    public void requestValue(int id) {
        model.loadCount(id);
    }

    public void showCount(Integer integer) {
        view.showValue(integer);
    }

    public void onLoadFailed() {
        view.hideLoading();
    }
}
