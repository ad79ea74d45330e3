/*
 * Uses the same enroll-info list as UniversityScoreFragment but leaves out the admission type and
 * adds the admitted count, under the title 录取分数.
 */
package com.talletia.bestwill.fragment;

import com.talletia.bestwill.datainterface.CollegeInterface;
import com.talletia.bestwill.datainterface.entity.college.UniversityEnrollInfo;
import com.talletia.bestwilldata.entity.UniversityCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The admitted scores of a university year by year (lowest and average score against the batch line, admitted number), from the older college API.
 */
public class YearEnrollScoreFragment extends ParamFragment {

    public List<UniversityEnrollInfo> list;

    @Override
    public Object loadParams(Map<String, Object> params) throws Exception {
        UniversityCard card = (UniversityCard) params.get("UniversityCard");
        if (card == null) {
            return null;
        }
        list = CollegeInterface.getInstance().getUniversityEnrollInfoList(card);
        // An empty result is returned as null, the same as a missing card.
        return list == null || list.isEmpty() ? null : list;
    }

    @Override
    protected String getTitle() {
        return "录取分数";
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        if (list != null) {
            for (UniversityEnrollInfo item : list) {
                rows.add(item.getYear() + "  最低分 " + item.getMinScore() + "  平均分 " + item.getAverageScore() + "  批次线 " + item.getEnrollLine() + "  录取 " + item.getEnrollCount() + "人");
            }
        }
        return rows;
    }
}
