/*
 * Shows a web page inside a title-bar screen and lets the page's script drive that screen through
 * a JavaScript bridge named "injectedObject". Page script can set the title and colour, show or
 * hide the share button, register the share page key and path, and open native score screens.
 * Tapping share asks favoritePresenter for share data for pageKey, and the result comes back
 * through showShareData, which opens the share dialog. Each platform option in that dialog builds
 * the share link from pagePath and pageKey, adds the user's id and share type when the user is
 * logged in, and records the share through shareHelper.
 */
package com.talletia.bestwill.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.AchievementListActivity;
import com.talletia.bestwill.activity.ProbabilityTestActivity;
import com.talletia.bestwill.base.ImmerseBaseActivity;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.ShareDataBean;
import com.talletia.bestwill.dialogfragment.ShareDialogFragment;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import app.api.BestWillApi;

import app.AppContextHolder;

import web.WebDownloadListener;

import retrofit2.Response;

import java.util.HashMap;

import jsbridge.JsInterface;
import jsbridge.TitleBarCallback;

import network.ApiClient;
import network.ResponseHandler;

import presenter.NewsActionPresenter;
import presenter.SharePresenter2;

import androidx.core.content.ContextCompat;

import util.KeyboardAdjuster;
import util.SpUtils;
import util.StringUtils;

import view.NewsActionView;
import view.ShareResultView;
import network.ServerHost;

public class TitleBarWebActivity extends ImmerseBaseActivity implements NewsActionView,
    TitleBarCallback, View.OnClickListener, ShareResultView {

  /**
   * Created in initView and used by initData, the key handler and back(), so initView must run
   * before the others.
   */
  public WebView webView;
  /**
   * Starts as the "url" intent extra; when that is empty, the fixed home page is used instead.
   */
  public String url;
  public LinearLayout titleBar;
  public TextView titleView;
  public ImageButton backButton;
  public ImageButton shareButton;
  /**
   * Share image, title and text start as intent extras or fixed defaults, and showShareDialog
   * replaces them with server data before any share goes out.
   */
  public String shareImageUrl;
  public String shareTitle;
  public String shareText;
  /**
   * Set only by setSharePage from page script; both are null until the page calls it, and
   * showShareDialog then puts the text "null" into the share link.
   */
  public String pagePath, pageKey;
  public RelativeLayout titleBarLeft, titleBarRight;

  /**
   * Read from the intent and joined as newsType + newsId when a share is recorded, so "a" and "12"
   * become "a12".
   */
  public String newsId, newsType;
  /**
   * Sends the share record to the server through shareNews and reports back through the
   * NewsActionView callbacks.
   */
  public NewsActionPresenter shareHelper;
  /**
   * Loads share data for a page key and hands it back through showShareData or onShareDataFailed.
   */
  public SharePresenter2 favoritePresenter;
  /**
   * Built once on the first share and then reused, so a second tap shows the same fragment again
   * instead of adding another.
   */
  public ShareDialogFragment shareDialog;


  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_web;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Attached after super.onCreate, so the activity's window already exists when the adjuster
    // hooks into it.
    KeyboardAdjuster.attach(this);
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void initView() {
    // The title-bar views are looked up by id in the layout from getLayoutId, and the share button
    // is the one with id button2.
    webView = (WebView) findViewById(R.id.wv_content);
    titleBar = (LinearLayout) findViewById(R.id.title_bar);
    titleView = (TextView) findViewById(R.id.title);
    backButton = (ImageButton) findViewById(R.id.back_button);
    shareButton = (ImageButton) findViewById(R.id.button2);

    titleBarLeft = (RelativeLayout) findViewById(R.id.button1_rl);
    titleBarRight = (RelativeLayout) findViewById(R.id.button2_rl);

    // The extras are all optional; any that is missing is filled with a default below.
    Intent intent = getIntent();
    url = intent.getStringExtra("url");
    shareTitle = intent.getStringExtra("title");
    newsId = intent.getStringExtra("newsId");
    shareText = intent.getStringExtra("text");
    newsType = intent.getStringExtra("newsType");

    shareHelper = new NewsActionPresenter(this);
    favoritePresenter = new SharePresenter2(this);
    // Clears the whole web cache, disk files included, before the first load, so the page is
    // always fetched fresh.
    webView.clearCache(true);
    if (TextUtils.isEmpty(url)) {
      url = ServerHost.url("http://www.homepage.example/");
    }
    // No intent extra sets the share image, so this default is used every time until share data
    // arrives.
    if (TextUtils.isEmpty(shareImageUrl)) {
      shareImageUrl = ServerHost.url("https://demo-bucket.oss-cn-shenzhen.aliyuncs.com/ic_launcher.jpg");
    }
    if (TextUtils.isEmpty(shareTitle)) {
      shareTitle = "高考e志愿";
    }
    if (TextUtils.isEmpty(shareText)) {
      shareText = "了解更多详情，点击阅读";
    }
    // The page is loaded before the settings below are applied, so these settings are in place
    // before the load completes.
    webView.loadUrl(ServerHost.url(url));
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setBlockNetworkImage(false);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    // Page script calls the TitleBarCallback methods of this activity through this object; those
    // calls can arrive off the UI thread, which is why the view changes are posted with
    // runOnUiThread.
    webView.addJavascriptInterface(new JsInterface(this), "injectedObject");
  }

  @Override
  public void initData() {
    webView.setDownloadListener(new WebDownloadListener(this));
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Share-path links are consumed without loading anything; every other link is loaded in
        // this same view instead of an outside browser, and returning true stops the default
        // handling.
        if (url.contains("www.homepage.example/share")) {
          return true;
        } else {
          view.loadUrl(url);
          return true;
        }
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request,
          WebResourceError error) {
      }

      @Override
      public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
      }
    });
  }

  @Override
  public void initListener() {

  }

  @Override
  public void initPresenter() {

  }

  @Override
  public void onShareNewsSuccess(String url) {

  }


  @Override
  public void openProbabilityTest(String value, int positionIndex, String text, int currentSelectIndex) {
    // Asks the server for the user's score choices with the userId and studentsOrigin fields; the
    // arguments passed in from the page are not used.
    ApiClient.getInstance().createService(BestWillApi.class).getStudentScoreChoose(userId, studentsOrigin)
        .enqueue((new ResponseHandler<String>() {
          @Override
          public void handleError(Response<String> response) {
          }

          @Override
          public void handleFailure(String s) {
          }

          @Override
          public void handleSuccess(Response<String> response) {
            JsonParser parser = new JsonParser();
            // Parses the body as a JSON object, which throws if the body is not one; that is why
            // the null checks below cover only the mapped data, not bad JSON.
            JsonObject json = parser.parse(response.body()).getAsJsonObject();
            Gson gson = new Gson();
            DefaultAchievementData defaultAchievementData = gson.fromJson(json,
                DefaultAchievementData.class);
            if (defaultAchievementData != null && defaultAchievementData.getData() != null) {
              // Uses the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK
              // is needed for startActivity to work.
              Intent intent = new Intent(AppContextHolder.getContext(),
                  ProbabilityTestActivity.class);
              intent.putExtra("defaultAchievementData",
                  defaultAchievementData.getData());
              intent.putExtra("currentItem", 1);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              AppContextHolder.getContext().startActivity(intent);
            }
          }
        }));
  }

  @Override
  public void setShareButtonVisible(boolean isVisible) {
    // Both branches post to the UI thread, because this is called from page script through the
    // bridge.
    if (isVisible) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          shareButton.setVisibility(View.VISIBLE);
        }
      });

    } else {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          shareButton.setVisibility(View.GONE);
        }
      });
    }
  }

  @Override
  public void onShareDataFailed(String message) {

  }

  @Override
  public void onShareNewsComplete() {

  }

  @Override
  public void onShareNewsFailed(String message) {

  }

  @Override
  public void setTitleBar(final String title, final String color) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        titleView.setText(title);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // "red1" or an empty value, and the error happens inside the posted Runnable.
        titleBarLeft.setBackgroundColor(Color.parseColor(color));
        titleBarRight.setBackgroundColor(Color.parseColor(color));
        // A title that is not blank selects the icon set meant for a filled bar; a blank title
        // switches to the back icon and the blue share icon.
        if (!StringUtils.isBlank(title)) {
          backButton.setImageDrawable(ContextCompat.getDrawable(AppContextHolder.getContext(),
              R.drawable.icon_back_withcontent));
          shareButton.setImageDrawable(ContextCompat.getDrawable(AppContextHolder.getContext(),
              R.drawable.icon_share));
        } else {
          backButton.setImageDrawable(ContextCompat.getDrawable(AppContextHolder.getContext(),
              R.drawable.icon_back));
          shareButton.setImageDrawable(ContextCompat.getDrawable(AppContextHolder.getContext(),
              R.drawable.icon_share_blue));
        }
      }
    });
  }

  @Override
  public void setSharePage(String pageKey, String pagePath) {
    this.pagePath = pagePath;
    this.pageKey = pageKey;
  }

  @Override
  public void openAchievementList(boolean selectscore) {
    // The selectscore argument is ignored; the list always opens with its bottom section shown,
    // started from the application context in a new task.
    Intent intent = new Intent(AppContextHolder.getContext(),
        AchievementListActivity.class);
    intent.putExtra("showbottom", true);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    AppContextHolder.getContext().startActivity(intent);
  }

  @Override
  public void onClick(View view) {
    if (view == backButton) {
      back();
    } else if (view == shareButton) {
      // Share data is fetched for the current pageKey, and the dialog opens only once the
      // presenter calls showShareData.
      favoritePresenter.loadShare(pageKey);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key walks back through web history first and leaves the activity only when there is
    // no page to go back to.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Works like the hardware back key, but finishes the activity itself when the web history is
   * empty.
   */
  public final void back() {
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      finish();
    }
  }

  @Override
  public void showShareData(ShareDataBean shareDataBean) {
    showShareDialog(shareDataBean);
  }


  public final void showShareDialog(ShareDataBean shareDataBean) {
    this.shareImageUrl = shareDataBean.getImg();
    this.shareTitle = shareDataBean.getTitle();
    this.shareText = shareDataBean.getContent();
    // With pagePath "detail?id=5" and pageKey "abc", the link becomes the fixed base followed by
    // "detail?id=5&key=abc", so pagePath must already carry its own "?" for the appended
    // parameters to read correctly.
    final String shareUrl =
        ServerHost.url("https://portal.example/newh5/index.html#/") + pagePath + "&key=" + pageKey;
    if (shareDialog == null) {
      shareDialog = new ShareDialogFragment();
    }
    // Showing is skipped while the fragment is already added or visible, which stops a quick
    // second tap from adding it twice.
    if (!shareDialog.isVisible() && !shareDialog.isAdded()) {
      shareDialog.show(getSupportFragmentManager(), "dialog");
      // The listener is set after show(); the show transaction is not run at once, so the listener
      // is in place before the user can tap an option.
      shareDialog.setShareOptionListener(new ShareDialogFragment.ShareOptionListener() {
        @Override
        public void shareToQQ() {
          //分享到 QQ
          Platform.ShareParams sp = new Platform.ShareParams();
          Platform platform = ShareSDK.getPlatform(QQ.NAME);
          sp.setShareType(Platform.SHARE_WEBPAGE);
          sp.setTitle(shareTitle);
          sp.setImageUrl(shareImageUrl);
          sp.setText(shareText);
          // A stored user id of zero or less means no logged-in user, so no share record is sent
          // and the plain link is used.
          int localUserId = new SpUtils(TitleBarWebActivity.this).getInt("USER_ID");
          if (localUserId <= 0) {
            // Uri.encode leaves the listed characters as they are and percent-encodes the rest, so
            // spaces and non-ASCII text in the link are escaped, while separators such as ":/?&=#"
            // stay readable.
            sp.setUrl(Uri.encode(shareUrl, "-![.:/,%?&=]#"));
            sp.setTitleUrl(Uri.encode(shareUrl, "-![.:/,%?&=]#"));
          } else if (localUserId > 0) {
            NewsShareRequest newsShareRequest = new NewsShareRequest();
            newsShareRequest.setUserId(localUserId);
            // Records the share on the server before the share sheet opens, so the record is sent
            // whether or not the user completes the share.
            newsShareRequest.setNewsIdOrType(newsType + newsId);
            newsShareRequest.setShareType("qq");
            shareHelper.shareNews(newsShareRequest);
            // For user 42 this adds "&shareType=qq&userId=42" to the link, so the shared page can
            // tell who shared it and where.
            String userShareUrl = shareUrl + "&shareType=qq&userId=" + localUserId;
            sp.setUrl(Uri.encode(userShareUrl, "-![.:/,%?&=]#"));
            sp.setTitleUrl(Uri.encode(userShareUrl, "-![.:/,%?&=]#"));
          }
          platform.share(sp);
          platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                HashMap<String, Object> hashMap) {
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
        public void shareToWechat() {

          //分享到微信
          Platform.ShareParams sp = new Platform.ShareParams();
          sp.setShareType(Platform.SHARE_WEBPAGE);
          Platform platform = ShareSDK.getPlatform(Wechat.NAME);
          sp.setTitle(shareTitle);
          sp.setImageUrl(shareImageUrl);
          sp.setText(shareText);
          int localUserId = new SpUtils(TitleBarWebActivity.this).getInt("USER_ID");
          if (localUserId <= 0) {
            // The WeChat share sets only url, not titleUrl as the QQ option does.
            sp.setUrl(Uri.encode(shareUrl, "-![.:/,%?&=]#"));
          } else {
            NewsShareRequest newsShareRequest = new NewsShareRequest();
            newsShareRequest.setUserId(localUserId);
            newsShareRequest.setNewsIdOrType(newsType + newsId);
            newsShareRequest.setShareType("weixin");
            shareHelper.shareNews(newsShareRequest);
            String userShareUrl =
                shareUrl + "&newsIdOrType=" + newsId + "&shareType=weixin&userId=" + localUserId;
            sp.setUrl(Uri.encode(userShareUrl, "-![.:/,%?&=]#"));
          }
          platform.share(sp);
          platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                HashMap<String, Object> hashMap) {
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
          // 分享到微博
          Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
          Platform.ShareParams sp = new Platform.ShareParams();
          sp.setImageUrl(shareImageUrl);
          sp.setTitle(shareTitle);
          int localUserId = new SpUtils(TitleBarWebActivity.this).getInt("USER_ID");
          if (localUserId <= 0) {
            // This option sets no link field, so the encoded link is appended to the share text
            // after a space.
            sp.setText(shareText + " " + Uri.encode(shareUrl, "-![.:/,%?&=]#"));
          } else if (localUserId > 0) {
            String userShareUrl = shareUrl + "&shareType=sina&userId=" + localUserId;
            sp.setText(shareText + " " + Uri.encode(userShareUrl, "-![.:/,%?&=]#"));
            NewsShareRequest newsShareRequest = new NewsShareRequest();
            newsShareRequest.setUserId(localUserId);
            newsShareRequest.setNewsIdOrType(newsType + newsId);
            newsShareRequest.setShareType("sina");
            shareHelper.shareNews(newsShareRequest);
          }
          // The object type marks the share as a web page, since no share type is set for this
          // option.
          sp.setLcObjectType("webpage");
          platform.share(sp);
          platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                HashMap<String, Object> hashMap) {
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
          //分享到微信朋友圈

          Platform.ShareParams sp = new Platform.ShareParams();
          sp.setShareType(Platform.SHARE_WEBPAGE);
          Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
          sp.setTitle(shareTitle);
          sp.setImageUrl(shareImageUrl);
          sp.setText(shareText);
          int localUserId = new SpUtils(TitleBarWebActivity.this).getInt("USER_ID");
          if (localUserId <= 0) {
            sp.setUrl(Uri.encode(shareUrl, "-![.:/,%?&=]#"));
          } else {
            NewsShareRequest newsShareRequest = new NewsShareRequest();
            newsShareRequest.setUserId(localUserId);
            newsShareRequest.setNewsIdOrType(newsType + newsId);
            // The share type string "weixinfirends" is sent as written, both in the record and in
            // the link parameter.
            newsShareRequest.setShareType("weixinfirends");
            shareHelper.shareNews(newsShareRequest);
            String userShareUrl =
                shareUrl + "&shareType=weixinfirends&userId=" + localUserId;
            sp.setUrl(Uri.encode(userShareUrl, "-![.:/,%?&=]#"));
          }
          platform.share(sp);
          platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                HashMap<String, Object> hashMap) {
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
