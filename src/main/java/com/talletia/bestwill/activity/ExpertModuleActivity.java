/*
 * Shows expert service pages in a ViewPager under three fixed tabs. The loading indicator stays up
 * until ExpertPagerAdapter reports either a load or an error.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.androidkun.xtablayout.XTabLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.pageAdapter.ExpertPagerAdapter;

public class ExpertModuleActivity extends BaseActivity {

    private XTabLayout typeTabs;
    private ViewPager pager;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_expert_module);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        backButton = (ImageButton) findViewById(R.id.ib_expert_back);
        typeTabs = (XTabLayout) findViewById(R.id.xtl_expert_type);
        pager = (ViewPager) findViewById(R.id.vp_expert_type);
    }

    @Override
    protected void initData() {
        //显示加载圈
        showLoading2();

        //初始化页面
        final ExpertPagerAdapter pagerAdapter = new ExpertPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        // setupWithViewPager links the tabs to the pager. Any tabs it created are then removed and
        // replaced by three fixed titles at positions 0, 1 and 2: 志愿咨询, 特殊招生, 备考规划.
        typeTabs.setupWithViewPager(pager);
        typeTabs.removeAllTabs();

        XTabLayout.Tab volunteerTab = typeTabs.newTab().setText("志愿咨询");
        typeTabs.addTab(volunteerTab);
        XTabLayout.Tab specialTab = typeTabs.newTab().setText("特殊招生");
        typeTabs.addTab(specialTab);
        XTabLayout.Tab planTab = typeTabs.newTab().setText("备考规划");
        typeTabs.addTab(planTab);

        // Either callback only hides the loading indicator; an error shows no separate error view
        // here.
        pagerAdapter.setOnLoadListener(new ExpertPagerAdapter.OnLoadListener() {
            @Override
            public void onLoaded() {
                //隐藏加载圈
                hideLoading2();
            }
        });

        pagerAdapter.setOnErrorListener(new ExpertPagerAdapter.OnErrorListener() {
            @Override
            public void onError() {
                //隐藏加载圈
                hideLoading2();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session hooks, paired between onPause and onResume.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
