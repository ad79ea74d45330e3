/*
 * Binds a subclass name with a check box image: bg_check_1 when the item is selected and
 * bg_check_2 otherwise. Both branches set a drawable, so a recycled row never keeps the previous
 * item's check state. Selection is only read from the item here; toggling it is left to the
 * caller.
 */
package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ProfessionalSubclass;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class SubclassSelectAdapter extends BaseQuickAdapter<ProfessionalSubclass, BaseViewHolder> {

    public SubclassSelectAdapter(){
        super(R.layout.item_subclass_select);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, ProfessionalSubclass item) {
        baseViewHolder.setText(R.id.tv_info, item.getSubclassName());
        ImageView imageView = baseViewHolder.getView(R.id.iv_check_box);
        if (item.isSelect()){
            imageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_check_1));
        }else {
            imageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_check_2));
        }
    }
}
