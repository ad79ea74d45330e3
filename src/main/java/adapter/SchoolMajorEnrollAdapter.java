/*
 * Binds one year of a major's enrollment history per row: year, minimum score, minimum rank,
 * planned count and enrolled count.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SchoolMajorEnrollInfo;

public class SchoolMajorEnrollAdapter extends BaseQuickAdapter<SchoolMajorEnrollInfo, BaseViewHolder> {
    public SchoolMajorEnrollAdapter() {
        super(R.layout.item_major_enroll_info);
    }

    @Override
    public void convert(BaseViewHolder holder, SchoolMajorEnrollInfo item) {
        holder.setText(R.id.tv_year,item.getYear()+"");

        // Zero means no data and shows as "-", so a score of 0 reads "-" while 512 reads "512";
        // the same rule holds for the rank and both counts below.
        holder.setText(R.id.tv_major_min_score, item.getMinScore() == 0 ? "-" : item.getMinScore() + "");
        holder.setText(R.id.tv_major_min_rank, item.getMinRanking() == 0 ? "-" : item.getMinRanking() + "");

        holder.setText(R.id.tv_recruit_plan, item.getEnrollPlanCount() == 0 ? "-" : item.getEnrollPlanCount() + "");
        holder.setText(R.id.tv_enroll_count, item.getEnrollCount() == 0 ? "-" : item.getEnrollCount() + " ");
    }
}
