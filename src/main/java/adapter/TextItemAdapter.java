package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;

/**
 * Plain list of strings, each shown as-is in one text view.
 */
public class TextItemAdapter extends z4.b_2<String, BaseViewHolder> {
    public TextItemAdapter() {
        super(R.layout.item_text);
    }

    @Override
    public void o(BaseViewHolder helper, String item) {
        helper.setText(R.id.text_subject_item, item);
    }
}
