/*
 * Renders one professional group's majors, numbering rows from 1 and treating a row with a blank
 * major code as an empty slot the user can fill.
 */
package adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorsList;

import androidx.core.content.ContextCompat;
import util.StringUtils;

public class MajorAdapter2 extends BaseQuickAdapter<MajorsList, BaseViewHolder> {
    public MajorAdapter2() {
        super(R.layout.item_single_major_2);
    }

    @Override
    public void convert(BaseViewHolder holder, MajorsList item) {
        // The number is the item's list index plus one, so the item at index 2 shows "3".
        holder.setText(R.id.tv_code, getItemPosition(item) + 1 + "");
        holder.setText(R.id.tv_rate, item.getProbability());
        // A blank-code row reads "点击添加" in the theme color with the delete icon hidden; a filled
        // row shows "[code]name" in the primary color with delete visible.
        if (StringUtils.isBlank(item.getMajorCode())) {
            holder.setText(R.id.tv_name, "点击添加");
            holder.getView(R.id.iv_delete).setVisibility(View.GONE);
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.color_theme));
        } else {
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.textPrimary));
            holder.setText(R.id.tv_name, "[" + item.getMajorCode() + "]" + item.getMajorName());
            holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
        }
    }

}
