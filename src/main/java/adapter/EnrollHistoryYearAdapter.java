/*
 * Renders one major's admission row inside a nested history list, with zebra striping whose phase
 * depends on the year passed to the constructor. The score and ranking cells show either average
 * or minimum values, chosen per item by its isAvg flag. Any shown field whose string is exactly
 * "0" becomes "-".
 */
package adapter;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.EnrollHistoryInfo;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class EnrollHistoryYearAdapter extends BaseQuickAdapter<EnrollHistoryInfo, BaseViewHolder> {
    /**
     * Sets the stripe phase. Above 2020, odd positions get row_bg_even; for 2020 and earlier, odd
     * positions get row_bg_odd.
     */
    public int year;

    public EnrollHistoryYearAdapter(int year) {
        super(R.layout.item_enroll_history_year);
        this.year = year;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, EnrollHistoryInfo enrollHistoryInfo) {
        int position = getItemPosition(enrollHistoryInfo);
        // Example: in a list built with year 2021, positions 0, 1 and 2 get row_bg_odd,
        // row_bg_even and row_bg_odd. A list built with year 2020 gets the reverse.
        if (year > 2020) {
            if (position != 0 && position % 2 != 0) {
                baseViewHolder.setBackgroundColor(R.id.ll_bg_zy, ContextCompat.getColor(getContext(), R.color.row_bg_even));
            } else {
                baseViewHolder.setBackgroundColor(R.id.ll_bg_zy, ContextCompat.getColor(getContext(), R.color.row_bg_odd));
            }
        } else {
            if (position != 0 && position % 2 != 0) {
                baseViewHolder.setBackgroundColor(R.id.ll_bg_zy, ContextCompat.getColor(getContext(), R.color.row_bg_odd));
            } else {
                baseViewHolder.setBackgroundColor(R.id.ll_bg_zy, ContextCompat.getColor(getContext(), R.color.row_bg_even));
            }
        }
        // The major code and name are joined with no separator between them.
        baseViewHolder.setText(R.id.tv_zhuanye, enrollHistoryInfo.getMajorCode() + enrollHistoryInfo.getMajorName());
        // An isAvg of 1 shows averageScore, and any other value shows minScore. The getters are
        // compared with equals("0"), so they must not return null.
        baseViewHolder.setText(R.id.tv_admissionMinScore, (enrollHistoryInfo.getIsAvg() == 1 ? (enrollHistoryInfo.getAverageScore().equals("0") ? "-" : enrollHistoryInfo.getAverageScore()) : (enrollHistoryInfo.getMinScore().equals("0") ? "-" : enrollHistoryInfo.getMinScore())));
        baseViewHolder.setText(R.id.tv_admissionMinRanking, (enrollHistoryInfo.getIsAvg() == 1 ? (enrollHistoryInfo.getAverageRanking().equals("0") ? "-" : enrollHistoryInfo.getAverageRanking()) : (enrollHistoryInfo.getMinRanking().equals("0") ? "-" : enrollHistoryInfo.getMinRanking())));
        // Counts are compared as strings, so only "0" maps to "-". An empty string or "00" is
        // shown as it is.
        baseViewHolder.setText(R.id.tv_enrollPlanCount, enrollHistoryInfo.getEnrollPlanCount().equals("0") ? "-" : enrollHistoryInfo.getEnrollPlanCount());
        baseViewHolder.setText(R.id.tv_enrollRealCount, enrollHistoryInfo.getEnrollCount().equals("0") ? "-" : enrollHistoryInfo.getEnrollCount());
    }

}
