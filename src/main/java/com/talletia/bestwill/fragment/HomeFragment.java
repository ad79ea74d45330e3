/*
 * Drives the home screen: a function grid, an ad banner whose selected page tints the header, a
 * flipping message marquee, the user's default score with three university counts, and a paged
 * hot-news list. Lifecycle hooks send requests through the HomeModel presenter made in
 * initPresenter, and results come back through the HomeView show callbacks, which fill adapters
 * and views. initData loads messages, banner and the current news page, while onResume reloads the
 * score, student-score and function data on every resume. The page counter is shared by initView,
 * initData, onLoadMore, showHotNews and RefreshEvent, and showDefaultAchievement chains into a
 * recommendation request.
 */
package com.talletia.bestwill.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.AchievementListActivity;
import com.talletia.bestwill.activity.AddGaoKaoInfoActivity;
import com.talletia.bestwill.activity.InfoActivity;
import com.talletia.bestwill.activity.NewsMessageActivity;
import com.talletia.bestwill.activity.ProbabilityTestActivity;
import com.talletia.bestwill.activity.SearchActivity;
import com.talletia.bestwill.activity.ShareDetailsActivity;
import com.talletia.bestwill.activity.VIPDetailActivity;
import com.talletia.bestwill.activity.WriteAchievementActivity;
import com.talletia.bestwill.bean.DefaultAchievement;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.FunctionList;
import com.talletia.bestwill.bean.FunctionListData;
import com.talletia.bestwill.bean.NewsMessage;
import com.talletia.bestwill.bean.NewsReleasedHotList;
import com.talletia.bestwill.bean.NewsReleasedHotListData;
import com.talletia.bestwill.bean.ScrollAds;
import com.talletia.bestwill.bean.StudentScoreListData;
import com.talletia.bestwill.bean.StudentScoreYear;
import com.talletia.bestwill.bean.UniversityCountData;
import com.talletia.bestwill.requestbody.RecommendRequest;
import com.talletia.bestwill.ui.MarqueeView;
import com.talletia.bestwill.util.BanSlideGridLayoutManager;
import com.talletia.bestwill.webview.HomeWebViewActivity;

import adapter.BannerImageAdapter;
import adapter.FunctionListAdapter2;
import adapter.NewsHotListAdapter;

import app.AppContextHolder;

import base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import event.FormRefreshEvent;

import presenter.HomeModel;

import view.HomeView;

import util.LogUtils;
import util.Navigator;
import util.SpUtils;
import util.StringUtils;
import util.TextHelper;

import org.greenrobot.eventbus.Subscribe;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Home screen fragment. Presenter results arrive through the HomeView callbacks; the hot-news list
 * is paged, with onLoadMore requesting the next page.
 */
public class HomeFragment extends BaseListFragment implements HomeView, OnLoadMoreListener {

    @BindView(R.id.tv_province)
    TextView tvProince;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.banner)
    Banner mBannerAd;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_scores)
    TextView tvScores;
    @BindView(R.id.tv_year)
    TextView tvyear;
    @BindView(R.id.tv_enroll_type)
    TextView tvEnrollType;
    @BindView(R.id.recy_main)
    RecyclerView recyMain;
    @BindView(R.id.ll_tianzhiyuan)
    LinearLayout llTianzhiyuan;
    @BindView(R.id.ll_testluqugailu)
    LinearLayout llTestluqugailu;
    @BindView(R.id.mv_message)
    MarqueeView mMvMessage;
    @BindView(R.id.ll_home_message)
    LinearLayout llHomeMessage;
    @BindView(R.id.recy_news)
    RecyclerView recyNews;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.ll_top_bg)
    LinearLayout ll_topbg;
    @BindView(R.id.iv_centerbg)
    ImageView iv_centerbg;

    @BindView(R.id.tv_tianzhiyuan)
    TextView tv_tianzhiyuan;

    @BindView(R.id.tv_kechongci)
    TextView tv_kechongci;

    @BindView(R.id.tv_jiaowentuo)
    TextView tv_jiaowentuo;

    @BindView(R.id.tv_kebaodi)
    TextView tv_kebaodi;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initPresenter; every load request in this class goes through it.
     */
    public HomeModel presenter;
    /**
     * Next hot-news page to request. It is set to 1 in initView and RefreshEvent and raised by
     * showHotNews after each response, so page 1 replaces the list and later pages append.
     */
    public int page;
    public FunctionListAdapter2 mainAdapter;
    public NewsHotListAdapter newsAdapter;
    /**
     * Last non-null default score from showDefaultAchievement; the probability entries in onClick
     * do nothing while it is null.
     */
    public DefaultAchievement achievement;
    /**
     * Stored by showStudentScoreYear; a non-null gaokao value in it sends the score button to the
     * score list instead of the edit screens.
     */
    public StudentScoreYear scoreYear;
    /**
     * Last function list received; RefreshEvent treats null here as "nothing loaded yet" and does
     * a full reload.
     */
    public ArrayList<FunctionListData> functionList;
    /**
     * One URL per marquee message; here only its size is read, by onStart and showNewsMessage, to
     * decide whether the marquee flips.
     */
    public ArrayList<String> messageUrls;
    public RecommendRequest recommendRequest;
    /**
     * Set once the banner has been filled, so later getViewPagerDatas calls, including those from
     * RefreshEvent, return without rebuilding it.
     */
    public boolean bannerLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_v1;
    }

    /**
     * Replaces the grid contents. The adapter is cleared and notified before the null check, so a
     * null list leaves an empty grid rather than stale items.
     */
    @Override
    public void showFunctionList(FunctionList result) {
        functionList = result.getData();
        mainAdapter.getData().clear();
        mainAdapter.notifyDataSetChanged();
        if (functionList != null) {
            mainAdapter.addData(functionList);
        }

    }

    @Override
    public void showUniversityCount(UniversityCountData data) {
        // The empty-string concatenation turns each count into a String, so the CharSequence
        // overload of setText is used whatever numeric type the getters return.
        tv_kechongci.setText(data.getChong() + "");
        tv_jiaowentuo.setText(data.getWen() + "");
        tv_kebaodi.setText(data.getBao() + "");
    }

    /**
     * Opens a grid entry: type "origin" routes by its key through Navigator, and any other type
     * opens its link in HomeWebViewActivity under the "url" extra. A null entry is ignored.
     */
    public final void openFunction(FunctionListData functionData) {
        if (functionData == null) {
            return;
        }
        if ("origin".equals(functionData.getType())) {
            Navigator.navigateTo(functionData.getKey());
        } else {
            Intent startWeb = new Intent(AppContextHolder.getContext(), HomeWebViewActivity.class);
            startWeb.putExtra("url", functionData.getLink());
            startWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startWeb);
        }
    }

    @Override
    public void onRequestFailed() {

    }

    /**
     * Requests the page held in page; showHotNews advances it when the response arrives. The
     * load-more footer is closed right away rather than when the data lands.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadHotNews(province, page);
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Turns off pull-to-refresh and keeps only load-more. It uses newsAdapter and mainAdapter, so
     * it needs initView to have created them first.
     */
    @Override
    public void initListener() {
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(this);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                NewsReleasedHotListData data = (NewsReleasedHotListData) adapter.getData().get(pos);
                if (data != null) {
                    // The presenter's deleteNews is called with the item id before the detail
                    // screen is started with the link, picture, id as a string, title, description
                    // and news type.
                    presenter.deleteNews(data.getNewsId());
                    Intent intent = new Intent();
                    intent.putExtra("url", data.getLinkUrl());
                    intent.putExtra("type", "url");
                    intent.putExtra("imageUrl", data.getPicUrl());
                    intent.putExtra("newsId", data.getNewsId() + "");
                    intent.putExtra("title", data.getTitle());
                    intent.putExtra("text", data.getDescripe());
                    intent.putExtra("newsType", data.getNewsType());
                    intent.setClass(getContext(), ShareDetailsActivity.class);
                    startActivity(intent);
                    // The read counter is raised locally only when it is not blank: "41" becomes
                    // "42" and only that row is redrawn. A blank count returns after the screen
                    // has started, leaving the row as it was.
                    String readNumber = data.getReadNumber();
                    if (StringUtils.isBlank(readNumber)) {
                        return;
                    }
                    int readCount = Integer.parseInt(readNumber);
                    data.setReadNumber(readCount + 1 + "");
                    newsAdapter.notifyItemChanged(pos);
                }
            }
        });
        mainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                // Grid clicks look the entry up by position and pass it to openFunction, which
                // ignores a null entry.
                FunctionListData f = mainAdapter.getItem(pos);
                openFunction(f);
            }
        });
    }

    /**
     * Resets paging to the first page, shows the inherited province, and wires both lists: a
     * five-column BanSlideGridLayoutManager grid for functions and a vertical list for news.
     */
    @Override
    public void initView() {
        page = 1;
        tvProince.setText(province);
        mainAdapter = new FunctionListAdapter2();
        recyMain.setLayoutManager(new BanSlideGridLayoutManager(getActivity(), 5));
        recyMain.setAdapter(mainAdapter);

        newsAdapter = new NewsHotListAdapter();
        recyNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyNews.setAdapter(newsAdapter);

        LinearLayoutManager ms = new LinearLayoutManager(getContext());
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    /**
     * Loads the province-dependent parts: marquee messages, banner ads and the news page held in
     * page. RefreshEvent also calls it.
     */
    @Override
    public void initData() {
        presenter.loadNewsMessage(province);
        presenter.loadScrollAds(province);
        presenter.loadHotNews(province, page);
    }

    @Override
    public void initPresenter() {
        presenter = new HomeModel(this);
    }

    /**
     * Releases the banner; the null check covers a fragment whose view fields were already cleared
     * by unbind.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBannerAd != null) {
            mBannerAd.start();
        }
        // The marquee only flips with more than one message, matching the single-message rule in
        // showNewsMessage.
        if (messageUrls != null && messageUrls.size() > 1) {
            mMvMessage.startFlipping();
        }
    }

    @Override
    public void onStop() {
        // Pauses the banner and the marquee while the fragment is stopped.
        super.onStop();
        if (mBannerAd != null) {
            mBannerAd.stop();
        }
        mMvMessage.stopFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: default score, student scores and the function grid are requested
        // again for the current user and province.
        presenter.loadAchievements(userId, province);
        presenter.loadStudentScores(province, userId);
        presenter.loadFunctionTree(userId);
    }


    /**
     * Page 1 replaces the list and later pages append. page is advanced even when the data is
     * null. Example: after initData asks for page 1, this clears, adds and sets page to 2, and the
     * next onLoadMore asks for page 2.
     */
    @Override
    public void showHotNews(NewsReleasedHotList NewsReleasedHotList) {
        if (page == 1) {
            newsAdapter.getData().clear();
        }
        if (NewsReleasedHotList.getData() != null) {
            newsAdapter.addData(NewsReleasedHotList.getData());
        }
        page += 1;
    }


    /**
     * A null response keeps the previous messageUrls. An empty message list leaves messageUrls
     * non-null but empty, so onStart will not start flipping.
     */
    @Override
    public void showNewsMessage(NewsMessage newsMessage) {
        if (newsMessage == null) {
            return;
        }
        ArrayList<String> messages = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        messageUrls = new ArrayList<>();
        List<NewsMessage.MessageBean> message = newsMessage.getMessage();
        if (message == null || message.size() == 0) {
            return;
        }
        for (NewsMessage.MessageBean m : message) {
            messages.add(m.getContent());
            messageUrls.add(m.getUrl());
        }
        // buildMessageViews fills views in place with one inflated row per message, in message
        // order.
        buildMessageViews(messages, views, messageUrls);
        mMvMessage.setViews(views);
        //只有一条消息时，不滚动
        if (messageUrls != null && messageUrls.size() <= 1) {
            mMvMessage.stopFlipping();
        }
    }

    /**
     * Builds the banner once from the ad list. synchronized together with bannerLoaded makes a
     * second or overlapping delivery return without touching the banner. A null or empty list
     * leaves bannerLoaded false, so a later call can still fill it.
     */
    @Override
    public synchronized void getViewPagerDatas(List<ScrollAds> ads) {
        if (bannerLoaded) {
            return;
        }
        if (ads == null || ads.isEmpty()) {
            return;
        }
        try {
            ArrayList<String> list = new ArrayList<>();
            // Only the image list drops ads with a null picture URL; onBannerClick and
            // onPageSelected index the full ads list by banner position.
            for (ScrollAds bean : ads) {
                String url = bean.getPicUrl();
                if (url == null) {
                    continue;
                }
                list.add(url);
            }
            BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(list);
            mBannerAd.setAdapter(bannerImageAdapter);
            mBannerAd.setIndicator(new RectangleIndicator(AppContextHolder.getContext()));
            // The click handler captures the ads list passed to this call.
            mBannerAd.setOnBannerListener((data, position) -> onBannerClick(ads, data, position));
            mBannerAd.addOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Tints the header with the selected ad's colour, a hex string without '#', so
                // "FF5500" becomes "#FF5500"; a blank colour falls back to F8F8F8. The centre
                // image gets a top-to-bottom gradient from that colour to fully transparent. A bad
                // colour string or position is logged and the previous tint stays.
                @Override
                public void onPageSelected(int position) {
                    try {
                        String backgroundColor;
                        backgroundColor = ads.get(position).getColor();
                        if (StringUtils.isBlank(backgroundColor)) {
                            backgroundColor = "F8F8F8";
                        }
                        int[] gradientColors = {Color.parseColor("#" + backgroundColor), Color.parseColor("#00000000")};
                        ll_topbg.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
                        gradientDrawable.setCornerRadius(0f);
                        iv_centerbg.setBackground(gradientDrawable);
                    } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
                        LogUtils.logError("onPageSelected: " + e.getMessage());
                    }
                }
            });
            mBannerAd.start();
            // updateTopBackground only acts when there is exactly one ad, applying that ad's
            // colour directly.
            updateTopBackground(ads);
            // Set only after the whole setup succeeds; an exception above leaves it false, so the
            // next call tries again.
            bannerLoaded = true;
        } catch (Exception e) {
            LogUtils.logError("getViewPagerDatas: " + e.getMessage());
        }
    }

    @SuppressLint("SetTextI18n")
    public final void buildMessageViews(ArrayList<String> lists, List<View> views, ArrayList<String> url) {
        try {
            views.clear();
            for (int i = 0; i < lists.size(); i++) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_message_scroll, null);
                TextView textView = view.findViewById(R.id.tv_title);
                View ll = view.findViewById(R.id.ll_message);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent startWeb = new Intent(getActivity(), NewsMessageActivity.class);
                        getActivity().startActivity(startWeb);
                    }
                });
                textView.setText(lists.get(i));
                views.add(view);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Handles refresh events from the event bus; only TYPE_REFRESH acts, and both branches restart
     * paging at 1. With no function list yet it reloads everything initData loads plus the default
     * score and the function grid; otherwise it reloads the banner and news, and bannerLoaded
     * keeps an already-filled banner as it is.
     */
    @Subscribe
    public void RefreshEvent(FormRefreshEvent event) {
        if (event.getType() == FormRefreshEvent.TYPE_REFRESH) {
            if (functionList == null) {
                page = 1;
                initData();
                presenter.loadAchievements(userId, province);
                presenter.loadFunctionTree(userId);
            } else {
                page = 1;
                presenter.loadScrollAds(province);
                presenter.loadHotNews(province, page);
            }

        }
    }

    /**
     * Shows the score, year, subjects and enroll type, stores the subject string in preferences,
     * then asks the presenter for recommendations built from the same values. A null wrapper or
     * null data changes nothing.
     */
    @Override
    public void showDefaultAchievement(DefaultAchievementData achievement) {
        if (achievement != null && achievement.getData() != null) {

            this.achievement = achievement.getData();
            if (this.achievement == null) {
                return;
            }
            tvScores.setText(this.achievement.getScore() + "");
            tvyear.setText(this.achievement.getYear() + "");
            // The two categories are joined with '+': first "A" and second "B" give "A+B", and a
            // blank second category leaves just "A".
            String subject = this.achievement.getFirstCategory();
            if (!StringUtils.isBlank(this.achievement.getSecondCategory())) {
                subject = subject + "+" + this.achievement.getSecondCategory();
            }
            // Spaces are stored as '/', while the request below uses '+': "A B+C" is saved as
            // "A/B+C" and sent as "A+B+C".
            new SpUtils(getContext()).putString2("CATEGORY", subject.replace(" ", "/"));
            tvSubject.setText(TextHelper.buildKeywordTag(this.achievement.getFirstCategory(), this.achievement.getSecondCategory()));
            String enroll = this.achievement.getEnrollType();
            if (!StringUtils.isBlank(subject)) {
                tvEnrollType.setText((enroll));
            }
            // Each call builds a new request with priority type "school", the current user id and
            // province.
            recommendRequest = new RecommendRequest();
            recommendRequest.setScore(this.achievement.getScore());
            recommendRequest.setRanking(this.achievement.getRanking());
            recommendRequest.setEnrollType(this.achievement.getEnrollType());
            String cat = subject.replace(" ", "+");
            recommendRequest.setCategory(cat);
            recommendRequest.setUserId(userId);
            recommendRequest.setStudents(province);
            recommendRequest.setYear(this.achievement.getYear());
            recommendRequest.setPriorityType("school");
            presenter.loadRecommendations(recommendRequest);
        }

    }

    /**
     * Looks up the tapped ad by banner position and opens ShareDetailsActivity with its link,
     * title, description and picture. The newsId extra carries a fixed text prefix before the id,
     * while id carries the raw value. A bad position or a null is logged instead of being thrown.
     */
    private void onBannerClick(List<ScrollAds> data, Object bannerItem, int position) {
        try {
            ScrollAds scrollAdsBean = data.get(position);
            Intent intent = new Intent(getActivity(), ShareDetailsActivity.class);
            intent.putExtra("url", scrollAdsBean.getLinkUrl());
            intent.putExtra("type", "url");
            intent.putExtra("title", scrollAdsBean.getTitle());
            intent.putExtra("text", scrollAdsBean.getDescripe());
            intent.putExtra("imageUrl", scrollAdsBean.getPicUrl());
            intent.putExtra("newsId", "滚动新闻" + scrollAdsBean.getNewsId());
            intent.putExtra("newsType", "滚动图片");
            intent.putExtra("id", scrollAdsBean.getNewsId());
            getActivity().startActivity(intent);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            LogUtils.logError("OnBannerClick: " + e.getMessage());
        }
    }

    @Override
    public void showStudentScoreYear(StudentScoreYear scoreYear) {
        this.scoreYear = scoreYear;
    }

    public final void openEnrollGuide() {

    }

    /**
     * Routes each bound click by view id. Every intent is started from the application context,
     * which is not an Activity, so each one adds FLAG_ACTIVITY_NEW_TASK.
     */
    @OnClick({R.id.ll_search, R.id.tv_supplement_score, R.id.ll_record, R.id.ll_tianzhiyuan, R.id.iv_vip, R.id.tv_tianzhiyuan, R.id.tv_probability_test, R.id.tv_probability_current, R.id.tv_probability_historical, R.id.tv_detailed_information})
    public void onClick(View view) {
        Intent intent1;
        switch (view.getId()) {
            case R.id.ll_search:
                intent1 = new Intent(AppContextHolder.getContext(), SearchActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent1);
                break;
            case R.id.iv_vip:
                intent1 = new Intent(AppContextHolder.getContext(), VIPDetailActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent1);
                break;
            case R.id.ll_tianzhiyuan:
                openEnrollGuide();
                break;
            case R.id.tv_detailed_information:
                intent1 = new Intent(AppContextHolder.getContext(), InfoActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent1);
                break;
            // The currentItem extra picks the tab: 0 for the test entry, 1 for the current entry
            // and tv_tianzhiyuan, 2 for the historical entry; the latter two also pass From as 1.
            case R.id.tv_probability_test:
                if (achievement != null) {
                    intent1 = new Intent(AppContextHolder.getContext(), ProbabilityTestActivity.class);
                    intent1.putExtra("defaultAchievementData", achievement);
                    intent1.putExtra("currentItem", 0);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder.getContext().startActivity(intent1);
                }
                break;
            case R.id.tv_probability_historical:
                if (achievement != null) {
                    intent1 = new Intent(AppContextHolder.getContext(), ProbabilityTestActivity.class);
                    intent1.putExtra("defaultAchievementData", achievement);
                    intent1.putExtra("From", 1);
                    intent1.putExtra("currentItem", 2);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder.getContext().startActivity(intent1);
                }
                break;
            case R.id.tv_tianzhiyuan:
            case R.id.tv_probability_current:
                if (achievement != null) {
                    intent1 = new Intent(AppContextHolder.getContext(), ProbabilityTestActivity.class);
                    intent1.putExtra("defaultAchievementData", achievement);
                    intent1.putExtra("From", 1);
                    intent1.putExtra("currentItem", 1);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder.getContext().startActivity(intent1);
                }
                break;
            // Only for logged-in users. With a gaokao record the score list opens; otherwise the
            // default score is copied into a StudentScoreListData for editing, and type "moni"
            // opens WriteAchievementActivity while any other type opens AddGaoKaoInfoActivity.
            // With neither value, nothing opens.
            case R.id.tv_supplement_score:
                if (Navigator.isLoggedIn()) {
                    if (scoreYear != null && scoreYear.getGaokao() != null) {
                        Intent intent = new Intent(AppContextHolder.getContext(), AchievementListActivity.class);
                        intent.putExtra("showbottom", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContextHolder.getContext().startActivity(intent);
                    } else if (achievement != null) {
                        StudentScoreListData data = new StudentScoreListData();
                        data.setYear(achievement.getYear());
                        data.setScore(achievement.getScore());
                        data.setPredictScore(achievement.getPredictScore());
                        data.setEnrollType(achievement.getEnrollType());
                        data.setFirstCategory(achievement.getFirstCategory());
                        data.setSecondCategory(achievement.getSecondCategory());
                        data.setCreateTime(achievement.getCreateTime());
                        data.setId(achievement.getId());
                        data.setType(achievement.getType());
                        data.setStudents(achievement.getStudents());
                        data.setProvinceRanking(achievement.getRanking());
                        data.setNotice(achievement.getNotice());
                        Intent intent = new Intent();
                        if ("moni".equals(achievement.getType())) {
                            intent.setClass(AppContextHolder.getContext(), WriteAchievementActivity.class);
                        } else {
                            intent.setClass(AppContextHolder.getContext(), AddGaoKaoInfoActivity.class);
                        }
                        intent.putExtra("StudentScoreListData", data);
                        intent.putExtra("year", data.getYear());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContextHolder.getContext().startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Applies the same header tint as onPageSelected, but only for a list of exactly one ad; other
     * sizes are left to page selection. With size 1, get(0) cannot fail, so only a bad colour
     * string is caught.
     */
    public final void updateTopBackground(List<ScrollAds> ads) {
        if (ads.size() == 1) {

            try {
                String backgroundColor;
                backgroundColor = ads.get(0).getColor();
                if (StringUtils.isBlank(backgroundColor)) {
                    backgroundColor = "F8F8F8";
                }
                int[] gradientColors = {Color.parseColor("#" + backgroundColor), Color.parseColor("#00000000")};
                ll_topbg.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
                gradientDrawable.setCornerRadius(0f);
                iv_centerbg.setBackground(gradientDrawable);
            } catch (IllegalArgumentException e) {
                LogUtils.logError("updateBackgroundForSingleItem: " + e.getMessage());
            }
        }
    }
}
