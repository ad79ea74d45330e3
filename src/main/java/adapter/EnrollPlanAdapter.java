/*
 * Binds enrollment-plan rows for a RecyclerView. Each row shows the major code in brackets before
 * the major name, plus a checkbox image chosen from the item's select flag.
 */
package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityEnrollPlanData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class EnrollPlanAdapter extends BaseQuickAdapter<UniversityEnrollPlanData, BaseViewHolder> {


    public EnrollPlanAdapter() {
        super(R.layout.item_enroll_plan);
    }

    @Override
    public void convert(BaseViewHolder helper, UniversityEnrollPlanData item) {
        String majorCode = item.getMajorCode();
        // Code "051" with name "Math" renders as "[051]Math". A null code is concatenated as
        // "[null]".
        helper.setText(R.id.tv_name,"[" + majorCode +"]" + item.getMajorName());
        ImageView imageView = helper.getView(R.id.iv_enroll_plan);
        // Both branches set a background, so a recycled row never keeps the previous item's
        // checkbox image.
        if (item.isSelect()){
            imageView.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.ic_checkbox_check));
        } else {
            imageView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.iv_checkbox_nor));
        }
    }
}
