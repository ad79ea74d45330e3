/*
 * Shows a university list in a RecyclerView whose items respond to touch gestures through an
 * ItemTouchHelper built around the adapter. The list is laid out in reverse and filled from the
 * end. Item selection is cast to University and forwarded to an empty handler. Pause and resume
 * report the page to MobclickAgent and to ActivityVisibilityTracker.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.ItemTouchCallbackAdapter;
import com.talletia.bestwill.adapter.UniversityAdapter2;
import com.talletia.bestwill.app.UIBackActivity;
import com.talletia.bestwill.datainterface.entity.University;
import com.talletia.bestwill.contract.UniversityContract;
import com.talletia.bestwill.listener.ListItemListener;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.talletia.bestwill.widget.ActivityVisibilityTracker;
import androidx.recyclerview.widget.ItemTouchHelper;

public class WillFormActivity extends UIBackActivity implements
        UniversityContract.UniversityView, ListItemListener {

    private RecyclerView recyclerView;
    private UniversityAdapter2 adapter;
    private UniversityContract.UniversityPresenter presenter;
    private ItemTouchHelper itemTouchHelper;

    private void initData() {

    }

    /**
     * Builds the list, its layout manager, divider, adapter and touch helper; it must run after
     * setContentView because it uses findViewById.
     */
    private void initTitleBar() {
        recyclerView = (RecyclerView) findViewById(R.id.recycle_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Together with stackFromEnd, this places the first adapter item at the bottom and fills
        // the list upward.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // An orientation of 1 is the vertical constant, so dividers are drawn between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new UniversityAdapter2(this, this, presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // The callback wraps the adapter, so gestures caught by the helper are applied to the
        // adapter's data.
        ItemTouchCallbackAdapter callback = new ItemTouchCallbackAdapter(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_will_form);
        setTitle("填报志愿");
        initData();
        initTitleBar();
    }

    public void onUniversitySelected(University university) {

    }

    @Override
    public void onItemSelected(Object o) {
        // The cast assumes every selected item is a University; any other object throws
        // ClassCastException.
        onUniversitySelected((University) o);
    }

    @Override
    public void onItemMoved(int position) {

    }

    @Override
    public void onClearSelection() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("WillFormActivity");
        // The tracker is paused after the analytics calls and resumed in onResume after the
        // matching page start.
        ActivityVisibilityTracker.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("WillFormActivity");
        ActivityVisibilityTracker.resume();
    }

}
