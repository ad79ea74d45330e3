package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.UniversityThurberMajorListData;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Major name with its code in full-width parentheses, e.g. "（080901）".
 */
public class ThurberMajorAdapter extends BaseQuickAdapter<UniversityThurberMajorListData, BaseViewHolder> {

    public ThurberMajorAdapter() {
        super(2131493257);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, UniversityThurberMajorListData thurberMajorListData) {
        baseViewHolder.setText(2131298124, "（" + thurberMajorListData.getMajorCode() + "）");
        baseViewHolder.setText(2131298389, thurberMajorListData.getMajorName());
    }
}
