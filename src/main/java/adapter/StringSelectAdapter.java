/*
 * Binds a list of plain strings and marks with a check icon the row whose text equals the value
 * given at construction.
 */
package adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class StringSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Public and read on each bind, so changing it only moves the check mark on rows rebound
     * afterwards.
     */
    public String value;

    public StringSelectAdapter(String value) {
        super(R.layout.item_filter_dialog);
        this.value = value;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        // Matching is exact, case-sensitive string equality; several equal strings in the list
        // would all show the check.
        if (item.equals(value)){
            helper.getView(R.id.iv_check).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_check).setVisibility(View.GONE);
        }
    }

}
