package adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.FunctionListData;

public class FunctionAdapter extends z4.b_2<FunctionListData, BaseViewHolder> {

    public FunctionAdapter() {
        super(R.layout.item_function);
    }

    @Override
    public void o(BaseViewHolder helper, FunctionListData item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        w3.i_2.u(u()).s(item.getLogoUrl())
                .l(ivLogo);
        helper.setText(R.id.tv_name, item.getTitle());
        // The hint is shown only when isIschang() is true and hidden otherwise, so a recycled row
        // never keeps another item's hint.
        if (item.isIschang()){
            helper.getView(R.id.ll_msg_hint).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_msg_hint).setVisibility(View.GONE);
        }

    }
}
