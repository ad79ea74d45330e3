/*
 * Shows HistoryLineFragment and HistorySegmentFragment as two pages of a ViewPager, with a
 * MagicIndicator tab strip above them, and keeps the title text in step with the selected page.
 * initView builds both fragments with the student's category from prefs and binds the tab strip to
 * the pager. initListener then swaps the title whenever the page changes. The back frame's click
 * is wired in the binding class and reaches onClick.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.fragment.HistoryLineFragment;
import com.talletia.bestwill.fragment.HistorySegmentFragment;
import com.talletia.bestwill.mvp.view.EnrollHistoryView;
import adapter.FragmentListPagerAdapter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class EnrollHistoryActivity extends NewBaseActivity implements EnrollHistoryView {

    /**
     * Assigned by EnrollHistoryActivity_ViewBinding, which also routes fl_back's clicks to
     * onClick.
     */
    FrameLayout fl_back;
    TextView tv_titlename;
    MagicIndicator mMiTab;
    ViewPager mVpHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enroll_history;
    }

    @Override
    protected void initData() {
    }

    private void initIndicator() {
        // Tab captions in page order; index i must match the fragment added i-th below and the
        // title chosen in onPageSelected.
        String[] titles = new String[]{"批次线", "一分一段表"};
        final FragmentManager manager = getSupportFragmentManager();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        HistoryLineFragment lineFragment = new HistoryLineFragment();
        HistorySegmentFragment segmentFragment = new HistorySegmentFragment();
        // Both fragments read their track under "category": the student's own.
        Bundle args = new Bundle();
        // Falls back to the default literal when prefs holds no STUDENTS_CATEGORY key.
        args.putString("category", prefs.getString("STUDENTS_CATEGORY", "文科"));
        lineFragment.setArguments(args);
        segmentFragment.setArguments(args);
        fragmentList.add(lineFragment);
        fragmentList.add(segmentFragment);
        // A limit of 2 with two pages keeps the page that is not showing alive, so swiping back
        // and forth does not destroy its view.
        mVpHistory.setOffscreenPageLimit(titles.length);
        mVpHistory.setAdapter(new FragmentListPagerAdapter(manager, fragmentList));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is a local array that is never null here, so the count is 2.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#151515"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#DC1119"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager, and ViewPagerHelper.bind carries pager
                        // moves back to the strip, so the two stay in sync.
                        mVpHistory.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 13dp width set below instead of
                // the title's width; each size goes through dip2px so it scales with screen
                // density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 13.0));
                indicator.setColors(Color.parseColor("#DC1119"));
                return indicator;
            }
        });
        mMiTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMiTab, mVpHistory);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // Matches page 0, which the pager shows first; onPageSelected keeps the title updated
        // after that.
        tv_titlename.setText("批次线");
        initIndicator();
    }

    @Override
    protected void initListener() {
        mVpHistory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 gets the second caption; with two pages, that is only page
                // 1.
                if (position == 0) {
                    tv_titlename.setText("批次线");
                } else {
                    tv_titlename.setText("一分一段表");

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * fl_back is the only view bound to this handler; any other id falls through to the empty
     * default.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            default:
                break;
        }
    }
}
