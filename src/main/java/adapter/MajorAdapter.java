/*
 * Binds major list entries into rows with a check icon that follows the item's select flag, plus
 * labeled lines for name and code, category, study years, gender ratio, average salary and
 * employment rate. The majors field is only stored by setMajors; convert reads each item on its
 * own.
 */
package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorListData;

import java.util.ArrayList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.content.ContextCompat;

public class MajorAdapter extends BaseQuickAdapter<MajorListData, BaseViewHolder> {
    public ArrayList<MajorListData> majors;

    public MajorAdapter() {
        super(R.layout.item_recycler_major_list);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorListData item) {
        ImageView checkBox = helper.getView(R.id.checkBox);
        // The icon is set on both branches, so a recycled row never keeps the previous item's
        // check state.
        if (item.isSelect()) {
            checkBox.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.ic_select_checked));
        } else {
            checkBox.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_select_unchecked));
        }
        helper.setText(R.id.text_content, item.getMajorName() + "-" + item.getMajorCode());
        // Level, subject and major type are joined with dashes after the label, each value
        // inserted as returned.
        helper.setText(R.id.text_major_type, "专业类别：" + item.getLevel() + "-" + item.getSubject() + "-" + item.getMajorType());
        helper.setText(R.id.text_school_year, "修业年限：" + item.getSchoolYear() + "年");
        helper.setText(R.id.text_boy_girl_rate, "男女比例：" + item.getBoyGirlRate());
        helper.setText(R.id.text_avg_salary, "平均薪资：￥" + item.getAvgSalary());
        helper.setText(R.id.text_last_year_employed_rate, "就业率：" + item.getLastYearEmployedRate());
    }

    public void setMajors(ArrayList<MajorListData> majors) {
        this.majors = majors;
    }
}
