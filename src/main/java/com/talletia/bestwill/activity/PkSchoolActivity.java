/*
 * Shows a school comparison search made of a center view and a filter drawer. A filter tap in the
 * center view reaches onFilterClick, which stores the choices, restores them in the drawer view
 * and opens the drawer. The drawer view reports a confirm or close back here, and a confirm pushes
 * the chosen type, area and level into the center view.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.view.PkSchoolCenterView;
import com.talletia.bestwill.view.PkSchoolRighterView;

import listener.FillCenterListener;
import listener.PkSchoolRighterListener;

/**
 * 院校对比搜索界面
 */
public class PkSchoolActivity extends NewBaseActivity implements FillCenterListener, PkSchoolRighterListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.pkCenterView)
    PkSchoolCenterView mCenterView;
    @BindView(R.id.pkRighterView)
    PkSchoolRighterView mighterView;
    public String selectedType;
    public String selectedArea;
    public String selectedLevel;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Locked closed so swiping cannot open the drawer; it appears only through openDrawer
        // calls from this activity.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    @Override
    public void initListener() {
        mCenterView.setIFillCenterListener(this);
        mighterView.setFillRighterListener(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_pk;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onFilterConfirm(String type, String area, String level) {
        // Closes the drawer before filtering, using the same gravity value that opened it.
        mDrawerLayout.closeDrawer(8388613);
        mCenterView.applyFilter(type, area, level);
    }

    /**
     * A null choice is stored as "所有", so the drawer view always receives three non-null strings.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onFilterClick(String type, String area, String level) {
        //空值按“所有”处理
        selectedType = type == null ? "所有" : type;
        selectedArea = area == null ? "所有" : area;
        selectedLevel = level == null ? "所有" : level;
        //还原右侧选择
        mighterView.restoreSelection(selectedType, selectedArea, selectedLevel);
        //打开右侧抽屉
        mDrawerLayout.openDrawer(8388613);

    }

    @Override
    public void onBack() {
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void close() {
        mDrawerLayout.closeDrawer(8388613);
    }
}
