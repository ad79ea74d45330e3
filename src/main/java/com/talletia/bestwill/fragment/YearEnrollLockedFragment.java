/*
 * Needs no data. loadParams returns the fragment itself, never null, and the page always has one
 * fixed line under the same 专业录取 title as the real page.
 */
package com.talletia.bestwill.fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands where the yearly major admissions would be for users who are not authorized: always
 * shown, it only tells that they are for VIP members.
 */
public class YearEnrollLockedFragment extends ParamFragment {

    @Override
    public Object loadParams(Map<String, Object> params) {
        // Any non-null value would do here; the params are not read.
        return this;
    }

    @Override
    protected String getTitle() {
        return "专业录取";
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        rows.add("开通VIP会员后可查看各专业历年录取数据");
        return rows;
    }
}
