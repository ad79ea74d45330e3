/*
 * Lets the user pick professional subclasses from the groups the presenter loads, filter them by
 * typed text, review the picks in a collapsible panel, and post the chosen names over EventBus.
 * The presenter is created in initView, and its loadMajorConfig result arrives through showGroups,
 * which stores the groups list. showSubclassList switches the same RecyclerView to filtered
 * results, and resetSearchResults switches it back. Selection state is the isSelect flag on each
 * subclass object, so the count, the panel list and the confirmed names are all recomputed by
 * walking groups and keeping the first selected object for each name. Anything that reads groups
 * needs showGroups to have run first.
 */
package com.talletia.bestwill.activity;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import adapter.ProfessionalGroupAdapter;
import adapter.SubclassSelectAdapter;
import adapter.SubclassTextAdapter;

import app.AppContextHolder;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.ProfessionalGroup;
import com.talletia.bestwill.bean.ProfessionalSubclass;

import event.SelectedSubclassEvent;
import event.PermissionEvent;
import event.AttentionStatusEvent;

import presenter.MajorConfigPresenter;

import com.talletia.bestwill.util.DensityUtil;
import util.StringUtils;
import util.ToastUtils;

import view.MajorView2;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 一级专业搜索Activity
 *
 */
public class SearchMajorFirstActivity extends NewBaseActivity implements MajorView2, ProfessionalGroupAdapter.SelectionListener {
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    /**
     * Hidden whenever a filter is applied and shown again when the search text is blank.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tv_seedetail)
    TextView tv_seedetail;
    /**
     * Shows how many distinct subclass names are selected; updateSelectCount writes it.
     */
    @BindView(R.id.tv_selectnumber)
    TextView tv_selectnumber;
    /**
     * Panel listing the current picks; GONE means closed, which is the state toggleSelectPanel
     * tests.
     */
    @BindView(R.id.ll_base)
    LinearLayout ll_base;
    @BindView(R.id.rcy_selectitem)
    RecyclerView rcy_selectitem;

    @BindView(R.id.fl_delete)
    FrameLayout fl_delete;

    public MajorConfigPresenter presenter;

    /**
     * Set by showGroups and null until then; the selection walks, resetSearchResults and the
     * panel's remove handler all dereference it.
     */
    public ArrayList<ProfessionalGroup> groups;

    /**
     * Read from the launching intent and passed unchanged to loadMajorConfig; either is null if
     * its extra is absent.
     */
    public String enrollType;
    public String majorName;

    /**
     * The group and subclass adapters take turns as rcy's adapter, while selectedSubclassAdapter
     * only feeds the panel list.
     */
    public ProfessionalGroupAdapter groupAdapter;
    public SubclassSelectAdapter subclassAdapter;
    public SubclassTextAdapter selectedSubclassAdapter;

    @Override
    public void initData() {
        enrollType = getIntent().getStringExtra("enrollType");
        majorName = getIntent().getStringExtra("majorName");

        // Hands the adapter this activity, which implements its SelectionListener, so
        // onSelectionChanged can refresh the count.
        groupAdapter = new ProfessionalGroupAdapter(this);
        subclassAdapter = new SubclassSelectAdapter();
        selectedSubclassAdapter = new SubclassTextAdapter();

        // rcy gets its adapter later, from showGroups or showSubclassList; only the panel list is
        // attached here.
        rcy.setLayoutManager(new LinearLayoutManager(AppContextHolder.getContext()));
        rcy_selectitem.setLayoutManager(new LinearLayoutManager(AppContextHolder.getContext()));
        rcy_selectitem.setAdapter(selectedSubclassAdapter);
    }

    @Override
    public void initListener() {
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = edt_search.getText().toString().trim();
                    // Non-blank text is filtered by the presenter, which answers through
                    // showSubclassList; blank text restores the full group list.
                    if (searchText != null && !StringUtils.isBlank(searchText)) {
                        presenter.filterSubclasses(groups, searchText);
                        tvTitle.setVisibility(View.GONE);
                    } else {
                        resetSearchResults();
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return false;
            }
        });


        // 监听搜索框中文字
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same branching as the search action, but it runs on every edit, so emptying the
                // box restores the group list without pressing search.
                String searchText = editable.toString().trim();
                if (searchText != null && !StringUtils.isBlank(searchText)) {
                    presenter.filterSubclasses(groups, searchText);
                    tvTitle.setVisibility(View.GONE);
                } else {
                    resetSearchResults();
                    tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        subclassAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Toggles the tapped subclass; the count below is recomputed from groups, not from
                // this adapter's list.
                ProfessionalSubclass selected = (ProfessionalSubclass) adapter.getItem(position);
                selected.setSelect(!selected.isSelect());
                adapter.notifyDataSetChanged();
                updateSelectCount();
            }
        });

        selectedSubclassAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's subtract button reacts; other child clicks are ignored.
                if (view.getId() == R.id.tv_subclasssubtractselect) {
                    ProfessionalSubclass subclass = (ProfessionalSubclass) adapter.getItem(position);
                    subclass.setSelect(false);
                    // The same name may be selected in other groups too; those objects are
                    // unselected as well.
                    for (int i = 0; i < groups.size(); i++) {
                        ArrayList<ProfessionalSubclass> subclasses = groups.get(i).getSubclassNameList();
                        for (int j = 0; j < subclasses.size(); j++) {
                            ProfessionalSubclass other = subclasses.get(j);
                            if (TextUtils.equals(other.getSubclassName(), subclass.getSubclassName())) {
                                other.setSelect(false);
                            }
                        }
                    }
                    // removeAt drops the panel row directly instead of rebuilding the panel, and
                    // the group and subclass lists are redrawn so their rows reflect the cleared
                    // flags.
                    adapter.removeAt(position);
                    adapter.notifyDataSetChanged();
                    subclassAdapter.notifyDataSetChanged();
                    groupAdapter.notifyDataSetChanged();
                    updateSelectCount();
                }
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The text listeners set up in initListener call this presenter, and loadMajorConfig's
        // result comes back through showGroups.
        presenter = new MajorConfigPresenter(this);
        presenter.loadMajorConfig(enrollType, majorName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_first_major;
    }

    @Override
    public void onSelectionChanged() {
        // 更新选中数量显示
        updateSelectCount();
    }

    @Override
    public void showGroups(ArrayList<ProfessionalGroup> groups) {
        // Stored so the selection walks and resetSearchResults can read it.
        this.groups = groups;
        rcy.setAdapter(groupAdapter);
        // addData appends, so adding again without clearing would list each group twice;
        // resetSearchResults clears first.
        groupAdapter.addData(groups);
        updateSelectCount();
    }

    @Override
    public void showSubclassList(ArrayList<ProfessionalSubclass> subclasses) {
        // Old results are cleared before the switch so each search shows only its own matches.
        subclassAdapter.getData().clear();
        rcy.setAdapter(subclassAdapter);
        subclassAdapter.addData(subclasses);
    }

    @Subscribe
    public void getAttentionStatusEvent(AttentionStatusEvent attentionStatusEvent) {

    }

    @Subscribe
    public void getPermissionEvent(PermissionEvent permissionEvent) {
        if (permissionEvent.getType() == PermissionEvent.TYPE_VIP) {

        } else if (permissionEvent.getType() == PermissionEvent.TYPE_MEMBER) {

        }
    }


    @OnClick({R.id.img_back, R.id.fl_cancel, R.id.fl_allcancel, R.id.fl_sure, R.id.fl_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.fl_delete:
                // 关闭弹层
                ll_base.setVisibility(View.GONE);
                // Closes the panel the same way toggleSelectPanel's hide branch does, but without
                // rebuilding the panel list.
                Drawable drawable = getBaseContext().getResources().getDrawable(R.mipmap.arrow_down);
                tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tv_seedetail.setCompoundDrawablePadding(DensityUtil.dp2px(getBaseContext(), 9.0F));
                break;
            case R.id.fl_allcancel:
                // 清除所有
                clearSelections();
                // Flags are cleared in groups first; the panel list is emptied directly because it
                // is only rebuilt when toggleSelectPanel runs.
                groupAdapter.notifyDataSetChanged();
                subclassAdapter.notifyDataSetChanged();
                selectedSubclassAdapter.getData().clear();
                selectedSubclassAdapter.notifyDataSetChanged();
                updateSelectCount();
                break;
            case R.id.fl_sure:
                // 确认
                SelectedSubclassEvent selectedEvent = new SelectedSubclassEvent(getSelectedSubclassNames());
                EventBus.getDefault().post(selectedEvent);
                finish();
                break;
            case R.id.fl_cancel:
                // fl_cancel opens or closes the panel.
                toggleSelectPanel();
                break;
        }
    }

    // 获取所有选中的专业子类
    public ArrayList<ProfessionalSubclass> getSelectedSubclasses() {
        // For example, A selected in two groups plus B in one gives two entries: the first A
        // object found, and B. HashSet.add returns false for the repeated name, which skips it.
        Set<String> uniqueSubclasses = new HashSet<>();
        ArrayList<ProfessionalSubclass> selectedSubclasses = new ArrayList<>();

        for (int i = 0; i < groups.size(); i++) {
            ArrayList<ProfessionalSubclass> subclasses = groups.get(i).getSubclassNameList();
            for (int j = 0; j < subclasses.size(); j++) {
                ProfessionalSubclass subclass = subclasses.get(j);
                String subclassName = subclass.getSubclassName();
                if (subclass.isSelect() && uniqueSubclasses.add(subclassName)) {
                    selectedSubclasses.add(subclass);
                }
            }
        }
        return selectedSubclasses;
    }

    /**
     * Only clears flags; callers must redraw the adapters and update the count themselves, as the
     * clear-all case does.
     */
    public void clearSelections() {
        for (int i = 0; i < groups.size(); i++) {
            ArrayList<ProfessionalSubclass> subclasses = groups.get(i).getSubclassNameList();
            for (int j = 0; j < subclasses.size(); j++) {
                ProfessionalSubclass subclass = subclasses.get(j);
                subclass.setSelect(false);
            }
        }
    }

    public String getSelectedSubclassNames() {
        Set<String> uniqueSubclasses = new HashSet<>();//这个类别值没有重复的
        StringBuilder selectedSubclasses = new StringBuilder();

        for (int i = 0; i < groups.size(); i++) {
            ArrayList<ProfessionalSubclass> subclasses = groups.get(i).getSubclassNameList();
            for (int j = 0; j < subclasses.size(); j++) {
                ProfessionalSubclass subclass = subclasses.get(j);
                String subclassName = subclass.getSubclassName();
                if (subclass.isSelect() && uniqueSubclasses.add(subclassName)) {
                    // A comma goes only before the second and later names, so no selection yields
                    // an empty string.
                    if (selectedSubclasses.length() > 0) {
                        selectedSubclasses.append(",");
                    }
                    selectedSubclasses.append(subclassName);
                }
            }
        }
        return selectedSubclasses.toString();
    }

    public void resetSearchResults() {
        // Cleared before re-adding because addData appends.
        groupAdapter.getData().clear();
        rcy.setAdapter(groupAdapter);
        groupAdapter.addData(groups);
    }

    public void updateSelectCount() {
        // The empty-string prefix sends the count through setText(CharSequence); a bare int would
        // be read as a string resource id.
        tv_selectnumber.setText("" + getSelectedSubclasses().size());
    }

    // 处理弹层显示/隐藏
    public final void toggleSelectPanel() {
        if (ll_base.getVisibility() == View.GONE) {
            // 显示弹层
            if (getSelectedSubclasses().size() < 1) {
                ToastUtils.showShortToast("未选择专业");
                return;
            }
            ll_base.setVisibility(View.VISIBLE);
            Drawable drawable = getBaseContext().getResources().getDrawable(R.mipmap.arrow_up);
            tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tv_seedetail.setCompoundDrawablePadding(DensityUtil.dp2px(getBaseContext(), 9.0F));
        } else {
            // 隐藏弹层
            ll_base.setVisibility(View.GONE);
            Drawable drawable = getBaseContext().getResources().getDrawable(R.mipmap.arrow_down);
            tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tv_seedetail.setCompoundDrawablePadding(DensityUtil.dp2px(getBaseContext(), 9.0F));
        }
        // Runs after both opening and closing, so whenever the panel opens it lists the current
        // selection.
        selectedSubclassAdapter.getData().clear();
        selectedSubclassAdapter.addData(getSelectedSubclasses());
    }

}
