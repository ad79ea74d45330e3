/*
 * Loads one major's basic info for the MajorCard in params and shows three rows from it: the
 * course text as is, then job and prospect with labels. loadParams returns the info object without
 * further checks, so the section shows whenever that object exists.
 */
package com.talletia.bestwill.fragment;

import com.talletia.bestwill.datainterface.CollegeInterface;
import com.talletia.bestwilldata.entity.MajorBasic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The main courses, jobs and prospects of one major (MajorDetailInfoActivity), from the older
 * college API.
 */
public class MajorCourseFragment extends ParamFragment {

    /**
     * Set by loadParams; getRows reads it when the view is built.
     */
    public MajorBasic basic;

    @Override
    public Object loadParams(Map<String, Object> params) throws Exception {
        CollegeInterface.MajorCard card = (CollegeInterface.MajorCard) params.get("MajorCard");
        if (card == null) {
            return null;
        }
        basic = CollegeInterface.getInstance().getMajorBasicInfo(card);
        // Null when the call gives nothing, which tells the page to leave this section out.
        return basic;
    }

    @Override
    protected String getTitle() {
        return "主要课程";
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        if (basic != null) {
            // The course text is shown without a label, unlike the two rows after it.
            rows.add(basic.getCourse());
            rows.add("就业：" + basic.getJob());
            rows.add("前景：" + basic.getProspect());
        }
        return rows;
    }
}
