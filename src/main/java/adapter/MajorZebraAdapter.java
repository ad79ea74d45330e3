/*
 * Binds major code and name rows with alternating backgrounds. Even positions, including 0, use
 * the even colour and odd positions the odd colour. The last row instead gets a drawable resource
 * matching its parity.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityThurberMajorListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class MajorZebraAdapter extends BaseQuickAdapter<UniversityThurberMajorListData, BaseViewHolder> {

    public MajorZebraAdapter() {
        super(R.layout.item_major);
    }

    @Override
    public void convert(BaseViewHolder helper, UniversityThurberMajorListData item) {
        // The position decides both the stripe and whether this is the last row, so the result
        // depends on the item count at bind time.
        int position = helper.getAdapterPosition();
        // With 5 items, position 3 takes the odd branch and position 4 the even branch. Position 4
        // equals getItemCount() minus 1, so it gets the even drawable resource instead of the flat
        // colour.
        if (position != 0 && position % 2 != 0) {
            setOddBackground(position, helper);
        } else {
            setEvenBackground(position, helper);
        }
        helper.setText(R.id.tv_num, item.getMajorCode());
        helper.setText(R.id.tv_name, item.getMajorName());
    }

    public void setOddBackground(int position, BaseViewHolder helper) {
        // Only the final row gets a drawable resource; every other odd row gets a plain colour.
        if (position == getItemCount() - 1){
            helper.setBackgroundResource(R.id.lin_content, R.drawable.bg_item_zebra_odd_boder);
        } else {
            helper.setBackgroundColor(R.id.lin_content, ContextCompat.getColor(getContext(),R.color.bg_item_odd));
        }
    }

    public void setEvenBackground(int position, BaseViewHolder helper) {
        // Mirrors the odd case, using the even drawable resource for a final even row.
        if (position == getItemCount() - 1){
            helper.setBackgroundResource(R.id.lin_content, R.drawable.bg_item_zebra_even_boder);
        } else {
            helper.setBackgroundColor(R.id.lin_content, ContextCompat.getColor(getContext(),R.color.bg_item_even));
        }
    }
}
