/*
 * Delivers a QuestionInfo list with empty and hide-loading signals, the same members as
 * QuestionListView.
 */
package view;

import com.talletia.bestwill.bean.QuestionInfo;

import java.util.ArrayList;

public interface QuestionDetailView {
    void hideLoading();

    void showQuestions(ArrayList<QuestionInfo> data);

    void showEmpty();
}
