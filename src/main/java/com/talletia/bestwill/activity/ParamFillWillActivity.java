/*
 * Lets the user edit the query conditions for generating a will (score, category, enrollment type,
 * source province, rank, and target schools, majors and regions) and then opens
 * NewFillWillActivity with them. onCreate reads fillWillParam from the launching intent. It then
 * loads a MatchMeInEntity on a background thread, and the handler fills the rows once message 1
 * arrives. Every editor writes both the shown text and matchMeInfo, so the entity always carries
 * what the screen shows. Regions, schools and majors come back from child activities through
 * onActivityResult under request codes 10, 12 and 14. Request 15 is the will screen itself, whose
 * OK result is passed on to this screen's caller.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.data.DataCenter.CandidateRules;
import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.bean.FillWillParam;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.widget.OptionPickerDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.constants.CategoryData;
import com.talletia.bestwilldata.entity.MatchMeInEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParamFillWillActivity extends TitleBaseActivity implements View.OnClickListener {

    /**
     * Built on the first tap of the score row and reused after that, so scoreInput and the popup
     * buttons stay null until then.
     */
    private PopupWindow scorePopup;
    private Button scoreSureButton;
    private ImageView scoreDeleteView;
    private EditText scoreInput;
    private TextView createWillText;
    private PopupWindow rankPopup;
    private ImageView rankDeleteView;
    private Button rankSureButton;
    private EditText rankInput;
    /**
     * Read from the launching intent and forwarded unchanged to NewFillWillActivity; it is null
     * when the extra is absent.
     */
    private FillWillParam fillWillParam;

    /**
     * selectedCities keeps city names as picked, including any trailing 市, and is sent back to
     * TargetCitysActivity. cityNames holds the same names with that suffix removed, for
     * matchMeInfo. schoolNames and subjectNames are replaced by whatever list a child screen
     * returns.
     */
    private List<String> selectedCities, cityNames, provinceNames, schoolNames, subjectNames;
    private RelativeLayout schoolLayout, majorLayout, cityLayout, categoryLayout, enrollTypeLayout, provinceLayout,
            scoreLayout, rankLayout;
    private TextView categoryText, enrollTypeText, provinceText, scoreText,rankText,schoolText,majorText,cityText;
    
    private ProgressDialog progressDialog;
    /**
     * The entity this screen edits. It starts as a blank instance and is replaced by the clone
     * made in loadMatchMeInfo's thread.
     */
    private MatchMeInEntity matchMeInfo;
    private final int modeDefault = 0;
    private final int modeAlternate = 1;
    /**
     * These are positions of the current choice in the matching option arrays and are passed to
     * OptionPickerDialog as the preselected item. They stay -1 while no option matches.
     */
    private int enrollTypeIndex = -1;
    private int categoryIndex = -1;
    private int studentsIndex = -1;
    
    /**
     * 初始化数据
     */
    private void initData() {
        progressDialog = new ProgressDialog(this);
        subjectNames = new ArrayList<>();
        cityNames = new ArrayList<>();
        selectedCities = new ArrayList<>();
        provinceNames = new ArrayList<>();
        schoolNames = new ArrayList<>();
        matchMeInfo = new MatchMeInEntity();
        // getSerializableExtra returns null when the intent has no such extra; the field is only
        // forwarded, never read here.
        fillWillParam = (FillWillParam) getIntent().getSerializableExtra("fillWillParam");
    }

    /**
     * 获取匹配我数据
     */
    private void loadMatchMeInfo() {
        new Thread(){
            public void run() {
                // The field is assigned off the main thread; the handler reads it only after the
                // message below is posted, so it sees the loaded value.
                matchMeInfo = DataManager.getInstance().getMatchMeInfo().getClone();
                // what = 1 selects the branch that copies the entity into the row texts and
                // derives the three picker indexes.
                handler.sendEmptyMessage(1);
            };
        }.start();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // These view lookups must finish before the handler's message 1 is processed, because that
        // branch writes to these TextViews.
        scoreLayout = (RelativeLayout) findViewById(R.id.rl_fenshu);
        categoryLayout = (RelativeLayout) findViewById(R.id.rl_kelei);
        enrollTypeLayout = (RelativeLayout) findViewById(R.id.rl_pici);
        provinceLayout = (RelativeLayout) findViewById(R.id.rlshengyuandi);
        rankLayout = (RelativeLayout) findViewById(R.id.rl_paiwei);
        schoolLayout = (RelativeLayout) findViewById(R.id.rl_mubaioyuanxiao);
        majorLayout = (RelativeLayout) findViewById(R.id.rl_mubiaozhuanye);
        cityLayout = (RelativeLayout) findViewById(R.id.rl_mubiaodiqu);
        scoreText = (TextView) findViewById(R.id.tv_fenshu);
        categoryText = (TextView) findViewById(R.id.tv_kelei);
        enrollTypeText = (TextView) findViewById(R.id.tv_pici);
        provinceText = (TextView) findViewById(R.id.tv_shengyuandi);
        rankText = (TextView) findViewById(R.id.tv_paiwei);
        schoolText = (TextView) findViewById(R.id.tv_mubiaoyuanxiao);
        majorText = (TextView) findViewById(R.id.tv_mubiaozhuanye);
        cityText = (TextView) findViewById(R.id.tv_mubiaodiqu);
        createWillText = (TextView) findViewById(R.id.tv_creatWill);

        scoreLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        enrollTypeLayout.setOnClickListener(this);
        provinceLayout.setOnClickListener(this);
        rankLayout.setOnClickListener(this);
        schoolLayout.setOnClickListener(this);
        majorLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        createWillText.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_param_fill_will);
        setTitleText("志愿查询条件");
        initData();
        // Starts the load before initViews; the views are filled only later, when the handler
        // receives the load's message.
        loadMatchMeInfo();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog that is still showing needs dismissing; the null check covers teardown
        // before initData ran.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause calls below so the analytics page session opens and closes with
        // visibility.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ParamFillWillActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ParamFillWillActivity");
    }

    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                //显示匹配我的信息
                scoreText.setText(matchMeInfo.getScore());
                categoryText.setText(matchMeInfo.getCategory());
                enrollTypeText.setText(matchMeInfo.getEnrollType());
                provinceText.setText(matchMeInfo.getStudents());
                rankText.setText(matchMeInfo.getRanking());
                schoolText.setText(matchMeInfo.getL_university());
                majorText.setText(matchMeInfo.getL_major());
                cityText.setText(matchMeInfo.getL_province());
                // Linear search of the province options for the stored value. If it sits at
                // position 3, studentsIndex becomes 3; with no match the index keeps its earlier
                // value, -1 at start.
                for (int i = 0; i < CandidateRules.getStudentsOptions().length; i++) {
                    if (matchMeInfo.getStudents().equals(CandidateRules.getStudentsOptions()[i])) {
                        studentsIndex = i;
                    }
                }
                // Enrollment type options depend on the stored province, so the search runs over
                // that province's list rather than a fixed array.
                for (int i = 0; i < CandidateRules.getEnrollTypes(matchMeInfo.getStudents()).length; i++) {
                    if (matchMeInfo.getEnrollType().equals(CandidateRules.getEnrollTypes(matchMeInfo.getStudents())[i])) {
                        enrollTypeIndex = i;
                    }
                }
                // Same lookup for the category, over CategoryData.CATEGORIES.
                for (int i = 0; i < CategoryData.CATEGORIES.length; i++) {
                    if (matchMeInfo.getCategory().equals(CategoryData.CATEGORIES[i])) {
                        categoryIndex = i;
                    }
                }
                break;

            default:
                break;
            }
            // Runs for every message, whichever branch was taken.
            progressDialog.dismiss();
        }

        @Override
		public boolean isCancelled() {
            // Always reports false, so the callback is never treated as cancelled.
            return false;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled child screen, leaves every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 10:
                if (null != data) {
                    String tempText = "";
                    // l_name and l_flag are parallel lists, and each flag must parse as an int.
                    // Flag 0 marks a city and any other value marks a province; blist must be at
                    // least as long as clist.
                    List<String> clist = (List<String>) data.getSerializableExtra("l_name");
                    List<String> blist = (List<String>) data.getSerializableExtra("l_flag");
                    if (clist.size() > 0) {
                        cityNames.clear();
                        provinceNames.clear();
                        for (int i = 0; i < clist.size(); i++) {
                            // Each name gets a comma, and the last one is trimmed off when shown.
                            // Names ["X市","Y"] with flags ["0","1"] give cityNames ["X市"],
                            // provinceNames ["Y"] and the text "X市,Y".
                            tempText = tempText + clist.get(i) + ",";
                            if (Integer.parseInt(blist.get(i)) == 0) {
                                cityNames.add(clist.get(i));
                            } else {
                                provinceNames.add(clist.get(i));
                            }
                        }
                        cityText.setText(tempText.substring(0, tempText.length() - 1));
                    } else {
                        cityNames.clear();
                        provinceNames.clear();
                        cityText.setText("");
                    }
                    //选择的区域集合
                    selectedCities.clear();
                    // Copied before the suffix removal below, so the full names are what goes back
                    // to TargetCitysActivity as l_city.
                    selectedCities.addAll(cityNames);
                    //去除"市"字
                    for (int i = 0; i < cityNames.size(); i++) {
                        // Drops a single trailing 市, so "X市" is stored in matchMeInfo as "X";
                        // names without the suffix are kept as they are.
                        if (cityNames.get(i).endsWith("市")) {
                            cityNames.set(i, (cityNames.get(i)).substring(0, (cityNames.get(i)).length() - 1));
                        }
                    }
                    matchMeInfo.setL_city(cityNames);
                    matchMeInfo.setL_province(provinceNames);
                }
                break;

            case 12:
                //院校
                if (null != data) {
                    // A null or empty list clears the row. Otherwise names are joined with commas
                    // and no trailing comma, so ["A","B"] shows "A,B".
                    String tempText = "";
                    schoolNames = (List<String>) data.getSerializableExtra("l_school");
                    if (schoolNames == null || schoolNames.size() == 0) {
                        schoolText.setText("");
                    } else {

                        for (int i = 0; i < schoolNames.size(); i++) {
                            tempText = tempText + schoolNames.get(i);
                            if (i != schoolNames.size() - 1) {
                                tempText = tempText + ",";
                            }
                        }
                        schoolText.setText(tempText);
                    }
                    // Set whether or not the list was null, so clearing schools in the child
                    // screen also clears them here.
                    matchMeInfo.setL_university(schoolNames);
                }
                break;

            case 14:
                //专业
                if (null != data) {
                    // Same joining rule as for schools, built with a StringBuffer; a null or empty
                    // list blanks the row.
                    subjectNames = (List<String>) data.getSerializableExtra("l_subject");
                    if (subjectNames != null && subjectNames.isEmpty() == false) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < subjectNames.size(); i++) {
                            if (i == subjectNames.size() - 1) {
                                stringBuffer.append(subjectNames.get(i));
                            } else {
                                stringBuffer.append(subjectNames.get(i) + ",");
                            }

                        }
                        majorText.setText(stringBuffer);
                    } else {
                        majorText.setText("");
                    }
                    matchMeInfo.setL_major(subjectNames);
                }
                break;

            case 15:
                // NewFillWillActivity finished with OK, so its result data is handed to this
                // screen's caller and this screen closes.
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
            }

        }
    }
    @Override
    public void onBack() {
        // The title-bar back action reports RESULT_OK with no data, the same as the hardware back
        // key below.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Rows open an editor. The popup buttons (iv_del, btn_sure, iv_pai_del, btn_pai_sure)
        // route back here, because this activity is registered as their listener when the popups
        // are built.
        switch (v.getId()) {
        case R.id.rl_fenshu://分数
            if (scorePopup == null) {
                View scoreView = LayoutInflater.from(this).inflate(R.layout.fenshu_pop, null);
                scoreDeleteView = (ImageView) scoreView.findViewById(R.id.iv_del);
                scoreDeleteView.setOnClickListener(this);
                scoreSureButton = (Button) scoreView.findViewById(R.id.btn_sure);
                scoreSureButton.setOnClickListener(this);
                scoreInput = (EditText) scoreView.findViewById(R.id.et_score);

                scorePopup = new PopupWindow(this);
                // The popup is focusable so its EditText can take keyboard input.
                scorePopup.setBackgroundDrawable(new BitmapDrawable());
                scorePopup.setFocusable(true);
                scorePopup.setContentView(scoreView);
                scorePopup.setWidth(LayoutParams.MATCH_PARENT);
                scorePopup.setHeight(LayoutParams.MATCH_PARENT);
            }
            // Input starts empty on each opening; the current score appears only as the hint.
            scoreInput.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles the soft keyboard so it is shown as the popup opens.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            scoreInput.setHint(scoreText.getText().toString());
            if (!isFinishing()) {
                // categoryLayout only supplies the window for the popup; it fills the parent and
                // is centred horizontally.
                scorePopup.showAtLocation(categoryLayout, Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;
        case R.id.rl_kelei:
            if (!isFinishing()) {
                // A pick updates the text, the index and matchMeInfo together, so a reopened
                // dialog preselects the last choice.
                OptionPickerDialog categoryDialog = new OptionPickerDialog(this, categoryIndex, CategoryData.CATEGORIES,
                        new OptionPickerDialog.OnItemSelectListener() {

                    @Override
                    public void onItemSelected(int position) {
                        categoryText.setText(CategoryData.CATEGORIES[position]);
                        categoryIndex = position;
                        matchMeInfo.setCategory(CategoryData.CATEGORIES[position]);
                    }
                });
                categoryDialog.show();
            }
            break;
        case R.id.rl_pici:
            // The options come from the province currently in matchMeInfo, so they change after
            // the province row is edited.
            OptionPickerDialog planDialog = new OptionPickerDialog(this, enrollTypeIndex, CandidateRules.getEnrollTypes(matchMeInfo.getStudents()),
                    new OptionPickerDialog.OnItemSelectListener() {

                @Override
                public void onItemSelected(int position) {
                    enrollTypeText.setText(CandidateRules.getEnrollTypes(matchMeInfo.getStudents())[position]);
                    enrollTypeIndex = position;
                    matchMeInfo.setEnrollType(CandidateRules.getEnrollTypes(matchMeInfo.getStudents())[position]);
                }
            });
            planDialog.show();
            break;
        case R.id.rlshengyuandi:
            if (!isFinishing()) {
                OptionPickerDialog provinceDialog = new OptionPickerDialog(this, studentsIndex, CandidateRules.getStudentsOptions(),
                        new OptionPickerDialog.OnItemSelectListener() {

                    @Override
                    public void onItemSelected(int position) {
                        provinceText.setText(CandidateRules.getStudentsOptions()[position]);
                        studentsIndex = position;
                        matchMeInfo.setStudents(CandidateRules.getStudentsOptions()[position]);
                        //修改选择的省后,批次线显示第一个
                        enrollTypeText.setText(CandidateRules.getEnrollTypes(matchMeInfo.getStudents())[0]);
                        // Index 0 is valid for the new list, whereas the old index could point
                        // past its end.
                        matchMeInfo.setEnrollType(CandidateRules.getEnrollTypes(matchMeInfo.getStudents())[0]);
                        enrollTypeIndex = 0;
                    }
                });
                provinceDialog.show();
            }
            break;
        case R.id.rl_paiwei:
            // Built once and reused, like the score popup.
            if (rankPopup == null) {
                View rankView = LayoutInflater.from(this).inflate(R.layout.paiwei_pop, null);
                rankDeleteView = (ImageView) rankView.findViewById(R.id.iv_pai_del);
                rankDeleteView.setOnClickListener(this);
                rankSureButton = (Button) rankView.findViewById(R.id.btn_pai_sure);
                rankSureButton.setOnClickListener(this);
                rankInput = (EditText) rankView.findViewById(R.id.et_paiwei);
                rankPopup = new PopupWindow(this);
                rankPopup.setBackgroundDrawable(new BitmapDrawable());
                rankPopup.setFocusable(true);
                rankPopup.setContentView(rankView);
                rankPopup.setWidth(LayoutParams.MATCH_PARENT);
                rankPopup.setHeight(LayoutParams.MATCH_PARENT);
            }
            InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm3.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            // Unlike the score popup, the rank input is prefilled with the current rank, and the
            // cursor is placed at its end below.
            if (rankText.getText().toString().equals("")) {
                rankInput.setText("");
            } else {
                rankInput.setText(rankText.getText().toString());
            }
            rankInput.setSelection(rankInput.getText().length());
            rankPopup.showAtLocation(categoryLayout, Gravity.CENTER_HORIZONTAL, 0, 0);
            break;
        case R.id.rl_mubaioyuanxiao:
            Intent toSchool = new Intent(this, TargetSchoolsActivity.class);
            // The current list is sent only when non-empty, so the child screen can preselect it;
            // the result returns under request code 12.
            if (schoolNames != null && schoolNames.size() != 0) {
                toSchool.putExtra("l_school", (Serializable) schoolNames);
            }
            startActivityForResult(toSchool, 12);
            break;
        case R.id.rl_mubiaozhuanye:
            Intent toSubject = new Intent(this, TargetSubjectsActivity.class);
            if (subjectNames != null && subjectNames.size() != 0) {
                toSubject.putExtra("l_subject", (Serializable) subjectNames);
            }
            startActivityForResult(toSubject, 14);
            break;
        case R.id.rl_mubiaodiqu:
            //请求院校地区，区分省和市
            Intent intent = new Intent(ParamFillWillActivity.this,TargetCitysActivity.class);
            // The names with 市 kept and the province names are sent so the region picker can
            // restore both kinds; the result returns under request 10.
            if (selectedCities != null && selectedCities.size() != 0) {
                intent.putExtra("l_city", (Serializable) selectedCities);
            }
            if (provinceNames != null && provinceNames.size() != 0) {
                intent.putExtra("l_province", (Serializable) provinceNames);
            }
            startActivityForResult(intent, 10);
            break;
        case R.id.tv_creatWill://生成意愿
            // Checks run in order (score, category, enrollment type) and only the first empty one
            // is reported. Rank, schools, majors and regions are optional.
            if (TextUtils.isEmpty(matchMeInfo.getScore())) {
                ToastUtil.show(this, "请输入分数", 1000);
            } else if (TextUtils.isEmpty(matchMeInfo.getCategory())) {
                ToastUtil.show(this, "请输入科类", 1000);
            } else if (TextUtils.isEmpty(matchMeInfo.getEnrollType())) {
                ToastUtil.show(this, "请输入批次线", 1000);
            } else {
                MobclickAgent.onEvent(this, "ParamFillWillActivity_newFillWill");
                Intent fillIntent = new Intent(this, NewFillWillActivity.class);
                fillIntent.putExtra("term", matchMeInfo);
                fillIntent.putExtra("fillWillParam", fillWillParam);
                startActivityForResult(fillIntent, 15);
            }
            break;
        case R.id.iv_del://弹框分数取消按钮
            scorePopup.dismiss();
            break;
        case R.id.btn_sure://弹框分数确定按钮
            String score = scoreInput.getText().toString();
            // Only digits or an empty string pass. Anything else shows a toast and leaves the
            // popup open.
            if(!score.matches("^[0-9]*$")){
                ToastUtil.show(this,"请输入纯数字",1000);
                break;
            }
            // Strips leading zeros one per pass. "0650" becomes "650", and "000" stops at "0"
            // because the break fires when i + 2 equals the length.
            if (!"".equals(score) && !"0".equals(score)) {
                int count = score.length();
                for (int i = 0; i < count; i++) {
                    if (score.startsWith("0") ) {
                        score = score.substring(1);
                        if ((i + 2) == count) {
                            break;
                        }
                    }
                }
            }
            // Empty input keeps the score already shown, so the range check below applies to that
            // value instead.
            if ("".equals(score)) {
                score = scoreText.getText().toString();
            }
            // Repeated because the fallback value came from scoreText, not from the input that
            // passed the first check.
            if (!score.matches("[0-9]*")) {
                ToastUtil.show(this, "你输入的分数含有非法字符", 1000);
                return;
            }
            // Accepts 101 to 750 inclusive. "100" and a stripped "0" fail, and so does an empty
            // fallback, through the length test; on failure the popup stays open.
            if (score.length() == 0 || !(Integer.parseInt(score) > 100 && Integer.parseInt(score) <= 750)) {
                ToastUtil.show(this, "广东分数在100-750之间！", 1000);
            } else {
                scoreText.setText(score);
                scorePopup.dismiss();
                matchMeInfo.setScore(score);
            }
            break;
        case R.id.iv_pai_del://弹框排位取消按钮
            rankPopup.dismiss();
            break;
        case R.id.btn_pai_sure://弹框排位确定按钮
            // Rank input gets the same digits-only gate as the score.
            String paiwei = rankInput.getText().toString();
            if(!paiwei.matches("^[0-9]*$")){
                ToastUtil.show(this,"请输入纯数字",1000);
                break;
            }
            // A lone "0" is refused. Empty input clears both the shown rank and matchMeInfo's
            // ranking, and closes the popup.
            if ("0".equals(paiwei)) {
                ToastUtil.show(this, "排位不正确，在1-999999之间！", 1000);
                break;
            } else if ("".equals(paiwei)) {
                rankText.setText("");
                matchMeInfo.setRanking("");
            } else if (!"".equals(paiwei)) {
                // Strips leading zeros while checking the value on every pass. "0012" gives "012"
                // and then "12", which is accepted. "00" becomes "0" and is refused, and anything
                // at or above 999999 is refused, so accepted ranks are 1 to 999998.
                int count = paiwei.length();
                for (int i = 0; i < count; i++) {
                    if (paiwei.startsWith("0") ) {
                        paiwei = paiwei.substring(1);
                        if ((i + 1) == count) {
                            break;
                        }
                    }
                    if ("0".equals(paiwei)) {
                        ToastUtil.show(this, "排位不正确，在1-999999之间！", 1000);
                        // Returning here, rather than breaking, skips the dismiss below, so the
                        // popup stays open for correction.
                        return;
                    }
                    if (Integer.parseInt(paiwei) >= 999999) {
                        ToastUtil.show(this, "排位不正确，在1-999999之间！", 1000);
                        return;
                    }
                }
                rankText.setText(paiwei);
                matchMeInfo.setRanking(paiwei);
            }
            // Reached for empty input and for an accepted rank; refused values exit earlier.
            rankPopup.dismiss();
            break;

        default:
            break;
        }
    }

}
