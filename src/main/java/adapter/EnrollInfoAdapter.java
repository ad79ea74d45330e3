package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.EnrollInfoData;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Nested enrolment rows used under a header in EnrollListAdapter. Striping and the special
 * getItemCount() - 2 row work as in EnrollInfoListAdapter.
 */
public class EnrollInfoAdapter extends BaseQuickAdapter<EnrollInfoData, BaseViewHolder> {

    public EnrollInfoAdapter() {
        super(2131493087);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, EnrollInfoData enrollInfoData) {
        int position = getItemPosition(enrollInfoData);
        if (position != 0 && position % 2 != 0) {
            setOddRowBackground(position, baseViewHolder);
        } else {
            setEvenRowBackground(position, baseViewHolder);
        }
        baseViewHolder.setText(2131298786, enrollInfoData.getYear() + "");
        // Each zero field shows "-" instead of the number.
        baseViewHolder.setText(2131298174,enrollInfoData.getMinScore() == 0 ? "-" : enrollInfoData.getMinScore() + "");
        baseViewHolder.setText(2131298367,enrollInfoData.getMinRanking() == 0 ? "-" : enrollInfoData.getMinRanking() + "");
        baseViewHolder.setText(2131298164,enrollInfoData.getEnrollCount() == 0 ? "-" : enrollInfoData.getEnrollCount() + "");
        baseViewHolder.setText(2131298167,enrollInfoData.getEnrollPlanCount() == 0 ? "-" : enrollInfoData.getEnrollPlanCount() + "");
    }

    /**
     * The row at getItemCount() - 2 takes a drawable. Every other odd row takes the flat colour.
     */
    public void setOddRowBackground(int position,BaseViewHolder baseViewHolder) {
        if (position == getItemCount() - 2) {
            baseViewHolder.setBackgroundResource(2131297181,2131230978);
        } else {
            baseViewHolder.setBackgroundColor(2131297181,ContextCompat.getColor(getContext(), 2131099925));
        }
    }

    public void setEvenRowBackground(int position,BaseViewHolder baseViewHolder) {
        if (position == getItemCount() - 2) {
            baseViewHolder.setBackgroundResource(2131297181,2131230974);
        } else {
            baseViewHolder.setBackgroundColor(2131297181,ContextCompat.getColor(getContext(), 2131099781));
        }
    }

}
