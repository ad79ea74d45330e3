/*
 * Loads the detail entity for the card found under "UniversityCard" in the params and keeps it in
 * a field. getRows then turns that field into seven labelled lines under the 基本信息 title, so
 * loadParams has to run first.
 */
package com.talletia.bestwill.fragment;

import com.talletia.bestwill.datainterface.CollegeInterface;
import com.talletia.bestwilldata.entity.UniversityCard;
import com.talletia.bestwilldata.entity.UniversityDetailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The basic facts of a university (place, supervising department, level, type, ranking, 985/211,
 * homepage and phone), from the older college API.
 */
public class UniversityInfoFragment extends ParamFragment {

    public UniversityDetailEntity detail;

    @Override
    public Object loadParams(Map<String, Object> params) throws Exception {
        UniversityCard card = (UniversityCard) params.get("UniversityCard");
        // Without a card nothing is fetched and null is returned; detail keeps its previous value.
        if (card == null) {
            return null;
        }
        detail = CollegeInterface.getInstance().getUniversityBaseInfo(card);
        return detail;
    }

    @Override
    protected String getTitle() {
        return "基本信息";
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        // Before loadParams has stored a detail, or when the lookup gave null, the list is empty.
        if (detail != null) {
            rows.add("所在地：" + detail.getLocation());
            rows.add("隶属：" + detail.getSupervisorDepartment());
            rows.add("层次：" + detail.getLevel() + "  类别：" + detail.getCategory());
            rows.add("排名：" + detail.getRanking());
            // Each flag counts only when it equals 1: both set gives "985  211", only 211 gives
            // "211", and neither gives an empty line.
            rows.add((detail.getIs985() == 1 ? "985  " : "") + (detail.getIs211() == 1 ? "211" : ""));
            rows.add("官网：" + detail.getHomepage());
            rows.add("电话：" + detail.getContactPhoneNumbers());
        }
        return rows;
    }
}
