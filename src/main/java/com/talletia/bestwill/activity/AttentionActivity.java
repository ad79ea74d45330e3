/*
 * Hosts four tab screens in one container and switches between them by hiding the visible fragment
 * and then adding or showing the chosen one. The fragment array and the four tab layouts, labels
 * and underline views all share one index order, so tab i always shows fragments[i].
 * switchFragment tracks the visible fragment in currentFragment. onCreate first removes any
 * fragments the manager restored under the same class-name tags, and then initViews shows the
 * first tab and wires the click listeners.
 */
package com.talletia.bestwill.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.fragment.AttentionFirstFragment;
import com.talletia.bestwill.fragment.AttentionFourthFragment;
import com.talletia.bestwill.fragment.AttentionSecondFragment;
import com.talletia.bestwill.fragment.AttentionThirdFragment;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivity extends TitleBaseActivity {
	/**
	 * Created once per activity instance. Index 0 to 3 matches the tab order built in initViews,
	 * and each fragment's class name doubles as its manager tag.
	 */
	private Fragment fragments[] = { new AttentionFirstFragment(),
			new AttentionSecondFragment(), new AttentionThirdFragment(),
			new AttentionFourthFragment() };
	/**
	 * Null until the first switchFragment call, which is how that call knows to add the fragment
	 * without hiding anything.
	 */
	private Fragment currentFragment;
	private RelativeLayout firstLayout, secondLayout, thirdLayout,
			fourthLayout;
	private TextView firstText, secondText, thirdText, fourthText;
	private View firstLine, secondLine, thirdLine, fourthLine;
	private List<RelativeLayout> mList_Button;
	private List<TextView> mList_TextView;
	private List<View> mList_Line;

	/**
	 * Keeps every fragment it has added inside the container and only toggles visibility, so a tab
	 * keeps its views when it is left and revisited.
	 */
	private void switchFragment(Fragment to) {
		if (currentFragment == null) {
			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.add(R.id.attention_container, to, to.getClass().getName());
			currentFragment = to;
			transaction.commit();
		} else {
			// Selecting the tab that is already visible does nothing here.
			if (currentFragment != to) {
				FragmentTransaction transaction = getFragmentManager()
						.beginTransaction();
				// A fragment that is not yet attached is added for the first time; one that is
				// already added is only shown again.
				if (!to.isAdded()) {
					transaction.hide(currentFragment)
							.add(R.id.attention_container, to, to.getClass().getName())
							.commitAllowingStateLoss();
				} else {
					transaction.hide(currentFragment);
					transaction.show(to).commitAllowingStateLoss();
					// Called directly because show() alone does not run the fragment's resume
					// callback, so the fragment gets a chance to refresh each time its tab is
					// reselected.
					to.onResume();
				}
				// Updated in both branches so the next switch hides this fragment.
				currentFragment = to;
			}
		}
	}

	private void initViews() {
		switchFragment(fragments[0]);
		mList_Button = new ArrayList<RelativeLayout>();
		mList_TextView = new ArrayList<TextView>();
		mList_Line = new ArrayList<View>();

		firstLayout = (RelativeLayout) findViewById(R.id.rl_first);
		firstText = (TextView) findViewById(R.id.tv_first);
		firstLine = (View) findViewById(R.id.v_first);
		mList_Button.add(firstLayout);
		mList_TextView.add(firstText);
		mList_Line.add(firstLine);

		secondLayout = (RelativeLayout) findViewById(R.id.rl_second);
		secondText = (TextView) findViewById(R.id.tv_second);
		secondLine = (View) findViewById(R.id.v_second);
		mList_Button.add(secondLayout);
		mList_TextView.add(secondText);
		mList_Line.add(secondLine);

		thirdLayout = (RelativeLayout) findViewById(R.id.rl_third);
		thirdText = (TextView) findViewById(R.id.tv_third);
		thirdLine = (View) findViewById(R.id.v_third);
		mList_Button.add(thirdLayout);
		mList_TextView.add(thirdText);
		mList_Line.add(thirdLine);

		fourthLayout = (RelativeLayout) findViewById(R.id.rl_fourth);
		fourthText = (TextView) findViewById(R.id.tv_fourth);
		fourthLine = (View) findViewById(R.id.v_fourth);
		mList_Button.add(fourthLayout);
		mList_TextView.add(fourthText);
		mList_Line.add(fourthLine);

		// index is copied into a final local so each anonymous listener captures its own tab
		// position.
		for (int i = 0; i < mList_Button.size(); i++) {
			final int index = i;
			mList_Button.get(i).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switchFragment(fragments[index]);
					// Restyles all four tabs on every click. For example, tapping the third tab
					// (index 2) turns tv_third orange and shows v_third, while the other three
					// labels become text_black and their lines become GONE.
					for (int m = 0; m < mList_Button.size(); m++) {
						if (index == m) {
							mList_TextView.get(m).setTextColor(
									getResources().getColor(R.color.orange));
							mList_Line.get(m).setVisibility(View.VISIBLE);
						} else {
							mList_TextView.get(m).setTextColor(
									getResources().getColor(R.color.text_black));
							mList_Line.get(m).setVisibility(View.GONE);
						}
					}
				}
			});
		}
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.attention);
		setTitleText("我的关注");
		// On recreation the manager has already re-attached fragments from the saved state, and
		// these would otherwise sit in the container alongside the new array instances.
		if (savedInstanceState != null) {
			// Fragments restored by the fragment manager are dropped; this activity's own
			// instances are added in their place.
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			// The lookup uses the same class-name tag that switchFragment assigns, so at most one
			// restored fragment is found per tab.
			for (Fragment f : fragments) {
				Fragment restored = getFragmentManager().findFragmentByTag(f.getClass().getName());
				if (restored != null) {
					transaction.remove(restored);
				}
			}
			transaction.commit();
		}
		// Runs after the removal transaction is committed, so its add of the first fragment is
		// queued behind the removals.
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
