package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.Universitys;

public class UniversitySelectAdapter extends z4.b_2<Universitys, BaseViewHolder> {

    public UniversitySelectAdapter() {
        super(R.layout.item_major_filter);
        c(R.id.iv_check);
    }

    @Override
    public void o(BaseViewHolder helper, Universitys item) {
        helper.setText(R.id.tv_title,item.getName());
        ImageView imageView = helper.getView(R.id.iv_check);
        // Both branches set a background, so a recycled row never keeps the previous item's check
        // state.
        if (item.isSelect()){
            imageView.setBackground(p.b_2.d(u(),R.mipmap.ic_checkbox_check));
        } else {
            imageView.setBackground(p.b_2.d(u(),R.drawable.iv_checkbox_nor));
        }
    }
}
