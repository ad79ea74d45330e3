/*
 * Fetches the card's enroll summary list and writes one row per entry under 录取概况: type, highest,
 * lowest and average score, and admitted count.
 */
package com.talletia.bestwill.fragment;

import com.talletia.bestwill.datainterface.CollegeInterface;
import com.talletia.bestwill.datainterface.entity.college.UniversityEnroll;
import com.talletia.bestwilldata.entity.UniversityCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A university's admissions in the student's province year by year (batch, highest, lowest and average score, admitted number), from the older college API.
 */
public class YearEnrollSummaryFragment extends ParamFragment {

    public List<UniversityEnroll> list;

    @Override
    public Object loadParams(Map<String, Object> params) throws Exception {
        UniversityCard card = (UniversityCard) params.get("UniversityCard");
        if (card == null) {
            return null;
        }
        list = CollegeInterface.getInstance().getUniversityEnroll(card);
        // Null for an empty list as well as for a missing card; the field keeps whatever list came
        // back.
        return list == null || list.isEmpty() ? null : list;
    }

    @Override
    protected String getTitle() {
        return "录取概况";
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        if (list != null) {
            for (UniversityEnroll item : list) {
                // For example, highest 650, lowest 600, average 620 and 80 admitted give "最高分 650
                // 最低分 600  平均分 620  录取 80人" after the year and type.
                rows.add(item.getYear() + "  " + item.getEnrollType() + "  最高分 " + item.getMaxScore() + "  最低分 " + item.getMinScore() + "  平均分 " + item.getAverageScore() + "  录取 " + item.getEnrollCount() + "人");
            }
        }
        return rows;
    }
}
