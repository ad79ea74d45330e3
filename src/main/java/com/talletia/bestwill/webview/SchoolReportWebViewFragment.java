/*
 * Shows a university analysis report in an embedded WebView, or a demo image and a pay prompt when
 * the user has no access. newInstance stores the university name in the arguments, and initView
 * reads it, configures the WebView and registers on EventBus. loadData then asks
 * UniversityReportPresenter for the report. The presenter answers through the ReportView
 * callbacks: showUniversityReport loads the returned URL, and showNoPermission reveals the
 * paywall. A purchase event hides the paywall and requests the report again.
 */
package com.talletia.bestwill.webview;

import network.ServerHost;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityReportBean;

import base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;
import common.EventListener;

import event.PermissionEvent;

import com.bumptech.glide.Glide;

import presenter.UniversityReportPresenter;

import util.Navigator;

import view.ReportView;

public class SchoolReportWebViewFragment extends BaseFragment
    implements ReportView, EventListener {

  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.mFrameLayout)
  FrameLayout mFrameLayout;

  @BindView(R.id.iv_school_report_demo)
  ImageView ivSchoolReportDemo;
  @BindView(R.id.ll_vip)
  LinearLayout ll_vip;
  @BindView(R.id.tv_go2pay)
  TextView tv_go2pay;
  /**
   * Set from the arguments in initView; the pay button and every report request both use it.
   */
  public String universityName;
  public UniversityReportPresenter presenter;

  public static SchoolReportWebViewFragment newInstance(String universityName) {
    SchoolReportWebViewFragment fragment = new SchoolReportWebViewFragment();
    Bundle args = new Bundle();
    args.putString("universityName", universityName);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_schoolreport_webview;
  }

  @Override
  public void initView() {
    Bundle args = getArguments();
    // Requires creation through newInstance: without arguments, getArguments returns null and this
    // line throws.
    universityName = args.getString("universityName");
    configureWebView();
    // Paired with the unregister in onDestroy; without this registration, getPermissionEvent never
    // receives purchase events.
    EventBus.getDefault().register(this);
    Glide.with(getActivity()).load(ServerHost.url("http://portal.example/appImage/anasisReportIcon.png")).placeholder(R.drawable.ic_notgetyet_background).into(ivSchoolReportDemo);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the WebView's native resources; the view must not be used after this call.
    webView.destroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void initListener() {
    tv_go2pay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Navigator.openOrderMode("single", "院校分析报告", universityName);
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    // The WebView's pause and resume follow the fragment's own lifecycle, in onPause here and in
    // onResume below.
    webView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    webView.onResume();
  }

  @Override
  public void loadData() {
    // students and userId are inherited from BaseFragment. The answer comes back through
    // showUniversityReport or showNoPermission.
    presenter.loadUniversityReport(students, universityName, "本科", "物理", userId);
  }

  @Override
  public void initPresenter() {
    presenter = new UniversityReportPresenter(this);
  }

  @Subscribe
  public void getPermissionEvent(PermissionEvent permissionEvent) {
    // Only single-report or VIP purchases count, and any other event type is ignored. After one of
    // these, both paywall views are hidden and the report is fetched again so the newly permitted
    // content loads.
    if (permissionEvent.getType() == PermissionEvent.SINGLE_PURCHASED
        || permissionEvent.getType() == PermissionEvent.VIP_PURCHASED) {
      ll_vip.setVisibility(View.GONE);
      ivSchoolReportDemo.setVisibility(View.GONE);
      loadData();
    }
  }

  @Override
  public void showUniversityReport(UniversityReportBean universityReportBean) {
    // getData carries the report page URL, which the WebView loads directly.
    webView.loadUrl(universityReportBean.getData());
  }

  @Override
  public void showNoPermission() {
    ivSchoolReportDemo.setVisibility(View.VISIBLE);
    ll_vip.setVisibility(View.VISIBLE);
  }

  @Override
  public void reload() {
    loadData();
  }

  /**
   * JavaScript and DOM storage are turned on, and caching is off so each load fetches fresh
   * content. The wide viewport with overview mode zooms the page out to fit the screen width. Text
   * zoom is pinned at 100 percent, and mixed HTTP and HTTPS content is allowed in compatibility
   * mode.
   */
  public final void configureWebView() {
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    webView.setHorizontalScrollBarEnabled(true);
    webView.getSettings().setSupportZoom(true); //支持缩放
    webView.setVerticalScrollBarEnabled(true);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    WebSettings webSettings = webView.getSettings();
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setBlockNetworkImage(false);
    webView.getSettings().setTextZoom(100);
    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
  }


}
