/*
 * Delivers a QuestionInfo list, expert list data and a RecommendList through separate callbacks,
 * plus parameterless hide-loading and empty signals, sharing QuestionListView's three members.
 */
package view;

import com.talletia.bestwill.bean.ExpertInfoExpertList;
import com.talletia.bestwill.bean.QuestionInfo;
import com.talletia.bestwill.bean.RecommendList;

import java.util.ArrayList;

public interface QuestionView3 {
    void hideLoading();

    void showQuestions(ArrayList<QuestionInfo> data);

    void showExpertInfo(ExpertInfoExpertList expertInfoExpertList);

    void showEmpty();

    void showRecommendList(RecommendList recommendList);
}
