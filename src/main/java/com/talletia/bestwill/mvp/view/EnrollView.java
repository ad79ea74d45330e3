/*
 * Callbacks through which an admission-history screen gets its data: yearly summaries, per-year
 * cards, the per-year major lists that feed the year tabs, or an error.
 */
package com.talletia.bestwill.mvp.view;

import com.talletia.bestwill.bean.EnrollHistory;
import com.talletia.bestwill.bean.EnrollHistoryCard;
import com.talletia.bestwill.bean.EnrollHistoryList;

import java.util.List;

/**
 * One university's admission history at one batch (EnrollActivity): the yearly summary for the
 * chart and bars, the yearly cards, the majors of each year, or an error.
 */
public interface EnrollView {
    void showEnrollHistory(List<EnrollHistory> histories);

    void showEnrollCards(List<EnrollHistoryCard> historyCards);

    void showYearTabs(List<EnrollHistoryList> lists);

    void showError();
}
