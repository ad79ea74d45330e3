/*
 * Edits the conditions of a volunteer will form and submits them to generate a new one.
 * loadInitData reads a WillFormNewInitData from the launching intent into fields such as level,
 * enrollType, enterTypeList, typeCode and provinceList. The presenter's show/append callbacks use
 * those fields to pre-mark matching cells before adding them to five selection grids. Selection
 * state lives in each SelectionData's select flag, and submitWillForm reads it back into a
 * WillFormInitRequest. EventBus events replace the province, school and major lists, and a
 * successful result opens VolunteerFormActivity and closes this screen.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.bean.WillFormNewInitData;
import com.talletia.bestwill.bean.WillFormNewInitList;
import com.talletia.bestwill.dialogfragment.TipsDialogFragment;
import com.talletia.bestwill.requestbody.WillFormInitRequest;
import com.talletia.bestwill.util.BanSlideGridLayoutManager;
import com.talletia.bestwill.util.BanSlideLinearLayoutManager;

import adapter.SelectionCellAdapter;
import adapter.TextItemAdapter2;
import app.AppContextHolder;
import view.WillFormInitView;
import event.MajorSelectEvent;
import event.PermissionEvent;
import event.ProvinceSelectEvent;
import presenter.WillFormPresenter6;
import util.ActivityStack;
import util.GridSpacingDecoration;
import util.Navigator;
import util.StringUtils;
import util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Implements WillFormInitView so that WillFormPresenter6 can deliver option lists and the
 * generated form through the callbacks below.
 */
public class WriteWillFormActivity extends NewBaseActivity implements WillFormInitView{

    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;

    @BindView(R.id.rcy_province)
    RecyclerView rcyProvince;

    /**
     * Province grid; its cells come from provinceList, and only the cell with text "选择省份" reacts
     * to taps.
     */
    SelectionCellAdapter provinceAdapter;
    /**
     * Display text of the level to pre-mark ("985", "211", "双一流", "不限" or the raw value); it is
     * blanked when another cenci type is tapped, so a reloaded list keeps the presenter's own
     * flags.
     */
    String level;
    /**
     * Single-select grid whose selected text goes into the request as enrollType; its choice also
     * decides which level list is loaded.
     */
    SelectionCellAdapter cenciTypeAdapter;
    /**
     * Single-select level grid; getSelectedLevel turns its text back into the code sent in the
     * request.
     */
    SelectionCellAdapter schoolTypeAdapter;

    //院校类别RecyclerView
    @BindView(R.id.rcy_cenci)
    RecyclerView rcycenciType;
    //层次RecyclerView
    @BindView(R.id.rcy_schooltype)
    RecyclerView rcySchooltype;
    //录取批次RecyclerView
    @BindView(R.id.rcy_enrolltype)
    RecyclerView rcyEnrolltype;
    //冲稳保RecyclerView
    @BindView(R.id.rcy_chongwenbao)
    RecyclerView rcyChongwenbao;
    /**
     * Multi-select grid of enter types; the tap handler never lets its last selected cell be
     * cleared.
     */
    SelectionCellAdapter enrollTypeAdapter;
    /**
     * Single-select risk grid whose text getSelectedType maps to "chong", "wen" or "bao".
     */
    SelectionCellAdapter chongwenbaoAdapter;

    @Override
    public void initData() {
        tv_titlename.setText("编辑条件");

        /**
         * 生源地
         */
        provinceAdapter = new SelectionCellAdapter();
        rcyProvince.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(),4));
        rcyProvince.setAdapter(provinceAdapter);
        rcyProvince.addItemDecoration(new GridSpacingDecoration(15,15,4));

        /**
         * 院校类型
         */
        cenciTypeAdapter = new SelectionCellAdapter();
        rcycenciType.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(),4));
        rcycenciType.setAdapter(cenciTypeAdapter);
        rcycenciType.addItemDecoration(new GridSpacingDecoration(15,15,4));
        /**
         * 院校层次
         */
        schoolTypeAdapter = new SelectionCellAdapter();
        rcySchooltype.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(),4));
        rcySchooltype.setAdapter(schoolTypeAdapter);
        rcySchooltype.addItemDecoration(new GridSpacingDecoration(15,15,4));
        /**
         * 录取批次
         */
        enrollTypeAdapter = new SelectionCellAdapter();
        rcyEnrolltype.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(),4) );
        rcyEnrolltype.setAdapter(enrollTypeAdapter);
        rcyEnrolltype.addItemDecoration(new GridSpacingDecoration(15,15,4));
        /**
         * 冲稳保
         */
        chongwenbaoAdapter = new SelectionCellAdapter();
        rcyChongwenbao.setLayoutManager(new BanSlideGridLayoutManager(getBaseContext(),4));
        rcyChongwenbao.setAdapter(chongwenbaoAdapter);
        rcyChongwenbao.addItemDecoration(new GridSpacingDecoration(15,15,4));

        // Shows the chosen school names; it is filled by loadInitData and replaced by
        // MajorSelectEvent type 1.
        schoolAdapter = new TextItemAdapter2();
        rcySchool.setLayoutManager(new BanSlideLinearLayoutManager(this));
        rcySchool.setAdapter(schoolAdapter);

        majorAdapter = new TextItemAdapter2();
        rcyMajor.setLayoutManager(new BanSlideLinearLayoutManager(this));
        rcyMajor.setAdapter(majorAdapter);

        // Must run after every adapter exists, because it writes straight into schoolAdapter and
        // majorAdapter.
        loadInitData();
    }

    @Override
    public void initListener() {
        provinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes the current provinceList to the picker; getMessageEvent replaces the grid
                // when a ProvinceSelectEvent arrives.
                if(provinceAdapter.getItem(position).getText().equals("选择省份")){
                    Intent intent = new Intent();
                    intent.putExtra("provincelist",provinceList);
                    intent.setClass(WriteWillFormActivity.this,ProvinceListActivity.class);
                    WriteWillFormActivity.this.startActivity(intent);
                }

            }
        });

        cenciTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData data2 = cenciTypeAdapter.getItem(position);
                // Clearing every cell first makes the grid single-select; because the tapped cell
                // is cleared too, the branch below runs on every tap, so a tap never deselects and
                // always reloads the level list.
                clearCenciSelection();
                if(!data2.isSelect()){
                    data2.setSelect(true);
                    // Blanked so the reloaded lists are not re-marked with values restored from
                    // the intent.
                    enrollType = "";
                    level = "";
                    
                    // "本科" picks loadSchools and any other text picks loadSchools2, matching the
                    // choice made in initPresenter.
                    if(data2.getText().equals("本科")){
                        presenter.loadSchools();
                    }else{
                        presenter.loadSchools2();
                    }
                }

                cenciTypeAdapter.notifyDataSetChanged();
            }
        });

        schoolTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData data1 = schoolTypeAdapter.getItem(position);
                // Same single-select pattern: after clearing, the tapped cell is always the one
                // left selected.
                clearSchoolTypeSelection();
                if(!data1.isSelect()){
                    data1.setSelect(true);
                }
                schoolTypeAdapter.notifyDataSetChanged();
            }
        });

        enrollTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData data = enrollTypeAdapter.getItem(position);
                // When exactly one cell is selected a tap only adds, so the last one stays;
                // otherwise it toggles. For example, with only A selected, tapping A keeps it,
                // tapping B gives A and B, and then tapping A removes A.
                if(isSingleEnrollSelected()){
                    data.setSelect(true);
                }else{
                    data.setSelect(!data.isSelect());
                }

                enrollTypeAdapter.notifyDataSetChanged();
            }
        });

        chongwenbaoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData data = chongwenbaoAdapter.getItem(position);
                // Single-select: clear all, then mark the tapped cell.
                clearTypeSelection();
                if(!data.isSelect()){
                    data.setSelect(true);
                }

                chongwenbaoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests all five option lists; the level branch uses enrollType, so it matches the restored
     * type only if loadInitData has already set it, with a blank value treated as "本科".
     */
    @Override
    public void initPresenter() {
        //加载省份列表
        presenter.loadProvinces();
        //院校类别
        presenter.loadEnrollTypes();
        //层次
        if(StringUtils.isBlank(enrollType) ||"本科".equals(enrollType)){
            presenter.loadSchools();
        }else{
            presenter.loadSchools2();
        }
        //录取批次
        presenter.loadCenciTypes();
        //冲稳保
        presenter.loadCwbTypes();

    }

    @Override
    public void initView() {
        presenter = new WillFormPresenter6(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_willform2;
    }

    /**
     * Clears and refills the level grid, because each cenci tap reloads it; matching cells are
     * marked only while level is non-blank.
     */
    @Override
    public void showSelections(ArrayList<SelectionData> pdata) {
        //层次
        schoolTypeAdapter.getData().clear();
        if(!StringUtils.isBlank(level)) {
            for (int i = 0; i < pdata.size(); i++) {
                if(pdata.get(i).getText().equals(level)) {
                    pdata.get(i).setSelect(true);
                }else {
                    pdata.get(i).setSelect(false);
                }
            }
        }
        schoolTypeAdapter.addData(pdata);
    }

    /**
     * Adds without clearing, so a second delivery would append duplicate cells.
     */
    @Override
    public void appendSelections(ArrayList<SelectionData> pdata) {
        //院校类别
        if(!StringUtils.isBlank(enrollType)) {
            for (int i = 0; i < pdata.size(); i++) {
                if(pdata.get(i).getText().equals(enrollType)) {
                    pdata.get(i).setSelect(true);
                }else {
                    pdata.get(i).setSelect(false);
                }

            }
        }
        cenciTypeAdapter.addData(pdata);
    }

    @Override
    public void showAchievementData(DefaultAchievementData achievementData) {

    }

    /**
     * 生源地省份
     * @param pdata
     */
    @Override
    public void showBatchSelections(ArrayList<SelectionData> pdata) {
        ArrayList<SelectionData> list = provinceList;
        if(list != null) {
            provinceAdapter.addData(list);
        }else {
            provinceList = pdata;
        }
        provinceAdapter.addData(pdata);
    }

    /**
     * 录取批次
     * @param pdata
     */
    @Override
    public void showSelectionsByBatch(ArrayList<SelectionData> pdata) {
        if(enterTypeList != null) {
            for (int i = 0; i < pdata.size(); i++) {
                for (int j = 0; j < enterTypeList.size(); j++) {
                    if(pdata.get(i).getText().equals(enterTypeList.get(j)))
                        pdata.get(i).setSelect(true);
                }
            }
        }

        enrollTypeAdapter.addData(pdata);
    }

    @Override
    public void showSelectionSummary(ArrayList<SelectionData> pdata) {
        if(!StringUtils.isBlank(typeCode)) {
            for (int i = 0; i < pdata.size(); i++) {
                if(pdata.get(i).getText().equals("激进型")&&typeCode.equals("chong")){
                    pdata.get(i).setSelect(true);
                }else if(pdata.get(i).getText().equals("稳妥型")&&typeCode.equals("wen")){
                    pdata.get(i).setSelect(true);
                }else if(pdata.get(i).getText().equals("保守型")&&typeCode.equals("bao")){
                    pdata.get(i).setSelect(true);
                }
                else {
                    pdata.get(i).setSelect(false);
                }
            }
        }
        chongwenbaoAdapter.addData(pdata);
    }

    /**
     * Returns the text of the first selected cenci cell, or null when none is selected.
     */
    private String getSelectedCenciType(){
        List<SelectionData> cenciTypes = cenciTypeAdapter.getData();
        for(int i = 0; i< cenciTypes.size(); i++){
            if(cenciTypes.get(i).isSelect()){
                return cenciTypes.get(i).getText();
            }
        }

        return null;
    }

    /**
     * Returns selected texts in grid order, or an empty list when none is selected.
     */
    private ArrayList<String> getSelectedEnterTypes(){
        ArrayList<String> result = new ArrayList<>();
        List<SelectionData> list = enrollTypeAdapter.getData();
        for(int i=0; i<list.size(); i++){
            if(list.get(i).isSelect()){
                result.add(list.get(i).getText());
            }
        }

        return result;
    }

    /**
     * Any selected text other than 激进型 or 稳妥型 maps to "bao"; the method returns null when nothing
     * is selected.
     */
    private String getSelectedType(){
        List<SelectionData> list = chongwenbaoAdapter.getData();
        for(int i=0; i<list.size(); i++){
            if(list.get(i).isSelect()){
                if(list.get(i).getText().equals("激进型")){
                    return "chong";
                }else if(list.get(i).getText().equals("稳妥型")){
                    return "wen";
                }
                else {
                    return "bao";
                }
            }
        }
        return null;
    }

    /**
     * Reverses the mapping in loadInitData, so "211" becomes "is211"; other texts pass through
     * unchanged, and "不限" is returned when no cell is selected.
     */
    private String getSelectedLevel(){
        List<SelectionData> list = schoolTypeAdapter.getData();
        for(int i = 0; i< list.size(); i++){
            if(list.get(i).isSelect()){
                switch (list.get(i).getText()){
                    case "985":
                        return "is985";
                    case "双一流":
                        return "isDoubleTop";
                    case "211":
                        return "is211";
                    default:
                        return list.get(i).getText();
                }
            }
        }

        return "不限";
    }

    /**
     * Returns null when no list was restored or delivered, and otherwise the selected names, which
     * may be empty; submitWillForm only sends a non-empty result.
     */
    private ArrayList<String> getSelectedProvinces(){
        if(provinceList == null) return null;
        ArrayList<String> result = new ArrayList<>();
        for(int i=0; i<provinceList.size(); i++){
            if(provinceList.get(i).isSelect()){
                result.add(provinceList.get(i).getText());
            }
        }

        return result;
    }

    /**
     * True only when exactly one enter-type cell is selected; zero or several give false.
     */
    private boolean isSingleEnrollSelected(){
        List<SelectionData> list = enrollTypeAdapter.getData();
        int count = 0;
        for(int i=0; i<list.size(); i++){
            if(list.get(i).isSelect())
                count++;
        }

        return count == 1;
    }

    /**
     * Changes flags only; the caller must call notifyDataSetChanged to redraw.
     */
    void clearTypeSelection(){
        List<SelectionData> listB = chongwenbaoAdapter.getData();
        for(int i = 0; i<listB.size(); i++) {
            listB.get(i).setSelect(false);
        }
    }

    void clearCenciSelection(){
        List<SelectionData> list = cenciTypeAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
    }

    void clearSchoolTypeSelection(){
        List<SelectionData> schoolTypes = schoolTypeAdapter.getData();

        for(int i = 0; i< schoolTypes.size(); i++) {
            schoolTypes.get(i).setSelect(false);
        }
    }

    /**
     * Replaces both provinceList and the grid's contents with the event's list, so later submits
     * read the new selection.
     */
    @Subscribe
    public void getMessageEvent(ProvinceSelectEvent event){
        provinceList = event.getList();
        provinceAdapter.getData().clear();
        provinceAdapter.addData(provinceList);
    }

    /**
     * Score, ranking and category start from the intent and can be replaced by the achievement
     * list result in onActivityResult.
     */
    private int score;
    private int ranking;
    private String category;
    WillFormNewInitData initData;
    /**
     * Restored values used only to pre-mark cells when the option lists arrive.
     */
    private ArrayList<String> enterTypeList;
    private String enrollType;
    private String typeCode;

    /**
     * Assumes the "WillFormNewInitData" extra is present; initData and its category are
     * dereferenced without a null check.
     */
    void loadInitData(){
        Intent intent = getIntent();
        initData = (WillFormNewInitData) intent.getSerializableExtra("WillFormNewInitData");

        score = initData.getScore();
        category = initData.getCategory();
        // All "+" become spaces, then the first space turns back into "+": "a+b+c" becomes "a b c"
        // and then "a+b c". confirmExit and submitWillForm turn every space back into "+".
        category = category.replace("+"," ");
        category = category.replaceFirst(" ","+");
        ranking = initData.getRanking();
        //生源地
       ArrayList<String> prolist = initData.getProvince();
        // Each restored province is marked selected, so getSelectedProvinces returns all of them
        // until the user changes the list.
        if(prolist!=null){
            provinceList = new ArrayList<>();
            for(int i = 0; i<prolist.size(); i++){
                SelectionData data1 = new SelectionData();
                data1.setText(prolist.get(i));
                data1.setSelect(true);
                provinceList.add(data1);
            }
        }
        enrollType = initData.getEnrollType();
        level = initData.getLevel();
        // Converts level codes to display text: blank becomes "不限", "is985" becomes "985", "is211"
        // becomes "211", "isDoubleTop" becomes "双一流", and any other value is kept as is.
        if (StringUtils.isBlank(level))
            level = "不限";
        else {
            switch (level) {
                case "is985":
                    level = "985";
                    break;
                case "is211":
                    level = "211";
                    break;
                case "isDoubleTop":
                    level = "双一流";
                default:

            }
        }
        //录取批次
        enterTypeList = initData.getEnterTypeList();
        typeCode = initData.getType();
        // Restored school and major lists replace whatever the adapters held.
        schoolList = initData.getUniversity();
        if(schoolList != null) {
            schoolAdapter.getData().clear();
            schoolAdapter.addData(schoolList);
        }
        majorList = initData.getMajor();
        if(majorList != null) {
            majorAdapter.getData().clear();
            majorAdapter.addData(majorList);
        }

        refreshSelection();
    }

    /**
     * Rank shows as "N名" only when it is positive; zero or less leaves the field empty.
     */
    void refreshSelection(){
        tvScore.setText(score+"");
        if(ranking > 0)
            tvRank.setText(ranking+"名");
        else
            tvRank.setText("");
        tvCategory.setText(category);
    }

    /**
     * Only score and category are compared, so changes made only to grids, lists or ranking exit
     * without a prompt. For example, score 600 with category "a+b c" gives "600a+b+c", which
     * equals the original "600a+b+c".
     */
    public void confirmExit(){
        String cat = category.replace(" ","+");
        String total = score+cat;
        String compareTotal = initData.getScore()+initData.getCategory();
        if(total.equals(compareTotal)){
            finish();
        }else{
           // One dialog instance is reused across back presses; its arguments and listeners are
           // set again on each call.
           if(tipsDialog== null){
               tipsDialog = new TipsDialogFragment();
           }
           Bundle bundle = new Bundle();
           bundle.putString("content", "成绩已修改，是否保存？");
           tipsDialog.setArguments(bundle);
           tipsDialog.show(
                getSupportFragmentManager(),
                "diaolog"
            );
           tipsDialog.setConfirmListener(new TipsDialogFragment.ConfirmListener() {
               @Override
               public void onConfirm() {
                   // Confirming submits the edited conditions, while cancelling discards them and
                   // closes the screen.
                   submitPending = true;
                   submitWillForm();
               }
           });

           tipsDialog.setCancelListener(new TipsDialogFragment.CancelListener() {
               @Override
               public void onCancel() {
                   finish();
               }
           });
        }
    }

    @Override
    public void onBackPressed(){
        // Routes the system back button through the same unsaved-score check as the title-bar back
        // button.
        confirmExit();
    }

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_category)
    TextView tvCategory;

    //省份选择列表
    ArrayList<SelectionData> provinceList;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
       super.onActivityResult(requestCode,resultCode,data);
       // 236 is the request code passed to startActivityForResult in onClick; missing int extras
       // fall back to 0, and a year of 0 makes submitWillForm use initData's year.
       if(requestCode == 236 && resultCode == Activity.RESULT_OK){
           score = data.getIntExtra("score", 0);
           category = data.getStringExtra("category");
           ranking = data.getIntExtra("ranking", 0);
           year = data.getIntExtra("year", 0);

           refreshSelection();
       }
    }

    @OnClick({R.id.fl_back,R.id.tv_submit,R.id.tv_choice_major,R.id.tv_choice_school,R.id.ll_choice_major})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.fl_back:
                confirmExit();
                break;
            case R.id.ll_choice_major:
                // Opens the achievement list without its bottom bar and waits for a score result
                // under code 236.
                Intent achievementIntent = new Intent(AppContextHolder.getContext(), AchievementListActivity.class);
                achievementIntent.putExtra("showbottom", false);
                startActivityForResult(achievementIntent,236);
                break;
            case R.id.tv_submit:
                //一键生成志愿
                submitPending = true;
                submitWillForm();
                break;
            case R.id.tv_choice_school:
                //选择院校
                if(Navigator.isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.putExtra("schoolList", schoolList);
                    intent.setClass(this, AddIntendedUniversitiesActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_choice_major:
                //选择专业
                if(Navigator.isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.putExtra("majorList", majorList);
                    intent.setClass(this, AddIntendedMajorActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @BindView(R.id.rcy_school)
    RecyclerView rcySchool;
    //已选院校列表
    TextItemAdapter2 schoolAdapter;
    //已选院校
    ArrayList<String> schoolList;
    //已选专业列表
    ArrayList<String> majorList;
    @BindView(R.id.rcy_major)
    RecyclerView rcyMajor;
    TextItemAdapter2 majorAdapter;
    @BindView(R.id.tv_choice_school)
    TextView tvChoiceSchool;

    @BindView(R.id.ll_choice_major)
    LinearLayout llChoiceMajor;
    @BindView(R.id.tv_choice_major)
    TextView tvChoiceMajor;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    TipsDialogFragment tipsDialog;

    WillFormPresenter6 presenter;
    /**
     * Zero until a score is picked from the achievement list.
     */
    private int year;

    private void submitWillForm(){
        //成绩是否正确
        if(StringUtils.isBlank(category)) {
            ToastUtils.showShortToast("请重新选择成绩，填写资料");
            return;
        }

        // The request is built from the adapters' current flags rather than from the restored
        // fields, so only visible selections are sent.
        WillFormInitRequest request = new WillFormInitRequest();
        request.setCategory(category.replace(" ","+"));
        request.setEnrollType(getSelectedCenciType());
        request.setEnterTypeList(getSelectedEnterTypes());
        request.setLevel(getSelectedLevel());
        request.setRanking(ranking);
        request.setScore(score);
        request.setStudents(studentsOrigin);
        request.setType(getSelectedType());
        // University, major and province are set only when non-empty; otherwise they stay whatever
        // WillFormInitRequest defaults to.
        if(schoolList != null && schoolList.size() >  0)
            request.setUniversity(schoolList);
        if(majorList != null && majorList.size() > 0)
            request.setMajor(majorList);
        ArrayList<String> selectedProvinces = getSelectedProvinces();
        if(selectedProvinces!=null && selectedProvinces.size() > 0)
            request.setProvince(selectedProvinces);
        request.setUserId(userId);
        if(year == 0) {
            request.setYear(initData.getYear());
        }else {
           request.setYear(year);
        }

        // Every caller in this class sets submitPending to true first, so these calls always reach
        // initWillFormSecond.
        if(submitPending){
            if(permissionGranted){//有权限
                presenter.initWillFormSecond(request);
            }else {//无权限
                presenter.initWillFormSecond(request);
            }
        }else
            presenter.initWillForm(request);
    }

    private boolean permissionGranted = false;
    /**
     * A TYPE_FIRST or TYPE_SECOND event submits at once, without waiting for a tap.
     */
    @Subscribe
    public void getPermissionEvent(PermissionEvent event){
        if(event.getType() == PermissionEvent.TYPE_FIRST
        || event.getType() == PermissionEvent.TYPE_SECOND) {
            submitPending = true;
            permissionGranted = true;
           submitWillForm();
        }
    }

    /**
     * Set before each submit here, and no code in this class resets it.
     */
    boolean submitPending;

    @Override
    public void showWillFormInit(WillFormNewInitList data) {
        // Closes the VolunteerFormActivity held in ActivityStack before starting a fresh one with
        // the new data.
        ActivityStack.getInstance().finishActivity(ActivityStack.getInstance().getActivity(VolunteerFormActivity.class));
        Intent intent = new Intent();
        intent.putExtra("enterTypeList", getSelectedEnterTypes());
        intent.putExtra("type",getSelectedType());
        // A positive id means an existing form is being edited, so its name and id are carried
        // over to the next screen.
        if(initData.getId() >  0){
            data.getData().setWillFormName(initData.getWillFormName());
            intent.putExtra("willFormId",initData.getId());
        }

        intent.putExtra("WillFormNewInitList",data);
        intent.setClass(this, VolunteerFormActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void hideLoading() {
        // Passes the score text currently on screen, trimmed, to Navigator.openOrderMode.
        Navigator.openOrderMode("single","一键生成志愿",tvScore.getText().toString().trim());
    }

    @Subscribe
    public void getSchoolListEvent(MajorSelectEvent event){
        // Type 1 replaces schools, type 2 replaces majors, and any other type is ignored.
        if(event.getType() == 1){
            schoolList = event.getItems();
            schoolAdapter.getData().clear();
            schoolAdapter.addData(schoolList);
        }else if(event.getType() == 2){
            majorList = event.getItems();
            majorAdapter.getData().clear();
            majorAdapter.addData(majorList);
        }
    }
}
