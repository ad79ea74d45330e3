/*
 * Shows a two-page comparison screen, one page per fragment, with a tab strip above the pager.
 * initData builds the strip from a fixed two-title array and then installs the fragments in the
 * same order, so title i and fragment i describe the same page; adding a page means changing both.
 * Tab taps move the pager, and ViewPagerHelper.bind feeds pager scrolling back to the strip so
 * swipes move the indicator. The views come from initViews, which must run before initData.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import app.college.MajorCompareFragment;
import app.college.UniversityPkFragment;


import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import app.adapter2.FragmentListAdapter;

import presenter.CollectPresenter;

import util.SpUtils;

import view.CollectView;

/**
 * 院校及专业对比页面
 */
public class MajorPkGuideActivity extends BaseActivity implements CollectView {
	public ImageButton backButton;
	public MagicIndicator indicator;
	public ViewPager viewPager;
	public ArrayList<Fragment> fragments;
	public SpUtils prefs;
	public CollectPresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initViews() {
		backButton = findViewById(R.id.ib_back);
		indicator = (MagicIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.vp_pager);
	}

	public final void initIndicator() {
		final String[] titles = {"院校对比", "专业对比"};
		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdjustMode(true);    //标题平分导航条宽度
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// The count is the titles length, 2, and must match the number of fragments set in
				// initData.
				return titles.length == 0 ? 0 : titles.length;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
				// MODE_EXACTLY draws the line at the fixed 30dp width set below rather than at the
				// title's width; it is 3dp thick and offset 3dp.
				linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				linePagerIndicator.setYOffset(UIUtil.dip2px(context, 3.0));
				linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3.0));
				linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30.0));
				linePagerIndicator.setColors(Color.parseColor("#3B97FF"));
				return linePagerIndicator;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
				simplePagerTitleView.setText(titles[index]);
				// The normal and selected colours are the same, so only the indicator line shows
				// which tab is active.
				simplePagerTitleView.setNormalColor(Color.parseColor("#242424"));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#242424"));
				simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// index is final, so each title's listener keeps its own page number.
						viewPager.setCurrentItem(index);
					}
				});
				return simplePagerTitleView;
			}
		});
		indicator.setNavigator(commonNavigator);
		// Forwards the pager's scroll and page-change events to the indicator, so swiping moves
		// the line.
		ViewPagerHelper.bind(indicator, viewPager);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		prefs = new SpUtils(this);
		// The strip is built before the pager has an adapter; it needs only the titles array for
		// its count.
		initIndicator();
		fragments = new ArrayList<>();
		fragments.add(new UniversityPkFragment());
		fragments.add(new MajorCompareFragment());
		// The adapter gets the fragments in tab order, matching titles[0] and titles[1].
		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
		presenter = new CollectPresenter(this);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_major_pk_guide);
		MyApplication.getInstance().addActivity(this);
	}


	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}
}
