/*
 * Binds selectable university rows showing only the name and a checkbox. It uses the same row
 * layout as the major selection list.
 */
package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.Universitys;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class UniversitySelectAdapter extends BaseQuickAdapter<Universitys, BaseViewHolder> {

    public UniversitySelectAdapter() {
        super(R.layout.item_major_filter);
        // Registers the checkbox for the adapter's child-click listener; convert only reads
        // isSelect and never changes it.
        addChildClickViewIds(R.id.iv_check);
    }

    @Override
    public void convert(BaseViewHolder helper, Universitys item) {
        helper.setText(R.id.tv_title,item.getName());
        ImageView imageView = helper.getView(R.id.iv_check);
        // Both states are set so recycled rows never keep another item's image.
        if (item.isSelect()){
            imageView.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.ic_checkbox_check));
        } else {
            imageView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.iv_checkbox_nor));
        }
    }
}
