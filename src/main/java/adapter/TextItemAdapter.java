/*
 * Binds each string item as is into the text_subject_item view of an item_text row, with no
 * formatting of its own.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TextItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TextItemAdapter() {
        super(R.layout.item_text);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text_subject_item, item);
    }
}
