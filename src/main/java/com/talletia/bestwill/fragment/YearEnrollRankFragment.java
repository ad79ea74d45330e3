/*
 * Fetches the card's enroll-ranking list and writes one row per entry, under 录取位次, from the public
 * fields of UniversityEnrollRank.
 */
package com.talletia.bestwill.fragment;

import com.talletia.bestwill.datainterface.CollegeInterface;

import com.talletia.bestwilldata.entity.UniversityCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The admitted ranks of a university year by year (lowest and average rank, average score), from the older college API.
 */
public class YearEnrollRankFragment extends ParamFragment {

    public List<CollegeInterface.UniversityEnrollRank> list;

    @Override
    public Object loadParams(Map<String, Object> params) throws Exception {
        UniversityCard card = (UniversityCard) params.get("UniversityCard");
        if (card == null) {
            return null;
        }
        list = CollegeInterface.getInstance().getUniversityEnrollRanking(card);
        // A null or empty list gives null.
        return list == null || list.isEmpty() ? null : list;
    }

    @Override
    protected String getTitle() {
        return "录取位次";
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        if (list != null) {
            for (CollegeInterface.UniversityEnrollRank item : list) {
                // The fields are read directly rather than through getters: ranking is printed as
                // the lowest rank, followed by averageRanking and averageScore.
                rows.add(item.year + "  最低位次 " + item.ranking + "  平均位次 " + item.averageRanking + "  平均分 " + item.averageScore);
            }
        }
        return rows;
    }
}
