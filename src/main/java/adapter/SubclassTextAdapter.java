/*
 * Binds only the subclass name. The constructor registers iv_check_box for child clicks, so taps
 * on it reach the adapter's child click listener together with the row position.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ProfessionalSubclass;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SubclassTextAdapter extends BaseQuickAdapter<ProfessionalSubclass, BaseViewHolder> {

    public SubclassTextAdapter() {
        super(R.layout.item_subclass_text);
        addChildClickViewIds(R.id.iv_check_box);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ProfessionalSubclass item) {
        baseViewHolder.setText(R.id.tv_info, item.getSubclassName());
    }
}
