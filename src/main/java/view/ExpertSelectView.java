/*
 * Delivers Expert lists, a name, tip and error strings, and three save callbacks, plus empty and
 * hide-loading signals.
 */
package view;

import com.talletia.bestwill.bean.Expert;

import java.util.List;

public interface ExpertSelectView {
    void showExperts(List<Expert> expertList);

    void showEmpty();

    /**
     * All three save callbacks take three Strings, so the compiler cannot catch swapped arguments
     * and callers must match each parameter order.
     */
    void saveSelection(String id, String idType, String expertId);

    void showName(String nickname);

    void saveResult(String id, String expertId, String expertImgUrl);

    void showTip(String tip);

    void saveScore(String id, String total, String rank);

    void hideLoading();

    void showError(String error);
}
