/*
 * Runs the main school-choice screen: a banner of ads, a paged list of universities filtered by
 * area, type and level, and shortcut entries that open other activities. The constructor binds
 * views and creates a UniversityDataPresenter, which at once requests banner ads for the stored
 * student origin. It then sets up the list and requests page 1. The presenter reports back through
 * the HomeAdView callbacks setBannerAdData and setUniversitysList. pageIndex and the three filter
 * fields are the shared state that every list request reads. Filter and back clicks are passed to
 * a FillCenterListener, which must be registered with setIFillCenterListener before those clicks
 * happen.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.MajorChooseSchoolActivity;
import com.talletia.bestwill.activity.RankingMenuActivity;
import com.talletia.bestwill.activity.SameDestinationActivity;
import com.talletia.bestwill.activity.SchoolSearchActivity;
import com.talletia.bestwill.activity.ShareDetailsActivity;
import com.talletia.bestwill.activity.SubjectChoiceSchoolActivity;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.BannerAdData;
import com.talletia.bestwill.bean.BannerAdList;
import com.talletia.bestwill.bean.Universitys;
import com.talletia.bestwill.bean.UniversitysList;

import adapter.BannerImageAdapter;
import adapter.UniversityAdapter;

import app.AppContextHolder;

import java.util.ArrayList;

import listener.FillCenterListener;

import presenter.UniversityDataPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import util.LayoutInflaters;
import util.LogUtils;
import util.SpUtils;

import view.HomeAdView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ChoiceSchoolCenterView extends ComViewGroup implements HomeAdView, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.rv_list)
    RecyclerView cryList;
    @BindView(R.id.tv_school_level)
    TextView tvSchoolLevel;
    @BindView(R.id.tv_school_type)
    TextView tvSchoolType;
    @BindView(R.id.tv_school_area)
    TextView tvSchoolArea;
    @BindView(R.id.banner)
    Banner mBannerAd;
    @BindView(R.id.fl_school_filter)
    FrameLayout flSchoolFilter;
    @BindView(R.id.iv_school_back)
    ImageButton ibSchoolBack;
    @BindView(R.id.iv_school_level)
    ImageView ivSchoolLevel;
    @BindView(R.id.iv_school_type)
    ImageView ivSchoolType;
    @BindView(R.id.iv_school_area)
    ImageView ivSchoolArea;
    @BindView(R.id.ll_school_level)
    LinearLayout llSchoolLevel;
    @BindView(R.id.ll_school_type)
    LinearLayout llSchoolType;
    @BindView(R.id.ll_school_area)
    LinearLayout llSchoolArea;
    @BindView(R.id.ll_school_filter)
    LinearLayout llSchoolFilter;
    @BindView(R.id.srefresh)
    SmartRefreshLayout srefresh;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_zyxx)
    LinearLayout llZyxx;
    @BindView(R.id.ll_tfqx)
    LinearLayout llTfqx;
    @BindView(R.id.tv_tips_hint)
    TextView tv_tips_hint;
    @BindView(R.id.ll_xkxx)
    LinearLayout llXkxx;
    @BindView(R.id.ll_phb)
    LinearLayout llPhb;
    public UniversityDataPresenter schoolPresenter;
    public UniversityAdapter adapter;
    /**
     * Receives filter-header and back clicks; stays null until setIFillCenterListener is called.
     */
    public FillCenterListener fillCenterListener;
    /**
     * Number of the next page to request. It is set to 1 by initRecyclerView, onRefresh and
     * setFilters, and goes up by one in setUniversitysList after each response is appended.
     */
    public int pageIndex;
    /**
     * Each filter holds the chosen text, or null for the "所有" option, and is passed as is to
     * loadUniversityList.
     */
    public String levelFilter;

    public String typeFilter;
    public String areaFilter;


    /**
     * The order matters. ButterKnife.bind must run before anything touches the bound views.
     * initPresenter must create schoolPresenter before loadData uses it. initRecyclerView must
     * create the adapter and set pageIndex to 1 before the first request, and before initItemClick
     * attaches its listener to that adapter.
     */
    public ChoiceSchoolCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(R.layout.view_choice_school_center);
        ButterKnife.bind(this);
        initPresenter();
        initRecyclerView();
        loadData();
        initItemClick();
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes setUniversitysList clear the old rows and the no-more-data
        // flag when the new first page arrives.
        pageIndex = 1;
        loadData();
        srefresh.finishRefresh();
    }


    /**
     * 显示过滤器的选择结果并重新加载院校列表
     */
    public void setFilters(String area, String type, String level) {
        // All three arguments must be non-null, since equals is called on each. Choosing "所有"
        // restores the column's default label and clears that filter; any other value is shown and
        // used. For example, setFilters("所有", x, "所有") shows the area and level defaults and
        // filters by type x only.
        if (area.equals("所有")) {
            tvSchoolArea.setText("地区");
            areaFilter = null;
        } else {
            tvSchoolArea.setText(area);
            areaFilter = area;
        }
        if (type.equals("所有")) {
            typeFilter = null;
            tvSchoolType.setText("类型");
        } else {
            tvSchoolType.setText(type);
            typeFilter = type;
        }
        if (level.equals("所有")) {
            tvSchoolLevel.setText("层次");
            levelFilter = null;
        } else {
            tvSchoolLevel.setText(level);
            levelFilter = level;
        }
        // Going back to page 1 makes the response replace the list instead of being appended to
        // it.
        pageIndex = 1;
        schoolPresenter.loadUniversityList(pageIndex, areaFilter, typeFilter, levelFilter);

    }

    @Override
    public void setBannerAdData(BannerAdData adData) {
        // Any exception here, including one from a null adData, is caught and only logged, leaving
        // the banner as it was.
        try {
            // With no ad entries the banner is hidden and no adapter or listener is set.
            if (adData.getData() == null || adData.getData().size() < 1) {
                mBannerAd.setVisibility(GONE);
                return;
            } else {
                mBannerAd.setVisibility(VISIBLE);

            }
            ArrayList<BannerAdList> banners = adData.getData();
            // Picture URLs are copied in the same order as banners, so a click position indexes
            // both lists alike.
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                list.add(banners.get(i).getPicUrl());
            }
            BannerImageAdapter mBannerAdapter = new BannerImageAdapter(list);
            mBannerAd.setAdapter(mBannerAdapter);
            mBannerAd.setIndicator(new RectangleIndicator(AppContextHolder.getApp()));
            mBannerAd.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    Intent intent = new Intent(getActivity(), ShareDetailsActivity.class);
                    intent.putExtra("url", banners.get(position).getLinkUrl());
                    intent.putExtra("type", "url");
                    intent.putExtra("title", banners.get(position).getTitle());
                    intent.putExtra("text", banners.get(position).getDescripe());
                    intent.putExtra("imageUrl", banners.get(position).getPicUrl());
                    intent.putExtra("newsId", "滚动新闻" + banners.get(position).getNewsId());
                    intent.putExtra("newsType", "滚动图片");
                    intent.putExtra("id", banners.get(position).getNewsId());
                    getActivity().startActivity(intent);
                }
            });
            mBannerAd.start();
        } catch (Exception e) {
            LogUtils.logError(e.getMessage() + " ");
        }

    }

    @Override
    public void setUniversitysList(UniversitysList universitysList) {
        // On page 1 the old rows and the no-more-data state are cleared first, and an empty first
        // page shows the empty layout.
        if (pageIndex == 1) {
            srefresh.resetNoMoreData();
            adapter.getData().clear();
            if (universitysList.getList().size() == 0) {
                adapter.setEmptyView(LayoutInflaters.inflateEmptyLayout());
            }
        }
        // An empty later page tells the refresh layout that there is nothing more to load.
        if (pageIndex > 1) {
            if (universitysList.getList().size() == 0) {
                srefresh.finishLoadMoreWithNoMoreData();
            }
        }
        // Rows are appended and pageIndex advanced even for an empty page. Example: after page 1
        // arrives pageIndex becomes 2, so the next load-more asks for page 2.
        adapter.addData(universitysList.getList());
        pageIndex++;
    }

    /**
     * Registers this view as both the pull-to-refresh and the load-more listener, so those
     * gestures reach onRefresh and onLoadMore.
     */
    public final void initRecyclerView() {
        tv_tips_hint.setText("输入搜索院校");
        pageIndex = 1;
        adapter = new UniversityAdapter();
        cryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        cryList.setAdapter(adapter);
        srefresh.setOnLoadMoreListener(this);
        srefresh.setOnRefreshListener(this);
    }

    public final void initItemClick() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View itemView, int position) {
                // The row at the clicked position supplies the name that UniversityDetailsActivity
                // receives under "name".
                Universitys universitys = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), UniversityDetailsActivity.class);
                intent.putExtra("name", universitys.getName());
                getActivity().startActivity(intent);
            }
        });
    }

    public final void initPresenter() {
        // The saved STUDENTS_ORIGIN value, or "广东" when nothing is stored, is passed with
        // "university" to loadBannerAd.
        SpUtils spUtils = new SpUtils(getContext());
        String origin = spUtils.getString("STUDENTS_ORIGIN", "广东");
        schoolPresenter = new UniversityDataPresenter(this);
        schoolPresenter.loadBannerAd(origin, "university");
    }

    public final void loadData() {
        // Requests the page held in pageIndex with the current filters; the result comes back
        // through setUniversitysList.
        schoolPresenter.loadUniversityList(pageIndex, areaFilter, typeFilter, levelFilter);
    }


    /**
     * These banner controls check for null because unbind sets mBannerAd to null.
     */
    public void releaseBanner() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }

    public void startBanner() {
        if (mBannerAd != null) {
            mBannerAd.start();
        }
    }

    public void stopBanner() {
        if (mBannerAd != null) {
            mBannerAd.stop();
        }
    }

    @OnClick({R.id.iv_school_back, R.id.ll_school_level, R.id.ll_school_type, R.id.ll_school_area, R.id.ll_school_filter, R.id.ll_search, R.id.ll_zyxx, R.id.ll_tfqx, R.id.ll_xkxx, R.id.ll_phb})
    @Override
    public void onClick(View v) {
        // The three filter headers share one case and pass the current filters to
        // fillCenterListener. A click on ll_school_filter matches no case and does nothing.
        switch (v.getId()) {
            case R.id.ll_zyxx:
                getActivity().startActivity(new Intent(getActivity(), MajorChooseSchoolActivity.class));
                break;
            case R.id.ll_tfqx:
                getActivity().startActivity(new Intent(getActivity(), SameDestinationActivity.class));
                break;
            case R.id.ll_xkxx:
                getActivity().startActivity(new Intent(getActivity(), SubjectChoiceSchoolActivity.class));
                break;
            case R.id.ll_phb:
                getActivity().startActivity(new Intent(getActivity(), RankingMenuActivity.class));
                break;
            case R.id.ll_school_level:
            case R.id.ll_school_type:
            case R.id.ll_school_area:
                // fillCenterListener must already be set; otherwise this line, and onBack below,
                // throw NullPointerException.
                fillCenterListener.onFilterClick(areaFilter, typeFilter, levelFilter);
                break;
            case R.id.iv_school_back:
                fillCenterListener.onBack();
                break;
            case R.id.ll_search:
                getActivity().startActivity(new Intent(getActivity(), SchoolSearchActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page in pageIndex, which setUniversitysList has already moved past the last
        // page received.
        loadData();
        srefresh.finishLoadMore();
    }

    public void setIFillCenterListener(FillCenterListener fillCenterListener) {
        this.fillCenterListener = fillCenterListener;
    }
}
