package view;

/**
 * A page that collects and shares news through presenter.NewsActionPresenter (ShareDetailsActivity,
 * TitleBarWebActivity). The requests report nothing back.
 */
public interface NewsActionView {
}
