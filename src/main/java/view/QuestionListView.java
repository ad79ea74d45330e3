/*
 * Same three callbacks as QuestionDetailView, declared under a distinct interface type.
 */
package view;

import com.talletia.bestwill.bean.QuestionInfo;

import java.util.ArrayList;

public interface QuestionListView {
    void hideLoading();

    void showQuestions(ArrayList<QuestionInfo> data);

    void showEmpty();
}
