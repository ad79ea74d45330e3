/*
 * Routes news-list loading and news collection to a NewsPresenter model built with this presenter,
 * and passes results and loading state to a RedesignNewsListView. loadNewsDetail calls the model's
 * loadNewsList with the news id, and showNewsList forwards to showRedesignNews.
 */
package presenter;

import com.talletia.bestwill.bean.RedesignNews;
import com.talletia.bestwill.requestbody.NewsCollectRequest;

import java.util.ArrayList;

import app.presenter.NewsPresenter;
import view.RedesignNewsListView;

public class NewsCollectPresenter {
    public RedesignNewsListView view;
    public final NewsPresenter model;

    public NewsCollectPresenter(RedesignNewsListView view) {
        this.view = view;
        model = new NewsPresenter(this);
    }

    public void loadNewsDetail(String newsId) {
        model.loadNewsList(newsId);
    }

    public void collectNews(NewsCollectRequest collectRequest) {
        model.collectNews(collectRequest);
    }

    public void showLoading() {
        view.showLoading();
    }

    public void showNewsList(ArrayList<RedesignNews> newsList) {
        view.showRedesignNews(newsList);
    }
}
