/*
 * For each department record, sets the college name and, when the record has departments, shows
 * them in a nested vertical list driven by TextItemAdapter; otherwise that list is hidden.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TextItemAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityDepartment;

import util.StringUtils;

public class UniversityDepartmentAdapter extends BaseQuickAdapter<UniversityDepartment, BaseViewHolder> {
    public UniversityDepartmentAdapter() {
        super(R.layout.item_university_department);
    }

    @Override
    public void convert(BaseViewHolder helper, UniversityDepartment item) {
        helper.setText(R.id.college_name_tv, item.getCollege());
        RecyclerView departmentRv = helper.getView(R.id.department_rv);

        // Only the first entry is tested, so a list whose first department is blank according to
        // StringUtils.isBlank is hidden entirely, even if later entries have text.
        if(item.getDepartment().size()>0 && !StringUtils.isBlank(item.getDepartment().get(0))){
            departmentRv.setVisibility(View.VISIBLE);
            // A new inner adapter and layout manager are created on each bind and given this
            // record's list through setNewData.
            final BaseQuickAdapter<String, BaseViewHolder> departmentAdapter = new TextItemAdapter();
            departmentRv.setLayoutManager(new LinearLayoutManager(getContext()));
            departmentRv.setAdapter(departmentAdapter);
            departmentAdapter.setNewData(item.getDepartment());
        }else {
            departmentRv.setVisibility(View.GONE);
        }
    }
}
