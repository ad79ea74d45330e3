/*
 * Android screen that shows one saved or generated university application form as a ranked list of
 * major groups, and lets the user rename it, reorder or delete groups, add groups, and save,
 * download or share the form. On each resume the screen asks the presenter to load the form by
 * willFormId. The showWillForm callback then takes a snapshot in originalFormData, fills the
 * shared universities list and caches the form as JSON in shared preferences under "WillFormDta".
 * Every edit rewrites the list ranks, refreshes the adapter and calls saveRecommend, which updates
 * that cache and the presenter. Leaving or saving rebuilds willFormData through buildWillForm, and
 * onWillFormSaved then decides whether to open the report, open sharing or return home.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import app.AppContextHolder;

import com.google.android.material.appbar.AppBarLayout;
import com.talletia.bestwill.R;
import com.google.gson.Gson;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.DefaultAchievement;
import com.talletia.bestwill.bean.IndexPickerData;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.talletia.bestwill.bean.MajorsList;
import com.talletia.bestwill.bean.ResponseData;
import com.talletia.bestwill.bean.UniversityList;
import com.talletia.bestwill.bean.WillFormNewInitData;
import com.talletia.bestwill.bean.WillFormNewInitList;
import com.talletia.bestwill.bean.WillFormRecommendData;
import com.talletia.bestwill.dialogfragment.EditDialogFragment;
import com.talletia.bestwill.dialogfragment.ShareDialogFragment;
import com.talletia.bestwill.dialogfragment.TipsDialogFragment;
import com.talletia.bestwill.requestbody.NewsShareRequest;
import com.talletia.bestwill.requestbody.WilFormRecommendInitRequest;
import com.talletia.bestwill.requestbody.WillFormInitRequest;
import com.talletia.bestwill.util.BanSlideLinearLayoutManager;
import com.talletia.bestwill.webview.WillFormReportWebActivity;

import adapter.UniversityGroupAdapter2;

import java.util.ArrayList;
import java.util.HashMap;

import event.FinishEvent;
import event.PermissionEvent;
import event.UniversityListEvent;

import presenter.WillFormModel;

import util.LayoutInflaters;
import util.Navigator;
import util.SpUtils;
import util.StringUtils;
import util.ThrottleUtils;
import util.ToastUtils;

import view.WillFormView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Implements WillFormView so the presenter can call back with loaded forms, save results and the
 * VIP prompt, and handles the row buttons that UniversityGroupAdapter2 reports through
 * OnItemChildClickListener.
 */
public class VolunteerFormActivity extends NewBaseActivity implements WillFormView, OnItemChildClickListener {
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.tvwillFormName)
    TextView tvwillFormName;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvRank)
    TextView tvRank;
    @BindView(R.id.tv_autogenerate)
    TextView tv_autogenerate;
    @BindView(R.id.tv_addlgroup)
    TextView tv_addlgroup;
    @BindView(R.id.tv_itemnumber)
    TextView tv_itemnumber;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    /**
     * Presenter callback for a download that needs a VIP account: it shows a long toast and opens
     * VIPDetailActivity without finishing this screen.
     */
    @Override
    public void showVipRequired() {
        ToastUtils.showLongToast("抱歉，您没有权限下载，请先开通VIP");
        Intent intent = new Intent();
        intent.setClass(this, VIPDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Built in initView rather than initPresenter, so it exists only after initView has run.
     */
    public WillFormModel presenter;
    /**
     * -1 means the form has no server id yet; saveWillForm(false) then creates a form instead of
     * updating one, and onWillFormSaved replaces the value with the id the server returns.
     */
    public int willFormId;
    /**
     * Working list behind the adapter, and the order the form is saved in. Each element's rank is
     * kept equal to its index, because the row handlers use rank as the list index.
     */
    public ArrayList<UniversityList> universities;

    /**
     * Read from the "From" extra; the value 100 makes the retest button open
     * ProbabilityTestActivity instead of just closing this screen.
     */
    public int sourceType;
    public DefaultAchievement defaultAchievement;
    /**
     * Form being edited; buildWillForm refreshes its userId and group list from universities
     * before any save or comparison.
     */
    public WillFormNewInitData willFormData;
    /**
     * Gson copy of the loaded form, made in showWillForm; hasFormChanged compares the rebuilt form
     * against it as JSON.
     */
    public WillFormNewInitData originalFormData;
    /**
     * When this extra is present, handleBack saves on exit without checking for changes.
     */
    public WillFormNewInitList formListData;
    public UniversityGroupAdapter2 adapter;
    /**
     * Set by the tv_save2 button before it saves; onWillFormSaved clears it and opens the web
     * report for the saved id.
     */
    public boolean reportAfterSave;
    /**
     * Checked by onWillFormSaved only when reportAfterSave is false; if true, the share dialog
     * opens and the flag is reset.
     */
    public boolean shareAfterSave = false;

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.will_form_layout1;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        // Reads the launch extras; the province, level, type and batch lists and majorName are
        // only used as filters when the add-group button requests recommendations.
        tv_titlename.setText("志愿表");
        universities = new ArrayList<>();
        willFormId = getIntent().getIntExtra("willFormId",-1);
        provinceList = getIntent().getStringArrayListExtra("provinceList");
        levelList = getIntent().getStringArrayListExtra("levelList");
        typeList = getIntent().getStringArrayListExtra("typeList");
        piciList = getIntent().getStringArrayListExtra("piciList");
        majorName = getIntent().getStringExtra("majorName");
        sourceType = getIntent().getIntExtra("From", 0);
        formListData = (WillFormNewInitList)getIntent().getSerializableExtra("WillFormNewInitList");
        defaultAchievement = (DefaultAchievement)getIntent().getSerializableExtra("defaultAchievementData");
    }

    @Override
    public void initView() {
        presenter = new WillFormModel(this);
        recy.setLayoutManager(new BanSlideLinearLayoutManager(this));
        // Any change the adapter reports runs saveRecommend, so edits made inside a row reach the
        // cache and the presenter the same way list edits do.
        adapter = new UniversityGroupAdapter2(new UniversityGroupAdapter2.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                saveRecommend();
            }
        }, this);
        adapter.setOnItemChildClickListener(this);
        recy.setAdapter(adapter);
    }

    @OnClick({R.id.fl_back, R.id.tvwillFormName, R.id.tvCategory, R.id.tv_retest, R.id.tv_autogenerate,R.id.tv_save,R.id.tv_save1,
            R.id.tv_save2, R.id.tv_share, R.id.tv_addlgroup,R.id.ll_top})
    public void onClick(View view) {
        // Dispatches taps for the views bound in the OnClick annotation; a view id not in that
        // list never reaches this method.
        switch (view.getId()) {
            case R.id.fl_back:
                handleBack();
                break;
            case R.id.tvwillFormName:
            case R.id.tvCategory:
                // 名称编辑
                if (editDialog == null) {
                    editDialog = new EditDialogFragment();
                }
                if (!editDialog.isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", willFormData.getWillFormName());
                    bundle.putString("tips", "重命名");
                    editDialog.setArguments(bundle);
                    editDialog.show(getSupportFragmentManager(), "dialog");
                    editDialog.setListener(new EditDialogFragment.OnEditConfirmListener() {
                        @Override
                        public void onConfirm(String content) {
                            tvwillFormName.setText(content);
                            willFormData.setWillFormName(content);
                            // The cached wrapper is read back so that only its form is replaced,
                            // and any other wrapper fields survive when it is written out again.
                            WillFormRecommendData currentCacheData = readCachedRecommend();
                            currentCacheData.setWillForm(willFormData);
                            cacheRecommendData(currentCacheData);
                            presenter.updateWillFormFiltered(currentCacheData.getWillForm());
                        }
                    });
                }
                break;
            case R.id.tv_retest:
                // From source 100 the probability test is opened on page 1 with the stored
                // achievement. The start goes through the application context, which is why
                // FLAG_ACTIVITY_NEW_TASK is added, and this screen stays open; from any other
                // source the screen just finishes.
                if (sourceType == 100) {
                    Intent intent = new Intent(AppContextHolder.getContext(), ProbabilityTestActivity.class);
                    intent.putExtra("defaultAchievementData", defaultAchievement);
                    intent.putExtra("Form", sourceType);
                    intent.putExtra("currentItem", 1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder.getContext().startActivity(intent);
                    break;
                }
                finish();
                break;
            case R.id.tv_save1:
                // Uses ThrottleUtils with a 2000 ms interval so that repeated taps on the download
                // button do not queue several download requests.
                ThrottleUtils.runIfIntervalElapsed(2000L, new ThrottleUtils.Task() {
                    @Override
                    public void run() {
                        presenter.downloadWillForm(VolunteerFormActivity.this, willFormId, userId);
                    }
                });
                break;
            case R.id.tv_autogenerate:
                // Builds a generation request from the achievement passed in. For example, first
                // category "物理" and second category "化学 生物" give "物理+化学+生物", because spaces in the
                // second part become "+". A blank second part sends the first category alone, and
                // a missing achievement makes the tap do nothing.
                DefaultAchievement achievementData = defaultAchievement;
                if(achievementData==null){
                    return;
                }
                String category ="";
                String firstCategory = achievementData.getFirstCategory();
                String secondCategory = achievementData.getSecondCategory();
                if(!StringUtils.isBlank(secondCategory)){
                    secondCategory = secondCategory.replace(" ","+");
                    category =  firstCategory+"+"+secondCategory;
                }else{
                    category =  firstCategory;
                }
                WillFormInitRequest formInitRequest = new WillFormInitRequest();
                formInitRequest.setUserId(userId);
                formInitRequest.setYear(achievementData.getYear());
                formInitRequest.setScore(achievementData.getScore());
                formInitRequest.setRanking(achievementData.getRanking());
                formInitRequest.setStudents(studentsOrigin);
                formInitRequest.setEnrollType(achievementData.getEnrollType());
                formInitRequest.setCategory(category);
                presenter.requestWillForm(formInitRequest);
                break;
            case R.id.tv_addlgroup:
                // Only adds while the list holds fewer than maxMajorCount (45) groups. The
                // recommendation request copies score, ranking, category and id from the current
                // form and adds any filters that came in with the launch intent.
                if(universities.size()<maxMajorCount) {
                    WillFormNewInitData willFormInitData = willFormData;
                    if (willFormInitData == null) return;
                    WilFormRecommendInitRequest recommendInitData = new WilFormRecommendInitRequest();
                    recommendInitData.setCategory(willFormInitData.getCategory());
                    recommendInitData.setEnrollType(willFormInitData.getEnrollType());
                    recommendInitData.setRanking(willFormInitData.getRanking());
                    recommendInitData.setScore(willFormInitData.getScore());
                    recommendInitData.setStudents(willFormInitData.getStudents());
                    recommendInitData.setWillFormId(willFormInitData.getId());
                    recommendInitData.setYear(willFormInitData.getYear());
                    if(provinceList!=null) recommendInitData.setProvince(provinceList);
                    if(!StringUtils.isBlank(majorName)) recommendInitData.setMajorName(majorName);
                    if(levelList!=null){
                        ArrayList<String> levels = new ArrayList<>();
                        // Level names are mapped to the request's keys: "985" becomes "is985",
                        // "211" becomes "is211" and "双一流" becomes "isDoubleTop", while other
                        // values pass through unchanged. For example, ["985","公办"] is sent as
                        // ["is985","公办"].
                        for(int i =0;i<levelList.size();i++){
                            if(levelList.get(i).equals("985")){
                                levels.add("is985");
                            }else if(levelList.get(i).equals("211")){
                                levels.add("is211");
                            }else if(levelList.get(i).equals("双一流")){
                                levels.add("isDoubleTop");
                            }else levels.add(levelList.get(i));
                        }
                        recommendInitData.setLevelList(levels);
                    }
                    if(piciList!=null){
                        recommendInitData.setEnterTypeList(piciList);
                    }
                    if(typeList!=null){
                        recommendInitData.setUniversityTypeList(typeList);
                    }
                    presenter.requestRecommendWillForm(recommendInitData);
                }else{
                    ToastUtils.showShortToast("最多添加45个专业组");
                }

                break;
            case R.id.ll_top:
                // Tapping the top bar expands the collapsed app bar and scrolls the content back
                // to the top.
                appbar.setExpanded(true);
                scroll_view.scrollTo(0,0);
                break;
            case R.id.tv_share:
                showShareDialog();
                break;
            case R.id.tv_save:
                // Saving as a new form needs a login and at least one group. The confirmed name is
                // written into willFormData, and saveWillForm(true) then always creates a new
                // form, even when willFormId is already set.
                if (!Navigator.isLoggedIn()) return;
                if (isFormEmpty()) {
                    ToastUtils.showShortToast("志愿表数据不能为空~");
                    break;
                }
                if (editDialog == null) {
                    editDialog = new EditDialogFragment();
                }
                // 保存至我的志愿表，先输入名称
                if (!editDialog.isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", willFormData.getWillFormName());
                    bundle.putString("tips", "请输入新志愿表名称");
                    editDialog.setArguments(bundle);
                    editDialog.show(getSupportFragmentManager(), "dialog");
                    editDialog.setListener(new EditDialogFragment.OnEditConfirmListener() {
                        @Override
                        public void onConfirm(String content) {
                            willFormData.setWillFormName(content);
                            saveWillForm(true);
                        }
                    });
                }
                break;
            case R.id.tv_save2:
                if (!Navigator.isLoggedIn()) return;
                if (isFormEmpty()) {
                    ToastUtils.showShortToast("志愿表数据不能为空~");
                    break;
                }
                // The flag must be set before saving, because onWillFormSaved reads it to open the
                // report once the save or update returns.
                reportAfterSave = true;
                saveWillForm(false);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the group count and, when the list is empty, gives the adapter the shared empty
     * layout.
     */
    public void updateItemCount() {
        tv_itemnumber.setText( universities.size()+"");

        if (universities==null||universities.size()==0){
            adapter.setEmptyView(LayoutInflaters.inflateEmptyLayout());
        }
    }

    /**
     * Receives the result of a save or update; the response data is taken as the form id. With
     * neither flag set, HomeActivity is opened and this screen finishes 300 ms later through
     * finishWithEvent.
     */
    @Override
    public void onWillFormSaved(ResponseData data) {
        if (data != null) {
            willFormId = data.getData();
        }

        if (reportAfterSave) {
            reportAfterSave = false;
            Intent intent = new Intent();
            intent.putExtra("willFormId",willFormId);
            intent.setClass(this, WillFormReportWebActivity.class);
            startActivity(intent);
        }else if(shareAfterSave){
            showShareDialog();
            shareAfterSave = false;
        } else {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            startActivity(intent);
            new Handler().postDelayed(() -> finishWithEvent(), 300);
        }
    }

    /**
     * Posts FinishEvent(1) on the default EventBus so that other subscribed screens can react, and
     * then finishes this one.
     */
    private void finishWithEvent() {
        EventBus.getDefault().post(new FinishEvent(1));
        finish();
    }

    /**
     * Moves item from index rank to index position by swapping it with the group already there,
     * and fixes both ranks. For example, moving the group at rank 2 to position 0 gives the old
     * first group rank 2 and puts it at index 2, while item takes index 0. The caller must pass
     * the item that sits at index rank.
     */
    public final void swapUniversityRank(int rank, int position, UniversityList item) {
        UniversityList oldObject = universities.get(position);
        oldObject.setRank(rank);
        item.setRank(position);
        universities.set(rank, oldObject);
        universities.set(position, item);
        refreshList();
        saveRecommend();
    }

    /**
     * Gson returns null for a null JSON string, so this gives null when nothing has been cached
     * under "WillFormDta" yet.
     */
    public final WillFormRecommendData readCachedRecommend() {
        SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
        String cache = spUtils.getString("WillFormDta", null);
        return new Gson().fromJson(cache, WillFormRecommendData.class);
    }

    /**
     * When storage permission is granted, once or permanently, the form download is started again
     * after a 500 ms delay on the UI thread.
     */
    @Subscribe
    public void getPermissionEvent(PermissionEvent permissionEvent) {
        if (permissionEvent.getCode() == PermissionEvent.GRANTED || permissionEvent.getCode() == PermissionEvent.ALWAYS_GRANTED) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.downloadWillForm(VolunteerFormActivity.this, willFormId, userId);
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * Replaces the working list with the groups from the cached form, ranking them again by index.
     * If a group holds fewer than 6 majors, one blank MajorsList is added to it; buildWillForm
     * later removes entries that have no major code, so these blanks are not saved.
     */
    @Subscribe
    public void getUniversityListEvent(UniversityListEvent event) {
        SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
        String cache = spUtils.getString("WillFormDta", null);
        if (cache == null || StringUtils.isBlank(cache)) return;
        universities.clear();
        WillFormRecommendData recommendData = new Gson().fromJson(cache, WillFormRecommendData.class);
        universities = recommendData.getWillForm().getUniversitys();
        if (universities != null && universities.size() > 0) {
            for(int i=0;i<universities.size();i++){
                UniversityList universityList = universities.get(i);
                universityList.setRank(i);
                ArrayList<MajorsList> majorsLists = universityList.getMajors();
                if(majorsLists!=null &&majorsLists.size()<6){
                    majorsLists.add(new MajorsList());
                }
            }
        }
        refreshList();
    }

    /**
     * Gathers the current groups into a new list on willFormData. Null major lists become empty
     * lists, and majors with a null or blank code are removed in place; j-- checks the index again
     * after each removal, so codes ["A","","B"] become ["A","B"]. Because the MajorsList objects
     * are shared, the blanks also disappear from the rows on screen.
     */
    public WillFormNewInitData buildWillForm() {
        if (willFormData == null) willFormData = new WillFormNewInitData();
        willFormData.setUserId(userId);
        ArrayList<UniversityList> truthGradeList = new ArrayList<>();
        if(universities!=null &&universities.size()>0){
            for(int i=0;i<universities.size();i++){
                ArrayList<MajorsList> majorsLists = universities.get(i).getMajors();
                if(majorsLists==null){
                    universities.get(i).setMajors(new ArrayList<MajorsList>());
                }else{
                    for(int j=0;j<majorsLists.size();j++){
                        String code = majorsLists.get(j).getMajorCode();
                        if(code==null||StringUtils.isBlank(code)){
                            majorsLists.remove(j--);
                        }
                    }
                }
                truthGradeList.add(universities.get(i));
            }
        }
        willFormData.setUniversitys(truthGradeList);
        return willFormData;
    }

    /**
     * Guests and empty forms just close. Otherwise the form is saved when it came with
     * formListData or has changed, and after a save onWillFormSaved, with no flags set, opens
     * HomeActivity and finishes.
     */
    public final void handleBack() {
        if (userId < 1) {
            finish();
            return;
        }
        if (isFormEmpty()) {
            finish();
            return;
        }
        if (formListData != null) {
            saveForm();
        } else {
            if (hasFormChanged()) {
                saveForm();
            } else {
                finish();
            }
        }
    }

    /**
     * Gson writes the fields of the same class in a fixed order, so two forms with equal content
     * produce equal strings and compare as unchanged.
     */
    public final boolean hasFormChanged() {
        // 获取最新数据
        buildWillForm();
        Gson gson = new Gson();
        String newFormJson = gson.toJson(willFormData);
        String originalFormJson = gson.toJson(originalFormData);
        return !newFormJson.equals(originalFormJson);
    }

    /**
     * buildWillForm always leaves willFormData non-null, so in practice the form is empty only
     * when its group list is null or has no entries.
     */
    public boolean isFormEmpty() {
        buildWillForm();
        if (willFormData == null) return true;
        // 志愿表为空
        if (willFormData.getUniversitys() == null) return true;
        if (willFormData.getUniversitys().size() <= 0) return true;
        return false;
    }

    @Override
    public void showWillForm(WillFormNewInitList value) {
        // 清除 adapter 数据，刷新布局用
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // 设置 willformData
        willFormData = value.getData();
        Gson gson = new Gson();
        // The JSON round trip makes an independent copy, so later setter calls on willFormData do
        // not change the snapshot. The copy is taken before the null check, so a null form also
        // leaves originalFormData null.
        originalFormData = gson.fromJson(gson.toJson(willFormData),WillFormNewInitData.class);
        if (willFormData == null) return;
        // bindFormHeader normalizes the category in both willFormData and the snapshot, so that
        // change alone does not count as an edit.
        bindFormHeader();
        // 更新列表数据
        adapter.setFormInfo(willFormData,studentsOrigin,userId);
        universities = willFormData.getUniversitys();
        // The snapshot is given the same list object as universities, so changes made inside that
        // list are seen through both references.
        originalFormData.setUniversitys(universities);
        if(universities!=null && universities.size()>0){
            for(int i=0;i<universities.size();i++){
                UniversityList universityList = universities.get(i);
                // Ranks are set from the list order here, and the row handlers depend on them
                // matching the indexes.
                universityList.setRank(i);
                ArrayList<MajorsList> majorsLists = universityList.getMajors();
                if(majorsLists!=null && majorsLists.size()<6){
                    majorsLists.add(new MajorsList());
                }
            }
        }
        // 缓存
        cacheWillForm(willFormData);
        // 更新数据
        adapter.addData(universities);
        updateItemCount();
    }

    /**
     * 保存 willFormInitData 至 shared preference
     * */
    public final void cacheWillForm(WillFormNewInitData pWillForm) {
        WillFormRecommendData cacheData = new WillFormRecommendData();
        cacheData.setWillForm(pWillForm);
        SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
        spUtils.putString2("WillFormDta", new Gson().toJson(cacheData));
    }

    /**
     * Writes the given wrapper as it is, under the same key that cacheWillForm and
     * readCachedRecommend use.
     */
    public final void cacheRecommendData(WillFormRecommendData pWillForm) {
        SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
        spUtils.putString2("WillFormDta", new Gson().toJson(pWillForm));
    }

    /**
     * Category parts arrive separated by ";" or "+" and are stored with "+". For example,
     * "物理;化学;生物" is stored as "物理+化学+生物" and shown as "物理+化学 生物". One or two parts are shown
     * joined by "+", and more than three leave the text unchanged. The rank label is hidden unless
     * the ranking is above 0.
     */
    public final void bindFormHeader() {
        tvwillFormName.setText(willFormData.getWillFormName());
        String cc = willFormData.getCategory();
        cc = cc.replace(";","+");
        willFormData.setCategory(cc);
        String[] split = willFormData.getCategory().split("\\+");

        originalFormData.setCategory(cc);
        switch (split.length) {
            case 1:
                tvCategory.setText(split[0]);
                break;
            case 2:
                tvCategory.setText(split[0] + "+" + split[1]);
                break;
            case 3:
                tvCategory.setText(split[0] + "+" + split[1] + " " + split[2]);
                break;
            default:
                break;
        }
        tvScore.setText(willFormData.getScore() + "");
        if (willFormData.getRanking() > 0) {
            tvRank.setText(willFormData.getRanking() + "名");
            tvRank.setVisibility(View.VISIBLE);
        } else {
            tvRank.setVisibility(View.GONE);
        }
    }

    /**
     * reset true always creates a new form. Otherwise the form is updated when willFormId is
     * known, with that id stamped on it first, and created when the id is still -1.
     */
    public final void saveWillForm(boolean reset) {
        buildWillForm();
        if (reset) {
            // 新建志愿表
            presenter.saveWillForm(willFormData);
        } else {
            if (willFormId != -1) {
                // 更新志愿表
                willFormData.setId(willFormId);
                presenter.updateWillForm(willFormData);
            } else {
                presenter.saveWillForm(willFormData);
            }
        }
    }

    /**
     * Save path used by handleBack; it updates or creates the form depending on willFormId.
     */
    public final void saveForm() {
        saveWillForm(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (editDialog != null && editDialog.isAdded()) {
            editDialog.dismiss();
            editDialog = null;
        }
        if (shareDialog4 != null && shareDialog4.isAdded()) {
            shareDialog4.dismiss();
            shareDialog4 = null;
        }
        if (tipsDialog != null && tipsDialog.isAdded()) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
    }

    /**
     * One instance is shared by the rename and save-as-new flows, and each show replaces its
     * confirm listener.
     */
    public EditDialogFragment editDialog;
    public TipsDialogFragment tipsDialog;
    public ShareDialogFragment shareDialog4;
    public OptionsPickerView rankPicker;
    public boolean pickerFresh = true;
    /**
     * Upper limit on groups that the add button checks; its toast states the same number.
     */
    public int maxMajorCount = 45;
    public ArrayList<String> provinceList;
    public ArrayList<String> levelList;
    public ArrayList<String> typeList;
    public ArrayList<String> piciList;
    public String majorName;

    /**
     * The first column lists one position per group, "第1位" to "第N位", and the other two columns
     * hold a single blank entry because the picker is set with three columns. Picking index k
     * moves item from rank to k through swapUniversityRank. A new picker is built on every call
     * unless one is already showing.
     */
    public final void showRankPicker(final int rank, final UniversityList item) {
        if (null != rankPicker && rankPicker.isShowing()) return;
        ArrayList<IndexPickerData> rankOptions = new ArrayList<>();
        for (int i = 0; i < universities.size(); i++) {
            IndexPickerData pickerData = new IndexPickerData();
            pickerData.setName("第" + (i + 1) + "位");
            rankOptions.add(pickerData);
        }
        ArrayList<IndexPickerData> blankOptions = new ArrayList<>();
        IndexPickerData pickerData = new IndexPickerData();
        pickerData.setName("");
        blankOptions.add(pickerData);

        rankPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                swapUniversityRank(rank, options1, item);
            }
        }).setLayoutRes(R.layout.layout_text_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_update_true);
                final TextView tvCancel = (TextView) v.findViewById(R.id.btn_update_false);
                final TextView tvTitle = (TextView) v.findViewById(R.id.tv_update_content);
                // Title shows the group's current position counted from 1, so rank 0 is shown as
                // "第1位".
                tvTitle.setText("第" + (rank + 1) + "位");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rankPicker.dismiss();
                        // pickerFresh lets only the first submit after each show call
                        // rankPicker.returnData(). It is set back to true each time the picker is shown.
                        if (pickerFresh) {
                            pickerFresh = false;
                            rankPicker.returnData();
                        }
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rankPicker.dismiss();
                    }
                });
            }
        }).isDialog(false).build();
        rankPicker.setNPicker(rankOptions, blankOptions, blankOptions);
        rankPicker.show();
        pickerFresh = true;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter baseRecyclerAdapter, View view, int position) {
        // The item's stored rank is used as its index in universities, which is why every list
        // edit sets the ranks again.
        UniversityList item = (UniversityList) baseRecyclerAdapter.getItem(position);
        final int rank = item.getRank();
        switch (view.getId()) {
            case R.id.tvJumpInfo:
                Intent intent = new Intent();
                intent.putExtra("name", item.getUniversityName());
                intent.setClass(this, UniversityDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_delete:
                if (tipsDialog == null) {
                    tipsDialog = new TipsDialogFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putString("content", "确定删除这个专业组数据？");
                tipsDialog.setArguments(bundle);
                tipsDialog.show(getSupportFragmentManager(), "dialog");
                tipsDialog.setConfirmListener(new TipsDialogFragment.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Removes by the rank captured when the row was tapped, then numbers the
                        // remaining groups 0 to n-1 again before refreshing and caching.
                        universities.remove(rank);
                        if (universities != null && universities.size() > 0) {
                            for (int i = 0; i < universities.size(); i++) {
                                universities.get(i).setRank(i);
                            }
                        }
                        refreshList();
                        saveRecommend();
                    }
                });
                break;
            case R.id.ivRank:
                showRankPicker(rank, item);
                break;
            case R.id.iv_up:
                // The first group cannot move up and the last cannot move down; each move is a
                // swap with the neighbouring index.
                if (rank == 0) {
                    ToastUtils.showShortToast("当前已经是第一位");
                    return;
                }
                swapUniversityRank(rank, rank - 1, item);
                break;
            case R.id.iv_down:
                if (rank == universities.size() - 1) {
                    ToastUtils.showShortToast("当前已经是最后一位");
                    return;
                }
                swapUniversityRank(rank, rank + 1, item);
                break;
            default:
                break;
        }
    }

    /**
     * The group list is cleared on the copy that was just parsed from JSON, not on universities,
     * and the live list is then written into the cache and sent to the presenter. The count label
     * is refreshed last.
     */
    public final void saveRecommend() {
        WillFormRecommendData recommendData = readCachedRecommend();
        recommendData.getWillForm().getUniversitys().clear();
        recommendData.getWillForm().setUniversitys(universities);
        cacheRecommendData(recommendData);
        presenter.updateWillFormFiltered(recommendData.getWillForm());
        updateItemCount();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        universities = new ArrayList<>();
        willFormId = intent.getIntExtra("willFormId", -1);
        sourceType = intent.getIntExtra("From", 0);
        formListData = (WillFormNewInitList)intent.getSerializableExtra("WillFormNewInitList");
        defaultAchievement = (DefaultAchievement)intent.getSerializableExtra("defaultAchievementData");
        presenter.loadWillForm(willFormId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            recy.setAdapter(null);
            recy.setAdapter(adapter);
        }
        presenter.loadWillForm(willFormId);
    }

    /**
     * Rebuilds the rows from universities, then detaches and reattaches the adapter so that every
     * visible row is bound again.
     */
    public final void refreshList() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(universities);
        recy.setAdapter(null);
        recy.setAdapter(adapter);
    }

    /**
     * The share link is the server address plus the form id with "&isWatermark=0" added; for
     * example, id 12 ends in "willFormId=12&isWatermark=0". Each platform reads USER_ID from
     * preferences: a logged-in user gets shareType and userId added to the link and the share
     * recorded through presenter.shareNews, while a guest shares the plain link.
     */
    public final void showShareDialog() {
        String shareUrl = ServerHost.url("https://app.example/h5/index.html#/willForm?willFormId=") + willFormId + "&isWatermark=0";
        String title = willFormData.getWillFormName();
        if (shareDialog4 == null) shareDialog4 = new ShareDialogFragment();
        if (!shareDialog4.isVisible() && !shareDialog4.isAdded()) {
            shareDialog4.show(getSupportFragmentManager(), "dialog");
            shareDialog4.setShareOptionListener(new ShareDialogFragment.ShareOptionListener() {
                @Override
                public void shareToWechat() {
                    //微信
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(4);
                    Platform pl = ShareSDK.getPlatform(Wechat.NAME);
                    sp.setTitle(title);
                    sp.setImageUrl(ServerHost.url("http://app.example/appImage/willFormIcon.jpg"));
                    sp.setText("助你用好高考每一分！关键时刻的科学填报助你金榜题名，学业有成");
                    // Reads the stored user id again, which hides the field of the same name
                    // inside this listener.
                    int userId = new SpUtils(VolunteerFormActivity.this.getBaseContext()).getInt("USER_ID");
                    if (userId <= 0) {
                        // Uri.encode keeps the listed URL punctuation as it is and escapes only
                        // the other characters, such as non-ASCII text.
                        sp.setUrl(Uri.encode(shareUrl, "-![.:/,%?&=]#"));
                    } else {
                        NewsShareRequest uploadData = new NewsShareRequest();
                        uploadData.setUserId(userId);
                        uploadData.setNewsIdOrType("志愿表详情");
                        uploadData.setShareType("weixin");
                        presenter.shareNews(uploadData);
                        sp.setUrl(Uri.encode(shareUrl + "&shareType=weixin" + "&userId=" + userId, "-![.:/,%?&=]#"));
                    }
                    // 执行图文分享
                    pl.share(sp);
                    pl.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        }
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                        }
                        @Override
                        public void onCancel(Platform platform, int i) {
                        }
                    });
                }
                @Override
                public void shareToSinaWeibo() {
                    //微博
                    Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setImageUrl(ServerHost.url("http://app.example/appImage/willFormIcon.jpg"));
                    int userId = new SpUtils(VolunteerFormActivity.this.getBaseContext()).getInt("USER_ID");
                    if (userId <= 0) {
                        // The Weibo share sets no separate URL, so the title and the encoded link
                        // are sent together as the post text.
                        sp.setText(title + " " + Uri.encode(shareUrl, "-![.:/,%?&=]#"));
                    } else {
                        if (userId > 0) {
                            sp.setText(title + " " + Uri.encode(shareUrl + "&shareType=sina" + "&userId=" + userId, "-![.:/,%?&=]#"));
                            NewsShareRequest uploadData = new NewsShareRequest();
                            uploadData.setUserId(userId);
                            uploadData.setNewsIdOrType("志愿表详情");
                            uploadData.setShareType("sina");
                            presenter.shareNews(uploadData);
                        }
                    }
                    sp.setLcObjectType("webpage");
                    sina.share(sp);
                    sina.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        }
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                        }
                        @Override
                        public void onCancel(Platform platform, int i) {
                        }
                    });
                }
                @Override
                public void shareToWechatMoments() {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(4);
                    Platform pl = ShareSDK.getPlatform(WechatMoments.NAME);
                    sp.setTitle(title);
                    sp.setImageUrl(ServerHost.url("http://app.example/appImage/willFormIcon.jpg"));
                    sp.setText("助你用好高考每一分！关键时刻的科学填报助你金榜题名，学业有成");
                    int userId = new SpUtils(VolunteerFormActivity.this.getBaseContext()).getInt("USER_ID");
                    if (userId <= 0) {
                        sp.setUrl(Uri.encode(shareUrl, "-![.:/,%?&=]#"));
                    } else {
                        NewsShareRequest uploadData = new NewsShareRequest();
                        uploadData.setUserId(userId);
                        uploadData.setNewsIdOrType("志愿表详情");
                        // The Moments share is tagged "weixinfirends", both in the link and in the
                        // share record.
                        uploadData.setShareType("weixinfirends");
                        presenter.shareNews(uploadData);
                        sp.setUrl(Uri.encode(shareUrl + "&shareType=weixinfirends" + "&userId=" + userId, "-![.:/,%?&=]#"));
                    }
                    // 执行图文分享
                    pl.share(sp);
                    pl.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        }
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                        }
                        @Override
                        public void onCancel(Platform platform, int i) {
                        }
                    });
                }
                @Override
                public void shareToQQ() {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    sp.setShareType(4);
                    sp.setTitle(title);
                    sp.setImageUrl(ServerHost.url("http://app.example/appImage/willFormIcon.jpg"));
                    sp.setText("助你用好高考每一分！关键时刻的科学填报助你金榜题名，学业有成");
                    int userId = new SpUtils(VolunteerFormActivity.this.getBaseContext()).getInt("USER_ID");
                    if (userId <= 0) {
                        sp.setUrl(Uri.encode(shareUrl, "-![.:/,%?&=]#"));
                        // The QQ share sets both the link and the title link to the same encoded
                        // address.
                        sp.setTitleUrl(Uri.encode(shareUrl, "-![.:/,%?&=]#"));
                    } else {
                        NewsShareRequest uploadData = new NewsShareRequest();
                        uploadData.setUserId(userId);
                        uploadData.setNewsIdOrType("志愿表详情");
                        uploadData.setShareType("qq");
                        presenter.shareNews(uploadData);
                        sp.setUrl(Uri.encode(shareUrl + "&shareType=qq" + "&userId=" + userId, "-![.:/,%?&=]#"));
                        sp.setTitleUrl(Uri.encode(shareUrl + "&shareType=qq" + "&userId=" + userId, "-![.:/,%?&=]#"));
                    }
                    // 执行图文分享
                    qq.share(sp);
                    qq.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        }
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                        }
                        @Override
                        public void onCancel(Platform platform, int i) {
                        }
                    });
                }
            });
        }
    }

}
