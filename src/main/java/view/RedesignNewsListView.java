/*
 * Delivers a RedesignNews list and a loading signal, the same members as RedesignNewsView.
 */
package view;

import com.talletia.bestwill.bean.RedesignNews;

import java.util.ArrayList;

public interface RedesignNewsListView {
    void showLoading();

    void showRedesignNews(ArrayList<RedesignNews> redesignNewsList);
}
