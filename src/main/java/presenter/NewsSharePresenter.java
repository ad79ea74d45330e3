/*
 * Routes news loading and sharing to a RedesignNewsPresenter model built with this presenter and
 * passes its results to a RedesignNewsView. loadNewsDetail calls loadRedesignNews with the id,
 * shareNews passes its request through, and showNews forwards the list to showRedesignNews.
 */
package presenter;

import com.talletia.bestwill.bean.RedesignNews;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import java.util.ArrayList;

import app.presenter.RedesignNewsPresenter;
import view.RedesignNewsView;

public class NewsSharePresenter {
    public RedesignNewsView view;
    public final RedesignNewsPresenter model;

    public NewsSharePresenter(RedesignNewsView view) {
        this.view = view;
        model = new RedesignNewsPresenter(this);
    }

    public void loadNewsDetail(String newsId) {
        model.loadRedesignNews(newsId);
    }

    public void shareNews(NewsShareRequest shareRequest) {
        model.shareNews(shareRequest);
    }

    public void showLoading() {
        view.showLoading();
    }

    public void showNews(ArrayList<RedesignNews> newsList) {
        view.showRedesignNews(newsList);
    }
}
