/*
 * Delivers ExpertNews lists, an int tab index, and parameterless empty and hide-loading signals.
 */
package view;

import com.talletia.bestwill.bean.ExpertNews;

import java.util.ArrayList;

public interface ExpertNewsDetailView {
    void showNews(ArrayList<ExpertNews> expertNewsArrayList);

    void showEmpty();

    void hideLoading();

    void setTabIndex(int tabIndex);
}
