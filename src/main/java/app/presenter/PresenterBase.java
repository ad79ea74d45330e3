/*
 * Stores the CollectPresenter view passed to its constructor and defines no operations of its own.
 */
package app.presenter;

import presenter.CollectPresenter;

public class PresenterBase {
    private CollectPresenter view;

    public PresenterBase(CollectPresenter view){
        this.view=view;
    }

}
