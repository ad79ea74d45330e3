/*
 * Lets the user edit the conditions for a one-key admission probability test and hands them back
 * to ProbabilityTestActivity. Intent extras seed the level, university type, enroll type,
 * provinces, schools and majors. The presenter then fills the province and enroll-type grids and
 * the default achievement, while EventBus events replace the province, school and major lists. The
 * presenter must exist before initPresenter runs, and the adapters must exist before
 * loadIntentData runs, because both are used there. submitAndNavigate packs the current state into
 * a new ProbabilityTestActivity, and it will not go on until showAchievementData has stored an
 * achievement with a first category.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.DefaultAchievement;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.bean.WillFormNewInitList;
import com.talletia.bestwill.util.BanSlideGridLayoutManager;
import com.talletia.bestwill.util.BanSlideLinearLayoutManager;

import adapter.SelectionCellAdapter;
import adapter.TextItemAdapter2;

import app.AppContextHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.Subscribe;

import event.MajorSelectEvent;
import event.ProvinceSelectEvent;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import presenter.WillFormPresenter6;

import view.WillFormInitView;

import util.ActivityStack;
import util.GridSpacingDecoration;
import util.Navigator;
import util.StringUtils;
import util.ToastUtils;

public class OneKeyTestProbabilityActivity extends NewBaseActivity implements WillFormInitView {

    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.ll_choice_major)
    LinearLayout llChoiceMajor;
    @BindView(R.id.rcy_province)
    RecyclerView rcyProvince;
    @BindView(R.id.rcy_cenci_type)
    RecyclerView rcycenciType;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.rcy_school)
    RecyclerView rcySchool;
    @BindView(R.id.rcy_major)
    RecyclerView rcyMajor;

    /**
     * Created in initView; loadIntentData and every load call in initPresenter rely on it already
     * being set.
     */
    public WillFormPresenter6 presenter;
    public SelectionCellAdapter provinceAdapter;
    public SelectionCellAdapter enrollTypeAdapter;
    public TextItemAdapter2 schoolAdapter;
    public TextItemAdapter2 majorAdapter;

    /**
     * Shared by the province grid, the province picker intent and the result intent; the select
     * flags of its SelectionData items decide what getSelectedProvinces returns.
     */
    public ArrayList<SelectionData> provinceList;
    public ArrayList<String> schoolList;
    public ArrayList<String> majorList;
    /**
     * Set only by showAchievementData and null until then, which makes submitAndNavigate stop with
     * a toast.
     */
    public DefaultAchievement defaultAchievement;
    /**
     * Read from the intent and used only to preselect the matching enroll-type cell; tapping any
     * enroll-type cell resets it to an empty string.
     */
    public String enrollType;
    public String level;
    public String universityType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onekeytestprobability;
    }

    @Override
    public void initData() {
        tv_titlename.setText("编辑条件");

        provinceAdapter = new SelectionCellAdapter();
        // Both grids use four columns, matching the column count of 4 passed to the spacing
        // decoration.
        rcyProvince.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(), 4));
        rcyProvince.setAdapter(provinceAdapter);
        rcyProvince.addItemDecoration(new GridSpacingDecoration(15, 15, 4));

        enrollTypeAdapter = new SelectionCellAdapter();
        rcycenciType.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(), 4));
        rcycenciType.setAdapter(enrollTypeAdapter);
        rcycenciType.addItemDecoration(new GridSpacingDecoration(15, 15, 4));

        schoolAdapter = new TextItemAdapter2();
        rcySchool.setLayoutManager(new BanSlideLinearLayoutManager(this));
        rcySchool.setAdapter(schoolAdapter);

        majorAdapter = new TextItemAdapter2();
        rcyMajor.setLayoutManager(new BanSlideLinearLayoutManager(this));
        rcyMajor.setAdapter(majorAdapter);
    }

    @Override
    public void initListener() {
        provinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the cell whose text is exactly "选择省份" opens the province picker, passing
                // the current provinceList along; taps on other province cells do nothing.
                if (provinceAdapter.getItem(position).getText().equals("选择省份")) {
                    Intent intent = new Intent();
                    intent.putExtra("provincelist", provinceList);
                    intent.setClass(OneKeyTestProbabilityActivity.this, ProvinceListActivity.class);
                    startActivity(intent);
                }
            }
        });

        enrollTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData data = enrollTypeAdapter.getItem(position);
                // Clearing every flag first keeps at most one enroll type selected.
                clearEnrollTypeSelection();
                if (!data.isSelect()) {
                    data.setSelect(true);
                    // Resetting enrollType and level drops the values that came in by intent, so
                    // appendSelections no longer forces the old choice.
                    enrollType = "";
                    level = "";
                    // "本科" reloads schools through loadSchools and any other text uses
                    // loadSchools2, the same split that loadIntentData makes.
                    if (data.getText().equals("本科"))
                        presenter.loadSchools();
                    else
                        presenter.loadSchools2();
                }
                // Needed because only the select flags inside the data changed, and the adapter
                // does not see that on its own.
                enrollTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initPresenter() {
        // Must run before the other loads: it reads the extras that appendSelections and
        // showBatchSelections depend on, and its own school load uses the presenter and the
        // adapters.
        loadIntentData();
        presenter.loadProvinces();
        presenter.loadCenciTypes();
        presenter.loadEnrollTypes();
        presenter.loadCwbTypes();
    }

    @Override
    public void initView() {
        presenter = new WillFormPresenter6(this);
    }

    @Override
    public void showSelections(ArrayList<SelectionData> list) {

    }

    @Override
    public void appendSelections(ArrayList<SelectionData> list) {
        // With a blank enrollType, the list keeps the flags the presenter gave it. Otherwise only
        // items whose text equals enrollType are selected; for example, enrollType "本科" with items
        // "本科" and one other selects the first and clears the second.
        if (!StringUtils.isBlank(enrollType)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getText().equals(enrollType)) {
                    list.get(i).setSelect(true);
                } else {
                    list.get(i).setSelect(false);
                }
            }
        }
        // addData appends, so repeated calls grow the grid rather than replace it.
        enrollTypeAdapter.addData(list);
    }

    /**
     * Returns the text of the first selected enroll type, or null when none is selected; that
     * value goes into the result intent as it is.
     */
    public final String getSelectedEnrollType() {
        List<SelectionData> list = enrollTypeAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect())
                return list.get(i).getText();
        }
        return null;
    }


    @Override
    public void showSelectionSummary(ArrayList<SelectionData> list) {

    }

    @Override
    public void showSelectionsByBatch(ArrayList<SelectionData> list) {

    }

    public final void loadIntentData() {
        level = getIntent().getStringExtra("level");
        universityType = getIntent().getStringExtra("universityType");
        enrollType = getIntent().getStringExtra("enrollType");
        provinceList = (ArrayList<SelectionData>) getIntent().getSerializableExtra("province");

        // A blank value or "本科" leads to loadSchools; any other non-blank value leads to
        // loadSchools2.
        if (!StringUtils.isBlank(enrollType) && !"本科".equals(enrollType)) {
            presenter.loadSchools2();
        } else {
            presenter.loadSchools();
        }

        schoolList = getIntent().getStringArrayListExtra("schoolList");
        // When the extra is absent, the adapter is left untouched; when it is present, it replaces
        // the adapter's contents.
        if (schoolList != null) {
            schoolAdapter.getData().clear();
            schoolAdapter.addData(schoolList);
        }

        majorList = getIntent().getStringArrayListExtra("majorList");
        if (majorList != null) {
            majorAdapter.getData().clear();
            majorAdapter.addData(majorList);
        }
    }

    /**
     * Returns null when no province list has been set, an empty list when none is selected, and
     * otherwise the selected texts in list order.
     */
    public final ArrayList<String> getSelectedProvinces() {
        if (provinceList == null)
            return null;

        ArrayList<String> provinces = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).isSelect())
                provinces.add(provinceList.get(i).getText());
        }
        return provinces;
    }

    public void clearEnrollTypeSelection() {
        List<SelectionData> list = enrollTypeAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
    }

    @OnClick({R.id.ll_choice_major, R.id.fl_back, R.id.tv_submit, R.id.add_school, R.id.add_major})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choice_major:
                // Started from whatever AppContextHolder reports as the current activity, with
                // FLAG_ACTIVITY_NEW_TASK and showbottom set to false.
                Intent intent = new Intent(AppContextHolder.getCurrentActivity(), AchievementListActivity.class);
                intent.putExtra("showbottom", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getCurrentActivity().startActivity(intent);
                break;
            case R.id.tv_submit:
            // Submit and the back button share one path, so leaving the screen either sends the
            // conditions on or shows the toast.
            case R.id.fl_back:
                submitAndNavigate();
                break;
            case R.id.add_major:
                // Without a login the tap is ignored silently; otherwise the current majorList is
                // sent to the picker.
                if (Navigator.isLoggedIn()) {
                    Intent majorIntent = new Intent();
                    majorIntent.putExtra("majorList", majorList);
                    majorIntent.setClass(this, AddIntendedMajorActivity.class);
                    startActivity(majorIntent);
                }
                break;
            case R.id.add_school:
                if (Navigator.isLoggedIn()) {
                    Intent schoolIntent = new Intent();
                    schoolIntent.putExtra("schoolList", schoolList);
                    schoolIntent.setClass(this, AddIntendedUniversitiesActivity.class);
                    startActivity(schoolIntent);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed runs afterwards whether submitAndNavigate went through or stopped at
        // the toast.
        submitAndNavigate();
        super.onBackPressed();
    }

    /**
     * Relies on showAchievementData having set defaultAchievement. A missing achievement or a
     * blank first category stops here with a toast.
     */
    public final void submitAndNavigate() {
        if (defaultAchievement == null || StringUtils.isBlank(defaultAchievement.getFirstCategory())) {
            ToastUtils.showShortToast("请重新选择成绩，填写资料");
            return;
        } else {
            // Closes the ProbabilityTestActivity held in ActivityStack, so the one started below
            // replaces it instead of stacking on top of it.
            ActivityStack.getInstance().finishActivity(ActivityStack.getInstance().getActivity(ProbabilityTestActivity.class));
            Intent resultIntent = new Intent();
            resultIntent.putExtra("defaultAchievementData", defaultAchievement);
            // May be null when no province list was ever set; likewise, enrollType may be null
            // when no cell is selected.
            resultIntent.putExtra("province", getSelectedProvinces());
            resultIntent.putExtra("enrollType", getSelectedEnrollType());
            resultIntent.putExtra("schoolList", schoolList);
            resultIntent.putExtra("majorList", majorList);
            resultIntent.putExtra("level", level);
            resultIntent.putExtra("universityType", universityType);
            resultIntent.setClass(this, ProbabilityTestActivity.class);
            startActivity(resultIntent);
            // This screen closes after handing over, which leaves the new ProbabilityTestActivity
            // on top.
            finish();
        }
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showAchievementData(DefaultAchievementData defaultAchievementData) {
        // Stored for submitAndNavigate, which checks it before leaving.
        defaultAchievement = defaultAchievementData.getData();

        // Appending "" turns the numeric score into a String for setText.
        tvScore.setText(defaultAchievement.getScore() + "");
        // A rank of zero or less shows an empty rank; a rank of 12 shows "12名".
        if (defaultAchievement.getRanking() > 0)
            tvRank.setText(defaultAchievement.getRanking() + "名");
        else
            tvRank.setText("");
        String subject = defaultAchievement.getFirstCategory();
        // A non-blank second category is joined to the first with a plus, so "A" and "B" give
        // "A+B"; otherwise only the first category shows.
        if (!StringUtils.isBlank(defaultAchievement.getSecondCategory())) {
            subject = subject + "+" + defaultAchievement.getSecondCategory();
        }
        tvCategory.setText(subject);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, for example after
        // AchievementListActivity, so the achievement is reloaded every time; userId and
        // studentsOrigin are inherited fields.
        presenter.loadDefaultAchievement(userId, studentsOrigin);
    }

    @Override
    public void showBatchSelections(ArrayList<SelectionData> batchList) {
        // When a province list came from the intent, that list is added and then batchList as
        // well, so 3 intent items and 5 batch items give 8 cells. Without one, batchList becomes
        // provinceList and is added once.
        if (provinceList != null)
            provinceAdapter.addData(provinceList);
        else
            provinceList = batchList;
        provinceAdapter.addData(batchList);
    }

    @Subscribe
    public void getMessageEvent(ProvinceSelectEvent event) {
        // The event's list replaces provinceList wholesale, so its select flags are what
        // getSelectedProvinces reads later.
        provinceList = event.getList();
        provinceAdapter.getData().clear();
        provinceAdapter.addData(provinceList);
    }

    @Subscribe
    public void getSchoolListEvent(MajorSelectEvent event) {
        // Type 1 carries schools and type 2 carries majors; any other type is ignored. Each case
        // replaces both the list field and the adapter contents.
        if (event.getType() == 1) {
            schoolList = event.getList();
            schoolAdapter.getData().clear();
            schoolAdapter.addData(schoolList);
        } else if (event.getType() == 2) {
            majorList = event.getList();
            majorAdapter.getData().clear();
            majorAdapter.addData(majorList);
        }

    }

    @Override
    public void showWillFormInit(WillFormNewInitList willFormInit) {
        // Forwards the presenter's init list unchanged to VolunteerFormActivity.
        Intent intent = new Intent();
        intent.putExtra("WillFormNewInitList", willFormInit);
        intent.setClass(OneKeyTestProbabilityActivity.this, VolunteerFormActivity.class);
        startActivity(intent);
    }


}
