/*
 * Delivers Expert lists through show and append callbacks, plus a hide-loading signal.
 */
package view;

import com.talletia.bestwill.bean.Expert;

import java.util.List;

public interface ExpertView2 {
    void showExperts(List<Expert> expertList);

    void hideLoading();

    void appendExperts(List<Expert> expertList);
}
