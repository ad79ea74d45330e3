/*
 * Shows a news page in a zooming progress web view and lets a logged-in user follow or unfollow
 * that news item. The URL, news id, type and push flag come from the launching intent in onCreate.
 * The follow status is fetched on a background thread at start and again whenever a
 * "bestwill.login" broadcast arrives. Network calls run on plain threads and report back through
 * codes 0 to 4 to a SafeHandler, which shows toasts, swaps the orange follow icon and, for codes 0
 * and 2, sets isCared. Leaving the page either returns isCared to the caller or, for a push,
 * launches ActivityLauncher's target.
 */
package com.talletia.bestwill.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.CommonDataInterface;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.util.ActivityLauncher;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.ProgressWebView;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.NewsInfoEntity;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.exception.LocalException;
import network.ServerHost;

/**
 * 新闻详情web视图
 */
public class NewsWebActivity extends TitleBaseActivity implements View.OnClickListener {

    private String newsUrl;
    private ProgressWebView webView;
    private ImageView careImage;
    /**
     * Decides in toggleCare whether a click adds or deletes the follow, and is returned to the
     * caller as "temp"; it is written both by the refresh thread and by the handler.
     */
    private boolean isCared;// 是否处于被关注的状态
    /**
     * Read from the "NewsId" extra and stays 0 when that extra is absent.
     */
    private int newsId;
    private String newsType;

    /**
     * Together with lastClickTime, enforces a one-second gap between accepted follow clicks in
     * toggleCare.
     */
    private long currentClickTime;
    private long lastClickTime;

    /**
     * Filled from the "isPush" extra (default false) and picks the branch taken in
     * finishWithResult.
     */
    private boolean fromPush = false;

    /**
     * Registered in onCreate for the "bestwill.login" action, so the follow status is fetched
     * again once the user logs in.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshCareStatus();
        }
    };

    // 处理消息的handler
    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Codes are posted from worker threads: 0 and 1 come from addPreferedNews, 2 and 3
            // from delPrefernews, and 4 from refreshCareStatus.
            switch (msg.what) {

                case 0: // 收藏成功
                    isCared = true;
                    ToastUtil.show(NewsWebActivity.this, "关注成功！", 500);
                    careImage.setImageResource(R.drawable.university_care_orange);
                    break;

                case 1: // 收藏失败
                    ToastUtil.show(NewsWebActivity.this, "关注失败!", 500);
                    break;
                case 2: // 取消成功
                    isCared = false;
                    ToastUtil.show(NewsWebActivity.this, "取消关注成功！", 500);
                    careImage.setImageResource(R.drawable.university_uncare_orange);
                    break;

                case 3: // 取消失败
                    break;
                case 4: // 刷新关注状态
                    // Code 4 does not change isCared; it only redraws the icon from the value the
                    // refresh thread already stored.
                    if (isCared) {
                        careImage.setImageResource(R.drawable.university_care_orange);
                    } else {
                        careImage.setImageResource(R.drawable.university_uncare_orange);
                    }
                    break;
            }
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    });

    /**
     * 刷新关注状态
     */
    private void refreshCareStatus() {
        // The query runs on a new thread because isCareNews is a network call. Only a true answer
        // posts code 4; a false answer stores false and leaves the icon as it is, and an
        // HttpException is printed with isCared unchanged.
        new Thread() {
            @Override
            public void run() {
                try {
                    isCared = NetInterface.getInstance().isCareNews(newsId, newsType);
                    if (isCared) {
                        handler.sendEmptyMessage(4);
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    private void initViews() {
        webView = (ProgressWebView) this.findViewById(R.id.new_web);

        WebSettings settings = webView.getSettings();
        // Zoom is enabled and built-in zoom gives pinch zooming, while
        // setDisplayZoomControls(false) hides the on-screen zoom buttons.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // Overview mode loads the page zoomed out to fit its content width.
        settings.setLoadWithOverviewMode(true);
        loadContent();
        handler.sendEmptyMessage(5);

        // careImage is looked up after loadContent, so the icon and its click listener are ready
        // only once initViews returns.
        careImage = (ImageView) findViewById(R.id.img_care);
        careImage.setVisibility(View.VISIBLE);
        careImage.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentLayout(R.layout.newsweb);
        setTitleText(getString(R.string.news_detail));

        IntentFilter filter = new IntentFilter();
        filter.addAction("bestwill.login");
        // Registered before the extras are read, and unregistered again in onDestroy.
        registerReceiver(loginReceiver, filter);

        // The extras come from the keys "url", "NewsId", "type" and "isPush"; any missing key
        // keeps the default value shown.
        if (getIntent() != null) {
            this.newsUrl = getIntent().getStringExtra("url");
            this.newsId = getIntent().getIntExtra("NewsId", 0);
            this.newsType = getIntent().getStringExtra("type");
            this.fromPush = getIntent().getBooleanExtra("isPush", false);
        }

        // The status query starts before the views exist; the result arrives later through the
        // handler.
        refreshCareStatus();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            // Any exception from unregistering, such as one for a receiver that is not registered,
            // is ignored so destruction can continue.
            try {
                unregisterReceiver(loginReceiver);
            } catch (Exception e) {
            }

        }

    }

    public void loadContent() {
        // With no network, the no-network view is shown and its retry calls loadContent again, so
        // every retry repeats this check. A null newsUrl loads nothing.
        if (NetworkUtil2.isNetworkAvailable()) {
            if (newsUrl != null) {
                webView.loadUrl(ServerHost.url(newsUrl));
            }
        } else {
            showNoNetworkView(new NoNetWorkView.RetryListener() {

                @Override
                public void onRetry() {
                    loadContent();
                }
            });
        }
    }

    /**
     * 如果是推送的消息，返回时跳转到其他页面；否则带上关注状态关闭
     */
    private void finishWithResult() {
        // A page opened from a push has no caller waiting for a result, so it launches
        // ActivityLauncher.targetActivity instead. This branch does not call finish().
        if (fromPush) {
            ActivityLauncher.launch(this, ActivityLauncher.targetActivity,
                    ActivityLauncher.launchFlag);
        } else {
            Intent intent = new Intent();
            // The caller reads the follow state from the "temp" boolean extra.
            intent.putExtra("temp", isCared);
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBack() {
        // The title-bar back and the hardware back both go through finishWithResult, so either one
        // returns the same result.
        finishWithResult();
    }

    @Override
    public void onBackPressed() {

        finishWithResult();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_care:
                try {
                    // getUUID serves here as a login check: a LocalException shows the need_login
                    // toast, and toggleCare is not called.
                    String uuid = CommonDataInterface.getUUID();
                    toggleCare();
                } catch (LocalException e) {
                    e.printStackTrace();
                    ToastUtil.show(NewsWebActivity.this, this.getString(R.string.need_login), 1000);
                }

                break;
        }

    }

    /**
     * 收藏与取消收藏
     */
    private void toggleCare() {
        currentClickTime = System.currentTimeMillis();
        // The gap is measured from the last accepted click, since lastClickTime is updated only in
        // the else branch. For example, an accepted click at 10000 ms followed by a click at 10600
        // ms gives 600 < 1000, which is rejected with a toast.
        if (currentClickTime - lastClickTime < 1000) {
            ToastUtil.show(this, "请勿频繁点击！", 500);
        } else {
            MobclickAgent.onEvent(this, "news_care");
            try {
                String uuid = CommonDataInterface.getUUID();
                new Thread() {
                    @Override
                    public void run() {
                        // isCared is read once on the worker thread when it starts, and that value
                        // picks delete or add.
                        if (isCared) {// 已经收藏后的点击，取消收藏
                            try {
                                NetInterface.getInstance().delPrefernews(
                                        PersonDataInterface.getAccount(), newsType, newsId,
                                        CommonDataInterface.getUUIDWithOutLogin(),
                                        NewsWebActivity.this);
                                handler.sendEmptyMessage(2);
                            } catch (HttpException e) {
                                handler.sendEmptyMessage(3);
                                e.printStackTrace();
                            }
                        } else {// 点击进行收藏
                            // The entity sent to the server holds the current time, the type, the
                            // id and the URL of this page.
                            NewsInfoEntity data = new NewsInfoEntity();
                            data.setTimeStamp(System.currentTimeMillis());
                            data.setType(newsType);
                            data.setNewsId(newsId);
                            data.setNewsUrl(newsUrl);
                            try {
                                NetInterface.getInstance().addPreferedNews(
                                        PersonDataInterface.getAccount(), data,
                                        CommonDataInterface.getUUIDWithOutLogin(),
                                        NewsWebActivity.this);
                                handler.sendEmptyMessage(0);
                            } catch (HttpException e) {
                                handler.sendEmptyMessage(1);
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
            } catch (LocalException e) {
                e.printStackTrace();
            }

            // Stamped after the thread starts, so the next click is measured from this moment.
            lastClickTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session and page timing are paired here with onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("NewsWebActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("NewsWebActivity");
    }
}
