/*
 * Shows one expert's page: a list whose headers hold the expert's card and a pair of tabs, and
 * whose body switches between a profile adapter and a news feed adapter. Network work runs on
 * plain threads that store results in fields such as expertDetail and fetchedNews, then post
 * numbered messages to messageHandler, which updates views on the main thread. Scrolling fades in
 * a toolbar and shows a floating copy of the tabs once the card has scrolled away, and both tab
 * copies are always recolored together. The follow button, the consult button and a login
 * broadcast also start loads or open other screens.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.NewsAdapter2;
import com.talletia.bestwill.data.bean.XMPPSession;
import com.talletia.bestwill.data.ResultCallback;
import com.talletia.bestwill.data.impl.ChatDataStoreImpl;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.req.ExpertNewsInput;
import com.talletia.bestwill.datainterface.res.CaseInfo;
import com.talletia.bestwill.datainterface.res.ExpertInfo;
import com.talletia.bestwill.datainterface.res.ExpertNews;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.ExpandableTextView;
import com.talletia.bestwill.view.FlowLayout;
import com.talletia.bestwill.view.RefreshListView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.exception.LocalException;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the list callbacks itself. onRefresh and onLoadMore are attached only while the news
 * adapter is shown, and the scroll callbacks drive the toolbar fade.
 */
public class ExpertProfilesActivity extends Activity implements View.OnClickListener, RefreshListView.OnLoadMoreListener, RefreshListView.OnMyScrollListener, RefreshListView.OnRefreshListener{


    /**
     * The fake tab views sit in tabsContainer outside the list and show only once the card has
     * scrolled fully under the toolbar. The real ones live in a list header and scroll with the
     * content. Both sets get the same colors, so swapping between them keeps the selected tab
     * unchanged.
     */
    private TextView fakeConsultTab;
    private TextView fakeQuestionsTab;
    private TextView fakeProfileLine;
    private TextView fakeRecentsLine;
    private TextView realConsultTab;
    private TextView realQuestionsTab;
    private TextView realProfileLine;
    private TextView realRecentsLine;
    private RelativeLayout tabsContainer;
    private TextView consultButton;
    private LinearLayout bottomBtns;
    private RelativeLayout toolbarBg;
    private RelativeLayout toolbar;
    private RelativeLayout layTop;
    private RelativeLayout layTopBg;
    private RefreshListView listView;
    private TextView titleView;
    private ExpertDetailAdapter profileAdapter;
    private NewsAdapter2 newsAdapter;
    private  View headerView;
    /**
     * Tab codes for updateTabColors. Only TAB_CONSULT and TAB_QUESTIONS have a branch there, so
     * any other value leaves the colors as they were.
     */
    private final int TAB_CONSULT = 0;
    private final int TAB_QUESTIONS = 1;
    private final int TAB_PROFILE = 2;
    private LoadingDialog loadingDialog;

    /**
     * Set by setExpertArgs from the intent's ExpertInfo. They are passed to NewsAdapter2 when it
     * is built, and expertId also selects the chat session.
     */
    private int expertId;
    private int userId;
    private String pwd;
    private String nickName;
    private TextView followersCount;
    private TextView expertName;
    private ImageView avatarView;
    private TextView jobYears;
    private TextView peopleServed;
    /**
     * Detail fetched from the server. Worker threads in loadData and in the follow click write it,
     * and messageHandler reads it after the matching message arrives. It is null until the first
     * fetch succeeds.
     */
    private ExpertInfo expertDetail;
    private ImageView backButton;
    /**
     * Highlights one tab and greys the other, applying the same colors to the real and the fake
     * set. Each underline takes its own tab's color: the profile line follows the consult tab and
     * the recents line follows the questions tab.
     */
    private void updateTabColors(int tab) {
        if (tab == TAB_CONSULT) {
            realConsultTab.setTextColor(getResources().getColor(R.color.blue_bg1));
            realProfileLine.setBackgroundColor(getResources().getColor(R.color.blue_bg1));
            realQuestionsTab.setTextColor(getResources().getColor(R.color.text_grey3));
            realRecentsLine.setBackgroundColor(getResources().getColor(R.color.text_grey3));

            fakeConsultTab.setTextColor(getResources().getColor(R.color.blue_bg1));
            fakeProfileLine.setBackgroundColor(getResources().getColor(R.color.blue_bg1));
            fakeQuestionsTab.setTextColor(getResources().getColor(R.color.text_grey3));
            fakeRecentsLine.setBackgroundColor(getResources().getColor(R.color.text_grey3));
        } else if (tab == TAB_QUESTIONS) {
            realConsultTab.setTextColor(getResources().getColor(R.color.text_grey3));
            realProfileLine.setBackgroundColor(getResources().getColor(R.color.text_grey3));
            realQuestionsTab.setTextColor(getResources().getColor(R.color.blue_bg1));
            realRecentsLine.setBackgroundColor(getResources().getColor(R.color.blue_bg1));

            fakeConsultTab.setTextColor(getResources().getColor(R.color.text_grey3));
            fakeProfileLine.setBackgroundColor(getResources().getColor(R.color.text_grey3));
            fakeQuestionsTab.setTextColor(getResources().getColor(R.color.blue_bg1));
            fakeRecentsLine.setBackgroundColor(getResources().getColor(R.color.blue_bg1));
        }
    }
    /**
     * Type 30 fetches the expert detail and type 31 fetches a page of news. Mode matters only for
     * type 31: 2 means load more, and any other value means refresh. Each type starts a worker
     * thread that stores its result in a field and posts its own code to messageHandler. On
     * failure it posts 37 for the detail or 33 for the news.
     */
    private void loadData(final int type, final int mode) {
        switch (type) {
            case 30:
                // Without a network, the detail path still posts 37, so the handler's common tail
                // closes any refresh or load-more indicator.
                if (NetworkUtil2.isNetworkAvailable()){
                    NetworkUtil2.showLoading(loadingDialog, this);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The expert id comes from expertInfo, so this relies on the
                                // intent extra. A null expertInfo throws here, and the catch below
                                // reports it as 37.
                                expertDetail = NetInterface_Expert.getExpertInfo(PersonDataInterface.getAccountID(), expertInfo.getExpertId());
                                messageHandler.obtainMessage(30, expertDetail).sendToTarget();
                            } catch (Exception e) {
                                e.printStackTrace();
                                messageHandler.sendEmptyMessage(37);
                            }
                        }
                    }).start();

                }else {
                    ToastUtil.show(this,getString(R.string.networ_unable),1000);
                    messageHandler.sendEmptyMessage(37);
                }


                break;
            case 31:
                int itemId;

                // requestFlag is a field because the worker thread reads it after this method
                // returns. It is reset here so that an empty list always requests with flag 0.
                requestFlag = 0;
                // Example with items whose ids are 50, 49 and 48 in list order: a refresh sends
                // itemId 50 and flag 0, and a load more sends itemId 48 and flag 1. With an empty
                // list, both send itemId 0 and flag 0.
                if(newsList.size()!=0){
                    switch (mode) {
                        case 2:
                            itemId = newsList.get(newsList.size() - 1).getItemId();
                            requestFlag = 1;
                            break;

                        default:
                            itemId = newsList.get(0).getItemId();
                            requestFlag = 0;
                            break;

                    }
                }else {
                    itemId = 0;
                }
                // newsInput is one shared object reused by every request, so its fields are
                // overwritten here before each thread starts. The uid falls back to 0 when no user
                // info is stored.
                newsInput.setExpertId(expertInfo.getExpertId());
                newsInput.setItemId(itemId);
                newsInput.setFlag(requestFlag);
                newsInput.setUid(PersonDataInterface.getUserInfo() != null ? PersonDataInterface.getUserInfo().getId() : 0);
                // With no network, this branch posts nothing and shows no loading dialog.
                if(NetworkUtil2.isNetworkAvailable()){
                    NetworkUtil2.showLoading(loadingDialog, this);
                    new Thread(){
                        public void run() {

                            try {
                                // The handler reads fetchedNews on the main thread. The mode
                                // travels in msg.arg1 so the handler knows whether to prepend or
                                // append the page.
                                fetchedNews = NetInterface_Expert.getExpertNews(newsInput, requestFlag);
                                messageHandler.obtainMessage(31, mode, 0).sendToTarget();
                            } catch (Exception e) {
                                e.printStackTrace();
                                messageHandler.sendEmptyMessage(33);

                            }

                        };
                    }.start();
                }


                break;
            default:
                break;
        }

    }


    /**
     * Time in milliseconds of the last follow attempt that passed the checks. Clicks less than one
     * second after it are turned away.
     */
    long lastFollowClickTime = 0;

    /**
     * Request object shared by all news loads; loadData rewrites its expert id, item id, flag and
     * uid before each request.
     */
    ExpertNewsInput newsInput = new ExpertNewsInput();
    private List<ExpertNews> newsList = new ArrayList<>();
    /**
     * Distance in pixels the card can scroll before it sits fully under the toolbar. It is
     * recomputed on every scroll move.
     */
    private int scrollRange = 0;
    /**
     * Direction flag sent with the news request and read again by the worker thread: 0 for a
     * refresh or a first load, 1 for load more.
     */
    private int requestFlag = 0;


    private ExpertInfo expertInfo;
    private ImageView followButton;
    /**
     * Page returned by the latest news request. The handler merges it into newsList under code 31.
     */
    private List<ExpertNews> fetchedNews;
    /**
     * Index passed in the intent. Its remainder by 6 picks one of six header backgrounds.
     */
    private int expertPosition;

    @Override
    public void onScrollStart() {

    }

    /**
     * Stores the values that NewsAdapter2 and the chat lookup need. userId is 0 when no user info
     * is stored, as initViews shows.
     */
    public void setExpertArgs(int expertId, int userId, String pwd, String nickName) {
        this.expertId = expertId;
        this.userId = userId;
        this.pwd = pwd;
        this.nickName = nickName;
    }

    @Override
    public void onScrollMove() {
        // Example: a 600 px card under a 150 px toolbar gives a range of 450.
        scrollRange = headerView.getHeight() - toolbarBg.getHeight();
        // A positive top means the card has not been scrolled up, so the toolbar stays
        // transparent, the title stays empty and the floating tabs stay hidden.
        if (headerView.getTop() > 0) {//没滚
            titleView.setText("");
            toolbarBg.setAlpha(0);
            tabsContainer.setVisibility(View.GONE);
            return;
        }

        // Continuing the example, a top of -315 gives 315 / 450 = 0.7, which is enough to show the
        // expert's name. At -450 the ratio reaches 1 and the floating tabs appear. Past that point
        // the ratio goes above 1 and is passed to setAlpha unchanged.
        float currentRange = Math.abs(headerView.getTop()) * 1.0f;
        float alphaPrecent = currentRange / scrollRange;
        toolbarBg.setAlpha(alphaPrecent);

        if (alphaPrecent >= 0.7f) {//专家的名称
            if (expertInfo != null) {
                titleView.setText(expertInfo.getNickName());
            }
        } else {
            titleView.setText("");
        }

        if (alphaPrecent >= 1) {
            tabsContainer.setVisibility(View.VISIBLE);
        } else {
            tabsContainer.setVisibility(View.GONE);
        }



    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh. Mode 1 requests relative to the first item with flag 0, and the handler
        // puts the result before the existing items.
        loadData(31, 1);
    }

    @Override
    public void onLoadMore() {
        // Load more. Mode 2 requests relative to the last item with flag 1, and the handler
        // appends the result.
        loadData(31, 2);
    }



    /**
     * Receives the "bestwill.login" broadcast that registerLoginReceiver subscribes to. For
     * teacher or expert accounts, it hides the consult buttons just as initViews does. It then
     * refetches the detail, so the follow state is computed for the new account.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {//登陆之后更新页面
        @Override
        public void onReceive(Context context, Intent intent) {
            if(PersonDataInterface.isTeacherOrExpert()) {
                bottomBtns.setVisibility(View.GONE);
                loadData(30, 0);
            }
        }
    };

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("bestwill.login");
        registerReceiver(loginReceiver, filter);
    }




    /**
     * Swaps the list body. The profile adapter detaches refresh and load-more, so the profile
     * cannot be pulled. The news adapter attaches this activity to both and resets the header
     * first. Any other adapter type is ignored.
     */
    private void setContentAdapter(BaseAdapter adapter) {
        if (adapter instanceof ExpertDetailAdapter) {//专家概况
            listView.setAdapter(adapter);
            listView.setOnRefreshListener(null);
            listView.setOnLoadMoreListener(null);
            adapter.notifyDataSetChanged();
        } else if (adapter instanceof NewsAdapter2) {//专家动态
            listView.setAdapter(adapter);
            listView.setOnRefreshListener(this);
            listView.setOnLoadMoreListener(this);
            listView.resetHeader();
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Created as a field, so it runs on the main thread; every view update from a worker thread
     * goes through it. Codes used here: 30 detail loaded, 31 news loaded, 33 news failed, 37
     * detail failed, 10 and 12 follow succeeded and failed, 13 and 14 unfollow succeeded and
     * failed, 32 a load-error toast. The handler is also given to NewsAdapter2, and codes 3 to 7
     * treat msg.arg1 as an index into newsList.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 3:
                    ToastUtil.show(ExpertProfilesActivity.this, "点赞成功", 1000);
                    // Marks the item at msg.arg1 as praised and adds one to its count locally,
                    // without refetching.
                    newsList.get(msg.arg1).setIsPraise(1);
                    newsList.get(msg.arg1).setPraiseNum(newsList.get(msg.arg1).getPraiseNum() + 1);
                    newsAdapter.notifyDataSetChanged();
                    loadingDialog.dismiss();
                    break;
                case 4:
                    ToastUtil.show(ExpertProfilesActivity.this, "点赞失败，请重新尝试",1000);
                    loadingDialog.dismiss();
                    break;
                case 5:
                    ToastUtil.show(ExpertProfilesActivity.this, "删除成功",1000);

                    // remove(int) drops the item at that position, so arg1 must be a valid index
                    // into newsList or this throws.
                    newsList.remove(msg.arg1);
                    newsAdapter.notifyDataSetChanged();
                    loadingDialog.dismiss();
                    break;
                case 6:
                    ToastUtil.show(ExpertProfilesActivity.this, "删除失败，请重新尝试",1000);
                    loadingDialog.dismiss();

                    break;
                case 7:
                    // Replaces the item's content with the string carried in msg.obj and sets its
                    // hasMore flag to 0.
                    newsList.get(msg.arg1).setContent((String) msg.obj);
                    newsList.get(msg.arg1).setHasMore(0);
                    newsAdapter.notifyDataSetChanged();
                    break;
                case 30:
                    loadingDialog.dismiss();
                    // Reads the field expertDetail rather than msg.obj. Both hold the same object,
                    // because the worker assigns the field before posting.
                    followersCount.setText(expertDetail.getPreferNum()+"");
                    // The filled follow icon shows only when the stored account is non-empty and
                    // the server marks the expert as followed.
                    if (!PersonDataInterface.getAccount().equals("") && expertDetail.getIsPrefered()==1) {
                        followButton.setImageResource(R.drawable.yuanxiaoxiangqing_guanzhupress);
                    }else {
                        followButton.setImageResource(R.drawable.yuanxiaoxiangqing_guanzhu);
                    }
                    // A new profile adapter is built on every detail load, replacing any earlier
                    // one, and shown at once.
                    profileAdapter = new ExpertDetailAdapter(ExpertProfilesActivity.this, expertDetail);
                    setContentAdapter(profileAdapter);
                    break;
                case 31:

                    loadingDialog.dismiss();

                    // arg1 is the mode from loadData: 1 puts the fetched page before the existing
                    // items, and any other value appends it. Example: existing [A, B] and fetched
                    // [X] give [X, A, B] on refresh and [A, B, X] on load more.
                    List<ExpertNews> temp = new ArrayList<ExpertNews>();

                    if (msg.arg1 == 1) {
                        temp.addAll(fetchedNews);
                        temp.addAll(newsList);
                        newsList.clear();
                        newsList.addAll(temp);
                    } else {
                        newsList.addAll(fetchedNews);
                    }

                    // An empty overall list and an empty fetched page each show a short notice and
                    // reset the header. A non-empty page adds no notice.
                    if (newsList.size() == 0) {
                        ToastUtil.show(ExpertProfilesActivity.this, "暂无数据", 1000);
                        listView.resetHeader();

                    }else if(fetchedNews != null && fetchedNews.size() == 0) {
                        ToastUtil.show(ExpertProfilesActivity.this, "无更多数据", 1000);
                        listView.resetHeader();
                    }
                    // The news adapter is built once, on the first result, around newsList itself.
                    // Later merges change that same list, so notifyDataSetChanged is enough.
                    if (newsAdapter == null) {
                        newsAdapter = new NewsAdapter2(ExpertProfilesActivity.this, newsList, messageHandler, userId, pwd, expertId, nickName, 1);
                        setContentAdapter(newsAdapter);
                    } else {
                        newsAdapter.notifyDataSetChanged();

                        if (msg.arg1 == 1) {
                            listView.hideHeader();
                        } else if (msg.arg1 == 2) {
                            listView.finishLoadMore();
                        }
                    }

                    break;
                case 32:
                    loadingDialog.dismiss();
                    ToastUtil.show(ExpertProfilesActivity.this, "获取数据异常", 1000);
                    break;
                // A news failure only resets the header and closes the dialog; newsList stays as
                // it was.
                case 33:
                    listView.resetHeader();
                    loadingDialog.dismiss();
                    break;
                case 10:
                    ToastUtil.show(ExpertProfilesActivity.this, "关注成功", 1000);
                    // The follower count comes from the refetched detail, so it shows the server's
                    // number rather than a local increment.
                    followersCount.setText(expertDetail.getPreferNum()+"");
                    followButton.setImageResource(R.drawable.yuanxiaoxiangqing_guanzhupress);
                    loadingDialog.dismiss();
                    break;
                case 12:
                    ToastUtil.show(ExpertProfilesActivity.this, "关注失败", 1000);

                    loadingDialog.dismiss();
                    break;
                case 13:
                    ToastUtil.show(ExpertProfilesActivity.this, "取消关注成功", 1000);
                    followersCount.setText(expertDetail.getPreferNum()+"");
                    followButton.setImageResource(R.drawable.yuanxiaoxiangqing_guanzhu);

                    loadingDialog.dismiss();
                    break;
                case 14:
                    ToastUtil.show(ExpertProfilesActivity.this, "取消关注失败", 1000);
                    loadingDialog.dismiss();
                    break;


                case 37:
                    loadingDialog.dismiss();
                    break;
                default:
                    break;
            }
            // Runs after every code, failures included, so any pending refresh or load-more
            // indicator is closed.
            listView.finishLoadMore();
            listView.hideHeader();
        };
    };

    /**
     * Reads the intent, binds views from the activity layout and from two inflated list headers,
     * and fills the card from the intent's ExpertInfo. It must run after setContentView, because
     * it looks up views by id. It must also run before any load, because the handler uses these
     * fields.
     */
    private void initViews() {
        loadingDialog = new LoadingDialog(this);

        // expertInfo is null if the extra is missing. setExpertArgs and the card text below are
        // then skipped.
        expertInfo = (ExpertInfo) getIntent().getSerializableExtra("expert_info");
        if (expertInfo != null) {
            if (PersonDataInterface.getUserInfo() != null)
                setExpertArgs(expertInfo.getExpertId(), PersonDataInterface.getUserInfo().getId(), PersonDataInterface.getPwd(), expertInfo.getNickName());
            else
                setExpertArgs(expertInfo.getExpertId(), 0, PersonDataInterface.getPwd(), expertInfo.getNickName());

        }
        expertPosition = getIntent().getIntExtra("expert_position", 0);

        fakeConsultTab = (TextView) findViewById(R.id.fake_expertConsult);
        fakeConsultTab.setOnClickListener(this);
        fakeQuestionsTab = (TextView) findViewById(R.id.fake_answerQuestions);
        fakeQuestionsTab.setOnClickListener(this);
        fakeProfileLine = (TextView) findViewById(R.id.fake_line_profile);
        fakeRecentsLine = (TextView) findViewById(R.id.fake_line_recents);

        tabsContainer = (RelativeLayout) findViewById(R.id.ll_fake_tabs_container);
        toolbarBg = (RelativeLayout) findViewById(R.id.toolbarBg);
        toolbar = (RelativeLayout)findViewById(R.id.toolbar);
        listView = (RefreshListView) findViewById(R.id.listview_profiles);
        titleView = (TextView) findViewById(R.id.tv_title);

        // Inflated with no parent and then added as the first list header. The name, avatar,
        // counts and follow button are looked up inside it, not in the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.expertprofiles_header, null);
        listView.addHeaderView(headerView);
        layTop = (RelativeLayout)headerView.findViewById(R.id.layTop);
        layTopBg = (RelativeLayout)headerView.findViewById(R.id.layTop_bg);
        // Example: position 8 gives 8 % 6 = 2, so the third background is used. A negative
        // position gives a negative remainder, no case matches, and the layout's own background
        // stays.
        switch (expertPosition%6) {
            case 0:layTopBg.setBackgroundResource(R.drawable.laoshi_bg1);break;
            case 1:layTopBg.setBackgroundResource(R.drawable.laoshi_bg2);break;
            case 2:layTopBg.setBackgroundResource(R.drawable.laoshi_bg3);break;
            case 3:layTopBg.setBackgroundResource(R.drawable.laoshi_bg4);break;
            case 4:layTopBg.setBackgroundResource(R.drawable.laoshi_bg5);break;
            case 5:layTopBg.setBackgroundResource(R.drawable.laoshi_bg6);break;
        }
        followersCount = (TextView)headerView.findViewById(R.id.count_followers);
        expertName = (TextView)headerView.findViewById(R.id.expert_name);
        avatarView = (ImageView)headerView.findViewById(R.id.expert_tx);
        jobYears = (TextView)headerView.findViewById(R.id.jobyears);
        peopleServed = (TextView)headerView.findViewById(R.id.peopleserved);
        followButton = (ImageView)headerView.findViewById(R.id.follow);
        followButton.setOnClickListener(this);
        backButton = (ImageView)findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        // Second header, holding the in-list tabs. It is added after the card header, so it sits
        // directly beneath the card.
        View header=LayoutInflater.from(this).inflate(R.layout.expertprofiles_ll_real_tabs_container, null);
        realConsultTab = (TextView) header.findViewById(R.id.real_expertConsult);
        realConsultTab.setOnClickListener(this);
        realQuestionsTab = (TextView) header.findViewById(R.id.real_answerQuestions);
        realQuestionsTab.setOnClickListener(this);
        realProfileLine = (TextView) header.findViewById(R.id.real_line_profile);
        realRecentsLine = (TextView) header.findViewById(R.id.real_line_recents);
        bottomBtns = (LinearLayout) findViewById(R.id.ll_bottomBtns);
        // Teacher and expert accounts do not get the consult buttons. loginReceiver applies the
        // same rule after a later login.
        if(PersonDataInterface.isTeacherOrExpert()){
            bottomBtns.setVisibility(View.GONE);
        }
        consultButton = (TextView) findViewById(R.id.tv_will_consult);
        consultButton.setOnClickListener(this);
        listView.addHeaderView(header);
        listView.setOnMyScrollListener(this);
        // Only intent data is used here. The follower count and follow state wait for the detail
        // fetch.
        if (expertInfo != null) {
            expertName.setText(expertInfo.getNickName());
            ImageLoader.displayImage(expertInfo.getHeadUrl(), avatarView, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang).
                    showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null, null);
            jobYears.setText(expertInfo.getJobYear()+"");
            peopleServed.setText(expertInfo.getServiceNum()+"");
        }
        applyToolbarStyle();
    }

    /**
     * Passes each bar and its height to NetworkUtil2.adjustForStatusBar together with its layout
     * class name. The toolbar and its background layer both get 48, so the two layers stay the
     * same height.
     */
    private void applyToolbarStyle() {
        // toolbar
        NetworkUtil2.adjustForStatusBar(this, toolbarBg, 48, "RelativeLayout");
        NetworkUtil2.adjustForStatusBar(this, toolbar, 48, "RelativeLayout");


        NetworkUtil2.adjustForStatusBar(this, layTopBg, 160, "RelativeLayout");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code used by the service-area row in ExpertDetailAdapter. The
        // service title row starts its screen with -1, and Android returns no result for a
        // negative request code.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            ToastUtil.show(this, "支付成功", 3000);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.follow:
                // Following needs both a network and the intent's expert; otherwise the click ends
                // with a toast and sends no request.
                if (!NetworkUtil2.isNetworkAvailable() || expertInfo == null) {
                    ToastUtil.show(this, "网络错误", 1000);
                    return;

                }
                // Compares the logged-in account id with the expert id, so a user cannot follow
                // themselves.
                if(PersonDataInterface.getAccountID()==expertInfo.getExpertId()){
                    ToastUtil.show(this, "您不能关注自己", 1000);
                    return;
                }

                // Example: a click at 10000 ms passes and is recorded; a second click at 10600 ms
                // is only 600 ms later and is rejected. The time is recorded only for clicks that
                // get past these checks.
                if (System.currentTimeMillis() - lastFollowClickTime < 1000) {
                    ToastUtil.show(this, "请勿频繁点击！", 500);
                    return;
                }
                try {
                    // Any exception from here until the thread starts is reported as code 12.
                    CommonDataInterface.getUUID();


                    NetworkUtil2.showLoading(loadingDialog, this);

                    MobclickAgent.onEvent(this, "ExpertProfilesActivity_care");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Toggles from the cached state: 0 follows and 1 unfollows, and
                                // either way the detail is refetched so the count and flag come
                                // from the server. If expertDetail is null, or the flag is
                                // anything else, no request is sent and the failure message is posted.
                                if (expertDetail != null && expertDetail.getIsPrefered() == 0) {
                                    NetInterface_Expert.preferedExpert(PersonDataInterface.getAccountID(), expertInfo.getExpertId());
                                    expertDetail = NetInterface_Expert.getExpertInfo(PersonDataInterface.getAccountID(), expertInfo.getExpertId());
                                    messageHandler.obtainMessage(10, expertDetail).sendToTarget();
                                } else if (expertDetail != null && expertDetail.getIsPrefered() == 1) {
                                    NetInterface_Expert.delPreferedExpert(expertInfo.getExpertId());
                                    expertDetail = NetInterface_Expert.getExpertInfo(PersonDataInterface.getAccountID(), expertInfo.getExpertId());
                                    messageHandler.obtainMessage(13, expertDetail).sendToTarget();
                                } else {
                                    messageHandler.sendEmptyMessage(12);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (expertDetail != null && expertDetail.getIsPrefered() == 0 ) {
                                    messageHandler.sendEmptyMessage(12);
                                } else if (expertDetail != null && expertDetail.getIsPrefered() == 1 ) {
                                    messageHandler.sendEmptyMessage(14);
                                }
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                    messageHandler.sendEmptyMessage(12);
                }
                lastFollowClickTime = System.currentTimeMillis();
                break;
            case R.id.fake_expertConsult:
            case R.id.real_expertConsult://点击"专家咨询"

                // Tabs load lazily: the first visit fetches, and later visits reuse the adapter
                // already built. The tab colors change at once, before any fetch completes.
                if (profileAdapter == null) {
                    loadData(30, 0);
                } else {
                    setContentAdapter(profileAdapter);
                }

                updateTabColors(TAB_CONSULT);
                break;
            case R.id.fake_answerQuestions:
            case R.id.real_answerQuestions:

                if (newsAdapter == null) {
                    // On the first visit newsList is empty, so this request sends itemId 0 and
                    // flag 0.
                    loadData(31, 1);
                } else {
                    setContentAdapter(newsAdapter);
                }
                updateTabColors(TAB_QUESTIONS);
                break;
            case R.id.tv_will_consult:

                try {

                    // isBind picks the action: 0 opens the request screen, 2 shows a notice that a
                    // request is pending, and any other value opens chat.
                    if (expertInfo.getIsBind() == 0) {

                        CommonDataInterface.getUUID();

                        MobclickAgent.onEvent(this, "ExpertProfilesActivity_zhiyuanzixun");
                        Intent intent = new Intent(this, AddPreferedActivity.class);
                        intent.putExtra("expertId", expertInfo.getExpertId());
                        intent.putExtra("expertName", expertInfo.getNickName());
                        startActivity(intent);
                    } else if (expertInfo.getIsBind() == 2) {
                        ToastUtil.show(this, "您的绑定申请已提交，请耐心等候",1500);
                    } else {
                        ChatDataStoreImpl chatDataStoreImpl = new ChatDataStoreImpl();
                        // Uses expertId from setExpertArgs. On success, the returned session is
                        // put into the intent that opens the chat screen.
                        chatDataStoreImpl.getXMPPSession(expertId, new ResultCallback<XMPPSession>() {
                            @Override
                            public void onProgress(int resourceId) {
                                ToastUtil.show(ExpertProfilesActivity.this, "请稍待。。", 1000);
                            }

                            @Override
                            public void onSuccess(XMPPSession session) {
                                Intent intent = new Intent(ExpertProfilesActivity.this, WillChatActivity.class);
                                intent.putExtra("XMPPSession", session);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(Exception e) {
                                ToastUtil.show(ExpertProfilesActivity.this, "错误", 1000);
                            }
                        });
                    }

                } catch (LocalException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        NetworkUtil2.initStatusBar(ExpertProfilesActivity.this);

        setContentView(R.layout.activity_expert_profiles);
        initViews();
        registerLoginReceiver();

        loadData(30, 0);
        updateTabColors(TAB_CONSULT);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loginReceiver != null)
            unregisterReceiver(loginReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ExpertProfilesActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ExpertProfilesActivity");
    }

    /**
     * Lays out the profile as fixed rows 0 to 6, with titles at even positions and content at odd
     * ones, followed by one row per case. Each call inflates a fresh row and ignores the
     * convertView passed in.
     */
    class ExpertDetailAdapter extends BaseAdapter{
        public Context context;
        public ExpertInfo expert;

        public ExpertDetailAdapter(Context context, ExpertInfo expert) {
            this.context = context;
            this.expert = expert;
        }

        @Override
        public int getCount() {
            // Example: three cases give 10 rows, and positions 7, 8 and 9 show cases 0, 1 and 2.
            return 7 + expert.getCaseInfos().size();
        }

        @Override
        public Object getItem(int i) {
            // No data objects are exposed; getView reads expert directly.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Even positions below 7 are title rows, and the switch sets the text for positions 0,
            // 2, 4 and 6.
            if (position%2 == 0 && position<7){
                convertView = LayoutInflater.from(context).inflate(R.layout.expert_details_title , null);
                TextView titleText = convertView.findViewById(R.id.expert_details_title);
                switch (position){
                    case 0:titleText.setText(R.string.laoshijieshao);break;
                    case 2:titleText.setText(R.string.fuwudiqu);break;
                    case 6:
                        // The case title hides itself when there are no cases, so no empty heading
                        // appears.
                        if(expert.getCaseInfos() == null || expert.getCaseInfos().size() == 0)titleText.setVisibility(View.GONE);
                        else {
                            titleText.setVisibility(View.VISIBLE);
                            titleText.setText(R.string.chenggonganli);
                        }
                        break;
                    case 4:
                        titleText.setText(R.string.fuwulingyu);
                        // Only this title shows the arrow and opens the service screen when
                        // tapped. Its request code of -1 means no result comes back to
                        // onActivityResult.
                        convertView.findViewById(R.id.jiantou).setVisibility(View.VISIBLE);
                        convertView.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MobclickAgent.onEvent(ExpertProfilesActivity.this, "ExpertProfilesActivity_fuwulingyu");
                                Intent intent = new Intent(ExpertProfilesActivity.this, TeacherServiceContentActivity.class);
                                intent.putExtra("expertId", expertInfo.getExpertId());
                                intent.putExtra("nickName", expertInfo.getNickName());
                                intent.putExtra("sellerRole", expertInfo.getRole());
                                startActivityForResult(intent,-1);
                            }
                        });
                        break;


                }
                return convertView;
            }else if (position%2 != 0 && position<7){
                switch (position){
                    case 1:
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_expert_jieshao , null);
                        ExpandableTextView expandableTextView = convertView.findViewById(R.id.exptx);
                        expandableTextView.setText(expert.getDesc());
                        return convertView;
                    case 3:
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_expert_fuwu , null);
                        // With no service city, the row stays empty. Otherwise the value is split
                        // on the ideographic enumeration comma, and each part becomes a chip.
                        if(expert.getServiceCity() == null || TextUtils.isEmpty(expert.getServiceCity()))return convertView;
                        LinearLayout ll = convertView.findViewById(R.id.ll_fuwu);
                        FlowLayout flowLayout = ll.findViewById(R.id.ll_fuwu_items);
                        flowLayout.removeAllViews();
                        String [] fuwu = expert.getServiceCity().split("、");
                        for (int i = 0; i < fuwu.length; i++) {
                            TextView textView = new TextView(context);
                            // Backgrounds cycle through four drawables by index: chips 0 and 4
                            // share the first, chip 1 takes the second, and so on.
                            switch (i%4){
                                case 0: textView.setBackgroundResource(R.drawable.d_bluebtn);break;
                                case 1: textView.setBackgroundResource(R.drawable.d_blue_two_btn);break;
                                case 2: textView.setBackgroundResource(R.drawable.d_blue_three_btn);break;
                                case 3: textView.setBackgroundResource(R.drawable.d_blue_four_btn);break;
                            }
                            textView.setTextSize(12);
                            textView.setTextColor(context.getResources().getColor(R.color.white));
                            // City chips wrap their text, are 16 dp high and have 5 dp of side
                            // padding. Area chips below use a fixed 50 dp width instead, with no
                            // padding.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    DensityUtil.dpToPx(context, 16));
                            params.setMargins(DensityUtil.dpToPx(context,10), 0, 0, 0);
                            textView.setLayoutParams(params);
                            textView.setText(fuwu[i]);

                            textView.setPadding(DensityUtil.dpToPx(context,5), 0,DensityUtil.dpToPx(context,5), 0);
                            textView.setGravity(Gravity.CENTER);
                            flowLayout.addView(textView);
                        }
                        return convertView;
                    case 5:
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_expert_fuwu , null);
                        // Tapping the area row opens the service screen with request code 10000.
                        // When that screen returns RESULT_OK, onActivityResult shows a toast.
                        convertView.setOnClickListener(new View.OnClickListener() {//点击服务内容
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ExpertProfilesActivity.this, TeacherServiceContentActivity.class);
                                intent.putExtra("expertId", expertInfo.getExpertId());
                                intent.putExtra("nickName", expertInfo.getNickName());
                                intent.putExtra("sellerRole", expertInfo.getRole());
                                startActivityForResult(intent, 10000);
                            }
                        });
                        if(expert.getServiceArea() == null || TextUtils.isEmpty(expert.getServiceArea()))return convertView;
                        LinearLayout ll1 = convertView.findViewById(R.id.ll_fuwu);
                        FlowLayout flowLayout1 = ll1.findViewById(R.id.ll_fuwu_items);
                        flowLayout1.removeAllViews();
                        String [] fuwu1 = expert.getServiceArea().split("、");
                        for (int i = 0; i < fuwu1.length; i++) {
                            TextView textView = new TextView(context);
                            switch (i%4){
                                case 0: textView.setBackgroundResource(R.drawable.d_bluebtn);break;
                                case 1: textView.setBackgroundResource(R.drawable.d_blue_two_btn);break;
                                case 2: textView.setBackgroundResource(R.drawable.d_blue_three_btn);break;
                                case 3: textView.setBackgroundResource(R.drawable.d_blue_four_btn);break;
                            }
                            textView.setTextSize(12);
                            textView.setTextColor(context.getResources().getColor(R.color.white));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    DensityUtil.dpToPx(context, 50),
                                    DensityUtil.dpToPx(context, 16));
                            params.setMargins(DensityUtil.dpToPx(context,10), 0, 0, 0);
                            textView.setLayoutParams(params);
                            textView.setText(fuwu1[i]);
                            textView.setGravity(Gravity.CENTER);
                            flowLayout1.addView(textView);
                        }
                        return convertView;
                }
            }else {
                // Only reached for positions 7 and above, which exist only when there are cases.
                if (expert.getCaseInfos().size() > 0){
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_expert_anli , null);
                    ImageView imageViewTx = convertView.findViewById(R.id.img_student_tx);
                    TextView stdName = convertView.findViewById(R.id.img_student_name);
                    TextView university = convertView.findViewById(R.id.school);
                    TextView exp = convertView.findViewById(R.id.exptx);
                    CaseInfo caseInfo = expert.getCaseInfos().get(position - 7);
                    stdName.setText(caseInfo.getStudentName());
                    university.setText(caseInfo.getUniversity());
                    // The first argument adds 1 px to each line, and the second scales the line
                    // height by 1.2.
                    exp.setLineSpacing(1, 1.2f);
                    exp.setText(caseInfo.getExperience());
                    ImageLoader.displayImage(caseInfo.getHeadUrl(), imageViewTx, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.weidenglutouxiang).
                            showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(
                            R.drawable.weidenglutouxiang), null, null);

                    return convertView;
                }
            }
            return convertView;
        }
    }
}
