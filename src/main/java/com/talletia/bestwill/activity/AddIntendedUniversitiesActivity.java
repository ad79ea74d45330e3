/*
 * Lets the user pick up to six intended universities by name from a paged, searchable list, then
 * sends the picks back over EventBus. Each request goes through a new UniversityPagePresenter, and
 * its reply is filtered by replyFor. setUniversitysList appends each accepted page to
 * universities, rebuilds the list adapter and advances pageNo. The picked names live in
 * intendedSchools, which both the main list and the collapsible selected panel edit, and each
 * row's select flag mirrors whether its name is in that list. Refresh, the retry button, resume
 * and every search edit reset pageNo to 1 before requesting, so the next reply replaces the list
 * instead of extending it.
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
import com.talletia.bestwill.bean.Universitys;
import com.talletia.bestwill.bean.UniversitysList;
import com.talletia.bestwill.requestbody.UniversityGroupRequest;

import adapter.UniversityListAdapter;
import adapter.UniversitySelectAdapter;

import java.util.ArrayList;

import event.MajorSelectEvent;

import presenter.UniversityPagePresenter;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.talletia.bestwill.util.DensityUtil;
import util.LayoutInflaters;
import util.StringUtils;
import util.ToastUtils;

import view.UniversityListReceiver;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.core.content.ContextCompat;

public class AddIntendedUniversitiesActivity extends NewBaseActivity implements OnRefreshListener, OnLoadMoreListener, UniversityListReceiver {

    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;
    @BindView(R.id.tv_titlerigthname)
    TextView tv_titlerigthname;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.ll_base)
    LinearLayout ll_base;
    @BindView(R.id.tv_seedetail)
    TextView tv_seedetail;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_selectnumber)
    TextView tv_selectnumber;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edt_search)
    EditText edt_search;

    /**
     * Every page merged since the last reset to page 1, in arrival order; adapter positions index
     * straight into it.
     */
    public ArrayList<Universitys> universities;//院校信息
    /**
     * The next page to request: reset to 1 to start over and raised by one after each accepted
     * reply, so a second reply for the same page fails the check in replyFor.
     */
    public int pageNo;//页数
    /**
     * Names of the picked universities, seeded from the schoolList extra; clicks on the main list
     * keep it at six or fewer, and its size drives the n/6 counter.
     */
    public ArrayList<String> intendedSchools;
    public UniversityPagePresenter presenter;
    public UniversityListAdapter universityAdapter;
    public UniversitySelectAdapter selectedAdapter;
    /**
     * Trimmed search text, null until the first edit; a blank keyword means plain page loading
     * instead of search.
     */
    public String searchKeyword;
    public UniversityGroupRequest groupRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_intended_universities;
    }

    @Override
    public void initData() {
        pageNo = 1;
        groupRequest = (UniversityGroupRequest) getIntent().getSerializableExtra("UniversityGroupRequest");
        intendedSchools = getIntent().getStringArrayListExtra("schoolList");
        // A missing extra becomes an empty list, so the size checks and adds below never meet
        // null.
        if (intendedSchools == null) {
            intendedSchools = new ArrayList<>();
        }
        universities = new ArrayList<>();

        tv_titlename.setText("意向院校");
        tv_titlerigthname.setText("添加意向院校");
        tv_titlerigthname.setTextSize(13);
        tv_titlerigthname.setTextColor(ContextCompat.getColor(this, R.color.qq_tag));

        universityAdapter = new UniversityListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(universityAdapter);

        selectedAdapter = new UniversitySelectAdapter();
        rcy.setLayoutManager(new LinearLayoutManager(this));
        rcy.setAdapter(selectedAdapter);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        universityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions match universities because refreshUniversityList fills the adapter
                // from that list.
                Universitys universitys = universities.get(position);
                // A selected row is deselected by dropping its name from intendedSchools. An
                // unselected row is added only while fewer than six names are picked: with six
                // already chosen, a seventh click shows a toast and changes nothing.
                if (universitys.isSelect()) {
                    if (intendedSchools != null && intendedSchools.size() > 0) {
                        for (int i = 0; i < intendedSchools.size(); i++) {
                            if (intendedSchools.get(i).equals(universitys.getName())) {
                                intendedSchools.remove(i);
                                universitys.setSelect(false);
                            }
                        }
                    }
                } else {
                    if (intendedSchools.size() < 6) {
                        intendedSchools.add(universitys.getName());
                        universitys.setSelect(true);
                    } else {
                        ToastUtils.showShortToast("最多只能选择6个");
                    }
                }
                universityAdapter.notifyDataSetChanged();
                tv_selectnumber.setText(intendedSchools.size() + "/6");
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
            public void afterTextChanged(Editable s) {
                // Each edit restarts at page 1 for the new keyword. Replies still pending for the
                // old keyword then fail the keyword check in replyFor and are dropped.
                searchKeyword = s.toString().trim();
                pageNo = 1;
                presenter = new UniversityPagePresenter(replyFor(pageNo, searchKeyword));
                if (StringUtils.isBlank(searchKeyword)) {
                    presenter.loadUniversityPage(userId, pageNo);
                } else {
                    presenter.searchUniversities(pageNo, searchKeyword);
                }

            }
        });
        selectedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows of the selected panel are name-only copies built in toggleSelectedPanel, so
                // after one is toggled the real rows are resynced by name through
                // refreshSelectState.
                Universitys universitys = (Universitys) adapter.getItem(position);
                if (universitys.isSelect() == true) {
                    for (int i = 0; i < intendedSchools.size(); i++) {
                        if (intendedSchools.get(i).equals(universitys.getName())) {
                            intendedSchools.remove(i);
                            universitys.setSelect(false);
                        }
                    }
                } else {
                    intendedSchools.add(universitys.getName());
                    universitys.setSelect(true);
                }
                adapter.notifyDataSetChanged();
                refreshSelectState();
                tv_selectnumber.setText(intendedSchools.size() + "/6");


            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * requestUniversities and the search watcher each replace presenter with one for their own
     * request (see replyFor).
     */
    @Override
    public void initView() {
        presenter = new UniversityPagePresenter(this);
    }

    @OnClick({R.id.fl_back, R.id.tv_sure, R.id.tv_seedetail, R.id.tv_titlerigthname, R.id.tv_re, R.id.fl_bg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_sure:
                confirmSelection();
                break;
            case R.id.tv_seedetail:
                toggleSelectedPanel();
                break;
            case R.id.tv_titlerigthname:
                //添加院校
                Intent intent = new Intent();
                intent.setClass(AddIntendedUniversitiesActivity.this, ChooseSchoolActivity.class);
                startActivity(intent);
                break;
            // Tapping the background behind the selected panel closes it and restores the
            // collapsed arrow, like the closing branch of toggleSelectedPanel but without
            // rebuilding the panel list.
            case R.id.fl_bg:
                ll_base.setVisibility(View.GONE);
                Drawable d = getBaseContext().getResources().getDrawable(R.drawable.add_yellow);
                tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                tv_seedetail.setCompoundDrawablePadding(DensityUtil.dpToPx(getBaseContext(), 3));
                break;
            case R.id.tv_re:
                //刷新列表
                pageNo = 1;
                requestUniversities();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back to the front, including the return
        // from ChooseSchoolActivity, so the list is replaced rather than extended.
        pageNo = 1;
        requestUniversities();
    }

    @Override
    public void setUniversitysList(UniversitysList universitysList) {
        // Page 1 starts a fresh list: old rows are dropped, the no-more-data state is lifted, and
        // an empty first page shows the empty card view.
        if (pageNo == 1) {
            universities.clear();
            swipeRefreshLayout.resetNoMoreData();
            if (universitysList.getList().size() == 0) {
                universityAdapter.setEmptyView(LayoutInflaters.inflateCardLayout());
            }
        }
        // An empty later page marks the end of the results, so load-more stays off until the next
        // page-1 reply.
        if (pageNo > 1 && universitysList.getList().size() == 0) {
            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        universities.addAll(universitysList.getList());
        refreshUniversityList();
        // The counter moves on only after a reply is merged. After page 1 arrives pageNo is 2, so
        // the next load-more asks for page 2, and a late duplicate page-1 reply is ignored.
        pageNo++;

        tv_selectnumber.setText(intendedSchools.size() + "/6");

    }

    //添加选择院校
    public final void confirmSelection() {
        // Posts the picked names in a MajorSelectEvent and then closes; the list itself is handed
        // to the event, with no copy made here.
        EventBus.getDefault().post(new MajorSelectEvent(1, intendedSchools));
        universities.clear();
        finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNo already points at the next page, so load-more simply repeats the current mode.
        // The indicator is closed right after the request is issued.
        requestUniversities();
        swipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        requestUniversities();
        swipeRefreshLayout.finishRefresh();
    }

    public void requestUniversities() {
        // A new presenter per request ties its reply to this page and keyword through replyFor.
        presenter = new UniversityPagePresenter(replyFor(pageNo, searchKeyword));
        // A blank keyword loads the plain page list by userId; any other keyword runs a search.
        if (StringUtils.isBlank(searchKeyword)) {
            presenter.loadUniversityPage(userId, pageNo);
        } else {
            presenter.searchUniversities(pageNo, searchKeyword);
        }
    }

    /**
     * The receiver of one request's reply: the reply is merged only while the screen still asks for
     * that page of that keyword, so a reply overtaken by a newer search, or a page already merged,
     * is dropped.
     */
    private UniversityListReceiver replyFor(final int page, final String keyword) {
        return universitysList -> {
            // TextUtils.equals treats two nulls as equal, so replies to plain loads made before
            // any search still match.
            if (page == pageNo && TextUtils.equals(keyword, searchKeyword)) {
                setUniversitysList(universitysList);
            }
        };
    }

    /**
     * 两侧列表项的选中状态同步
     */
    public void refreshSelectState() {
        //先全部重置
        for (int i = 0; i < universities.size(); i++) {
            // Clearing every flag first lets names that were removed from intendedSchools show as
            // unselected.
            universities.get(i).setSelect(false);
        }
        //再处理选择的
        if (intendedSchools != null && intendedSchools.size() > 0) {
            // Every row is compared by exact name against every picked name.
            for (int i = 0; i < universities.size(); i++) {
                for (int j = 0; j < intendedSchools.size(); j++) {
                    if (universities.get(i).getName().equals(intendedSchools.get(j))) {
                        universities.get(i).setSelect(true);
                    }
                }
            }
        }
        universityAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新院校列表，并标记已选院校
     */
    public void refreshUniversityList() {
        //先清空列表数据
        universityAdapter.getData().clear();
        if (intendedSchools != null && intendedSchools.size() > 0) {
            for (int i = 0; i < universities.size(); i++) {
                for (int j = 0; j < intendedSchools.size(); j++) {
                    if (universities.get(i).getName().equals(intendedSchools.get(j))) {
                        universities.get(i).setSelect(true);
                    }
                }
            }
        }
        // The adapter's own list was emptied above, so afterwards it holds exactly the accumulated
        // pages. This method only ever sets flags and never clears them.
        universityAdapter.addData(universities);


    }

    /**
     * 切换已选院校面板的显示/隐藏
     */
    public final void toggleSelectedPanel() {
        if (ll_base.getVisibility() == View.GONE) {
            // Opening the panel with nothing picked shows a toast and returns before any view or
            // list changes.
            if (intendedSchools.size() < 1) {
                ToastUtils.showShortToast("未选择意向院校");
                return;
            }
            ll_base.setVisibility(View.VISIBLE);
            Drawable drawable = getBaseContext().getResources().getDrawable(R.drawable.add_yellow_down);
            tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tv_seedetail.setCompoundDrawablePadding(DensityUtil.dpToPx(getBaseContext(), 3));
        } else {
            ll_base.setVisibility(View.GONE);
            Drawable drawable = getBaseContext().getResources().getDrawable(R.drawable.add_yellow);
            tv_seedetail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tv_seedetail.setCompoundDrawablePadding(DensityUtil.dpToPx(getBaseContext(), 3));
        }
        // The panel list is rebuilt from intendedSchools on both opening and closing, as name-only
        // rows marked selected.
        selectedAdapter.getData().clear();
        ArrayList<Universitys> selectedUniversities = new ArrayList<>();
        for (int i = 0; i < intendedSchools.size(); i++) {
            Universitys university = new Universitys();
            university.setSelect(true);
            university.setName(intendedSchools.get(i));
            selectedUniversities.add(university);
        }
        selectedAdapter.addData(selectedUniversities);
    }
}
