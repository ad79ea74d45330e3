/*
 * Shows one year of admission figures per row: year, minimum score, minimum ranking, enrolled
 * count and planned count, each showing "-" when zero. Rows alternate between two colours. The row
 * at getItemCount() - 2 gets a drawable background instead. EnrollListAdapter adds one header
 * view, so with n data rows the count is n + 1 and that row is the last data row, n - 1.
 */
package adapter;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.EnrollInfoData;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class EnrollInfoAdapter extends BaseQuickAdapter<EnrollInfoData, BaseViewHolder> {

    public EnrollInfoAdapter() {
        super(R.layout.item_enroll_info);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, EnrollInfoData enrollInfoData) {
        int position = getItemPosition(enrollInfoData);
        // Position 0 and every even position take the even branch; odd positions take the odd
        // branch.
        if (position != 0 && position % 2 != 0) {
            setOddRowBackground(position, baseViewHolder);
        } else {
            setEvenRowBackground(position, baseViewHolder);
        }
        baseViewHolder.setText(R.id.tv_year, enrollInfoData.getYear() + "");
        // These fields are numeric, so a zero check replaces the string comparison used in the
        // history adapters.
        baseViewHolder.setText(R.id.tv_enrollScore,enrollInfoData.getMinScore() == 0 ? "-" : enrollInfoData.getMinScore() + "");
        baseViewHolder.setText(R.id.tv_minRanking,enrollInfoData.getMinRanking() == 0 ? "-" : enrollInfoData.getMinRanking() + "");
        baseViewHolder.setText(R.id.tv_enrollCount,enrollInfoData.getEnrollCount() == 0 ? "-" : enrollInfoData.getEnrollCount() + "");
        baseViewHolder.setText(R.id.tv_enrollPlanCount,enrollInfoData.getEnrollPlanCount() == 0 ? "-" : enrollInfoData.getEnrollPlanCount() + "");
    }

    /**
     * Example: with a header and 4 data rows, the count is 5, so position 3 (odd) gets the
     * enroll_info_list_adapter_base_view_holder drawable. Positions 1 and other odd positions get
     * row_bg_odd.
     */
    public void setOddRowBackground(int position,BaseViewHolder baseViewHolder) {
        if (position == getItemCount() - 2) {
            baseViewHolder.setBackgroundResource(R.id.ll_bg_zy,R.drawable.enroll_info_list_adapter_base_view_holder);
        } else {
            baseViewHolder.setBackgroundColor(R.id.ll_bg_zy,ContextCompat.getColor(getContext(), R.color.row_bg_odd));
        }
    }

    /**
     * Example: with a header and 3 data rows, the count is 4, so position 2 (even) gets the _2
     * drawable. Positions 0 and other even positions get row_bg_even.
     */
    public void setEvenRowBackground(int position,BaseViewHolder baseViewHolder) {
        if (position == getItemCount() - 2) {
            baseViewHolder.setBackgroundResource(R.id.ll_bg_zy,R.drawable.enroll_info_list_adapter_base_view_holder_2);
        } else {
            baseViewHolder.setBackgroundColor(R.id.ll_bg_zy,ContextCompat.getColor(getContext(), R.color.row_bg_even));
        }
    }

}
