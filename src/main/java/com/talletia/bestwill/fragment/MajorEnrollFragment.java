/*
 * Loads per-key enrolled counts for the MajorCard in params and shows one row per entry. A missing
 * card or an empty list makes loadParams return null, so the section is not shown.
 */
package com.talletia.bestwill.fragment;

import com.talletia.bestwill.datainterface.CollegeInterface;
import com.talletia.bestwilldata.entity.KeyValueSI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * How many students one major enrolled (MajorDetailInfoActivity), one row per key (year), from the
 * older college API.
 */
public class MajorEnrollFragment extends ParamFragment {

    /**
     * Set by loadParams and read by getRows, so it must be loaded before the view is built.
     */
    public List<KeyValueSI> list;

    @Override
    public Object loadParams(Map<String, Object> params) throws Exception {
        CollegeInterface.MajorCard card = (CollegeInterface.MajorCard) params.get("MajorCard");
        if (card == null) {
            return null;
        }
        list = CollegeInterface.getInstance().getMajorEnrollCount(card);
        return list == null || list.isEmpty() ? null : list;
    }

    @Override
    protected String getTitle() {
        return "招生人数";
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        if (list != null) {
            for (KeyValueSI item : list) {
                // Each row is the key, two spaces, then the value followed by "人".
                rows.add(item.getKey() + "  " + item.getValue() + "人");
            }
        }
        return rows;
    }
}
