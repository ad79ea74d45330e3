/*
 * Shows the enrollment groups of a university: the group code after a fixed label, the short
 * category passed through StringUtils.replaceSlashes, the entry type, and a risk label formatted
 * from the probability with TextHelper.formatRiskLabel.
 */
package adapter;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.SchoolUniversityEnrollInfo;
import util.StringUtils;
import util.TextHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SchoolUniversityEnrollAdapter extends BaseQuickAdapter<SchoolUniversityEnrollInfo, BaseViewHolder> {

    public SchoolUniversityEnrollAdapter() {
        super(R.layout.item_school_university_enroll);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SchoolUniversityEnrollInfo schoolUniversityEnrollInfo) {
        // The label and the group code are separated by two spaces.
        baseViewHolder.setText(R.id.tv_group, "专业组  " + schoolUniversityEnrollInfo.getGroupCode());
        baseViewHolder.setText(R.id.tv_subject, StringUtils.replaceSlashes(schoolUniversityEnrollInfo.getShortCategory()));
        baseViewHolder.setText(R.id.tv_item, schoolUniversityEnrollInfo.getEnterType());
        // Uses the same risk-label formatting as SchoolMajorAdapter, so both lists show matching
        // labels.
        baseViewHolder.setText(R.id.tv_probability, TextHelper.formatRiskLabel(schoolUniversityEnrollInfo.getProbability()));
    }

}
