/*
 * Six callbacks: news arrives as a list, the detail as one object and a like as a list position,
 * and three callbacks without data end the list or report errors.
 */
package view;

import com.talletia.bestwill.bean.ExpertDetail;
import com.talletia.bestwill.bean.ExpertNews;

import java.util.ArrayList;

/**
 * One expert's introduction and news feed, with likes.
 */
public interface ExpertView {
    void onNewsLoaded(ArrayList<ExpertNews> news);

    void onDetailLoaded(ExpertDetail detail);

    void onLikeSuccess(int position);

    void onRequestError();

    void onNetworkError();

    void onListEnd();
}
