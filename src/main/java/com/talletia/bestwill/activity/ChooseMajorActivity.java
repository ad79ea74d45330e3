/*
 * Hosts a major-choosing center view next to a right-side filter drawer. The drawer is locked
 * closed so the user cannot swipe it open; showRighterFilter restores the drawer view's selection
 * and opens it in code, and close shuts it. The intent's "index" extra, defaulting to 0, picks the
 * first tab. The center view's banner starts, stops and is destroyed along with the activity's
 * onStart, onStop and onDestroy.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.view.ChoiceMajorCenterView;
import com.talletia.bestwill.view.ChoiceMajorRighterView;

import listener.FillCenterListener;
import listener.OnRighterCloseListener;

public class ChooseMajorActivity extends NewBaseActivity implements FillCenterListener, OnRighterCloseListener {


    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.mCenterView)
    ChoiceMajorCenterView mCenterView;

    @BindView(R.id.mighterView)
    ChoiceMajorRighterView mighterView;



    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_major;
    }

    @Override
    public void initData() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mCenterView.initTabs(getSupportFragmentManager(), getIntent().getIntExtra("index", 0));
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
    public void initView() {

    }

    @SuppressLint("WrongConstant")
    public void showRighterFilter(String major_lv1_code, String major_lv2_code, String title_lv1) {
        // The drawer view is restored before it opens, so it shows the passed codes and title.
        mighterView.restoreSelection(major_lv1_code, major_lv2_code, title_lv1);
        mDrawerLayout.openDrawer(8388613);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void close() {
        mDrawerLayout.closeDrawer(8388613);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onFilterClick(String major_lv1_code, String major_lv2_code, String major_lv3_code) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCenterView.destroyBanner();
    }

    @Override
    public void onStart() {
        super.onStart();
        mCenterView.startBanner();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCenterView.stopBanner();
    }

    @Override
    public void onBack() {
        finish();
    }
}
