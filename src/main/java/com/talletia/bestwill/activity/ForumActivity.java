/*
 * Hosts a single forum list fragment in the content_consult_hottest container under a back-enabled
 * title, and reports page start and end to MobclickAgent on resume and pause.
 */
package com.talletia.bestwill.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.UIBackActivity;
import com.talletia.bestwill.fragment.ForumListFragment;

public class ForumActivity extends UIBackActivity {
	Fragment contentFragment;

	public ForumActivity() {
		this.contentFragment = new ForumListFragment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_consult_hottest);
		setTitle(getString(R.string.counsel));
		// After recreation the fragment manager already holds the earlier fragment in the
		// container, so that one is reused instead of adding the fresh one built in the
		// constructor, which would stack a second copy.
		Fragment restored = getFragmentManager().findFragmentById(
				R.id.content_consult_hottest);
		if (restored != null) {
			contentFragment = restored;
		} else if (!contentFragment.isAdded()) {
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.add(R.id.content_consult_hottest,
					contentFragment);
			transaction.commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("ForumActivity");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("ForumActivity");
	}
}
