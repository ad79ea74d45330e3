/*
 * Gathers province, enrollment-type and school-level choices together with the user's default
 * achievement, then opens ProbabilityTestActivity with them. loadData asks ProbabilityPresenter
 * for each option list, and the on*Loaded callbacks fill the three grids; onResume reloads the
 * achievement each time, and it arrives in showAchievement. Province choices return from
 * ProvinceListActivity as a ProvinceSelectEvent, which replaces both provinceSelections and the
 * province grid. The enrollment-type and school-type grids act as single-choice lists, and
 * choosing "本科" switches the school types to the undergraduate set. On submit, the selections are
 * turned into intent extras, with school levels mapped to keys.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import app.AppContextHolder;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.DefaultAchievement;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.bean.WillFormNewInitList;
import event.ProvinceSelectEvent;
import event.MajorSelectEvent;
import com.talletia.bestwill.mvp.presenter.ProbabilityPresenter;
import com.talletia.bestwill.mvp.view.ProbabilityView;
import adapter.SelectionCellAdapter;
import com.talletia.bestwill.util.BanSlideGridLayoutManager;
import util.StringUtils;
import com.talletia.bestwill.widget.ToastUtil;
import util.DateUtils;
import util.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TestProbabilityActivity extends NewBaseActivity implements ProbabilityView{
    SelectionCellAdapter enrollTypeAdapter;
    FrameLayout fl_back;
    TextView tv_titlename;
    RecyclerView rcyProvince;
    TextView tvScore;
    TextView tvRank;
    TextView tvCategory;
    RecyclerView rcycenciType;
    SelectionCellAdapter provinceAdapter;
    /**
     * Set only by showAchievement; openProbabilityTest refuses to continue while it is null.
     */
    private DefaultAchievement achievement;
    ProbabilityPresenter probabilityPresenter;
    RecyclerView rcySchooltype;
    /**
     * The list shown by the province grid, also sent whole to ProvinceListActivity so the picker
     * starts from the current marks.
     */
    private ArrayList<SelectionData> provinceSelections;

    SelectionCellAdapter schoolTypeAdapter;
    TextView tv_time;
    TextView tvSubmit;
    LinearLayout llChoiceMajor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_testprobability;
    }

    @Override
    protected void initView() {
        tv_titlename.setText("一键测概率");

        provinceAdapter = new SelectionCellAdapter();
        // Each grid has four columns with 15 spacing, uses a layout manager that does not scroll
        // on its own, and keeps its own SelectionCellAdapter.
        rcyProvince.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(), 4));
        rcyProvince.setAdapter(provinceAdapter);
        rcyProvince.addItemDecoration(new GridSpacingDecoration(15, 15, 4));

        enrollTypeAdapter = new SelectionCellAdapter();
        rcycenciType.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(), 4));
        rcycenciType.setAdapter(enrollTypeAdapter);
        rcycenciType.addItemDecoration(new GridSpacingDecoration(15, 15, 4));

        schoolTypeAdapter = new SelectionCellAdapter();
        rcySchooltype.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(), 4));
        rcySchooltype.setAdapter(schoolTypeAdapter);
        rcySchooltype.addItemDecoration(new GridSpacingDecoration(15, 15, 4));
    }

    @Override
    protected void initListener() {

        // 省份点击事件
        provinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Only the item labelled "选择省份" opens the picker. The whole selection list is
                // passed along, and the picker's result arrives later as a `ProvinceSelectEvent`.
                if (provinceAdapter.getItem(position).getText().equals("选择省份")) {
                    Intent intent = new Intent();
                    intent.putExtra("provincelist", provinceSelections);
                    intent.setClass(TestProbabilityActivity.this, ProvinceListActivity.class);
                    startActivity(intent);
                }
            }
        });

        enrollTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData data = enrollTypeAdapter.getItem(position);
                // Every item is cleared first, so the tapped item always ends up selected, and a
                // second tap selects it again instead of clearing it.
                clearEnrollTypeSelection();
                if (!data.isSelect()) {
                    data.setSelect(true);
                    // "本科" loads the undergraduate school types and any other label loads the
                    // vocational ones; onSchoolTypesLoaded replaces the school-type grid with the
                    // result.
                    if (data.getText().equals("本科")) {
                        probabilityPresenter.loadUndergraduateSchoolTypes();
                    } else {
                        probabilityPresenter.loadVocationalSchoolTypes();
                    }
                }
                enrollTypeAdapter.notifyDataSetChanged();
            }
        });

        schoolTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData data = schoolTypeAdapter.getItem(position);
                // Same single-choice rule as the enrollment grid: clear all, then select the
                // tapped cell.
                clearSchoolTypeSelection();
                if (!data.isSelect()) {
                    data.setSelect(true);
                }
                schoolTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {
        probabilityPresenter.loadProvinces();
        probabilityPresenter.loadEnrollTypes();
        // The undergraduate school types are loaded up front, before any enrollment type has been
        // tapped.
        probabilityPresenter.loadUndergraduateSchoolTypes();
        probabilityPresenter.loadCategories();
        probabilityPresenter.loadMajors();
    }

    /**
     * 根据被选中的条目返回所选provincelist
     */
    private ArrayList<String> getSelectedProvinces() {
        // Null until provinces have loaded or a `ProvinceSelectEvent` has arrived; that null is put into
        // the intent unchanged.
        if (provinceSelections == null)
            return null;

        ArrayList<String> provinceNames = new ArrayList<>();
        // Keeps the marked entries in list order, so marks on items 0 and 2 of [A, B, C] give [A,
        // C].
        for (int i = 0; i < provinceSelections.size(); i++) {
            if (provinceSelections.get(i).isSelect())
                provinceNames.add(provinceSelections.get(i).getText());
        }
        return provinceNames;
    }

    /**
     * 根据被选中的条目返回所选的EnrollType
     */
    private String getSelectedEnrollType() {
        List<SelectionData> enrollTypeData = this.enrollTypeAdapter.getData();

        // Returns the first selected label, or null when nothing is selected, and that null is
        // sent as the "enrollType" extra.
        for (int i = 0; i < enrollTypeData.size(); i++) {
            if (enrollTypeData.get(i).isSelect())
                return enrollTypeData.get(i).getText();
        }
        return null;
    }

    /**
     * 根据被选中的条目返回所选的Level
     */
    private String getSelectedLevel() {
        List<SelectionData> levelData = this.schoolTypeAdapter.getData();

        for (int i = 0; i < levelData.size(); i++) {
            if (levelData.get(i).isSelect()) {
                // Maps the displayed label to the value sent as "level": "985" becomes "is985",
                // "211" becomes "is211" and "双一流" becomes "isDoubleTop". "不限" gives null, just as
                // when nothing is selected, and any other label is passed through unchanged.
                if (levelData.get(i).getText().equals("不限")) {
                    return null;
                } else if (levelData.get(i).getText().equals("985")) {
                    return "is985";
                } else if (levelData.get(i).getText().equals("211")) {
                    return "is211";
                } else if (levelData.get(i).getText().equals("双一流")) {
                    return "isDoubleTop";
                } else {
                    return levelData.get(i).getText();
                }
            }
        }
        return null;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_submit:
                openProbabilityTest();
                break;
            case R.id.ll_choice_major:
                // Starts the activity from the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK because that context is not an Activity.
                Intent intent = new Intent(AppContextHolder.getContext(), AchievementChoiceListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent);
                break;
        }
    }

    /**
     * 进入一键测概率
     */
    private void openProbabilityTest() {

        // `achievement` is filled by `showAchievement`. Without an achievement or a first category
        // the test is not opened and the user is asked to pick a score again.
        if (achievement == null || StringUtils.isBlank(achievement.getFirstCategory())) {
            ToastUtil.show("请重新选择成绩，填写资料");
            return;
        }

        Intent intent = new Intent();
        // Province, enrollment type and level may each be null here, and ProbabilityTestActivity
        // receives them as they are.
        intent.putExtra("defaultAchievementData", achievement);
        intent.putExtra("province", getSelectedProvinces());
        intent.putExtra("enrollType", getSelectedEnrollType());
        intent.putExtra("level", getSelectedLevel());

        intent.setClass(this, ProbabilityTestActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void getMessageEvent(ProvinceSelectEvent event) {
        provinceSelections = event.getList();
        // The adapter's data is cleared before the new list is added, so the grid shows only the
        // picker's result rather than both lists.
        provinceAdapter.getData().clear();
        provinceAdapter.addData(provinceSelections);
    }

    @Override
    public void onCategoriesLoaded(ArrayList<SelectionData> categories) {

    }

    @Override
    public void onProvincesLoaded(ArrayList<SelectionData> provinces) {
        provinceSelections = provinces;
        // Appends to whatever the grid already holds, with no clear first.
        provinceAdapter.addData(provinceSelections);
    }

    @Override
    public void onMajorsLoaded(ArrayList<SelectionData> majors) {

    }

    @Override
    public void onEnrollTypesLoaded(ArrayList<SelectionData> enrollTypes) {
        enrollTypeAdapter.addData(enrollTypes);
    }

    @Override
    public void onSchoolTypesLoaded(ArrayList<SelectionData> schoolTypes) {
        // Cleared first so that switching between undergraduate and vocational replaces the school
        // types instead of stacking them.
        schoolTypeAdapter.getData().clear();
        schoolTypeAdapter.addData(schoolTypes);
    }

    @Override
    public void onEmptyResult() {

    }

    @Subscribe
    public void getSchoolListEvent(MajorSelectEvent event) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the default achievement on every resume, so a score chosen on another screen
        // shows once the user returns.
        probabilityPresenter.loadDefaultAchievement(userId, studentsOrigin);
    }

    @Override
    protected void initPresenter() {
        probabilityPresenter = new ProbabilityPresenter(this);
    }

    @Override
    public void showAchievement(DefaultAchievementData defaultAchievementData) {
        achievement = defaultAchievementData.getData();
        // The rank shows as, for example, "1234名" when it is positive, and is blank for zero or
        // below.
        tvScore.setText(achievement.getScore() + "");
        if (achievement.getRanking() > 0)
            tvRank.setText(achievement.getRanking() + "名");
        else
            tvRank.setText("");
        String category = achievement.getFirstCategory();
        // The second category is appended after "+" only when it is not blank, so "A" and "B" show
        // as "A+B", and "A" with a blank second shows "A".
        if (!StringUtils.isBlank(achievement.getSecondCategory())) {
            category += "+" + achievement.getSecondCategory();
        }
        tvCategory.setText(category);
        tv_time.setText("创建时间："+ DateUtils.formatTimestamp( achievement.getCreateTime()));
    }


    @Override
    public void openVolunteerForm(WillFormNewInitList defaultWillData) {
        Intent intent = new Intent();
        // Hands the form data to VolunteerFormActivity under the "WillFormNewInitList" key.
        intent.putExtra("WillFormNewInitList", defaultWillData);
        intent.setClass(this, VolunteerFormActivity.class);
        startActivity(intent);
    }

    /**
     * Only resets the flags; the click listeners call notifyDataSetChanged after selecting, so the
     * grid redraws once.
     */
    public void clearEnrollTypeSelection() {
        List<SelectionData> selections = enrollTypeAdapter.getData();
        for (int i = 0; i < selections.size(); i++) {
            selections.get(i).setSelect(false);
        }
    }

    /**
     * Same reset for the school-type grid, which its click listener also notifies afterwards.
     */
    public void clearSchoolTypeSelection() {
        List<SelectionData> selections = schoolTypeAdapter.getData();
        for (int i = 0; i < selections.size(); i++) {
            selections.get(i).setSelect(false);
        }
    }
}
