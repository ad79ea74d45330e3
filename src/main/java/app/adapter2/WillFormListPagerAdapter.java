/*
 * Hosts two fixed pages: page 0 lists the user's will forms through WillFormAdapter, and page 1
 * lists accepted expert forms through AcceptWillFormAdapter. On page 0, rows can be toggled into
 * selectedIds by position. submitSelection then maps those positions to form ids and sends a bulk
 * delete, which removes the matching rows on success and maps the ids back to positions on
 * failure. Both pages forward load, failure and empty or filter events to the caller's listeners
 * and open screens with request code 6. listAdapter, expertAdapter, emptyView and willForms exist
 * only once their page has been built or loaded, so calls that use them need that first.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AcceptWillFormAdapter;
import app.adapter.WillFormAdapter;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.BaseActivity;
import com.talletia.bestwill.activity.RecommendActivity;
import com.talletia.bestwill.activity.WillFormDetailsActivity;
import com.talletia.bestwill.activity.WillFormExpertPushActivity;
import com.talletia.bestwill.bean.AcceptWillForm;
import com.talletia.bestwill.bean.WillFormList;

import retrofit2.Response;

import network.ApiClient;
import network.ResponseHandler;

import app.api.BestWillApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.viewpager.widget.PagerAdapter;

public class WillFormListPagerAdapter extends PagerAdapter {

    public BaseActivity activity;
    /**
     * Set each time page 0 is instantiated, replacing any earlier adapter; setTeacherMode,
     * toggleSelectAll and removeWillForms use it without a null check.
     */
    public WillFormAdapter listAdapter;
    public AcceptWillFormAdapter expertAdapter;
    /**
     * When true, row taps toggle selection; when false, they open the form's details.
     */
    public boolean teacherMode;
    /**
     * The list delivered by the page 0 adapter's last onLoaded; it is null until then.
     */
    public ArrayList<WillFormList> willForms;
    /**
     * Taken from page 0's layout. It is shown when deletions empty the list or a filter is chosen,
     * and hidden when data loads.
     */
    public LinearLayout emptyView;

    public TotalCountListener totalCountListener;
    public RefreshListener refreshListener;
    public LoadMoreListener loadMoreListener;
    public ItemDeletedListener itemDeletedListener;

    /**
     * Holds list positions while the user picks, and is handed to WillFormAdapter by reference.
     * While a delete request from submitSelection is pending it holds will form ids instead.
     */
    public List<Integer> selectedIds = new ArrayList<>();


    public WillFormListPagerAdapter(Activity activity, boolean teacherMode) {
        // The cast requires a BaseActivity, whose hideLoading2 is called after the delete request.
        this.activity = (BaseActivity) activity;
        this.teacherMode = teacherMode;
    }

    /**
     * Rewrites selectedIds in place, turning each list index into that form's id before sending.
     * Any index outside 0..willForms.size()-1 ends the method with nothing converted and
     * nothing sent. With nothing selected it only reports the current count.
     * willForms is set only once page 0's list has loaded.
     */
    public void submitSelection() {
        if (selectedIds.size() > 0) {
            for (Integer idx : selectedIds) {
                if (idx < 0 || idx > willForms.size() - 1) {
                    return;
                }
            }
            for (int i = 0; i < selectedIds.size(); i++) {
                Integer idx = selectedIds.get(i);
                // Example: with forms whose ids are 11, 22 and 33, the selection [0, 2] becomes
                // [11, 33], in the same list the page 0 adapter holds.
                selectedIds.set(i, willForms.get(idx).getWillForm().getId());
            }
            sendSelectedWillForms();
        } else {
            totalCountListener.onCountChanged(willForms.size());
        }
    }

    public void setTeacherMode(boolean teacherMode) {
        this.teacherMode = teacherMode;
        // Clears the selection so that positions picked in one mode don't carry over; this needs
        // page 0 built, because listAdapter is used directly.
        selectedIds.clear();
        listAdapter.setEditMode(teacherMode);
    }

    public void setTotalCountListener(TotalCountListener totalCountListener) {
        this.totalCountListener = totalCountListener;
    }

    public void setItemDeletedListener(ItemDeletedListener itemDeletedListener) {
        this.itemDeletedListener = itemDeletedListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void toggleSelectAll() {
        // All rows are selected only when the sizes match and the list is non-empty; then the call
        // clears, otherwise it selects every index. E.g. with 3 forms, [1] becomes [0, 1, 2], and
        // calling again clears it. An empty list stays empty either way.
        if (selectedIds.size() == willForms.size() && selectedIds.size() != 0) {
            selectedIds.clear();
        } else {
            selectedIds.clear();
            for (int i = 0; i < willForms.size(); i++) {
                selectedIds.add(i);
            }
        }
        // The page 0 adapter holds selectedIds by reference, so a refresh is enough to show the
        // new selection.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Asks whichever page adapters exist to reload or refresh their data; pages not yet built are
     * skipped.
     */
    public void releaseAdapters() {
        if (listAdapter != null) {
            listAdapter.reload();
        }
        if (expertAdapter != null) {
            expertAdapter.refresh();
        }
    }

    /**
     * Expects form ids, not positions. Each matching row is removed from willForms and from the
     * page 0 adapter at the same index, so the two stay aligned. Afterwards the selection is
     * cleared, the empty view is shown if nothing is left, and the new count is reported.
     */
    public final void removeWillForms(List<Integer> selectedIds) {
        for (Integer selectedId : selectedIds) {
            for (int idx = 0; idx < willForms.size(); idx++) {
                // The Integer id is unboxed here, so ids compare numerically.
                if (willForms.get(idx).getWillForm().getId() == selectedId.intValue()) {
                    willForms.remove(idx);
                    listAdapter.removeItem(idx);
                }
            }
        }
        // Clears the field, which is also the argument when called from handleSuccess; by this
        // point the loop is done with it.
        this.selectedIds.clear();
        if (willForms.size() == 0 && emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        totalCountListener.onCountChanged(willForms.size());
    }

    /**
     * The map holds selectedIds itself, not a copy. On either failure path the ids are turned
     * back into list positions and the loading view is hidden.
     */
    public final void sendSelectedWillForms() {
        HashMap<String, List<Integer>> data = new HashMap<>(1);
        data.put("willFormIds", selectedIds);
        ApiClient.getInstance()
                .createService(BestWillApi.class)
                .deleteWillForms(data)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleFailure(String message) {
                        activity.hideLoading2();
                        restoreSelectedPositions();
                        Toast.makeText(activity, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        activity.hideLoading2();
                        restoreSelectedPositions();
                        Toast.makeText(activity, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        activity.hideLoading2();
                        // selectedIds still holds ids at this point, which is what removeWillForms
                        // matches against.
                        removeWillForms(selectedIds);
                    }
                });
    }

    private void restoreSelectedPositions() {
        // Copies the ids first because the list is cleared and refilled with positions. Positions
        // come back in list order: ids [33, 11] over forms 11, 22, 33 give [0, 2]. Ids no longer
        // in willForms are dropped.
        List<Integer> ids = new ArrayList<>(selectedIds);
        selectedIds.clear();
        for (int idx = 0; idx < willForms.size(); idx++) {
            if (ids.contains(willForms.get(idx).getWillForm().getId())) {
                selectedIds.add(idx);
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page;
        // Page 0 gets the inflated list layout with its empty view and recommend button; any other
        // position gets a bare RecyclerView for the expert list.
        if (position == 0) {
            page = View.inflate(activity, R.layout.willform_list2, null);
            emptyView = (LinearLayout) page.findViewById(R.id.empty_view);
            Button btn = (Button) page.findViewById(R.id.btn_recommend);
            RecyclerView recyclerView = (RecyclerView) page.findViewById(R.id.recycler_view_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // Passing selectedIds shares the list, so selection changes made here reach the
            // adapter after a notify.
            listAdapter = new WillFormAdapter(activity, teacherMode, selectedIds);
            recyclerView.setAdapter(listAdapter);
            listAdapter.setLoadListener(new WillFormAdapter.OnLoadedListener() {
                @Override
                public void onLoaded(ArrayList<WillFormList> data) {
                    // willForms is first set here, so the selection methods need a completed load.
                    willForms = data;
                    refreshListener.onRefresh();
                    emptyView.setVisibility(View.GONE);
                }
            });
            listAdapter.setErrorListener(new WillFormAdapter.OnLoadFailedListener() {
                @Override
                public void onLoadFailed() {
                    // A failed load is reported through loadMoreListener, and the caller decides
                    // what follows.
                    loadMoreListener.onLoadMore();
                }
            });
            listAdapter.setFilterListener(new WillFormAdapter.OnFilterSelectedListener() {
                @Override
                public void onFilterSelected(int position) {
                    // A filter choice is forwarded with its position, and the empty view is shown
                    // right away.
                    itemDeletedListener.onItemDeleted(position);
                    emptyView.setVisibility(View.VISIBLE);
                }
            });
            listAdapter.setActionListener(new WillFormAdapter.OnItemActionListener() {
                @Override
                public void onItemAction(int position, int willFormId) {
                    // Outside selection mode, a tap opens the form's details in add_edit mode with
                    // isTeacher set to true.
                    if (!teacherMode) {
                        Intent intent = new Intent(activity, WillFormDetailsActivity.class);
                        intent.putExtra("willFormId", willFormId);
                        intent.putExtra("type", "add_edit");
                        intent.putExtra("isTeacher", true);
                        activity.startActivityForResult(intent, 6);
                    } else {
                        boolean isSelected = false;
                        // Toggles the tapped position: it is removed if present, otherwise added.
                        // E.g. from [0, 2], tapping 2 gives [0] and tapping 1 gives [0, 2, 1].
                        for (int i = 0; i < selectedIds.size(); i++) {
                            // The Integer is unboxed for the comparison, so positions compare
                            // numerically.
                            if (selectedIds.get(i) == position) {
                                selectedIds.remove(i);
                                isSelected = true;
                            }
                        }
                        if (!isSelected) {
                            selectedIds.add(position);
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                }
            });
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, RecommendActivity.class);
                    // Every screen opened from this adapter uses request code 6, so the activity
                    // cannot tell them apart by code.
                    activity.startActivityForResult(intent, 6);
                }
            });
        } else {
            RecyclerView recyclerView = new RecyclerView(activity);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            expertAdapter = new AcceptWillFormAdapter(activity);
            recyclerView.setAdapter(expertAdapter);
            expertAdapter.setEvaluateListener(new AcceptWillFormAdapter.OnEvaluateClickListener() {
                @Override
                public void onEvaluate(int position, int willFormId, String teacherMsg, int studentId, String studentName, boolean hasEvaluation,AcceptWillForm acceptWillForm) {
                    // Forms that already have an evaluation open the expert push screen with the
                    // message and form; the others open the detail screen in teacher_edit mode
                    // with the student's data.
                    if(hasEvaluation) {
                        Intent intent = new Intent(activity, WillFormExpertPushActivity.class);
                        intent.putExtra("message", teacherMsg);
                        intent.putExtra("willFormId", willFormId);
                        intent.putExtra("acceptWillForm",acceptWillForm);
                        activity.startActivityForResult(intent, 6);
                    }else {
                        Intent intent = new Intent(activity, WillFormDetailsActivity.class);
                        intent.putExtra("willFormId", willFormId);
                        intent.putExtra("type", "teacher_edit");
                        intent.putExtra("studentId", studentId);
                        intent.putExtra("studentMsg", teacherMsg);
                        intent.putExtra("studentName", studentName);
                        activity.startActivityForResult(intent, 6);
                    }
                }
            });
            expertAdapter.setDataLoadedListener(new AcceptWillFormAdapter.OnDataLoadedListener() {
                @Override
                public void onDataLoaded() {
                    refreshListener.onRefresh();
                }
            });
            expertAdapter.setEmptyListener(new AcceptWillFormAdapter.OnEmptyListener() {
                @Override
                public void onEmpty(int position) {
                    // An empty expert list is reported through the same ItemDeletedListener that
                    // page 0 uses for its filter event.
                    itemDeletedListener.onItemDeleted(position);
                }
            });
            expertAdapter.setLoadFailedListener(new AcceptWillFormAdapter.OnLoadFailedListener() {
                @Override
                public void onLoadFailed() {
                    loadMoreListener.onLoadMore();
                }
            });
            page = recyclerView;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Fixed at two pages: the user's list and the expert list.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface TotalCountListener {
        void onCountChanged(int count);
    }

    public interface ItemDeletedListener {
        void onItemDeleted(int position);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
