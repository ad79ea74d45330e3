/*
 * Declares callbacks that deliver enrollment plan lists and plan configuration data to an
 * implementer.
 */
package view;

import com.talletia.bestwill.bean.UniversityEnrollPlanV2List;
import com.talletia.bestwill.bean.UniversityEnrollPlanV2List2021;
import com.talletia.bestwill.bean.UniversityPLanConfigData;

public interface EnrollPlanView {
    /**
     * Takes UniversityEnrollPlanV2List, while showEnrollPlan2021 takes the separate
     * UniversityEnrollPlanV2List2021 type, so the two cannot be swapped.
     */
    void showEnrollPlan(UniversityEnrollPlanV2List universityEnrollPlanV2List);

    void showPlanConfig(UniversityPLanConfigData universityPLanConfigData);

    void showEnrollPlan2021(UniversityEnrollPlanV2List2021 enrollPlanV2List2021);
}
