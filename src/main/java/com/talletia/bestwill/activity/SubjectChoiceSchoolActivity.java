/*
 * Shows a paged list of universities for the chosen subject combination, with tabs naming each
 * subject. category holds the combination as up to three names in the form A+B/C; initData reads
 * it from preferences and draws the tabs. initPresenter requests page pageNum with the slash
 * turned into a plus, and showUniversities appends each page and advances pageNum. Pull to refresh
 * resets to page one, load more reuses the current pageNum, and the edit screen returns a new
 * subject list that rebuilds category and restarts at page one. initView must run before
 * initPresenter, which uses the presenter it creates.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import bus.EventListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.ShareDataBean;
import com.talletia.bestwill.bean.UniversityCategoryList;
import com.talletia.bestwill.bean.UniversityCategoryListData;

import view.ShareResultView;
import contract.UniversityListView;

import event.PermissionEvent;

import java.util.ArrayList;
import java.util.List;

import adapter.UniversityCategoryAdapter;

import presenter.SharePresenter2;
import presenter.UniversityListPresenter;

import util.LayoutInflaters;
import util.Navigator;

import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SubjectChoiceSchoolActivity extends NewBaseActivity implements UniversityListView, OnLoadMoreListener, OnRefreshListener, OnItemChildClickListener, EventListener, ShareResultView {

    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.tv_subject_1)
    TextView tvSubject1;
    @BindView(R.id.tv_subject_2)
    TextView tvSubject2;
    @BindView(R.id.tv_subject_3)
    TextView tvSubject3;
    @BindView(R.id.tv_addview)
    TextView tv_addview;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.cry_list)
    RecyclerView cryList;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.srefresh)
    SmartRefreshLayout srefresh;

    /**
     * The subject combination as "A", "A+B" or "A+B/C"; updateSubjectTabs parses it, and
     * onActivityResult rebuilds it in the same form.
     */
    public String      category;//科目
    /**
     * The next page to request; it starts at 1 and only showUniversities advances it.
     */
    public int          pageNum;
    public UniversityListPresenter  presenter;
    public UniversityCategoryAdapter  universityAdapter;
    /**
     * Created in initPresenter, so it stays null until the first load request and is replaced on
     * every reload.
     */
    public SharePresenter2 shareHelper;

    /**
     * @method 展示分享数据
     */
    @Override
    public void showShareData(ShareDataBean data) {
        // Both separators become semicolons for the share link, e.g. "物理+化学/生物" becomes
        // "物理;化学;生物".
        String categoryParam = category.replaceAll("\\+",";").replaceAll("/",";");
        // The share link carries the subject list, the origin and the user id as query parameters.
        String shareUrl = ServerHost.url("https://app.example/h5/index.html#/subjectChoiceSchool?category=")+categoryParam+"&students="+studentsOrigin+"&isWatermark=0"+"&userId="+userId+"&key=科目选校";
        showShareDialog(data.getTitle(),data.getContent(),data.getImg(),shareUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_choice_school;
    }


    @Override
    public void initData() {
        tvTitlename.setText("学科选校");

        universityAdapter = new UniversityCategoryAdapter();
        cryList.setLayoutManager(new LinearLayoutManager(this));
        cryList.setAdapter(universityAdapter);

        // Falls back to a three-subject default when nothing is stored; initPresenter and
        // updateSubjectTabs both need this value set.
        category = prefs.getString("CATEGORY", "物理+化学/生物");

        pageNum = 1;

        // NewBaseActivity.onCreate has registered this activity on EventBus already.
        // Depends on category having been read from prefs on the line above.
        updateSubjectTabs();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Only the ll_more child reacts. The item at position is cast to
        // UniversityCategoryListData, and its university name goes to the detail screen under the
        // key "name".
        if (view.getId() == R.id.ll_more) {
            UniversityCategoryListData categoryData = (UniversityCategoryListData) adapter.getItem(position);
            Intent intent = new Intent(this, UniversityDetailsActivity.class);
            intent.putExtra("name", categoryData.getUniversityName());
            startActivity(intent);
        }
    }

    @Override
    public void initListener() {
        srefresh.setOnRefreshListener(this);
        srefresh.setOnLoadMoreListener(this);
        // 设置点击事件监听器
        universityAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initPresenter() {
        // Sends the category with "/" replaced by "+", so "物理+化学/生物" is requested as "物理+化学+生物".
        presenter.loadUniversities(studentsOrigin, category.replace("/", "+"), pageNum , userId);

        shareHelper = new SharePresenter2(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showUniversities clear the list and the no-more-data state when the
        // reply arrives.
        pageNum = 1;
        initPresenter();
        // The refresh indicator is closed as soon as the request call returns.
        srefresh.finishRefresh();
    }

    @Override
    public void initView() {
        presenter = new UniversityListPresenter(this);
    }

    @Override
    public void hideVip() {
        ll_vip.setVisibility(View.GONE);
    }

    /**
     * @method 更新科目标签页
     */
    public void updateSubjectTabs() {
        // 创建一个列表来存储解析出的字符串
        List<String> subjects = new ArrayList<>();

        // 分割字符串
        String[] partsList = category.split("\\+");

        // 获取'+'前的字符串并添加到列表
        subjects.add(partsList[0]);

        // 如果分割后的数组长度大于1，处理剩余的部分
        if (partsList.length > 1) {
            // Only the part after the first plus is split on the slash, and any third
            // plus-separated part is ignored. For example, "物理+化学/生物" gives [物理, 化学, 生物], while
            // "物理+化学" gives [物理, 化学].
            String[] secondPart = partsList[1].split("/");
            subjects.add(secondPart[0]); // 获取'/'前的字符串

            // 如果第二部分分割后的数组长度大于1，获取'/'后的字符串
            if (secondPart.length > 1) {
                subjects.add(secondPart[1]);
            }
        }

        // Tabs beyond the list size keep their previous text, but the switch below hides them.
        for (int i = 0; i < subjects.size(); i++) {
            if (i == 0) {
                tvSubject1.setText(subjects.get(i));
            } else if (i == 1) {
                tvSubject2.setText(subjects.get(i));
            } else if (i == 2) {
                tvSubject3.setText(subjects.get(i));
            }
        }


        // tv_addview is visible only with two or three subjects. No other size can reach here:
        // split always yields at least one entry, and at most three are added.
        switch (subjects.size()) {
            case 1:
                tvSubject1.setVisibility(View.VISIBLE);
                tv_addview.setVisibility(View.GONE);
                tvSubject2.setVisibility(View.GONE);
                tvSubject3.setVisibility(View.GONE);
                break;
            case 2:
                tvSubject1.setVisibility(View.VISIBLE);
                tv_addview.setVisibility(View.VISIBLE);
                tvSubject2.setVisibility(View.VISIBLE);
                tvSubject3.setVisibility(View.GONE);
                break;
            case 3:
                tvSubject1.setVisibility(View.VISIBLE);
                tv_addview.setVisibility(View.VISIBLE);
                tvSubject2.setVisibility(View.VISIBLE);
                tvSubject3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * @method 展示院校列表
     */
    @Override
    public void showUniversities(UniversityCategoryList resp) {
        // Page one replaces the list: old rows are cleared, the no-more-data flag is reset, and
        // the empty layout is set when the reply has no rows.
        if(pageNum  == 1){
            ll_vip.setVisibility(View.GONE);
            srefresh.resetNoMoreData();
            universityAdapter.getData().clear();
            if (resp.getData().size() == 0) {
                universityAdapter.setEmptyView(LayoutInflaters.inflateEmptyLayout());
            }

        }
        // An empty later page marks the end, so load more stops.
        if(pageNum > 1){
            if( resp.getData().size() == 0){
                srefresh.finishLoadMoreWithNoMoreData();
            }
        }
        universityAdapter.addData(resp.getData());//更新学校列表
        // 当且仅当在第一页时，列表数量小于每页数量时，不增加页面
        if( pageNum == 1 && resp.getData().size() < 10){

        }else {
            pageNum = pageNum +1;
        }

    }

    @Override
    public void showVip() {
        ll_vip.setVisibility(View.VISIBLE);
    }


    @Subscribe
    public void getPermissionEvent(PermissionEvent event) {
        // Both GRANTED and RESTORED hide the VIP banner; other event types leave it as it is.
        if(event.getType() == PermissionEvent.GRANTED || event.getType() == PermissionEvent.RESTORED){
            ll_vip.setVisibility(View.GONE);
        }
    }

    /**
     * @method activity的回调方法onActivityResult，当startActivityForResult启动另一个activity时，
     * @method 可以在主activity中重写onActivityResult方法来接收另一个activity的返回值
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1444 is the request code used when opening EditSubjectActivity from onClick.
        if (requestCode == 1444 && resultCode == RESULT_OK) {
            ArrayList<String> arrayList = data.getStringArrayListExtra("subjectData");
            for (int i = 0; i < arrayList.size(); i++) {
                if (i == 0) {
                    tvSubject1.setText(arrayList.get(i));
                } else if (i == 1) {
                    tvSubject2.setText(arrayList.get(i));
                } else if (i == 2) {
                    tvSubject3.setText(arrayList.get(i));
                }
            }

            // category is rebuilt in the A+B/C form that updateSubjectTabs parses, e.g. [物理, 化学,
            // 生物] gives "物理+化学/生物". A list of any other size leaves category and tab visibility
            // unchanged, but the reload below still runs.
            switch (arrayList.size()) {
                case 1:
                    tvSubject1.setVisibility(View.VISIBLE);
                    tv_addview.setVisibility(View.GONE);
                    tvSubject2.setVisibility(View.GONE);
                    tvSubject3.setVisibility(View.GONE);
                    category = arrayList.get(0);
                    break;
                case 2:
                    tvSubject1.setVisibility(View.VISIBLE);
                    tv_addview.setVisibility(View.VISIBLE);
                    tvSubject2.setVisibility(View.VISIBLE);
                    tvSubject3.setVisibility(View.GONE);
                    category = arrayList.get(0) + "+" + arrayList.get(1);
                    break;
                case 3:
                    tvSubject1.setVisibility(View.VISIBLE);
                    tv_addview.setVisibility(View.VISIBLE);
                    tvSubject2.setVisibility(View.VISIBLE);
                    tvSubject3.setVisibility(View.VISIBLE);
                    category = arrayList.get(0) + "+" + arrayList.get(1) + "/" + arrayList.get(2);
                    break;
            }
            // Resets to page one before reloading, so showUniversities replaces the list for the
            // new category.
            pageNum = 1;
            initPresenter();
        }
    }

    /**
     * @method 点击事件
     */
    @OnClick({R.id.fl_back, R.id.tv_edit, R.id.ll_upanddown,R.id.ll_stat,R.id.ll_search,R.id.ll_share})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_stat:
                // The stats screen gets the category with slashes turned into pluses, as the list
                // request does.
                Navigator.openOrderMode("single", "学科选校", category.replace("/", "+"));
                break;

            case R.id.ll_share: // 点击分享
                // Needs initPresenter to have run, since that is where shareHelper is created.
                shareHelper.loadShare("科目选校");
                break;

            case R.id.ll_search: // 点击搜索图标
                // The search screen receives the raw category with its separators unchanged.
                intent.putExtra("category", category);
                intent.setClass(SubjectChoiceSchoolActivity.this, SearchSubjectChoiceSchoolActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_edit:
            case R.id.ll_upanddown:
                intent.putExtra("category", category);
                intent.setClass(SubjectChoiceSchoolActivity.this, EditSubjectActivity.class);
                // Both the edit text and the up-and-down row open the editor and expect a result;
                // onActivityResult handles code 1444.
                startActivityForResult(intent, 1444);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so getPermissionEvent stops receiving events once
        // the activity is gone.
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * @method 上拉加载
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the current pageNum, which showUniversities has normally already advanced past
        // the last loaded page.
        srefresh.setEnableLoadMore(true);
        initPresenter();
        srefresh.finishLoadMore();
    }
}
