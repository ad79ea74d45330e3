/*
 * Shows a major comparison search made of a center view and a filter drawer. The center view
 * receives this activity through setActivity. applyFilter restores a selection in the drawer view
 * and opens the drawer, and the drawer view closes it again through close. Choices posted as
 * ChoiceMajorEvent on EventBus are pushed into the center view.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.view.PkSubjectCenterView;
import com.talletia.bestwill.view.PkSubjectRighterView;

import event.ChoiceMajorEvent;

import listener.FillCenterListener;
import listener.OnRighterCloseListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * 专业对比搜索界面
 */
public class PkSubjectActivity extends NewBaseActivity implements FillCenterListener, OnRighterCloseListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.pkCenterView)
    PkSubjectCenterView mCenterView;
    @BindView(R.id.pkRighterView)
    PkSubjectRighterView mighterView;

    @Override
    public void initView() {
    }

    /**
     * Opens the drawer with the given choices already selected in it, so it reflects the current
     * filter.
     */
    @SuppressLint("WrongConstant")
    public void applyFilter(String type, String area, String level) {
        //还原右侧选择
        mighterView.restoreSelection(type, area, level);
        //打开右侧抽屉
        mDrawerLayout.openDrawer(8388613);
    }

    @Override
    public void initData() {
        mCenterView.setActivity(this);
        // Locked closed so swiping cannot open the drawer; it appears only through applyFilter.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void initListener() {
        mighterView.setFillRighterListener(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_pk;
    }


    /**
     * 接收专业选择事件，刷新中间视图
     */
    @Subscribe
    public void getChoiceMajorEvent(ChoiceMajorEvent local) {
        // The values are passed by position: the event's school level goes first, school type
        // second and subject third.
        String type = local.getSchoolLevel();
        String area = local.getSchoolType();
        String level = local.getSchoolSubject();
        mCenterView.setSchoolFilter(type, area, level);
    }

    @Override
    public void onBack() {
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onFilterClick(String type, String area, String level) {

    }

    @SuppressLint("WrongConstant")
    @Override
    public void close() {
        mDrawerLayout.closeDrawer(8388613);
    }

}
