/*
 * Shows one function entry per row: the title text and a logo that Glide loads from the item's
 * logo URL into iv_portrait.
 */
package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.FunctionListData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;

public class FunctionListAdapter2 extends BaseQuickAdapter<FunctionListData, BaseViewHolder> {

    public FunctionListAdapter2() {
        super(R.layout.item_function_list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FunctionListData item) {
        ImageView iv_portrait = baseViewHolder.getView(R.id.iv_portrait);
        // Glide ties the load to the adapter's context and replaces any earlier request on the
        // same ImageView when a recycled holder is rebound.
        Glide.with(getContext())
                .load(item.getLogoUrl())
                .into(iv_portrait);
        baseViewHolder.setText(R.id.tv_title, item.getTitle());
    }
}
