/*
 * Lists ranked universities by name and category in striped rows. convert chooses the stripe from
 * the holder's adapter position. Each background method gives the last row a drawable in place of
 * a flat color.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityAndCategoryList;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class UniversityRankAdapter extends BaseQuickAdapter<UniversityAndCategoryList, BaseViewHolder> {
    public UniversityRankAdapter() {
        super(R.layout.activity_university_rank_item);
    }

    @Override
    public void convert(BaseViewHolder holder, UniversityAndCategoryList item) {
        int position = holder.getAdapterPosition();
        // Odd positions (1, 3, 5...) get the FAF9FF tint, while position 0 and the other even
        // positions get white. This is the reverse of EnrollLineAdapter's striping.
        if (position != 0 && position % 2 != 0) {
            applyOddRowBackground(position, holder);
        } else {
            applyEvenRowBackground(position, holder);
        }

        holder.setText(R.id.tvName, item.getUniversityName());
        holder.setText(R.id.tvCategory, item.getCategory());
    }

    // 奇数行背景
    public void applyOddRowBackground(int position, BaseViewHolder holder) {
        // The last row is found by comparing with getItemCount() - 1; for example, with 4 rows,
        // position 3 gets background_white_5.
        if (position == getItemCount() - 1) {
            holder.setBackgroundResource(R.id.layoutRoot, R.drawable.background_white_5);
        } else {
            holder.setBackgroundColor(R.id.layoutRoot, ContextCompat.getColor(getContext(), R.color.color_FAF9FF));
        }
    }
    // 偶数行背景
    public void applyEvenRowBackground(int position, BaseViewHolder holder) {
        // An even last row, for example position 2 of 3 rows, gets background_white_0dp instead of
        // plain white.
        if (position == getItemCount() - 1) {
            holder.setBackgroundResource(R.id.layoutRoot, R.drawable.background_white_0dp);
        } else {
            holder.setBackgroundColor(R.id.layoutRoot, ContextCompat.getColor(getContext(), R.color.white));
        }
    }
}
