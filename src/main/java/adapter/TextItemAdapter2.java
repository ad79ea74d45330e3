/*
 * Shows each plain string in tv_info of the item_enroll_plan_choose layout, one row per string,
 * with no other styling or click handling.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class TextItemAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    public TextItemAdapter2() {
        super(R.layout.item_enroll_plan_choose);

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tv_info, item);
    }
}
