/*
 * Hosts the profession test by adding a ProfessionFragment to its content container, and shows a
 * history button in the title bar. The button opens TestResultActiuvaity only when
 * CommonDataInterface.getUUID returns without a LocalException. If getUUID throws, the click does
 * nothing.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.fragment.ProfessionFragment;
import com.talletia.bestwilldata.exception.LocalException;

public class ProfessionTestActivity extends TitleBaseActivity {

  private ImageView historyButton;
  /** 功能按钮: 查看历史 **/
  private void initHistoryButton() {
    historyButton = (ImageView) findViewById(R.id.iv_gongneng);
    historyButton.setVisibility(View.VISIBLE);
    String[] functionTitles = new String[1];
    functionTitles[0] = "查看历史";
    historyButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        try {
          // Called only for its exception. The return value is ignored, and a LocalException drops
          // into the empty catch, so no screen opens.
          CommonDataInterface.getUUID();
          Intent intent = new Intent(ProfessionTestActivity.this,
              TestResultActiuvaity.class);
          startActivity(intent);
        } catch (LocalException e) {
        }
      }
    });
  }

  @Override
  public void onBack() {
    finish();
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.professiontest_activity);
    setTitleText("职业测试");
    // The fragment is added with a plain commit each time onCreate runs.
    getFragmentManager().beginTransaction()
                        .add(R.id.fl_ProfessionTest, new ProfessionFragment())
                        .commit();
    initHistoryButton();
  }

  /**
   * The body is empty, so super is not called and nothing is written to outState, including the
   * fragment manager's own state.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd("ProfessionTestActivity");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Analytics tracking, paired by page name with onPageEnd in onPause.
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart("ProfessionTestActivity");
  }
}
