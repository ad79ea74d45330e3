/*
 * Delivers UniversityQuestion lists and int page and total values, with loading, empty, refresh
 * start and end, and load-more start and end signals.
 */
package view;

import com.talletia.bestwill.bean.UniversityQuestion;

import java.util.ArrayList;

public interface UniversityQuestionView {
    void showLoading();

    void hideLoading();

    void showQuestions(ArrayList<UniversityQuestion> universityQuestions);

    void showEmpty();

    void onRefreshStart();

    void setPage(int page);

    void onRefreshEnd();

    void onLoadMoreStart();

    void onLoadMoreEnd();

    void setTotal(int total);

}
