/*
 * Shows a will-form analysis report whose HTML arrives in the launching Intent, with a news banner
 * above it and a share dialog for four platforms. initData must run after initViews because it
 * loads the report into webView. It also creates prefs and shareApi, which the share callback
 * later reads. The presenter is given this activity as its RedesignNewsView, and
 * showLoading/showRedesignNews decide whether the banner is visible and what it holds. Each share
 * target gets a link built from willFormId and willFormName; when a stored USER_ID is positive,
 * the share is also reported through shareApi and tagged in the link.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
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
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.RedesignNews;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import adapter.BannerImageAdapter;
import app.AppContextHolder;
import web.WebDownloadListener;
import presenter.NewsSharePresenter;
import util.SpUtils;
import view.RedesignNewsView;

import java.util.ArrayList;

public class WillFormReportActivity extends BaseActivity implements RedesignNewsView {
    public WebView webView;
    public ImageButton backButton, shareButton;
    /**
     * Read from the "willFormName" extra in initData and appended unencoded as the title parameter
     * of the share link.
     */
    public String willFormName;
    /**
     * Comes from the "willFormId" extra and falls back to 0 when the extra is absent.
     */
    public int willFormId;
    /**
     * Created in initData and read in initData (student origin) and in the share callback
     * (USER_ID).
     */
    public SpUtils prefs;
    /**
     * Created in initData, so showShareDialog's callback must not run before initData.
     */
    public NewsSharePresenter shareApi;
    public Banner banner;

    @Override
    public void initViews() {
        shareButton = findViewById(R.id.btnShare);
        backButton = findViewById(R.id.btnBack);
        webView = findViewById(R.id.wvWebView);
        banner = findViewById(R.id.banner);
    }


    public final void showShareDialog(){
        // With willFormId 12 and name "A", the link is ServerHost.url(base) + "12&title=A"; each
        // platform branch below may append tracking parameters before encoding.
        String urlString = ServerHost.url("http://volunteer.example/lib/willForm_report.html?willFormId=")+willFormId+"&title="+willFormName;
        OnekeyShare oks = new OnekeyShare();
        // The callback runs once for the platform the user picks, and only these four platform
        // names get their fields filled here.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (Wechat.NAME.equals(platform.getName())) {//微信好友
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("只需3秒时间系统就会根据我的志愿表生成的分析报告，太有参考价值了");
                    paramsToShare.setImageUrl(ServerHost.url("http://volunteer.example/shareImage/willform_report.jpg"));
                    paramsToShare.setText("一份20页左右的个性化的志愿分析报告，你也来领取吧");
                    // A USER_ID of zero or less is treated as no signed-in user, so the plain link
                    // is shared and nothing is reported.
                    int userId = prefs.getInt("USER_ID");
                    if(userId <= 0)
                        paramsToShare.setUrl(Uri.encode(urlString, "-![.:/,%?&=]#"));
                    else {
                        NewsShareRequest newsShareRequest = new NewsShareRequest();
                        newsShareRequest.setUserId(userId);
                        newsShareRequest.setNewsIdOrType("志愿分析");
                        newsShareRequest.setShareType("weixin");
                        // Records the share on the server through the presenter before the tracked
                        // link is handed to the platform.
                        shareApi.shareNews(newsShareRequest);
                        // Uri.encode keeps the listed characters, including : / ? & = and %, so
                        // the URL structure and any existing escapes survive, while the Chinese
                        // text and spaces become UTF-8 percent escapes.
                        paramsToShare.setUrl(Uri.encode(urlString + "&newsIdOrType=志愿分析&shareType=weixin&userId=" + userId, "-![.:/,%?&=]#"));
                    }
                }
                else if (QQ.NAME.equals(platform.getName())) {//QQ好友
                    paramsToShare.setTitle("只需3秒时间系统就会根据我的志愿表生成的分析报告，太有参考价值了");
                    paramsToShare.setImageUrl(ServerHost.url("http://volunteer.example/shareImage/willform_report.jpg"));
                    paramsToShare.setText("一份20页左右的个性化的志愿分析报告，你也来领取吧");
                    int userId = prefs.getInt("USER_ID");
                    if(userId <= 0) {
                        paramsToShare.setUrl(Uri.encode(urlString, "-![.:/,%?&=]#"));
                        // The QQ branch sets both url and titleUrl to the same encoded link, so
                        // the title and the card point to one address.
                        paramsToShare.setTitleUrl(Uri.encode(urlString, "-![.:/,%?&=]#"));
                    }
                    else {
                        NewsShareRequest newsShareRequest = new NewsShareRequest();
                        newsShareRequest.setUserId(userId);
                        newsShareRequest.setNewsIdOrType("志愿分析");
                        newsShareRequest.setShareType("qq");
                        shareApi.shareNews(newsShareRequest);
                        // For userId 34 the encoded link ends with newsIdOrType, shareType=qq and
                        // userId=34, matching the values sent in the request above.
                        paramsToShare.setUrl(Uri.encode(urlString + "&newsIdOrType=志愿分析&shareType=qq&userId=" + userId, "-![.:/,%?&=]#"));
                        paramsToShare.setTitleUrl(Uri.encode(urlString + "&newsIdOrType=志愿分析&shareType=qq&userId=" + userId, "-![.:/,%?&=]#"));
                    }
                }
                else if (WechatMoments.NAME.equals(platform.getName())) {//微信朋友圈
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("只需3秒时间系统就会根据我的志愿表生成的分析报告，太有参考价值了");
                    paramsToShare.setImageUrl(ServerHost.url("http://volunteer.example/shareImage/willform_report.jpg"));
                    paramsToShare.setText("一份20页左右的个性化的志愿分析报告，你也来领取吧");
                    int userId = prefs.getInt("USER_ID");
                    if(userId <= 0)
                        paramsToShare.setUrl(Uri.encode(urlString, "-![.:/,%?&=]#"));
                    else{
                        NewsShareRequest newsShareRequest = new NewsShareRequest();
                        newsShareRequest.setUserId(userId);
                        newsShareRequest.setNewsIdOrType("志愿分析");
                        // The shareType in the request and the one in the link below use the same
                        // literal, so the reported share and the visited link carry the same tag.
                        newsShareRequest.setShareType("weixinfirends");
                        shareApi.shareNews(newsShareRequest);
                        paramsToShare.setUrl(Uri.encode(urlString + "&newsIdOrType=志愿分析&shareType=weixinfirends&userId=" + userId, "-![.:/,%?&=]#"));
                    }
                }
                else if(SinaWeibo.NAME.equals(platform.getName())){
                    // The Weibo branch sets no url field; the link is added to the end of the text
                    // after a space instead.
                    paramsToShare.setImageUrl(ServerHost.url("http://volunteer.example/shareImage/willform_report.jpg"));
                    int userId = prefs.getInt("USER_ID");
                    if(userId <= 0){
                        paramsToShare.setText("只需3秒时间系统就会根据我的志愿表生成的分析报告，太有参考价值了 " + Uri.encode(urlString, "-![.:/,%?&=]#"));
                    } else {
                        paramsToShare.setText("只需3秒时间系统就会根据我的志愿表生成的分析报告，太有参考价值了 " +
                                Uri.encode(urlString + "&newsIdOrType=志愿分析&shareType=sina&userId=" + userId, "-![.:/,%?&=]#"));
                        NewsShareRequest newsShareRequest = new NewsShareRequest();
                        newsShareRequest.setUserId(userId);
                        newsShareRequest.setNewsIdOrType("志愿分析");
                        newsShareRequest.setShareType("sina");
                        shareApi.shareNews(newsShareRequest);
                    }
                }
            }
        });
        // Opens the platform chooser; the customization above runs only after the user picks a
        // target.
        oks.show(this);
    }

    public final void back(){
        // Steps back through the WebView history first and closes the activity only when no
        // history is left.
        if(webView.canGoBack())
            webView.goBack();
        else
            finish();
    }

    @Override
    public void showLoading() {
        // The banner stays hidden while news loads and becomes visible only when showRedesignNews
        // receives a non-empty list.
        banner.setVisibility(View.GONE);
    }

    @Override
    public void showRedesignNews(ArrayList<RedesignNews> newsList) {
        // A null or empty list keeps the banner hidden and no adapter or click listener is
        // installed.
        if(newsList == null || newsList.size() == 0){
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            ArrayList<String> imageUrls = new ArrayList<String>();
            for (RedesignNews news:
                    newsList) {
                // Image URLs are added in newsList order, so a banner position maps directly back
                // to the same index in newsList.
                imageUrls.add(news.getPicUrl());
            }
            BannerImageAdapter bannerAdapter = new BannerImageAdapter(imageUrls);
            banner.setAdapter(bannerAdapter);
            banner.setIndicator(new RectangleIndicator(AppContextHolder.getContext()));
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Uses the click position to look up the news item in the captured list, which
                    // relies on the image order built above.
                    RedesignNews news = newsList.get(position);
                    Intent intent = new Intent(WillFormReportActivity.this, ShareDetailsActivity.class);
                    intent.putExtra("type","url");
                    intent.putExtra("url",news.getLinkUrl());
                    intent.putExtra("title",news.getTitle());
                    intent.putExtra("imageUrl",news.getPicUrl());
                    // The "newsId" extra joins the type and the id with +, while "newsType" and
                    // "id" also carry them separately.
                    intent.putExtra("newsId",news.getNewsType()+news.getNewsId());
                    intent.putExtra("text",news.getDescripe());
                    intent.putExtra("newsType",news.getNewsType());
                    intent.putExtra("id",news.getNewsId());
                    startActivity(intent);
                }
            });
            // Starts playback only after the adapter, indicator and listener are set.
            banner.start();
        }
    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields assigned in initViews.
        if(v == backButton)back();
        else if(v == shareButton)showShareDialog();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key navigates web history when possible; otherwise the default
        // handling runs, which normally closes the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so the analytics library can time the page.
        MobclickAgent.onPause(this);//友盟统计
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initData() {
        // 初始化数据：获取Intent中的参数
        Intent startIntent = getIntent();//获取启动的Intent
        // Created first because the final line of this method reads the stored student origin.
        prefs = new SpUtils(this);
        // Clears the WebView cache, including files on disk, so content from an earlier report is
        // not reused.
        webView.clearCache(true);
        String type = startIntent.getStringExtra("type");
        // Despite its name, the "url" extra holds HTML markup; it is loaded as data with a null
        // base URL, so relative links in it have no server to resolve against.
        String resultHTML = startIntent.getStringExtra("url");
        willFormId = startIntent.getIntExtra("willFormId", 0);
        willFormName = startIntent.getStringExtra("willFormName");
        webView.loadDataWithBaseURL(null, resultHTML, "text/html", "utf-8", null);
        WebSettings setting = webView.getSettings();
        // JavaScript and DOM storage are enabled after loading starts but before the page is
        // likely to run, so scripts in the report can execute.
        setting.setJavaScriptEnabled(true); //支持JavaScript
        setting.setBlockNetworkImage(false); // Disable load image from network, set to false
        setting.setLoadsImagesAutomatically(true); // Automatic loading of pictures, set to true
        setting.setDomStorageEnabled(true); // Set whether DOM storage API is enabled, set to true.
        shareApi = new NewsSharePresenter(this);
        // Requests the banner news for the stored "STUDENTS_ORIGIN", using 广东 when none is stored.
        shareApi.loadNewsDetail(prefs.getString("STUDENTS_ORIGIN","广东"));
    }

    @Override
    public void initLayout() {
        // 初始化Layout
        setContentView(R.layout.activity_willform_report);
        // Registers this activity with the application's activity list.
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        // 初始化事件监听器

        // 设置webView的下载监听器
        webView.setDownloadListener(new WebDownloadListener(this));
        // 为webView设置一个WebViewClient，这样点击链接后，新的网页将会在本webView中打开，而不是新开窗口。
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                // Links containing the partner share path are consumed and never loaded.
                if(s.contains("www.partner.example/share"))
                    return true;
                // Every other link is loaded in this same WebView, so back() and the back key can
                // return through it.
                webView.loadUrl(s);
                return true;
            }
        });
    }
}
