/*
 * Shows a sectioned single-choice filter where title items render a heading and grid items render
 * their options in a nested four-column grid. Tapping an option clears the select flag on every
 * option of that section, then sets it on the tapped one, so one option per section is marked
 * after any tap. When compact is false, spacing is added: top margins on titles and a
 * GridSpacingDecoration on each grid.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SchoolSelectionListData;
import com.talletia.bestwill.bean.SelectionData;

import java.util.ArrayList;

import com.talletia.bestwill.util.DensityUtil;
import util.GridSpacingDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class SchoolSelectionListAdapter extends BaseMultiItemQuickAdapter<SchoolSelectionListData, BaseViewHolder> {
    public final int titleType = 0;
    public final int gridType = 1;

    /**
     * When true, title margins stay as the layout defines them and no spacing decoration is added;
     * it is read per bind, so set it before rows are bound.
     */
    public boolean compact;

    public SchoolSelectionListAdapter() {
        addItemType(titleType, R.layout.item_recycler_selection_title);
        addItemType(gridType, R.layout.item_recycler_selection_list);
    }

    @Override
    public void convert(BaseViewHolder holder, SchoolSelectionListData item) {
        switch (holder.getItemViewType()) {
            case titleType:
                TextView titleView = holder.getView(R.id.text_title);
                titleView.setText(item.getTitleName());
                // The row's position picks the margin: the first row gets 21dp and every later
                // title gets 6dp.
                int position = holder.getAdapterPosition();
                if (!compact) {
                    if (position == 0) {
                        // The title's layout params must be LinearLayout params, or this cast
                        // throws.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                        params.topMargin = DensityUtil.dp2px(getContext(), 21);
                        titleView.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                        params.topMargin = DensityUtil.dp2px(getContext(), 6);
                        titleView.setLayoutParams(params);
                    }
                }
                break;
            case gridType:
                // A fresh options adapter is created per bind, so the section's options go into an
                // empty list.
                SelectionItemAdapter selectionAdapter = new SelectionItemAdapter();
                RecyclerView selectionRecyclerView = holder.getView(R.id.recycler_title_selection);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
                selectionRecyclerView.setLayoutManager(layoutManager);
                // The count check stops a recycled row from stacking another spacing decoration
                // each time it is rebound.
                if (!compact && selectionRecyclerView.getItemDecorationCount() == 0) {
                    GridSpacingDecoration mGridSpacingDecoration = new GridSpacingDecoration(15, 15, 4);
                    selectionRecyclerView.addItemDecoration(mGridSpacingDecoration);
                }
                selectionRecyclerView.setAdapter(selectionAdapter);
                selectionAdapter.addData(item.getSelectionDataList());
                selectionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View itemView, int position) {
                        // single choice: clear all, then select the clicked one
                        ArrayList<SelectionData> list = item.getSelectionDataList();
                        // For example, with options A, B and C where B is selected, tapping C
                        // clears all three and then marks C.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(false);
                        }
                        SelectionData selectionData = selectionAdapter.getItem(position);
                        selectionData.setSelect(true);
                        selectionAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }

    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }
}
