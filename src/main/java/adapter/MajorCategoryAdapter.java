/*
 * Binds major-category rows. Each row shows a category name and a nested vertical list of at most
 * four universities. An expand control is shown only when the category holds more than four.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorCategoryListData;
import com.talletia.bestwill.bean.UniversityAndCategoryList;

import java.util.ArrayList;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MajorCategoryAdapter extends BaseQuickAdapter<MajorCategoryListData, BaseViewHolder> {

    public MajorCategoryAdapter() {
        super(R.layout.item_major_category);
    }

    @Override
    public void convert(BaseViewHolder helper, MajorCategoryListData item) {
        helper.setText(R.id.tv_subject_category_name, item.getMajorName());

        // Every bind creates a fresh nested adapter and layout manager, so a recycled row never
        // shows the previous category's universities.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<UniversityAndCategoryList, BaseViewHolder> universityCategoryAdapter = new UniversityCategoryAdapter2();
        recyclerView.setAdapter(universityCategoryAdapter);
        ArrayList<UniversityAndCategoryList> universitys = item.getUniversityAndCategoryList();

        // The whole list is walked, but only indexes 0 to 3 are added. With 6 universities, rows
        // 0–3 appear and 4–5 are left out.
        for (int i = 0; i < universitys.size(); i++) {
            if (i < 4) {
                universityCategoryAdapter.addData(universitys.get(i));
            }
        }

        View linExpand = helper.getView(R.id.lin_expand);
        // Shown exactly when some universities were left out by the four-item cap; with 4 or fewer
        // it is GONE.
        if (universitys.size() > 4){
            linExpand.setVisibility(View.VISIBLE);
        } else {
            linExpand.setVisibility(View.GONE);
        }
    }
}
