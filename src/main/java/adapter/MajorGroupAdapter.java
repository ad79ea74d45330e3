/*
 * Binds major-group rows showing the group code, category and enrollment-plan count.
 * UniversityCategoryAdapter uses it as the nested list inside each university row.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorGroups;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MajorGroupAdapter extends BaseQuickAdapter<MajorGroups, BaseViewHolder> {

    public MajorGroupAdapter() {
        super(R.layout.item_universtiy_subject_name);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorGroups item) {
        helper.setText(R.id.tv_major_group_code,item.getMajorGroup());
        helper.setText(R.id.tv_subject_category_name,item.getCategory());
        // The empty-string prefix makes the count a String, so the text overload of setText is
        // used rather than one taking an int.
        helper.setText(R.id.tv_title,"" + item.getEnrollPlanCount());

    }
}
