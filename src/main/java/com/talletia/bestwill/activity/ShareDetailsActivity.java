/*
 * Shows one news item in an X5 WebView and lets the user share it to WeChat, WeChat Moments, Sina
 * Weibo or QQ through ShareSDK. The item is either loaded from a URL or rendered from an HTML
 * string passed in the intent. initData reads the intent extras, fills defaults for missing share
 * fields, loads the content and, when a news type is given, sends a collect request through
 * NewsActionPresenter. The url field is shared by initData, the WebViewClient and the QQ share
 * path, and is overwritten each time a page starts loading. Each share path reads USER_ID from
 * preferences; a positive id adds tracking parameters to the shared link and reports the share to
 * the presenter.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.dialogfragment.ShareDialogFragment;
import com.talletia.bestwill.requestbody.NewsCollectRequest;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import java.util.HashMap;

import presenter.NewsActionPresenter;

import web.WebDownloadListener;

import util.SpUtils;
import util.StringUtils;

import view.NewsActionView;
import network.ServerHost;

/**
 * @Decription 资讯详情页
 */
public class ShareDetailsActivity extends BaseActivity implements NewsActionView {

    /**
     * Content view; the back key and the back button step through its history before the activity
     * closes.
     */
    private WebView webView;/*资讯的内容*/
    private LinearLayout bottomBar;/*底部布局条*/
    private TextView titleView;/*标题栏标题*/
    private ImageButton backButton;/*返回按钮*/
    private ImageButton shareButton;/*分享按钮*/
    /**
     * Starts as the url extra, or as HTML markup when type is not "url"; onPageStarted then
     * replaces it with each page that starts loading, so later reads see the last started page.
     */
    private String url;/*新闻页的url*/
    private String title;/*新闻页的标题*/
    private String imageUrl;/*新闻页的缩略图*/
    /**
     * Raw newsId string extra; share requests join it after newsType, while shared links carry it
     * alone.
     */
    private String newsId;/*新闻页的id*/
    private String shareText;/*新闻页分享文本*/
    private String newsType;/*新闻页的类型*/
    /**
     * Created on the first share tap and reused afterwards; see showShareDialog.
     */
    private ShareDialogFragment shareDialog;
    /**
     * Created in initData, so the share callbacks and the collect request rely on initData having
     * run.
     */
    private NewsActionPresenter presenter;

    @Override
    public void initViews() {
        webView = findViewById(R.id.share_details_content);
        bottomBar = findViewById(R.id.bottom_bar);
        titleView = findViewById(R.id.frame_activity_title);
        backButton = findViewById(R.id.frame_activity_back);
        shareButton = findViewById(R.id.frame_activity_share);
    }

    @Override
    public void initListeners() {
        /**
         * 设置下载监听事件
         */
        webView.setDownloadListener(new WebDownloadListener(this));

        /**
         * 设置webView的相关事件监听
         */
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                /**
                 * 对于特殊的url，直接拦截
                 */
                if (url.contains("www.edu-news.example/share")) {
                    return true;
                }
                // The field is compared here, not the parameter; it holds the page last passed to
                // onPageStarted, so a link back to that same page is loaded with loadUrl and
                // consumed, and any other URL gets the default handling.
                if (ShareDetailsActivity.this.url != null&&ShareDetailsActivity.this.url.equals(url)) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Keeps the field in step with navigation; shouldOverrideUrlLoading compares
                // against it and QQ sharing uses it as the title link.
                ShareDetailsActivity.this.url = url;
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView view, WebResourceRequest request, WebResourceError error) {
            }
        });
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_share_details);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {


        Intent intent = getIntent();
        // Decides the loading mode below: only the exact value "url" loads over the network;
        // anything else, including a missing extra, treats url as HTML markup.
        String type = intent.getStringExtra("type");

        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        imageUrl = intent.getStringExtra("imageUrl");
        newsId = intent.getStringExtra("newsId");
        shareText = intent.getStringExtra("text");
        newsType = intent.getStringExtra("newsType");

        presenter = new NewsActionPresenter(this);

        // clearCache(true) also drops cached disk files, so the page is fetched fresh each time
        // this screen opens.
        webView.clearCache(true);
        // Missing share fields get fallbacks so every share has a link, image, title and text;
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(url)) {
            url = ServerHost.url("http://www.edu-news.example/");
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = ServerHost.url("https://assets.edu-news.example/ic_launcher.jpg");
        }
        if (StringUtils.isBlank(title)) {
            title = "高考e志愿";
        }
        if (TextUtils.isEmpty(shareText)) {
            shareText = "了解更多详情，点击阅读";
        }
        if (TextUtils.equals(type, "url")) {
            webView.loadUrl(ServerHost.url(url));
        } else {
            // With a null base URL and a null history URL, the url string itself is the document
            // body; for example "<p>hi</p>" is rendered as HTML.
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
        // These settings are applied after the load call on the same WebView: JavaScript and DOM
        // storage are turned on and images load automatically.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        /**
         * 提交
         */
        SpUtils utils=new SpUtils(this);
        // Same extra as newsType above, read again; the collect request is sent only when it is
        // non-empty.
        String type1 = intent.getStringExtra("newsType");
        if (!TextUtils.isEmpty(type1)) {
            // Local int from the "id" extra, defaulting to 0; it is separate from the String
            // newsId field used for sharing.
            int newsId = intent.getIntExtra("id", 0);
            // The student profile comes from preferences, with fixed fallbacks when a key is
            // absent.
            String category =utils.getString("STUDENTS_CATEGORY", "文科");
            String enrollType = utils.getString("STUDENTS_LEVEL", "本科");
            String score = utils.getString("STUDENTS_SCORE", "600");
            String origin = utils.getString("STUDENTS_ORIGIN", "广东");
            NewsCollectRequest request = new NewsCollectRequest();
            request.setCategory(category);
            request.setEnrollType(enrollType);
            request.setNewsId(newsId);
            request.setNewsType(type1);
            request.setPhoneType("Android");
            // STUDENTS_SCORE must hold a plain integer string, or Integer.parseInt throws; when the
            // key is absent the default "600" is used.
            request.setScore(Integer.parseInt(score));
            request.setStudents(origin);
            request.setTitle(title);
            presenter.collectNews(request);
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons are compared by identity, so only the views held in these fields trigger an
        // action.
        if (view == backButton) {
            back();
        } else if (view == shareButton) {
            showShareDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks the WebView history; only at the first page does the activity
        // handle it and close.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng analytics session tracking is paired: onPause here, onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Same history-first rule as the back key, applied to the title-bar button.
     */
    private void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void showShareDialog() {
        // A single fragment is kept so repeated taps reuse it.
        if (shareDialog == null) {
            shareDialog = new ShareDialogFragment();
        }
        // show() is skipped while isVisible() or isAdded() reports true on the existing fragment.
        if (shareDialog.isVisible() || shareDialog.isAdded()) {
            return;
        }
        shareDialog.show(getSupportFragmentManager(), "dialog");
        // The listener is set after show() and replaced on each call; every option below reads
        // title, imageUrl, shareText and the current WebView URL at tap time, not when the dialog
        // opened.
        shareDialog.setShareOptionListener(new ShareDialogFragment.ShareOptionListener() {

            @Override
            public void shareToWechat() {
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);

                shareParams.setTitle(title);
                shareParams.setImageUrl(imageUrl);
                shareParams.setText(shareText);
                SpUtils utils=new SpUtils(ShareDetailsActivity.this);
                // A USER_ID of zero or less counts as logged out: the page URL is shared as is and
                // no share request goes to the presenter.
                int userId=utils.getInt("USER_ID");
                if (userId<=0) {
                    shareParams.setUrl(android.net.Uri.encode(webView.getUrl(), "-![.:/,%?&=]#"));
                }else {
                    NewsShareRequest shareRequest = new NewsShareRequest();
                    shareRequest.setUserId(userId);
                    // Concatenating a null String yields "null", which replaceAll strips; for
                    // example newsType null and newsId "A12" give "nullA12", then "A12".
                    shareRequest.setNewsIdOrType((newsType+newsId).replaceAll("null",""));

                    shareRequest.setShareType("weixin");

                    presenter.shareNews(shareRequest);
                    String pageUrl = webView.getUrl();
                    shareParams.setUrl(android.net.Uri.encode(pageUrl + (pageUrl != null && pageUrl.contains("?") ? "&" : "?") + "newsIdOrType=" + newsId+"&shareType=weixin"+"&userId="+userId, "-![.:/,%?&=]#"));
                }

                weixin.share(shareParams);
                weixin.setPlatformActionListener(new PlatformActionListener() {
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

                // Weibo gets no title or URL fields; the title and the encoded link are put
                // together into the text, separated by a space.
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setImageUrl(imageUrl);
                SpUtils utils=new SpUtils(ShareDetailsActivity.this);
                int userId=utils.getInt("USER_ID");
                if (userId<=0) {
                    sp.setText(title + " " + android.net.Uri.encode(webView.getUrl(), "-![.:/,%?&=]#"));
                } else if (userId > 0) {/******已登录*******/
                    String pageUrl = webView.getUrl();
                    sp.setText(title + " " + android.net.Uri.encode(pageUrl + (pageUrl != null && pageUrl.contains("?") ? "&" : "?") + "newsIdOrType=" + newsId + "&shareType=sina"+"&userId="+userId, "-![.:/,%?&=]#"));
                    NewsShareRequest shareRequest = new NewsShareRequest();
                    shareRequest.setUserId(userId);
                    shareRequest.setNewsIdOrType((newsType+newsId).replaceAll("null",""));
                    shareRequest.setShareType("sina");
                    presenter.shareNews(shareRequest);
                }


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

                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);

                Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
                shareParams.setTitle(title);

                shareParams.setImageUrl(imageUrl);
                shareParams.setText(shareText);
                SpUtils utils=new SpUtils(ShareDetailsActivity.this);
                int userId=utils.getInt("USER_ID");
                if (userId<=0) {
                    shareParams.setUrl(Uri.encode(webView.getUrl(), "-![.:/,%?&=]#"));
                } else {
                    NewsShareRequest shareRequest = new NewsShareRequest();
                    shareRequest.setUserId(userId);
                    shareRequest.setNewsIdOrType((newsType+newsId).replaceAll("null",""));
                    // The request and the link below use the same type string, so the two must be
                    // changed together.
                    shareRequest.setShareType("weixinfirends");

                    presenter.shareNews(shareRequest);
                    String pageUrl = webView.getUrl();
                    shareParams.setUrl(Uri.encode(pageUrl + (pageUrl != null && pageUrl.contains("?") ? "&" : "?") + "newsIdOrType=" + newsId + "&shareType=weixinfirends"+"&userId="+userId, "-![.:/,%?&=]#"));
                }

                weixin.share(shareParams);
                weixin.setPlatformActionListener(new PlatformActionListener() {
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
                Platform.ShareParams shareParams = new Platform.ShareParams();
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                shareParams.setShareType(Platform.SHARE_WEBPAGE);

                shareParams.setTitle(title);
                shareParams.setImageUrl(imageUrl);
                shareParams.setText(shareText);
                SpUtils utils=new SpUtils(ShareDetailsActivity.this);
                int userId=utils.getInt("USER_ID");
                if (userId<=0) {
                    shareParams.setUrl(Uri.encode(webView.getUrl(), "-![.:/,%?&=]#"));
                    // QQ also takes a title link; it is built from the url field, the last page
                    // started, rather than from webView.getUrl().
                    shareParams.setTitleUrl(Uri.encode(ShareDetailsActivity.this.url, "-![.:/,%?&=]#"));
                }else {
                    NewsShareRequest shareRequest = new NewsShareRequest();
                    shareRequest.setUserId(userId);
                    shareRequest.setNewsIdOrType((newsType+newsId).replaceAll("null",""));

                    shareRequest.setShareType("qq");

                    presenter.shareNews(shareRequest);

                    String pageUrl = webView.getUrl();
                    String titleUrl = ShareDetailsActivity.this.url;
                    shareParams.setUrl(Uri.encode(pageUrl + (pageUrl != null && pageUrl.contains("?") ? "&" : "?") + "newsIdOrType=" + newsId + "&shareType=qq"+"&userId="+userId, "-![.:/,%?&=]#"));
                    // The same tracking suffix is added to both the page link and the title link,
                    // so either one carries the sharer's id.
                    shareParams.setTitleUrl(Uri.encode(titleUrl + (titleUrl != null && titleUrl.contains("?") ? "&" : "?") + "newsIdOrType=" + newsId + "&shareType=qq"+"&userId="+userId, "-![.:/,%?&=]#"));
                }

                qq.share(shareParams);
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
