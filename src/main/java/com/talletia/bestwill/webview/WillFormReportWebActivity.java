/*
 * Runs through the base activity's hooks. initData reads the will form id, initView binds the
 * views and sets up the web view, initPresenter creates the presenter, and loadData asks it for
 * the report for that id and the base class's userId. The answer arrives through the ReportView2
 * methods: showReport loads the returned URL, and hideLoading swaps in the buy panel. EventBus
 * events for this report or a VIP purchase rerun loadData, so a purchase unlocks the report
 * without reopening the screen.
 */
package com.talletia.bestwill.webview;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.UniversityReportBean;

import org.greenrobot.eventbus.Subscribe;

import event.PermissionEvent;
import presenter.UniversityReportPresenter2;
import util.Navigator;
import view.ReportView2;

/**
 * The analysis report of one will form (extra "willFormId"), opened from the will form editor
 * after a save. willForm/analysis/report answers the report page's URL, shown in the web view; a
 * 403 (not VIP and 志愿分析报告 not bought) shows the buy panel instead, which leads to the order
 * page. A purchase posted meanwhile reloads the report.
 */
public class WillFormReportWebActivity extends NewBaseActivity implements ReportView2 {

    FrameLayout fl_back;
    TextView tv_titlename;
    WebView webView;
    LinearLayout ll_vip;
    TextView tv_go2pay;

    public int willFormId;
    public UniversityReportPresenter2 presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_will_form_report_web;
    }

    @Override
    public void initData() {
        // The id is -1 when the extra is missing, and that value is still sent to the presenter
        // and the order page as it is.
        willFormId = getIntent().getIntExtra("willFormId", -1);
    }

    @Override
    public void initView() {
        fl_back = findViewById(R.id.fl_back);
        tv_titlename = findViewById(R.id.tv_titlename);
        webView = findViewById(R.id.webView);
        ll_vip = findViewById(R.id.ll_vip);
        tv_go2pay = findViewById(R.id.tv_go2pay);
        tv_titlename.setText("志愿分析报告");
        WebSettings settings = webView.getSettings();
        // JavaScript is on for the report page. Wide viewport with overview mode fits the page's
        // width to the screen.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With no cache, a report reloaded after a purchase is fetched fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A plain WebViewClient keeps link navigation inside this web view rather than handing it
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initPresenter() {
        presenter = new UniversityReportPresenter2(this);
    }

    @Override
    public void initListener() {
        fl_back.setOnClickListener(v -> finish());
        // Opens the order page for a single 志愿分析报告 purchase for this will form, with the id passed
        // as a string.
        tv_go2pay.setOnClickListener(v -> Navigator.openOrderMode("single", "志愿分析报告", String.valueOf(willFormId)));
    }

    @Override
    public void loadData() {
        presenter.loadUniversityReport(willFormId, userId);
    }

    @Override
    public void showReport(UniversityReportBean universityReportBean) {
        // Hides the buy panel in case an earlier locked answer showed it.
        ll_vip.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(universityReportBean.getData());
    }

    /** The report is locked for this user. */
    @Override
    public void hideLoading() {
        webView.setVisibility(View.GONE);
        ll_vip.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void getPermissionEvent(PermissionEvent permissionEvent) {
        // Buying this report and becoming a VIP both unlock it, so both reload.
        if (permissionEvent.getType() == PermissionEvent.WILL_FORM_REPORT
                || permissionEvent.getType() == PermissionEvent.VIP_PURCHASED) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the activity's own teardown so its page stops and its
        // resources are released.
        webView.destroy();
        super.onDestroy();
    }
}
