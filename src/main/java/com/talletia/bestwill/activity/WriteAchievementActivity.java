/*
 * Lets the user enter a new exam score record or edit an existing one, then sends it to
 * ScorePresenter as an add or change request. If the "StudentScoreListData" intent extra is
 * present, initData and fillFromRecord prefill the form from it; otherwise the form starts empty
 * for the "year" extra. Subject and school picks arrive as ChoiceSubjectEvent and
 * AreaSelectedEvent and update category, schoolName, city and district. Through PredictView,
 * showPredictData fills the conversion result, showYearRanking opens a dialog, and showEmpty shows
 * a toast and closes the screen. Back navigation compares the form with the record, or checks for
 * any input, and offers a save dialog before leaving.
 */
package com.talletia.bestwill.activity;

import adapter.EntypeAdapter;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.EntypeData;
import com.talletia.bestwill.bean.Predict;
import com.talletia.bestwill.bean.PredictData;
import com.talletia.bestwill.bean.StudentRecordInfo;
import com.talletia.bestwill.bean.StudentScoreListData;
import com.talletia.bestwill.bean.YearRanking;
import com.talletia.bestwill.constant.ComString;
import com.talletia.bestwill.dialogfragment.TipsDialogFragment;
import com.talletia.bestwill.dialogfragment.YearRankingDialog;
import com.talletia.bestwill.requestbody.StudentScoreAddRequest;
import com.talletia.bestwill.requestbody.StudentScoreChangeRequest;
import com.talletia.bestwill.requestbody.StudentScoreConversionRequest;
import com.talletia.bestwill.view.LastInputEditText;

import event.AreaSelectedEvent;
import event.ChoiceSubjectEvent;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import presenter.ScorePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.core.content.ContextCompat;

import com.talletia.bestwill.util.DensityUtil;
import util.StringUtils;
import util.ToastUtils;

import view.PredictView;

public class WriteAchievementActivity extends NewBaseActivity implements PredictView{


    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.tv_sace)
    TextView tv_sace;
    @BindView(R.id.edt_score)
    LastInputEditText edt_score; //总分
    @BindView(R.id.edt_details)
    EditText edt_details; //考试详情
    @BindView(R.id.ll_state)
    LinearLayout ll_state; //折叠展开
    @BindView(R.id.edt_gradenumber)
    LastInputEditText edt_gradenumber;//年级人数
    @BindView(R.id.edt_graderank)
    LastInputEditText edt_graderank;//年级排名
    @BindView(R.id.tv_change)
    TextView tv_change;  //立即换算
    @BindView(R.id.ll_changeresult)
    LinearLayout ll_changeresult; //换算结果
    @BindView(R.id.tv_state)
    TextView tv_state; //展开
    @BindView(R.id.tv_gspm)
    TextView tv_gspm;  //估算排名
    @BindView(R.id.tv_gsfs)
    TextView tv_gsfs;  //估算分数
    @BindView(R.id.ll_change)
    LinearLayout ll_change; //年级排名/班级人数
    @BindView(R.id.ll_selectschool)
    LinearLayout llSelectschool;//选择学校
    @BindView(R.id.ll_selectsubject)
    LinearLayout ll_selectsubject;//选择科目
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.rcy_entype)
    RecyclerView rcy_entype;
    @BindView(R.id.edt_rank)
    EditText edt_rank;
    @BindView(R.id.tv_history_rank)
    TextView tv_history_rank;

    /**
     * Null means a new record. This choice decides add versus change in submitScore, and which
     * exit check onClick and onBackPressed run.
     */
    public StudentScoreListData studentScore;
    public YearRankingDialog yearRankingDialog;
    /**
     * Latest conversion result from showPredictData. It is reset to null when the score, the grade
     * rank or the school changes.
     */
    public Predict predict;
    /**
     * Whether the grade size and rank section is shown. It starts true when the record has a
     * school name or a non-zero grade size or rank; updateExpandState applies it to the views.
     */
    public boolean expanded;
    public ScorePresenter presenter;

    public EntypeAdapter entypeAdapter;

    /**
     * Holds one subject, or two joined by "+". For example, first "A" and second "B" give "A+B",
     * which is split back at "+" wherever it is sent or compared.
     */
    public String category;//科目

    /**
     * Intent extra, 0 when absent. It is used for new records, conversions and the year ranking;
     * edits send the record's own year instead.
     */
    public int year;

    public TipsDialogFragment tipsDialog;

    /**
     * School and area come from the record or from AreaSelectedEvent. The add request carries them
     * only when schoolName is not blank.
     */
    public String schoolName;
    public String city;
    public String district;


    @Override
    public int getLayoutId() {
        return R.layout.activity_write_achievement;
    }

    @Override
    public void initData() {
        // The batch list is a two-column grid with one unselected EntypeData per
        // ComString.ENTYPE_TYPE_LIST entry.
        entypeAdapter = new EntypeAdapter();
        rcy_entype.setAdapter(entypeAdapter);
        rcy_entype.setLayoutManager(new GridLayoutManager(this,2));

        ArrayList<EntypeData> entypeDatas = new ArrayList<>();
        for (int i = 0; i < ComString.ENTYPE_TYPE_LIST.length; i++) {
            EntypeData entypeData = new EntypeData();
            entypeData.setEntypeName(ComString.ENTYPE_TYPE_LIST[i]);
            entypeDatas.add(entypeData);
        }
        entypeAdapter.setList(entypeDatas);

        // Keeps at most one batch selected. Tapping an unselected item clears every item and
        // selects it, while tapping the selected item leaves it selected, so clicks never empty
        // the selection.
        entypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
                ArrayList<?> data = (ArrayList<?>) adapter.getData();
                EntypeData entypeData = (EntypeData) data.get(position);
                if (!entypeData.isSelect()) {
                    for (int i = 0; i < data.size(); i++) {
                        EntypeData entypeData1 = (EntypeData) data.get(i);
                        entypeData1.setSelect(false);
                    }
                    entypeData.setSelect(true);
                }
                adapter.notifyDataSetChanged();
            }
        });

        year = getIntent().getIntExtra("year", 0);
        studentScore = (StudentScoreListData) getIntent().getSerializableExtra("StudentScoreListData");
        // Prefills school, subject, batch and province rank from the record being edited.
        if (studentScore != null) {
            schoolName = studentScore.getSchoolName();
            city = studentScore.getCity();
            district = studentScore.getDistrict();

            if (!StringUtils.isBlank(schoolName)) {
                tv_school.setText(schoolName);
                expanded = true;
            }
            category = studentScore.getFirstCategory();
            if (!StringUtils.isBlank(studentScore.getSecondCategory())) {
                category = category + "+" + studentScore.getSecondCategory();
            }
            if (!StringUtils.isBlank(category)) {
                tv_subject.setText(category);
            }

            // Selects each entry whose name equals the record's enroll type. If nothing matches,
            // no batch is selected.
            String enrollType = studentScore.getEnrollType();
            if (enrollType != null) {
                List<EntypeData> data = entypeAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getEntypeName().equals(enrollType)) {
                        data.get(i).setSelect(true);
                    }
                }
            }

            if (studentScore.getProvinceRanking() > 0) {
                edt_rank.setText(studentScore.getProvinceRanking() + "");
            }
        } else {
            // A new record defaults to the first batch, which requires ENTYPE_TYPE_LIST to be
            // non-empty.
            EntypeData entypeData = entypeAdapter.getData().get(0);
            entypeData.setSelect(true);
            entypeAdapter.notifyDataSetChanged();
        }


        tvTitlename.setText("填写成绩");
        tv_sace.setText("保存");
        tv_history_rank.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_sace.setTextColor(ContextCompat.getColor(getBaseContext(),R.color.textColor_3));
        tv_sace.setBackground(ContextCompat.getDrawable(getBaseContext(),R.drawable.bg_press_radius16_btn));
        // fillFromRecord may set expanded, so it has to run before updateExpandState.
        fillFromRecord();
        updateExpandState(); //更新展开状态

    }

    @Override
    public void initView() {
        presenter = new ScorePresenter(this);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {
        // Changing the score invalidates any earlier conversion, so the result is dropped and
        // hidden.
        edt_score.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                predict = null;
                ll_changeresult.setVisibility(View.GONE);
            }
        });
        // The grade rank also feeds the conversion, so editing it drops the result as well.
        edt_graderank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                predict = null;
                ll_changeresult.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Copies the record's score, notes, grade size and grade rank into the form. Zero grade values
     * count as not entered and leave the fields blank; either non-zero value expands the section.
     */
    public final void fillFromRecord() {
        if (studentScore != null) {
            edt_score.setText(studentScore.getScore() + "");
            if (!StringUtils.isBlank(studentScore.getNotice())) {
                edt_details.setText(studentScore.getNotice());
            }
            int state = 0;
            if (studentScore.getSchoolNum() != 0) {
                edt_gradenumber.setText(studentScore.getSchoolNum() + "");
                state++;
            }
            if (studentScore.getSchoolRanking() != 0) {
                state++;
                edt_graderank.setText(studentScore.getSchoolRanking() + "");
            }
            if (state > 0) {
                expanded = true;
            }
            // A stored non-zero province ranking shows that ranking and the stored predicted score
            // in the result area.
            if (studentScore.getProvinceRanking() != 0) {
                tv_gspm.setText(studentScore.getProvinceRanking() + "");
                tv_gsfs.setText(studentScore.getPredictScore() + "");
                ll_changeresult.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows or hides the grade section and sets the toggle's label and arrow icon to match.
     */
    public final void updateExpandState() {
        if (expanded) {
            ll_change.setVisibility(View.VISIBLE);
            tv_state.setText("收起");
            Drawable drawableEndDark = getBaseContext().getResources().getDrawable(R.mipmap.icon_inputcard_up);
            tv_state.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEndDark, null);
            tv_state.setCompoundDrawablePadding(DensityUtil.dp2px(getBaseContext(), 10.0F));
        } else {
            ll_change.setVisibility(View.GONE);
            tv_state.setText("展开");
            Drawable drawableEndDark = getBaseContext().getResources().getDrawable(R.mipmap.icon_inputcard_down);
            tv_state.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEndDark, null);
            tv_state.setCompoundDrawablePadding(DensityUtil.dp2px(getBaseContext(), 10.0F));
        }
    }

    /**
     * Validates in this order: score present and within 100–750 (99 is rejected, 750 accepted),
     * subject chosen, batch chosen. The first failure shows a toast and returns without sending
     * anything.
     */
    public final void submitScore() {
        String score = edt_score.getText().toString().trim();
        if (StringUtils.isBlank(score)) {
            ToastUtils.showShortToast("请输入总分数");
            return;
        } else {
            if (Integer.parseInt(score) < 100 || Integer.parseInt(score) > 750) {
                ToastUtils.showShortToast("请输入100~750的分数");
                return;
            }
        }

        if (StringUtils.isBlank(category)) {
            ToastUtils.showShortToast("请选择科目");
            return;
        }

        if (StringUtils.isBlank(getSelectedEnrollType())) {
            ToastUtils.showShortToast("请选择批次");
            return;
        }

        String notice = edt_details.getText().toString().trim();
        String schoolNumber = edt_gradenumber.getText().toString().trim();
        String schoolRank = edt_graderank.getText().toString().trim();
        String provinceRank = edt_rank.getText().toString().trim();
        // Edit path: a change request built on the record's id and year.
        if (studentScore != null) {
            StudentScoreChangeRequest request = new StudentScoreChangeRequest();
            if (!StringUtils.isBlank(score)) {
                request.setScore(Integer.parseInt(score));
            }
            if (!StringUtils.isBlank(schoolNumber)) {
                request.setSchoolNum(Integer.parseInt(schoolNumber));
            }
            if (!StringUtils.isBlank(schoolRank)) {
                request.setSchoolRanking(Integer.parseInt(schoolRank));
            }
            // The prediction is applied first, so a non-blank typed province rank overwrites its
            // ranking.
            if (predict != null) {
                request.setProvinceRanking(predict.getPredictRanking());
                request.setPredictScore(predict.getPredictScore());
            }

            if (!StringUtils.isBlank(provinceRank)) {
                request.setProvinceRanking(Integer.parseInt(provinceRank));
            }

            // "A+B" sets first "A" and second "B"; "A" sets only the first category.
            String[] split = category.split("\\+");
            request.setFirstCategory(split[0]);
            if (split.length > 1) {
                request.setSecondCategory(split[1]);
            }

            request.setYear(studentScore.getYear());
            request.setId(studentScore.getId());
            // userId and studentsOrigin are inherited from NewBaseActivity.
            request.setUserId(userId);
            request.setStudents(studentsOrigin);
            request.setEnrollType(getSelectedEnrollType());
            request.setNotice(notice);
            presenter.changeScore(request);
        } else {
            // Add path: a new record for the intent's year.
            StudentScoreAddRequest request = new StudentScoreAddRequest();

            request.setUserId(userId);
            request.setStudents(studentsOrigin);
            request.setYear(year);
            request.setEnrollType(getSelectedEnrollType());
            request.setNotice(notice);
            if (!StringUtils.isBlank(score)) {
                request.setScore(Integer.parseInt(score));
            }
            if (!StringUtils.isBlank(schoolNumber)) {
                request.setSchoolNum(Integer.parseInt(schoolNumber));
            }
            if (!StringUtils.isBlank(schoolRank)) {
                request.setSchoolRanking(Integer.parseInt(schoolRank));
            }

            // Here the typed province rank is set first, and a non-null prediction then replaces
            // it.
            if (!StringUtils.isBlank(provinceRank)) {
                request.setProvinceRanking(Integer.parseInt(provinceRank));
            }

            if (predict != null) {
                request.setProvinceRanking(predict.getPredictRanking());
                request.setPredictScore(predict.getPredictScore());
            }
            String[] split = category.split("\\+");
            request.setFirstCategory(split[0]);
            if (split.length > 1) {
                request.setSecondCategory(split[1]);
            }

            if (!StringUtils.isBlank(schoolName)) {
                request.setSchoolName(schoolName);
                request.setCity(city);
                request.setDistrict(district);
            }

            presenter.addScore(request);
        }
    }

    /**
     * A predicted score of 0 hides the result area. Zero values are shown as "--".
     */
    @Override
    public void showPredictData(PredictData predictData) {  //估分
        predict = predictData.getData();
        if (predict.getPredictScore() == 0) {
            ll_changeresult.setVisibility(View.GONE);
        } else {
            ll_changeresult.setVisibility(View.VISIBLE);
        }
        tv_gsfs.setText(predict.getPredictScore() == 0 ? "--" : predict.getPredictScore() + "");
        tv_gspm.setText(predict.getPredictRanking() == 0 ? "--" : predict.getPredictRanking() + "");

    }

    /**
     * The presenter calls this on success; it shows a toast and closes the screen.
     */
    @Override
    public void showEmpty() {
        ToastUtils.showShortToast("保存成功");
        finish();
    }

    /**
     * Requests a score conversion. It requires a score within 100–750, a grade rank, a school and
     * a subject, checked in that order. Grade size is optional and is sent as classNum. The joined
     * category string is sent unsplit.
     */
    public final void submitConversion() {
        String score = edt_score.getText().toString().trim();
        if (StringUtils.isBlank(score)) {
            ToastUtils.showShortToast("请输入总分数");
            return;
        }else if(Integer.parseInt(score) < 100 || Integer.parseInt(score) > 750){
            ToastUtils.showShortToast("请输入100~750的分数");
            return;
        }

        String schoolRank = edt_graderank.getText().toString().trim();
        if (StringUtils.isBlank(schoolRank)) {
            ToastUtils.showShortToast("请输入年级排名");
            return;
        }

        if (StringUtils.isBlank(schoolName)) {
            ToastUtils.showShortToast("请选择学校");
            return;
        }

        if (StringUtils.isBlank(category)) {
            ToastUtils.showShortToast("请选择科目");
            return;
        }
        String schoolNumber = edt_gradenumber.getText().toString().trim();
        StudentScoreConversionRequest request = new StudentScoreConversionRequest();
        request.setYear(year);
        request.setStudents(studentsOrigin);
        request.setScore(Integer.parseInt(score));
        request.setSchoolRanking(Integer.parseInt(schoolRank));
        request.setSchoolName(schoolName);
        request.setCategory(category);
        if (!StringUtils.isBlank(schoolNumber)) {
            request.setClassNum(Integer.parseInt(schoolNumber));
        }

        presenter.convertScore(request);
    }

    @OnClick({R.id.fl_back, R.id.tv_sace, R.id.ll_state, R.id.tv_change, R.id.ll_selectschool, R.id.ll_selectsubject, R.id.tv_history_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                // The on-screen back button uses the same exit check as onBackPressed.
                if (studentScore != null) {
                    checkChangedAndExit();
                } else {
                    checkInputAndExit();
                }
                break;
            case R.id.tv_sace:
                expanded = !expanded;
                submitScore();
                break;
            case R.id.ll_state:
                expanded = !expanded;
                updateExpandState();
                break;
            case R.id.tv_change:
                submitConversion();
                break;
            case R.id.ll_selectschool:
                // Passes the current school to the picker when one is set.
                Intent intent = new Intent();
                if (!StringUtils.isBlank(schoolName)) {
                    StudentRecordInfo recordInfo = new StudentRecordInfo();
                    recordInfo.setCity(city);
                    recordInfo.setDistrict(district);
                    recordInfo.setSchoolName(schoolName);
                    intent.putExtra("StudentRecordInfo",recordInfo);
                }
                intent.setClass(WriteAchievementActivity.this, ChoiceAreaActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_selectsubject:
                Intent subjectIntent = new Intent();

                // Passes the current subjects split at "+" when a category is set.
                if (!StringUtils.isBlank(category)) {
                    StudentRecordInfo recordInfo = new StudentRecordInfo();
                    String[] split = category.split("\\+");
                    recordInfo.setFirstCategory(split[0]);
                    if (split.length > 1) {
                        recordInfo.setSecondCategory(split[1]);
                    }
                    subjectIntent.putExtra("StudentRecordInfo",recordInfo);
                }
                subjectIntent.setClass(WriteAchievementActivity.this, ChoiceSubjectActivity.class);
                startActivity(subjectIntent);
                break;

            // Needs a score and a subject, with the same 100–750 range, before fetching the year
            // ranking.
            case R.id.tv_history_rank:
                String score1 = edt_score.getText().toString().trim();
                if (StringUtils.isBlank(score1) || StringUtils.isBlank(category)) {
                    ToastUtils.showShortToast("请先填写分数和科目");
                    return;
                } else {
                    if (Integer.parseInt(score1) < 100 || Integer.parseInt(score1) > 750) {
                        ToastUtils.showShortToast("请输入100~750的分数");
                        return;
                    }
                }

                // Any spaces in the category become "+" before the fetch.
                String tempCategory = category.replace(" ","+");
                presenter.fetchYearRanking(year, score1, tempCategory, studentsOrigin);
                break;
        }
    }

    @Override
    public void showYearRanking(YearRanking yearRanking) {
        showYearRankingDialog(yearRanking);
    }

    /**
     * The dialog is created once and reused. It is shown only when both isVisible() and isAdded() return
     * false.
     */
    public void showYearRankingDialog(YearRanking yearRanking) {
        if (yearRankingDialog == null) {
            yearRankingDialog = new YearRankingDialog();
            yearRankingDialog.setCancelable(false);
        }
        if (!yearRankingDialog.isVisible() && !yearRankingDialog.isAdded()) {
            yearRankingDialog.setRankingData(yearRanking, edt_score.getText().toString().trim());
            yearRankingDialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Compares the form against studentScore: score text, subjects, notes, grade rank, prediction,
     * typed province rank and batch. It finishes only when nothing differs; otherwise it opens the
     * save dialog. Score is compared as text, so "600" matches a stored 600 while "0600" counts as
     * changed.
     */
    public final void checkChangedAndExit() {
        boolean isChanged = false;
        boolean isScoreChanged = !edt_score.getText().toString().trim().equals(studentScore.getScore() + "");
        boolean isSubjectChanged = false;
        if (isScoreChanged) {
            isChanged = true;
        }
        String[] split = category.split("\\+");
        if (!split[0].equals(studentScore.getFirstCategory())) {
            isSubjectChanged = true;
            isChanged = true;
        }
        if (split.length > 1) {
            if (!split[1].equals(studentScore.getSecondCategory())) {
                isSubjectChanged = true;
                isChanged = true;
            }
        }

        if (!edt_details.getText().toString().trim().equals(studentScore.getNotice())) {
            isChanged = true;
        }
        boolean isSchoolRankChanged = false;
        // A school rank change counts only when the record had a non-zero rank, the text differs
        // from it, and com.blankj.utilcode.util.StringUtils.isEmpty(rank) is false.
        String rank = edt_graderank.getText().toString().trim();
        String st_rank = String.valueOf(studentScore.getSchoolRanking());
        if (!com.blankj.utilcode.util.StringUtils.isEmpty(rank) && !st_rank.equals("0") && !rank.equals(st_rank)) {
            isSchoolRankChanged = true;
            isChanged = true;
        }

        // With a fresh prediction, a ranking or score that differs from the record counts as a
        // change.
        if (predict != null) {
            int provinceRanking = studentScore.getProvinceRanking();
            if (predict.getPredictRanking() != provinceRanking) {
                isChanged = true;
            } else if (predict.getPredictScore() != studentScore.getPredictScore()) {
                isChanged = true;
            }

        } else {
            // Without a prediction, a change to score, subject or grade rank zeroes the record's
            // stored prediction. After that, any non-blank province rank field differs from 0 in
            // the check below.
            if (isScoreChanged || isSubjectChanged || isSchoolRankChanged) {
                studentScore.setPredictScore(0);
                studentScore.setProvinceRanking(0);
            }
        }
        String provinceRanking = edt_rank.getText().toString().trim();
        if (!StringUtils.isBlank(provinceRanking)) {
            if (!provinceRanking.equals(String.valueOf(studentScore.getProvinceRanking()))) {
                isChanged = true;
            }
        }
        // Starts as changed and is cleared only when a selected batch equals the record's.
        boolean isEntypeChanged = true;
        String entypeNameOrigin = studentScore.getEnrollType();
        String entypeName = getSelectedEnrollType();
        // no enroll type may be selected when the record has none
        if (entypeName != null && entypeName.equals(entypeNameOrigin)) {
            isEntypeChanged = false;
        }

        if (!isChanged && !isEntypeChanged) {
            finish();
        } else {
            showSaveDialog();
        }
    }

    /**
     * For a new record, any typed field, chosen subject or chosen school counts as input and leads
     * to the save dialog; a fully blank form just finishes.
     */
    public final void checkInputAndExit() {
        boolean isEmpty = StringUtils.isBlank(edt_score.getText().toString().trim());
        if (!StringUtils.isBlank(category)) {
            isEmpty = false;
        }
        if (!StringUtils.isBlank(edt_details.getText().toString().trim())) {
            isEmpty = false;
        }
        if (!StringUtils.isBlank(edt_graderank.getText().toString().trim())) {
            isEmpty = false;
        }
        if (!StringUtils.isBlank(edt_gradenumber.getText().toString().trim())) {
            isEmpty = false;
        }
        if (!StringUtils.isBlank(schoolName)) {
            isEmpty = false;
        }
        if (!StringUtils.isBlank(edt_rank.getText().toString().trim())) {
            isEmpty = false;
        }

        if (isEmpty) {
            finish();
        } else {
            showSaveDialog();
        }

    }

    public final void showSaveDialog() {
        // Returns early while the previous dialog's isVisible() is true; otherwise a new dialog replaces
        // it.
        if (tipsDialog != null && tipsDialog.isVisible()) {
            return;
        }
        // Confirm runs submitScore, which still validates and stays open on failure. Cancel closes
        // without saving.
        tipsDialog = new TipsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", "是否保存成绩");
        tipsDialog.setArguments(bundle);
        tipsDialog.show(getSupportFragmentManager(), "dialog");
        tipsDialog.setConfirmListener(new TipsDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm() {
                submitScore();
            }
        });
        tipsDialog.setCancelListener(new TipsDialogFragment.CancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    /**
     * Receives the subject pick and shows it. The combined string becomes the new category.
     */
    @Subscribe
    public void getChoiceEvent(ChoiceSubjectEvent event) {
        category = event.getCategory();
        tv_subject.setText(category);
    }

    /**
     * The conversion depends on the school, so a new school also drops and hides the prediction.
     */
    @Subscribe
    public void getChoiceAreaEvent(AreaSelectedEvent event) {
        city = event.getCity();
        district = event.getDistrict();
        schoolName = event.getSchoolName();

        tv_school.setText(schoolName);
        predict = null;
        ll_changeresult.setVisibility(View.GONE);
    }

    /**
     * Does not call super, so leaving happens only through finish in the exit checks or the save
     * dialog.
     */
    @Override
    public void onBackPressed() {
        if (studentScore != null) {
            checkChangedAndExit();
        } else {
            checkInputAndExit();
        }
    }

    /**
     * Returns the name of the first selected batch, or null when none is selected.
     */
    public String getSelectedEnrollType() {
        List<EntypeData> data = entypeAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                return data.get(i).getEntypeName();
            }
        }
        return null;
    }
}
