/*
 * Drives a form where a student picks a region, district and school and chooses exam subjects from
 * three tag grids, then adds or updates a record through RecordPresenter. A record passed in the
 * launching intent switches the screen into edit mode: its values prefill the location labels and
 * preselect matching tags when the presenter delivers each subject list. Tap listeners keep the
 * first-subject grid single-select, the elective grid capped at two, and the art grid exclusive
 * with both. initListener uses the adapters built in initData, so initData must run first.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.SchoolListData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.bean.StudentRecordInfo;
import com.talletia.bestwill.dialogfragment.AreaDialogFragment;
import com.talletia.bestwill.requestbody.StudentRecordAddRequest;
import com.talletia.bestwill.requestbody.StudentRecordUpdateRequest;

import adapter.SelectionTagAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import presenter.RecordPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import util.StringUtils;
import util.ToastUtils;
import util.ListSpacingDecoration;

import view.SelectionView2;

/**
 * The overrides below implement SelectionView2, the view interface handed to the RecordPresenter
 * constructed in initView.
 */
public class WriteInfoActivity extends NewBaseActivity implements SelectionView2 {
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.tv_titlerigthname)
    TextView tvTitlerigthname;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;

    @BindView(R.id.rcy_first)
    RecyclerView rcyFirst;
    @BindView(R.id.rcy_choice)
    RecyclerView rcyChoice;
    @BindView(R.id.rcy_art)
    RecyclerView rcyArt;

    /**
     * Null when the intent carries no record. Non-null means edit mode: it drives tag preselection
     * and fillFromRecord, and makes submitRecord send an update with its id instead of an add.
     */
    public StudentRecordInfo recordInfo;
    public RecordPresenter presenter;
    public SelectionTagAdapter firstAdapter;
    public SelectionTagAdapter choiceAdapter;
    public SelectionTagAdapter artAdapter;

    /**
     * One dialog instance serves the region, district and school lists. It is created lazily and
     * reused, so only one list can be open at a time.
     */
    public AreaDialogFragment areaDialog;

    /**
     * The location fields hold the current picks. District and school are reset to placeholder
     * text when a parent level changes, and onClick and submitRecord test for that placeholder
     * text.
     */
    public String city;
    public String district;
    public String schoolName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_info;
    }

    @Override
    public void initView() {
        presenter = new RecordPresenter(this);
    }

    @Override
    public void initData() {
        tvTitlename.setText("填写资料");
        // getSerializableExtra returns null when the extra is absent, which puts the screen in add
        // mode.
        recordInfo = (StudentRecordInfo) getIntent().getSerializableExtra("StudentRecordInfo");

        firstAdapter = new SelectionTagAdapter();
        rcyFirst.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        rcyFirst.setAdapter(firstAdapter);
        rcyFirst.addItemDecoration(new ListSpacingDecoration(72, 30, 3));

        choiceAdapter = new SelectionTagAdapter();
        rcyChoice.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        rcyChoice.setAdapter(choiceAdapter);
        rcyChoice.addItemDecoration(new ListSpacingDecoration(72, 30, 3));

        artAdapter = new SelectionTagAdapter();
        rcyArt.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        rcyArt.setAdapter(artAdapter);
        rcyArt.addItemDecoration(new ListSpacingDecoration(72, 30, 3));
    }

    @Override
    public void initListener() {
        // Single-select. Tapping an unselected tag clears the grid first and then toggles the tag
        // on. Tapping the selected tag only toggles it off. Turning a tag on also clears the art
        // grid.
        firstAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData data = firstAdapter.getItem(position);
                if (data.isSelect() == false) {
                    clearFirstSelection();
                }
                data.setSelect(!data.isSelect());
                if (data.isSelect()) {
                    clearArtSelection();
                    artAdapter.notifyDataSetChanged();
                }
                firstAdapter.notifyDataSetChanged();
            }
        });

        // At most two electives. With A and B selected, tapping C leaves all three unchanged and
        // shows a toast, while tapping A deselects it. Tapping any unselected tag clears the art
        // grid even when the cap blocks the selection.
        choiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData data = choiceAdapter.getItem(position);
                if (data.isSelect() == false) {
                    clearArtSelection();
                }
                if (hasTwoSecondSubjectsSelected()) {
                    if (data.isSelect()) {
                        data.setSelect(false);
                    } else {
                        ToastUtils.showShortToast("最多选择两科");
                    }
                } else {
                    data.setSelect(!data.isSelect());
                }
                if (data.isSelect()) {
                    clearArtSelection();
                    artAdapter.notifyDataSetChanged();
                }
                choiceAdapter.notifyDataSetChanged();
            }
        });

        // Single-select like the first grid. Turning an art tag on clears both the elective and
        // first-subject grids, so a record is either art or non-art.
        artAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData data = artAdapter.getItem(position);
                if (data.isSelect() == false) {
                    clearArtSelection();
                }
                data.setSelect(!data.isSelect());
                if (data.isSelect()) {
                    clearChoiceSelection();
                    choiceAdapter.notifyDataSetChanged();
                    clearFirstSelection();
                    firstAdapter.notifyDataSetChanged();
                }
                artAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter.loadFirstSubjects();
        presenter.loadSecondSubjects();
        presenter.loadArtSubjects();
        // fillFromRecord only sets labels and location fields, so it does not depend on the
        // asynchronous subject lists loaded above.
        fillFromRecord();
    }

    /**
     * Fills the art grid. A record with a blank second category is taken as an art record, because
     * an art submission clears the electives. In that case the tag matching its first category is
     * preselected.
     */
    @Override
    public void showSelections(ArrayList<SelectionData> list) {
        if (recordInfo != null && StringUtils.isBlank(recordInfo.getSecondCategory())) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getText().equals(recordInfo.getFirstCategory()))
                    list.get(i).setSelect(true);
            }
        }
        artAdapter.setList(list);
    }

    @Override
    public void showFilteredSelections(ArrayList<SelectionData> list) {
        // The stored electives are split on single spaces, the format produced by
        // getSelectedSecondSubjects. For example, "A B" marks the tags A and B.
        if (recordInfo != null && !StringUtils.isBlank(recordInfo.getSecondCategory())) {
            String[] codes = recordInfo.getSecondCategory().split(" ");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getText().equals(codes[0]))
                    list.get(i).setSelect(true);
                else if (list.get(i).getText().equals(codes[1]))
                    list.get(i).setSelect(true);
            }
        }
        choiceAdapter.setList(list);
    }

    /**
     * Fills the first-subject grid. The first category is preselected only for non-art records,
     * those with a non-blank second category, mirroring the art case in showSelections.
     */
    @Override
    public void appendSelections(ArrayList<SelectionData> list) {
        if (recordInfo != null && !StringUtils.isBlank(recordInfo.getSecondCategory())) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getText().equals(recordInfo.getFirstCategory()))
                    list.get(i).setSelect(true);
            }
        }
        firstAdapter.setList(list);
    }

    @Override
    public void showSchoolList(SchoolListData data) {
        if (areaDialog == null) {
            areaDialog = new AreaDialogFragment();
        }
        // The guard keeps the same fragment from being added again while it is still shown. The
        // listener set after show replaces the previous one, so the latest caller decides which
        // field a pick updates.
        if (!areaDialog.isVisible() && !areaDialog.isAdded()) {
            Bundle args = new Bundle();
            args.putString("title", "选择学校");
            args.putString("name", schoolName);
            args.putSerializable("list", data.getData());
            areaDialog.setArguments(args);
            areaDialog.show(getSupportFragmentManager(), "dialog");
            areaDialog.setOnAreaSelectedListener(new AreaDialogFragment.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(String name) {
                    schoolName = name;
                    refreshLocationViews();
                }
            });
        }
    }

    /**
     * Region list. Picking a region invalidates the district and school beneath it, so both are
     * reset to placeholder text.
     */
    @Override
    public void showOptions(ArrayList<String> list) {
        if (areaDialog == null) {
            areaDialog = new AreaDialogFragment();
        }
        if (!areaDialog.isVisible() && !areaDialog.isAdded()) {
            Bundle args = new Bundle();
            args.putString("title", "选择地区");
            args.putString("name", city);
            args.putSerializable("list", list);
            areaDialog.setArguments(args);
            areaDialog.show(getSupportFragmentManager(), "dialog");
            areaDialog.setOnAreaSelectedListener(new AreaDialogFragment.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(String name) {
                    city = name;
                    district = "请选择县区";
                    schoolName = "请选择学校";
                    refreshLocationViews();
                }
            });
        }
    }

    /**
     * District list. A new district invalidates only the school.
     */
    @Override
    public void showKeys(ArrayList<String> list) {
        if (areaDialog == null) {
            areaDialog = new AreaDialogFragment();
        }
        if (!areaDialog.isVisible() && !areaDialog.isAdded()) {
            Bundle args = new Bundle();
            args.putString("title", "选择县区");
            args.putString("name", district);
            args.putSerializable("list", list);
            areaDialog.setArguments(args);
            areaDialog.show(getSupportFragmentManager(), "dialog");
            areaDialog.setOnAreaSelectedListener(new AreaDialogFragment.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(String name) {
                    district = name;
                    schoolName = "请选择学校";
                    refreshLocationViews();
                }
            });
        }
    }

    @Override
    public void showEmpty() {
        // Shows a "saved" toast and closes the screen.
        ToastUtils.showShortToast("保存成功");
        finish();
    }

    @Override
    public void onSubmitSuccess() {
        // Opens the achievement list and removes this form from the back stack.
        startActivity(new Intent(this, AchievementListActivity.class));
        finish();
    }

    @OnClick({R.id.fl_back, R.id.ll_city, R.id.ll_country, R.id.ll_school, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_city:
                // The region list needs no prior pick. Districts need a region, and schools need a
                // district other than the placeholder. Each load ends in one of the show callbacks
                // that opens the dialog.
                presenter.loadCities(studentsOrigin);
                break;
            case R.id.ll_country:
                if (StringUtils.isBlank(city)) {
                    ToastUtils.showShortToast("请选择地区");
                    return;
                }
                presenter.loadDistricts(studentsOrigin, city);
                break;
            case R.id.ll_school:
                if (StringUtils.isBlank(district) || district.equals("请选择县区")) {
                    ToastUtils.showShortToast("请选择区县");
                    return;
                }
                presenter.loadSchools(studentsOrigin, city, district);
                break;
            case R.id.tv_submit:
                submitRecord();
                break;
        }
    }

    /**
     * Validates and submits the form. The school is read from the label rather than the field, so
     * the placeholder text set by the dialogs or by fillFromRecord is rejected as "no school". A
     * first or an art subject must be chosen. recordInfo decides between the update and add
     * requests.
     */
    public final void submitRecord() {
        String schoolName = tvSchoolName.getText().toString().trim();
        if (StringUtils.isBlank(schoolName)||schoolName.equals("请选择学校")) {
            ToastUtils.showShortToast("请选择学校");
            return;
        }
        String firstCategory = getSelectedFirstSubject();
        String secondCategory = getSelectedSecondSubjects();
        String artCategory = getSelectedArtSubject();

        if (StringUtils.isBlank(firstCategory) && StringUtils.isBlank(artCategory)) {
            ToastUtils.showShortToast("请选择非艺术类或者艺术类科目");
            return;
        }

        // An art subject is saved as the first category; otherwise a first subject and two electives are required
        if (!StringUtils.isBlank(artCategory)) {
            if (recordInfo != null) {
                StudentRecordUpdateRequest request = new StudentRecordUpdateRequest();
                request.setUserId(userId);
                request.setSchoolName(schoolName);
                // The art subject goes in the first-category slot. The second category is normally
                // null here, because selecting art clears the electives.
                request.setFirstCategory(artCategory);
                request.setSecondCategory(secondCategory);
                request.setId(recordInfo.getId());
                presenter.updateRecord(request);
            } else {
                StudentRecordAddRequest request = new StudentRecordAddRequest();
                request.setUserId(userId);
                request.setSchoolName(schoolName);
                request.setFirstCategory(artCategory);
                request.setSecondCategory(secondCategory);
                presenter.addRecord(request);
            }
        } else if (!StringUtils.isBlank(secondCategory) && secondCategory.contains(" ")) {
            if (StringUtils.isBlank(firstCategory)) {
                ToastUtils.showShortToast("请选择首考科目");
                return;
            }
            if (recordInfo != null) {
                StudentRecordUpdateRequest request = new StudentRecordUpdateRequest();
                request.setUserId(userId);
                request.setSchoolName(schoolName);
                request.setFirstCategory(firstCategory);
                request.setSecondCategory(secondCategory);
                request.setId(recordInfo.getId());
                presenter.updateRecord(request);
            } else {
                StudentRecordAddRequest request = new StudentRecordAddRequest();
                request.setUserId(userId);
                request.setSchoolName(schoolName);
                request.setFirstCategory(firstCategory);
                request.setSecondCategory(secondCategory);
                presenter.addRecord(request);
            }
        } else {
            ToastUtils.showShortToast("请选择两科再选考科目");
        }
    }

    /**
     * Returns the text of the first selected tag in adapter order, or null. The single-select
     * listener leaves at most one selected.
     */
    public String getSelectedFirstSubject() {
        List<SelectionData> list = firstAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                return list.get(i).getText();
            }
        }
        return null;
    }

    /**
     * Counts the selected elective tags. The tap listener uses this to enforce the cap of two.
     */
    public boolean hasTwoSecondSubjectsSelected() {
        int count = 0;
        List<SelectionData> list = choiceAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                count++;
            }
        }
        return count >= 2;
    }

    /**
     * Joins the selected tags with single spaces in adapter order and returns null when none are
     * selected. Both submitRecord's two-subject test and showFilteredSelections' split rely on
     * this format.
     */
    public String getSelectedSecondSubjects() {
        List<SelectionData> list = choiceAdapter.getData();
        String subject = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                if (!StringUtils.isBlank(subject)) {
                    subject += " ";
                }
                subject += list.get(i).getText();
            }
        }
        if (!StringUtils.isBlank(subject))
            return subject;
        return null;
    }

    public String getSelectedArtSubject() {
        List<SelectionData> list = artAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                return list.get(i).getText();
            }
        }
        return null;
    }

    /**
     * The three clear helpers only reset the flags and do not notify, so each caller must call
     * notifyDataSetChanged on the affected adapter.
     */
    public void clearFirstSelection() {
        List<SelectionData> list = firstAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
    }

    public void clearChoiceSelection() {
        List<SelectionData> list = choiceAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
    }

    public void clearArtSelection() {
        List<SelectionData> list = artAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
    }

    /**
     * Copies the three location fields into their labels after a dialog pick.
     */
    public void refreshLocationViews() {
        tvCity.setText(city);
        tvCountry.setText(district);
        tvSchoolName.setText(schoolName);
    }

    /**
     * Blank record values show placeholder text in the label but leave the matching field unset.
     * For example, a record without a region leaves city null, so onClick still refuses to load
     * districts.
     */
    public final void fillFromRecord() {
        if (recordInfo == null)
            return;
        tvSchoolName.setText(StringUtils.isBlank(recordInfo.getSchoolName()) ? "请选择学校" : recordInfo.getSchoolName());
        tvCity.setText(StringUtils.isBlank(recordInfo.getCity()) ? "请选择地区" : recordInfo.getCity());
        tvCountry.setText(StringUtils.isBlank(recordInfo.getDistrict()) ? "请选择区县" : recordInfo.getDistrict());
        if (!StringUtils.isBlank(recordInfo.getSchoolName())) {
            schoolName = recordInfo.getSchoolName();
        }
        if (!StringUtils.isBlank(recordInfo.getCity())) {
            city = recordInfo.getCity();
        }
        if (!StringUtils.isBlank(recordInfo.getDistrict())) {
            district = recordInfo.getDistrict();
        }
    }
}
