/*
 * Pairs a HotNewsView with a NewsHotPresenter2 built from an Activity and this presenter. Both
 * request methods pass page, province and bigType unchanged, requestNews to loadHotNews and
 * requestHotNews to loadLatestNews.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.NewsHot;

import java.util.ArrayList;

import app.presenter.NewsHotPresenter2;
import view.HotNewsView;

public class NewsPresenter2 {
    public HotNewsView view;
    public final NewsHotPresenter2 model;

    public NewsPresenter2(Activity ctx, HotNewsView view) {
        this.view = view;
        this.model = new NewsHotPresenter2(ctx, this);
    }

    public void requestNews(int page, String province, String bigType) {
        model.loadHotNews(page, province, bigType);
    }

    public void showNewsLoading() {
        // Despite its name, showNewsLoading only calls onRefreshComplete.
        view.onRefreshComplete();
    }

    public void showNewsList(ArrayList<NewsHot> data) {
        view.showHotNews(data);
    }

    public void hideNews() {
        view.hideLoading();
    }

    /**
     * showHotNews calls appendHotNews, while showNewsList calls the view's showHotNews.
     */
    public void showHotNews(ArrayList<NewsHot> data) {
        view.appendHotNews(data);
    }

    public void requestHotNews(int page, String province, String bigType) {
        model.loadLatestNews(page, province, bigType);
    }
}
