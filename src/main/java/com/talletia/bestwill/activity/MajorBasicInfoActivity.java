/*
 * Shows one MajorBasicFragment in a single container, passing the inherited universityCard under
 * "UniversityCard"; loading starts in onCreate with a progress indicator that onComplete
 * dismisses.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;

import com.talletia.bestwill.R;
import com.talletia.bestwill.fragment.ParamFragment;
import com.talletia.bestwill.fragment.MajorBasicFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MajorBasicInfoActivity extends FragmentInitActivity {

	private final static int[] fragmentContainerIds = { R.id.container_fragment };

	private List<ParamFragment> fragments = new ArrayList<ParamFragment>();
	private Map<String, Object> extras = new HashMap<String, Object>();

	/**
	 * 确保结束弹窗
	 */
	@Override
	public void onComplete(Exception e) {
		// Dismisses the progress whether or not e is set, so a failed load does not leave it
		// showing.
		postDismissProgress();
	}

	@Override
	protected Map<String, Object> createParams() {
		// Cleared so the map holds only the current card on each call.
		extras.clear();
		extras.put("UniversityCard", universityCard);

		return extras;
	}

	@Override
	protected int[] createContainerIds() {
		return fragmentContainerIds;
	}

	@Override
	protected List<ParamFragment> createFragments() {
		fragments.clear(); // 清除历史列表
		fragments.add(new MajorBasicFragment());
		return fragments;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_major_basicinfo);
		setTitle("专业概况");
		loadData(this);
		showProgress();

	}

}
