/*
 * Delivers a Plan list, separate string lists for options and subjects, plus empty and
 * hide-loading signals.
 */
package view;

import com.talletia.bestwill.bean.Plan;

import java.util.ArrayList;

public interface PlanView {
    void showPlans(ArrayList<Plan> planArrayList);

    void hideLoading();

    void showEmpty();

    void showOptions(ArrayList<String> stringArrayList);

    void showSubjects(ArrayList<String> stringArrayList);
}
