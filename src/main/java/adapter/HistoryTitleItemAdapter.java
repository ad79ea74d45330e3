/*
 * Renders the per-code rows under a history summary with the university code, minimum score,
 * minimum ranking, planned and enrolled counts. Zeros are written as "-" with the same string and
 * number checks as HistoryTitleHeaderAdapter. Rows alternate two colours by position with no
 * special last row.
 */
package adapter;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.HistoryTitleListData;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class HistoryTitleItemAdapter extends BaseQuickAdapter<HistoryTitleListData, BaseViewHolder> {

    public HistoryTitleItemAdapter() {
        super(R.layout.item_history_title_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HistoryTitleListData historyTitleListData) {
        int position = getItemPosition(historyTitleListData);
        // Example: positions 0, 1, 2 and 3 get row_bg_even, row_bg_odd, row_bg_even and
        // row_bg_odd.
        if (position != 0 && position % 2 != 0) {
            baseViewHolder.setBackgroundColor(R.id.ll_bg_zy, ContextCompat.getColor(getContext(), R.color.row_bg_odd));
        } else {
            baseViewHolder.setBackgroundColor(R.id.ll_bg_zy, ContextCompat.getColor(getContext(), R.color.row_bg_even));
        }
        // The tv_zhuanyezu view is filled with the university code.
        baseViewHolder.setText(R.id.tv_zhuanyezu, historyTitleListData.getUniversityCode());
        baseViewHolder.setText(R.id.tv_admissionMinScore, historyTitleListData.getAdmissionMinScore().equals("0") ? "-" : historyTitleListData.getAdmissionMinScore());
        baseViewHolder.setText(R.id.tv_admissionMinRanking, historyTitleListData.getAdmissionMinRanking().equals("0") ? "-" : historyTitleListData.getAdmissionMinRanking());
        // Counts are numeric, so only an int value of 0 becomes "-".
        baseViewHolder.setText(R.id.tv_enrollPlanCount, (historyTitleListData.getEnrollPlanCount() == 0) ? "-" : historyTitleListData.getEnrollPlanCount() + "");
        baseViewHolder.setText(R.id.tv_enrollRealCount, (historyTitleListData.getEnrollRealCount() == 0) ? "-" : historyTitleListData.getEnrollRealCount() + "");
    }
}
