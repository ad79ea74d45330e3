/*
 * Delivers Holland, Mbti and Mult question lists, title, tip and error strings, and a hide-loading
 * signal, and declares three save callbacks.
 */
package view;

import com.talletia.bestwill.bean.HollandQuestion;
import com.talletia.bestwill.bean.MbtiQuestion;
import com.talletia.bestwill.bean.MultQuestion;

import java.util.ArrayList;

public interface TestQuestionView {
    /**
     * saveAnswer, saveTestResult and saveScore share the same three-String signature of body,
     * content and result, so swapped arguments compile without complaint.
     */
    void saveAnswer(String body, String content, String result);

    void showHollandQuestions(ArrayList<HollandQuestion> hollandQuestionsList);

    void showTitle(String name);

    void showMultQuestions(ArrayList<MultQuestion> multQuestions);

    void saveTestResult(String body, String content, String result);

    void showTip(String tip);

    void saveScore(String body, String content, String result);

    void hideLoading();

    void showError(String error);

    void showMbtiQuestions(ArrayList<MbtiQuestion> mbtiQuestionArrayList);
}
