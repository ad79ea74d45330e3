/*
 * Loads the list of majors a university offers in loadParams and shows one row per major, its name
 * and code, under a fixed title. With no UniversityCard, or with an empty list, loadParams returns
 * null and the section is not shown.
 */
package com.talletia.bestwill.fragment;

import com.talletia.bestwill.datainterface.CollegeInterface;
import com.talletia.bestwill.datainterface.entity.college.Major;
import com.talletia.bestwilldata.entity.UniversityCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The majors a university offers (专业概况 of MajorBasicInfoActivity), from the older college API.
 */
public class MajorBasicFragment extends ParamFragment {

    /**
     * Filled by loadParams and read by getRows, which runs when the view is created.
     */
    public List<Major> list;

    @Override
    public Object loadParams(Map<String, Object> params) throws Exception {
        UniversityCard card = (UniversityCard) params.get("UniversityCard");
        if (card == null) {
            return null;
        }
        list = CollegeInterface.getInstance().getUniversityMajorList(card);
        return list == null || list.isEmpty() ? null : list;
    }

    @Override
    protected String getTitle() {
        return "开设专业";
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        if (list != null) {
            for (Major item : list) {
                // Name and code are separated by two spaces.
                rows.add(item.getMajorName() + "  " + item.getMajorCode());
            }
        }
        return rows;
    }
}
