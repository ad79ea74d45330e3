/*
 * Shows a paged list of majors matching a chosen subject combination, and lets the user search,
 * refresh, page, edit the combination, buy access or share the page. The combination lives in
 * category: it is read from SpUtils key "CATEGORY" in initView, split into up to three subject
 * labels by loadSubjectTabs, and rebuilt whenever an EventMessage arrives. loadData sends
 * searchKeyword, category and pageNum to MajorCategoryModel, whose answers come back through
 * showMajorCategoryList, onNoPermission and onHasPermission. Sharing runs from
 * SharePresenter2.loadShare to showShareData, which builds the link and opens ShareDialogFragment
 * with one handler per platform. presenter must be set by initPresenter before loadData, and
 * shareHelper exists only after the first loadData.
 */
package com.talletia.bestwill.fragment;

import network.ServerHost;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.EditSubjectActivity;
import com.talletia.bestwill.activity.SubjectSchoolListActivity;
import com.talletia.bestwill.bean.MajorCategoryList;
import com.talletia.bestwill.bean.MajorCategoryListData;
import com.talletia.bestwill.bean.ShareDataBean;
import com.talletia.bestwill.dialogfragment.ShareDialogFragment;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import adapter.MajorCategoryAdapter;

import app.AppContextHolder;

import base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import bus.EventListener;

import event.EventMessage;
import event.PermissionEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import presenter.MajorCategoryModel;
import presenter.SharePresenter2;

import view.MajorCategoryView;
import view.ShareResultView;

import util.LayoutInflaters;
import util.Navigator;
import util.SpUtils;

public class SubjectChoiceMajorFragment extends BaseFragment implements MajorCategoryView, OnLoadMoreListener, OnRefreshListener, EventListener, ShareResultView {
    @BindView(R.id.tv_subject_1)
    TextView tvSubject1;
    @BindView(R.id.tv_addview)
    TextView tv_addview;

    @BindView(R.id.tv_subject_2)
    TextView tvSubject2;

    @BindView(R.id.tv_subject_3)
    TextView tvSubject3;

    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;

    /**
     * Created in initPresenter; loadData and every share handler call it, so it must exist before
     * either runs.
     */
    public MajorCategoryModel presenter;

    public MajorCategoryAdapter majorAdapter;

    /**
     * Replaced by a new SharePresenter2 on every loadData call, so the share button has no helper
     * to call until the first load has been started.
     */
    public SharePresenter2 shareHelper;
    /**
     * Created on the first share and reused afterwards; the platform listener is attached only
     * when the dialog is newly shown.
     */
    public ShareDialogFragment shareDialog;

    /**
     * Parsed by loadSubjectTabs and written by getMessageEvent as one subject "A", two as "A+B" or
     * three as "A+B/C".
     */
    public String category;  // 格式如 物理+化学/生物，请求时 / 换成 +

    public String searchKeyword;
    /**
     * 1-based page for the next request: reset to 1 by search, refresh and a new combination, and
     * advanced in showMajorCategoryList after a response.
     */
    public int pageNum;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subject_choice_major;
    }

    @Override
    public void initView() {
        // Falls back to the three-subject default when nothing has been stored under "CATEGORY".
        category = new SpUtils(getContext()).getString("CATEGORY","物理+化学/生物");
        pageNum = 1;
        searchKeyword = "";
        majorAdapter = new MajorCategoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(majorAdapter);
        // Paired with the unregister in onDestroy. Without it the @Subscribe methods below never receive
        // events.
        EventBus.getDefault().register(this);
        // Must come after category is read, since it splits that string into the subject labels.
        loadSubjectTabs();  // 初始化科目
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        majorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                MajorCategoryListData item = majorAdapter.getItem(i);
                Intent intent = new Intent();
                intent.putExtra("enrollType", item.getEnrollType());
                intent.putExtra("majorName", item.getMajorName());
                // The school list gets the all-"+" form, so "A+B/C" is passed as "A+B+C".
                intent.putExtra("category", category.replace("/","+"));
                intent.setClass(SubjectChoiceMajorFragment.this.getContext(), SubjectSchoolListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        // The answer arrives later in showMajorCategoryList, which decides between clearing and
        // appending by the pageNum current at that time, not the one sent here.
        presenter.loadMajorCategories(searchKeyword, students, category.replace("/","+"), pageNum, userId);
        shareHelper = new SharePresenter2(this);

    }

    @Override
    public void initPresenter() {
        presenter = new MajorCategoryModel(this);
    }


    /**
     * 根据关键字搜索专业
     *
     * @param keyword
     */
    public void setSearchKeyword(String keyword) {
        // Resetting to page 1 makes the answer clear the old rows instead of appending to them.
        searchKeyword = keyword;
        pageNum = 1;
        loadData();
    }

    @OnClick({R.id.iv_share,R.id.iv_action,R.id.tv_vip_permission,R.id.tv_edit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_share:  //分享
                // The share data comes back in showShareData.
                shareHelper.loadShare("科目选专业");
                break;
            case R.id.iv_action:  //编辑
            case R.id.tv_edit: //编辑
                    Intent intent = new Intent();
                    // The editor gets the stored form with "/" kept, unlike the list and order
                    // screens, which get "+" only.
                    intent.putExtra("category", category);
                    intent.setClass(getContext(),EditSubjectActivity.class);
                    startActivity(intent);
                break;
            case R.id.tv_vip_permission: //开通会员
                // The order flow gets the all-"+" form of the combination.
                Navigator.openOrderMode("single", "学科选专业",category.replace("/","+"));
                break;
            default:
                break;
        }
    }

    @Override
    public void showMajorCategoryList(MajorCategoryList data) {
        // A first page hides the VIP bar, re-enables load-more after an earlier no-more-data
        // state, and drops the old rows before the new ones are added.
        if (pageNum == 1){
            ll_vip.setVisibility(View.GONE);
            swipeRefreshLayout.resetNoMoreData();
            majorAdapter.getData().clear();
            if (data.getData().size() ==0){
                // The empty card is set only when the first page has no rows; an empty later page
                // only ends paging.
                majorAdapter.setEmptyView(LayoutInflaters.inflateCardLayout());
            }
        }
        // An empty later page marks the end, so the footer stops asking for more.
        if (pageNum > 1 && data.getData().size() == 0){
            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        majorAdapter.addData(data.getData());
        // A first page with fewer than 10 rows leaves pageNum at 1, so a later load-more asks for
        // page 1 again and its answer clears and refills the list. Otherwise the page advances: a
        // 10-row page 1 sets pageNum to 2, and every later page advances it as well, even an empty
        // one.
        if (pageNum == 1 && data.getData().size() < 10){  // 第一页不足10条时不翻页
        }else {
            pageNum = pageNum + 1;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // finishRefresh runs as soon as the request is sent, not when its answer arrives.
        pageNum = 1;
        loadData();
        swipeRefreshLayout.setEnableLoadMore(true);
        swipeRefreshLayout.finishRefresh();
    }

    @Override
    public void onNoPermission() {
        // Shows the VIP bar holding the purchase button handled in onClick.
        ll_vip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHasPermission() {
        ll_vip.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Requests whatever page the last response left in pageNum; the footer is closed right
        // away, before the answer arrives.
        loadData();
        swipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void getMessageEvent(EventMessage msg){
        ArrayList<String> event_data = msg.getData();
        for (int i = 0;i<event_data.size();i++){
             if (i==0){
                tvSubject1.setText(event_data.get(i));
            }else if (i==1){
                tvSubject2.setText(event_data.get(i));
            }else if (i==2){
                tvSubject3.setText(event_data.get(i));
            }
        }
        switch (event_data.size()){
            case 1:
                tvSubject1.setVisibility(View.VISIBLE);
                tv_addview.setVisibility(View.GONE);
                tvSubject2.setVisibility(View.GONE);
                tvSubject3.setVisibility(View.GONE);
                category = event_data.get(0);
                break;
            case 2:
                tvSubject1.setVisibility(View.VISIBLE);
                tv_addview.setVisibility(View.VISIBLE);
                tvSubject2.setVisibility(View.VISIBLE);
                tvSubject3.setVisibility(View.GONE);
                category = event_data.get(0) + "+" +event_data.get(1);
                break;
            case 3:
                tvSubject1.setVisibility(View.VISIBLE);
                tv_addview.setVisibility(View.VISIBLE);
                tvSubject2.setVisibility(View.VISIBLE);
                tvSubject3.setVisibility(View.VISIBLE);
                category = event_data.get(0) + "+" +event_data.get(1) + "/" + event_data.get(2);
                break;
        }

        pageNum = 1;
        loadData();
    }

    /**
     * Splits category on "+" and then its second part on "/": "A+B/C" gives [A, B, C], "A+B" gives
     * [A, B] and "A" gives [A]. Any part after a second "+" is ignored. Visibility matches
     * getMessageEvent, but category is not changed and nothing is reloaded.
     */
    public void loadSubjectTabs(){
        ArrayList<String> event_data = new ArrayList<>();
        String[] subjectArray = category.split("\\+");
        event_data.add(subjectArray[0]);
        if (subjectArray.length>1){
            String[] subjectArray2 =subjectArray[1].split("/");
            event_data.add(subjectArray2[0]);
            if (subjectArray2.length>1){
                event_data.add(subjectArray2[1]);
            }
        }

        for (int i = 0;i<event_data.size();i++){
            if (i==0){
                tvSubject1.setText(event_data.get(i));
            }else if (i==1){
                tvSubject2.setText(event_data.get(i));
            }else if (i==2){
                tvSubject3.setText(event_data.get(i));
            }
        }
        switch (event_data.size()){
            case 1:
                tvSubject1.setVisibility(View.VISIBLE);
                // tv_addview is shown only when there are at least two subjects.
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

    @Subscribe
    public void getPermissionEvent(PermissionEvent event){
        // Either kind of grant hides the purchase bar without reloading the list.
        if (event.getType() == PermissionEvent.VIP_GRANTED || event.getType() == PermissionEvent.SINGLE_GRANTED){
            ll_vip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShareData(ShareDataBean data) {
        final String title = data.getTitle();
        final String subTitle = data.getContent();
        final String imgUrl = data.getImg();
        // The link carries category with both "+" and "/" turned into ";", so "A+B/C" becomes
        // "A;B;C", followed by students, userId and the page key.
        final String targetUrl =  ServerHost.url("https://share.example/h5/index.html#/subjectChoiceMajor?category=") + category.replaceAll("\\+",";").replaceAll("/",";") + "&students=" + students + "&isWatermark=0&userId=" + userId + "&key=科目选专业" ;
        showShareDialog(title, subTitle, imgUrl, targetUrl);
    }

    public void showShareDialog(String title, String subTitle, String imgUrl, String targetUrl) {
        if (shareDialog == null) {
            shareDialog = new ShareDialogFragment();

        }
        // If isVisible() or isAdded() is true, nothing is shown and the previous listener is kept.
        if (shareDialog.isVisible() || shareDialog.isAdded()) {

        } else {
            shareDialog.show(getFragmentManager(), "dialog");
            shareDialog.setShareOptionListener(new ShareDialogFragment.ShareOptionListener() {
                @Override
                public void shareToWechat() {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    Platform weChatFavorite = ShareSDK.getPlatform(Wechat.NAME);
                    sp.setTitle(title);
                    sp.setText(subTitle);
                    sp.setImageUrl(imgUrl);
                    // Each handler reads USER_ID from SpUtils at tap time, separately from the
                    // userId already in targetUrl. A value above 0 reports the share through
                    // presenter.shareNews and adds newsIdOrType, shareType and userId to the link.
                    // Uri.encode escapes every character that is not in the allow string.
                    int userId = new SpUtils(AppContextHolder.getContext()).getInt("USER_ID");
                    if (userId <= 0) {
                        sp.setUrl(Uri.encode(targetUrl, "-![.:/,%?&=]#"));
                    } else {
                        NewsShareRequest request = new NewsShareRequest();
                        request.setUserId(userId);
                        request.setNewsIdOrType(title);
                        request.setShareType("weixin");
                        presenter.shareNews(request);
                        sp.setUrl(Uri.encode(targetUrl + "&newsIdOrType=" + title + "&shareType=weixin" + "&userId=" + userId, "-![.:/,%?&=]#"));
                    }
                    weChatFavorite.share(sp);
                    // All callbacks are empty, so the outcome of the share is not acted on.
                    weChatFavorite.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                }

                @Override
                public void shareToSinaWeibo() {
                    Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setImageUrl(imgUrl);
                    sp.setTitle(title);
                    int userId = new SpUtils(AppContextHolder.getContext()).getInt("USER_ID");
                    if (userId <= 0) {
                        // Weibo gets no separate URL field here; the encoded link is carried in
                        // the text after the subtitle, separated by a space.
                        sp.setText(subTitle + " " + Uri.encode(targetUrl, "-![.:/,%?&=]#"));
                    } else if (userId > 0) {
                        sp.setText(subTitle + " " + Uri.encode(targetUrl + "&newsIdOrType=" + title + "&shareType=sina" + "&userId=" + userId, "-![.:/,%?&=]#"));
                        NewsShareRequest request = new NewsShareRequest();
                        request.setUserId(userId);
                        request.setNewsIdOrType(title);
                        request.setShareType("sina");
                        presenter.shareNews(request);
                    }
                    // Marks the shared object as a webpage for the Weibo platform.
                    sp.setLcObjectType("webpage");
                    sinaWeibo.share(sp);
                    sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                }

                @Override
                public void shareToWechatMoments() {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
                    sp.setTitle(title);
                    sp.setText(subTitle);
                    sp.setImageUrl(imgUrl);
                    int userId = new SpUtils(AppContextHolder.getContext()).getInt("USER_ID");
                    if (userId <= 0) {
                        sp.setUrl(Uri.encode(targetUrl, "-![.:/,%?&=]#"));
                    } else {
                        NewsShareRequest request = new NewsShareRequest();
                        request.setUserId(userId);
                        request.setNewsIdOrType(title);
                        // The same shareType string is used in the request and in the link, so
                        // both must be changed together.
                        request.setShareType("weixinfirends");
                        presenter.shareNews(request);
                        sp.setUrl(Uri.encode(targetUrl + "&newsIdOrType=" + title + "&shareType=weixinfirends" + "&userId=" + userId, "-![.:/,%?&=]#"));
                    }
                    weChat.share(sp);
                    weChat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                }

                @Override
                public void shareToQQ() {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setText(subTitle);
                    sp.setImageUrl(imgUrl);
                    int userId = new SpUtils(AppContextHolder.getContext()).getInt("USER_ID");
                    if (userId <= 0) {
                        // QQ gets the same link as both the page URL and the title URL.
                        sp.setUrl(Uri.encode(targetUrl, "-![.:/,%?&=]#"));
                        sp.setTitleUrl(Uri.encode(targetUrl, "-![.:/,%?&=]#"));
                    } else {
                        NewsShareRequest request = new NewsShareRequest();
                        request.setUserId(userId);
                        request.setNewsIdOrType(title);
                        request.setShareType("qq");
                        presenter.shareNews(request);
                        sp.setUrl(Uri.encode(targetUrl + "&newsIdOrType=" + title + "&shareType=qq" + "&userId=" + userId, "-![.:/,%?&=]#"));
                        sp.setTitleUrl(Uri.encode(targetUrl + "&newsIdOrType=" + title + "&shareType=qq" + "&userId=" + userId, "-![.:/,%?&=]#"));
                    }
                    qq.share(sp);
                    qq.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });

                }
            });

        }

    }
}
