/*
 * Binds detailed major rows with a selection checkbox. Each row builds labelled text lines for
 * name and code, category, study years, gender ratio, average salary and last year's employment
 * rate.
 */
package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class MajorDetailAdapter extends BaseQuickAdapter<MajorListData, BaseViewHolder> {

    public MajorDetailAdapter() {
        super(R.layout.item_major_detail);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorListData item) {
        ImageView imageView = helper.getView(R.id.iv_check);
        // Both states are set so a recycled row never keeps another item's checkbox image.
        if (item.isSelect()){
            imageView.setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.ic_checkbox_check));
        } else {
            imageView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.iv_checkbox_nor));
        }
        // Name "Law" and code "0301" render as "Law-0301".
        helper.setText(R.id.tv_name, item.getMajorName() + "-" + item.getMajorCode());
        // Level, subject and major type are joined with hyphens after the label. A null part
        // appears as "null" because plain string concatenation is used.
        helper.setText(R.id.tv_category, "专业类别：" + item.getLevel() + "-" + item.getSubject() + "-" + item.getMajorType());
        // The year count is wrapped between the label and a year suffix, so 4 shows as the label,
        // 4, then the suffix.
        helper.setText(R.id.tv_stall, "修业年限：" + item.getSchoolYear() + "年");
        helper.setText(R.id.tv_male_female_ratio,"男女比例：" + item.getBoyGirlRate());
        helper.setText(R.id.tv_average_wages,"平均薪资：￥" + item.getAvgSalary());
        helper.setText(R.id.tv_employment_rate,"就业率：" + item.getLastYearEmployedRate());

    }
}
