/*
 * Lets the user choose which functions appear on the home grid. rcy_home holds the home entries
 * and rcy_more holds the rest; both are five-column grids filled by FunctionModel callbacks.
 * Outside edit mode a tap opens the function. Edit mode is entered by long-press or by the right
 * title button, and only when the user is logged in. In edit mode, taps move entries between the
 * grids and non-fixed home entries can be dragged. Leaving through the button saves the home list,
 * while cancel restores a snapshot. initView must run before initPresenter, and initData must
 * create the adapters before initListener.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.FunctionList;
import com.talletia.bestwill.bean.FunctionListData;
import com.talletia.bestwill.bean.FunctionListDataUp;
import com.talletia.bestwill.requestbody.FunctionSaveOrUpdateRequest;
import com.talletia.bestwill.webview.HomeWebViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.FunctionAdapter;
import adapter.FunctionListAdapter;
import app.AppContextHolder;
import presenter.FunctionModel;
import util.Navigator;
import util.ToastUtils;
import view.FunctionView;

public class AppCenterActivity extends NewBaseActivity implements FunctionView {

    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;
    @BindView(R.id.tv_rigthname)
    TextView tv_rigthname;
    @BindView(R.id.rcy_home)
    RecyclerView rcy_home;
    @BindView(R.id.rcy_more)
    RecyclerView rcy_more;

    public FunctionAdapter moreAdapter;
    public FunctionListAdapter homeAdapter;

    public FunctionModel presenter;

    /**
     * True while the grids are being edited; applyEditMode copies this value into each entry's
     * ischang flag.
     */
    public boolean editMode = false;

    /**
     * Copies of both lists, taken on entering edit mode so that cancel can put them back. They are
     * new lists that hold the same entry objects.
     */
    private List<FunctionListData> homeBackup = new ArrayList<>();
    private List<FunctionListData> moreBackup = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_appcenter;
    }

    @Override
    public void initData() {
        tv_titlename.setText("应用中心");
        tv_rigthname.setText("编辑");
        tv_rigthname.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.base_them_color));

        // Both grids use five columns.
        rcy_more.setLayoutManager(new GridLayoutManager(getBaseContext(), 5));
        rcy_home.setLayoutManager(new GridLayoutManager(getBaseContext(), 5));

        homeAdapter = new FunctionListAdapter();
        moreAdapter = new FunctionAdapter();

        rcy_more.setAdapter(moreAdapter);
        rcy_home.setAdapter(homeAdapter);
    }

    @Override
    public void initListener() {
        moreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FunctionListData functionListData = moreAdapter.getItem(position);
                if (!editMode) {
                    openFunction(functionListData);
                }
                // ischang is true only while editing (see applyEditMode), so entries move only in
                // edit mode. isHomeFull blocks the move once home holds 9 entries.
                if (functionListData.isIschang() && !isHomeFull()) {
                    moreAdapter.getData().remove(functionListData);
                    moreAdapter.notifyDataSetChanged();
                    homeAdapter.addData(functionListData);
                    homeAdapter.notifyDataSetChanged();
                }
            }
        });
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FunctionListData functionListData = homeAdapter.getItem(position);
                if (!editMode) {
                    openFunction(functionListData);
                }
                // Fixed home entries have ischang false and stay where they are; other entries
                // move back to the more grid.
                if (functionListData.isIschang()) {
                    homeAdapter.remove(functionListData);
                    homeAdapter.notifyDataSetChanged();
                    moreAdapter.addData(functionListData);
                    moreAdapter.notifyDataSetChanged();
                }
            }
        });

        homeAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a logged-in user can enter edit mode. The snapshot is taken only when
                // editMode changes from false to true, so repeated long-presses don't overwrite
                // it.
                if (Navigator.isLoggedIn()) {
                    if (!editMode) {
                        snapshotLists();
                    }
                    editMode = true;
                    // false here means this is not the cancel path. Since editMode is true,
                    // nothing is saved yet.
                    applyEditMode(false);
                }
                return false;
            }
        });

        // Drag is allowed in all four directions, and the swipe directions are 0.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                if (homeAdapter.getData() == null) {
                    return;
                }
                // Removes the swiped entry from the home data and animates the removal at the same
                // position.
                homeAdapter.getData().remove(viewHolder.getAdapterPosition());
                homeAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }


            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                if (homeAdapter.getData() == null) {
                    return false;
                }
                // fixed entries can neither be moved nor displaced
                if (homeAdapter.getData().get(viewHolder.getAdapterPosition()).getIsFixed() == 1) {
                    return false;
                }
                if (homeAdapter.getData().get(viewHolder1.getAdapterPosition()).getIsFixed() == 1) {
                    return false;
                }
                // Moves the dragged entry by adjacent swaps, so every entry in between shifts by
                // one. For example, moving from 1 to 4 swaps (1,2), (2,3) and (3,4), which leaves
                // the entry at 4 and the old entries 2 to 4 at 1 to 3.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = viewHolder1.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(homeAdapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(homeAdapter.getData(), i, i - 1);
                    }
                }
                // The data is already reordered, so only the move animation is notified. Returning
                // true lets the drag go on from the new position.
                homeAdapter.notifyItemMoved(fromPosition, toPosition);

                return true;
            }
        }).attachToRecyclerView(rcy_home);

    }

    @Override
    public void initPresenter() {
        // Both loads use userId from the base class and the presenter created in initView. Results
        // come back through onHomeListLoaded and onMoreListLoaded.
        presenter.loadFunctionList(userId);
        presenter.loadFunction(userId);
    }

    @Override
    public void initView() {
        presenter = new FunctionModel(this);
    }

    /**
     * Copies editMode into each entry's ischang flag and updates the title bar to match. Every
     * more entry gets editMode. Home entries get it too, except fixed ones (isFixed == 1), which
     * stay false. When editMode is false, the home list is saved unless isBack is true; the cancel
     * path passes true so the restored lists are not uploaded.
     */
    public final void applyEditMode(boolean isBack) {
        List<FunctionListData> moreList = moreAdapter.getData();
        for (int i = 0; i < moreList.size(); i++) {
            moreList.get(i).setIschang(editMode);
        }
        moreAdapter.notifyDataSetChanged();
        List<FunctionListData> homeList = homeAdapter.getData();
        for (int i = 0; i < homeList.size(); i++) {
            if (homeList.get(i).getIsFixed() == 1) {
                homeList.get(i).setIschang(false);
            } else {
                homeList.get(i).setIschang(editMode);
            }
        }
        homeAdapter.notifyDataSetChanged();

        if (editMode) {
            tv_titlename.setText("编辑应用");
            tv_rigthname.setText("保存");
            tv_cancle.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.GONE);

            tv_rigthname.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.colorWhite));
            tv_rigthname.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.shape_top_nav_button_normal));
        } else {
            tv_titlename.setText("应用中心");
            tv_rigthname.setText("编辑");
            tv_cancle.setVisibility(View.GONE);
            iv_back.setVisibility(View.VISIBLE);

            tv_rigthname.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.base_them_color));
            tv_rigthname.setBackground(ContextCompat.getDrawable(getBaseContext(), R.color.colorWhite));

            if (!isBack) {
                saveFunctionConfig(homeList);
            }

        }
    }

    private void snapshotLists() {
        homeBackup = new ArrayList<>(homeAdapter.getData());
        moreBackup = new ArrayList<>(moreAdapter.getData());
    }

    /**
     * Puts the snapshot back into the adapters' own lists without notifying. Callers follow with
     * applyEditMode, whose notifyDataSetChanged calls redraw both grids.
     */
    private void restoreLists() {
        homeAdapter.getData().clear();
        homeAdapter.getData().addAll(homeBackup);
        moreAdapter.getData().clear();
        moreAdapter.getData().addAll(moreBackup);
    }

    /**
     * Type "origin" routes by key through Navigator; any other type opens the entry's link in
     * HomeWebViewActivity.
     */
    public final void openFunction(FunctionListData functionListData) {
        if (functionListData.getType().equals("origin")) {
            //本地功能
            Navigator.navigateTo(functionListData.getKey());
        } else {
            //网页功能
            Intent intent = new Intent(AppContextHolder.getContext(), HomeWebViewActivity.class);
            intent.putExtra("url", functionListData.getLink());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Only a size of exactly 9 counts as full. The toast is shown as part of the check, so it
     * appears on every blocked add.
     */
    public boolean isHomeFull() {
        int num = homeAdapter.getData().size();
        if (num == 9) {
            ToastUtils.showShortToast("首页最多可添加9个应用 请先移除后添加");
            return true;
        }
        return false;
    }

    /**
     * Turns each home entry into an upload object with six fields (ischang is not sent). It keeps
     * the list order, so the dragged order is what gets stored, then sends the list with userId
     * through the presenter.
     */
    public final void saveFunctionConfig(List<FunctionListData> functionListData) {
        FunctionSaveOrUpdateRequest request = new FunctionSaveOrUpdateRequest();
        ArrayList<FunctionListDataUp> configList = new ArrayList<>();
        for (int i = 0; i < functionListData.size(); i++) {
            FunctionListDataUp functionListDataUp = new FunctionListDataUp();
            functionListDataUp.setLogoUrl(functionListData.get(i).getLogoUrl());
            functionListDataUp.setType(functionListData.get(i).getType());
            functionListDataUp.setLink(functionListData.get(i).getLink());
            functionListDataUp.setKey(functionListData.get(i).getKey());
            functionListDataUp.setIsFixed(functionListData.get(i).getIsFixed());
            functionListDataUp.setTitle(functionListData.get(i).getTitle());
            configList.add(functionListDataUp);
        }
        request.setConfigList(configList);
        request.setUserId(userId);
        presenter.saveFunction(request);
    }

    @OnClick({R.id.fl_back, R.id.tv_cancle, R.id.tv_rigthname})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            // Cancel restores the snapshot, flips editMode from true to false and redraws without
            // saving.
            case R.id.tv_cancle:
                restoreLists();
                editMode = !editMode;
                applyEditMode(true);
                break;
            case R.id.tv_rigthname:
                // When entering edit mode the lists are snapshotted first. When leaving,
                // applyEditMode(false) runs with editMode false and saves the home list.
                if (Navigator.isLoggedIn()) {
                    if (!editMode) {
                        snapshotLists();
                    }
                    editMode = !editMode;
                    applyEditMode(false);
                }
                break;
        }
    }

    @Override
    public void onHomeListLoaded(FunctionList result) {
        ArrayList<FunctionListData> data = result.getData();
        for (int i = 0; i < data.size(); i++) {
            // Entries keyed "more" are dropped before the home grid is filled.
            if (data.get(i).getKey().equals("more")) {
                data.remove(i);
            }
        }
        // Appends to whatever the grid already holds rather than replacing it.
        homeAdapter.addData(data);
    }

    @Override
    public void onMoreListLoaded(FunctionList result) {
        // Appends to the more grid and keeps the entries it already has.
        moreAdapter.addData(result.getData());
    }
}
