/*
 * Delivers NewsHot lists through show and append callbacks, plus refresh-complete and hide-loading
 * signals without arguments.
 */
package view;

import com.talletia.bestwill.bean.NewsHot;

import java.util.ArrayList;

public interface HotNewsView {

    void onRefreshComplete();

    void hideLoading();

    void showHotNews(ArrayList<NewsHot> newsHotArrayList);

    void appendHotNews(ArrayList<NewsHot> newsHotArrayList);
}
