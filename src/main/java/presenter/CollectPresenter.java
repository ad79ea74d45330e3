/*
 * Keeps a CollectView and a PresenterBase helper built with this presenter; it has no methods of
 * its own.
 */
package presenter;

import app.presenter.PresenterBase;
import view.CollectView;

public class CollectPresenter {
    public CollectView view;
    public final PresenterBase helper;

    public CollectPresenter(CollectView view){
        this.view = view;
        helper = new PresenterBase(this);
    }
}
