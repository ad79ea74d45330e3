/*
 * Shows collapsible groups of selectable subclasses. Each group row hosts a nested RecyclerView
 * fed by a new SubclassSelectAdapter. The open flag stored on the ProfessionalGroup item decides
 * whether that nested list is filled and which arrow drawable shows. Tapping the header flips the
 * flag and refills or empties the nested list in place. Tapping a subclass flips its select flag
 * and reports the change through the SelectionListener passed to the constructor.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ProfessionalGroup;
import com.talletia.bestwill.bean.ProfessionalSubclass;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import androidx.core.content.ContextCompat;

public class ProfessionalGroupAdapter extends BaseQuickAdapter<ProfessionalGroup, BaseViewHolder> {
    /**
     * Called after every subclass toggle, so it must be non-null by the time a subclass is tapped.
     */
    public SelectionListener callback;

    public ProfessionalGroupAdapter(SelectionListener callback) {
        super(R.layout.item_pfofessional_group);
        this.callback = callback;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ProfessionalGroup item) {
        baseViewHolder.setText(R.id.tv_group_name, item.getGroupName());
        ImageView icon = baseViewHolder.getView(R.id.iv_st_item_in);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_subclass);
        // A new layout manager and adapter are created on every bind, so the nested list carries
        // no state over from the row's previous item.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SubclassSelectAdapter subclassAdapter = new SubclassSelectAdapter();
        recyclerView.setAdapter(subclassAdapter);
        if (item.isIsopen()) {
            //设置布局展开，初始化点击过的item
            subclassAdapter.getData().clear();
            // Clearing and notifying before addData keeps the list from doubling when a group is
            // opened again, because addData appends.
            subclassAdapter.notifyDataSetChanged();
            subclassAdapter.addData(item.getSubclassNameList());
            icon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_expand));

            // Applies when the expanded group is one of the last two rows; with 5 groups, that is
            // positions 3 and 4. The inner list is scrolled to an index equal to its item count,
            // and the outer list is scrolled to its last row.
            int i = baseViewHolder.getLayoutPosition();
            if (getData().size()-2 <= i) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(item.getSubclassNameList().size(), 0);
                ((LinearLayoutManager) getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(getData().size() - 1, 0);
            }
        } else {
            //设置布局折叠，初始化点击过的item
            subclassAdapter.getData().clear();
            subclassAdapter.notifyDataSetChanged();
            icon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_collapse));
        }


        // The listener repeats the bind logic directly instead of notifying the outer adapter, so
        // only this row's nested list and icon change. The open flag on the item keeps the state
        // for later binds.
        baseViewHolder.getView(R.id.ll_group_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setIsopen(!item.isIsopen());
                //通知recyclerView改变视图
                if (item.isIsopen()) {
                    //设置布局展开，初始化点击过的item
                    subclassAdapter.getData().clear();
                    subclassAdapter.notifyDataSetChanged();
                    subclassAdapter.addData(item.getSubclassNameList());
                    icon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_expand));

                    // The position is read at click time, so it reflects where the row sits at
                    // that moment.
                    int i = baseViewHolder.getLayoutPosition();
                    if (getData().size()-2 <= i) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(item.getSubclassNameList().size(), 0);
                        ((LinearLayoutManager) getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(getData().size() - 1, 0);
                    }
                } else {
                    //设置布局折叠，初始化点击过的item
                    subclassAdapter.getData().clear();
                    subclassAdapter.notifyDataSetChanged();
                    icon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_collapse));
                }
            }
        });

        subclassAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // Selection is stored on the subclass object itself. The whole nested adapter is
                // refreshed to redraw its check box, and then the listener is told.
                ProfessionalSubclass subclass = (ProfessionalSubclass) baseAdapter.getItem(position);
                subclass.setSelect(!subclass.isSelect());
                baseAdapter.notifyDataSetChanged();
                callback.onSelectionChanged();
            }
        });
    }
    public interface SelectionListener{
        void onSelectionChanged();
    }
}
