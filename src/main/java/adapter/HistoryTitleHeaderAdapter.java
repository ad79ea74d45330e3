/*
 * Renders one summary row of minimum score, minimum ranking, planned count and enrolled count,
 * writing "-" for zeros. Score and ranking are strings checked against "0", while the two counts
 * are numbers checked against 0.
 */
package adapter;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.HistoryTitleListData;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class HistoryTitleHeaderAdapter extends BaseQuickAdapter<HistoryTitleListData, BaseViewHolder> {

    public HistoryTitleHeaderAdapter() {
        super(R.layout.item_history_title_header);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HistoryTitleListData historyTitleListData) {
        // Only the exact string "0" is replaced, so "0.0" or "" is shown as it is. A null getter
        // result would throw here.
        baseViewHolder.setText(R.id.tv_admissionMinScore,historyTitleListData.getAdmissionMinScore().equals("0") ? "-" : historyTitleListData.getAdmissionMinScore());
        baseViewHolder.setText(R.id.tv_admissionMinRanking,historyTitleListData.getAdmissionMinRanking().equals("0") ? "-" : historyTitleListData.getAdmissionMinRanking());
        baseViewHolder.setText(R.id.tv_enrollPlanCount,(historyTitleListData.getEnrollPlanCount() == 0) ? "-" : historyTitleListData.getEnrollPlanCount() + "");
        baseViewHolder.setText(R.id.tv_enrollRealCount,(historyTitleListData.getEnrollRealCount() == 0) ? "-" : historyTitleListData.getEnrollRealCount() + "");
    }
}
