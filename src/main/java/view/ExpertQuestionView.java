/*
 * Three callbacks without data: loading starts, loading ends, and the empty state.
 */
package view;

/** What app.presenter.ExpertQuestionPresenter reports after posting a question to an expert. */
public interface ExpertQuestionView {
    void showLoading();

    void hideLoading();

    void showEmpty();
}
