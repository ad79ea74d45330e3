/*
 * Passes the user id straight to app.presenter.FansPresenter, which is built with the same view,
 * so its results reach the view without passing back through this class.
 */
package presenter;

import contract.FansView;

/**
 * Loads the fans of a user through app.presenter.FansPresenter, which reports to the view.
 */
public class FansPresenter {
    public FansView view;
    public final app.presenter.FansPresenter model;

    public FansPresenter(FansView view) {
        this.view = view;
        this.model = new app.presenter.FansPresenter(view);
    }

    public void loadFans(int userId) {
        model.loadFans(userId);
    }
}
