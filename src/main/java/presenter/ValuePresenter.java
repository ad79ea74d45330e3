package presenter;

import app.presenter.CountPresenter;
import view.ValueView;

/**
 * Forwards count requests to CountPresenter; showValue and hideValue only pass results to the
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

    public void showValue(Integer integer) {
        view.setValue(integer);
    }

    public void hideValue() {
        view.hideLoading();
    }
}
