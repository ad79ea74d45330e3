/*
 * Holds an ArticlePresenter view reference and has no other behavior.
 */
package app.presenter;

import presenter.ArticlePresenter;

public class ViewHolder {
    public ArticlePresenter view;

    public ViewHolder(ArticlePresenter view) {
        this.view = view;
    }

}
