/*
 * Loads a university's enrollment plan in loadParams and renders one row per major with its
 * planned count. The plan's year goes into the title. Without a UniversityCard, or when the plan
 * has no majors, loadParams returns null and the section shows nothing.
 */
package com.talletia.bestwill.fragment;

import com.talletia.bestwill.datainterface.CollegeInterface;
import com.talletia.bestwill.datainterface.entity.college.Major;
import com.talletia.bestwilldata.entity.UniversityCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A university's enrollment plan of one year: the planned number of each major, from the older
 * college API.
 */
public class EnrollPlanFragment extends ParamFragment {

    /**
     * Set by loadParams; getTitle and getRows both read it when the view is built.
     */
    public CollegeInterface.MajorEnrolPlan plan;

    @Override
    public Object loadParams(Map<String, Object> params) throws Exception {
        UniversityCard card = (UniversityCard) params.get("UniversityCard");
        if (card == null) {
            return null;
        }
        plan = CollegeInterface.getInstance().getMajorEnrollPlan(card);
        // A plan whose list is null or empty counts as nothing to show, even when the plan object
        // itself came back.
        return plan == null || plan.list == null || plan.list.isEmpty() ? null : plan;
    }

    @Override
    protected String getTitle() {
        // Puts the plan's year before "年招生计划"; before a plan is loaded it falls back to the plain
        // title.
        return plan == null ? "招生计划" : plan.year + "年招生计划";
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        if (plan != null && plan.list != null) {
            for (Major major : plan.list) {
                // Each row reads the major name followed by "计划 N人", N being the planned count.
                rows.add(major.getMajorName() + "  计划 " + major.getPlanCount() + "人");
            }
        }
        return rows;
    }
}
