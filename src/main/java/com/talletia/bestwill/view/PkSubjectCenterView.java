/*
 * A screen for picking majors to compare. It pages a searchable, filterable major list from
 * MajorPresenter3 into listAdapter, lets the user collect up to six picks in selectedMajors, and
 * opens MajorPkActivity once at least two are chosen. Results come back through setMajorList,
 * which appends rows and advances pageIndex; a search, a filter change or a pull-to-refresh first
 * resets pageIndex to 1 so the next result replaces the rows. selectedMajors is the one record of
 * choices, and the two sync methods rewrite each row's select flag from it.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import adapter.MajorAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.MajorPkActivity;
import com.talletia.bestwill.activity.PkSubjectActivity;
import com.talletia.bestwill.bean.Major;
import com.talletia.bestwill.bean.MajorList;
import com.talletia.bestwill.bean.MajorListData;

import androidx.core.content.ContextCompat;

import presenter.MajorPresenter3;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.talletia.bestwill.util.DensityUtil;
import util.KeyboardUtil;
import util.LayoutInflaters;
import util.StringUtils;
import util.ToastUtils;

import view.MajorListReceiver;

import java.util.ArrayList;
import java.util.List;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * The type Pk subject center view.
 */
public class PkSubjectCenterView extends ComViewGroup implements MajorListReceiver, OnRefreshListener, OnLoadMoreListener {

    /**
     * The list of selected majors.
     */
    @BindView(R.id.rcy)
    RecyclerView rcy;
    /**
     * The Tv title.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * The Ll school filter.
     */
    @BindView(R.id.ll_school_filter)
    LinearLayout llSchoolFilter;
    /**
     * The Ll base.
     */
    @BindView(R.id.ll_base)
    LinearLayout ll_base;
    /**
     * The Swipe refresh layout.
     */
    @BindView(R.id.swip)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * The Recycler view.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The Ll bottom.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * The Ll school type.
     */
    @BindView(R.id.ll_school_type)
    LinearLayout llSchoolType;
    /**
     * The Tv schooltype.
     */
    @BindView(R.id.tv_school_type)
    TextView tvschooltype;
    /**
     * The Tv schoolsubject.
     */
    @BindView(R.id.tv_school_subject)
    TextView tvschoolsubject;
    /**
     * The Ll schoolsubject.
     */
    @BindView(R.id.ll_school_subject)
    LinearLayout llSchoolsubject;
    /**
     * The Ll school level.
     */
    @BindView(R.id.ll_school_level)
    LinearLayout llSchoolLevel;
    /**
     * The Tv school level.
     */
    @BindView(R.id.tv_school_level)
    TextView tvSchoolLevel;
    /**
     * Search box; its trimmed text becomes searchKeyword only when tv_search is clicked, not as
     * the user types.
     */
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    /**
     * The Presenter.
     */
    public MajorPresenter3 presenter;
    /**
     * The Selected majors.
     */
    public ArrayList<MajorListData> selectedMajors;
    /**
     * The Page index.
     */
    public int pageIndex;
    /**
     * The Tv seedetail.
     */
    @BindView(R.id.tv_seedetail)
    TextView tv_seedetail;
    /**
     * The Tv selectnumber.
     */
    @BindView(R.id.tv_selectnumber)
    TextView tv_selectnumber;
    /**
     * The School level.
     */
    public String schoolLevel;
    /**
     * The School subject.
     */
    public String schoolSubject;
    /**
     * The School type.
     */
    public String schoolType;
    /**
     * Holds the paged rows from the presenter; selectedAdapter holds the picks shown in the rcy
     * panel.
     */
    public MajorAdapter listAdapter;
    public MajorAdapter selectedAdapter;
    /**
     * The Activity.
     */
    public PkSubjectActivity activity;
    /**
     * The Tv startpk.
     */
    @BindView(R.id.tv_startpk)
    TextView tv_startpk;
    /**
     * Stays null until the first search, so the constructor's initial load passes a null keyword.
     */
    public String searchKeyword;

    /**
     * Instantiates a new Pk subject center view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public PkSubjectCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.activity_subjectcenter_pk3);
        // Binding must come before initViews, which dereferences recyclerView, rcy and the title
        // views.
        ButterKnife.bind(this);
        initViews();
        // The presenter has to exist before loadMajorList calls it, otherwise that call throws a
        // NullPointerException.
        initPresenter();
        loadMajorList();
        // initListeners needs listAdapter and selectedAdapter, which initViews creates.
        initListeners();
    }

    /**
     * The start button gets the active style only for two or more picks, matching the minimum the
     * tv_startpk click enforces; with size 1 it stays gray.
     */
    public final void updateStartPkBackground(int size) {
        if (size > 1)
            tv_startpk.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_coners_shape_selector));
        else
            tv_startpk.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_coners_shape_gray));
    }

    /**
     * Resets paging to page 1 and the three filters to empty strings; rcy gets a layout manager
     * here but no adapter until toggleSelectedPanel attaches selectedAdapter.
     */
    public final void initViews() {
        selectedMajors = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new MajorAdapter();
        selectedAdapter = new MajorAdapter();
        recyclerView.setAdapter(listAdapter);
        pageIndex = 1;
        schoolLevel = "";
        schoolSubject = "";
        schoolType = "";
        tvTitlename.setText("\u4e13\u4e1aPK");
        tv_title.setText("\u5df2\u9009\u4e13\u4e1a");
        rcy.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public final void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(this);
        // Tapping a list row toggles it: a selected row is removed from selectedMajors by major
        // code, and an unselected one is added unless the cap is reached.
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {

                MajorListData majorListData = (MajorListData) baseAdapter.getItem(position);
                if (majorListData.isSelect()) {
                    if (selectedMajors != null && selectedMajors.size() > 0)
                        for (int i = 0; i < selectedMajors.size(); i++) {
                            MajorListData curMajorListData = selectedMajors.get(i);
                            // Matching here uses the major code only, while the sync methods match
                            // on name plus code.
                            if (curMajorListData.getMajorCode().equals(majorListData.getMajorCode())) {
                                selectedMajors.remove(i);
                            }
                        }
                    majorListData.setSelect(false);

                } else {

                    // size > 5 means six are already held: with 5 picks the tap adds a sixth, and
                    // with 6 it is refused and a toast is shown.
                    if (selectedMajors.size() > 5) {
                        ToastUtils.showShortToast("\u6700\u591a\u53ef\u4ee5\u9009\u62e96\u4e2a\u4e13\u4e1a\u8fdb\u884cPK");
                    } else {
                        majorListData.setSelect(true);
                        selectedMajors.add(majorListData);
                    }
                }
                tv_selectnumber.setText(selectedMajors.size() + "/6");
                updateStartPkBackground(selectedMajors.size());
                // Row flags are recomputed from selectedMajors before redrawing, so every row with
                // the same name and code shows the same state.
                syncListSelection();
                listAdapter.notifyDataSetChanged();
            }
        });
        // Same toggle rule for rows in the selected panel. The tapped row stays in
        // selectedAdapter's data and is only shown unselected, because the panel is refilled only
        // by toggleSelectedPanel. Both adapters are resynced so that deselecting here also clears
        // the mark in the main list.
        selectedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                MajorListData majorListData = (MajorListData) baseAdapter.getItem(position);
                if (majorListData.isSelect()) {
                    if (selectedMajors != null && selectedMajors.size() > 0)
                        for (int i = 0; i < selectedMajors.size(); i++) {
                            MajorListData addedMajorListData = selectedMajors.get(i);
                            if (addedMajorListData.getMajorCode().equals(majorListData.getMajorCode())) {
                                selectedMajors.remove(i);
                            }
                        }
                    majorListData.setSelect(false);
                } else {
                    if (selectedMajors.size() > 5) {
                        ToastUtils.showShortToast("\u6700\u591a\u53ef\u4ee5\u9009\u62e96\u4e2a\u4e13\u4e1a\u8fdb\u884cPK");
                    } else {
                        majorListData.setSelect(true);
                        selectedMajors.add(majorListData);
                    }
                }
                tv_selectnumber.setText(selectedMajors.size() + "/6");
                updateStartPkBackground(selectedMajors.size());
                syncSelectedSelection();
                selectedAdapter.notifyDataSetChanged();
                syncListSelection();
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the current keyword, filters and pageIndex but never changes pageIndex itself. Callers
     * reset it to 1 for a fresh query, and setMajorList advances it after each response.
     */
    public final void loadMajorList() {
        presenter.loadMajors(searchKeyword, schoolLevel, schoolSubject, schoolType, pageIndex);
    }

    public final void initPresenter() {
        presenter = new MajorPresenter3(this);
    }

    /**
     * Sets school filter.
     *
     * @param schoolLevel   the school level
     * @param schoolType    the school type
     * @param schoolSubject the school subject
     */
    public void setSchoolFilter(String schoolLevel, String schoolType, String schoolSubject) {
        // The parameter order here is level, type, subject, while the applyFilter call in onClick
        // passes level, subject, type. Each label shows its value, or a fixed placeholder when the
        // value is blank.
        this.schoolLevel = schoolLevel;
        this.schoolType = schoolType;
        this.schoolSubject = schoolSubject;
        if (StringUtils.isBlank(schoolLevel)) {
            tvSchoolLevel.setText("\u4e13\u4e1a\u5c42\u6b21");
        } else {
            tvSchoolLevel.setText(schoolLevel);
        }
        if (StringUtils.isBlank(schoolSubject)) {
            tvschoolsubject.setText("\u4e13\u4e1a\u7c7b\u578b");
        } else {
            tvschoolsubject.setText(schoolSubject);
        }
        if (StringUtils.isBlank(schoolType)) {
            tvschooltype.setText("\u7ec6\u81f4\u5206\u7c7b");
        } else {
            tvschooltype.setText(schoolType);
        }

        // Resetting to page 1 makes setMajorList clear the old rows instead of appending to them.
        pageIndex = 1;
        loadMajorList();
    }

    /**
     * 同步已经选择的专业
     */
    public void syncListSelection() {
        // Clears every row's flag, then sets it again if any selected entry has the same name+code
        // key. For example, a row named X with code 12 has key "X12" and is marked when a selected
        // entry also yields "X12". The cost is rows times picks.
        List list = listAdapter.getData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String key = ((MajorListData) list.get(i)).getMajorName() + ((MajorListData) list.get(i)).getMajorCode();
                ((MajorListData) list.get(i)).setSelect(false);
                if (selectedMajors != null)
                    for (int j = 0; j < selectedMajors.size(); j++) {
                        String selectedkey = selectedMajors.get(j).getMajorName() + selectedMajors.get(j).getMajorCode();
                        if (selectedkey.equals(key)) {
                            ((MajorListData) list.get(i)).setSelect(true);
                        }
                    }
            }
        }
    }

    /**
     * Sync selected selection.
     */
    public void syncSelectedSelection() {
        // Same recomputation over the panel's rows, so a row deselected in the panel shows as
        // unchecked after the next notify.
        List list = selectedAdapter.getData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String key = ((MajorListData) list.get(i)).getMajorName() + ((MajorListData) list.get(i)).getMajorCode();
                ((MajorListData) list.get(i)).setSelect(false);
                if (selectedMajors != null)
                    for (int j = 0; j < selectedMajors.size(); j++) {
                        String selectedkey = selectedMajors.get(j).getMajorName() + selectedMajors.get(j).getMajorCode();
                        if (selectedkey.equals(key)) {
                            ((MajorListData) list.get(i)).setSelect(true);
                        }
                    }
            }
        }
    }

    /**
     * Opening the panel is refused with a toast when nothing is selected; closing always works.
     * The arrow points down while the panel is open and up while it is closed.
     */
    public final void toggleSelectedPanel() {
        if (ll_base.getVisibility() == GONE) {
            if (selectedMajors.size() < 1) {
                ToastUtils.showShortToast("\u672a\u9009\u62e9\u5bf9\u6bd4\u4e13\u4e1a");
                return;
            }
            ll_base.setVisibility(VISIBLE);
            Drawable down = getContext().getResources().getDrawable(R.mipmap.iv_red_down);
            tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
            tv_seedetail.setCompoundDrawablePadding(DensityUtil.dpToPx(getContext(), 3.0F));
        } else {
            ll_base.setVisibility(GONE);
            Drawable down = getContext().getResources().getDrawable(R.mipmap.iv_red_up);
            tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
            tv_seedetail.setCompoundDrawablePadding(DensityUtil.dpToPx(getContext(), 3.0F));
        }
        // Both branches reattach selectedAdapter and replace its rows with the current
        // selectedMajors, so each toggle resnapshots the picks.
        rcy.setAdapter(selectedAdapter);
        selectedAdapter.getData().clear();
        selectedAdapter.addData(selectedMajors);

    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Clicks reach here through PkSubjectCenterView_ViewBinding, which routes each bound
        // view's click to this method.
        switch (v.getId()) {
            case R.id.fl_back:
                getActivity().finish();
                break;
            // Closes the panel like toggleSelectedPanel's close branch, but without refilling
            // selectedAdapter.
            case R.id.fl_delete: {
                ll_base.setVisibility(GONE);
                Drawable down = getContext().getResources().getDrawable(R.mipmap.iv_red_up);
                tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
                tv_seedetail.setCompoundDrawablePadding(DensityUtil.dpToPx(getContext(), 3.0F));
                break;
            }
            case R.id.ll_school_level:
            case R.id.ll_school_subject:
            case R.id.ll_school_type:
                // activity is null until setActivity is called, so before that the filter rows do
                // nothing when clicked.
                if (activity != null) {
                    // Without a chosen level the picker opens on a default category
                    if (StringUtils.isBlank(schoolLevel)) {
                        activity.applyFilter("\u672c\u79d1", "\u54f2\u5b66", "\u54f2\u5b66\u7c7b");
                        break;
                    }
                    // Passes subject before type, the reverse of setSchoolFilter's parameter
                    // order.
                    activity.applyFilter(schoolLevel, schoolSubject, schoolType);
                }
                break;
            case R.id.tv_search:
                // A new search restarts at page 1 and hides the keyboard before requesting.
                searchKeyword = edt_search.getText().toString().trim();
                pageIndex = 1;
                KeyboardUtil.hideKeyboard(getActivity());
                loadMajorList();
                break;
            case R.id.tv_seedetail:
                toggleSelectedPanel();
                break;
            case R.id.tv_startpk:
                // Each pick becomes a Major whose name is the major name and whose type is its
                // level; for example, three picks yield a three-element list passed under the
                // "nameList" extra.
                if (selectedMajors.size() > 1) {
                    ArrayList<Major> nameList = new ArrayList<>();
                    for (int i = 0; i < selectedMajors.size(); i++) {
                        Major nameData = new Major();
                        nameData.setName(selectedMajors.get(i).getMajorName());
                        nameData.setType(selectedMajors.get(i).getLevel());
                        nameList.add(nameData);
                    }
                    Intent intent = new Intent(getActivity(), MajorPkActivity.class);
                    intent.putExtra("nameList", nameList);
                    getActivity().startActivity(intent);
                    break;
                }
                ToastUtils.showShortToast("\u81f3\u5c11\u9009\u62e9\u4e24\u4e2a\u5bf9\u6bd4");
                break;
            default:
                break;
        }
    }

    public void setActivity(PkSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setMajorList(MajorList majors) {
        // The adapter receives the current selection before any rows are added.
        listAdapter.setMajors(selectedMajors);
        // On page 1 the old rows and the no-more-data state are cleared; an empty first page
        // installs the inflated card layout as the empty view.
        if (pageIndex == 1) {
            swipeRefreshLayout.resetNoMoreData();
            listAdapter.getData().clear();
            if (majors.getList().size() == 0) {
                View wrongview = LayoutInflaters.inflateCardLayout();
                listAdapter.setEmptyView(wrongview);
            }
        }
        // swipeRefreshLayout.finishLoadMoreWithNoMoreData() runs only when a later page comes back empty.
        if (pageIndex > 1 && majors.getList().size() == 0)
            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
        // New rows are marked from selectedMajors before pageIndex advances. For example, the
        // first response leaves pageIndex at 2, so the next onLoadMore asks for page 2.
        listAdapter.addData(majors.getList());
        syncListSelection();
        pageIndex++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // onRefresh restarts at page 1, while onLoadMore loads whatever page setMajorList last advanced pageIndex
        // to.
        pageIndex = 1;
        loadMajorList();
        // Load-more is re-enabled and the refresh indicator is closed right after the request is
        // issued.
        swipeRefreshLayout.setEnableLoadMore(true);
        swipeRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No reset here, so this requests the page number left by the last setMajorList.
        loadMajorList();
        swipeRefreshLayout.finishLoadMore();
    }


}
