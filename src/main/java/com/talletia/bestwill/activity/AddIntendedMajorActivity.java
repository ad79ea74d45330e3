/*
 * Lets the user pick up to six intended majors from a paged, searchable list and hand the choice
 * back to the caller. Each request goes through a new MajorPresenter. Its reply is filtered by
 * replyFor and drawn by showMajorList, which appends the page to allMajors, marks rows whose names
 * are in selectedMajors and advances page. selectedMajors is a list of names seeded from the
 * launching intent and is the one record of the selection: both item-click handlers edit it, and
 * refreshSelection and toggleDetail rebuild row flags and the panel from it. Confirming posts the
 * names on EventBus and closes the screen.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.MajorList;
import com.talletia.bestwill.bean.MajorListData;

import adapter.MajorDetailAdapter;
import adapter.MajorSelectAdapter;
import event.MajorSelectEvent;
import presenter.MajorPresenter;
import com.talletia.bestwill.util.DensityUtil;
import util.LayoutInflaters;
import util.StringUtils;
import util.ToastUtils;
import view.MajorView;

import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import androidx.core.content.ContextCompat;

public class AddIntendedMajorActivity extends NewBaseActivity implements MajorView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottomView)
    LinearLayout ll_bottomView;
    @BindView(R.id.tv_titlerigthname)
    TextView tv_titlerigthname;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_selectnumber)
    TextView tv_selectnumber;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.ll_base)
    LinearLayout ll_base;
    @BindView(R.id.tv_seedetail)
    TextView tv_seedetail;
    /**
     * Next page to request. It is reset to 1 before a fresh load and advanced by one in
     * showMajorList after every response shown (see replyFor), so after the first page arrives it
     * is 2.
     */
    public int page;
    /**
     * Replaced with a new instance for every request, so each reply carries the page and keyword
     * it was asked for.
     */
    public MajorPresenter presenter;
    public MajorDetailAdapter majorAdapter;
    public MajorSelectAdapter selectedAdapter;
    /**
     * Names of the chosen majors, matched against MajorListData.getMajorName with equals; the
     * full-list click stops adding at 6.
     */
    public ArrayList<String> selectedMajors;
    /**
     * Every row loaded so far for the current keyword, across pages; emptied when a page-1 reply
     * is shown and copied whole into majorAdapter after each page.
     */
    public ArrayList<MajorListData> allMajors;
    /**
     * Trimmed text of the search box; null or blank selects the unfiltered loadMajors call,
     * anything else selects loadMajorsBySearch.
     */
    public String searchKeyword;
    public boolean showAdmission;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_majorintention;
    }

    @Override
    public void initData() {
        page = 1;
        tv_titlename.setText("意向专业");
        selectedMajors = getIntent().getStringArrayListExtra("majorList");
        showAdmission = getIntent().getBooleanExtra("showAdmini", false);
        tv_titlerigthname.setText("收藏");
        tv_titlerigthname.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tv_titlerigthname.setTextSize(13);
        // The extra is absent on a first visit, so the list starts empty and later size checks and
        // adds never see null.
        if (selectedMajors == null) {
            selectedMajors = new ArrayList<>();
        }
        allMajors = new ArrayList<>();
        majorAdapter = new MajorDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(majorAdapter);

        selectedAdapter = new MajorSelectAdapter();
        rcy.setLayoutManager(new LinearLayoutManager(this));
        rcy.setAdapter(selectedAdapter);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Item click in the full major list: toggles selection, at most 6 majors
        majorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes allMajors directly, which holds because showMajorList fills
                // majorAdapter with exactly allMajors, in order.
                MajorListData majorListData = allMajors.get(position);
                if (majorListData.isSelect()) {
                    if (selectedMajors != null && selectedMajors.size() > 0) {
                        // Removes every entry equal to this name; e.g. with [A, B] selected,
                        // tapping B leaves [A] and clears B's flag.
                        for (int j = 0; j < selectedMajors.size(); j++) {
                            if (selectedMajors.get(j).equals(majorListData.getMajorName())) {
                                selectedMajors.remove(j);
                                majorListData.setSelect(false);
                            }
                        }
                    }
                } else {
                    // With 6 names already held, the toast shows and nothing changes, so the
                    // counter below reads at most 6/6 after a click in this list.
                    if (selectedMajors.size() < 6) {
                        selectedMajors.add(majorListData.getMajorName());
                        majorListData.setSelect(true);
                    } else {
                        ToastUtils.showShortToast("最多只能选择6个");
                    }
                }
                majorAdapter.notifyDataSetChanged();
                tv_selectnumber.setText(selectedMajors.size() + "/6");
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit restarts at page 1 and fires a request at once. Typing "ab" sends one
                // request for "a" and then one for "ab"; when the "a" reply arrives, searchKeyword
                // is already "ab", so replyFor drops it.
                searchKeyword = editable.toString().trim();
                page = 1;
                presenter = new MajorPresenter(replyFor(page, searchKeyword));
                if (StringUtils.isBlank(searchKeyword)) {
                    presenter.loadMajors(userId, page);
                } else {
                    presenter.loadMajorsBySearch(page, searchKeyword);
                }
            }
        });

        // Item click in the selected-majors panel: toggles selection and syncs the full list
        selectedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Panel rows are separate MajorListData objects built by toggleDetail, so flipping
                // this one does not touch allMajors; refreshSelection below copies the new name
                // list onto the full list.
                MajorListData majorListData = (MajorListData) adapter.getItem(position);
                if (majorListData.isSelect()) {
                    for (int j = 0; j < selectedMajors.size(); j++) {
                        if (selectedMajors.get(j).equals(majorListData.getMajorName())) {
                            selectedMajors.remove(j);
                            majorListData.setSelect(false);
                        }
                    }
                } else {
                    selectedMajors.add(majorListData.getMajorName());
                    majorListData.setSelect(true);
                }
                adapter.notifyDataSetChanged();
                refreshSelection();
                tv_selectnumber.setText(selectedMajors.size() + "/6");
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Replies to this presenter go straight to showMajorList without the page and keyword
        // check in replyFor; each request path replaces it with a filtered one.
        presenter = new MajorPresenter(this);
    }

    @OnClick({R.id.fl_back, R.id.tv_sure2, R.id.tv_search, R.id.tv_seedetail, R.id.tv_sure, R.id.tv_titlerigthname})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            // Collapses the selected panel and restores the down arrow, like the hiding branch of
            // toggleDetail but without rebuilding the panel list.
            case R.id.tv_sure2: {
                ll_base.setVisibility(View.GONE);
                Drawable right = getBaseContext().getResources().getDrawable(R.mipmap.zy_arrr_dw);
                tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                tv_seedetail.setCompoundDrawablePadding(DensityUtil.dp2px(getBaseContext(), 3));
                break;
            }
            case R.id.tv_search:
                // Restarts at page 1 with whatever keyword the text watcher last stored.
                page = 1;
                requestMajorList();
                break;
            case R.id.tv_seedetail:
                toggleDetail();
                break;
            case R.id.tv_sure:
                confirmSelection();
                break;
            // Opens ChooseMajorActivity with no extras; onResume reloads page 1 when this screen
            // comes back.
            case R.id.tv_titlerigthname: {
                Intent intent = new Intent();
                intent.setClass(this, ChooseMajorActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    public final void confirmSelection() {
        // Posts the chosen names with code 2 on the default EventBus, then drops the loaded rows
        // and finishes.
        EventBus.getDefault().post(new MajorSelectEvent(2, selectedMajors));
        allMajors.clear();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the first start and after every return to the foreground, so rows and their
        // selection flags are rebuilt from selectedMajors each time.
        page = 1;
        requestMajorList();
    }

    // Load more: request the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page was already advanced by the last reply shown, so this asks for the next page; the
        // footer is closed at once, not when the reply arrives.
        requestMajorList();
        swipeRefreshLayout.finishLoadMore();
    }

    // Pull to refresh: reload from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        requestMajorList();
        swipeRefreshLayout.finishRefresh();
    }

    public void requestMajorList() {
        // Binds the reply to the current page and keyword through replyFor, then picks the
        // endpoint: a blank keyword uses loadMajors with the user id, otherwise
        // loadMajorsBySearch.
        presenter = new MajorPresenter(replyFor(page, searchKeyword));
        if (StringUtils.isBlank(searchKeyword)) {
            presenter.loadMajors(userId, page);
        } else {
            presenter.loadMajorsBySearch(page, searchKeyword);
        }
    }

    /**
     * The receiver of one request's reply: the reply is shown only while the screen still asks for
     * that page of that keyword, so a reply overtaken by a newer search, or a page already shown,
     * is dropped.
     */
    private MajorView replyFor(final int requestedPage, final String keyword) {
        return majorList -> {
            // TextUtils.equals treats two nulls as equal, so an unfiltered request made while
            // searchKeyword is still null is accepted. Because showMajorList then advances page, a
            // second reply for the same page fails requestedPage == page and is ignored.
            if (requestedPage == page && TextUtils.equals(keyword, searchKeyword)) {
                showMajorList(majorList);
            }
        };
    }

    /**
     * Clears every flag first and then sets those whose name equals any selected name, so a major
     * removed in the panel loses its mark; the work is rows times selected names.
     */
    public void refreshSelection() {
        for (int i = 0; i < allMajors.size(); i++) {
            allMajors.get(i).setSelect(false);
        }
        if (selectedMajors != null && selectedMajors.size() > 0) {
            for (int i = 0; i < allMajors.size(); i++) {
                for (int j = 0; j < selectedMajors.size(); j++) {
                    if (allMajors.get(i).getMajorName().equals(selectedMajors.get(j))) {
                        allMajors.get(i).setSelect(true);
                    }
                }
            }
        }
        majorAdapter.notifyDataSetChanged();
    }

    /**
     * Opening needs at least one selection; with none, a toast shows and nothing changes. In both
     * directions the panel list is then rebuilt from selectedMajors with every row marked
     * selected, so it reflects the names rather than earlier panel rows.
     */
    public final void toggleDetail() {
        if (ll_base.getVisibility() == View.GONE) {
            if (selectedMajors.size() < 1) {
                ToastUtils.showShortToast("未选择意向专业");
                return;
            }
            ll_base.setVisibility(View.VISIBLE);

            Drawable right = getBaseContext().getResources().getDrawable(R.mipmap.zy_arrr_up);
            tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            tv_seedetail.setCompoundDrawablePadding(DensityUtil.dp2px(getBaseContext(), 3));
        } else {
            ll_base.setVisibility(View.GONE);
            Drawable right = getBaseContext().getResources().getDrawable(R.mipmap.zy_arrr_dw);
            tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            tv_seedetail.setCompoundDrawablePadding(DensityUtil.dp2px(getBaseContext(), 3));
        }
        selectedAdapter.getData().clear();
        ArrayList<MajorListData> list = new ArrayList<>();
        for (int i = 0; i < selectedMajors.size(); i++) {
            MajorListData introBean = new MajorListData();
            introBean.setSelect(true);
            introBean.setMajorName(selectedMajors.get(i));
            list.add(introBean);
        }
        selectedAdapter.addData(list);
    }

    @Override
    public void showMajorList(MajorList majorList) {
        // page still holds this reply's number here, so 1 means a fresh load: old rows are dropped
        // and the no-more-data footer is re-armed, and an empty first page shows the empty layout.
        if (page == 1) {
            allMajors.clear();
            swipeRefreshLayout.resetNoMoreData();
            if (majorList.getList().size() == 0) {
                majorAdapter.setEmptyView(LayoutInflaters.inflateEmptyLayout());
            }
        }
        // An empty later page ends paging; e.g. after pages 1 and 2, an empty page-3 reply sets
        // no-more-data and still advances page to 4.
        if (page > 1 && majorList.getList().size() == 0) {
            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        allMajors.addAll(majorList.getList());
        // Flags are only set here, never cleared, on every row including earlier pages; names are
        // compared with equals.
        if (selectedMajors != null && selectedMajors.size() > 0) {
            for (int i = 0; i < allMajors.size(); i++) {
                for (int j = 0; j < selectedMajors.size(); j++) {
                    if (allMajors.get(i).getMajorName().equals(selectedMajors.get(j))) {
                        allMajors.get(i).setSelect(true);
                    }
                }
            }
        }
        // The adapter's data is replaced with all of allMajors rather than having the new page
        // appended.
        majorAdapter.getData().clear();
        majorAdapter.addData(allMajors);
        page += 1;
        tv_selectnumber.setText(selectedMajors.size() + "/6");
    }
}
