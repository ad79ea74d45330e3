/*
 * Hosts two child pages in a ViewPager, an AI question page and a teacher recommendation page,
 * with a CommonTabLayout above it. initView rebuilds the page list and the pager adapter, then
 * setupTabs builds one tab per title. Tab selection and page changes are linked both ways, so each
 * one keeps the other in step.
 */
package com.talletia.bestwill.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.TabEntity;
import com.talletia.bestwill.webview.AiWebViewFragment;

import adapter.FragmentListPagerAdapter;

import base.BaseListFragment;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import androidx.core.content.ContextCompat;

/**
 * 集成两个Fragment：
 * AiWebViewFragment\TeacherRecommendFragment
 */
public class AskTeacherBaseFragment extends BaseListFragment {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.TabLayout)
    CommonTabLayout TabLayout;

    /**
     * The order of the list sets the page order, and it must match the order of tabTitles so tab
     * index i shows page i.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public TeacherRecommendFragment recommendFragment;
    public AiWebViewFragment aiFragment;
    /**
     * Index 0 labels the AI page and index 1 the recommendation page, the same order the pages are
     * added in initView.
     */
    public String[] tabTitles = {"Ai提问", "推荐老师"};
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_teacher_base;
    }

    @Override
    public void initView() {
        // The list is cleared so a repeat initView does not double the pages.
        fragments.clear();
        recommendFragment = new TeacherRecommendFragment();
        aiFragment = new AiWebViewFragment();
        fragments.add(aiFragment);
        fragments.add(recommendFragment);

        // The child fragment manager makes the pages children of this fragment, so they follow its
        // lifecycle.
        FragmentListPagerAdapter listPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(listPagerAdapter);
        setupTabs();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initPresenter() {
    }

    public final void setupTabs() {
        // Entries are cleared first, so each call leaves exactly tabTitles.length tabs.
        // Both icon resources are 0.
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        TabLayout.setTabData(tabEntities);
        TabLayout.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.tab_selected_blue));
        TabLayout.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.tab_selected_blue));
        TabLayout.setTextUnselectColor(ContextCompat.getColor(getContext(), R.color.text_unselected_gray));
        TabLayout.setTextsize(15);
        TabLayout.setTextBold(2);
        TabLayout.setIndicatorWidth(18f);
        TabLayout.setIndicatorHeight(2f);
        TabLayout.setIndicatorCornerRadius(1.5f);
        // A tapped tab moves the pager to the same index.
        TabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // A page reached by swiping moves the tab indicator, completing the link between tabs and
        // pages.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                TabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
