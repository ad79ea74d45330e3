/*
 * Hosts two fragment tabs, a school view and a plan view, in one container, and keeps a school
 * filter that both of them share. onCreate builds both fragments, stores them in the fragments
 * array by tab index, wires the views and shows tab 0. Tab clicks go through switchFragment, which
 * adds a fragment the first time and after that only hides and shows it, so each fragment keeps
 * its state. The search button opens a school picker with request code 12. onActivityResult passes
 * the first school picked, or an empty string, to both fragments.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.AddNoNetWorkFragmentActivity;
import com.talletia.bestwill.fragment.SchoolFragment;
import com.talletia.bestwill.fragment.PlanFragment;
import com.talletia.bestwill.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.List;

public class PrecedenceForYearActivity extends AddNoNetWorkFragmentActivity {
  /** 当前显示的fragment */
  private Fragment currentFragment;
  /** 2个fragment-2个tab */
  private Fragment[] fragments = new Fragment[2];

  /**
   * Also stored in fragments[1]. It is kept as a field so onActivityResult can pass the selected
   * school to it.
   */
  PlanFragment planFragment;

  /**
   * Also stored in fragments[0]. It is the tab shown first and also receives the selected school.
   */
  SchoolFragment schoolFragment;

  /**
   * Tabs are kept in the same order as fragments, so a tab's list index is the index of the
   * fragment it shows.
   */
  private List<TextView> tabViews;
  // 布局
  private RelativeLayout detailLayout;
  // 选中的学校
  private String selectedSchool = "";
  private ImageView backButton;
  private ImageView searchButton;
  private TextView firstTab;
  private TextView secondTab;

  /**
   * The first call has no current fragment and simply adds to. A later call with the fragment
   * already showing does nothing. Otherwise the current fragment is hidden, not removed, and to is
   * either added for the first time or shown again.
   */
  private void switchFragment(Fragment to) {
    if (currentFragment == null) {
      FragmentTransaction transaction =
          this.getFragmentManager().beginTransaction();
      transaction.add(R.id.situation_content, to);
      currentFragment = to;
      // The first add is a plain commit made from onCreate. Later switches use
      // commitAllowingStateLoss, so a tab click after the state has been saved does not throw.
      transaction.commit();
    }
    else if (currentFragment != to) {
      FragmentTransaction transaction =
          this.getFragmentManager().beginTransaction();
      if (!to.isAdded()) {
        transaction.hide(currentFragment)
            .add(R.id.situation_content, to)
            .commitAllowingStateLoss();
      }
      else {
        transaction.hide(currentFragment);
        transaction.show(to).commitAllowingStateLoss();
        // Hide and show do not drive the fragment's lifecycle callbacks, so onResume is called
        // directly. This happens only when returning to a fragment that was already added.
        to.onResume();// 刷新数据
      }
      // Updated on both branches so the next switch hides the fragment that is really visible.
      currentFragment = to;
    }
  }

  /**
   * 
   * 第一次初始化页面
   */

  private void initViews() {
    detailLayout = (RelativeLayout) findViewById(R.id.linayDetail);
    NetworkUtil2.fitTitleBar(this, detailLayout, 48, "LinearLayout");

    tabViews = new ArrayList<TextView>();
    backButton = (ImageView) findViewById(R.id.iv_back);
    backButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        PrecedenceForYearActivity.this.finish();
      }
    });

    searchButton = (ImageView) findViewById(R.id.iv_search_image);
    searchButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {

        MobclickAgent.onEvent(PrecedenceForYearActivity.this, "PrecedenceForYearActivity_search");
        Intent searchIntent = new Intent(PrecedenceForYearActivity.this,
            SingalTargetSchoolsActivity.class);
        // Request code 12 is the only one onActivityResult acts on.
        startActivityForResult(searchIntent, 12);
      }
    });

    firstTab = (TextView) findViewById(R.id.tv_first);
    tabViews.add(firstTab);

    secondTab = (TextView) findViewById(R.id.tv_second);
    tabViews.add(secondTab);

    for (int i = 0; i < tabViews.size(); i++) {
      // Copied to a final so each listener keeps its own tab index. For example, index 0 switches
      // to fragments[0], the school fragment.
      final int index = i;
      tabViews.get(i).setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          switchFragment(fragments[index]);
          // Restyles every tab on each click. The clicked tab gets white text and a half-button
          // background chosen by its position, and the other tab gets black text.
          for (int j = 0; j < tabViews.size(); j++) {
            if (index == j) {
              tabViews.get(j)
                  .setTextColor(getResources().getColor(R.color.white));
              if (j == 0) {
                tabViews.get(j).setBackgroundResource(R.drawable.d_blue_dark_legt_half_btn);
              }
              else {
                tabViews.get(j).setBackgroundResource(R.drawable.d_blue_dark_right_half_btn);
              }
            }
            else {
              tabViews.get(j)
                  .setTextColor(getResources().getColor(R.color.black));

              if (j == 0) {
                tabViews.get(j).setBackgroundResource(R.drawable.d_red_right_half_btn);
              }
              else {
                tabViews.get(j).setBackgroundResource(R.drawable.d_red_right_half_btn);
              }
            }
          }

        }
      });
    }

  }

  @Override
  public void onActivityResult(int requestCode,
      int resultCode,
      Intent data) {
    // A cancelled pick or a missing data intent leaves the current school unchanged. Only
    // RESULT_OK with data updates it.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 12:
          if (data != null) {
            List<String> schoolList =
                (List<String>) data.getSerializableExtra("l_school");
            // A null or empty list clears the filter to "". Otherwise only the first entry is
            // used, so a list of three schools passes just its first school. Both fragments get
            // the same value, whichever tab is showing.
            if (schoolList == null || schoolList.size() == 0) {
              selectedSchool = "";
            }
            else {
              selectedSchool = schoolList.get(0);
            }

            schoolFragment.setSchool(selectedSchool);
            planFragment.setSchool(selectedSchool);
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The window feature has to be requested before setContentView, or the platform throws.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    NetworkUtil2.initStatusBar(this);
    this.setContentView(R.layout.enrolltype_activity);

    schoolFragment = new SchoolFragment();
    planFragment = new PlanFragment();

    // The array order matches the tab order set up in initViews.
    fragments[0] = schoolFragment;
    fragments[1] = planFragment;

    initViews();
    // Runs after initViews, so the school tab is shown first. Tab colours stay as the layout
    // defines them until a tab is clicked.
    switchFragment(fragments[0]);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Analytics session tracking only. This screen records no page name.
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
