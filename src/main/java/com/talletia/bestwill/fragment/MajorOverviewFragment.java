/*
 * Loads one major's basic info for the MajorCard in params and shows six labelled rows from it:
 * class, level, degree, brief, goal and requirements. A missing card gives null, and the section
 * is then left out.
 */
package com.talletia.bestwill.fragment;

import com.talletia.bestwill.datainterface.CollegeInterface;
import com.talletia.bestwilldata.entity.MajorBasic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The overview of one major (MajorDetailInfoActivity): class, level, degree, brief, goal and
 * requirements, from the older college API.
 */
public class MajorOverviewFragment extends ParamFragment {

    /**
     * Set by loadParams; getRows reads it when the view is created.
     */
    public MajorBasic basic;

    @Override
    public Object loadParams(Map<String, Object> params) throws Exception {
        CollegeInterface.MajorCard card = (CollegeInterface.MajorCard) params.get("MajorCard");
        if (card == null) {
            return null;
        }
        basic = CollegeInterface.getInstance().getMajorBasicInfo(card);
        // Returned without checking its fields, so any info object, even a sparse one, makes the
        // section show.
        return basic;
    }

    @Override
    protected String getTitle() {
        return "专业概况";
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        if (basic != null) {
            rows.add("专业类别：" + basic.getMajorType());
            rows.add("学历：" + basic.getLevel());
            rows.add("学位：" + basic.getDegree());
            rows.add("简介：" + basic.getBrief());
            rows.add("培养目标：" + basic.getTarget());
            rows.add("培养要求：" + basic.getRequest());
        }
        return rows;
    }
}
