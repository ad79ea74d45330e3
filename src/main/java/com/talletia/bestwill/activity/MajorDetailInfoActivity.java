/*
 * Shows a major's overview, enrollment and course fragments in three containers, passing
 * universityCard and the MajorCard read from the intent under "UniversityCard" and "MajorCard".
 * scheduleFadeIn scrolls back to the top and reloads all fragments.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.CollegeInterface;
import com.talletia.bestwill.fragment.ParamFragment;
import com.talletia.bestwill.fragment.MajorCourseFragment;
import com.talletia.bestwill.fragment.MajorEnrollFragment;
import com.talletia.bestwill.fragment.MajorOverviewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MajorDetailInfoActivity extends FragmentInitActivity {

	/**
	 * Three containers, filled in the same order as the fragments from createFragments.
	 */
	private final static int[] fragmentContainerIds = { R.id.container1_fragment,
			R.id.container2_fragment, R.id.container3_fragment };

	/**
	 * Read from the "MajorCard" extra in onCreate before loadData, so createParams sees it; a
	 * missing extra makes the title line throw.
	 */
	private CollegeInterface.MajorCard majorCard;
	private ScrollView scrollView;
	private List<ParamFragment> fragments = new ArrayList<ParamFragment>();
	private Map<String, Object> extras = new HashMap<String, Object>();

	/**
	 * 确保结束弹窗
	 */
	@Override
	public void onComplete(Exception e) {
		postDismissProgress();
	}

	@Override
	protected Map<String, Object> createParams() {
		// put replaces the same two keys on each call, so the map never grows.
		extras.put("UniversityCard", universityCard);
		extras.put("MajorCard", majorCard);
		return extras;
	}

	@Override
	protected int[] createContainerIds() {
		return fragmentContainerIds;
	}

	@Override
	protected List<ParamFragment> createFragments() {
		fragments.add(new MajorOverviewFragment());
		fragments.add(new MajorEnrollFragment());
		fragments.add(new MajorCourseFragment());
		return fragments;
	}

	/**
	 * 滚动到顶部并重新加载各Fragment
	 */
	public void scheduleFadeIn() {
		// Scrolls first so reloaded content starts from the top; scrollView is assigned in
		// onCreate, so this must not run before then.
		this.scrollView.fullScroll(View.FOCUS_UP);
		reloadAll();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_major_detailinfo);

		majorCard = (CollegeInterface.MajorCard) getIntent().getSerializableExtra(
				"MajorCard");
		setTitle(majorCard.majorName);
		loadData(this);
		scrollView = (ScrollView) this.findViewById(R.id.sc_content);
		showProgress();
	}

}
