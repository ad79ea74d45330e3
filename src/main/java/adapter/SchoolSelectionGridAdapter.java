/*
 * Shows a sectioned filter where title items render a heading and grid items render their options
 * as a nested grid of toggleable chips. The multi-item base picks each item's layout by its type,
 * matched against titleType and gridType as registered in the constructor. Chip taps flip the
 * select flag on the tapped SelectionData itself, so the choice is kept on the data and shows
 * again after rebinding.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SchoolSelectionListData;
import com.talletia.bestwill.bean.SelectionData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class SchoolSelectionGridAdapter extends BaseMultiItemQuickAdapter<SchoolSelectionListData, BaseViewHolder> {
    public final int titleType = 0;
    public final int gridType = 1;

    /**
     * Column count of the nested chip grid, 4 by default; it is read on each bind, so
     * setColumnCount must come before rows are bound to affect them.
     */
    public int columnCount = 4;

    public SchoolSelectionGridAdapter() {
        addItemType(titleType, R.layout.item_recycler_selection_title_layout);
        addItemType(gridType, R.layout.item_recycler_selection_list_layout);
    }

    @Override
    public void convert(BaseViewHolder holder, SchoolSelectionListData item) {
        switch (holder.getItemViewType()) {
            case titleType:
                TextView titleView = holder.getView(R.id.text_title);
                titleView.setText(item.getTitleName());
                break;
            case gridType:
                // A fresh chip adapter and GridLayoutManager are created per bind, and the
                // section's options are added to the empty adapter.
                SelectionChipAdapter chipAdapter = new SelectionChipAdapter();
                RecyclerView selectionRecyclerView = holder.getView(R.id.recycler_title_selection_grid);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);
                selectionRecyclerView.setLayoutManager(layoutManager);
                selectionRecyclerView.setAdapter(chipAdapter);
                chipAdapter.addData(item.getSelectionDataList());
                chipAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View itemView, int position) {
                        // Multi-select: each tap toggles only the tapped option, so tapping a
                        // selected chip deselects it and leaves the others unchanged; then the
                        // whole chip grid is redrawn.
                        SelectionData selectionData = chipAdapter.getItem(position);
                        boolean isSelect = selectionData.isSelect();
                        selectionData.setSelect(!isSelect);
                        chipAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }
}
