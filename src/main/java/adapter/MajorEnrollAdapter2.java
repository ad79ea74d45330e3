/*
 * Shows one row per major in a school group: the major code, the major name, and the admission
 * probability turned into a label by TextHelper.formatRiskLabel. SchoolGroupAdapter nests this
 * adapter inside each of its group rows.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SchoolMajorData;

import util.TextHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MajorEnrollAdapter2 extends BaseQuickAdapter<SchoolMajorData, BaseViewHolder> {
    public MajorEnrollAdapter2() {
        super(R.layout.adapter_major_enroll);
    }

    @Override
    public void convert(BaseViewHolder holder, SchoolMajorData item) {
        holder.setText(R.id.tvMajorCode, item.getMajorCode());
        holder.setText(R.id.tvMajorName, item.getMajorName());
        holder.setText(R.id.tvProgress, TextHelper.formatRiskLabel(item.getProbability()));
    }
}
