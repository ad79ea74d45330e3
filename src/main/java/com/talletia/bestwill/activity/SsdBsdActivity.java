/*
 * Shows one tab per subject for a university and a category named by the "Thurber" extra. initView
 * creates the presenter, and initPresenter uses it to load subjects by university name and
 * category, so initView must run first. showStringList receives the subject list, builds one
 * SsdBsdFragment page per subject and binds the tabs to the pager.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.StirngList;
import com.talletia.bestwill.bean.UniversityThurberMajorList;
import com.talletia.bestwill.fragment.SsdBsdFragment;

import adapter.FragmentListPagerAdapter;

import java.util.ArrayList;

import presenter.SsdBsdPresenter;

import view.ThurberMajorView;

public class SsdBsdActivity extends NewBaseActivity implements ThurberMajorView {


    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    public String universityName;
    public ArrayList<Fragment> fragments;
    public SsdBsdPresenter presenter;
    public String thurber;
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ssd_bsd;
    }

    @Override
    public void initData() {
         thurber = getIntent().getStringExtra("Thurber");
         universityName = getIntent().getStringExtra("universityName");
         // The title is the category text followed by 点.
         tv_titlename.setText(thurber+"点");

    }

    @Override
    public void initListener() {
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter.loadSubjects(universityName, thurber);
    }

    @Override
    public void initView() {
        presenter = new SsdBsdPresenter(this);
    }

    @Override
    public void showThurberMajors(UniversityThurberMajorList universityThurberMajorList) {

    }

    @Override
    public void showStringList(StirngList stirngList) {
        fragments = new ArrayList<>();
       // Titles and fragments share an index, one per subject; for example, ["数学","物理"] gives two
       // tabs. Each fragment gets the university, the category and its own subject as arguments.
       String [] title = new String [stirngList.getData().size()];
        for (int i=0;i<stirngList.getData().size();i++) {
            title [i] = stirngList.getData().get(i);
            Fragment fragment = new SsdBsdFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("universityName", universityName);
            bundle.putSerializable("thurber", thurber);
            bundle.putSerializable("subject", stirngList.getData().get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Tabs are bound only when there is at least one subject; with none, the pager gets an
        // adapter with no pages.
        if (title.length > 0) {
            slidingTabLayout.setViewPager(viewPager, title);
        }
    }
}
