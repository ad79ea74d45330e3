/*
 * Lets the user pick one score from two lists, gaokao scores and mock ("moni") scores, and hands
 * the choice back to the caller. On each onResume it asks the presenter for the year info, both
 * score lists and a tip text. The presenter answers through the ScoreChoiceView callbacks, which
 * refill the adapters and store selectedYear and tipMessage. Each item tap marks one row through
 * the isChoose flag, clears the other list's flags and requests that score's detail. onConfirm
 * reads the chosen row back from the flags and posts it on EventBus before closing.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talletia.bestwill.R;
import app.adapter.ScoreListAdapter;
import app.adapter.StudentScoreAdapter;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.StudentScoreList;
import com.talletia.bestwill.bean.StudentScoreListData;
import com.talletia.bestwill.bean.StudentScoreYear;
import com.talletia.bestwill.event.ScoreSelectedEvent;
import com.talletia.bestwill.mvp.presenter.ScoreChoicePresenter;
import com.talletia.bestwill.mvp.view.ScoreChoiceView;
import com.talletia.bestwill.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class AchievementChoiceListActivity extends NewBaseActivity implements ScoreChoiceView, OnItemChildClickListener {

    /**
     * Package-private so AchievementChoiceListActivity_ViewBinding can assign these fields; that
     * class also wires flBack's clicks to back().
     */
    FrameLayout flBack;
    TextView tvTitlename;
    RecyclerView cryGaokao;
    RecyclerView cryMoni;
    TextView tv_next;

    private StudentScoreAdapter gaokaoAdapter;
    private ScoreListAdapter mockAdapter;
    private ScoreChoicePresenter presenter;
    /**
     * Set by setSelectedYear and null until the presenter delivers it; while it is null, clicks on
     * the add rows do nothing.
     */
    private StudentScoreYear selectedYear;
    /**
     * Toast text shown when the year carries no gaokao value; it is requested with key
     * "gaoKaoScore" in onResume.
     */
    private String tipMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_achievementlist;
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends the tapped row's id with the base class's userId and studentsOrigin; the result
     * returns through the view callbacks.
     */
    private void requestScoreDetail(int scoreid) {
        presenter.getScoreDetail(scoreid, userId, studentsOrigin);
    }


    /**
     * Sets isChoose to 1 on the row at position and 0 on the rest; -1 matches no index, so it
     * clears the whole list, which the click handlers use to deselect the other list.
     */
    private void selectMockItem(int position) {
        List<StudentScoreListData> dataList = mockAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (position != i) {
                dataList.get(i).setIsChoose(0);
            } else {
                dataList.get(i).setIsChoose(1);
            }
        }
        mockAdapter.notifyDataSetChanged();
    }

    /**
     * Same single-choice marking on the gaokao list; for example, position 2 of 4 rows leaves
     * flags 0,0,1,0.
     */
    private void selectGaokaoItem(int position) {
        List<StudentScoreListData> dataList = gaokaoAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (position != i) {
                dataList.get(i).setIsChoose(0);
            } else {
                dataList.get(i).setIsChoose(1);
            }
        }
        gaokaoAdapter.notifyDataSetChanged();
    }

    /**
     * Scans the mock list first, then the gaokao list, and returns the first row with isChoose 1,
     * or null when no row is marked.
     */
    private StudentScoreListData getSelectedScore() {
        List<StudentScoreListData> dataList = mockAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getIsChoose() == 1) {
                return dataList.get(i);
            }
        }
        dataList = gaokaoAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getIsChoose() == 1) {
                return dataList.get(i);
            }
        }
        return null;
    }

    void back() {
        finish();
    }

    /**
     * Drops the mock row whose id equals scoreid and redraws the mock list; the gaokao list is
     * left as it is.
     */
    @Override
    public void removeScore(int scoreid) {
        List<StudentScoreListData> dataList = mockAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == scoreid) {
                dataList.remove(i);
            }
        }

        mockAdapter.notifyDataSetChanged();
    }

    /**
     * initListener dereferences these adapters, so it depends on initView having run first.
     */
    @Override
    protected void initView() {
        tvTitlename.setText("选择成绩");
        gaokaoAdapter = new StudentScoreAdapter();
        mockAdapter = new ScoreListAdapter();
        cryGaokao.setLayoutManager(new LinearLayoutManager(this));
        cryGaokao.setAdapter(gaokaoAdapter);
        cryMoni.setLayoutManager(new LinearLayoutManager(this));
        cryMoni.setAdapter(mockAdapter);
    }


    @Override
    protected void initListener() {
        gaokaoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Marking this row and clearing every mock flag leaves getSelectedScore only this
                // row to find.
                selectGaokaoItem(position);
                selectMockItem(-1);
                requestScoreDetail(gaokaoAdapter.getItem(position).getId());
            }
        });
        mockAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Mirror of the gaokao handler: gaokao flags are cleared first, so only the tapped
                // mock row stays marked.
                selectGaokaoItem(-1);
                selectMockItem(position);
                requestScoreDetail(mockAdapter.getItem(position).getId());
            }
        });
        // Only gaokao rows route child clicks here; those rows include the add rows that
        // onItemChildClick handles.
        gaokaoAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the add or login screen refetches everything;
        // the list callbacks clear old rows first, so repeated loads do not stack duplicates.
        presenter.getScoreYear(studentsOrigin,userId);
        presenter.getScoreList(studentsOrigin,userId,"gaokao");
        presenter.getScoreList(studentsOrigin,userId,"moni");
        presenter.getTipMessage("gaoKaoScore");
    }

    @Override
    protected void initPresenter() {
        presenter = new ScoreChoicePresenter(this);
    }

    @Override
    public void onConfirm() {
        // Posts whatever getSelectedScore finds, which is null if the user confirms without
        // tapping a row.
        EventBus.getDefault().post(new ScoreSelectedEvent(getSelectedScore()));
        finish();
    }

    @Override
    public void onScoreListLoaded(String type, StudentScoreList list) {
        // type echoes the string passed to getScoreList; any value other than "gaokao" is treated
        // as the mock list.
        if (type.equals("gaokao"))
            {
                gaokaoAdapter.getData().clear();
                gaokaoAdapter.notifyDataSetChanged();
                // A non-empty gaokao list gets one extra row typed "addothergaokao" appended, and
                // an empty or null list shows a single "addgaokao" row, so the gaokao list always
                // ends in an add row.
                if (list.getData() != null && list.getData().size() > 0) {
                    ArrayList<StudentScoreListData> dataList = list.getData();
                    // trailing entry offers adding another gaokao score
                    StudentScoreListData data = new StudentScoreListData();
                    data.setType("addothergaokao");
                    dataList.add(data);
                    gaokaoAdapter.addData(dataList);
                } else {
                    StudentScoreListData data = new StudentScoreListData();
                    data.setType("addgaokao");
                    gaokaoAdapter.addData(data);
                }
            } else {
            mockAdapter.getData().clear();
            mockAdapter.notifyDataSetChanged();
            // Mock rows get no add row; list.getData() goes to addData as it is.
            ArrayList<StudentScoreListData> dataList = list.getData();
            mockAdapter.addData(dataList);
        }
    }

    @Override
    public void setTipMessage(String message) {
        tipMessage = message;
    }

    @Override
    public void setSelectedYear(StudentScoreYear year) {
        this.selectedYear = year;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both add-row ids take one path. With no year loaded the click is ignored. With a gaokao
        // year and userId above 0, the add screen opens with that year as extra "year". With a
        // gaokao year and userId 0 or less, login opens. With no gaokao year, the tip toast shows.
        switch (view.getId()) {
            case R.id.ll_add_gaokao:
            case R.id.ll_add_other_gaokao:
                if (selectedYear == null) {
                    break;
                }
                if (selectedYear.getGaokao() != null) {
                    if (userId > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("year", selectedYear.getGaokao());
                        intent.setClass(this, AddGaoKaoInfoActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.show(tipMessage);
                }
                break;
        }
    }
}
