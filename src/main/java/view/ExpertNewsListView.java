/*
 * Declares the same four callbacks as ExpertNewsDetailView, in a different order, under a separate
 * interface type.
 */
package view;

import com.talletia.bestwill.bean.ExpertNews;

import java.util.ArrayList;

public interface ExpertNewsListView {

    void showNews(ArrayList<ExpertNews> expertNewsArrayList);

    void setTabIndex(int tabIndex);

    void showEmpty();

    void hideLoading();
}
