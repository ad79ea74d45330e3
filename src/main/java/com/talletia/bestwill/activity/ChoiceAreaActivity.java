/*
 * Lets the user choose a city, a district and a school in that order, each from a list that
 * RecordPresenter loads and this class shows in one reused AreaDialogFragment through the
 * SelectionView2 callbacks. Choosing a higher level resets the lower ones to their prompts, and
 * each lower level's click is refused until the level above has a real value. Confirm saves the
 * school as an update when a StudentRecordInfo came in the intent, or as a new record otherwise.
 * On success the three displayed values are posted as an AreaSelectedEvent and the screen closes.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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

import java.util.ArrayList;

import presenter.RecordPresenter;

import view.SelectionView2;

import util.StringUtils;
import util.ToastUtils;

import event.AreaSelectedEvent;

import org.greenrobot.eventbus.EventBus;

public class ChoiceAreaActivity extends NewBaseActivity implements SelectionView2 {
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    /**
     * Current choice at each level; null until fillRecordFields copies a record value or a dialog
     * selection sets it, and the selection listeners reset lower levels to prompt text.
     */
    public String cityName;
    public String districtName;
    public String schoolName;
    /**
     * One dialog instance serves all three levels, each call replacing its arguments and selection
     * listener.
     */
    public AreaDialogFragment areaDialog;
    public RecordPresenter presenter;
    /**
     * Non-null when an existing record is being edited; saveSchool uses it to choose between
     * update and add.
     */
    public StudentRecordInfo recordInfo;



    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_area;
    }

    @Override
    public void initView() {
        presenter = new RecordPresenter(this);
    }

    @Override
    public void initPresenter() {
        // fillRecordFields returns without change while recordInfo is null, so it only has an
        // effect once initData has read the intent.
        fillRecordFields();
    }

    @Override
    public void initData() {
        tvTitlename.setText("选择学校");
        recordInfo = (StudentRecordInfo) getIntent().getSerializableExtra("StudentRecordInfo");
    }

    @Override
    public void initListener() {    }

    @Override
    public void showOptions(ArrayList<String> selections) {
        if (areaDialog == null) {
            areaDialog = new AreaDialogFragment();
        }
        // Skips showing while the dialog is already added or visible, so a second load arriving
        // quickly does not add the same fragment twice.
        if (!areaDialog.isVisible() && !areaDialog.isAdded()) {
            Bundle args = new Bundle();
            args.putString("title", "选择地区");
            args.putString("name", cityName);
            args.putSerializable("list", selections);
            areaDialog.setArguments(args);
            areaDialog.show(getSupportFragmentManager(), "dialog");
            areaDialog.setOnAreaSelectedListener(new AreaDialogFragment.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(String categoryName) {
                    // A new city invalidates the district and school, so both revert to their
                    // prompts and must be chosen again.
                    cityName = categoryName;
                    districtName = "请选择区县";
                    schoolName = "请选择学校";
                    refreshViews(); }});
        }
    }

    @Override
    public void showKeys(ArrayList<String> selections) {
        if (areaDialog == null) {
            areaDialog = new AreaDialogFragment(); }
        if (!areaDialog.isVisible() && !areaDialog.isAdded()) {
            Bundle args = new Bundle();
            args.putString("title", "请选择区县");
            args.putString("name", districtName);
            args.putSerializable("list", selections);
            areaDialog.setArguments(args);
            areaDialog.show(getSupportFragmentManager(), "dialog");
            areaDialog.setOnAreaSelectedListener(new AreaDialogFragment.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(String categoryName) {
                    // A new district keeps the city but resets the school.
                    districtName = categoryName;
                    schoolName = "请选择学校";
                    refreshViews(); } });} }

    @Override
    public void showSchoolList(SchoolListData selections) {
        if (areaDialog == null) {
            areaDialog = new AreaDialogFragment(); }
        if (!areaDialog.isVisible() && !areaDialog.isAdded()) {
            Bundle args = new Bundle();
            args.putString("title", "选择学校");
            args.putString("name", schoolName);
            // Only the list held inside SchoolListData is passed to the dialog.
            args.putSerializable("list", selections.getData());
            areaDialog.setArguments(args);
            areaDialog.show(getSupportFragmentManager(), "dialog");
            areaDialog.setOnAreaSelectedListener(new AreaDialogFragment.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(String categoryName) {
                    schoolName = categoryName;
                    refreshViews();
                }});}}

    @Override
    public void showFilteredSelections(ArrayList<SelectionData> selections) {
    }

    @Override
    public void showSelections(ArrayList<SelectionData> selections) {
    }

    @Override
    public void appendSelections(ArrayList<SelectionData> selections) {
    }

    /**
     * An empty result also ends the screen by posting the current selection.
     */
    @Override
    public void showEmpty() {        submitSelection();
    }

    @Override
    public void onSubmitSuccess() {
        // Runs after the add or update request succeeds, so the event is posted and the screen
        // closes only then, not when confirm is tapped.
        submitSelection();
    }

    @OnClick({R.id.fl_back, R.id.ll_country, R.id.ll_city, R.id.tv_confirm, R.id.ll_school})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_city:
                presenter.loadCities(studentsOrigin);
                break;
            case R.id.ll_country:
                // The prompt text counts as no choice, as do null and blank names.
                if (StringUtils.isBlank(cityName) || "请选择地区".equals(cityName)) {
                    ToastUtils.showShortToast("请选择地区");
                    return;
                }
                presenter.loadDistricts(studentsOrigin,cityName);
                break;
            case R.id.tv_confirm:
                saveSchool();
                break;
            case R.id.ll_school:
                if (StringUtils.isBlank(districtName) || "请选择区县".equals(districtName)) {
                    ToastUtils.showShortToast("请选择区县");
                    return;
                }
                presenter.loadSchools(studentsOrigin,cityName,districtName);
                break; }}

    public final void saveSchool() {
        // The school is read from the text view, so the prompt text must be rejected along with
        // blank text.
        String school = tvSchoolName.getText().toString().trim();
        if (StringUtils.isBlank(school) || school.equals("请选择学校")) {
            ToastUtils.showShortToast("请选择学校");
            return;
        }
        // An existing record is updated by its id; without one a new record is added. Both
        // requests carry only the user id and school name.
        if (recordInfo != null) {
            StudentRecordUpdateRequest updateRequest = new StudentRecordUpdateRequest();
            updateRequest.setUserId(userId);
            updateRequest.setSchoolName(school);
            updateRequest.setId(recordInfo.getId());
            presenter.updateRecord(updateRequest);

        } else {
            StudentRecordAddRequest addRequest = new StudentRecordAddRequest();
            addRequest.setUserId(userId);
            addRequest.setSchoolName(school);
            presenter.addRecord(addRequest); } }

    // 将所选的地区、区县和学校通过事件发出后关闭页面
    public void submitSelection() {
        // Values come from the displayed text rather than the fields, so a level left unset is
        // posted as its prompt or as empty text.
        String city = tvCity.getText().toString().trim();
        String district = tvCountry.getText().toString().trim();
        String school_name = tvSchoolName.getText().toString().trim();
        EventBus.getDefault().post(new AreaSelectedEvent(city, district, school_name));
        finish();
    }

    public void refreshViews() {
        // A null field shows as empty text.
        tvCity.setText(cityName);
        tvCountry.setText(districtName);
        tvSchoolName.setText(schoolName);}

    public final void fillRecordFields() {
        // Blank record fields show prompts in the views but leave the matching name fields unset,
        // so the click guards still treat those levels as unchosen.
        if (recordInfo == null) {
            return;
        }
        tvSchoolName.setText(StringUtils.isBlank(recordInfo.getSchoolName())
                ? "请选择学校" : recordInfo.getSchoolName());
        tvCity.setText(StringUtils.isBlank(recordInfo.getCity())
                ? "请选择地区" : recordInfo.getCity());
        tvCountry.setText(StringUtils.isBlank(recordInfo.getDistrict())
                ? "请选择区县" : recordInfo.getDistrict());

        if (!StringUtils.isBlank(recordInfo.getSchoolName())) {
            schoolName = recordInfo.getSchoolName(); }
        if (!StringUtils.isBlank(recordInfo.getCity())) {
            cityName = recordInfo.getCity(); }
        if (!StringUtils.isBlank(recordInfo.getDistrict())) {
            districtName = recordInfo.getDistrict(); } }}
