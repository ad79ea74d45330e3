package adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.EnrollInfoList;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Yearly enrolment rows with alternating backgrounds. The row at getItemCount() - 2 gets a
 * drawable instead of a flat colour.
 */
public class EnrollInfoListAdapter extends BaseQuickAdapter<EnrollInfoList, BaseViewHolder> {

    public EnrollInfoListAdapter() {
        super(2131493095);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, EnrollInfoList enrollInfoList) {
        int position = getItemPosition(enrollInfoList);
        // Odd positions go to setOddRowBackground; position 0 and even positions go to
        // setEvenRowBackground.
        if (position != 0 && position % 2 != 0) {
            setOddRowBackground(position, baseViewHolder);
        } else {
            setEvenRowBackground(position, baseViewHolder);
        }
        baseViewHolder.setText(2131298786, enrollInfoList.getYear() + "");
        // A zero value means no data and is shown as "-", here and for the fields below.
        baseViewHolder.setText(2131298165,enrollInfoList.getEnrollLine() == 0 ? "-" : enrollInfoList.getEnrollLine() + "");
        baseViewHolder.setText(2131298174,enrollInfoList.getEnrollScore() == 0 ? "-" : enrollInfoList.getEnrollScore() + "");
        // The max score and its companion view appear only when the max is positive and differs
        // from the enroll score. For example, 600 and 612 show both; 600 and 600 hide them.
        if (enrollInfoList.getMaxScore()>0 && enrollInfoList.getEnrollScore() != enrollInfoList.getMaxScore()){
            baseViewHolder.getView(2131298345).setVisibility(View.VISIBLE);
            baseViewHolder.getView(2131298856).setVisibility(View.VISIBLE);
            baseViewHolder.setText(2131298345, enrollInfoList.getMaxScore() + "");
        }
        else {
            baseViewHolder.getView(2131298345).setVisibility(View.GONE);
            baseViewHolder.getView(2131298856).setVisibility(View.GONE);
        }
        baseViewHolder.setText(2131298367,enrollInfoList.getMinRanking() == 0 ? "-" : enrollInfoList.getMinRanking() + "");
        // Same rule for ranking: the max ranking is shown only when positive and different from
        // the min ranking.
        if (enrollInfoList.getMaxRanking()>0 && enrollInfoList.getMinRanking() != enrollInfoList.getMaxRanking()){
           baseViewHolder.getView(2131298344).setVisibility(View.VISIBLE);
           baseViewHolder.getView(2131298855).setVisibility(View.VISIBLE);
            baseViewHolder.setText(2131298344, enrollInfoList.getMaxRanking() + "");
        }
        else {
            baseViewHolder.getView(2131298344).setVisibility(View.GONE);
            baseViewHolder.getView(2131298855).setVisibility(View.GONE);
        }
        baseViewHolder.setText(2131298164,enrollInfoList.getEnrollCount() == 0 ? "-" : enrollInfoList.getEnrollCount() + "");
    }

    /**
     * With a count of 6, position 4 is even, so it takes the even-row drawable. Position 3 uses
     * the plain colour.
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
