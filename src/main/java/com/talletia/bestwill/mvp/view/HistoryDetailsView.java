/*
 * Receives one university's history as a list with one entry per year, or an error.
 */
package com.talletia.bestwill.mvp.view;

import com.talletia.bestwill.bean.EnrollHistoryList;

import java.util.ArrayList;

/**
 * One university's admission history, a page per year (HistoryDetailsActivity).
 */
public interface HistoryDetailsView {
    void showHistory(ArrayList<EnrollHistoryList> historyList);

    void showError();
}
