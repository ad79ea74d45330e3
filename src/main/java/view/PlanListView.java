/*
 * Delivers Plan lists, each with a boolean flag named differently per method, plus keywords and
 * empty and hide-loading signals.
 */
package view;

import com.talletia.bestwill.bean.Plan;

import java.util.ArrayList;
import java.util.List;

public interface PlanListView {
    void showPlans(ArrayList<Plan> plans,boolean reset);

    void hideLoading();

    void showKeywords(List<String> keywords);

    void appendPlans(ArrayList<Plan> plans,boolean scrollable);

    void showEmpty();
}
