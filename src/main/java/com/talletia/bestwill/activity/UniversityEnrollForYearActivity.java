/*
 * Shows a university's enrollment history on four pages: a summary page, a score page, a rank
 * page, and a fourth that is a major page for authorized users or a locked page otherwise. The
 * overridden createParams, createContainerIds and createFragments supply the university card, the
 * four containers and the pages. Each resume scrolls to the top and shows progress. It then either
 * reloads or just hides progress, depending on whether this is the first resume and whether the
 * user is authorized.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.data.DataCenter.CandidateRules;
import com.talletia.bestwill.fragment.ParamFragment;
import com.talletia.bestwill.fragment.YearEnrollLockedFragment;
import com.talletia.bestwill.fragment.YearEnrollMajorFragment;
import com.talletia.bestwill.fragment.YearEnrollRankFragment;
import com.talletia.bestwill.fragment.YearEnrollScoreFragment;
import com.talletia.bestwill.fragment.YearEnrollSummaryFragment;
import com.talletia.bestwill.util.UserStateUtils;
import com.talletia.bestwilldata.entity.MatchMeInEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniversityEnrollForYearActivity extends FragmentInitActivity implements View.OnClickListener {
	
	private Map<String, Object> params = new HashMap<>();
	private List<ParamFragment> fragments = new ArrayList<>();

	/**
	 * Four containers, one for each fragment that createFragments adds.
	 */
	int[] containerIds = { R.id.university_enroll_for_year_page_1,
			R.id.university_enroll_for_year_page_2,
			R.id.university_enroll_for_year_page_3,
			R.id.university_enroll_for_year_page_4 };
	
	private ScrollView scrollView;
	
	/**
	 * Stays false until the first onResume has reloaded; later resumes use it to skip reloading
	 * for unauthorized users.
	 */
	private boolean loaded = false;
	
	@Override
	public void onComplete(Exception error) {
		dismissProgress();
	}
	
	@Override
	protected Map<String, Object> createParams() {
		params.clear();
		params.put("UniversityCard", universityCard);
		return params;
	}

	@Override
	protected int[] createContainerIds() {
		return containerIds;
	}
	
	@Override
	protected List<ParamFragment> createFragments() {

		fragments.clear();
		
		fragments.add(new YearEnrollSummaryFragment());
		fragments.add(new YearEnrollScoreFragment());
		fragments.add(new YearEnrollRankFragment());

		// 绘制响应的界面
		if (UserStateUtils.isAuthorized()) {
			fragments.add(new YearEnrollMajorFragment());
		} else {
			fragments.add(new YearEnrollLockedFragment());
		}
		

		return fragments;
	}
	
	/**
	 * Depends on scrollView from onCreate, so it must run after onCreate, as it does in onResume.
	 */
	public void scheduleFadeIn() {
		scrollView.fullScroll(ScrollView.FOCUS_UP);
		showProgress();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_university_enroll_for_year);

		MatchMeInEntity cr = CandidateRules.getCurrentTerm();
		if (cr != null) {
			setTitle(cr.getStudents() + cr.getCategory() + "历年录取");
		} else {
			setTitle("历年录取");
		}
		
		scrollView = (ScrollView) findViewById(R.id.sc_content);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		scheduleFadeIn();
		
		
		// After the first load, only an authorized user triggers another reload; otherwise no load
		// runs, so the progress shown by scheduleFadeIn is hidden here.
		if (loaded) {
			if (UserStateUtils.isAuthorized()) {
				reloadAll();
			} else {
				dismissProgress();
			}
		} else {
			reloadAll();
			loaded = true;
		}
	}
}
