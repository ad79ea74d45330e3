/*
 * Lists majors with the code and the name in separate views. The code is wrapped in full-width
 * parentheses, so code 0809 shows as "（0809）".
 */
package adapter;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.UniversityThurberMajorListData;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ThurberMajorAdapter extends BaseQuickAdapter<UniversityThurberMajorListData, BaseViewHolder> {

    public ThurberMajorAdapter() {
        super(R.layout.item_thurber_major);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, UniversityThurberMajorListData thurberMajorListData) {
        baseViewHolder.setText(R.id.tv_code, "（" + thurberMajorListData.getMajorCode() + "）");
        baseViewHolder.setText(R.id.tv_name, thurberMajorListData.getMajorName());
    }
}
