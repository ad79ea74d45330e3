package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.SchoolUniversityEnrollInfo;
import util.StringUtils;
import util.TextHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Admission group summary for a school. The category passes through replaceSlashes and the
 * probability through formatRiskLabel before display.
 */
public class SchoolUniversityEnrollAdapter extends BaseQuickAdapter<SchoolUniversityEnrollInfo, BaseViewHolder> {

    public SchoolUniversityEnrollAdapter() {
        super(2131493098);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SchoolUniversityEnrollInfo schoolUniversityEnrollInfo) {
        baseViewHolder.setText(2131298239, "专业组  " + schoolUniversityEnrollInfo.getGroupCode());
        baseViewHolder.setText(2131298682, StringUtils.replaceSlashes(schoolUniversityEnrollInfo.getShortCategory()));
        baseViewHolder.setText(2131298290, schoolUniversityEnrollInfo.getEnterType());
        baseViewHolder.setText(2131298496, TextHelper.formatRiskLabel(schoolUniversityEnrollInfo.getProbability()));
    }

}
