/*
 * Shows a student's probability test: the score summary, three tabs counting reach, steady and
 * safe schools, and a side drawer of filters for province, level, type, batch and major. Filter
 * state lives in the public list fields; a change is made through the drawer callbacks or an
 * EventBus event, then notifyFilterChanged closes the drawer, requests new counts through
 * RecommendPresenter3 and posts a FilterChangedEvent. The presenter answers through the
 * RecommendCountView callbacks, which fill the tabs, cache the will-form data and load new
 * achievements. Filters are stored in prefs on pause and restored only for the same user, score,
 * subjects and enroll type.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.DefaultAchievement;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.Login;
import com.talletia.bestwill.bean.RecommendCount;
import com.talletia.bestwill.bean.RecommendCountData;
import com.talletia.bestwill.bean.RecommendUniversitysList;
import com.talletia.bestwill.bean.WillFormRecommendData;
import com.talletia.bestwill.bean.WillFormRecommendDataList;
import com.talletia.bestwill.dialogfragment.ExplainDialog;
import com.talletia.bestwill.fragment.PreferenceFragment;
import com.talletia.bestwill.requestbody.RecommendRequest;
import com.talletia.bestwill.requestbody.RecommendShcoolRequest;
import com.talletia.bestwill.requestbody.WillFormRecommendRequest;
import com.talletia.bestwill.view.ChoiceSchoolRighterView2;
import com.talletia.bestwill.webview.TitleBarWebActivity;

import adapter.FragmentListPagerAdapter;
import adapter.WillFormRecommendAdapter;

import app.AppContextHolder;

import java.util.ArrayList;
import java.util.Collections;

import event.FilterChangedEvent;
import event.PermissionEvent;
import event.SelectedSubclassEvent;

import listener.ChoiceSchoolFillListener;

import org.greenrobot.eventbus.EventBus;
import observer.UserStateObserver;

import presenter.RecommendPresenter3;

import view.RecommendCountView;

import util.Navigator;
import util.RapidClickChecker;
import util.SpUtils;
import util.StringUtils;
import util.TextHelper;
import util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Acts as the presenter's view, as the listener of the right-hand filter drawer
 * (ChoiceSchoolRighterView2) and as a user-state observer, so most public methods here are entered
 * from those collaborators rather than from the layout.
 */
public class ProbabilityTestActivity extends NewBaseActivity implements RecommendCountView, ChoiceSchoolFillListener, UserStateObserver {

    //筛选界面所需
    //省份集合
    public ArrayList<String> provinceList;
    //院校层次集合
    public ArrayList<String> levelList;
    //院校类别集合
    public ArrayList<String> universityTypeList;
    //批次集合
    public ArrayList<String> enterTypeList;
    //专业名
    public String majorName;

    //成绩单对象
    public DefaultAchievement achievement;

    //顶部页卡
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.tv_go2willform)
    TextView tv_go2willform;
    @BindView(R.id.tvschool_first)
    TextView tvschool_first;
    @BindView(R.id.tvsubject_first)
    TextView tvsubject_first;
    @BindView(R.id.fl_search)
    FrameLayout fl_search;
    @BindView(R.id.ll_search_major)
    LinearLayout ll_search_major;
    @BindView(R.id.tv_searchmajor_word)
    TextView tv_searchmajor_word;
    @BindView(R.id.ll_seerecommend)
    LinearLayout ll_seerecommend;

    //筛选区域
    @BindView(R.id.llSchoolLevel)
    LinearLayout llSchoolLevel;
    @BindView(R.id.llSchoolType)
    LinearLayout llSchoolType;
    @BindView(R.id.llSchoolFilter)
    LinearLayout llSchoolFilter;

    //标签
    @BindView(R.id.tv_school_level)
    TextView tv_school_level;
    @BindView(R.id.tv_school_type)
    TextView tv_school_type;
    @BindView(R.id.tv_school_location)
    TextView tv_school_location;


    //加载Tab Fragment区域
    @BindView(R.id.xtlTab)
    XTabLayout xtlTab;
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    //Tab Fragment集合
    public ArrayList<Fragment> fragments;
    /**
     * Read from the intent extra "Form"; the value 100 skips every will-form recommend request and
     * makes the will-form button finish this screen instead of opening another.
     */
    public int from;
    public String studentsOrigin2;
    public ExplainDialog explainDialog;
    public RecommendPresenter3 presenter;
    public int year;
    public int score;
    public int ranking;
    public String category;
    public String enrollType;
    public String priorityType = "school";//排序规则 school 按学校  major 按专业
    public int currentItem;//初始选中的Tab下标
    /**
     * Stays true until showRecommendCount has built the tab fragments once; after that, count
     * results only retitle the existing tabs.
     */
    public boolean firstLoad = true;

    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvRank)
    TextView tvRank;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.righterView)
    ChoiceSchoolRighterView2 mighterView;
    public String level;
    public String universityType;

    @Override
    public int getLayoutId() {
        return R.layout.nactivity_probability_new;
    }

    @Override
    public void initPresenter() {
        requestRecommend();
    }

    /**
     * The presenter is created here and requestRecommend uses it, so this must run before
     * initPresenter. It also depends on initData having already set achievement and from; with no
     * achievement nothing is requested.
     */
    @Override
    public void initView() {
        //初始化请求对象
        presenter = new RecommendPresenter3(this);
        //请求志愿表首页
        if (from != 100) {//不是志愿表正进行成绩单替换时，才请求这个全志愿
            if (achievement != null) {
                presenter.loadWillFormRecommend(new WillFormRecommendRequest(achievement.getYear(), achievement.getScore(), achievement.getRanking(), studentsOrigin, achievement.getEnrollType(), category, userId));
            }
        }
    }

    @Override
    public void initData() {
        // Without an achievement extra the method returns before fragments, the filters or the
        // EventBus registration are set up, and requestRecommend later sends nothing.
        achievement = (DefaultAchievement) getIntent().getSerializableExtra("defaultAchievementData");
        if (achievement == null)
            return;

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        studentsOrigin2 = prefs.getString("STUDENTS_ORIGIN", "广东");
        fragments = new ArrayList<>();
        from = getIntent().getIntExtra("Form", 0);
        currentItem = getIntent().getIntExtra("currentItem", 0);//用于切换到对应的Tab，如保底
        enrollType = getIntent().getStringExtra("enrollType");
        //确定 level 和 universityType
        level = getIntent().getStringExtra("level");
        universityType = getIntent().getStringExtra("universityType");
        // Runs before the two intent checks below, so a level or province passed in the intent
        // replaces whatever the filter cache restored.
        initAchievementView();
        // The level and provinces the test was started with (TestProbability, OneKeyTestProbability)
        // filter the request; "level" is already the request's value ("is985" and so on).
        if (!StringUtils.isBlank(level)) levelList = new ArrayList<>(Collections.singletonList(level));
        if (getIntent().getStringArrayListExtra("province") != null) provinceList = getIntent().getStringArrayListExtra("province");
        // Registration guard keeps a second initData call from registering twice; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

    }

    /**
     * Copies the achievement into the score fields, fills the header and restores the cached
     * filters when the cache belongs to this same test.
     */
    public void initAchievementView() {
        year = achievement.getYear();
        score = achievement.getScore();
        ranking = achievement.getRanking();
        category = achievement.getFirstCategory();
        // With a second subject the category becomes, for example, "物理" + "+" + "化学" = "物理+化学";
        // requests later replace any spaces in it with "+".
        if (!StringUtils.isBlank(achievement.getSecondCategory())) {
            category = category + "+" + achievement.getSecondCategory();
        }
        tvScore.setText("" + score);
        // A ranking of 0 or less is treated as unknown and hides the rank text.
        if (ranking > 0) {
            tvRank.setText(ranking + "名");
            tvRank.setVisibility(View.VISIBLE);
        } else {
            tvRank.setVisibility(View.GONE);
        }
        tvCategory.setText(TextHelper.buildKeywordTag(achievement.getFirstCategory(), achievement.getSecondCategory()));

        String cacheKey = prefs.getString("CWB_FILTER_CONDITIONS", "");
        // userId and score are both numeric, so Java adds them before joining the strings: userId
        // 12, score 600, category "物理", enrollType "本科" give "612物理本科". saveFilterConditions
        // builds the key the same way, and the two must stay identical for the cache to match.
        String currentKey = userId + score + category + achievement.getEnrollType();
        if (currentKey.equals(cacheKey)) {
            provinceList = prefs.getStringArrayList("PROVINCE_LIST");
            levelList = prefs.getStringArrayList("LEVEL_LIST");
            universityTypeList = prefs.getStringArrayList("TYPE_LIST");
            enterTypeList = prefs.getStringArrayList("PICI_LIST");
            majorName = prefs.getString("MAJOR_NAME", "");
            if (provinceList != null && !provinceList.isEmpty())
                updateLocationText();
            // Either a non-empty level list or a non-empty type list refreshes the type label,
            // because that label joins both lists.
            if ((levelList != null && !levelList.isEmpty()))
                updateSchoolTypeText();
            else if (universityTypeList != null && !universityTypeList.isEmpty())
                updateSchoolTypeText();
            if (enterTypeList != null && !enterTypeList.isEmpty())
                updateLevelText();
            updateMajorText();
        } else {
            // Key mismatch means a different user, score, subject mix or enroll type, so the
            // stored lists are wiped rather than applied to this test.
            clearFilterCache();
        }
    }


    //初始化组件的点击监听
    @Override
    public void initListener() {
        // The drawer reports its choices back through the ChoiceSchoolFillListener methods below
        // (onProvinceSelected, onBatchSelected, onLevelAndTypeSelected, close).
        mighterView.setFillRighterListener(this);
    }


    @OnClick({R.id.fl_back, R.id.fl_search, R.id.ll_search_major, R.id.ll_seerecommend, R.id.ll_school_filter, R.id.ll_school_level, R.id.ll_school_type, R.id.tv_school_first, R.id.tv_subject_first, R.id.tv_go2pay, R.id.tv_go2willform})
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_search:
                Intent intent_school = new Intent();
                // The search screen gets a school request built for the "bao" tab, carrying the
                // current filters, plus the achievement and the from mode.
                intent_school.putExtra("RecommendShcoolRequest", buildSchoolRequest("bao"));
                intent_school.putExtra("defaultAchievementData", achievement);
                intent_school.putExtra("From", from);
                intent_school.setClass(this, SearchSchoolFirstActivity.class);
                startActivity(intent_school);
                break;
            case R.id.ll_search_major:
                if (achievement == null)
                    return;
                Intent intent_search = new Intent();
                intent_search.putExtra("enrollType", achievement.getEnrollType());
                intent_search.putExtra("majorName", majorName);
                intent_search.setClass(this, SearchMajorFirstActivity.class);
                startActivity(intent_search);
                break;
            case R.id.ll_seerecommend:
                String url;
                // The H5 page receives score, category and user id as query values, and the
                // current time in milliseconds as code, so every opening yields a different URL.
                url = ServerHost.url("https://app.example/h5/index.html#/specialRecommend?score=") + score + "&category=" + category + "&id=" + userId + "&code=" + System.currentTimeMillis();
                Intent intent_web = new Intent(AppContextHolder.getContext(), TitleBarWebActivity.class);
                intent_web.putExtra("url", url);
                intent_web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_web);
                break;
            // The drawer is primed with the current province selection before it opens so it shows
            // the existing choice.
            case R.id.ll_school_filter:
                mighterView.setSchoolProviceList(provinceList);
                mDrawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.ll_school_level:
                if (achievement == null)
                    return;
                String enrollType = achievement.getEnrollType();
                String batchName;
                // 本科 and 专科 map to the batch group "普通批"; every other enroll type, including null,
                // maps to "提前批".
                if (("本科").equals(enrollType) || ("专科").equals(enrollType))
                    batchName = "普通批";
                else
                    batchName = "提前批";

                mighterView.showBatchList(batchName, enterTypeList);
                mDrawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.ll_school_type:
                mighterView.showLevelAndTypeList(levelList, universityTypeList);
                mDrawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.tv_school_first:
                // Rapid repeated taps are dropped so a burst of clicks does not trigger several
                // count requests through updateTabStyle.
                if (RapidClickChecker.isRapidClick()) return;
                priorityType = "school";
                updateTabStyle(1);
                break;
            case R.id.tv_subject_first:
                if (RapidClickChecker.isRapidClick()) return;
                priorityType = "major";
                updateTabStyle(2);
                break;
            // Opens a single-purchase order for the probability test, passing the score as text.
            case R.id.tv_go2pay:
                Navigator.openOrderMode("single", "测概率", String.valueOf(score));
                break;
            case R.id.tv_go2willform:
                // When the user is not logged in the click does nothing.
                if (Navigator.isLoggedIn()) {
                    if (from != 100) {
                        SpUtils spUtils = new SpUtils(this);
                        // Reads the JSON that showRecommendData saved; a missing entry gives null,
                        // which Gson turns into a null object and the first branch shows the error
                        // toast.
                        String jsonString = spUtils.getString("WillFormDta", null);
                        WillFormRecommendData willFormRecommendData = new Gson().fromJson(jsonString, WillFormRecommendData.class);
                        if (willFormRecommendData == null) {
                            ToastUtils.showShortToast("抱歉数据异常...");
                        } else if (willFormRecommendData != null && willFormRecommendData.getWillFormList() != null && willFormRecommendData.getWillFormList().size() > 0) {
                            showWillFormDialog(willFormRecommendData.getWillFormList());
                        } else if (willFormRecommendData.getWillForm() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("willFormId", willFormRecommendData.getWillForm().getId());
                            intent.putExtra("defaultAchievementData", achievement);
                            intent.putExtra("From", from);
                            intent.putStringArrayListExtra("provinceList", provinceList);
                            intent.putStringArrayListExtra("levelList", levelList);
                            intent.putStringArrayListExtra("typeList", universityTypeList);
                            intent.putStringArrayListExtra("piciList", enterTypeList);
                            intent.putExtra("majorName", majorName);
                            intent.setClass(getBaseContext(), VolunteerFormActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast("抱歉数据异常...");
                        }
                    } else {
                        // In mode 100 this screen was opened from a will form, so finishing
                        // returns there instead of stacking a new form screen.
                        finish();
                    }
                }
                break;


        }
    }


    /**
     * 显示 不同的 高亮 样式
     *
     * @param lab 1 按学校，其他 按专业
     */
    public final void updateTabStyle(int lab) {
        // 1 selects school-first: school search and the recommend link are shown and major search
        // is hidden; any other value does the opposite.
        if (lab == 1) {
            tvschool_first.setTextColor(getResources().getColor(R.color.white));
            tvschool_first.setBackgroundResource(R.drawable.corner_tab_active);
            tvsubject_first.setTextColor(getResources().getColor(R.color.text_content_secondary));
            tvsubject_first.setBackgroundResource(R.drawable.corner_tab_normal);
            fl_search.setVisibility(View.VISIBLE);
            ll_search_major.setVisibility(View.GONE);
            ll_seerecommend.setVisibility(View.VISIBLE);

        } else {
            tvsubject_first.setTextColor(getResources().getColor(R.color.white));
            tvsubject_first.setBackgroundResource(R.drawable.corner_tab_active);
            tvschool_first.setTextColor(getResources().getColor(R.color.text_content_secondary));
            tvschool_first.setBackgroundResource(R.drawable.corner_tab_normal);
            ll_search_major.setVisibility(View.VISIBLE);
            fl_search.setVisibility(View.GONE);
            ll_seerecommend.setVisibility(View.GONE);
        }
        // Re-requests counts so they follow the new priorityType. showRecommendCount only builds
        // fragments for "school", so a first load in major mode leaves the tabs empty and
        // firstLoad true.
        notifyFilterChanged();
    }

    /**
     * 请求推荐
     */
    public void requestRecommend() {
        // Builds the count request from the achievement and every current filter, then hands it to
        // the presenter; the counts come back through showRecommendCount.
        if (achievement == null)
            return;
        //将成绩单对象组装成请求对象
        RecommendRequest recommendRequest = new RecommendRequest();
        //组装成绩单和显示的 Category
        recommendRequest.setScore(achievement.getScore());
        recommendRequest.setRanking(achievement.getRanking());
        recommendRequest.setEnrollType(achievement.getEnrollType());
        if (!StringUtils.isBlank(category)) {
            // Category spaces become "+", so "物理 化学" is sent as "物理+化学".
            recommendRequest.setCategory(category.replace(" ", "+"));
        }
        recommendRequest.setUserId(userId);
        recommendRequest.setStudents(studentsOrigin);
        recommendRequest.setYear(achievement.getYear());
        recommendRequest.setPriorityType(priorityType);
        recommendRequest.setMajorName(majorName);
        recommendRequest.setEnterTypeList(enterTypeList);
        //把本地的 Level 集合转换成接口的字段集合
        if (levelList != null) {
            ArrayList<String> level = new ArrayList<>();
            for (int i = 0; i < levelList.size(); i++) {
                String label = levelList.get(i);
                if (label.equals("985")) {
                    level.add("is985");
                } else if (label.equals("211")) {
                    level.add("is211");
                } else if (label.equals("双一流")) {
                    level.add("isDoubleTop");
                } else {
                    level.add(levelList.get(i));
                }
            }
            recommendRequest.setLevelList(level);
        }
        // Unlike buildSchoolRequest, this request sets the type, province and batch lists even
        // when they are null.
        recommendRequest.setUniversityTypeList(universityTypeList);
        recommendRequest.setProvince(provinceList);
        presenter.loadRecommendCount(recommendRequest);

    }

    @Override
    public void reloadUserData() {
        // Hides the VIP banner, reloads user id and origin from prefs, then asks the presenter for
        // this user's default achievement, which arrives in showAchievementData.
        ll_vip.setVisibility(View.GONE);
        SpUtils spUtils = new SpUtils(getBaseContext());
        userId = spUtils.getInt("USER_ID");
        studentsOrigin = new SpUtils(getBaseContext()).getString("STUDENTS_ORIGIN", "广东");
        presenter.loadAchievement(userId, studentsOrigin);
    }

    @Override
    public void showLoading5() {
        // Presenter callback that reveals the VIP banner; the VIP events and reloadUserData hide
        // it again.
        ll_vip.setVisibility(View.VISIBLE);
    }

    public void hideVip() {
        ll_vip.setVisibility(View.GONE);
    }

    /**
     * 响应筛选框事件
     */
    @Override
    public void onProvinceSelected(ArrayList<String> provinceList) {
        // Each drawer callback follows the same order: store the new list, refresh its label, then
        // notifyFilterChanged to close the drawer, recount and broadcast.
        this.provinceList = provinceList;
        updateLocationText();
        notifyFilterChanged();
    }

    @Override
    public void onBatchSelected(ArrayList<String> piciList) {
        this.enterTypeList = piciList;
        updateLevelText();
        notifyFilterChanged();
    }

    @Override
    public void onLevelAndTypeSelected(ArrayList<String> levelList, ArrayList<String> typeList) {
        this.levelList = levelList;
        this.universityTypeList = typeList;
        updateSchoolTypeText();
        notifyFilterChanged();
    }

    public void notifyFilterChanged() {
        // Closes the drawer, re-requests counts through initPresenter and broadcasts the full
        // filter set. The request slot of the event is null here; only showAchievementData sends a
        // built request.
        close();
        initPresenter();
        EventBus.getDefault().post(new FilterChangedEvent(provinceList, levelList, universityTypeList, enterTypeList, majorName, priorityType, null));
    }

    public void saveFilterConditions() {
        // The match key is written only when there is an achievement, but the lists are always
        // written; on the next start they are restored only if the key matches.
        if (achievement != null) {
            String changeType = userId + score + category+achievement.getEnrollType();
            prefs.putString2("CWB_FILTER_CONDITIONS", changeType);
        }
        // Called from onPause, so the filters persist each time the screen leaves the foreground.
        prefs.putStringArrayList("PROVINCE_LIST", provinceList);
        prefs.putStringArrayList("LEVEL_LIST", levelList);
        prefs.putStringArrayList("TYPE_LIST", universityTypeList);
        prefs.putStringArrayList("PICI_LIST", enterTypeList);
        prefs.putString2("MAJOR_NAME", majorName);

    }

    /**
     * Removes the stored lists and major name but leaves the CWB_FILTER_CONDITIONS key as it was.
     */
    public void clearFilterCache() {
        prefs.putStringArrayList("PROVINCE_LIST", null);
        prefs.putStringArrayList("LEVEL_LIST", null);
        prefs.putStringArrayList("TYPE_LIST", null);
        prefs.putStringArrayList("PICI_LIST", null);
        prefs.putString2("MAJOR_NAME", "");
    }

    //组装院校推荐请求
    public RecommendShcoolRequest buildSchoolRequest(String tabType) {
        // Always asks for page 1 with 10 items per page; tabType is the tab this request belongs
        // to ("chong", "wen", "bao", or "key" from showAchievementData).
        RecommendShcoolRequest request = new RecommendShcoolRequest();
        request.setPage(1);
        request.setPageSize(10);
        request.setType(tabType);
        // Score, ranking, enroll type and year are copied only when an achievement exists;
        // otherwise the request carries only filters and user data.
        if (achievement != null) {
            request.setScore(achievement.getScore());
            request.setRanking(achievement.getRanking());
            request.setEnrollType(achievement.getEnrollType());
            request.setYear(achievement.getYear());
        }

        if (!StringUtils.isBlank(category)) {
            request.setCategory(category.replace(" ", "+"));
        }
        request.setUserId(userId);
        request.setStudents(studentsOrigin);
        request.setMajorName(majorName);
        request.setPriorityType(priorityType);

        if (provinceList != null) {
            request.setProvince(provinceList);
        }
        //把本地的 Level 集合转换成接口的字段集合
        if (levelList != null) {
            // Same label-to-flag mapping as requestRecommend; both copies have to stay in step or
            // the tab lists and the counts would filter differently.
            ArrayList<String> levels = new ArrayList<>();
            for (int i = 0; i < levelList.size(); i++) {
                String label = levelList.get(i);
                if (label.equals("985")) {
                    levels.add("is985");
                } else if (label.equals("211")) {
                    levels.add("is211");
                } else if (label.equals("双一流")) {
                    levels.add("isDoubleTop");
                } else {
                    levels.add(levelList.get(i));
                }
            }
            request.setLevelList(levels);
        }
        // Null filter lists are not set at all, leaving the request's own defaults.
        if (enterTypeList != null){
            request.setEnterTypeList(enterTypeList);
        }
        if (universityTypeList != null) {
            request.setUniversityTypeList(universityTypeList);
        }

        return request;
    }

    @Override
    public void showRecommendCount(RecommendCount count) {
        if (count != null && count.getData() != null) {
            RecommendCountData data = count.getData();
            // The server's enroll type replaces the value read from the intent.
            enrollType = data.getEnrollType();
            if (firstLoad) {
                fragments.clear();
                // In school-first mode one PreferenceFragment is built per tab, each with its own
                // request, in the order chong, wen, bao; that order must match the tab titles set
                // below.
                if ("school".equals(priorityType)) {
                    String[] lableRe = {"chong", "wen", "bao"};

                    for (int i = 0; i < lableRe.length; i++) {
                        RecommendShcoolRequest requestbody = buildSchoolRequest(lableRe[i]);
                        if (requestbody != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("RecommendShcoolRequest", requestbody);
                            PreferenceFragment fragment = new PreferenceFragment();
                            fragment.setArguments(bundle);

                            fragments.add(fragment);
                        }
                    }
                }
                if (!fragments.isEmpty()) {
                    FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
                    viewpage.setAdapter(adapter);
                    // A limit of 3 keeps all three tab fragments alive while switching tabs.
                    viewpage.setOffscreenPageLimit(3);

                    xtlTab.removeAllTabs();
                    for (int i = 0; i < fragments.size(); i++) {
                        xtlTab.addTab(xtlTab.newTab());
                    }
                    // The empty tabs are added first and then linked to the pager, and only after
                    // that are the titles set, so the titles below apply to the linked tabs.
                    xtlTab.setupWithViewPager(viewpage);
                    // Titles show the count per bucket: a reach count of 12 gives "可冲刺（12）".
                    if (xtlTab.getTabCount() >= 3) {
                        xtlTab.getTabAt(0).setText("可冲刺（" + data.getChong() + "）");
                        xtlTab.getTabAt(1).setText("较稳妥（" + data.getWen() + "）");
                        xtlTab.getTabAt(2).setText("可保底（" + data.getBao() + "）");
                        // currentItem comes from the intent extra "currentItem" (default 0), so a
                        // caller can open directly on the safe tab with 2.
                        xtlTab.getTabAt(currentItem).select();
                    }
                    // Cleared only after fragments exist; if none were built the next result tries
                    // again.
                    firstLoad = false;
                }

            } else {
                // Later results, after a filter change, only refresh the counts in the titles; the
                // fragments and pager stay as they are.
                if (xtlTab.getTabCount() >= 3) {
                    xtlTab.getTabAt(0).setText("可冲刺（" + data.getChong() + "）");
                    xtlTab.getTabAt(1).setText("较稳妥（" + data.getWen() + "）");
                    xtlTab.getTabAt(2).setText("可保底（" + data.getBao() + "）");
                }
            }
        }
    }


    /**
     * 关闭右侧抽屉
     */
    @SuppressLint("WrongConstant")
    @Override
    public void close() {
        // Also called by notifyFilterChanged, so every filter change ends with the drawer shut.
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    @Override
    public void showRecommendData(WillFormRecommendData willFormRecommendData) {
        //存储想去志愿表数据不论成功与否
        String WillFormDta = new Gson().toJson(willFormRecommendData);
        // Gson writes a null result as the string "null", which reads back as null and makes the
        // will-form button show its error toast.
        prefs.putString2("WillFormDta", WillFormDta);
    }

    @Override
    public void showRecommendUniversitys(RecommendUniversitysList recommendShcoolList) {

    }

    @Subscribe
    public void getPermissionEvent(Login prov) {
    }

    @Subscribe
    public void getPermissionEvent(PermissionEvent permission) {
        // Only a paid or granted VIP hides the banner and requests the counts again; other
        // permission types are ignored.
        if (permission.getType() == PermissionEvent.TYPE_VIP_PAID || permission.getType() == PermissionEvent.TYPE_VIP_GRANTED) {
            ll_vip.setVisibility(View.GONE);
            initPresenter();
        }
    }


    @Subscribe
    public void getMajorSelectNumberEvent(SelectedSubclassEvent en) {
        // The chosen major from the search screen becomes a filter; the label is refreshed before
        // notifyFilterChanged broadcasts it.
        majorName = en.getMajorName();
        //在筛选完成之后 修改选择专业的标签
        updateMajorText();
        notifyFilterChanged();
    }

    public final void updateMajorText() {
        // A blank major shows the placeholder prompt instead of the name.
        if (StringUtils.isBlank(majorName)) {
            tv_searchmajor_word.setText("请选择想筛选的专业");
        } else {
            tv_searchmajor_word.setText(majorName);
        }
    }


    /**
     * 更新 标签 上次筛选的批次名字
     */
    public void updateLevelText() {
        // Shows the chosen batches joined by commas, such as "本科批,提前批", or the placeholder "批次"
        // when none are chosen; despite its name this fills the batch label.
        String mText = "";
        if (enterTypeList != null && enterTypeList.size() > 0) {
            for (int i = 0; i < enterTypeList.size(); i++) {
                if (mText.length() > 0) {
                    mText += ",";
                }
                mText += enterTypeList.get(i);

            }
        } else {
            mText += "批次";
        }
        tv_school_level.setText(mText);
    }

    /**
     * 更新 标签 上次筛选的结果省份名
     */
    public void updateLocationText() {
        // Same comma join for provinces; an empty or null list shows "省份".
        String mText = "";
        if (provinceList != null && provinceList.size() > 0) {
            for (int i = 0; i < provinceList.size(); i++) {
                if (mText.length() > 0) {
                    mText += ",";
                }
                mText += provinceList.get(i);

            }
        } else {
            mText += "省份";
        }
        tv_school_location.setText(mText);
    }

    /**
     * 更新 标签 上次筛选的院校层次类型
     */
    public void updateSchoolTypeText() {
        // Levels come first, then types, in one comma list: level ["985"] and type ["理工"] give
        // "985,理工".
        String mText = "";
        if (levelList != null && levelList.size() > 0) {
            for (int i = 0; i < levelList.size(); i++) {
                if (mText.length() > 0) {
                    mText += ",";
                }
                mText += levelList.get(i);

            }
        }

        if (universityTypeList != null && universityTypeList.size() > 0) {
            for (int i = 0; i < universityTypeList.size(); i++) {
                if (mText.length() > 0) {
                    mText += ",";
                }
                mText += universityTypeList.get(i);
            }
        }
        //如果层次类型为空，则显示标签
        if (mText.length() < 1) {
            // Reached only when both lists are null or empty.
            mText += "类型";
        }
        tv_school_type.setText(mText);
    }


    @Override
    public void showAchievementData(DefaultAchievementData defaultAchievementData) {
        // A new achievement re-runs initAchievementView, which may restore cached filters; the
        // steps below then reset every filter to null anyway.
        achievement = defaultAchievementData.getData();
        if (achievement != null)
            initAchievementView();
        // The will-form recommend is requested with the new achievement so the cached will-form
        // data belongs to this score.
        if (from != 100) {//不是志愿表正进行成绩单替换时，才请求这个全志愿
            if (achievement != null) {
                presenter.loadWillFormRecommend(new WillFormRecommendRequest(achievement.getYear(), achievement.getScore(), achievement.getRanking(), studentsOrigin, achievement.getEnrollType(), category, userId));
            }
        }
        // Every filter is cleared and its label set back to the placeholder, so the new
        // achievement starts unfiltered.
        enterTypeList = null;
        levelList = null;
        universityTypeList = null;
        provinceList = null;

        tv_school_location.setText("省份");
        tv_school_type.setText("类型");
        tv_school_level.setText("批次");

        majorName = null;
        tv_searchmajor_word.setText("请选择想筛选的专业");
        initPresenter();
        // Unlike notifyFilterChanged, this event carries a school request built with type "key"
        // from the new achievement.
        EventBus.getDefault().post(new FilterChangedEvent(provinceList, levelList, universityTypeList, enterTypeList, majorName, priorityType, buildSchoolRequest("key")));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving here means filters picked in the drawer survive leaving the screen, keyed to the
        // current achievement.
        saveFilterConditions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy to match the register in initData, so EventBus stops delivering
        // events to a dead activity.
        EventBus.getDefault().unregister(this);
    }

    public void showExplainDialog() {
        // One dialog instance is reused; it cannot be dismissed with back or outside taps.
        if (explainDialog == null) {
            explainDialog = new ExplainDialog();
            explainDialog.setCancelable(false);
        }

        // Checks both visible and added so that a quick second call does not add the same fragment
        // twice.
        if (!explainDialog.isVisible() && !explainDialog.isAdded()) {
            explainDialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    //变更志愿表弹框
    public final void showWillFormDialog(ArrayList<WillFormRecommendDataList> willFormList) {
        // Bottom sheet listing the candidate will forms; picking one asks the presenter for that
        // form's recommend page and closes the dialog.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_chooze_willform, null);
        //设置 分数 和 ....
        ((TextView) view.findViewById(R.id.tvScore)).setText(achievement.getScore() + "分");
        ((TextView) view.findViewById(R.id.tvCategory)).setText(TextHelper.buildKeywordTag(category, null));
        TextView tvRank = (TextView) view.findViewById(R.id.tvRank);
        // The rank line keeps its layout text unless the ranking is positive, the same rule as the
        // header.
        if (achievement.getRanking() > 0) {
            tvRank.setText(achievement.getRanking() + "名");
        }

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView rv_willfrom = (RecyclerView) view.findViewById(R.id.rv_willfrom);
        rv_willfrom.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<WillFormRecommendDataList, BaseViewHolder> willFormRecommendAdapter = new WillFormRecommendAdapter();
        rv_willfrom.setAdapter(willFormRecommendAdapter);
        willFormRecommendAdapter.addData(willFormList);
        willFormRecommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_tv_WillForm:
                        WillFormRecommendDataList wf = (WillFormRecommendDataList) adapter.getItem(position);
                        // The chosen form's id goes to the presenter together with the user id.
                        presenter.loadRecommendPage(userId, wf.getId());
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes the full screen width and 80% of the height: a 2000-pixel screen gives
        // 1600 pixels.
        lp.height = (int) (screenHeight * 0.8);
        lp.width = screenWidth;
        window.setAttributes(lp);

        dialog.show();
    }

    @Override
    public void setScoreLevel(int willFormId) {
        // Refreshes the cached will-form data first, then opens the chosen form with the current
        // achievement and filters.
        if (from != 100) {
            if (achievement != null) {
                presenter.loadWillFormRecommend(new WillFormRecommendRequest(achievement.getYear(), achievement.getScore(), achievement.getRanking(), studentsOrigin, achievement.getEnrollType(), category, userId));
            }
        }
        // The extras match the ones the will-form button sends, so both paths open
        // VolunteerFormActivity in the same state.
        Intent intent = new Intent();
        intent.putExtra("willFormId", willFormId);
        intent.putExtra("defaultAchievementData", achievement);
        intent.putExtra("From", from);
        intent.putStringArrayListExtra("provinceList", provinceList);
        intent.putStringArrayListExtra("levelList", levelList);
        intent.putStringArrayListExtra("typeList", universityTypeList);
        intent.putStringArrayListExtra("piciList", enterTypeList);
        intent.putExtra("majorName", majorName);
        intent.setClass(getBaseContext(), VolunteerFormActivity.class);
        startActivity(intent);
    }
}
