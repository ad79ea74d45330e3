package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.HistoryTitleListData;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * History rows striped by position: odd positions take one colour, position 0 and even positions
 * the other. This matches the pre-2021 order in EnrollHistoryYearAdapter.
 */
public class HistoryTitleItemAdapter extends BaseQuickAdapter<HistoryTitleListData, BaseViewHolder> {

    public HistoryTitleItemAdapter() {
        super(2131493415);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HistoryTitleListData historyTitleListData) {
        int position = getItemPosition(historyTitleListData);
        if (position != 0 && position % 2 != 0) {
            baseViewHolder.setBackgroundColor(2131297181, ContextCompat.getColor(getContext(), 2131099925));
        } else {
            baseViewHolder.setBackgroundColor(2131297181, ContextCompat.getColor(getContext(), 2131099781));
        }
        baseViewHolder.setText(2131298790, historyTitleListData.getUniversityCode());
        // Score and ranking are strings where "0" shows "-". The counts below are ints where 0
        // shows "-".
        baseViewHolder.setText(2131298066, historyTitleListData.getAdmissionMinScore().equals("0") ? "-" : historyTitleListData.getAdmissionMinScore());
        baseViewHolder.setText(2131298065, historyTitleListData.getAdmissionMinRanking().equals("0") ? "-" : historyTitleListData.getAdmissionMinRanking());
        baseViewHolder.setText(2131298167, (historyTitleListData.getEnrollPlanCount() == 0) ? "-" : historyTitleListData.getEnrollPlanCount() + "");
        baseViewHolder.setText(2131298173, (historyTitleListData.getEnrollRealCount() == 0) ? "-" : historyTitleListData.getEnrollRealCount() + "");
    }
}
