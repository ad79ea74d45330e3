/*
 * A single callback receives the whole segment table as one SegmentData.
 */
package view;

import com.talletia.bestwill.bean.SegmentData;

/**
 * The one-score-one-segment table as presenter.SegmentModel sees it (HistorySegmentFragment).
 */
public interface SegmentView {
    void showSegment(SegmentData data);
}
