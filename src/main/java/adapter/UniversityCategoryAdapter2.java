/*
 * Lists universities with their major category, one adapter_university_category_2 row per item.
 * The university name is written to tvName and the category to tvMajorCategory, with no other
 * styling or click handling.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityAndCategoryList;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class UniversityCategoryAdapter2 extends BaseQuickAdapter<UniversityAndCategoryList, BaseViewHolder> {
    public UniversityCategoryAdapter2() {
        super(R.layout.adapter_university_category_2);
    }

    @Override
    public void convert(BaseViewHolder holder, UniversityAndCategoryList item) {
        holder.setText(R.id.tvName, item.getUniversityName());
        holder.setText(R.id.tvMajorCategory, item.getCategory());
    }
}
