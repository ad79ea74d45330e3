/*
 * Pages arrive as ArrayLists of QuestionInfo; the other two callbacks carry no data, so an
 * implementation cannot tell why a request ended.
 */
package view;

import com.talletia.bestwill.bean.QuestionInfo;

import java.util.ArrayList;

/**
 * A paged question list: onLoadFinished when a page comes back empty, onLoading when a request
 * fails, onQuestionsLoaded with each page.
 */
public interface QuestionView2 {
    void onLoading();

    void onLoadFinished();

    void onQuestionsLoaded(ArrayList<QuestionInfo> questionInfos);
}
