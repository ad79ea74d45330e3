/*
 * Binds function-entry rows for a RecyclerView. Each row loads a logo image from the item's URL
 * with Glide, shows the title, and shows or hides a message hint from the item's ischang flag.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.FunctionListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;

public class FunctionAdapter extends BaseQuickAdapter<FunctionListData, BaseViewHolder> {

    public FunctionAdapter() {
        super(R.layout.item_function);
    }

    @Override
    public void convert(BaseViewHolder helper, FunctionListData item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        // Glide loads the image asynchronously and ties the request to the adapter's context.
        Glide.with(getContext()).load(item.getLogoUrl())
                .into(ivLogo);
        helper.setText(R.id.tv_name, item.getTitle());
        // GONE rather than INVISIBLE, so a hidden hint takes no layout space; setting both states
        // keeps recycled rows correct.
        if (item.isIschang()){
            helper.getView(R.id.ll_msg_hint).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_msg_hint).setVisibility(View.GONE);
        }

    }
}
