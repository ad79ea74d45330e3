/*
 * Delivers enrollment history, history titles, enrollment info and plan configuration to an
 * implementer through separate callbacks.
 */
package view;

import com.talletia.bestwill.bean.EnrollHistory2021;
import com.talletia.bestwill.bean.EnrollInfoListData;
import com.talletia.bestwill.bean.HistoryTitleList;
import com.talletia.bestwill.bean.UniversityPLanConfigData;

public interface EnrollHistoryView {
    /**
     * Takes the same EnrollHistory2021 type as showEnrollHistoryDetail, so the type alone cannot
     * tell the two calls apart.
     */
    void showEnrollHistory(EnrollHistory2021 enrollHistory2021);

    void showHistoryTitles(HistoryTitleList historyTitleList);

    void showEnrollHistoryDetail(EnrollHistory2021 enrollHistory2021);

    void showEnrollInfo(EnrollInfoListData enrollInfoListData);

    void showPlanConfig(UniversityPLanConfigData universityPLanConfigData);
}
