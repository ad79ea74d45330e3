/*
 * Hosts a WebView whose URL comes from the "url" argument set by newInstance. For a URL containing
 * schoolAnalysis the page is never loaded, and a demo image and VIP hint are shown instead. Any
 * other URL is loaded with JavaScript and DOM storage on and caching off. Pause, resume and
 * destroy are forwarded to the web view.
 */
package com.talletia.bestwill.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talletia.bestwill.R;

import base.BaseFragment;

import java.util.HashMap;

public class NoTitleWebViewFragment extends BaseFragment {
    @BindView(R.id.iv_school_report_demo)
    ImageView ivSchoolReportDemo;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.webView)
    WebView webView;
    public String sourceTag = "jcmh5";
    public HashMap<String, String> extraParams = new HashMap<>();
    public int cacheMode = 2;
    public String url;

    public final void configureWebView() {
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setBlockNetworkImage(false);
        this.webView.getSettings().setTextZoom(100);
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * The URL reaches the fragment only through these arguments. A fragment built without
     * newInstance has no arguments, and initData then throws on getArguments().getString.
     */
    public static NoTitleWebViewFragment newInstance(String url) {
        NoTitleWebViewFragment fragment = new NoTitleWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the fragment's own teardown and must not be touched
        // afterwards.
        this.webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_no_title_web_view;
    }

    @Override
    public void initData() {
        // A missing "url" value leaves url null, and the contains check below then throws
        // NullPointerException.
        this.url = getArguments().getString("url");
        // Settings are applied even on the schoolAnalysis path, where no page is loaded.
        configureWebView();
        // School analysis pages show the demo image and VIP hint instead of loading the page
        if (this.url.contains("schoolAnalysis")) {
            this.ivSchoolReportDemo.setVisibility(View.VISIBLE);
            this.ll_vip.setVisibility(View.VISIBLE);
        } else {
            this.webView.loadUrl(this.url);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initPresenter() {
    }
}
