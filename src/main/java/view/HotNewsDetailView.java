/*
 * Delivers a single NewsHot, with parameterless loading, hide-loading and empty callbacks.
 */
package view;

import com.talletia.bestwill.bean.NewsHot;

public interface HotNewsDetailView {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showHotNews(NewsHot newsHot);
}
