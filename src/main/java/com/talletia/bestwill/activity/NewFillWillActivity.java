/*
 * Shows an editable list of college choices (wills) and lets the user save it to the server, push
 * it through a selection dialog, or turn it into report parameters and open a report screen.
 * onCreate reads the candidate's conditions ("term"), a FillWillParam and an optional college list
 * from the intent, and parses four JSON-array strings from term into city, province, college-name
 * and major-name lists. It then fills the list in one of two ways: a worker thread asks the server
 * for recommended wills (source type 0), or it converts the passed colleges. Either way the result
 * lands in recommendedWills and message 1 is posted to the handler. The handler copies that result
 * into willList and resets checkedList in place; both lists were handed to the adapter, so it sees
 * the change. buildCollegeList converts willList back into College objects for saving, pushing and
 * reports.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.WillListAdapter;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.bean.FillWillParam;
import com.talletia.bestwill.data.DataCenter;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.DtoInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.PushWillInterface;
import com.talletia.bestwill.datainterface.entity.FormInfo;
import com.talletia.bestwill.datainterface.req.ReportParamater;
import com.talletia.bestwill.datainterface.req.SaveFormInput;
import com.talletia.bestwill.datainterface.res.College;
import com.talletia.bestwill.datainterface.res.Major;
import com.talletia.bestwill.datainterface.res.ReportWebPostParas;
import com.talletia.bestwill.util.ActivityLauncher;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.util.UserStateUtils;
import com.talletia.bestwill.view.DragListView;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.CollegeSelectDialog;
import com.talletia.bestwill.widget.ConfirmDialog3;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.util.ClientUtils;
import com.talletia.bestwilldata.entity.Majors;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.WillEntity;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.exception.LocalException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewFillWillActivity extends TitleBaseActivity implements
        View.OnClickListener {
    /**
     * Report button; it is shown only when the push type is 0 and swaps visibility with
     * tvPushWill.
     */
    private LinearLayout btnOpenVip;
    private TextView tvSaveWill;
    private TextView tvPushWill;
    private DragListView listView_fillWill;
    /**
     * Backs the adapter and is only refilled in place (clear plus addAll), never reassigned, so
     * the adapter and onActivityResult edits keep pointing at the same list.
     */
    private List<WillEntity> willList = new ArrayList<WillEntity>();

    private WillListAdapter adapter;
    /**
     * Written by the worker threads and read by handler message 1; a null value leaves willList
     * empty after the reload.
     */
    private List<WillEntity> recommendedWills;
    /**
     * Candidate conditions from the "term" intent extra; many paths skip work or throw when it is
     * null, including creating the adapter.
     */
    private MatchMeInEntity term;
    /**
     * Filled by buildReportParams and passed on as the "path" extra to the report screens.
     */
    private ReportWebPostParas reportParams;
    private CollegeSelectDialog fillWillDialog;
    /**
     * One flag per willList entry, rebuilt as all false on every reload so its size matches the
     * list.
     */
    private List<Boolean> checkedList = new ArrayList<Boolean>();
    private FillWillParam fillWillParam;
    /**
     * College list from the "colleges" intent extra; it is the input for loadCollegeWills when the
     * source type is not 0.
     */
    List<College> collegeList = new ArrayList<College>();

    /**
     * These four lists are created in readIntentData before term is checked, so they are empty
     * rather than null when term or its fields are missing.
     */
    private List<String> cityList;
    private List<String> provinceList;
    private List<String> collegeNameList;
    private List<String> majorNameList;

    private LoadingDialog loadingDialog;
    private TextView tvSummary;
    private TextView tvMore;
    private TextView tvCreateReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_new_fill_will);
        setTitleText("填报志愿");
        readIntentData();
        // Source type 0 asks the server for recommendations; any other value builds the list from
        // the colleges passed in the intent.
        if (fillWillParam.getSourceType() == 0) {
            loadRecommendedWills();
        } else {
            loadCollegeWills();
        }
        // Runs after the load call has started its worker thread, so the handler checks adapter
        // for null before notifying it.
        initViews();
    }

    /**
     * Builds the header summary as "students | category | score分|enrollType|tag". The tag is the
     * ranking followed by each non-empty filter list, comma-joined and prefixed with "|". For
     * example, ranking "1200", provinces [A, B], no cities, colleges [X] and no majors give the
     * tag "1200|A,B|X". Nothing is set when term is null.
     */
    private void bindSummary(View headView) {
        tvSummary = (TextView) headView.findViewById(R.id.tv_required);
        if (term != null) {
            StringBuffer collegeNames = new StringBuffer();
            StringBuffer majorNames = new StringBuffer();
            StringBuffer ps = new StringBuffer();
            StringBuffer citys = new StringBuffer();
            if (collegeNameList.size() != 0) {
                // A comma goes only between items, so [a, b, c] becomes "a,b,c" with no trailing
                // comma.
                for (int i = 0; i < collegeNameList.size(); i++) {
                    collegeNames.append(collegeNameList.get(i));
                    if (i + 1 < collegeNameList.size()) {
                        collegeNames.append(",");
                    }
                }
            }
            if (majorNameList.size() != 0) {
                for (int i = 0; i < majorNameList.size(); i++) {
                    majorNames.append(majorNameList.get(i));
                    if (i + 1 < majorNameList.size()) {
                        majorNames.append(",");
                    }
                }
            }
            if (provinceList.size() != 0) {
                for (int i = 0; i < provinceList.size(); i++) {
                    ps.append(provinceList.get(i));
                    if (i + 1 < provinceList.size()) {
                        ps.append(",");
                    }
                }
            }
            if (cityList.size() != 0) {
                for (int i = 0; i < cityList.size(); i++) {
                    citys.append(cityList.get(i));
                    if (i + 1 < cityList.size()) {
                        citys.append(",");
                    }
                }
            }

            // Empty parts are skipped entirely, so no "||" appears for a missing filter.
            StringBuffer tag = new StringBuffer();
            if (term != null) {
                if (term.getRanking().length() != 0) {
                    tag.append(term.getRanking());
                }
            }

            if (ps.length() != 0) {
                tag.append("|" + ps);
            }
            if (citys.length() != 0) {
                tag.append("|" + citys);
            }

            if (collegeNames.length() != 0) {
                tag.append("|" + collegeNames);
            }
            if (majorNames.length() != 0) {
                tag.append("|" + majorNames);
            }

            // The "分" suffix marks the score as points; ActivityLauncher.getSpannableString styles
            // the finished string before it is shown.
            StringBuffer content = new StringBuffer();
            content.append(term.getStudents() + " | " + term.getCategory()
                    + " | "
                    + term.getScore()
                    + "分|"
                    + term.getEnrollType() + "|" + tag);
            SpannableString span = ActivityLauncher.getSpannableString(this, content.toString());
            tvSummary.setText(span);
        }
    }

    /**
     * Matches by name only; entries whose isSeq() is true are never counted as duplicates.
     */
    private boolean isDuplicateCollege(String name, String code) {
        for (WillEntity will : willList) {
            if (!will.isSeq()) {
                if (will.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Must run before any load call and before initViews, because those read fillWillParam, term,
     * collegeList and the four lists set here.
     */
    private void readIntentData() {
        cityList = new ArrayList<String>();
        provinceList = new ArrayList<String>();
        collegeNameList = new ArrayList<String>();
        majorNameList = new ArrayList<String>();
        this.loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        this.term = (MatchMeInEntity) intent.getSerializableExtra("term");
        this.fillWillParam = (FillWillParam) intent.getSerializableExtra("fillWillParam");
        collegeList = (List<College>) intent.getSerializableExtra("colleges");
        if (term != null) {
            term.setEnrollType(term.getEnrollType());
            String cityF = term.getL_city();
            // Each field is expected to be a JSON array of strings such as ["A","B"]. If parsing
            // fails, the stack trace is printed and the list keeps whatever was added before the
            // failure.
            if (cityF != null && !"".equals(cityF)) {
                try {
                    JSONArray jsonArrayCity = new JSONArray(cityF);
                    for (int i = 0; i < jsonArrayCity.length(); i++) {
                        String s = (String) jsonArrayCity.get(i);
                        cityList.add(s);
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
            String provinceF = term.getL_province();
            if (provinceF != null && !"".equals(provinceF)) {
                try {
                    JSONArray jsonArrayProvince = new JSONArray(provinceF);
                    for (int i = 0; i < jsonArrayProvince.length(); i++) {
                        String s = (String) jsonArrayProvince.get(i);
                        provinceList.add(s);
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
            String collegeNameF = term.getL_university();
            if (collegeNameF != null && !"".equals(collegeNameF)) {
                try {
                    JSONArray jsonArrayCollegeName = new JSONArray(collegeNameF);
                    for (int i = 0; i < jsonArrayCollegeName.length(); i++) {
                        String s = (String) jsonArrayCollegeName.get(i);
                        collegeNameList.add(s);
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
            String majorNameF = term.getL_major();
            if (majorNameF != null && !"".equals(majorNameF)) {
                try {
                    JSONArray jsonArrayMajorName = new JSONArray(majorNameF);
                    for (int i = 0; i < jsonArrayMajorName.length(); i++) {
                        String s = (String) jsonArrayMajorName.get(i);
                        majorNameList.add(s);
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every worker-thread result arrives here as a message code. After any code, including
     * unmatched ones such as 0, the loading dialog is dismissed at the end.
     */
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Replaces the visible list with the latest result and unchecks every row.
                case 1:
                    willList.clear();
                    checkedList.clear();
                    if (NewFillWillActivity.this.recommendedWills != null) {
                        willList.addAll(NewFillWillActivity.this.recommendedWills);
                    }
                    for (int i = 0; i < willList.size(); i++) {
                        checkedList.add(false);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    ToastUtil.show(NewFillWillActivity.this, getString(R.string.no_more_data), 1000);
                    break;
                // Codes 3, 4, 5 and 1000 are not posted by this class itself; CollegeSelectDialog
                // is given this handler in showFillWillDialog.
                case 3:
                    loadCollegeWills();
                    break;
                // Opens the report screen with the same extras the VIP path in onClick uses:
                // "path", "term" and, when term exists, "enrollType".
                case 4:
                    Intent reportIntent = new Intent(NewFillWillActivity.this, WishReportActivity.class);
                    reportIntent.putExtra("path", reportParams);
                    reportIntent.putExtra("term", term);
                    if(term!=null){
                        reportIntent.putExtra("enrollType", term.getEnrollType());
                    }
                    NewFillWillActivity.this.startActivity(reportIntent);
                    adapter.notifyDataSetChanged();
                    break;
                case 5:
                    ToastUtil.show(NewFillWillActivity.this, getString(R.string.create_report_fail), 1000);
                    break;
                case 6:
                    ToastUtil.show(NewFillWillActivity.this, "保存志愿成功", 1000);
                    break;
                // arg1 carries the HttpException code, or 0 when the server returned false or term
                // was missing; only 10023 gets the "already saved" text.
                case 7:
                    // 10023: the server already holds this form
                    if (msg.arg1 == 10023) {
                        ToastUtil.show(NewFillWillActivity.this, "该志愿已保存，无需重复保存", 1000);
                    } else {
                        ToastUtil.show(NewFillWillActivity.this, "保存志愿失败，请重新尝试", 1000);
                    }
                    break;
                // Hands the FormInfo in msg.obj back to the caller as an RESULT_OK result under
                // "pushNewFormInput" and closes this screen.
                case 1000:
                    Intent intent = new Intent();
                    intent.putExtra("pushNewFormInput", (FormInfo) msg.obj);
                    setResult(Activity.RESULT_OK, intent);
                    NewFillWillActivity.this.finish();
                    break;
            }
            // Placed after the switch so that every code, known or not, ends the loading state.
            loadingDialog.dismiss();
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    });

    /**
     * Also triggered by the "换一组" button, so each tap fetches a new recommended set and replaces
     * the whole list. On success it posts message 1; on HttpException or LocalException it posts
     * 2.
     */
    private void loadRecommendedWills() {
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoadingDialog(loadingDialog, this);
            new Thread() {
                @Override
                public void run() {
                    if (term != null) {
                        // The locally stored wills are sent along with term, so the server's
                        // recommendation is based on them.
                        List<WillEntity> willAll = DtoInterface.getWillAll();
                        try {
                            recommendedWills = NetInterface.getInstance().createWillFormRecommond(willAll, term,
                                    term.getEnrollType());
                            handler.sendEmptyMessage(1);
                        } catch (HttpException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        } catch (LocalException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }
                }
            }.start();
        } else {
            // When offline, the no-network view retries by calling this same method again.
            showNoNetworkView(new NoNetWorkView.RetryListener() {

                @Override
                public void onRetry() {
                    loadRecommendedWills();
                }
            });
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            // Code 0 has no case in the handler; it is sent only so the handler's trailing dismiss
            // runs.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Converts each passed College into a WillEntity and then posts message 1, just like the
     * recommendation path.
     */
    private void loadCollegeWills() {
        if (NetworkUtil2.isNetworkAvailable()) {
            NetworkUtil2.showLoadingDialog(loadingDialog, this);
            new Thread() {
                @Override
                public void run() {
                    recommendedWills = new ArrayList<WillEntity>();
                    for (int i = 0; i < collegeList.size(); i++) {
                        WillEntity will = new WillEntity();
                        // The enroll rate is truncated toward zero when cast, so 87.9 becomes a
                        // chance of 87.
                        will.setChance((int) (collegeList.get(i).getEnrollRate()));
                        will.setCode(collegeList.get(i).getCode());
                        will.setName(collegeList.get(i).getName());
                        // obey 1 maps to fixable true; any other value maps to false.
                        // buildCollegeList applies the reverse mapping.
                        if (collegeList.get(i).getObey() == 1) {
                            will.setFixable(true);
                        } else {
                            will.setFixable(false);
                        }
                        will.setSeq(false);
                        List<Major> list = collegeList.get(i).getMajorList();
                        List<Majors> majors = new ArrayList<Majors>();
                        // Maps code to majorCode, codeFromCollege to innerMajorCode and name to
                        // majorName; buildCollegeList reverses the same mapping.
                        for (int j = 0; j < list.size(); j++) {
                            Majors major = new Majors();
                            major.setMajorCode(list.get(j).getCode());
                            major.setInnerMajorCode(list.get(j).getCodeFromCollege());
                            major.setMajorName(list.get(j).getName());
                            majors.add(major);
                        }
                        will.setL_major(majors);
                        recommendedWills.add(will);
                    }
                    handler.sendEmptyMessage(1);
                }
            }.start();
        } else {
            showNoNetworkView(new NoNetWorkView.RetryListener() {

                @Override
                public void onRetry() {
                    loadCollegeWills();
                }
            });
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Wires the buttons, the header summary and the optional footer, then attaches the adapter to
     * the drag list; header and footer are added before setAdapter.
     */
    private void initViews() {
        tvMore=(TextView) findViewById(R.id.tv_more);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText("换一组");
        tvMore.setTextSize(14);
        tvMore.setTextColor(getResources().getColor(R.color.text_content));
        // Gives the title-bar text a 48dp height and a 10dp right margin, aligned to the parent's
        // right edge.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(this,48));
        params.setMargins(0, 0, DensityUtil.dpToPx(this,10), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvMore.setLayoutParams(params);
        tvMore.setOnClickListener(this);
        View headView = LayoutInflater.from(this).inflate(R.layout.new_fill_will_headview, null);
        bindSummary(headView);
        btnOpenVip = (LinearLayout) findViewById(R.id.btn_open_vip);
        btnOpenVip.setOnClickListener(this);
        tvCreateReport=(TextView) findViewById(R.id.tv_creat_report);
        tvSaveWill = (TextView) findViewById(R.id.tv_saveWill);
        tvSaveWill.setOnClickListener(this);
        tvPushWill = (TextView) findViewById(R.id.tv_pushWill);
        tvPushWill.setOnClickListener(this);
        updateActionButtons();
        if (term != null) {
            // With a null term no adapter is created, so setAdapter below receives null.
            adapter = new WillListAdapter(willList, NewFillWillActivity.this, checkedList, term.getEnrollType(), term);
        }
        listView_fillWill = (DragListView) findViewById(R.id.lv_fillWill);
        listView_fillWill.addHeaderView(headView);
        View view = LayoutInflater.from(this).inflate(R.layout.new_fill_will_foothint, null);
        // The footer hint is inflated every time but added only when needFootHint(term) says so.
        if (DataCenter.CandidateRules.needFootHint(term)) {
            listView_fillWill.addFooterView(view);
        }
        listView_fillWill.setAdapter(adapter);
        listView_fillWill.setMove(true);

        // Returns true so the long press counts as consumed and triggers no other item action from
        // here.
        listView_fillWill.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapter, View view, int position,
                                           long id) {
                return true;
            }
        });
    }

    /**
     * The push type decides which of two actions is offered: 0 shows the report button, anything
     * else shows the push button.
     */
    private void updateActionButtons() {
        if (fillWillParam.getPushType() == 0) {
            tvPushWill.setVisibility(View.GONE);
            btnOpenVip.setVisibility(View.VISIBLE);
        } else {
            tvPushWill.setVisibility(View.VISIBLE);
            btnOpenVip.setVisibility(View.GONE);
        }
    }

    /**
     * Passes a fresh College list built from willList's current order and edits; the dialog can
     * post results back through the handler.
     */
    private void showFillWillDialog() {
        fillWillDialog = new CollegeSelectDialog(this, term, buildCollegeList(), majorNameList, collegeNameList,
                fillWillParam, fillWillParam.getSourceType());
        fillWillDialog.setHandler(handler);
        if (!isFinishing()) {
            fillWillDialog.show();
        }

    }

    /**
     * Sends the current list and filters in a SaveFormInput. Success posts 6; a false result, a
     * missing term or an HttpException posts 7.
     */
    private void saveWillToServer() {
        if (NetworkUtil2.isNetworkAvailable()) {
            new Thread() {

                @Override
                public void run() {
                    if (term != null) {
                        try {
                            SaveFormInput saveForm = new SaveFormInput();
                            saveForm.setCategory(term.getCategory());
                            saveForm.setCitys(cityList);
                            saveForm.setCollegeList(buildCollegeList());
                            saveForm.setColleges(collegeNameList);
                            saveForm.setDevice(ClientUtils.getDeviceId(BestWillApplication.getInstance()));
                            saveForm.setUid(PersonDataInterface.getUserInfo().getId());
                            saveForm.setEnrollType(term.getEnrollType());
                            saveForm.setMajors(majorNameList);
                            saveForm.setProvinces(provinceList);
                            saveForm.setRank(term.getRanking());
                            saveForm.setScore(term.getScore());
                            saveForm.setStudents(term.getStudents());
                            // The device id and user id are read here on the worker thread along
                            // with term's fields.
                            if(PushWillInterface.saveFromDetail(saveForm)){
                                handler.sendEmptyMessage(6);
                            }else{
                                handler.obtainMessage(7).sendToTarget();
                            }
                        } catch (HttpException e) {
                            e.printStackTrace();
                            // Forwarding the server's error code lets the handler tell a duplicate
                            // save (10023) apart from other failures.
                            handler.obtainMessage(7, e.getCode(),0).sendToTarget();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        // A missing term is reported like a generic save failure, with arg1 set to
                        // 0.
                        handler.obtainMessage(7, 0,0).sendToTarget();
                    }
                }
            }.start();
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            loadingDialog.dismiss();
        }
    }


    /**
     * Dismisses the loading dialog so it does not stay attached to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Request 10 replaces the college at a list position, and request 11 replaces only its majors;
     * both need RESULT_OK and a position inside willList.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    if (data != null) {
                        int position = data.getIntExtra("pos", -1);
                        List<Majors> L_major = (List<Majors>) data.getSerializableExtra("L_major");
                        double chance = data.getDoubleExtra("chance", -1);
                        String type = data.getStringExtra("universityName");
                        String code = data.getStringExtra("code");
                        boolean isChange = data.getBooleanExtra("isChange", false);
                        if (position >= 0) {
                            // A new college whose name is already in the list is refused only when
                            // isChange is true; an unchanged pick passes even if the name matches.
                            if (isDuplicateCollege(type, code) && isChange) {
                                Toast.makeText(NewFillWillActivity.this, R.string.is_duplicated_college,
                                        Toast.LENGTH_LONG).show();

                            } else if (willList.size() > position) {
                                willList.get(position).setChance((int) chance);
                                willList.get(position).setCode(code);
                                if(term!=null){
                                    willList.get(position).setEnrollType(term.getEnrollType());
                                }
                                // Majors are replaced only when the college name differs, so
                                // picking the same college again keeps the majors already chosen.
                                if (!willList.get(position).getName().equals(type)) {
                                    willList.get(position).setL_major(L_major);
                                }
                                willList.get(position).setName(type);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                // Accepts a position from 0 up to size minus one and swaps in the returned major
                // list.
                case 11:
                    if (data != null) {
                        int position = data.getIntExtra("pos", -1);
                        List<Majors> mjs = (List<Majors>) data.getSerializableExtra("L_major");
                        if (position >= 0 && position < willList.size()) {
                            willList.get(position).setL_major(mjs);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Closes without calling setResult, so the caller gets Activity.RESULT_CANCELED.
     */
    @Override
    public void onBack() {
        finish();
    }

    /**
     * Keeps willList's order, so the list position becomes the college order that is sent. Majors
     * still named with the select_major placeholder are left out, which expects each entry's major
     * list to be non-null.
     */
    private List<College> buildCollegeList() {
        List<College> colleges = new ArrayList<College>();
        for (int i = 0; i < willList.size(); i++) {
            List<Majors> majors = willList.get(i).getL_major();
            List<Major> schoolMajors = new ArrayList<Major>();
            for (int j = 0; j < majors.size(); j++) {
                Major major = new Major();
                major.setCode(majors.get(j).getMajorCode());
                major.setCodeFromCollege(majors.get(j).getInnerMajorCode());
                major.setName(majors.get(j).getMajorName());
                if (!majors.get(j).getMajorName().equals(getString(R.string.select_major))) {
                    schoolMajors.add(major);
                }
            }
            College college = new College();
            // The area and isRecommand values are fixed here; enrollRate takes the integer chance
            // and sszyz takes the entity's seq value.
            college.setAera("0");
            college.setCode(willList.get(i).getCode());
            college.setEnrollRate(willList.get(i).getChance());
            college.setIsRecommand(0);
            college.setMajorList(schoolMajors);
            college.setName(willList.get(i).getName());
            if (willList.get(i).isFixable()) {
                college.setObey(1);
            } else {
                college.setObey(0);
            }
            college.setSszyz(willList.get(i).getSeq());
            colleges.add(college);
        }
        return colleges;
    }

    /**
     * Strips placeholder majors, requires term, and stores the server-built report parameters in
     * reportParams. Any exception stops the caller from navigating.
     */
    private void buildReportParams() throws Exception {
        // The copy is shallow: removing majors through each entity's iterator changes the shared
        // WillEntity objects, so willList's rows lose their placeholders too.
        List<WillEntity> exceedList = new ArrayList<>();
        exceedList.addAll(adapter.getData());
        for (int i = 0; i < exceedList.size(); i++) {
            List<Majors> majors = exceedList.get(i).getL_major();
            if (majors != null) {
                Iterator<Majors> iter = majors.iterator();
                while (iter.hasNext()) {
                    Majors major = iter.next();
                    if (major.getMajorName().equals(getString(R.string.select_major))) {
                        iter.remove();
                    }
                }
            }
        }
        // Thrown after the stripping step, so placeholders are removed even when term is missing;
        // onClick catches this and does not open a report.
        if (this.term == null) {
            throw new Exception();
        }

        ReportParamater paramaters = new ReportParamater();
        paramaters.setCategory(term.getCategory());
        paramaters.setCitys(cityList);
        paramaters.setCollegeList(buildCollegeList());
        paramaters.setColleges(collegeNameList);
        paramaters.setEnrollType(term.getEnrollType());
        paramaters.setMajors(majorNameList);
        paramaters.setProvinces(provinceList);
        paramaters.setRank(term.getRanking());
        paramaters.setScore(term.getScore());
        paramaters.setStudents(term.getStudents());

        // Must finish before any report screen is started, because the Intent carries
        // reportParams.
        reportParams = PushWillInterface.getReportParamater(paramaters);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_open_vip:
                // VIP users get the full report and non-VIP users get ExampleExportActivity; only
                // the VIP path checks for an empty list.
                if (UserStateUtils.isVip()) {
                    // The confirm dialog only refreshes the list; no report is built while
                    // willList is empty.
                    if (willList.isEmpty() && !isFinishing()) {
                        ConfirmDialog3 d = new ConfirmDialog3(this, "您当前的志愿列表为空，暂时无法生成e志愿科学性报告，请检查输入信息是否有误。", "确定",
                                new ConfirmDialog3.ConfirmListener() {

                                    @Override
                                    public void onConfirm() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                        d.show();
                    } else {
                        try {
                            buildReportParams();
                            Intent intent = new Intent(this, WishReportActivity.class);
                            intent.putExtra("path", reportParams);
                            intent.putExtra("term", term);
                            if(term!=null){
                                intent.putExtra("enrollType", term.getEnrollType());
                            }

                            startActivity(intent);

                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Non-VIP users reach the example screen even with an empty list, as long as
                    // buildReportParams does not throw.
                    try {
                        buildReportParams();
                        Intent intent = new Intent(this, ExampleExportActivity.class);
                        intent.putExtra("path", reportParams);
                        intent.putExtra("term", term);
                        if(term!=null){
                            intent.putExtra("enrollType", term.getEnrollType());
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_saveWill:
                try {
                    // The UUID value is discarded; a LocalException from getUUID skips the save
                    // entirely.
                    CommonDataInterface.getUUID();
                    if (willList.isEmpty()) {
                        ToastUtil.show(this, R.string.no_savewill, 1000);
                    } else {
                        saveWillToServer();
                    }
                } catch (LocalException e) {
                    e.printStackTrace();
                }


                break;
            case R.id.tv_pushWill:
                // The dialog opens only when a non-empty UUID was read; a LocalException leaves
                // uuid as "" and nothing happens.
                String uuid = "";
                try {
                    uuid = CommonDataInterface.getUUID();
                } catch (LocalException e) {
                    e.printStackTrace();
                }
                if (uuid != null && !"".equals(uuid)) {
                    showFillWillDialog();
                }
                break;
            // Always reloads server recommendations, whatever the source type, replacing any
            // college-based list.
            case R.id.tv_more:
                loadRecommendedWills();
                break;
        }

    }

    /**
     * Umeng page timing: onPageEnd here pairs with onPageStart in onResume under the same page
     * name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("NewFillWillActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("NewFillWillActivity");
    }
}
