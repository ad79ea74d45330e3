/*
 * Fetches the same detail entity as the basic-info page but keeps only its intro text. That text
 * becomes the single row under 学校简介.
 */
package com.talletia.bestwill.fragment;

import com.talletia.bestwill.datainterface.CollegeInterface;
import com.talletia.bestwilldata.entity.UniversityCard;
import com.talletia.bestwilldata.entity.UniversityDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The introduction text of a university, from the older college API; not shown when it has none.
 */
public class UniversityIntroFragment extends ParamFragment {

    public String intro;

    @Override
    public Object loadParams(Map<String, Object> params) throws Exception {
        UniversityCard card = (UniversityCard) params.get("UniversityCard");
        if (card == null) {
            return null;
        }
        UniversityDetailEntity detail = CollegeInterface.getInstance().getUniversityBaseInfo(card);
        // A null detail leaves no intro.
        intro = detail == null ? null : detail.getIntro();
        // An empty intro is reported as null, just like a missing one, yet the field keeps the
        // empty string.
        return intro == null || intro.isEmpty() ? null : intro;
    }

    @Override
    protected String getTitle() {
        return "学校简介";
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        if (intro != null) {
            rows.add(intro);
        }
        return rows;
    }
}
