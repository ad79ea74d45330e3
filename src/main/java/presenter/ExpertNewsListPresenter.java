/*
 * Passes expert-news paging requests to an ExpertNewsPresenter2 model built with this presenter,
 * which calls back to fill an ExpertNewsListView. Several callbacks reach differently named view
 * methods: showLoading shows the view's empty state, onError hides loading, and showPage sets the
 * tab index.
 */
package presenter;

import com.talletia.bestwill.bean.ExpertNews;

import java.util.ArrayList;

import app.presenter.ExpertNewsPresenter2;
import view.ExpertNewsListView;

public class ExpertNewsListPresenter {

    public ExpertNewsListView view;
    public final ExpertNewsPresenter2 model;

    public ExpertNewsListPresenter(ExpertNewsListView view) {
        this.view = view;
        model = new ExpertNewsPresenter2(this);
    }

    public void loadExpertNewsPage(int id, int page, int pagesize) {
        model.loadExpertNews(id, page, pagesize);
    }

    /**
     * Calls the model's loadExpertNewsPage without a page size, whereas loadExpertNewsPage here
     * calls the model's loadExpertNews with one.
     */
    public void loadExpertNewsList(int id, int page) {
        model.loadExpertNewsPage(id, page);
    }

    public void showPage(int page) {
        view.setTabIndex(page);
    }

    public void showLoading() {
        view.showEmpty();
    }

    public void onError() {
        view.hideLoading();
    }

    public void showExpertNews(ArrayList<ExpertNews> expertNews) {
        view.showNews(expertNews);
    }
}
