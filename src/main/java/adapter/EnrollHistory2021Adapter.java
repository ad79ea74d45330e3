/*
 * Binds each 2021 major-group record into a row showing the group code after a fixed label, the
 * category, and a score-column label, with a nested list of per-major rows under it. On every bind
 * it builds a new EnrollHistoryYearAdapter for year 2021 and fills it from the record's info list.
 * It then adds the list's plan and enrolled counts into a totals footer. The footer's background
 * is picked from the parity of the list size, so it carries on the nested list's alternating rows.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.EnrollHistory2021Data;
import com.talletia.bestwill.bean.EnrollHistoryInfo;
import util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class EnrollHistory2021Adapter extends BaseQuickAdapter<EnrollHistory2021Data, BaseViewHolder> {

    public EnrollHistory2021Adapter() {
        super(R.layout.item_enroll_history2021);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, EnrollHistory2021Data enrollHistory2021Data) {
        baseViewHolder.setText(R.id.tv_code, "专业组" + enrollHistory2021Data.getMajorGroupCode());
        baseViewHolder.setText(R.id.tv_name, enrollHistory2021Data.getCategory());
        // A new nested adapter is made on every bind, so a recycled row never shows the nested
        // rows of the record it held before.
        BaseQuickAdapter<EnrollHistoryInfo, BaseViewHolder> baseRecyclerAdapter = new EnrollHistoryYearAdapter(2021);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rcy_center_history2021);
        // An isAvg of exactly 1 selects the average-score label. Any other value selects the
        // minimum-score label, matching the columns the nested rows show.
        baseViewHolder.setText(R.id.tv_score, enrollHistory2021Data.getIsAvg() == 1 ? "平均分" : "最低分");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseRecyclerAdapter);
        baseRecyclerAdapter.addData(enrollHistory2021Data.getEnrollHistoryInfo());
        baseRecyclerAdapter.removeAllFooterView();
        ArrayList<EnrollHistoryInfo> arrayList = enrollHistory2021Data.getEnrollHistoryInfo();
        // The totals footer is added only for a non-empty list. A null or empty list leaves the
        // nested list with no footer.
        if (arrayList != null && arrayList.size() > 0) {
            int planTotal = 0, enrollTotal = 0;
            for (int i = 0; i < arrayList.size(); i++) {
                //总计
                String planCount = arrayList.get(i).getEnrollPlanCount();
                // Blank counts are skipped, so plan counts "3", "" and "5" give planTotal 8. A
                // non-blank count that is not an integer makes parseInt throw.
                if (!StringUtils.isBlank(planCount))
                    planTotal += Integer.parseInt(planCount);
                String enrollCount = arrayList.get(i).getEnrollCount();
                if (!StringUtils.isBlank(enrollCount))
                    enrollTotal += Integer.parseInt(enrollCount);
            }
            View ll = LayoutInflater.from(getContext()).inflate(R.layout.item_enroll_history2021_ll, recyclerView, false);
            TextView tvPlanCount = ll.findViewById(R.id.tv_enrollPlanCount);
            TextView tvEnrollCount = ll.findViewById(R.id.tv_enrollRealCount);
            View bg = ll.findViewById(R.id.ll_base);
            // A total of zero shows "-", the same placeholder the rows use for a count of "0".
            tvPlanCount.setText(planTotal == 0 ? "-" : planTotal + "");
            tvEnrollCount.setText(enrollTotal == 0 ? "-" : enrollTotal + "");
            baseRecyclerAdapter.addFooterView(ll);
            // The footer follows the last data row. With 3 rows (odd) it gets the _2 drawable;
            // with 4 rows it gets the plain one.
            if (arrayList.size() != 0 && arrayList.size() % 2 != 0) {
                bg.setBackgroundResource(R.drawable.enroll_info_list_adapter_base_view_holder_2);
            } else {
                bg.setBackgroundResource(R.drawable.enroll_info_list_adapter_base_view_holder);
            }
        }
    }
}
