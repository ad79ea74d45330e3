/*
 * Binds tag-style selection rows. The item's select flag switches both the frame drawable and the
 * text colour, between a blue frame with the primary colour and a gray frame with a gray text
 * colour.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SelectionData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class SelectionTagAdapter extends BaseQuickAdapter<SelectionData, BaseViewHolder> {

    public SelectionTagAdapter() {
        super(R.layout.item_tag_dialog);
    }

    @Override
    public void convert(BaseViewHolder helper, SelectionData item) {
        helper.setText(R.id.tv_text, item.getText());
        // Background and text colour are set together in both branches, so a recycled view never
        // mixes one item's frame with another's colour.
        if (item.isSelect()){
            helper.setBackgroundResource(R.id.tv_text, R.drawable.bg_frame_blue);
            helper.setTextColor(R.id.tv_text, ContextCompat.getColor(getContext(),R.color.colorPrimary));
        } else {
            helper.setBackgroundResource(R.id.tv_text, R.drawable.bg_frame_gray);
            helper.setTextColor(R.id.tv_text, ContextCompat.getColor(getContext(),R.color.color_666));
        }
    }
}
