/*
 * Shows one subject's introduction as a set of swipeable fragment pages under a title bar.
 * onCreate reads the subject name and a single-page flag from the launching intent and sets the
 * layout. initTitleBar then binds the bar views, and initViewPager builds the pages after it,
 * because the pager step uses views the title step found. In single mode only the introduction
 * page exists and the tab rows are hidden. Otherwise there are three pages, and both swiping and
 * tapping a tab move the pager and recolour the tab labels and underlines.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.AddNoNetWorkFragmentActivity;
import com.talletia.bestwill.fragment.SubjectIntroFragment;
import com.talletia.bestwill.fragment.SubjectSecondTabFragment;
import com.talletia.bestwill.fragment.SubjectThirdTabFragment;
import com.talletia.bestwill.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业简介展示界面
 */
public class SubjectIntroduceActivity extends AddNoNetWorkFragmentActivity implements View.OnClickListener {
    private TextView titleText;//标题
    private ImageView backButton;//返回按钮
    private TextView huidingText;
    private RelativeLayout titleBar;//标题条
    private LinearLayout titleContainer;
    private LinearLayout lineContainer;
    /**
     * Label and underline drawn as selected. They start as child 0 of their containers, and
     * onPageSelected swaps them for the child at the new page index.
     */
    private TextView selectedTitle;
    private TextView selectedLine;
    private ViewPager viewPager;
    private SubjectIntroFragment introFragment;//专业简介
    private SubjectSecondTabFragment secondFragment;
    private SubjectThirdTabFragment thirdFragment;
    private TextView tvOne;
    private TextView tvThree;
    private TextView tvFour;
    private TextView tvLineOne;
    private TextView tvLineThree;
    private TextView tvLineFour;

    private String subjectName;//专业名称
    private List<Fragment> fragments;
    /**
     * Taken from the "single" intent extra, false when absent; it decides whether the adapter gets
     * one page or three.
     */
    private boolean singleMode;

    /**
     * 初始化标题条
     */
    private void initTitleBar() {
        titleBar = (RelativeLayout) findViewById(R.id.rl_title);
        NetworkUtil2.setLayoutHeight(this, titleBar, 48, "LinearLayout");
        huidingText = (TextView) findViewById(R.id.tv_huiding);
        tvOne = (TextView) findViewById(R.id.tv_one);
        tvThree = (TextView) findViewById(R.id.tv_three);
        tvFour = (TextView) findViewById(R.id.tv_four);
        tvLineOne = (TextView) findViewById(R.id.tv_line_one);
        tvLineThree = (TextView) findViewById(R.id.tv_line_three);
        tvLineFour = (TextView) findViewById(R.id.tv_line_four);
        //标题
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(subjectName);
        //返回按钮
        backButton = (ImageView) findViewById(R.id.iv_back);
        // The back icon only closes this screen; no result is set.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // With a limit of 3 and at most three pages, every page stays attached once created, so
        // swiping back does not rebuild a page's views.
        viewPager.setOffscreenPageLimit(3);//预加载
        titleContainer = (LinearLayout) findViewById(R.id.title);
        lineContainer = (LinearLayout) findViewById(R.id.ll_line);
        // Highlight state starts on the first tab, matching setCurrentItem(0) below.
        selectedTitle = (TextView) titleContainer.getChildAt(0);
        selectedLine = (TextView) lineContainer.getChildAt(0);
        introFragment = new SubjectIntroFragment();
        secondFragment = new SubjectSecondTabFragment();
        thirdFragment = new SubjectThirdTabFragment();

        // The order of this list is the page order: index 0 is the introduction and 1 and 2 are
        // the other tabs, which the indexes in onClick rely on.
        fragments = new ArrayList<Fragment>();
        fragments.add(introFragment);
        // The other two fragments are always constructed. They are added, and the tab row,
        // underline row and huiding label shown, only when not in single mode.
        if (!singleMode) {
            lineContainer.setVisibility(View.VISIBLE);
            huidingText.setVisibility(View.VISIBLE);
            titleContainer.setVisibility(View.VISIBLE);
            fragments.add(secondFragment);
            fragments.add(thirdFragment);
        }else {
            lineContainer.setVisibility(View.GONE);
            huidingText.setVisibility(View.GONE);
            titleContainer.setVisibility(View.GONE);
        }

        // The adapter reads this same list, so its size (1 or 3) is the page count.
        viewPager.setAdapter(new SubjectPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        //viewPager滚动监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int item) {
                viewPager.setCurrentItem(item);
                TextView title = (TextView) titleContainer.getChildAt(item);
                selectedTitle.setTextColor(getResources().getColor(android.R.color.black));
                selectedTitle = title;
                selectedTitle.setTextColor(getResources().getColor(R.color.blue_bg1));

                TextView line = (TextView) lineContainer.getChildAt(item);
                selectedLine.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                selectedLine = line;
                selectedLine.setBackgroundColor(getResources().getColor(R.color.blue_bg1));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Only these three labels get click handlers; onClick tells them apart by view id.
        tvOne.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        tvFour.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_one:
                viewPager.setCurrentItem(0);
                tvOne.setTextColor(getResources().getColor(R.color.blue_bg1));
                tvThree.setTextColor(getResources().getColor(android.R.color.black));
                tvFour.setTextColor(getResources().getColor(android.R.color.black));
                tvLineOne.setBackgroundColor(getResources().getColor(R.color.blue_bg1));
                tvLineThree.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                tvLineFour.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case R.id.tv_three:
                viewPager.setCurrentItem(1);
                tvOne.setTextColor(getResources().getColor(android.R.color.black));
                tvThree.setTextColor(getResources().getColor(R.color.blue_bg1));
                tvFour.setTextColor(getResources().getColor(android.R.color.black));
                tvLineOne.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                tvLineThree.setBackgroundColor(getResources().getColor(R.color.blue_bg1));
                tvLineFour.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                break;
            case R.id.tv_four:
                viewPager.setCurrentItem(2);
                tvOne.setTextColor(getResources().getColor(android.R.color.black));
                tvThree.setTextColor(getResources().getColor(android.R.color.black));
                tvFour.setTextColor(getResources().getColor(R.color.blue_bg1));
                tvLineOne.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                tvLineThree.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                tvLineFour.setBackgroundColor(getResources().getColor(R.color.blue_bg1));
                break;
            default:
                break;
        }
    }

    //专用fragment适配器
    private class SubjectPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public SubjectPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int index) {
            return fragmentList.get(index);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before any content is set, which is when window features must be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        NetworkUtil2.setupWindow(this);
        // The name becomes the title text; a missing extra gives null.
        subjectName = getIntent().getStringExtra("name");
        singleMode = getIntent().getBooleanExtra("single", false);
        setContentView(R.layout.subjectintroduce);
        // initTitleBar has to come first, because initViewPager uses huidingText and the tab views
        // it binds.
        initTitleBar();
        initViewPager();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng calls are paired: onPause and onPageEnd here mirror onResume and onPageStart under
        // the same page name, so time on this screen is recorded.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SubjectIntroduceActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SubjectIntroduceActivity");
    }

    // 不保存状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

}
