/*
 * Binds each EntypeData to one item_entype row: it shows the item's name in a single text view and
 * styles that view by the item's selected flag.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.EntypeData;

import androidx.core.content.ContextCompat;

public class EntypeAdapter extends BaseQuickAdapter<EntypeData, BaseViewHolder> {

    public EntypeAdapter() {
        super(R.layout.item_entype);
    }

    @Override
    public void convert(BaseViewHolder helper, EntypeData item) {
        helper.setText(R.id.tv, item.getEntypeName());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // other state's styling.
        if (item.isSelect()) {
            helper.setBackgroundResource(R.id.tv, R.drawable.bkg_orange_conner_2);
            helper.setTextColor(R.id.tv, ContextCompat.getColor(getContext(), R.color.color_theme));
        } else {
            helper.setBackgroundResource(R.id.tv, R.drawable.bkg_gray_corner_2);
            helper.setTextColor(R.id.tv, ContextCompat.getColor(getContext(), R.color.textSecondary));
        }
    }

}
