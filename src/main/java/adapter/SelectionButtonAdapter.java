/*
 * Shows selectable tags with the adapter_selection_button layout. Each item's text goes into
 * tvTag, and its styling follows its isSelect() flag. A selection change appears only after the
 * item is updated and rebound, since convert is where the style is applied.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SelectionData;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SelectionButtonAdapter extends BaseQuickAdapter<SelectionData, BaseViewHolder> {
    public SelectionButtonAdapter() {
        super(R.layout.adapter_selection_button);
    }

    @Override
    public void convert(BaseViewHolder holder, SelectionData item) {
        holder.setText(R.id.tvTag, item.getText());
        // Selected tags get background_selection_button_1 with the selected_text color. Unselected
        // ones get background_homepage_label with color_4040FF.
        if (item.isSelect()) {
            holder.setBackgroundResource(R.id.tvTag, R.drawable.background_selection_button_1);
            holder.setTextColor(R.id.tvTag, ContextCompat.getColor(getContext(), R.color.selected_text));
        } else {
            holder.setBackgroundResource(R.id.tvTag, R.drawable.background_homepage_label);
            holder.setTextColor(R.id.tvTag, ContextCompat.getColor(getContext(), R.color.color_4040FF));
        }
    }
}
