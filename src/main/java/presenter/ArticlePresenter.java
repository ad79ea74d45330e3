/*
 * Pairs an ArticleView with a ViewHolder built from this presenter, exposing both as public fields
 * and adding no behavior of its own.
 */
package presenter;

import app.presenter.ViewHolder;
import view.ArticleView;


public class ArticlePresenter
{
    public ArticleView questionAnswerView;
    public final ViewHolder questionModel;

    public ArticlePresenter(ArticleView view)
    {
        this.questionAnswerView = view;
        this.questionModel = new ViewHolder(this);
    }
}
