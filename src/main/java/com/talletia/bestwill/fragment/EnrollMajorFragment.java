/*
 * Loads the university's per-major admission list in loadParams and renders one row per major
 * under a fixed title. With no UniversityCard, or with an empty list, loadParams returns null and
 * the section has nothing to show.
 */
package com.talletia.bestwill.fragment;

import com.talletia.bestwill.datainterface.CollegeInterface;
import com.talletia.bestwill.datainterface.entity.college.Major;
import com.talletia.bestwilldata.entity.UniversityCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The admission of each major of a university (year, lowest and average score), from the older college API.
 */
public class EnrollMajorFragment extends ParamFragment {

    /**
     * Set by loadParams and read by getRows when the view is built, so loading must finish first.
     */
    public List<Major> list;

    @Override
    public Object loadParams(Map<String, Object> params) throws Exception {
        UniversityCard card = (UniversityCard) params.get("UniversityCard");
        if (card == null) {
            return null;
        }
        list = CollegeInterface.getInstance().getUniversityMajorEnrollList(0, card);
        return list == null || list.isEmpty() ? null : list;
    }

    @Override
    protected String getTitle() {
        return "专业录取";
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        if (list != null) {
            for (Major item : list) {
                // Fields are joined by two spaces: major name, year, then the lowest and average
                // scores with their labels.
                rows.add(item.getMajorName() + "  " + item.getYear() + "  最低分 " + item.getMinScore() + "  平均分 " + item.getAverageScore());
            }
        }
        return rows;
    }
}
