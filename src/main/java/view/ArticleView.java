package view;

/**
 * The screen an ArticlePresenter is built for. The presenter reports nothing to it yet.
 */
public interface ArticleView {
}
