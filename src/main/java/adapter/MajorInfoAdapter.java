/*
 * Binds read-only major rows with the same text lines as the detail list, but without a checkbox.
 * Every line is built by plain concatenation, so a null field shows as "null".
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorListData;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MajorInfoAdapter extends BaseQuickAdapter<MajorListData, BaseViewHolder> {

    public MajorInfoAdapter() {
        super(R.layout.item_major_info);
    }
    @Override
    public void convert(BaseViewHolder helper, MajorListData item) {
        // Name and code are joined by a hyphen, as in "Law-0301".
        helper.setText(R.id.tv_name, item.getMajorName() + "-" + item.getMajorCode());
        // The label is followed by level, subject and type, separated by hyphens.
        helper.setText(R.id.tv_category, "专业类别：" + item.getLevel() + "-" + item.getSubject() + "-" + item.getMajorType());
        helper.setText(R.id.tv_stall, "修业年限：" + item.getSchoolYear() + "年");
        helper.setText(R.id.tv_male_female_ratio,"男女比例：" + item.getBoyGirlRate());
        // The currency sign is prepended to the salary as-is; no number formatting is applied.
        helper.setText(R.id.tv_average_wages,"平均薪资：￥" + item.getAvgSalary());
        helper.setText(R.id.tv_employment_rate,"就业率：" + item.getLastYearEmployedRate());

    }
}
