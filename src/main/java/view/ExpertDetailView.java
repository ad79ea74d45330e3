/*
 * Declares callbacks that deliver expert detail, questions, attention status and service data,
 * plus parameterless loading, hide-loading and empty signals.
 */
package view;

import com.talletia.bestwill.bean.ExpertDetail;
import com.talletia.bestwill.bean.ExpertService;
import com.talletia.bestwill.bean.IsAttention;
import com.talletia.bestwill.bean.QuestionInfo;

import java.util.ArrayList;

public interface ExpertDetailView {
    void showLoading();

    /**
     * Receives one ExpertDetail; the question list arrives separately through showQuestions.
     */
    void showExpertDetail(ExpertDetail experDetail);

    void showEmpty();

    void showQuestions(ArrayList<QuestionInfo> questions);

    void hideLoading();

    void showAttention(IsAttention isAttention);

    void showService(ExpertService expertService);
}
