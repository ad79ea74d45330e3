/*
 * Shows the user's volunteer will forms in a list, lets them open an existing form or create a new
 * one, and runs a manage mode for deleting several forms at once. The presenter loads data and
 * answers through the VolunteerFormListView methods. showWillForms fills willFormList and the
 * adapter, and showDefaultAchievement stores the score profile that creation needs.
 * onWillFormCreated and onWillFormsDeleted react to finished requests. Row taps, select-all,
 * manage mode and delete all read and write the select and showChoice flags on the items in
 * willFormList, then ask the adapter to redraw.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.DefaultAchievement;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.VolunteerWillFormListData;
import com.talletia.bestwill.bean.WillFormNewInitList;
import com.talletia.bestwill.dialogfragment.TipsDialogFragment;
import com.talletia.bestwill.requestbody.WillFormInitRequest;

import adapter.VolunteerFormAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import presenter.WillFormPresenter2;

import util.StringUtils;
import util.ToastUtils;

import view.VolunteerFormListView;

/**
 * userId and studentsOrigin, used throughout, are not declared here and come from NewBaseActivity.
 */
public class VolunteerFormListActivity extends NewBaseActivity implements VolunteerFormListView {
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_base_delete)
    LinearLayout llbaseDelete;
    @BindView(R.id.iv_selectall)
    ImageView iv_selectall;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_admini)
    TextView tv_admini;
    /**
     * Null until showWillForms first runs; the handlers that loop over it expect that callback to
     * have happened.
     */
    public ArrayList<VolunteerWillFormListData> willFormList;
    /**
     * True while manage mode is on; then a row tap toggles its selection instead of opening the
     * form, and showWillForms copies the flag onto each new item's showChoice.
     */
    public boolean flag_admini = false;
    /**
     * Changed only by toggleSelectAll, so it follows the last tap on the select-all icon, not
     * whether every row is ticked.
     */
    public boolean flag_selectall = false;

    /**
     * Ids picked by deleteSelected. It is rebuilt on every delete tap and read again by
     * onWillFormsDeleted.
     */
    public ArrayList<Integer> willlist;
    public VolunteerFormAdapter adapter;
    /**
     * Stays null until showDefaultAchievement runs. Until then submitWillFormInit does nothing.
     */
    public DefaultAchievement defaultAchievement;
    public WillFormPresenter2 presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_will_form_list;
    }

    @Override
    public void initView() {
        // The presenter must exist before loadData or onResume call it.
        presenter = new WillFormPresenter2(this);
        adapter = new VolunteerFormAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The footer's add button is the way to create a new form; inflating with attachToRoot
        // false leaves placement to the adapter.
        View footer = LayoutInflater.from(this).inflate(R.layout.item_footer_will_form_list, recyclerView, false);
        footer.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWillFormInit();
            }
        });
        adapter.addFooterView(footer);

        // Only the tv_start child of a row reacts; the row position goes to the presenter together
        // with the form id.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.tv_start) {
                    // Reads the item from the adapter rather than willFormList; after
                    // showWillForms both hold the same items in the same order.
                    VolunteerWillFormListData itemData = (VolunteerWillFormListData) adapter.getItem(position);
                    presenter.loadWillFormPage(userId, itemData.getId(), position);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Assumes willFormList and the adapter data are in the same order, which
                // showWillForms sets up.
                VolunteerWillFormListData MyWillFormListData = willFormList.get(position);
                // In manage mode a tap flips the row's select flag and refreshes the select-all
                // icon; otherwise the form is opened.
                if (flag_admini == true) {
                    if (MyWillFormListData.isSelect()) {
                        MyWillFormListData.setSelect(false);
                    } else {
                        MyWillFormListData.setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                    callUpdateSelectAllIcon();
                } else {
                    // A local profile is built from the row, shadowing the field, so opening an
                    // existing form does not depend on showDefaultAchievement having run.
                    DefaultAchievement defaultAchievement = new DefaultAchievement();
                    defaultAchievement.setUserId(MyWillFormListData.getUserId());
                    defaultAchievement.setStudents(MyWillFormListData.getStudents());
                    defaultAchievement.setEnrollType(MyWillFormListData.getEnrollType());
                    defaultAchievement.setCreateTime(MyWillFormListData.getCreateTime());
                    defaultAchievement.setScore(MyWillFormListData.getScore());
                    defaultAchievement.setFirstCategory(MyWillFormListData.getCategory());
                    defaultAchievement.setRanking(MyWillFormListData.getRanking());
                    defaultAchievement.setYear(MyWillFormListData.getYear());
                    Intent intent = new Intent();
                    intent.putExtra("willFormId", MyWillFormListData.getId());
                    intent.putExtra("defaultAchievementData", defaultAchievement);
                    // Same extras as onWillFormCreated, so VolunteerFormActivity treats an
                    // existing form and a new one alike.
                    intent.putExtra("From", 100);
                    intent.setClass(VolunteerFormListActivity.this, VolunteerFormActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds the create request from the stored profile. The first category is joined to the
     * second, whose spaces also become plus signs: first A and second "B C" give "A+B+C", and a
     * blank second category leaves just A. The result arrives in onWillFormCreated.
     */
    public final void submitWillFormInit() {
        if(defaultAchievement == null){
            return;
        }
        String category1 = defaultAchievement.getFirstCategory();
        String selectCategory2 = defaultAchievement.getSecondCategory();
        String category = category1;
        if(!StringUtils.isBlank(selectCategory2)){
            category = category1 + "+" + selectCategory2.replace(" ", "+");
        }

        WillFormInitRequest request = new WillFormInitRequest();
        request.setUserId(userId);
        request.setYear(defaultAchievement.getYear());
        request.setScore(defaultAchievement.getScore());
        request.setRanking(defaultAchievement.getRanking());
        // Students comes from the inherited studentsOrigin, not from the profile.
        request.setStudents(studentsOrigin);
        request.setEnrollType(defaultAchievement.getEnrollType());
        request.setCategory(category);
        presenter.initWillForm(request);
    }

    @Override
    public void loadData() {
        // Loads the list and the default profile; the profile reaches defaultAchievement through
        // showDefaultAchievement.
        presenter.loadVolunteerWillForms(userId);
        presenter.loadWillFormDetail(userId,studentsOrigin);
    }

    @Override
    public void onWillFormsDeleted() {
        // Drops from willFormList each form whose id is in willlist, the ids captured at the last
        // delete tap.
        for (int i = 0; i < willFormList.size(); i++) {
            for (int j = 0; j < willlist.size(); j++) {
                if (willFormList.get(i).getId() == willlist.get(j)) {
                    willFormList.remove(i);
                }
            }
        }
        // The adapter is cleared and refilled from the trimmed list. When nothing is left, manage
        // mode is switched off and the icon reset, so the delete bar does not stay open over an
        // empty list.
        adapter.getData().clear();
        adapter.addData(willFormList);
        if (adapter.getData().size() < 1) {
            llbaseDelete.setVisibility(View.GONE);
            flag_admini = false;
            tv_admini.setText("管理 ");
            updateSelectAllIcon(false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back, picking up changes made while it was
        // away.
        presenter.loadVolunteerWillForms(userId);
    }

    @Override
    public void updateChosenForm(int id) {
        List<VolunteerWillFormListData> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == id) {
                data.get(i).setIsChoose(1);
            } else {
                data.get(i).setIsChoose(0);
            }
        }
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.fl_back, R.id.iv_selectall, R.id.tv_delete, R.id.tv_admini})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_selectall://全选
                toggleSelectAll();
                break;
            case R.id.tv_delete://管理完成删除
                deleteSelected();
                break;
            case R.id.tv_admini://管理
                // Manage mode opens only when the adapter has rows; otherwise a toast explains
                // why.
                if(adapter.getData().size() > 0){
                    toggleManageMode();
                }else{
                    ToastUtils.showShortToast("当前没有志愿表,无法进行管理操作~");
                }
                break;
        }
    }

    /**
     * Sets every item's select flag to the new flag_selectall, whatever each row held before, then
     * redraws and updates the icon.
     */
    public final void toggleSelectAll() {//在全选和非全选之间切换
        flag_selectall = !flag_selectall;
        for (int i = 0; i < willFormList.size(); i++) {
            willFormList.get(i).setSelect(flag_selectall);// 设置选中状态
        }
        adapter.notifyDataSetChanged();
        updateSelectAllIcon(flag_selectall);
    }
    /**
     * Switches showChoice on every item and shows or hides the delete bar. Leaving manage mode
     * keeps each item's select flag as it was.
     */
    public final void toggleManageMode(){//在管理模式切换
        flag_admini = !flag_admini;
        for (int i = 0; i < willFormList.size(); i++) {
            willFormList.get(i).setShowChoice(flag_admini);// 设置批量管理状态
        }
        adapter.notifyDataSetChanged();
        if (flag_admini == true) {
            llbaseDelete.setVisibility(View.VISIBLE);
            tv_admini.setText("完成");
        } else {
            llbaseDelete.setVisibility(View.GONE);
            tv_admini.setText("管理");
        }
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void showDefaultAchievement(DefaultAchievementData data) {
        // Stores the profile that submitWillFormInit and onWillFormCreated read.
        defaultAchievement = data.getData();
    }

    @Override
    public void onWillFormCreated(WillFormNewInitList data) {
        Intent intent = new Intent();
        intent.putExtra("willFormId", data.getData().getId());
        intent.putExtra("From", 100);
        intent.putExtra("defaultAchievementData", defaultAchievement);
        intent.setClass(this, VolunteerFormActivity.class);
        startActivity(intent);
    }

    @Override
    public void showWillForms(ArrayList<VolunteerWillFormListData> data) {
        // Keeps the presenter's list and applies the current manage mode before the rows are
        // added, so a reload during manage mode still shows the checkboxes.
        willFormList = data;
        adapter.getData().clear();
        for (int i = 0; i < willFormList.size(); i++) {
            willFormList.get(i).setShowChoice(flag_admini);
        }
        adapter.addData(willFormList);
    }

    public final void updateSelectAllIcon(boolean isSelectAll) {
        if (isSelectAll) {
            iv_selectall.setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_check_on));
        } else {
            iv_selectall.setBackground(ContextCompat.getDrawable(this, R.drawable.checkbox_bg));
        }
    }
    public final void callUpdateSelectAllIcon() {
        // Counts ticked rows; the icon shows all selected only when the count equals the list
        // size. An empty list counts as all selected, since zero equals zero.
        int selectedCount = 0;
        // 遍历列表，统计选中项
        for (int i = 0; i < willFormList.size(); i++) {
            if (willFormList.get(i).isSelect()) {
                selectedCount++;
            }
        }
        // 判断是否全选
        if (selectedCount == willFormList.size()) {
            updateSelectAllIcon(true);// 全选
        } else {
            updateSelectAllIcon(false);// 未全选
        }
    }

    public final void deleteSelected(){
        // willlist is rebuilt on every tap, so a confirm sends the ids from the latest tap.
        willlist = new ArrayList<>();
        if (willFormList != null && willFormList.size() > 0) {
            for (int i = 0; i < willFormList.size(); i++) {
                if (willFormList.get(i).isSelect() == true) {
                    willlist.add(willFormList.get(i).getId());
                }
            }
        }

        if(willlist.size() > 0){
            // One dialog is reused, and isAdded stops a second show while it is still up.
            if(deleteDialog == null){
                deleteDialog = new TipsDialogFragment();
            }
            if(!deleteDialog.isAdded()){
                Bundle args = new Bundle();
                args.putString("content", "确认要删除志愿表吗？");
                deleteDialog.setArguments(args);
                deleteDialog.show(getSupportFragmentManager(), "dialog");
                // The listener is set after show. It posts the ids under the key willFormIds, and
                // the result comes back in onWillFormsDeleted.
                deleteDialog.setConfirmListener(new TipsDialogFragment.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        HashMap map = new HashMap<>(1);
                        map.put("willFormIds", willlist);
                        presenter.deleteWillForms(map);
                    }
                });
            }
        }else{
            ToastUtils.showShortToast("请先勾选志愿表");
        }
    }

    /**
     * Created by the first delete tap that has a selection, then kept for later taps.
     */
    public TipsDialogFragment deleteDialog;
}
