/*
 * Shows one tab per category string, each with its own fragment, in a ViewPager driven by a
 * SlidingTabLayout. setupTabs builds the fragments in the order of categories. The first two get a
 * HistoryLineFragment and the rest an ArtsLineFragment, each with its category passed as the
 * "category" argument. TypeFragmentAdapter then serves fragments by position and titles from
 * categories, so the two lists must keep the same length and order.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.fragment.ArtsLineFragment;
import com.talletia.bestwill.fragment.HistoryLineFragment;

import java.util.ArrayList;

public class EnrollTypeActivity extends NewBaseActivity {

	@BindView(R.id.Tablayout)
	SlidingTabLayout TabLayout;
	@BindView(R.id.fl_back)
	FrameLayout fl_back;
	@BindView(R.id.tv_titlename)
	TextView tv_titlename;
	@BindView(R.id.vp)
	ViewPager vp;
	public ArrayList<Fragment> fragments = new ArrayList<>();
	public String[] categories = {"物理", "历史", "音乐", "体育", "美术", "舞蹈"};

	@Override
	public int getLayoutId() {
		return R.layout.activity_enroll_type;
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void initData() {
		tv_titlename.setText("批次线");
		setupTabs();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void initPresenter() {

	}

	/**
	 * Appends to fragments instead of replacing it, so it expects an empty list. A second run
	 * would make fragments longer than categories.
	 */
	public final void setupTabs() {
		for (int i = 0; i < categories.length; i++) {
			// Compares by value, so only the first two strings take the HistoryLineFragment type.
			if (categories[i].equals("物理") || categories[i].equals("历史")) {
				HistoryLineFragment historyLineFragment = new HistoryLineFragment();
				Bundle bundle = new Bundle();
				bundle.putString("category", categories[i]);
				historyLineFragment.setArguments(bundle);
				fragments.add(historyLineFragment);
			} else {
				ArtsLineFragment artsLineFragment = new ArtsLineFragment();
				Bundle bundle = new Bundle();
				bundle.putString("category", categories[i]);
				artsLineFragment.setArguments(bundle);
				fragments.add(artsLineFragment);
			}
		}
		TypeFragmentAdapter adapter = new TypeFragmentAdapter(getSupportFragmentManager());
		vp.setAdapter(adapter);
		// The tab titles are passed here from categories directly, alongside the ones getPageTitle
		// returns.
		TabLayout.setViewPager(vp, categories);
	}

	@OnClick(R.id.fl_back)
	public void onClick(View view) {
		if (view.getId() == R.id.fl_back) {
			finish();
		}
	}

	/**
	 * An inner class, so it reads the activity's fragments and categories directly.
	 */
	public class TypeFragmentAdapter extends FragmentPagerAdapter {
		public TypeFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return categories[position];
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
