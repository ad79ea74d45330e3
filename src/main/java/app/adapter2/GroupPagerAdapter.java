/*
 * Shows each will-form group as a ViewPager page holding a vertical, drag-sortable list. The
 * constructor makes one RecyclerView per group up front. instantiateItem reuses the view at that
 * index but gives it a new RecommendAdapter and drag helper, and records the adapter in
 * groupAdapters until destroyItem drops it. setEditable and setWillForm reach only those live
 * adapters. Deletes inside a page are reported to GroupItemClickListener as (group index, item
 * index).
 */
package app.adapter2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.bean.ConfigWillForm;
import com.talletia.bestwill.bean.WillForm;

import app.adapter.RecommendAdapter;

import app.recycler.WillFormDragCallback;

import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.viewpager.widget.PagerAdapter;

public class GroupPagerAdapter extends PagerAdapter {

    /**
     * Adapters of the pages currently instantiated; instantiateItem adds entries and destroyItem
     * removes them, so their order follows creation, not page position.
     */
    public List<RecommendAdapter> groupAdapters = new ArrayList<>();
    public Activity activity;
    public WillForm willForm;
    public ArrayList<RecyclerView> recyclerViews;
    public List<WillForm.WillFormGroupsBean> groups;
    public List<ConfigWillForm.GroupConfigInfosBean> groupConfigs;
    public boolean editable;

    public GroupItemClickListener itemClickListener;

    public GroupPagerAdapter(Activity activity,
                             WillForm willForm,
                             List<WillForm.WillFormGroupsBean> groups,
                             boolean editable,
                             List<ConfigWillForm.GroupConfigInfosBean> groupConfigs) {
        this.activity = activity;
        this.willForm = willForm;
        this.recyclerViews = new ArrayList<>();
        this.editable = editable;
        this.groups = groups;
        this.groupConfigs = groupConfigs;
        // groups must be non-null, and its size fixes the page count; groupConfigs is later
        // indexed by the same positions, so it needs at least as many entries.
        for (int i = 0; i < groups.size(); i++) {
            RecyclerView rv = new RecyclerView(activity);
            rv.setNestedScrollingEnabled(false);
            rv.setFocusable(false);
            recyclerViews.add(rv);
        }
    }

    /**
     * Stores the flag for pages built later and pushes it to every live adapter as its expanded
     * state.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        for (int i = 0; i < groupAdapters.size(); i++) {
            RecommendAdapter adapter = groupAdapters.get(i);
            if (adapter != null) {
                adapter.setExpanded(editable);
            }
        }
    }

    public void setItemClickListener(GroupItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setWillForm(WillForm willForm) {
        this.willForm = willForm;
        for (RecommendAdapter adapter : groupAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Finds the adapter through the page view, which works because instantiateItem returns the
        // RecyclerView itself as the page object.
        groupAdapters.remove(((RecyclerView) object).getAdapter());
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    // Always report pages as changed so they are rebuilt on refresh
    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        RecyclerView rv = recyclerViews.get(position);
        // Each call builds a fresh adapter from the group's universities, the config at the same
        // index and the form's order array, all read at this moment.
        final RecommendAdapter adapter = new RecommendAdapter(activity, groups.get(position).getUniversitys(), editable, position, groups.get(position), groupConfigs.get(position), willForm.getOrderArray());
        // The drag callback gets the adapter, the form and the group index, and the drag listener
        // below lets a row start a drag on this same helper.
        final ItemTouchHelper touchHelper = new ItemTouchHelper(new WillFormDragCallback(adapter, willForm, position));
        touchHelper.attachToRecyclerView(rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setDragListener(new RecommendAdapter.OnDragStartListener() {
            @Override
            public void onDragStart(RecommendAdapter.UniversityViewHolder holder) {
                    touchHelper.startDrag(holder);
            }
        });
        adapter.setItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        adapter.setDeleteListener(new RecommendAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int idx) {
                // position here is the page (group) index captured by instantiateItem and idx is
                // the row within it; itemClickListener must be set before any delete happens.
                itemClickListener.onItemClick(position, idx);
            }
        });
        groupAdapters.add(adapter);
        container.addView(rv);
        return rv;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    public interface GroupItemClickListener {
        void onItemClick(int category, int position);
    }
}
