/*
 * Shows one service module passed in through the launching intent: its name and introduction, then
 * a services list, a horizontal row of experts and a vertical trend feed, all filled by callbacks
 * from an ExpertTrendPresenter. initData reads the module, takes the region from stored
 * preferences and sends the presenter's first requests. The view callbacks then build or extend
 * the lists and clear the loading state. Scrolling the outer NestedScrollView shrinks the title,
 * and reaching the bottom asks for the next trend page, guarded by the shared pageIndex, loading
 * and hasMore fields. Child screens opened with request code 1 that return RESULT_OK close this
 * screen too and pass RESULT_OK back up.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Expert;
import com.talletia.bestwill.bean.ExpertTrend;
import com.talletia.bestwill.bean.ServerModules;
import com.talletia.bestwill.bean.ServerService;

import app.adapter.ExpertAdapter4;
import app.adapter.ExpertTrendAdapter;
import app.adapter.ServiceAdapter;
import presenter.ExpertTrendPresenter;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.talletia.bestwill.util.DensityUtil;
import util.SpUtils;
import view.ExpertTrendView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerServiceActivity extends BaseActivity implements ExpertTrendView {

    public TextView titleView;
    public TextView introView;
    public RecyclerView serviceList;
    public LinearLayout expertSection;
    public LinearLayout trendSection;
    public RecyclerView expertList;
    public RecyclerView trendList;
    public NestedScrollView scrollView;
    public LinearLayout serviceSection;
    public ImageButton backButton;
    /**
     * Created only in appendTrends; showTrends relies on it already existing when it appends a
     * page.
     */
    public ExpertTrendAdapter trendAdapter; //动态列表适配器

    /**
     * Set to 1 in initData and raised by one in loadMoreTrends before each request, so it holds
     * the page last asked for.
     */
    public int pageIndex; //页码
    public int moduleId; //模块id
    public String region; //区域
    public ExpertTrendPresenter presenter;
    /**
     * Once cleared by a null or empty trend list or by showEmpty, nothing in this class sets it
     * back, so no further pages are requested.
     */
    public boolean hasMore = true; //是否还有更多动态
    /**
     * Set before each trend request and reset by showTrends, appendTrends and showEmpty, so a
     * second bottom-scroll while a page is in flight is ignored.
     */
    public boolean loading = false; //记录正在加载中的状态
    /**
     * Backs trendAdapter, and the click listener reads URLs from it by position, so it must match
     * what the adapter shows.
     */
    public ArrayList<ExpertTrend> trends = new ArrayList<>();//存放动态列表信息的集合

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initData() {
        // The lists are laid out inside the NestedScrollView and move with it. Making them
        // unfocusable keeps a list from taking focus when it fills, which would pull the scroll
        // position to it.
        serviceList.setFocusable(false);
        serviceList.setNestedScrollingEnabled(false); //滑动列表不卡
        trendList.setFocusable(false);
        trendList.setNestedScrollingEnabled(false); //滑动列表不卡
        expertList.setFocusable(false);
        expertList.setNestedScrollingEnabled(false); //滑动列表不卡
        Intent intent = getIntent();
        // The title, the introduction and moduleId all come from the ServerModules the caller
        // stored under this key.
        ServerModules module = (ServerModules) intent.getSerializableExtra("serverModules");

        titleView.setText(module.getName());
        introView.setText(module.getIntroduce());
        //设置模块id
        moduleId = module.getId();
        SpUtils sp = new SpUtils(this);
        // Falls back to "广东" when no origin has been stored; this region goes to every expert and
        // trend request.
        region = sp.getString("STUDENTS_ORIGIN", "广东");
        presenter = new ExpertTrendPresenter(this, this);
        presenter.loadTrend(moduleId);
        presenter.loadExperts(moduleId, region);
        //设置动态页码为1
        pageIndex = 1;
        // Page 1 is requested here directly, so the first loadMoreTrends increment asks for page
        // 2.
        presenter.bookExpert(moduleId, 1, region);
        //设置加载更多的状态为true
        loading = true;
        //设置加载中的页面可见
        showLoading2();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_server_service);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.activity_server_service_title);
        introView = findViewById(R.id.activity_server_service_intro);
        serviceList = findViewById(R.id.activity_server_service_server_list);
        expertList = findViewById(R.id.activity_server_service_expert_list);
        backButton = findViewById(R.id.layout_title_back);
        scrollView = findViewById(R.id.activity_server_service_scroll);
        serviceSection = findViewById(R.id.activity_server_service_section_2);
        expertSection = findViewById(R.id.section26);
        trendList = findViewById(R.id.activity_server_service_trend_list);
        trendSection = findViewById(R.id.activity_server_service_section_3);
    }

    @Override
    public void initListeners() {
        /**
         * 滑动列表时的回调
         */
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 190 dp converted to pixels is the scroll distance over which the title
                // collapses.
                int top = DensityUtil.dip2px(ServerServiceActivity.this, 190);
                // 在拉上去时
                if (scrollY <= top) {
                    // percent grows from 0 to 1 across that distance. At half of it, percent 0.5
                    // gives 40 px top padding and 24 dip text. At the end it gives 0 px and 20
                    // dip, which the else branch then holds.
                    float percent = (float) scrollY / top;
                    titleView.setPadding(0, (int) (80 * (1 - percent)), 0, 0);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28 - 8 * percent);
                } else {
                    titleView.setPadding(0, 0, 0, 0);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                }
                //判断是否已经滑到底部了
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    //加载更多动态信息
                    loadMoreTrends();
                }
            }
        });
    }

    /**
     * 加载更多动态
     */
    public final void loadMoreTrends() {
        // Reached when the scroll offset equals the content height minus the viewport height,
        // which is the bottom. Repeated bottom events add no request while one is loading or after
        // the feed has ended.
        if (!loading && hasMore) {
            pageIndex++;
            loading = true;
            // Sends the same module and region as the first request. loading stays true until
            // showTrends, appendTrends or showEmpty resets it.
            presenter.submitReview(moduleId, pageIndex, region);
        }
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(@NonNull View view) {
        // Only the back button is handled; any other view passed here is ignored.
        if (view == backButton)
            finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //根据返回的resultCode进行判断，
        if (resultCode == RESULT_OK) {
            // Both the expert screen and the service screen use request code 1, so a success from
            // either one closes this screen.
            if (requestCode == 1) {
                //RESULT_OK，finish当前activity，
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    /**
     * 显示推荐老师的页面
     */
    @Override
    public void showExperts(List<Expert> experts) {
        // An empty expert list hides the whole expert section instead of leaving an empty row.
        if (experts.size() == 0) {
            expertSection.setVisibility(View.GONE);
        } else {
            // 显示专家相关
            expertList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            final ExpertAdapter4 adapter = new ExpertAdapter4(this, experts);
            expertList.setAdapter(adapter);
            //为列表的item设置监听器
            adapter.setListener(new ExpertAdapter4.OnExpertClickListener() {
                @Override
                public void onExpertClick(int position) {
                    Intent intent = new Intent(ServerServiceActivity.this, ServerTeacherActivity.class);
                    // The expert is picked from this call's list by the clicked position and sent
                    // with moduleId.
                    intent.putExtra("expert", (Serializable) experts.get(position));
                    intent.putExtra("moduleId", moduleId);
                    startActivityForResult(intent, 1);
                }
            });
        }
    }

    /**
     * 显示专家动态
     */
    @Override
    public void showTrends(ArrayList<ExpertTrend> trendArrayList) {
        // Adds a page to the existing list and refreshes the adapter; a null or empty page marks
        // the feed as finished.
        loading = false;
        if (trendArrayList != null && trendArrayList.size() > 0) {
            trends.addAll(trendArrayList);
            trendAdapter.notifyDataSetChanged();
        } else {
            hasMore = false;
        }
    }

    /**
     * 显示服务模块的内容
     */
    @Override
    public void showServices(final ArrayList<ServerService> services) {
        hideLoading2();
        final ServiceAdapter serviceAdapter = new ServiceAdapter(this, services);
        serviceList.setLayoutManager(new LinearLayoutManager(this));
        serviceList.setAdapter(serviceAdapter);
        //为列表的item设置监听器
        serviceAdapter.setServiceListener(new ServiceAdapter.OnServiceClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ServerServiceActivity.this, ServerModuleActivity.class);
                intent.putExtra("serverService", (Serializable) services.get(position));
                intent.putExtra("name", services.get(position).getName());
                intent.putExtra("introduce", services.get(position).getIntroduce());
                intent.putExtra("moduleId", moduleId);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void appendTrends(ArrayList<ExpertTrend> trendArrayList) {
        // Replaces any held trends with the given list and builds a fresh adapter, layout manager
        // and divider. The section is shown only when the list has items.
        loading = false;
        if (trendArrayList != null && trendArrayList.size() > 0) {
            trendSection.setVisibility(View.VISIBLE);
            trends.clear();
            trends.addAll(trendArrayList);
            trendAdapter = new ExpertTrendAdapter(this, trends);
            trendList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // 1 is DividerItemDecoration.VERTICAL, so lines are drawn between stacked items.
            trendList.addItemDecoration(new DividerItemDecoration(this, 1));
            trendList.setAdapter(trendAdapter);
            //为列表的item设置监听器
            trendAdapter.setListener(new ExpertTrendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //打开原文
                    Intent intent = new Intent(ServerServiceActivity.this, DetailsActivity.class);
                    intent.putExtra("type", "url");
                    // Opens the URL of the trend at the clicked position in DetailsActivity.
                    intent.putExtra("url", trends.get(position).getUrl());
                    startActivity(intent);
                }
            });
        } else {
            hasMore = false;
        }
    }

    @Override
    public void showEmpty() {
        // Ends loading and stops further page requests.
        loading = false;
        hasMore = false;
    }

    @Override
    public void hideLoading() {
        // Besides hiding the loading view, this makes the services section visible, which
        // showServices on its own does not do.
        hideLoading2();
        serviceSection.setVisibility(View.VISIBLE);
    }

}
