/*
 * Both loaded callbacks take the same NewsHot list type, so only the method called tells a first
 * page from a further one.
 */
package view;

import com.talletia.bestwill.bean.NewsHot;

import java.util.ArrayList;

/**
 * The news search (NewsSearchActivity) as presenter.NewsHotPresenter sees it: a first page
 * replaces the results, a further page is appended, an empty page ends the paging.
 */
public interface NewsHotView {
    void onSearchLoaded(ArrayList<NewsHot> list);

    void onMoreLoaded(ArrayList<NewsHot> list);

    void onComplete();

    void onLoadFailed();
}
