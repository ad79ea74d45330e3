/*
 * Fetches the card's catalog list and lists each entry's name under 招生资讯. The rows come from the
 * field that loadParams sets.
 */
package com.talletia.bestwill.fragment;

import com.talletia.bestwill.datainterface.CollegeInterface;
import com.talletia.bestwill.datainterface.entity.college.UniversityCatalog;
import com.talletia.bestwilldata.entity.UniversityCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The admission notes (charters) a university published, from the older college API.
 */
public class UniversityNewsFragment extends ParamFragment {

    public List<UniversityCatalog> list;

    @Override
    public Object loadParams(Map<String, Object> params) throws Exception {
        UniversityCard card = (UniversityCard) params.get("UniversityCard");
        if (card == null) {
            return null;
        }
        // Unlike the other pages, this call takes the card's name and code fields rather than the
        // card itself.
        list = CollegeInterface.getInstance().getUniversityCatalog(card.universityName, card.universityCode);
        // A null or empty list gives null, as a missing card does.
        return list == null || list.isEmpty() ? null : list;
    }

    @Override
    protected String getTitle() {
        return "招生资讯";
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        if (list != null) {
            for (UniversityCatalog item : list) {
                rows.add(item.getName());
            }
        }
        return rows;
    }
}
