/*
 * Binds expert list entries to item_expert rows: Glide loads the avatar image asynchronously, and
 * the row shows the expert's name and service list text.
 */
package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ExpertInfoExpertListData;

import com.bumptech.glide.Glide;

public class ExpertAdapter extends BaseQuickAdapter<ExpertInfoExpertListData, BaseViewHolder> {
    public ExpertAdapter() {
        super(R.layout.item_expert);
    }

    @Override
    public void convert(BaseViewHolder holder, ExpertInfoExpertListData item) {
        ImageView imageView = holder.getView(R.id.iv_avatar);
        // The placeholder icon shows while the avatar URL loads, and Glide replaces any earlier
        // request on this recycled image view.
        Glide.with(getContext()).load(item.getHeadImageURL()).placeholder(R.mipmap.icon_expert_default).into(imageView);
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_describe, item.getServiceList());
    }
}
