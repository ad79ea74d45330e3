/*
 * Lists the user's volunteer forms and lets the user open one, create one, mark one as chosen or
 * delete several. The presenter reloads the list on each resume and on loadData. showWillForms
 * replaces the rows and adds either an add-form footer or an empty view; the add control of each
 * calls requestInitData, which builds a create request from the stored achievement, and
 * onWillFormCreated then opens VolunteerFormActivity. Manage mode shows checkboxes on every row;
 * delete gathers the checked ids into selectId, asks for confirmation, and onWillFormsDeleted
 * removes those rows from formList. Clicks read formList by adapter position, so formList and the
 * adapter's data must stay in the same order.
 */
package com.talletia.bestwill.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talletia.bestwill.activity.VolunteerFormActivity;
import adapter.VolunteerFormAdapter;
import com.talletia.bestwill.bean.DefaultAchievement;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.VolunteerWillFormListData;
import com.talletia.bestwill.bean.WillFormNewInitList;
import com.talletia.bestwill.dialogfragment.TipsDialogFragment;
import presenter.WillFormPresenter2;
import com.talletia.bestwill.requestbody.WillFormInitRequest;
import view.VolunteerFormListView;

import base.BaseListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import event.FormRefreshEvent;

import org.greenrobot.eventbus.Subscribe;

import util.StringUtils;
import util.ToastUtils;

public class VolunteerFormListFragment extends BaseListFragment implements VolunteerFormListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.fl_back)
    FrameLayout fl_back;

    @BindView(R.id.ll_baseDelete)
    LinearLayout llbaseDelete;

    @BindView(R.id.iv_selectall)
    ImageView iv_selectall;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.tv_admini)
    TextView tv_admini;


    public WillFormPresenter2 presenter;
    public VolunteerFormAdapter adapter;
    /**
     * True while rows show checkboxes; showWillForms and onManageClick copy it into every row's
     * showChoice.
     */
    public boolean manageMode = false;
    /**
     * The list last delivered by showWillForms; the click handlers and the delete logic read and
     * change it directly.
     */
    public ArrayList<VolunteerWillFormListData> formList;
    /**
     * Flipped by each select-all tap; updateSelectAllState changes only the icon, not this flag.
     */
    public boolean isSelectAll = false;
    /**
     * The ids checked at the last delete tap; they are read again when the deletion result
     * arrives.
     */
    public ArrayList<Integer> selectId;
    /**
     * Filled by showDefaultAchievement; requestInitData does nothing while it is null.
     */
    public DefaultAchievement achievement;
    /**
     * Created on the first delete and reused afterwards.
     */
    public TipsDialogFragment dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_volunteer_form_list;
    }

    @Override
    public void initView() {

        presenter = new WillFormPresenter2(this);
        //创建适配器
        adapter = new VolunteerFormAdapter();
        //创建布局管理
        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        //给recyclerView配置适配器
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseRecyclerAdapter, View view, int position) {
                // Only the row's use button is handled. It loads the tapped form by its id
                // together with the row position.
                if (view.getId() == com.talletia.bestwill.R.id.tv_start) {
                    VolunteerWillFormListData data = (VolunteerWillFormListData) baseRecyclerAdapter.getItem(position);
                    presenter.loadWillFormPage(userId, data.getId(), position);
                }
            }
        });
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseRecyclerAdapter, View view, int position) {
                // Looks up formList by the adapter position, which relies on formList and the
                // adapter rows being in the same order.
                VolunteerWillFormListData data = formList.get(position);
                // In manage mode a tap only toggles the row's check mark and refreshes the
                // select-all icon; otherwise the tap opens the form.
                if(manageMode){
                    if(data.isSelect()){
                        data.setSelect(false);
                    }else {
                        data.setSelect(true);
                    }
                    baseRecyclerAdapter.notifyDataSetChanged();
                    updateSelectAllState();
                }else {
                    // The achievement is rebuilt from this row, so the opened form gets the score,
                    // ranking, category and year stored with that form rather than the default
                    // achievement.
                    DefaultAchievement achievement = new DefaultAchievement();
                    achievement.setUserId(data.getUserId());
                    achievement.setStudents(data.getStudents());
                    achievement.setEnrollType(data.getEnrollType());
                    achievement.setCreateTime(data.getCreateTime());
                    achievement.setScore(data.getScore());
                    achievement.setFirstCategory(data.getCategory());
                    achievement.setRanking(data.getRanking());
                    achievement.setYear(data.getYear());
                    Intent intent = new Intent();
                    intent.putExtra("willFormId", data.getId());
                    intent.putExtra("defaultAchievementData", achievement);
                    intent.putExtra("From", 100);
                    intent.setClass(getFragmentContext(), VolunteerFormActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the form list whenever the fragment resumes.
        presenter.loadVolunteerWillForms(userId);
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        // Unlike onResume, this also calls loadWillFormDetail.
        presenter.loadVolunteerWillForms(userId);
        presenter.loadWillFormDetail(userId, students);
    }

    @Override
    public void showWillForms(ArrayList<VolunteerWillFormListData> arrayList) {
        formList = arrayList;
        adapter.getData().clear();
        for (int i = 0; i < formList.size(); i++) {
            // Each row takes the current manageMode, so a reload during manage mode keeps the
            // checkboxes visible.
            formList.get(i).setShowChoice(manageMode);
        }
        adapter.addData(formList);
        // A list with rows gets the add control as a footer; an empty list gets an empty view from
        // a different layout.
        if (adapter.getData().size() > 0) {
            showFooterView();
        } else {
            showEmptyView();
        }
    }


    public final void showFooterView() {
        // Existing footers are removed first so repeated reloads do not stack add controls.
        adapter.removeAllFooterView();
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_volunteer_form_list_empty_view, recyclerView, false);
        // The footer and the empty view use the same id, R.id.ll_add, for the control that creates
        // a new form.
        View loadEndView = emptyView.findViewById(R.id.ll_add);
        loadEndView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInitData();
            }
        });
        adapter.addFooterView(emptyView);
    }

    public final void showEmptyView() {
        adapter.removeAllFooterView();
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_volunteer_form_list_empty_view_2, recyclerView, false);
        View reloadView = emptyView.findViewById(R.id.ll_add);
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInitData();
            }
        });
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onWillFormCreated(WillFormNewInitList data) {
        Intent intent = new Intent();
        // Opens the newly created form with the same achievement that the create request was built
        // from.
        intent.putExtra("willFormId", data.getData().getId());
        intent.putExtra("From", 100);
        intent.putExtra("defaultAchievementData", achievement);
        intent.setClass(getContext(), VolunteerFormActivity.class);
        startActivity(intent);
    }

    public final void requestInitData() {
        if (achievement == null) {
            return;
        }
        // The categories are joined with "+", and spaces in the second part also become "+": a
        // first part "A" with a second part "B C" gives "A+B+C", and a blank second part gives
        // just "A".
        String category = achievement.getFirstCategory();
        String classType = achievement.getSecondCategory();
        String joinedCategory;
        if (!StringUtils.isBlank(classType)) {
            joinedCategory = category + "+" + classType.replace(" ", "+");
        } else {
            joinedCategory = category;
        }
        WillFormInitRequest request = new WillFormInitRequest();
        request.setUserId(userId);
        request.setYear(achievement.getYear());
        request.setScore(achievement.getScore());
        request.setRanking(achievement.getRanking());
        request.setStudents(students);
        request.setEnrollType(achievement.getEnrollType());
        request.setCategory(joinedCategory);
        presenter.initWillForm(request);
    }

    @Override
    public void showDefaultAchievement(DefaultAchievementData achievementData) {
        achievement = achievementData.getData();
    }

    @OnClick({R.id.tv_delete, R.id.ll_selectall, R.id.tv_admini})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_selectall:
                onSelectAll();
                break;
            case R.id.tv_delete:
                onDeleteClick();
                break;
            case R.id.tv_admini:
                // Manage mode can be entered only while the adapter has rows; otherwise a toast is
                // shown.
                if (adapter.getData().size() > 0) {
                    onManageClick();
                } else {
                    ToastUtils.showShortToast("当前没有志愿表,无法进行管理操作~");
                }
                break;
        }
    }

    public final void onSelectAll() {
        // Every row takes the new flag value, so the same tap either checks all rows or clears
        // them all.
        isSelectAll = !isSelectAll;
        for (int i = 0; i < formList.size(); i++) {
            formList.get(i).setSelect(isSelectAll);
        }
        adapter.notifyDataSetChanged();
        updateSelectAllIcon(isSelectAll);
    }

    public final void onDeleteClick() {
        // A new list is built on each tap, so only the rows checked at this moment are deleted.
        selectId = new ArrayList<>();
        if (formList != null && formList.size() > 0) {
            for (int i = 0; i < formList.size(); i++) {
                if (formList.get(i).isSelect()) {
                    int delV = formList.get(i).getId();
                    selectId.add(delV);
                }
            }
        }
        if (selectId.size() > 0) {
            if (dialog == null) {
                dialog = new TipsDialogFragment();
            }
            // Skipped while the dialog is added, so a second tap does not show the dialog again.
            if (!dialog.isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putString("content", "确认要删除志愿表吗？");
                dialog.setArguments(bundle);
                // The confirm listener reads selectId when the user confirms, so it uses the ids
                // from the latest tap.
                dialog.show(getParentFragmentManager(), "dialog");
                dialog.setConfirmListener(new TipsDialogFragment.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The ids reach the presenter as a single-entry map under the key
                        // "willFormIds".
                        HashMap<String, List<Integer>> param = new HashMap<>(1);
                        param.put("willFormIds", selectId);
                        presenter.deleteWillForms(param);
                    }
                });
            }
        } else {
            ToastUtils.showShortToast("请先勾选志愿表");
        }


    }

    @Override
    public void onWillFormsDeleted() {
        // Each row whose id matches a deleted id is removed from formList, and the adapter is then
        // refilled from formList.
        for (int i = 0; i < formList.size(); i++) {
            for (int j = 0; j < selectId.size(); j++) {
                if (formList.get(i).getId() == selectId.get(j)) {
                    formList.remove(i);
                }
            }
        }
        adapter.getData().clear();
        adapter.addData(formList);

        // When no rows remain, manage mode ends, the delete bar is hidden and the select-all icon
        // is reset.
        if (adapter.getData().size() < 1) {
            llbaseDelete.setVisibility(View.GONE);
            manageMode = false;
            tv_admini.setText("管理 ");
            updateSelectAllIcon(false);
        }
    }

    public final void onManageClick() {
        // A single toggle updates every row's showChoice, the delete bar's visibility and the
        // button label.
        manageMode = !manageMode;
        for (int i = 0; i < formList.size(); i++) {
            formList.get(i).setShowChoice(manageMode);
        }
        adapter.notifyDataSetChanged();
        if (manageMode) {
            llbaseDelete.setVisibility(View.VISIBLE);
            tv_admini.setText("完成");
        } else {
            llbaseDelete.setVisibility(View.GONE);
            tv_admini.setText("管理");
        }
    }


    /**
     * 更新全选图标
     *
     * @param isAll 是否全选 true：全选，false：未全选
     */
    public final void updateSelectAllIcon(boolean isAll) {
        if (isAll) {
            iv_selectall.setBackground(ContextCompat.getDrawable(getFragmentContext(), R.mipmap.iv_achievementlsit_select));
        } else {
            iv_selectall.setBackground(ContextCompat.getDrawable(getFragmentContext(), R.drawable.volunteer_form_list_fragment_iv_selectall));
        }
    }

    /**
     * 更新全选状态
     */
    public final void updateSelectAllState() {
        // The icon is checked only when every row is checked: 3 of 3 checks it, and 2 of 3 clears
        // it.
        int count = 0;
        for (int i = 0; i < formList.size(); i++) {
            if (formList.get(i).isSelect()) {
                count++;
            }
        }
        if (count == formList.size())
            updateSelectAllIcon(true);
        else {
            updateSelectAllIcon(false);
        }
    }

    @Subscribe
    public void RefreshEvent(FormRefreshEvent event){
        // Only REFRESH_WILL_FORMS events reload the list and details; other event types are
        // ignored.
        if(event.getType() == FormRefreshEvent.REFRESH_WILL_FORMS){
            loadData();
        }
    }


    @Override
    public void updateChosenForm(int position) {
        // Only the row at position gets isChoose 1 and all others get 0; for example, position 2
        // of 4 rows gives 0, 0, 1, 0. A position outside the list leaves every row at 0.
        List<VolunteerWillFormListData> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setIsChoose(1);
            } else {
                list.get(i).setIsChoose(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

}
