/*
 * Shows yearly admission rows with year, control line, score, minimum ranking and enrolled count,
 * writing "-" for zeros. The score and ranking cells can also show a second figure (maximum score,
 * maximum ranking) with a separator view, but only when that figure is positive and differs from
 * the first. Striping follows the same scheme as EnrollInfoAdapter. The row at getItemCount() - 2
 * gets a drawable, and the rest alternate row_bg_odd and row_bg_even by parity.
 */
package adapter;

import android.view.View;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.EnrollInfoList;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class EnrollInfoListAdapter extends BaseQuickAdapter<EnrollInfoList, BaseViewHolder> {

    public EnrollInfoListAdapter() {
        super(R.layout.item_enroll_info_list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, EnrollInfoList enrollInfoList) {
        int position = getItemPosition(enrollInfoList);
        if (position != 0 && position % 2 != 0) {
            setOddRowBackground(position, baseViewHolder);
        } else {
            setEvenRowBackground(position, baseViewHolder);
        }
        baseViewHolder.setText(R.id.tv_year, enrollInfoList.getYear() + "");
        baseViewHolder.setText(R.id.tv_enrollLine,enrollInfoList.getEnrollLine() == 0 ? "-" : enrollInfoList.getEnrollLine() + "");
        baseViewHolder.setText(R.id.tv_enrollScore,enrollInfoList.getEnrollScore() == 0 ? "-" : enrollInfoList.getEnrollScore() + "");
        // Example: enrollScore 600 with maxScore 612 shows "612" and the line. A maxScore of 0 or
        // 600 hides both. Both branches set visibility because a reused holder may still show the
        // previous row's state.
        if (enrollInfoList.getMaxScore()>0 && enrollInfoList.getEnrollScore() != enrollInfoList.getMaxScore()){
            baseViewHolder.getView(R.id.tv_maxScore).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_maxScore, enrollInfoList.getMaxScore() + "");
        }
        else {
            baseViewHolder.getView(R.id.tv_maxScore).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.view_line).setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.tv_minRanking,enrollInfoList.getMinRanking() == 0 ? "-" : enrollInfoList.getMinRanking() + "");
        // This applies the same rule to ranking, paired with minRanking. Example: minRanking 1500
        // with maxRanking 1200 shows "1200"; a maxRanking of 0 or 1500 collapses both views with
        // GONE.
        if (enrollInfoList.getMaxRanking()>0 && enrollInfoList.getMinRanking() != enrollInfoList.getMaxRanking()){
           baseViewHolder.getView(R.id.tv_maxRanking).setVisibility(View.VISIBLE);
           baseViewHolder.getView(R.id.view_lin2).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_maxRanking, enrollInfoList.getMaxRanking() + "");
        }
        else {
            baseViewHolder.getView(R.id.tv_maxRanking).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.view_lin2).setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.tv_enrollCount,enrollInfoList.getEnrollCount() == 0 ? "-" : enrollInfoList.getEnrollCount() + "");
    }

    /**
     * At position getItemCount() - 2 the odd row uses the
     * enroll_info_list_adapter_base_view_holder drawable; other odd rows use the row_bg_odd
     * colour.
     */
    public void setOddRowBackground(int position,BaseViewHolder baseViewHolder) {
        if (position == getItemCount() - 2) {
            baseViewHolder.setBackgroundResource(R.id.ll_bg_zy,R.drawable.enroll_info_list_adapter_base_view_holder);
        } else {
            baseViewHolder.setBackgroundColor(R.id.ll_bg_zy,ContextCompat.getColor(getContext(), R.color.row_bg_odd));
        }
    }

    /**
     * At position getItemCount() - 2 the even row uses the _2 drawable; other even rows use the
     * row_bg_even colour.
     */
    public void setEvenRowBackground(int position,BaseViewHolder baseViewHolder) {
        if (position == getItemCount() - 2) {
            baseViewHolder.setBackgroundResource(R.id.ll_bg_zy,R.drawable.enroll_info_list_adapter_base_view_holder_2);
        } else {
            baseViewHolder.setBackgroundColor(R.id.ll_bg_zy,ContextCompat.getColor(getContext(), R.color.row_bg_even));
        }
    }

}
