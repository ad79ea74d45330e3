/*
 * Shows a paged list of recommended groups, either school-first or major-first, for a
 * recommendation request passed in the arguments. The request object is shared state. initView
 * takes it from the arguments, FilterChangedEvent rewrites its filters and score fields, and
 * requestPage stamps page, page size and user on it before sending it to RecommendSchoolPresenter.
 * Replies arrive in onSchoolSuccess or onMajorSuccess, which hide the loading animation and, half
 * a second later, hand the data to showList or showMajorList. Those methods append the groups and
 * advance page, so page holds the next page to fetch.
 */
package com.talletia.bestwill.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.ProbabilityTestActivity;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.SchoolUniversityGroupList;
import com.talletia.bestwill.bean.SchoolUniversityMainData;
import com.talletia.bestwill.requestbody.RecommendShcoolRequest;

import adapter.SchoolGroupAdapter;
import adapter.SchoolGroupAdapter2;

import app.AppContextHolder;

import base.BaseFragment;

import event.AttentionStatusEvent;
import event.FilterChangedEvent;

import presenter.FavoritePresenter;
import presenter.RecommendSchoolPresenter;

import view.RecommendSchoolView;
import view.SimpleActionView;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class PreferenceFragment extends BaseFragment implements RecommendSchoolView, OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener, SimpleActionView {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @BindView(R.id.rcy)
    RecyclerView rcy;

    @BindView(R.id.iv_loading_view)
    ImageView iv_loadingView;

    /**
     * Its priorityType picks both the attached adapter and which presenter call requestPage makes.
     */
    public RecommendShcoolRequest request;//偏好设置项请求参数

    public RecommendSchoolPresenter schoolPresenter;
    public FavoritePresenter presenter;

    /**
     * Next page to request. It starts at 1, is raised by showList or showMajorList after each
     * delivered page, and is reset to 1 by a filter event.
     */
    public int page;
    /**
     * Read from request.getType() once in initView. Adapter and request choices read
     * request.getPriorityType() instead.
     */
    public String priorityType;

    public LinearLayoutManager layoutManager;
    public SchoolGroupAdapter2 schoolAdapter;//学校分组数据适配器
    public SchoolGroupAdapter majorAdapter;//专业分组数据适配器

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group;
    }


    @Override
    public void loadData() {
        // Relies on initView having already set page and request.
        requestPage(page);
    }

    @Override
    public void initView() {
        page = 1;

        // The argument is required, since the next line dereferences the request.
        request = (RecommendShcoolRequest) getArguments().getSerializable("RecommendShcoolRequest");
        priorityType = request.getType();

        schoolAdapter = new SchoolGroupAdapter2(requireActivity());
        schoolAdapter.setRecommendRequest(request);

        majorAdapter = new SchoolGroupAdapter(requireActivity());
        majorAdapter.setRecommendRequest(request);

        Context context = getContext();
        // The layout manager is set only when getContext() returns a context.
        if (context != null) {
            layoutManager = new LinearLayoutManager(context);
            rcy.setLayoutManager(layoutManager);
        }


        // Only one adapter is attached at a time. "school" selects the school adapter, and any
        // other value, null included, selects the major adapter.
        if ("school".equals(request.getPriorityType()))
            rcy.setAdapter(schoolAdapter);
        else
            rcy.setAdapter(majorAdapter);

    }

    @Override
    public void initListener() {
        // Pull-to-refresh is turned off, so new data comes only from load-more and filter events.
        srl.setEnableRefresh(false);
        srl.setOnRefreshListener(this);
        srl.setOnLoadMoreListener(this);
        // Both adapters share this handler, so whichever one is attached routes child taps to
        // onItemChildClick.
        schoolAdapter.setOnItemChildClickListener(this);
        majorAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initPresenter() {
        schoolPresenter = new RecommendSchoolPresenter(this);
        presenter = new FavoritePresenter(this);
    }

    /**
     * 按页请求分组数据
     */
    public void requestPage(int page) {
        // The parameter shadows the page field. Each call writes the page, a page size of 10 and
        // the inherited userId into the shared request.
        request.setPage(page);//页数
        request.setPageSize(10);
        request.setUserId(userId);
        /*将level中的985、211和双一流修改为 is985、is211、isDoubleTop*/
        ArrayList<String> re = request.getLevelList();
        // Rewrites level names into server flags, e.g. ["985", "双一流", "本科"] becomes ["is985",
        // "isDoubleTop", "本科"]. Already rewritten values pass through as they are, so repeated
        // calls leave the list the same. Entries must be non-null, since each is compared with
        // equals on itself.
        if (re != null) {
            ArrayList<String> relist = new ArrayList<>();
            for (int i = 0; i < re.size(); i++) {
                if (re.get(i).equals("985")) {
                    relist.add("is985");
                } else {
                    if (re.get(i).equals("211")) {
                        relist.add("is211");
                    } else {
                        if (re.get(i).equals("双一流")) {
                            relist.add("isDoubleTop");
                        } else {
                            relist.add(re.get(i));
                        }
                    }
                }
            }
            request.setLevelList(relist);
        }

        // 第一次访问接口加载时
        if (page == 1) {
            // The GIF is loaded through Glide with the application context, with its source data
            // cached on disk. It appears only for first-page requests.
            Glide.with(AppContextHolder.get()).asGif()
                    .load(R.drawable.url_map)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(iv_loadingView);

            iv_loadingView.setVisibility(View.VISIBLE);
        }
        // 向服务器请求测试清单
        if ("school".equals(request.getPriorityType())) {
            schoolPresenter.loadRecommendSchoolDetail(request);
        } else {
            schoolPresenter.loadRecommendSchools(request);
        }
    }

    @Subscribe
    public void getAttentionStatusEvent(AttentionStatusEvent event) {

    }

    @Subscribe
    public void getSchoolPreferenceEvent(FilterChangedEvent event) {

        // Score, ranking, enroll type and category are taken over only when the event carries a
        // request. User and students are refreshed along with them.
        RecommendShcoolRequest requestabout  = event.getRequest();//用于修改排名和分数等信息
        if (requestabout != null) {
            request.setScore(requestabout.getScore());
            request.setRanking(requestabout.getRanking());
            request.setEnrollType(requestabout.getEnrollType());
            request.setCategory(requestabout.getCategory());
            request.setUserId(userId);
            request.setStudents(students);
        }

        // Paging restarts, and the end-of-data flag is cleared before the filters change.
        page = 1;
        srl.resetNoMoreData();

        // These six values are copied even when the event supplies null for them.
        request.setEnterTypeList(event.getEnterTypeList());
        request.setUniversityTypeList(event.getUniversityTypeList());
        request.setLevelList(event.getLevelList());
        request.setProvince(event.getProvince());
        request.setPriorityType(event.getPriorityType());
        request.setMajorName(event.getMajorName());


        // Both adapters are emptied, footer included, so switching priorityType cannot show rows
        // left from the previous query.
        if (schoolAdapter != null) {
            schoolAdapter.removeAllFooterView();
            schoolAdapter.getData().clear();
            schoolAdapter.notifyDataSetChanged();
        }
        if (majorAdapter != null) {
            majorAdapter.removeAllFooterView();
            majorAdapter.getData().clear();
            majorAdapter.notifyDataSetChanged();
        }
        if ("school".equals(request.getPriorityType()))
            rcy.setAdapter(schoolAdapter);
        else
            rcy.setAdapter(majorAdapter);

        // page is 1 here, so the loading animation shows again and the reply replaces the list.
        requestPage(page);// 远程加载分组数据
    }

    /**
     * 加载院校数据
     */
    @Override
    public void onSchoolSuccess(SchoolUniversityMainData data) {
        iv_loadingView.setVisibility(View.GONE);
        // The loading drawable is stopped only if it is an GifDrawable and still running.
        if (iv_loadingView.getDrawable() instanceof GifDrawable) {
            GifDrawable drawable = (GifDrawable) iv_loadingView.getDrawable();
            if (drawable.isRunning()) drawable.stop();
        }
        // new Handler() binds to the looper of the thread running this callback. The list is
        // filled 500 ms after the animation is hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showList(data);
            }
        }, 500);
    }

    /**
     * 加载专业数据
     */
    @Override
    public void onMajorSuccess(SchoolUniversityMainData data) {
        // Same sequence as onSchoolSuccess, but the data goes to showMajorList.
        iv_loadingView.setVisibility(View.GONE);
        if (iv_loadingView.getDrawable() instanceof GifDrawable) {
            GifDrawable drawable = (GifDrawable) iv_loadingView.getDrawable();
            if (drawable.isRunning()) drawable.stop();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showMajorList(data);
            }
        }, 500);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_detail:
                // The cast requires the host to be ProbabilityTestActivity. requireActivity
                // throws, rather than returning null, when the fragment is detached.
                ProbabilityTestActivity activity = (ProbabilityTestActivity) requireActivity();
                if (activity != null) {
                    activity.showExplainDialog();
                }
                // falls through to open the university details
            case R.id.tv_school_name:
                // The item is read from whichever adapter raised the event. Only the university
                // name is passed to the details screen.
                SchoolUniversityGroupList groupItem = (SchoolUniversityGroupList) adapter.getItem(position);  //获取点击项数据
                Intent intent = new Intent(requireActivity(), UniversityDetailsActivity.class);
                intent.putExtra("name", groupItem.getUniversityName());
                requireActivity().startActivity(intent);
                break;

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {


    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page already points past the last delivered page, so no increment is needed here. For
        // example, after page 1 arrived page is 2, and page 2 is requested. finishLoadMore runs
        // right after sending.
        requestPage(page);
        srl.finishLoadMore();
    }

    /**
     * 显示学校分组数据
     */
    public void showList(SchoolUniversityMainData data) {
        // Any earlier empty-state footer is removed first so it never sits under real rows.
        schoolAdapter.removeAllFooterView();
        // This branch runs for a non-empty reply or for any page after the first. For example, an
        // empty page 3 adds nothing but still moves page to 4. Only an empty page 1 reaches the
        // else branch.
        if ((data.getGroupList() != null && data.getGroupList().size() >= 1) || page != 1) {
            if (page == 1) {//第一页时清空列表
                schoolAdapter.getData().clear();
                schoolAdapter.notifyDataSetChanged();
            }
            ArrayList<SchoolUniversityGroupList> datas = data.getGroupList();//全部分组数据
            if (datas != null && datas.size() > 0) {
                for (int j = 0; j < datas.size(); j++) {
                    // Every group is set to item type 2 before being added.
                    datas.get(j).setItemType(2);
                }
                schoolAdapter.addData(datas);//新增数据
            }
            page++;
        } else {
            // Reached only when page is 1 and no groups came back. Further loading stops, and the
            // empty-data layout is added as a footer if the adapter holds no rows.
            srl.setNoMoreData(true);
            int count = schoolAdapter.getData().size();
            if (page == 1 && count < 1) {
                View headView = LayoutInflater.from(getContext()).inflate(R.layout.get_more_listitem_data_empty, rcy, false);
                schoolAdapter.addFooterView(headView);
            }
        }
    }

    /**
     * 显示专业分组数据
     */
    public final void showMajorList(SchoolUniversityMainData data) {
        // Mirrors showList for majorAdapter, with the same paging and empty-state rules.
        majorAdapter.removeAllFooterView();
        if ((data.getGroupList() != null && data.getGroupList().size() >= 1) || page != 1) {
            if (page == 1) {//第一页时清空列表
                majorAdapter.getData().clear();
                majorAdapter.notifyDataSetChanged();
            }
            ArrayList<SchoolUniversityGroupList> datas = data.getGroupList();//全部分组数据
            if (datas != null && datas.size() > 0) {
                for (int j = 0; j < datas.size(); j++) {
                    datas.get(j).setItemType(2);
                }
                majorAdapter.addData(datas);//新增数据
            }
            page++;
        } else {
            srl.setNoMoreData(true);
            int count = majorAdapter.getData().size();
            if (page == 1 && count < 1) {
                View headView = LayoutInflater.from(getContext()).inflate(R.layout.get_more_listitem_data_empty, rcy, false);
                majorAdapter.addFooterView(headView);
            }
        }
    }
}
