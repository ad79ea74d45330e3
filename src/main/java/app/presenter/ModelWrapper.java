/*
 * Holds a single ExpertPresenter reference, set once at construction.
 */
package app.presenter;

import presenter.ExpertPresenter;

// 包装类
public class ModelWrapper {
    public ExpertPresenter model;

    public ModelWrapper(ExpertPresenter model) {
        this.model = model;
    }
}
