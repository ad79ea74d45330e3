package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.HistoryTitleListData;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Summary row above the history list. Scores and rankings arrive as strings compared with "0",
 * while plan and real counts are ints compared with 0. Both forms display as "-".
 */
public class HistoryTitleHeaderAdapter extends BaseQuickAdapter<HistoryTitleListData, BaseViewHolder> {

    public HistoryTitleHeaderAdapter() {
        super(2131493414);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HistoryTitleListData historyTitleListData) {
        baseViewHolder.setText(2131298066,historyTitleListData.getAdmissionMinScore().equals("0") ? "-" : historyTitleListData.getAdmissionMinScore());
        baseViewHolder.setText(2131298065,historyTitleListData.getAdmissionMinRanking().equals("0") ? "-" : historyTitleListData.getAdmissionMinRanking());
        baseViewHolder.setText(2131298167,(historyTitleListData.getEnrollPlanCount() == 0) ? "-" : historyTitleListData.getEnrollPlanCount() + "");
        baseViewHolder.setText(2131298173,(historyTitleListData.getEnrollRealCount() == 0) ? "-" : historyTitleListData.getEnrollRealCount() + "");
    }
}
