/*
 * School-choosing screen built like ChooseMajorActivity, with a center view and a right filter
 * drawer, but extending BaseActivity. initLayout sets the content, binds the views and registers
 * the activity with MyApplication. onFilterClick stores the region, syncs it into the drawer view
 * and opens the drawer. onFilterConfirm closes the drawer and passes the chosen province, city and
 * district to the center view.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.view.ChoiceSchoolCenterView;
import com.talletia.bestwill.view.ChoiceSchoolRighterView;

import listener.FillCenterListener;
import listener.PkSchoolRighterListener;

public class ChooseSchoolActivity extends BaseActivity implements FillCenterListener, PkSchoolRighterListener {

    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.mCenterView)
    ChoiceSchoolCenterView mCenterView;

    @BindView(R.id.mighterView)
    ChoiceSchoolRighterView mighterView;

    public String province;
    public String city;
    public String district;


    @Override
    @SuppressLint("WrongConstant")
    public void close() {
        mDrawerLayout.closeDrawer(8388613);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCenterView.releaseBanner();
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

    @Override
    @SuppressLint("WrongConstant")
    public void onFilterConfirm(String province, String city, String district) {
        mDrawerLayout.closeDrawer(8388613);
        mCenterView.setFilters(province, city, district);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onFilterClick(String province, String city, String district) {
        // Each null part becomes the same fixed placeholder text, so the drawer view never gets a
        // null and the stored fields always hold text.
        if (province == null) {
            this.province = "所有";
        } else {
            this.province = province;
        }
        if (city == null) {
            this.city = "所有";
        } else {
            this.city = city;
        }
        if (district == null) {
            this.district = "所有";
        } else {
            this.district = district;
        }
        mighterView.syncSelection(this.province, this.city, this.district);
        mDrawerLayout.openDrawer(8388613);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_choice_school);

        // Binding has to follow setContentView, because the views are looked up in that content.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(ChooseSchoolActivity.this);
    }

    @Override
    public void initListeners() {
        mCenterView.setIFillCenterListener(this);
        mighterView.setFillRighterListener(this);
    }
}
