/*
 * Binds enrollment-plan rows into a striped table showing plan count, major code, major name and
 * enrollment notice. The stripe pattern depends on the year given to the constructor. After 2020,
 * even rows get color_major_table_selected and odd rows get color_major_table_primary. For 2020
 * and earlier, row 0 gets the shape_bg_plan_top drawable and the two colors swap between even and
 * odd rows. The two apply methods are the only places a row color is set.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.EnrollPlanInfoData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class EnrollPlanItemAdapter extends BaseQuickAdapter<EnrollPlanInfoData, BaseViewHolder> {

    /**
     * Read on every bind, so changing it affects only rows bound afterwards.
     */
    public int year;

    public EnrollPlanItemAdapter(int year) {
        super(R.layout.item_enroll_plan_layout);
        this.year = year;
    }

    @Override
    public void convert(BaseViewHolder helper, EnrollPlanInfoData item) {
        // Index of the bound item in the adapter's data, which picks the stripe; for example, with
        // year 2021, index 3 is odd and gets color_major_table_primary.
        int position = getItemPosition(item);
        if (year > 2020) {
            //背景色
            if (((position == 0) || (position % 2 == 0))) {
                applyPrimaryRowBackground(position, helper);
            } else {
                applyAlternateRowBackground(position, helper);
            }
        } else {
            //背景色
            if (position == 0) {
                helper.setBackgroundResource(R.id.root_layout, R.drawable.shape_bg_plan_top);
            } else {
                if (position % 2 == 0) {
                    applyAlternateRowBackground(position, helper);
                } else {

                    applyPrimaryRowBackground(position, helper);
                }
            }
        }


        //招生人数
        helper.setText(R.id.text_enroll_num, item.getPlanCount() == 0 ? "-" : String.valueOf(item.getPlanCount()));
        //专业代码
        helper.setText(R.id.text_major_groupcode, item.getMajorCode());
        //专业名称
        helper.setText(R.id.text_major_name, item.getMajorName());
        //招生说明
        helper.setText(R.id.text_tuition, item.getEnrollNotice());

    }

    /**
     * Paints the row color_major_table_selected; used for even rows after 2020 and odd rows up to
     * 2020.
     */
    public void applyPrimaryRowBackground(int position, BaseViewHolder helper) {
        if ((year > 2020 && position == getItemCount() - 1) || (year < 2021 && position == getItemCount() - 1)) {
            helper.setBackgroundColor(R.id.root_layout, ContextCompat.getColor(getContext(), R.color.color_major_table_selected));
        } else {
            helper.setBackgroundColor(R.id.root_layout, ContextCompat.getColor(getContext(), R.color.color_major_table_selected));
        }
    }

    /**
     * Paints the row color_major_table_primary; used for odd rows after 2020 and for even rows
     * from index 2 up to 2020.
     */
    public void applyAlternateRowBackground(int position, BaseViewHolder helper) {
        if ((year > 2020 && position == getItemCount() - 1) || (year < 2021 && position == getItemCount() - 1)) {
            helper.setBackgroundColor(R.id.root_layout, ContextCompat.getColor(getContext(), R.color.color_major_table_primary));
        } else {
            helper.setBackgroundColor(R.id.root_layout, ContextCompat.getColor(getContext(), R.color.color_major_table_primary));
        }
    }
}
