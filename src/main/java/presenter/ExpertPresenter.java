/*
 * Holds an OrderView and a ModelWrapper built around this presenter, and has no methods of its
 * own.
 */
package presenter;

import app.presenter.ModelWrapper;
import view.OrderView;

public class ExpertPresenter {
    public OrderView view;
    public final ModelWrapper model;

    public ExpertPresenter(OrderView view) {
        this.view = view;
        this.model = new ModelWrapper(this);
    }
}
