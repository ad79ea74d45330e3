/*
 * Shows enrollment information for one university as two fragment pages, a major page and a plan
 * page, each in its own container. Setup goes through the overridden createParams,
 * createContainerIds and createFragments. onCreate titles the screen from the current candidate
 * term, starts loading with this activity as the callback, and shows a progress indicator that
 * onComplete hides.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;

import com.talletia.bestwill.R;
import com.talletia.bestwill.data.DataCenter.CandidateRules;
import com.talletia.bestwill.fragment.EnrollMajorFragment;
import com.talletia.bestwill.fragment.EnrollPlanFragment;
import com.talletia.bestwill.fragment.ParamFragment;
import com.talletia.bestwilldata.entity.MatchMeInEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniversityEnrollActivity extends FragmentInitActivity implements View.OnClickListener {
	
	/**
	 * Holds two ids, the same count as the fragments createFragments returns.
	 */
	private static final int[] containerIds = { R.id.container1_fragment, R.id.container2_fragment };

	private List<ParamFragment> fragments = new ArrayList<>();
	private Map<String, Object> params = new HashMap<>();

	@Override
	public void onComplete(Exception error) {
		dismissProgress();
	}
	
	@Override
	protected Map<String, Object> createParams() {
		// The same map instance is cleared and refilled on each call, so it only ever holds the
		// inherited universityCard.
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
		
		// Clearing first means repeated calls return two fresh fragments instead of growing the
		// list.
		fragments.clear();
		
		fragments.add(new EnrollMajorFragment());
		fragments.add(new EnrollPlanFragment());
		
		return fragments;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_universityenroll);
		
		MatchMeInEntity cr = CandidateRules.getCurrentTerm();
		if (cr != null) {
			setTitle(cr.getStudents() + "招生报考");
		} else {
			setTitle("招生报考");
		}
		
		loadData(this);
		
		// The loading indicator stays visible until onComplete or a page hides it.
		showProgress();
		
	}
	
}
