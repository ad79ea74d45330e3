/*
 * Keeps one fragment per bottom tab, creates each lazily and afterwards only hides or shows it, so
 * each tab keeps its state while another is visible. selectTab is the single path for switching:
 * start-up, the radio listener and FinishEvent posts all go through it, and currentTab keeps the
 * same switch from being done twice.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talletia.bestwill.R;
import com.talletia.bestwill.fragment.AskTeacherBaseFragment;
import com.talletia.bestwill.fragment.HomeFragment;
import com.talletia.bestwill.fragment.VolunteerFormListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.college.UserCenterFragment;
import event.FinishEvent;

/**
 * 主页：底部四个标签（首页、志愿表、问老师、我的）。FinishEvent(index) 切换到对应标签，1 为志愿表。
 */
public class HomeActivity extends BaseActivity {

    public RadioGroup tabBar;

    /**
     * Index i in tabIds, tabs and createTab refers to the same tab, so the order must stay in step
     * across all three.
     */
    public final int[] tabIds = {R.id.rb_tab_home, R.id.rb_tab_will, R.id.rb_tab_ask, R.id.rb_tab_me};

    /**
     * An entry stays null until its tab is first selected.
     */
    public final Fragment[] tabs = new Fragment[tabIds.length];

    /**
     * -1 before the first selectTab, so nothing is hidden on start.
     */
    public int currentTab = -1;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_home);
    }

    @Override
    public void initViews() {
        tabBar = (RadioGroup) findViewById(R.id.rg_home_tabs);
    }

    @Override
    public void initData() {
        // Registered before the first selection and unregistered in onDestroy, so events arrive
        // only while the activity lives.
        EventBus.getDefault().register(this);
        selectTab(0);
    }

    @Override
    public void initListeners() {
        tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button back to its index; when the check came from selectTab's
                // own tabBar.check, the index equals currentTab and selectTab returns at once.
                for (int i = 0; i < tabIds.length; i++) {
                    if (tabIds[i] == checkedId) {
                        selectTab(i);
                    }
                }
            }
        });
    }

    public Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new VolunteerFormListFragment();
            case 2:
                return new AskTeacherBaseFragment();
            case 3:
                return new UserCenterFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Shows the tab at index, creating its fragment the first time, and checks its button.
     */
    public void selectTab(int index) {
        // Out-of-range indexes, e.g. a FinishEvent index of 4, are ignored, as is a request for
        // the tab already shown.
        if (index < 0 || index >= tabs.length || index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.fl_home_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // Still commits when the activity state has already been saved, e.g. an event arriving
        // late; the change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        // currentTab is set before the check below, so the listener's re-entrant call is dropped
        // by the guard at the top.
        currentTab = index;
        tabBar.check(tabIds[index]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        selectTab(event.getIndex());
    }

    /**
     * The Me tab opens Set (request 3) and Information (request 4) from here: their results refresh it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The instanceof test also skips the refresh when the Me tab was never opened and tabs[3]
        // is still null.
        if ((requestCode == 3 || requestCode == 4) && tabs[3] instanceof UserCenterFragment) {
            ((UserCenterFragment) tabs[3]).onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
