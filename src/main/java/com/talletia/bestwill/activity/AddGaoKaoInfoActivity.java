/*
 * Collects one year's GaoKao score, province ranking, subject choice and enrollment type, then
 * hands them to GaoKaoScorePresenter as a new record or as an update of the StudentScoreListData
 * passed in the intent. initData builds four tag grids, initView creates the presenter, and
 * initPresenter asks it for the subject lists, which return through the show*Subjects callbacks
 * and are appended to the adapters. Selection state lives in the adapters' items, and the click
 * handlers keep first and choice subjects mutually exclusive with art subjects. The submit button
 * runs validateAndSubmit, which stores the inputs in fields, may ask for confirmation, then calls
 * submit; success clears the stored order id and closes the screen.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.EntypeData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.bean.StudentScoreListData;
import com.talletia.bestwill.constant.ComString;
import com.talletia.bestwill.dialogfragment.TipsDialogFragment;
import com.talletia.bestwill.requestbody.AddGaoKaoRequest;
import com.talletia.bestwill.requestbody.UpdateGaoKaoRequest;

import adapter.SelectionTagAdapter;
import adapter.EntypeAdapter;

import presenter.GaoKaoScorePresenter;
import view.GaoKaoView;

import event.PermissionEvent;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import util.ToastUtils;
import util.GridSpacingDecoration;
import util.SpUtils;

public class AddGaoKaoInfoActivity extends NewBaseActivity implements GaoKaoView {
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.tv_titlerigthname)
    TextView tvTitlerigthname;
    @BindView(R.id.edt_score)
    EditText edt_score;
    @BindView(R.id.edt_classrank)
    EditText edt_classrank;
    @BindView(R.id.rcy_first)
    RecyclerView rcyFirst;
    @BindView(R.id.rcy_choice)
    RecyclerView rcyChoice;
    @BindView(R.id.rcy_art)
    RecyclerView rcyArt;
    @BindView(R.id.rcy_entype)
    RecyclerView rcy_entype;
    public String scoreInput;//记录分数
    public String rankingInput;//记录排名
    public String firstCategory; //非艺术选的首选科目
    public String secondCategory;//非艺术选的选考科目
    public String artCategory;//艺术选考科目
    /**
     * Read from the "year" intent extra, defaulting to 0; shown in the title and sent with every
     * request.
     */
    public int year;
    public GaoKaoScorePresenter gaoKaoPresenter;
    public SelectionTagAdapter firstAdapter;
    public SelectionTagAdapter choiceAdapter;
    public SelectionTagAdapter artAdapter;
    public EntypeAdapter entypeAdapter;
    /**
     * Edit mode is any non-null record whose score is above 0; a record with score 0 still
     * preloads subject selections in initPresenter but is submitted as a new record.
     */
    public StudentScoreListData existingScore;
    /**
     * One dialog instance is reused by both confirmation paths in validateAndSubmit, and its
     * isAdded check keeps a second tap from showing it twice.
     */
    public TipsDialogFragment tipsDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_gaokao_info_new;
    }

    @Override
    public void initData() {
        year = getIntent().getIntExtra("year", 0);
        existingScore = (StudentScoreListData) getIntent().getSerializableExtra("StudentScoreListData");
        tvTitlename.setText(year + "年高考成绩");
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
        entypeAdapter = new EntypeAdapter();
        rcy_entype.setAdapter(entypeAdapter);
        rcy_entype.setLayoutManager(new GridLayoutManager(this, 2));
        List<EntypeData> datalist = new ArrayList<>();
        for (int i = 0; i < ComString.ENTYPE_TYPE_LIST.length; i++) {
            EntypeData entypeData = new EntypeData();
            entypeData.setEntypeName(ComString.ENTYPE_TYPE_LIST[i]);
            // In edit mode the saved enroll type is preselected; if it matches no entry in
            // ENTYPE_TYPE_LIST nothing is selected and getEnrollType later returns null. Otherwise
            // the first entry is preselected.
            if (existingScore != null && existingScore.getScore() > 0) {
                if (ComString.ENTYPE_TYPE_LIST[i].equals(existingScore.getEnrollType())) {
                    entypeData.setSelect(true);
                }
            } else {
                if (i == 0) {
                    entypeData.setSelect(true);
                }
            }
            datalist.add(entypeData);
        }
        entypeAdapter.addData(datalist);
        entypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ArrayList<EntypeData> dataList = (ArrayList<EntypeData>) adapter.getData();
                // Single choice: tapping an unselected type clears all others first, while tapping
                // the selected one leaves it selected.
                if (!dataList.get(position).isSelect()) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelect(false);
                    }
                    dataList.get(position).setSelect(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Score and ranking are shown as decimal text, so validateAndSubmit can later compare them
        // to the edited text as strings.
        if (existingScore != null && existingScore.getScore() > 0) {
            edt_score.setText(existingScore.getScore() + "");
            edt_classrank.setText(existingScore.getProvinceRanking() + "");
        }
    }

    @Override
    public void initListener() {
        firstAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData selectionData = firstAdapter.getItem(position);

                //单选：重置所有状态
                clearFirstSelection();

                //设置当前选中
                selectionData.setSelect(!selectionData.isSelect());

                //和艺术科单选
                if (selectionData.isSelect()) {
                    clearArtSelection();
                    artAdapter.notifyDataSetChanged();
                }

                firstAdapter.notifyDataSetChanged();
            }
        });
        choiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData selectionData = choiceAdapter.getItem(position);

                //多选：最多两科
                if (hasTwoChoices()) {
                    if (selectionData.isSelect()) {
                        //已选中则取消该选中
                        selectionData.setSelect(false);
                    } else {
                        ToastUtils.showShortToast("最多选择两科");
                    }
                } else {
                    selectionData.setSelect(!selectionData.isSelect());
                }

                //和艺术科单选
                if (selectionData.isSelect()) {
                    clearArtSelection();
                    artAdapter.notifyDataSetChanged();
                }

                choiceAdapter.notifyDataSetChanged();
            }
        });
        artAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SelectionData selectionData = artAdapter.getItem(position);
                // Only a different item clears the list; the tapped item is then always set
                // selected, so an art choice cannot be removed by tapping it again.
                if (!selectionData.isSelect()) {
                    clearArtSelection();
                }

                selectionData.setSelect(true);

                //和非艺术科互斥
                if (selectionData.isSelect()) {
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
        if (existingScore != null) {
            gaoKaoPresenter.loadFirstSubjectsWithSelection(existingScore.getFirstCategory());
            gaoKaoPresenter.loadSecondSubjectsWithSelection(existingScore.getSecondCategory());
            gaoKaoPresenter.loadArtSubjectsWithSelection(existingScore.getFirstCategory());
        } else {
            gaoKaoPresenter.loadFirstSubjects();
            gaoKaoPresenter.loadSecondSubjects();
            gaoKaoPresenter.loadArtSubjects();
        }
    }

    @Override
    public void initView() {
        gaoKaoPresenter = new GaoKaoScorePresenter(this);
    }

    @OnClick({R.id.fl_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_submit:
                validateAndSubmit();
                break;
        }
    }

    /**
     * Reads scoreInput, rankingInput and the three category fields set by validateAndSubmit, so it
     * must not run before that method has filled them. An art choice goes in firstCategory with an
     * empty secondCategory; otherwise two choice subjects are required. userId, studentsOrigin and
     * prefs are inherited from NewBaseActivity.
     */
    public final void submit() {
        if (!StringUtils.isBlank(artCategory)) { //艺术专业
            if (existingScore != null && existingScore.getScore() > 0) { //更新
                UpdateGaoKaoRequest updateGaoKaoRequest = new UpdateGaoKaoRequest();
                updateGaoKaoRequest.setScore(Integer.valueOf(scoreInput));
                updateGaoKaoRequest.setRanking(Integer.valueOf(rankingInput));
                updateGaoKaoRequest.setFirstCategory(artCategory);
                updateGaoKaoRequest.setSecondCategory("");
                updateGaoKaoRequest.setYear(year);
                updateGaoKaoRequest.setUserId(userId);
                updateGaoKaoRequest.setStudents(studentsOrigin);
                updateGaoKaoRequest.setEnrollType(getEnrollType());
                // The order id saved under ADD_GAOKAO_INFO goes with both add and update requests
                // and is cleared in onSubmitSuccess.
                updateGaoKaoRequest.setOrderId(prefs.getString("ADD_GAOKAO_INFO", ""));
                updateGaoKaoRequest.setScoreId(existingScore.getId());
                gaoKaoPresenter.updateGaoKao(updateGaoKaoRequest);
            } else {
                AddGaoKaoRequest addGaoKaoRequest = new AddGaoKaoRequest();
                addGaoKaoRequest.setScore(Integer.valueOf(scoreInput));
                addGaoKaoRequest.setRanking(Integer.valueOf(rankingInput));
                addGaoKaoRequest.setFirstCategory(artCategory);
                addGaoKaoRequest.setSecondCategory("");
                addGaoKaoRequest.setYear(year);
                addGaoKaoRequest.setUserId(userId);
                addGaoKaoRequest.setStudents(studentsOrigin);
                addGaoKaoRequest.setEnrollType(getEnrollType());
                addGaoKaoRequest.setOrderId(prefs.getString("ADD_GAOKAO_INFO", ""));
                gaoKaoPresenter.addGaoKao(addGaoKaoRequest);
            }
        } else { //普通专业
            if (StringUtils.isBlank(firstCategory)) {
                ToastUtils.showShortToast("请选择首选考科目");
                return;
            }
            // getSecondCategory joins selections with a space, so one selection "A" has no space
            // and is rejected, while "A B" passes.
            if (StringUtils.isBlank(secondCategory) || !secondCategory.contains(" ")) {
                ToastUtils.showShortToast("请选择两科再选考科目");
                return;
            }

            if (existingScore != null && existingScore.getScore() > 0) { //更新
                UpdateGaoKaoRequest updateGaoKaoRequest = new UpdateGaoKaoRequest();
                updateGaoKaoRequest.setScore(Integer.valueOf(scoreInput));
                updateGaoKaoRequest.setRanking(Integer.valueOf(rankingInput));
                updateGaoKaoRequest.setFirstCategory(firstCategory);
                updateGaoKaoRequest.setSecondCategory(secondCategory);
                updateGaoKaoRequest.setYear(year);
                updateGaoKaoRequest.setUserId(userId);
                updateGaoKaoRequest.setStudents(studentsOrigin);
                updateGaoKaoRequest.setEnrollType(getEnrollType());
                updateGaoKaoRequest.setOrderId(prefs.getString("ADD_GAOKAO_INFO", ""));
                updateGaoKaoRequest.setScoreId(existingScore.getId());
                gaoKaoPresenter.updateGaoKao(updateGaoKaoRequest);
            } else {
                AddGaoKaoRequest addGaoKaoRequest = new AddGaoKaoRequest();
                addGaoKaoRequest.setScore(Integer.valueOf(scoreInput));
                addGaoKaoRequest.setRanking(Integer.valueOf(rankingInput));
                addGaoKaoRequest.setFirstCategory(firstCategory);
                addGaoKaoRequest.setSecondCategory(secondCategory);
                addGaoKaoRequest.setYear(year);
                addGaoKaoRequest.setUserId(userId);
                addGaoKaoRequest.setStudents(studentsOrigin);
                addGaoKaoRequest.setEnrollType(getEnrollType());
                addGaoKaoRequest.setOrderId(prefs.getString("ADD_GAOKAO_INFO", ""));
                gaoKaoPresenter.addGaoKao(addGaoKaoRequest);
            }
        }
    }

    /**
     * Returns the text of the first selected art item, or null when none is selected; the click
     * handlers keep at most one selected.
     */
    public String getArtCategory() {
        List<SelectionData> datalist = artAdapter.getData();
        for (int i = 0; i < datalist.size(); i++) {
            if (datalist.get(i).isSelect()) {
                return datalist.get(i).getText();
            }
        }
        return null;
    }

    public String getEnrollType() {
        List<EntypeData> datalist = entypeAdapter.getData();
        for (int i = 0; i < datalist.size(); i++) {
            if (datalist.get(i).isSelect()) {
                return datalist.get(i).getEntypeName();
            }
        }
        return null;
    }


    public String getFirstCategory() {
        List<SelectionData> datalist = firstAdapter.getData();
        for (int i = 0; i < datalist.size(); i++) {
            if (datalist.get(i).isSelect()) {
                return datalist.get(i).getText();
            }
        }
        return null;
    }

    /**
     * Joins selected choice subjects in list order with single spaces, giving "A B" for two;
     * returns null instead of an empty string when none is selected.
     */
    public String getSecondCategory() {
        List<SelectionData> selectDatalist = choiceAdapter.getData();
        String secondCategory = "";
        for (int j = 0; j < selectDatalist.size(); j++) {
            if (selectDatalist.get(j).isSelect()) {
                if (!StringUtils.isBlank(secondCategory)) {
                    secondCategory = secondCategory + " ";
                }
                secondCategory = secondCategory + selectDatalist.get(j).getText();
            }
        }
        if (StringUtils.isBlank(secondCategory)) {
            return null;
        }
        return secondCategory;
    }

    @Override
    public void showFirstSubjects(ArrayList<SelectionData> firstSubjects) {
        // addData appends, so a second delivery would add items after those already shown.
        firstAdapter.addData(firstSubjects);
    }

    @Override
    public void showChoiceSubjects(ArrayList<SelectionData> choiceSubjects) {
        choiceAdapter.addData(choiceSubjects);
    }

    @Override
    public void showArtSubjects(ArrayList<SelectionData> artSubjects) {
        artAdapter.addData(artSubjects);
    }

    @Override
    public void onSubmitSuccess() {
        // Clears the stored order id so a later add or update does not send it again.
        prefs.putString2("ADD_GAOKAO_INFO", ""); //添加/修改成功后置空，
        finish();
    }

    /**
     * 判断是否选择两个科目
     */
    public boolean hasTwoChoices() {
        List<SelectionData> datalist = choiceAdapter.getData();
        int num = 0;
        for (int i = 0; i < datalist.size(); i++) {
            if (datalist.get(i).isSelect()) {
                num++;
            }
        }
        if (num < 2) {
            return false;
        }
        return true;
    }

    /**
     * 重置艺术科所有状态
     */
    public void clearArtSelection() {
        List<SelectionData> selectDatalist = artAdapter.getData();
        for (int j = 0; j < selectDatalist.size(); j++) {
            selectDatalist.get(j).setSelect(false);
        }
    }

    /**
     * 重置首选科所有状态
     */
    public void clearFirstSelection() {
        List<SelectionData> selectDatalist = firstAdapter.getData();
        for (int j = 0; j < selectDatalist.size(); j++) {
            selectDatalist.get(j).setSelect(false);
        }
    }

    /**
     * 重置选选科所有状态
     */
    public void clearChoiceSelection() {
        List<SelectionData> selectDatalist = choiceAdapter.getData();
        for (int j = 0; j < selectDatalist.size(); j++) {
            selectDatalist.get(j).setSelect(false);
        }
    }

    /**
     * Score must parse to an integer from 100 to 750 inclusive: "99" is rejected and "750"
     * accepted. Ranking must only be non-blank. At least a first subject or an art subject is
     * required; the two-choice rule is checked later in submit.
     */
    public final void validateAndSubmit() {
        //检查表单填写
        scoreInput = edt_score.getText().toString().trim();
        if (StringUtils.isBlank(scoreInput)) {
            ToastUtils.showShortToast("请输入分数");
            return;
        } else if (!(Integer.parseInt(scoreInput) >= 100 && Integer.parseInt(scoreInput) <= 750)) {
            ToastUtils.showShortToast("请输入100~750的分数");
            return;
        }
        rankingInput = edt_classrank.getText().toString().trim();
        if (StringUtils.isBlank(rankingInput)) {
            ToastUtils.showShortToast("请输入省排名");
            return;
        }

        firstCategory = getFirstCategory();
        secondCategory = getSecondCategory(); //拼接
        artCategory = getArtCategory();
        if (StringUtils.isBlank(firstCategory) && StringUtils.isBlank(artCategory)) {
            ToastUtils.showShortToast("请选择非艺术类或者艺术类科目");
            return;
        }
        if (existingScore != null && existingScore.getScore() > 0) {
            // The comparison is on text, so an input of "0600" against a saved 600 passes the
            // range check but still counts as changed and shows the dialog.
            if (String.valueOf(existingScore.getScore()).equals(scoreInput)
                    && (String.valueOf(existingScore.getProvinceRanking()).equals(rankingInput))) {
                submit();
            } else {
                if (tipsDialog == null) {
                    tipsDialog = new TipsDialogFragment();
                }
                if (!tipsDialog.isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", "请确认您修改后的内容\n分数" + scoreInput + "\n排位" + rankingInput);
                    tipsDialog.setArguments(bundle);
                    tipsDialog.show(getSupportFragmentManager(), "diaolog");
                    // The listener is attached after show and calls submit only on confirm;
                    // closing the dialog any other way sends nothing.
                    tipsDialog.setConfirmListener(new TipsDialogFragment.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            submit();
                        }
                    });
                }
            }
        } else {
            // This path reads USER_TYPE through a new SpUtils, defaulting to "user"; only "vip"
            // gets the confirmation, and every other type submits at once.
            String usertype = new SpUtils(getBaseContext()).getString("USER_TYPE", "user");
            if (usertype.equals("vip")) {
                if (tipsDialog == null) {
                    tipsDialog = new TipsDialogFragment();
                }
                if (!tipsDialog.isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", "已开通vip服务可添加一个高考成绩，添加其它高考成绩需重新购买");
                    tipsDialog.setArguments(bundle);
                    tipsDialog.show(getSupportFragmentManager(), "diaolog");
                    tipsDialog.setConfirmListener(new TipsDialogFragment.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            submit();
                        }
                    });
                }
            } else {
                submit();
            }
        }
    }

    @Override
    public void checkAndAddScore() {
        String usertype = prefs.getString("USER_TYPE", "user");
        if (usertype.equals("vip") || usertype.equals("expert")) {
            ToastUtils.showLongToast("抱歉，您没有权限添加，请先购买次数");
            gaoKaoPresenter.addScore(userId, studentsOrigin);
        } else {
            ToastUtils.showLongToast("抱歉，您没有权限添加，请先开通VIP");
            Intent intent = new Intent();
            intent.setClass(this, VIPDetailActivity.class);
            startActivity(intent);
        }
    }

    //收到对应权限事件后延迟提交成绩
    @Subscribe
    public void getPermissionEvent(PermissionEvent event) {
        // Only TYPE_FIRST and TYPE_SECOND resubmit. submit reuses the inputs captured by the last
        // validateAndSubmit, after a 500 ms delay on a Handler bound to the calling thread's
        // Looper, then runs on the UI thread.
        if (event.getType() == PermissionEvent.TYPE_FIRST || event.getType() == PermissionEvent.TYPE_SECOND) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submit();
                        }
                    });
                }
            }, 500);
        }
    }
}
