/*
 * Shows a paged, searchable and filterable list of universities, lets the user tick up to six, and
 * starts the comparison screen with their names. The constructor builds the presenter and
 * adapters, then asks for page 1. The presenter answers through setUniversitysList, which appends
 * rows and advances pageIndex. selectedSchools is the shared state: both adapters' click handlers
 * add and remove entries by name, and the two mark methods re-derive every row's select flag from
 * it so both lists agree. A search, filter change or refresh resets pageIndex to 1 so the next
 * response replaces the list instead of extending it.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.UniversityPkActivity;
import com.talletia.bestwill.bean.BannerAdData;
import com.talletia.bestwill.bean.Universitys;
import com.talletia.bestwill.bean.UniversitysList;

import adapter.UniversitySelectAdapter2;

import java.util.ArrayList;
import java.util.List;

import listener.FillCenterListener;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import presenter.UniversityListPresenter2;

import view.HomeAdView;

import com.talletia.bestwill.util.DensityUtil;
import util.KeyboardUtil;
import util.LayoutInflaters;
import util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.core.content.ContextCompat;

/**
 * Compare picker: a paged, filterable university list plus a panel of the schools chosen for
 * comparison. Between 2 and 6 schools must be chosen before a comparison can start. This view
 * receives presenter results through HomeAdView and is passed to srefresh as both OnRefreshListener and OnLoadMoreListener.
 */
public class PkSchoolCenterView extends ComViewGroup implements HomeAdView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Panel holding the chosen schools; toggleSelectedDetail and the closeDetail click switch it
     * between GONE and VISIBLE.
     */
    @BindView(R.id.ll_base)
    LinearLayout ll_base;

    @BindView(R.id.tv_titlename)
    TextView tv_titlename;

    @BindView(R.id.tv_seedetail)
    TextView tv_seedetail;
    @BindView(R.id.tv_startpk)
    TextView tv_startpk;


    @BindView(R.id.tv_selectnumber)
    TextView tv_selectnumber;

    @BindView(R.id.rcy)
    RecyclerView rcy;

    @BindView(R.id.refresh)
    SmartRefreshLayout srefresh;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.llSchoolFilter)
    LinearLayout llSchoolFilter;

    @BindView(R.id.flSchoolFilter)
    FrameLayout flSchoolFilter;

    @BindView(R.id.cryList)
    RecyclerView cryList;
    @BindView(R.id.tvSchoolLevel)
    TextView tvSchoolLevel;
    @BindView(R.id.ivSchoolLevel)
    ImageView ivSchoolLevel;
    @BindView(R.id.llSchoolLevel)
    LinearLayout llSchoolLevel;

    @BindView(R.id.tvSchoolType)
    TextView tvSchoolType;
    @BindView(R.id.ivSchoolType)
    ImageView ivSchoolType;
    @BindView(R.id.llSchoolType)
    LinearLayout llSchoolType;

    @BindView(R.id.tvSchoolArea)
    TextView tvSchoolArea;
    @BindView(R.id.ivSchoolArea)
    ImageView ivSchoolArea;
    @BindView(R.id.llSchoolArea)
    LinearLayout llSchoolArea;

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * Host callbacks for back and filter clicks; onClick calls it directly, so
     * setIFillCenterListener must run before those buttons are tapped.
     */
    public FillCenterListener listener;
    /**
     * schoolAdapter backs cryList with the paged results; selectedAdapter backs rcy with the
     * chosen schools, but is attached only when toggleSelectedDetail runs.
     */
    public UniversitySelectAdapter2 schoolAdapter, selectedAdapter;
    /**
     * Next page to request; 1 means the next response clears the list first, and
     * setUniversitysList increments it after every response.
     */
    public int pageIndex;

    /**
     * Sent unchanged on every load; a null filter means that condition is not applied, which is
     * how applyFilter stores the 所有 choice.
     */
    public String searchKeyword, selectedArea, selectedType, selectedLevel;

    public UniversityListPresenter2 presenter;
    /**
     * The comparison set, capped at six by the click handlers; every lookup in it compares getName
     * values rather than object identity.
     */
    public ArrayList<Universitys> selectedSchools;

    /**
     * Binding must come first because every later step uses bound views; initViews must run before
     * loadSchools because the response handler writes into schoolAdapter and reads
     * selectedSchools.
     */
    public PkSchoolCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.layout_pkschool_center);
        ButterKnife.bind(this);

        initPresenter();
        initViews();
        loadSchools();
        initItemClickListeners();
    }

    public final void initViews() {
        selectedSchools = new ArrayList<>();
        tv_titlename.setText("院校PK");

        // Starting at 1 makes the first response take the clear-and-replace path in
        // setUniversitysList.
        pageIndex = 1;
        schoolAdapter = new UniversitySelectAdapter2();
        selectedAdapter = new UniversitySelectAdapter2();
        cryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        cryList.setAdapter(schoolAdapter);

        srefresh.setOnLoadMoreListener(this);
        srefresh.setOnRefreshListener(this);

        // rcy gets only a layout manager here; its adapter is set each time toggleSelectedDetail
        // runs.
        rcy.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    public final void initItemClickListeners() {
        // Toggles a result row in or out of the comparison set. Example: with six chosen, tapping
        // an unticked row shows the limit toast and changes nothing; with five, it adds the row
        // and the label becomes 6/6.
        schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                Universitys universitys = (Universitys) adapter.getItem(position);

                // Deselecting removes entries by name, so a school that appears as several row
                // objects is dropped through any of them.
                if (universitys.isSelect()) {
                    if (selectedSchools != null && selectedSchools.size() > 0) {
                        for (int i = 0; i < selectedSchools.size(); i++) {

                            if (selectedSchools.get(i).getName().equals(universitys.getName())) {
                                selectedSchools.remove(i);
                            }
                        }
                    }
                    universitys.setSelect(false);

                } else {
                    // A size above 5 means six are already chosen, which is the cap.
                    if (selectedSchools.size() > 5) {
                        ToastUtils.showShortToast("最多可以选择6个院校进行PK");

                    } else {
                        universitys.setSelect(true);
                        selectedSchools.add(universitys);

                    }
                }

                // Both branches fall through to here, so the counter, the start button and every
                // row's tick are refreshed after each tap, including a rejected one.
                tv_selectnumber.setText(selectedSchools.size() + "/6");
                updateStartPkButton(selectedSchools.size());
                // Re-applies ticks to all loaded rows from selectedSchools, so other rows with the
                // same name follow this tap.
                markSchoolsSelected();
                schoolAdapter.notifyDataSetChanged();
            }
        });
        // The same toggle for rows in the chosen panel; it also refreshes the result list, so a
        // school unticked here shows as unticked there too.
        selectedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Universitys universitys = (Universitys) adapter.getItem(position);

                if (universitys.isSelect()) {
                    if (selectedSchools != null && selectedSchools.size() > 0) {
                        for (int i = 0; i < selectedSchools.size(); i++) {

                            if (selectedSchools.get(i).getName().equals(universitys.getName())) {
                                selectedSchools.remove(i);
                            }
                        }
                    }
                    universitys.setSelect(false);

                } else {
                    if (selectedSchools.size() > 5) {
                        ToastUtils.showShortToast("最多可以选择6个院校进行PK");

                    } else {
                        universitys.setSelect(true);
                        selectedSchools.add(universitys);

                    }
                }

                tv_selectnumber.setText(selectedSchools.size() + "/6");
                updateStartPkButton(selectedSchools.size());
                markCompareSchoolsSelected();
                selectedAdapter.notifyDataSetChanged();
                markSchoolsSelected();
                schoolAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Two or more chosen schools gives the active background, matching the more-than-one check
     * that the start button applies in onClick.
     */
    public final void updateStartPkButton(int selectedCount) {
        if (selectedCount > 1) {
            tv_startpk.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_useful_rule));
        } else {
            tv_startpk.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_used_rule));
        }
    }

    public final void initPresenter() {
        presenter = new UniversityListPresenter2(this);
    }

    public void setIFillCenterListener(FillCenterListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the current page, keyword and filters; results come back through setUniversitysList.
     */
    public final void loadSchools() {
        presenter.loadUniversities(pageIndex, searchKeyword, selectedArea, selectedType, selectedLevel);
    }

    @Override
    public void hideLoading() {
    }


    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts from page 1 so the response replaces the list.
        pageIndex = 1;
        loadSchools();
        srefresh.finishRefresh();
    }

    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load more uses the pageIndex already advanced by the previous setUniversitysList, so no
        // increment is needed here.
        loadSchools();
        srefresh.finishLoadMore();
    }

    @Override
    public void setBannerAdData(BannerAdData bannerAdData) {

    }

    /**
     * One handler for every clickable view bound to this view.
     */
    @OnClick({R.id.backView, R.id.tv_search, R.id.tv_startpk, R.id.tv_seedetail, R.id.closeDetail, R.id.llSchoolLevel, R.id.llSchoolType, R.id.llSchoolArea})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                searchKeyword = edt_search.getText().toString().trim();
                // A new keyword restarts from page 1 so the old results are cleared.
                pageIndex = 1;
                KeyboardUtil.hideKeyboard(getActivity());
                loadSchools();
                break;

            case R.id.backView:
                listener.onBack();
                break;

            case R.id.tv_seedetail:
                //查看详情
                toggleSelectedDetail();
                break;

            // Hides the panel and sets the same upward arrow that the hide branch of
            // toggleSelectedDetail uses.
            case R.id.closeDetail:
                ll_base.setVisibility(View.GONE);
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ico_arrows_top);

                tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tv_seedetail.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 3));
                break;

            case R.id.tv_startpk:
                // At least two schools are needed; only their names travel to the comparison
                // screen, as an ArrayList extra under the key nameList.
                if (selectedSchools.size() > 1) {

                    ArrayList<String> nameList = new ArrayList<>();
                    for (int i = 0; i < selectedSchools.size(); i++) {
                        nameList.add(selectedSchools.get(i).getName());
                    }
                    Intent intent = new Intent(getActivity(), UniversityPkActivity.class);
                    intent.putExtra("nameList", nameList);
                    getActivity().startActivity(intent);
                } else {
                    ToastUtils.showShortToast("至少选择两个对比");
                }
                break;
            // The three filter buttons do not filter here; they hand the current values to the
            // host, and new values come back through applyFilter.
            case R.id.llSchoolLevel:
            case R.id.llSchoolType:
            case R.id.llSchoolArea:
                listener.onFilterClick(selectedArea, selectedType, selectedLevel);
                break;
        }
    }

    /**
     * Opening needs at least one chosen school, otherwise it shows a toast and returns before
     * touching rcy; closing is always allowed. After opening or closing, rcy is pointed at
     * selectedAdapter and refilled from selectedSchools.
     */
    public final void toggleSelectedDetail() {
        if (ll_base.getVisibility() == View.GONE) {
            if (selectedSchools.size() < 1) {
                ToastUtils.showShortToast("未选择对比院校");
                return;
            } else {
                ll_base.setVisibility(View.VISIBLE);
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ico_arrows_dowm);

                tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tv_seedetail.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 3));
            }
        } else {
            ll_base.setVisibility(View.GONE);
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ico_arrows_top);

            tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tv_seedetail.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 3));
        }
        // Reached on both the open and the close path, so the panel's rows reflect selectedSchools
        // as of the last toggle.
        rcy.setAdapter(selectedAdapter);
        selectedAdapter.getData().clear();
        selectedAdapter.addData(selectedSchools);
    }


    /**
     * Each argument equal to 所有 clears that filter to null and restores the placeholder label; any
     * other value is shown and stored. The list then reloads from page 1.
     */
    public void applyFilter(String area, String type, String level) {

        //处理地区
        if (area.equals("所有")) {
            tvSchoolArea.setText("地区");
            selectedArea = null;
        } else {
            tvSchoolArea.setText(area);
            selectedArea = area;
        }
        //处理类型
        if (type.equals("所有")) {
            selectedType = null;
            tvSchoolType.setText("类型");
        } else {
            tvSchoolType.setText(type);
            selectedType = type;
        }
        //处理层次
        if (level.equals("所有")) {
            tvSchoolLevel.setText("层次");
            selectedLevel = null;
        } else {
            tvSchoolLevel.setText(level);
            selectedLevel = level;
        }
        pageIndex = 1;
        loadSchools();
    }


    /**
     * Page 1 clears the rows, clears the no-more-data state, and sets the empty view if nothing
     * came back. A later page with zero rows marks the end of data. Example: page 1 returns 10
     * rows, so the list holds 10 and pageIndex becomes 2. A later empty page 3 triggers the
     * no-more-data state, and pageIndex still advances to 4.
     */
    @Override
    public void setUniversitysList(UniversitysList universitysList) {
        if (pageIndex == 1) {
            srefresh.resetNoMoreData();
            schoolAdapter.getData().clear();
            if (universitysList.getList().size() == 0) {
                schoolAdapter.setEmptyView(LayoutInflaters.inflateCardLayout());
            }
        }
        if (pageIndex > 1 && universitysList.getList().size() == 0) {
            srefresh.finishLoadMoreWithNoMoreData();
        }
        schoolAdapter.addData(universitysList.getList());
        // New rows arrive unticked, so this re-marks schools that were chosen before a refresh,
        // search or filter change.
        markSchoolsSelected();
        pageIndex++;
    }

    /**
     * Clears every row's flag, then sets it again if any chosen school has the same name, so stale
     * ticks never survive.
     */
    public void markSchoolsSelected(){
        List<Universitys> datas = schoolAdapter.getData();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                String name = datas.get(i).getName();
                datas.get(i).setSelect(false);
                if (selectedSchools != null) {
                    for (int j = 0; j < selectedSchools.size(); j++) {
                        if (selectedSchools.get(j).getName().equals(name)) {
                            datas.get(i).setSelect(true);
                        }
                    }
                }


            }

        }
    }

    /**
     * The same name-based re-marking for the chosen panel's rows, so a school removed through
     * either list appears unticked here.
     */
    public void markCompareSchoolsSelected(){
        List<Universitys> datas = selectedAdapter.getData();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                String name = datas.get(i).getName();
                datas.get(i).setSelect(false);
                if (selectedSchools != null) {
                    for (int j = 0; j < selectedSchools.size(); j++) {
                        if (selectedSchools.get(j).getName().equals(name)) {
                            datas.get(i).setSelect(true);
                        }
                    }
                }
            }

        }
    }
}
