/*
 * Shows a recruitment brochure page in a progress web view. onCreate reads the "url" extra, passes
 * it through ServerHost.url and calls initWebView. initWebView loads the page at once when the
 * network is available. Otherwise it shows the no-network view, whose retry loads the same
 * address.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.ProgressWebView;
import com.talletia.bestwill.widget.ToastUtil;
import network.ServerHost;

public class RecruitRegulationsActivity extends TitleBaseActivity {

  private ProgressWebView webView;

  private String pageUrl;

  /**
   * Message 1001 loads pageUrl and shows the web view, or hides the view when pageUrl is empty.
   * Message 1002 shows a data-error toast.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1001:
          if (TextUtils.isEmpty(pageUrl)) {
            webView.setVisibility(View.GONE);
          }
          else {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(pageUrl);
          }
          break;
        case 1002:
          ToastUtil.show(RecruitRegulationsActivity.this,
                      getString(R.string.data_exception),
                      1000);
          break;
        default:
          break;
      }

    };
  };

  private void initWebView() {
    webView = (ProgressWebView) findViewById(R.id.new_web);

    WebSettings settings = webView.getSettings();
    settings.setSupportZoom(true); // 支持缩放
    settings.setBuiltInZoomControls(true); // 显示放大缩小
    // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
    settings.setDisplayZoomControls(false);
    // On first load the page is zoomed out to fit the content width to the screen.
    settings.setLoadWithOverviewMode(true);

    // Made visible before loading, even on the no-network path.
    webView.setVisibility(View.VISIBLE);

    if (NetworkUtil2.isNetworkAvailable()) {
      webView.loadUrl(pageUrl);
    }
    else {
      showNoNetworkView(new NoNetWorkView.RetryListener() {
        @Override
        public void onRetry() {
          // The retry reloads the same URL without checking the network again.
          webView.loadUrl(pageUrl);
        }
      });
    }

  }

  @Override
  public void onBack() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.fragment_recuritregulations);
    setTitleText("招生简章");

    Intent startIntent = getIntent();
    // pageUrl is set before initViews runs, because both the direct load and the retry read it.
    pageUrl = ServerHost.url(startIntent.getStringExtra("url"));

    initWebView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    // Analytics tracking, paired by page name with onPageStart in onResume.
    MobclickAgent.onPageEnd("RecruitRegulationsActivity");
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart("RecruitRegulationsActivity");
  }

}
