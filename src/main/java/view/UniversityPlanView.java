/*
 * A single callback receives the group's whole plan as one UniversityEnrollPlanList.
 */
package view;

import com.talletia.bestwill.bean.UniversityEnrollPlanList;

/**
 * A university group's enrollment plan (AddMajorActivity) as UniversityPlanPresenter2 reports it.
 */
public interface UniversityPlanView {
    void showEnrollPlan(UniversityEnrollPlanList resp);
}
