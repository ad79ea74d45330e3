/*
 * Lets the user pick exam subjects from three tag grids and posts the result over EventBus before
 * closing: one first subject, up to two electives, or one art subject on its own. initView has to
 * create the RecordPresenter before initPresenter asks it to load the lists. Its callbacks fill
 * the grids and pre-select entries that match the StudentRecordInfo from the intent. Each
 * SelectionData item holds its own selection state, and the click listeners keep the art grid
 * exclusive of the other two. confirmSelection copies the grids into fields that
 * finishWithSubjects then formats.
 */
package com.talletia.bestwill.activity;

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

import adapter.SelectionTagAdapter;

import view.SelectionView2;

import java.util.ArrayList;
import java.util.List;

import event.ChoiceSubjectEvent;

import presenter.RecordPresenter;

import util.GridSpacingDecoration;
import util.StringUtils;
import util.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ChoiceSubjectActivity extends NewBaseActivity implements SelectionView2 {

    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.rcy_first)
    RecyclerView rcyFirst;
    @BindView(R.id.rcy_choice)
    RecyclerView rcyChoice;
    @BindView(R.id.rcy_art)
    RecyclerView rcyArt;

    /**
     * Created in initView; initPresenter dereferences it, so initView must have run first.
     */
    public RecordPresenter presenter;

    public SelectionTagAdapter firstAdapter;
    public SelectionTagAdapter choiceAdapter;
    public SelectionTagAdapter artAdapter;
    /**
     * These three are set only by confirmSelection, and finishWithSubjects reads them to build the
     * posted text.
     */
    public String firstSubject;
    public String secondSubjects;
    public String artSubject;
    /**
     * Taken from the "StudentRecordInfo" intent extra and null when that extra is absent, so every
     * reader checks it first.
     */
    public StudentRecordInfo studentRecordInfo;
    /**
     * Seeded by fillFromRecord from non-blank record values and replaced by dialog picks; each one
     * is handed back to the dialog as its current "name".
     */
    public String city;
    public String district;
    public String school;
    /**
     * One dialog instance is shared by the district, city and school pickers.
     */
    public AreaDialogFragment areaDialogFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_subject;
    }

    @Override
    public void initData() {
        tvTitlename.setText("选择科目");
        studentRecordInfo = (StudentRecordInfo) getIntent().getSerializableExtra("StudentRecordInfo");

        // All three grids get the same setup: three columns and the same spacing decoration.
        firstAdapter = new SelectionTagAdapter();
        rcyFirst.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        rcyFirst.setAdapter(firstAdapter);
        rcyFirst.addItemDecoration(new GridSpacingDecoration(32, 15, 3));

        choiceAdapter = new SelectionTagAdapter();
        rcyChoice.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        rcyChoice.setAdapter(choiceAdapter);
        rcyChoice.addItemDecoration(new GridSpacingDecoration(32, 15, 3));

        artAdapter = new SelectionTagAdapter();
        rcyArt.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        rcyArt.setAdapter(artAdapter);
        rcyArt.addItemDecoration(new GridSpacingDecoration(32, 15, 3));
    }

    @Override
    public void initListener() {
        firstAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData data = firstAdapter.getItem(position);
                // Clearing everything and then toggling makes this grid single-choice. Tapping the
                // item that is already selected clears it and then toggles it back on, so it stays
                // selected.
                clearFirstSelection();
                data.setSelect(!data.isSelect());
                // A first subject excludes art, so the art grid is emptied whenever one becomes
                // selected.
                if (data.isSelect()) {
                    clearArtSelection();
                    artAdapter.notifyDataSetChanged();
                }
                firstAdapter.notifyDataSetChanged();
            }
        });
        choiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData data = choiceAdapter.getItem(position);
                // The art grid is cleared only when an unselected item is tapped. Example: with A
                // and B already chosen, tapping C shows a toast and leaves C off, while tapping A
                // turns A off.
                if (!data.isSelect())
                    clearArtSelection();
                // At most two elective subjects may be selected at once
                if (hasTwoChoiceSubjects()) {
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
        artAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData data = artAdapter.getItem(position);
                if (!data.isSelect())
                    clearArtSelection();
                // Clearing only for an unselected item and then forcing true makes this grid
                // single-choice. The branch below therefore always runs and empties the first and
                // elective grids.
                data.setSelect(true);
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
        // fillFromRecord runs right after these calls return and reads only the record, not the
        // loaded lists.
        presenter.loadArtSubjects();
        presenter.loadFirstSubjects();
        presenter.loadSecondSubjects();
        fillFromRecord();
    }

    @Override
    public void initView() {
        presenter = new RecordPresenter(this);
    }

    @Override
    public void onSubmitSuccess() {
        finishWithSubjects();
    }

    @Override
    public void showSelections(ArrayList<SelectionData> selectionBeans) {
        // Fills the art grid. It pre-selects the item matching the record's first category only
        // when the record has no second category, so a record without electives is read as an art
        // choice.
        if (studentRecordInfo != null && StringUtils.isBlank(studentRecordInfo.getSecondCategory())) {
            for (int i = 0; i < selectionBeans.size(); i++) {
                if (selectionBeans.get(i).getText().equals(studentRecordInfo.getFirstCategory())) {
                    selectionBeans.get(i).setSelect(true);
                }
            }
        }
        artAdapter.addData(selectionBeans);
    }

    @Override
    public void appendSelections(ArrayList<SelectionData> selectionBeans) {
        // Fills the first-subject grid. Pre-selection happens only when the record has a second
        // category, the opposite condition to showSelections.
        if (studentRecordInfo != null && !StringUtils.isBlank(studentRecordInfo.getSecondCategory())) {
            for (int i = 0; i < selectionBeans.size(); i++) {
                if (selectionBeans.get(i).getText().equals(studentRecordInfo.getFirstCategory())) {
                    selectionBeans.get(i).setSelect(true);
                }
            }
        }
        firstAdapter.addData(selectionBeans);
    }

    @Override
    public void showFilteredSelections(ArrayList<SelectionData> selectionBeans) {
        if (studentRecordInfo != null && !StringUtils.isBlank(studentRecordInfo.getSecondCategory())) {
            // Expects at least two space-separated tokens, the format getSecondSubjects produces;
            // for example "A B" selects the items A and B.
            String[] split = studentRecordInfo.getSecondCategory().split(" ");
            for (int i = 0; i < selectionBeans.size(); i++) {
                if (selectionBeans.get(i).getText().equals(split[0])) {
                    selectionBeans.get(i).setSelect(true);
                } else if (selectionBeans.get(i).getText().equals(split[1])) {
                    selectionBeans.get(i).setSelect(true);
                }
            }
        }
        choiceAdapter.addData(selectionBeans);
    }

    @Override
    public void showEmpty() {
        // Finishes straight away with whatever the subject fields hold at that moment.
        finishWithSubjects();
    }

    /**
     * Returns the text of the first selected item, or null when none is selected; the click rules
     * keep at most one selected.
     */
    public String getArtSubject() {
        List<SelectionData> data = artAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                return data.get(i).getText();
            }
        }
        return null;
    }

    public String getFirstSubject() {
        List<SelectionData> data = firstAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                return data.get(i).getText();
            }
        }
        return null;
    }

    /**
     * Joins the selected electives in grid order with single spaces, so A and C give "A C". A
     * blank result becomes null.
     */
    public String getSecondSubjects() {
        String result = "";
        List<SelectionData> data = choiceAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                if (!StringUtils.isBlank(result)) {
                    result += " ";
                }
                result += data.get(i).getText();
            }
        }
        if (!StringUtils.isBlank(result)) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * Counts the selected electives on every call and returns true at two or more; the elective
     * click handler uses it as the cap.
     */
    public boolean hasTwoChoiceSubjects() {
        int count = 0;
        List<SelectionData> data = choiceAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                count++;
            }
        }
        if (count >= 2) {
            return true;
        }
        return false;
    }

    /**
     * A selected art subject is accepted on its own. Otherwise the electives must contain a space,
     * meaning two are chosen, and a first subject is also required; each failure shows a toast and
     * returns without finishing.
     */
    public final void confirmSelection() {
        firstSubject = getFirstSubject();
        secondSubjects = getSecondSubjects();
        artSubject = getArtSubject();
        if (StringUtils.isBlank(firstSubject) && StringUtils.isBlank(artSubject)) {
            ToastUtils.showShortToast("请选择非艺术类或者艺术类科目");
            return;
        } else {
            if (!StringUtils.isBlank(artSubject)) {
                finishWithSubjects();
                return;
            }
            if (!StringUtils.isBlank(secondSubjects) && secondSubjects.contains(" ")) {
                if (StringUtils.isBlank(firstSubject)) {
                    ToastUtils.showShortToast("请选择首考科目");
                    return;
                }
                finishWithSubjects();
                return;

            } else {
                ToastUtils.showShortToast("请选择两科再选考科目");
                return;
            }
        }
    }



    public void clearArtSelection() {
        List<SelectionData> data = artAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }
    }

    public void clearFirstSelection() {
        List<SelectionData> data = firstAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }
    }

    public void clearChoiceSelection() {
        List<SelectionData> data = choiceAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }
    }

    // Posts the chosen subjects to subscribers and closes the page
    public void finishWithSubjects() {
        // With no art subject the event text is first + "+" + electives, for example "X+A B";
        // otherwise it is the art subject alone.
        if (StringUtils.isBlank(artSubject)) {
            EventBus.getDefault().post(new ChoiceSubjectEvent(firstSubject + "+" + secondSubjects));
        } else {
            EventBus.getDefault().post(new ChoiceSubjectEvent(artSubject));
        }
        finish();
    }

    /**
     * Empty hook, called after every pick in the area dialogs.
     */
    public void onAreaSelected() {
    }

    @OnClick({R.id.fl_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_submit:
                confirmSelection();
                break;
        }
    }

    /**
     * Copies only non-blank school, city and district values; blank ones leave the fields as they
     * were.
     */
    public final void fillFromRecord() {
        if (studentRecordInfo == null) {
            return;
        }
        if (!StringUtils.isBlank(studentRecordInfo.getSchoolName())) {
            school = studentRecordInfo.getSchoolName();
        }
        if (!StringUtils.isBlank(studentRecordInfo.getCity())) {
            city = studentRecordInfo.getCity();
        }
        if (!StringUtils.isBlank(studentRecordInfo.getDistrict())) {
            district = studentRecordInfo.getDistrict();
        }
    }

    /**
     * Reuses one dialog instance and does nothing while isVisible() or isAdded() reports true. Picking a
     * district resets the school to its prompt text.
     */
    @Override
    public void showKeys(ArrayList<String> data) {
        if (areaDialogFragment == null) {
            areaDialogFragment = new AreaDialogFragment();
        }
        if (!(areaDialogFragment.isVisible() || areaDialogFragment.isAdded())) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "选择县区");
            bundle.putString("name", district);
            bundle.putSerializable("list", data);
            areaDialogFragment.setArguments(bundle);
            areaDialogFragment.show(getSupportFragmentManager(), "dialog");
            areaDialogFragment.setOnAreaSelectedListener(new AreaDialogFragment.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(String name) {
                    district = name;
                    school = "请选择学校";
                    ChoiceSubjectActivity.this.onAreaSelected();
                }
            });
        }
    }

    @Override
    public void showOptions(ArrayList<String> data) {
        if (areaDialogFragment == null) {
            areaDialogFragment = new AreaDialogFragment();
        }
        // Same reuse guard as showKeys. Picking a city resets both the district and the school to
        // their prompt text.
        if (!(areaDialogFragment.isVisible() || areaDialogFragment.isAdded())) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "选择地区");
            bundle.putString("name", city);
            bundle.putSerializable("list", data);
            areaDialogFragment.setArguments(bundle);
            areaDialogFragment.show(getSupportFragmentManager(), "dialog");
            areaDialogFragment.setOnAreaSelectedListener(new AreaDialogFragment.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(String name) {
                    city = name;
                    district = "请选择县区";
                    school = "请选择学校";
                    ChoiceSubjectActivity.this.onAreaSelected();
                }
            });
        }
    }

    @Override
    public void showSchoolList(SchoolListData schoolListData) {
        if (areaDialogFragment == null) {
            areaDialogFragment = new AreaDialogFragment();
        }
        if (!(areaDialogFragment.isVisible() || areaDialogFragment.isAdded())) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "选择学校");
            bundle.putString("name", school);
            // The list comes from schoolListData.getData(), and a pick here changes only the
            // school.
            bundle.putSerializable("list", schoolListData.getData());
            areaDialogFragment.setArguments(bundle);
            areaDialogFragment.show(getSupportFragmentManager(), "dialog");
            areaDialogFragment.setOnAreaSelectedListener(new AreaDialogFragment.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(String name) {
                    school = name;
                    ChoiceSubjectActivity.this.onAreaSelected();
                }
            });
        }
    }
}
