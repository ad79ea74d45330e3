/*
 * Links a NewsHotView to an app.presenter.NewsHotPresenter helper, which is built with the
 * activity and this object. The two load methods pass page, address and category to the helper.
 * The callbacks route to view methods in fixed pairs: showEmpty to onComplete, showHotNews to
 * onMoreLoaded, showMoreHotNews to onSearchLoaded, and onLoadFailed to onLoadFailed.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.NewsHot;

import java.util.ArrayList;

import view.NewsHotView;

public class NewsHotPresenter {
    public app.presenter.NewsHotPresenter newsHelper;
    public NewsHotView view;

    public NewsHotPresenter(Activity activity, NewsHotView view) {
        this.view = view;
        this.newsHelper = new app.presenter.NewsHotPresenter(activity, this);
    }

    public void showEmpty() {
        view.onComplete();
    }

    public void showHotNews(ArrayList<NewsHot> newsHotList) {
        view.onMoreLoaded(newsHotList);
    }

    public void onLoadFailed() {
        view.onLoadFailed();
    }

    public void showMoreHotNews(ArrayList<NewsHot> newsHotList) {
        view.onSearchLoaded(newsHotList);
    }

    public void loadNews(int page, String address,String category){
        newsHelper.loadHotNews(page,address,category);
    }
    public void loadNewsPage(int page, String address,String category){
        newsHelper.loadHotNewsPage(page,address,category);
    }
}
