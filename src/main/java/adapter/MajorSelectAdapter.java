/*
 * Binds selectable major rows showing the major name and a checkbox image that reflects the item's
 * select flag.
 */
package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class MajorSelectAdapter extends BaseQuickAdapter<MajorListData, BaseViewHolder> {

    public MajorSelectAdapter() {
        super(R.layout.item_major_filter);
        // Registers the checkbox so taps on it reach the adapter's child-click listener. convert
        // only reads isSelect and never changes it.
        addChildClickViewIds(R.id.iv_check);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorListData item) {
        helper.setText(R.id.tv_title,item.getMajorName());
        ImageView imageView = helper.getView(R.id.iv_check);
        // Both states are set because recycled views would otherwise keep another row's image.
        if (item.isSelect()){
            imageView.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.ic_checkbox_check));
        } else {
            imageView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.iv_checkbox_nor));
        }
    }
}
