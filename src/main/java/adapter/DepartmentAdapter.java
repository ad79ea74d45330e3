/*
 * Shows each university department record as one row inflated from adapter_department. Only the
 * department name is written, into tvName; no other field of the item is read.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityDepartmentListData;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DepartmentAdapter extends BaseQuickAdapter<UniversityDepartmentListData, BaseViewHolder> {
    public DepartmentAdapter() {
        super(R.layout.adapter_department);
    }

    @Override
    public void convert(BaseViewHolder holder, UniversityDepartmentListData item) {
        holder.setText(R.id.tvName, item.getDepartment());
    }
}
