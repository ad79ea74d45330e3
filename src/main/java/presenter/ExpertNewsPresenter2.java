/*
 * Pages an expert's news through app.presenter.ExpertNewsPresenter, built with this presenter, and
 * relays lists, tab index and loading states to the ExpertNewsDetailView.
 */
package presenter;

import com.talletia.bestwill.bean.ExpertNews;

import java.util.ArrayList;

import view.ExpertNewsDetailView;

public class ExpertNewsPresenter2 {
    public ExpertNewsDetailView view;

    public final app.presenter.ExpertNewsPresenter helper;


    public ExpertNewsPresenter2(ExpertNewsDetailView view) {
        this.view = view;
        helper = new app.presenter.ExpertNewsPresenter(this);
    }

    public void loadExpertNews(int expertId, int sinceId, int maxId) {
        helper.loadExpertNews(expertId,sinceId,maxId);
    }

    /**
     * showProgress calls view.hideLoading, and hideProgress calls view.showEmpty.
     */
    public void showProgress() {
        view.hideLoading();
    }

    public void showList(ArrayList<ExpertNews> expertNews) {
        view.showNews(expertNews);
    }

    public void hideProgress() {
        view.showEmpty();
    }

    public void showPager(int type) {
        view.setTabIndex(type);
    }

    /**
     * Goes to the helper's loadMoreExpertNews, which, unlike loadExpertNews, also takes the type.
     */
    public void loadPage(int expertId,int type,int sinceId,int maxId) {
        helper.loadMoreExpertNews(expertId,type,sinceId,maxId);
    }
}
