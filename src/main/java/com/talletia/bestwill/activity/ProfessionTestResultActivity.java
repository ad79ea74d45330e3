/*
 * Shows the result of a six-type profession test: a bar chart of the scores, the leading type
 * names, a recommendation fetched from the server and a grid of careers. onCreate reads the score
 * list, the history flag and the record time from the intent. It then sorts the list, builds a
 * three-letter code from the first three types and fetches the recommendation on a worker thread
 * that reports through resultHandler. splitResultsByType and initViews then fill the views. When
 * the intent carries no result list, none of this setup runs. onClick handles retest, delete and
 * save, where save writes the six name and score pairs to the account's history.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CareerAdapter;
import com.talletia.bestwill.bean.ResultComparator;
import com.talletia.bestwill.bean.ChartEntry;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.ProfessionTestInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.view.DrawRectView;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.ProfessionTestRet;
import com.talletia.bestwilldata.exception.LocalException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProfessionTestResultActivity extends TitleBaseActivity implements
                                                              View.OnClickListener {

  /** 显示类型和测试结果 **/
  private TextView resultText;

  /** 测试结果及提示文字 **/
  private TextView recommendText;

  /** 显示测试结果的柱状图 **/
  private DrawRectView drawView;

  /** 职业名称 **/
  private GridView careerGrid;

  /** 重新测试、保存结果、删除纪录 **/
  private TextView retestView, saveView, deleteView;

  private ImageView functionButton;

  /** 测试结果(从服务器获取) **/
  private String recommendation;
  /** 三字符结果代码 **/
  private String resultCode;

  /** 展示的数据(大类或者兴趣细分) **/
  private List<ProfessionTestRet> displayList;

  /** 测试结果的六个类型 **/
  private List<ChartEntry> resultList;

  /** 职业名称(区分大类和兴趣) **/
  private List<ProfessionTestRet> firstTypeList;
  private List<ProfessionTestRet> secondTypeList;
  private List<ProfessionTestRet> testResults;

  private CareerAdapter careerAdapter;

  /**
   * True when opened from the history list or after a save. initViews uses it to hide save and
   * show delete. onClick uses it to pick the save branch, and onBack uses it to decide whether to
   * reopen the history list.
   */
  private boolean fromHistory;

  /**
   * Set after the first delete, so later taps only show a toast.
   */
  private boolean deleted;

  private boolean saved;

  /**
   * Timestamp from the "time" extra, or 0 when absent. It is the key passed to delTestHistroy.
   */
  private long recordTime;

  /** 区分大分类和兴趣 **/
  private void splitResultsByType() {
    // Builds fresh lists on each call, which initViews then reads.
    firstTypeList = new ArrayList<ProfessionTestRet>();
    secondTypeList = new ArrayList<ProfessionTestRet>();
    displayList = new ArrayList<ProfessionTestRet>();

    // When testResults is null, all three lists stay empty, so the career grid gets an empty list.
    if (testResults != null) {
      for (int i = 0; i < testResults.size(); i++) {
        // The type is compared as a string. "0" goes to the first list, "1" goes to the second,
        // and anything else is dropped.
        if (testResults.get(i).getType().equals("0")) {
          firstTypeList.add(testResults.get(i));
          displayList.addAll(firstTypeList);
        }
        else if (testResults.get(i).getType().equals("1")) {
          secondTypeList.add(testResults.get(i));
        }
      }
    }
  }

  /**
   * Must run after splitResultsByType, which creates displayList. resultList must already be
   * sorted and hold at least six entries, because indexes 0 to 5 are read.
   */
  private void initViews() {

    resultText = (TextView) findViewById(R.id.tv_jieguo);
    retestView = (TextView) findViewById(R.id.tv_chongce);
    saveView = (TextView) findViewById(R.id.tv_baocun);
    deleteView = (TextView) findViewById(R.id.tv_shanchu);
    drawView = (DrawRectView) findViewById(R.id.mydraw);
    recommendText = (TextView) findViewById(R.id.tv_tiujianneirong);

    careerGrid = (GridView) findViewById(R.id.gv_zhuanyeName);
    if (fromHistory) {
      saveView.setVisibility(View.GONE);
      deleteView.setVisibility(View.VISIBLE);
    }
    careerAdapter = new CareerAdapter(displayList, this);
    careerGrid.setAdapter(careerAdapter);
    drawView.setData(resultList);
    retestView.setOnClickListener(this);
    saveView.setOnClickListener(this);
    deleteView.setOnClickListener(this);

    int xValue1 = resultList.get(0).getScore();
    int xValue2 = resultList.get(1).getScore();
    int xValue3 = resultList.get(2).getScore();
    int xValue4 = resultList.get(3).getScore();
    int xValue5 = resultList.get(4).getScore();
    int xValue6 = resultList.get(5).getScore();

    String type1 = resultList.get(0).getTypeName();
    String type2 = resultList.get(1).getTypeName();
    String type3 = resultList.get(2).getTypeName();
    String type4 = resultList.get(3).getTypeName();
    String type5 = resultList.get(4).getTypeName();
    String type6 = resultList.get(5).getTypeName();

    // The checks run from the sixth entry upward, comparing each score with the first. The first
    // match decides how many leading names are shown. For example, with scores 8, 8, 5, 4, 3, 2,
    // entries six down to three fail, entry two matches, and two names appear.
    if (xValue1 == xValue6) {
      resultText.setText(type1 + "," + type2 + "," + type3 + "," + type4 + ","
                         + type5 + "," + type6);
    }
    else if (xValue1 == xValue5) {
      resultText.setText(type1 + "," + type2 + "," + type3 + "," + type4 + ","
                         + type5);
    }
    else if (xValue1 == xValue4) {
      resultText.setText(type1 + "," + type2 + "," + type3 + "," + type4);
    }
    else if (xValue1 == xValue3) {
      resultText.setText(type1 + "," + type2 + "," + type3);
    }
    else if (xValue1 == xValue2) {
      resultText.setText(type1 + "," + type2);
    }
    else {
      resultText.setText(type1);
    }

    functionButton = (ImageView) findViewById(R.id.iv_gongneng);
    functionButton.setVisibility(View.VISIBLE);
    functionButton.setImageResource(R.drawable.history_press);

    String[] description = new String[1];
    description[0] = "类型说明";

    functionButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Opens the type explanation screen with no extras.
        Intent intent = new Intent(ProfessionTestResultActivity.this,
            ExplainActivity.class);
        startActivity(intent);
      }
    });

  }

  @Override
  public void onBack() {
    // A screen opened from history starts the history list again before closing, so back returns
    // there.
    if (fromHistory) {
      Intent testResults = new Intent(this, TestResultActiuvaity.class);
      startActivity(testResults);
    }
    finish();
  }

  @Override
  public void onClick(View view) {
    // Retest and unknown ids return from inside the switch. Save and delete break out to the
    // shared code after it.
    switch (view.getId()) {
      // 重新测试
      case R.id.tv_chongce:
        this.retestView.setBackgroundResource(R.color.blue_bg1);
        this.saveView.setBackgroundResource(R.color.orange);
        // Re-test is signalled to the test that started this screen (request code 1112) by the
        // result RESULT_OK. No new screen is started here.
        setResult(Activity.RESULT_OK);
        finish();
        return;
      // 保存结果
      case R.id.tv_baocun:
        break;
      // 删除纪录
      case R.id.tv_shanchu:
        if (deleted) {
          ToastUtil.show(this, "已经删除过了！", 500);
          break;
        }
        // Deletes the record keyed by account and recordTime. saved is also set, so the code after
        // the switch shows no toast, and the history list is then started again.
        String mobilePhone = PersonDataInterface.getAccount();
        ProfessionTestInterface.delTestHistroy(mobilePhone, recordTime);
        ToastUtil.show(this, "删除成功！", 500);
        deleted = true;
        saved = true;
        Intent testResults = new Intent(this, TestResultActiuvaity.class);
        startActivity(testResults);
        break;
      default:
        return;
    }
    // From history nothing is written again, and the toast appears only while saved is false. A
    // fresh result goes to the else branch and is saved.
    if (fromHistory) {
      if (!saved) {
        ToastUtil.show(this, "已经保存过了", 500);
      }
    }
    else {
      try {
        // Called only for its exception. If it throws, the empty catch below skips the save
        // without any message.
        CommonDataInterface.getUUID();
        saveView.setBackgroundResource(R.color.orange);
        retestView.setBackgroundResource(R.color.blue_bg1);
        // 保存记录

        String temp0 = resultList.get(0).getTypeName();
        String temp01 = resultList.get(0).getScore() + "";

        String temp1 = resultList.get(1).getTypeName();
        String temp11 = resultList.get(1).getScore() + "";

        String temp2 = resultList.get(2).getTypeName();
        String temp21 = resultList.get(2).getScore() + "";

        String temp3 = resultList.get(3).getTypeName();
        String temp31 = resultList.get(3).getScore() + "";

        String temp4 = resultList.get(4).getTypeName();
        String temp41 = resultList.get(4).getScore() + "";

        String temp5 = resultList.get(5).getTypeName();
        String temp51 = resultList.get(5).getScore() + "";

        // The record is name,score pairs joined by ';' in sorted order, for example
        // "t0,9;t1,7;t2,6;t3,4;t4,3;t5,1" with five separators.
        String result = temp0 + "," + temp01 + ";" + temp1 + "," + temp11
                        + ";" + temp2 + "," + temp21 + ";" + temp3 + ","
                        + temp31 + ";" + temp4 + "," + temp41 + ";" + temp5
                        + "," + temp51;

        String mobilePhone = PersonDataInterface.getAccount();
        // Stored under the account, with the current time in milliseconds as the record's time.
        ProfessionTestInterface.saveTestHistroy(mobilePhone,
                                                System.currentTimeMillis(),
                                                result);
        // Switches to history mode, so a second tap on save takes the branch above and does not
        // write a second record.
        fromHistory = true;
        ToastUtil.show(this, "保存成功", 500);
      } catch (LocalException e) {
      }
    }
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.profession_test_result);
    setTitleText("测试结果");

    Intent intent = getIntent();
    // Unchecked cast of the serialized extra. A null list skips all the setup below, so no views
    // are bound.
    this.resultList = (List<ChartEntry>) intent.getSerializableExtra("result");
    // The key contains spaces and must match the sender's key exactly. When the extra is absent,
    // the result is treated as a fresh test.
    this.fromHistory = intent.getBooleanExtra("is from testResult", false);
    this.recordTime = intent.getLongExtra("time", 0);

    if (this.resultList != null) {
      ResultComparator comparator = new ResultComparator();

      // Sorts in place with ResultComparator. The code below takes the first three entries as the
      // leading types.
      Collections.sort(this.resultList, comparator);

      // Maps each of the first three type names to one letter. A name that matches none leaves its
      // slot null, and a null slot concatenates as "null".
      String temp[] = new String[3];
      for (int i = 0; i < temp.length; i++) {
        if (this.resultList.get(i).getTypeName().equals("艺术型")) {
          temp[i] = "A";
        }
        else if (this.resultList.get(i).getTypeName().equals("传统型")) {
          temp[i] = "C";
        }
        else if (this.resultList.get(i).getTypeName().equals("社会型")) {
          temp[i] = "S";
        }
        else if (this.resultList.get(i).getTypeName().equals("企业型")) {
          temp[i] = "E";
        }
        else if (this.resultList.get(i).getTypeName().equals("研究型")) {
          temp[i] = "I";
        }
        else if (this.resultList.get(i).getTypeName().equals("现实型")) {
          temp[i] = "R";
        }
      }

      this.resultCode = temp[0] + temp[1] + temp[2];

      // The fetch runs off the UI thread. On any exception the trace is printed and no message is
      // sent, so the recommendation text stays unchanged.
      new Thread() {

        @Override
        public void run() {
          try {
            recommendation = NetInterface.getInstance()
                                         .getProfessTestRet(resultCode);
            resultHandler.obtainMessage(0).sendToTarget();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }.start();

      // splitResultsByType must come first, because initViews hands displayList to the adapter.
      splitResultsByType();
      initViews();
    }
  }

  /**
   * Only what 0 is handled. A null or empty recommendation shows a fixed fallback text instead.
   */
  HandlerHelper.SafeHandler resultHandler =
      new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {

        @Override
        public void handleMessage(Message msg) {
          if (msg.what == 0) {
            if (recommendation != null && !"".equals(recommendation)) {
              recommendText.setText(recommendation);
            }
            else {
              recommendText.setText("暂无推荐职业！");
            }
          }
        }

        @Override
        public boolean isCancelled() {
          return false;
        }
      });

  @Override
  protected void onPause() {
    super.onPause();

    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd("ProfessionTestResultActivity");
  }

  @Override
  protected void onResume() {
    super.onResume();

    MobclickAgent.onResume(this);
    // Analytics tracking, paired by page name with onPageEnd in onPause.
    MobclickAgent.onPageStart("ProfessionTestResultActivity");
  }
}
