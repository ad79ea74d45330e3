/*
 * Binds major search results with BaseQuickAdapter, one item_major_search row per MajorBean,
 * showing the major name and a level icon.
 */
package app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SearchInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MajorSearchAdapter extends BaseQuickAdapter<SearchInfo.MajorBean, BaseViewHolder> {
    public MajorSearchAdapter() {
        super(R.layout.item_major_search);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SearchInfo.MajorBean item) {
        holder.setText(R.id.tv_major, item.getMajorName());
        ImageView levelImage = holder.getView(R.id.iv_level);
        // Only a level exactly equal to 专科 gets the zhuanke icon; any other value, null included,
        // falls to benke.
        if (TextUtils.equals("专科", item.getLevel())) {
            levelImage.setImageResource(R.mipmap.zhuanke);
        } else {
            levelImage.setImageResource(R.mipmap.benke);
        }
    }
}
