/*
 * A multi-type list of filter sections. Type 0 rows show a section title, and type 1 rows host a
 * grid of SelectionChipAdapter chips that is spanCount columns wide. Tapping a chip clears the
 * select flag on every chip in that section and then toggles the tapped one, so each section holds
 * at most one selected chip. The row type comes from each SchoolSelectionListData through
 * BaseMultiItemQuickAdapter.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.SchoolSelectionListData;
import com.talletia.bestwill.bean.SelectionData;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SchoolSelectionAdapter extends BaseMultiItemQuickAdapter<SchoolSelectionListData, BaseViewHolder> {
    /**
     * The values 0 and 1 set here must match the literal case labels in convert; changing one
     * means changing the switch too.
     */
    public final int titleType;
    public final int listType;

    /**
     * Read on every bind of a list row, so setSpanCount changes only the rows bound after it is
     * called.
     */
    public int spanCount;

    public SchoolSelectionAdapter() {
        titleType = 0;
        listType = 1;
        spanCount = 4;
        addItemType(titleType, R.layout.item_school_selection_title_type);
        addItemType(listType, R.layout.item_school_selection_list_type);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final SchoolSelectionListData data) {
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                ((TextView) baseViewHolder.getView(R.id.tv_title)).setText(data.getTitleName());
                break;
            case 1:
                // A new chip adapter and grid manager are made on each bind, and the click
                // listener captures this row's data.
                final SelectionChipAdapter chipAdapter = new SelectionChipAdapter();
                RecyclerView recyclerView = baseViewHolder.getView(R.id.recy_view2);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
                recyclerView.setAdapter(chipAdapter);
                chipAdapter.addData(data.getSelectionDataList());
                chipAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Because every chip is cleared first, the toggle always ends with the
                        // tapped chip selected. For example, with A selected, tapping A again
                        // leaves A selected, and tapping B moves the selection to B.
                        for (int i = 0; i < data.getSelectionDataList().size(); i++) {
                            (data.getSelectionDataList().get(i)).setSelect(false);
                        }
                        ((SelectionData) (chipAdapter.getItem(position))).setSelect(!((SelectionData) (chipAdapter.getItem(position))).isSelect());
                        // A full refresh is used because clearing can change every chip in the
                        // section, not only the tapped one.
                        chipAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

}
