/*
 * Same two callbacks as RedesignNewsListView, declared under a separate interface type.
 */
package view;

import com.talletia.bestwill.bean.RedesignNews;

import java.util.ArrayList;

public interface RedesignNewsView {
    void showLoading();

    void showRedesignNews(ArrayList<RedesignNews> redesignNewsList);
}
