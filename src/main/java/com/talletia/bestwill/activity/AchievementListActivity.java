/*
 * Shows the student's gaokao score sheets and mock (moni) score sheets in two lists, and lets the
 * user add, edit, choose or delete them. Each onResume asks AchievementPresenter for the score
 * year, the gaokao list and the gaoKaoScore tip. The results come back through the
 * AchievementCallback methods, which refill the adapters and store scoreYear, gaoKaoTip and
 * moniTip. Those fields then gate the click handlers: once scoreYear has a gaokao year, mock-score
 * edits are refused with moniTip, and adding a gaokao sheet opens AddGaoKaoInfoActivity. The row
 * flagged isChoose == 1 is what back() returns as the activity result and what openProbabilityTest
 * passes on.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.DefaultAchievement;
import com.talletia.bestwill.bean.StudentScoreList;
import com.talletia.bestwill.bean.StudentScoreListData;
import com.talletia.bestwill.bean.StudentScoreYear;
import com.talletia.bestwill.dialogfragment.TipsDialogFragment;
import com.talletia.bestwill.requestbody.DeleteAttentionRequest;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ScoreListAdapter;
import app.adapter.StudentScoreAdapter;
import presenter.AchievementPresenter;
import util.Navigator;
import util.StringUtils;
import util.ToastUtils;
import view.AchievementCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 成绩管理
 */
public class AchievementListActivity extends NewBaseActivity implements AchievementCallback, OnItemChildClickListener {
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.cry_gaokao)
    RecyclerView cryGaokao;
    @BindView(R.id.cry_moni)
    RecyclerView cryMoni;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Set only by onScoreYear and null until that response arrives; onItemChildClick refuses every click while
     * it is null.
     */
    private StudentScoreYear scoreYear;
    private AchievementPresenter presenter;
    /**
     * One dialog instance is shared by the mock row tap, confirmDeleteScore and showTips. Each of
     * them checks isAdded first, so a tap while the dialog is already showing does nothing.
     */
    private TipsDialogFragment tipsDialogFragment;
    /**
     * Text shown when a mock score is touched while a gaokao sheet exists. onTip stores it for any
     * tip type other than gaoKaoScore.
     */
    private String moniTip;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    /**
     * Refilled by onScoreList; its flagged row is read by openProbabilityTest and back.
     */
    private StudentScoreAdapter gaokaoAdapter;
    private ScoreListAdapter moniAdapter;
    @BindView(R.id.ll_bottomView)
    LinearLayout ll_bottomView;
    @BindView(R.id.ll_base_emptyview)
    LinearLayout ll_base_emptyview;
    /**
     * Filled by onTip for the gaoKaoScore type; onClick and onItemChildClick fall back to a fixed text while it
     * is null.
     */
    private String gaoKaoTip;
    @Override
    public int getLayoutId() {
        return R.layout.activity_achievement_list;
    }

    @Override
    public void initData() {
        tvTitlename.setText("成绩管理");
        showBottom=getIntent().getBooleanExtra("showbottom",false);
        gaokaoAdapter = new StudentScoreAdapter();
        moniAdapter = new ScoreListAdapter();
        cryGaokao.setLayoutManager(new LinearLayoutManager(this));
        cryGaokao.setAdapter(gaokaoAdapter);
        cryMoni.setLayoutManager(new LinearLayoutManager(this));
        cryMoni.setAdapter(moniAdapter);
    }

    @Override
    public void initListener() {
        // Hands this activity, whose onItemChildClick handles child-view clicks, to both adapters.
        moniAdapter.setOnItemChildClickListener(this);
        gaokaoAdapter.setOnItemChildClickListener(this);
        // A tap on a mock row opens the editor only for a logged-in user with no gaokao year.
        // While scoreYear is still null, the editor path is taken too. Taps by a logged-out user
        // do nothing.
        moniAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {//修改模拟成绩，添加模拟成绩
                if(Navigator.isLoggedIn()){//登录
                    if(scoreYear!=null&&scoreYear.getGaokao()!=null){//有高考单
                        // Shows moniTip instead of the editor, because a gaokao sheet already
                        // exists.
                        if(tipsDialogFragment==null)tipsDialogFragment=new TipsDialogFragment();
                        if(!tipsDialogFragment.isAdded()){
                            Bundle bundle = new Bundle();
                            bundle.putString("content",moniTip);
                            tipsDialogFragment.setArguments(bundle);
                            tipsDialogFragment.show(getSupportFragmentManager(), "diaolog");
                        }
                    }else{
                        Intent intent = new Intent();
                        // The row's own year goes along so the editor opens on that sheet's year.
                        // Tapping the appended addmoni row passes a placeholder item whose fields
                        // are never set in this class.
                        StudentScoreListData item = (StudentScoreListData) adapter.getItem(position);
                        intent.putExtra("StudentScoreListData", item);
                        intent.putExtra("year", item.getYear());
                        intent.setClass(AchievementListActivity.this, WriteAchievementActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // onResume dereferences presenter, so this must run before the first onResume.
        presenter=new AchievementPresenter(this);
    }

    @OnClick({R.id.fl_back,R.id.tv_next,R.id.tv_addGaoKaoScore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                back();
                break;
            case R.id.tv_next:
                openProbabilityTest();
                break;
            case R.id.tv_addGaoKaoScore:
            // Same rule as the ll_add_gaokao item buttons. A known gaokao year lets a logged-in
            // user add a sheet for that year; without one, the server tip or a fixed message is
            // shown. A logged-out user with a gaokao year gets no feedback.
            if(scoreYear!=null&&scoreYear.getGaokao()!=null) { //已经添加高考单
                if(Navigator.isLoggedIn()) {//登录
                    Intent intent = new Intent();
                    intent.putExtra("year",scoreYear.getGaokao());
                    intent.setClass(this, AddGaoKaoInfoActivity.class);
                    startActivity(intent);
                }
            }else{//未添加
                ToastUtils.showShortToast(gaoKaoTip!=null?gaoKaoTip:"无法添加高考成绩");
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //请求接口，刷新界面
        presenter.loadScoreYear(studentsOrigin,userId);
        presenter.loadScoreList(studentsOrigin,userId,"gaokao");
        presenter.loadTip("gaoKaoScore");
    }

    @Override
    public void onScoreList(String type, StudentScoreList childList) {
        // A null response is ignored, and the adapter keeps the rows it already has.
        if (childList == null) {
            return;
        }
        if(type.equals("gaokao")) {
            // The gaokao adapter is cleared first, so an empty response leaves it empty while the
            // empty view shows and the bottom bar hides.
            gaokaoAdapter.getData().clear();
            if(childList.getData()!=null&&childList.getData().size()>0){
                ArrayList<StudentScoreListData> data = childList.getData();
                // A non-empty list gets a trailing row of type addothergaokao, so two sheets
                // become three rows. The row is appended to the response's own list before that
                // list is handed to the adapter.
                StudentScoreListData sdata = new StudentScoreListData();
                sdata.setType("addothergaokao");
                data.add(sdata);
                gaokaoAdapter.addData(data);
                ll_base_emptyview.setVisibility(View.GONE);
                ll_bottomView.setVisibility(View.VISIBLE);
            }else{
                ll_base_emptyview.setVisibility(View.VISIBLE);
                ll_bottomView.setVisibility(View.GONE);
            }
        }else{
            // Any type other than gaokao is treated as the mock list. It gets a trailing addmoni
            // row even when the response holds no scores, so an empty response still shows one
            // row.
            moniAdapter.getData().clear();
            ArrayList<StudentScoreListData> data = childList.getData();
            StudentScoreListData sdata = new StudentScoreListData();
            sdata.setType("addmoni");
            data.add(sdata);
            moniAdapter.addData(data);
        }


    }

    @Override
    public void onScoreChosen(int id) {
        // Keeps the choice single across both lists. Every row whose id equals id gets isChoose 1
        // and every other row gets 0, so choosing id 7 clears a gaokao row that was chosen before.
        List<StudentScoreListData> moniScores = moniAdapter.getData();
        for(int i=0;i<moniScores.size();i++) {
            if (moniScores.get(i).getId() == id) {
                moniScores.get(i).setIsChoose(1);
            }else {
                moniScores.get(i).setIsChoose(0);
            }
        }
        List<StudentScoreListData> gaokaoScores = gaokaoAdapter.getData();
        for(int i=0;i<gaokaoScores.size();i++) {
            if (gaokaoScores.get(i).getId() == id) {
                gaokaoScores.get(i).setIsChoose(1);
            }else {
                gaokaoScores.get(i).setIsChoose(0);
            }
        }
        gaokaoAdapter.notifyDataSetChanged();
        moniAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScoreDeleted(int id) {
        // Only the mock list is searched; confirmDeleteScore is reached only from mock rows, and
        // the gaokao list is left as it is.
        List<StudentScoreListData> scoreList = moniAdapter.getData();
        for(int i=0;i<scoreList.size();i++){
            if(scoreList.get(i).getId()==id){
                scoreList.remove(i);
            }
        }
        moniAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScoreYear(StudentScoreYear scoreYear) {
        // Stored without checks; a null argument puts the screen back into the state that
        // onItemChildClick refuses.
        this.scoreYear=scoreYear;
    }

    @Override
    public void onTip(String type, String msg) {
        // Only the gaoKaoScore type has its own field; every other type is taken as the mock-score
        // tip.
        if(type.equals("gaoKaoScore")){
            gaoKaoTip=msg;
        }else{
            moniTip =msg;
        }
    }

    /**
     * Asks the presenter to choose the given score for the inherited userId and studentsOrigin. It
     * is used by the tv_gaokaoseecwb and tv_user buttons.
     */
    private void deleteScore(int scoreId) {
        presenter.chooseScore(scoreId, userId,studentsOrigin);
    }

    /**
     * Asks for confirmation before deleting one mock score. The id is wrapped in a one-element
     * list because DeleteAttentionRequest takes its ids as a list. Nothing happens if the shared
     * dialog is already showing. The confirm listener is attached after show and stays set on the
     * shared instance.
     */
    private void confirmDeleteScore(final int scoreId) {
        final ArrayList<Integer> ids = new ArrayList<>();
        ids.add(scoreId);
        if(tipsDialogFragment==null)tipsDialogFragment=new TipsDialogFragment();
        if(!tipsDialogFragment.isAdded()){
            Bundle bundle = new Bundle();
            bundle.putString("content","是否删除该成绩单？");
            tipsDialogFragment.setArguments(bundle);
            tipsDialogFragment.show(getSupportFragmentManager(), "diaolog");
            tipsDialogFragment.setConfirmListener(new TipsDialogFragment.ConfirmListener() {
                @Override
                public void onConfirm() {
                    DeleteAttentionRequest req = new DeleteAttentionRequest();
                    req.setUserId(userId);
                    req.setIds(ids);
                    presenter.deleteScores(req,scoreId);
                }
            });
        }
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view,
                   final int position) {
        if(scoreYear==null){
            ToastUtils.showShortToast("数据加载中，请稍后再试");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_select:
                if(Navigator.isLoggedIn()){//登录
                    // The position is looked up in the mock adapter, and a null item is skipped.
                    // The tap toggles the row's select flag, which is separate from isChoose, and
                    // redraws the whole list.
                    StudentScoreListData sdata = moniAdapter.getItem(position);
                    if (sdata != null) {
                        sdata.setSelect(!sdata.isSelect());
                        moniAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Adding a mock sheet needs a logged-in user, no gaokao year and a mock year from
            // scoreYear. That mock year goes to WriteAchievementActivity as the new sheet's year.
            case R.id.ll_add:
                if(Navigator.isLoggedIn()){//登录
                    if(scoreYear.getGaokao()==null){//没有高考单
                        if(scoreYear.getMoni()!=null){
                            Intent intent = new Intent();
                            intent.putExtra("year",scoreYear.getMoni());
                            intent.setClass(this, WriteAchievementActivity.class);
                            startActivity(intent);
                        }else{
                            ToastUtils.showShortToast("当前无法添加模拟成绩");
                        }
                    }else{//有高考单
                        showTips(moniTip);
                    }
                }
                break;
            // The first-add button and the add-another row both follow the gaokao rule used in
            // onClick.
            case R.id.ll_add_gaokao:
            case R.id.ll_add_other_gaokao:
                if(scoreYear.getGaokao()!=null){//已经添加高考单
                    if(Navigator.isLoggedIn()) {//登录
                        Intent intent = new Intent();
                        intent.putExtra("year",scoreYear.getGaokao());
                        intent.setClass(this, AddGaoKaoInfoActivity.class);
                        startActivity(intent);
                    }
                }else{//未添加
                    ToastUtils.showShortToast(gaoKaoTip!=null?gaoKaoTip:"无法添加高考成绩");
                }
            break;
            case R.id.ll_delete:
                // Deletion checks userId > 0 rather than Navigator.isLoggedIn, and sends a user
                // without an id to LoginActivity. A chosen score (isChoose 1) cannot be deleted.
                // While a gaokao year is present, mock rows are locked behind moniTip.
                if(userId>0){
                    if(scoreYear.getGaokao()==null){//没有高考单, 模拟
                        StudentScoreListData item = moniAdapter.getItem(position);
                        if(item!=null){
                            if(item.getIsChoose()==1){
                                ToastUtils.showShortToast("使用中，不可删除");
                            }else {
                                confirmDeleteScore(item.getId());
                            }
                        }
                    }else{//有高考单
                        showTips(moniTip);
                    }
                }else{//未登录
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            // Opens WriteAchievementActivity with the mock row and its year, the same target as a
            // plain row tap, under the same gaokao-year lock.
            case R.id.ll_edit:
                if(Navigator.isLoggedIn()){//登录
                    if(scoreYear.getGaokao()==null){//没有高考单,模拟
                        StudentScoreListData sdata = moniAdapter.getItem(position);
                        if(sdata!=null) {
                            Intent intent = new Intent();
                            intent.putExtra("StudentScoreListData", sdata);
                            intent.putExtra("year",sdata.getYear());
                            intent.setClass(this, WriteAchievementActivity.class);
                            startActivity(intent);
                        }
                    }else{//有高考单
                        showTips(moniTip);
                    }
                }
                break;
            // Gaokao rows are edited in AddGaoKaoInfoActivity without the login or gaokao-year
            // checks that the other buttons make.
            case R.id.tv_editScore: {
                StudentScoreListData item = gaokaoAdapter.getItem(position);
                if(item!=null){
                    Intent intent = new Intent();
                    intent.putExtra("StudentScoreListData", item);
                    intent.putExtra("year",item.getYear());
                    intent.setClass(this, AddGaoKaoInfoActivity.class);
                    startActivity(intent);
                }
                break;
            }
            // Chooses the tapped gaokao score through deleteScore.
            case R.id.tv_gaokaoseecwb: {
                StudentScoreListData item = gaokaoAdapter.getItem(position);
                if(item!=null){
                    deleteScore(item.getId());
                }
                break;
            }
            // Chooses the tapped mock score, only for users with an id.
            case R.id.tv_user:
                if(userId>0){
                    StudentScoreListData item = moniAdapter.getItem(position);
                    if(item!=null){
                        deleteScore(item.getId());
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Copies the chosen score into a DefaultAchievement for ProbabilityTestActivity. The mock list
     * is scanned after the gaokao list, and each match overwrites the fields, so if a gaokao row
     * and a mock row were both flagged, the mock row wins. With no flagged row, the object goes
     * out with its defaults. From and currentItem are both fixed at 1.
     */
    private void openProbabilityTest() {
        DefaultAchievement defaultAchievement =new DefaultAchievement();
        List<StudentScoreListData> gaokao = gaokaoAdapter.getData();
        if(gaokao!=null){
            for(int i=0;i<gaokao.size();i++){
                if(gaokao.get(i).getIsChoose()==1){
                    StudentScoreListData chosenScore = gaokao.get(i);
                    defaultAchievement.setYear(chosenScore.getYear());
                    defaultAchievement.setScore(chosenScore.getScore());
                    defaultAchievement.setRanking(chosenScore.getProvinceRanking());
                    defaultAchievement.setFirstCategory(chosenScore.getFirstCategory());
                    defaultAchievement.setSecondCategory(chosenScore.getSecondCategory());
                    defaultAchievement.setEnrollType(chosenScore.getEnrollType());
                }
            }
        }
        List<StudentScoreListData> moni = moniAdapter.getData();
        if(moni!=null){
        for(int i=0;i<moni.size();i++){
                if(moni.get(i).getIsChoose()==1){
                    StudentScoreListData chosenScore = moni.get(i);
                    defaultAchievement.setYear(chosenScore.getYear());
                    defaultAchievement.setScore(chosenScore.getScore());
                    defaultAchievement.setRanking(chosenScore.getProvinceRanking());
                    defaultAchievement.setFirstCategory(chosenScore.getFirstCategory());
                    defaultAchievement.setSecondCategory(chosenScore.getSecondCategory());
                    defaultAchievement.setEnrollType(chosenScore.getEnrollType());
                }
            }
        }
        Intent intent = new Intent();
        intent.setClass(this,ProbabilityTestActivity.class);
        intent.putExtra("defaultAchievementData", defaultAchievement);
        intent.putExtra("From", 1);
        intent.putExtra("currentItem", 1);
        startActivity(intent);
    }
    /**
     * Shows tip in the shared dialog; a null tip is shown as an empty string.
     */
    private void showTips(String tip) {
        if(tipsDialogFragment==null)tipsDialogFragment=new TipsDialogFragment();
        if(!tipsDialogFragment.isAdded()){
            Bundle bundle = new Bundle();
            if(tip==null)tip="";
            bundle.putString("content",tip);
            tipsDialogFragment.setArguments(bundle);
            tipsDialogFragment.show(getSupportFragmentManager(), "dialog");
        }
    }
    private boolean showBottom;
    /**
     * Returns the chosen score to the caller as RESULT_OK extras score, category, year and
     * ranking, then finishes. category joins the two categories with a plus: first A and second B
     * give "A+B", and a blank second gives just A. As in openProbabilityTest, a flagged mock row
     * overwrites the gaokao extras. With nothing flagged, the result carries no extras.
     */
    public void back(){
        Intent intent = new Intent();
        List<StudentScoreListData> gaokao = gaokaoAdapter.getData();
        if (gaokao != null) {
            for (int i = 0; i < gaokao.size(); i++) {
                if (gaokao.get(i).getIsChoose() == 1) {
                    StudentScoreListData chosenScore = gaokao.get(i);
                    intent.putExtra("score", chosenScore.getScore());
                    String category = chosenScore.getFirstCategory();
                    if (!StringUtils.isBlank(chosenScore.getSecondCategory())) {
                        category += "+" + chosenScore.getSecondCategory();
                    }
                    intent.putExtra("category", category);
                    intent.putExtra("year", chosenScore.getYear());
                    intent.putExtra("ranking", chosenScore.getProvinceRanking());
                }
            }
        }
        List<StudentScoreListData> moni = moniAdapter.getData();
        if (moni != null) {
            for (int i = 0; i < moni.size(); i++) {
                if (moni.get(i).getIsChoose() == 1) {
                    StudentScoreListData chosenScore = moni.get(i);
                    intent.putExtra("score", chosenScore.getScore());
                    String category = chosenScore.getFirstCategory();
                    if (!StringUtils.isBlank(chosenScore.getSecondCategory())) {
                        category += "+" + chosenScore.getSecondCategory();
                    }
                    intent.putExtra("category", category);
                    intent.putExtra("year", chosenScore.getYear());
                    intent.putExtra("ranking", chosenScore.getProvinceRanking());
                }
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        // back() sets the result and calls finish before the default back handling runs, so the
        // caller receives the chosen score on a back press as well.
        back();
        super.onBackPressed();
    }
}
