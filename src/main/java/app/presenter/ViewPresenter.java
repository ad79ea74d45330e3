/*
 * Only holds a UniversityPlanPresenter view given at construction and sends no requests.
 */
package app.presenter;

import presenter.UniversityPlanPresenter;

public class ViewPresenter {

    public UniversityPlanPresenter view;

    public ViewPresenter(UniversityPlanPresenter view) {
        this.view = view;
    }
}
