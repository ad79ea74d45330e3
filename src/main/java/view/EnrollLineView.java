/*
 * A single callback that receives the batch lines as one EnrollLineData object.
 */
package view;

import com.talletia.bestwill.bean.EnrollLineData;

/**
 * Batch lines by year as presenter.EnrollLinePresenter sees them (HistoryLineFragment, ArtsLineFragment).
 */
public interface EnrollLineView {
    void showEnrollLine(EnrollLineData data);
}
