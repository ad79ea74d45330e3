/*
 * Lists functions, each with a Glide-loaded logo in ivLogo and a title in tvName. Each row also
 * has a delete icon whose visibility is set on every bind from two flags of the item, so a
 * recycled row never keeps a stale icon.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.FunctionListData;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FunctionListAdapter extends BaseQuickAdapter<FunctionListData, BaseViewHolder> {
    public FunctionListAdapter() {
        super(R.layout.activity_function_list_adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, FunctionListData item) {
        ImageView picUrl=holder.getView(R.id.ivLogo);
        Glide.with(getContext())
                .load(item.getLogoUrl())
                .into(picUrl);
        holder.setText(R.id.tvName, item.getTitle());
        // Items with isFixed equal to 1 never show the delete icon. Any other item shows it only
        // while isIschang() is true; for example, isFixed 0 with isIschang true shows it.
        if(item.getIsFixed()!=1){
            if (item.isIschang())
            {
                holder.getView(R.id.ivDelete).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.ivDelete).setVisibility(View.GONE);
            }
        }else {
            holder.getView(R.id.ivDelete).setVisibility(View.GONE);
        }

    }
}
