/*
 * Opens a college web page, from the "college_url" intent extra, in a ProgressWebView with
 * JavaScript, DOM storage, app cache and zoom enabled. onCreate adds an http scheme when none is
 * present and passes the address through ServerHost.url. initTitleBar then sets up the WebView and
 * loads it, or shows a no-network view whose retry loads the same address.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.open.utils.Util;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.UIBackActivity;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.ProgressWebView;
import com.talletia.bestwill.widget.ToastUtil;
import network.ServerHost;

public class CollegeWebActivity extends UIBackActivity {

    ProgressWebView webView;

    String url;

    /**
     * Needs setContentView to have run first so the webview id can be found.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initTitleBar() {
        webView = (ProgressWebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // Returning true after loading in the same view keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Offline, nothing loads until the user retries from the no-network view.
        if (!Util.checkNetWork(this.getApplicationContext())) {
            showNoNetwork(new NoNetWorkView.RetryListener() {
                @Override
                public void onRetry() {
                    webView.loadUrl(url);
                }
            });
        } else {
            webView.loadUrl(url);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("院校网页");
        setContentView(R.layout.layout_college_web);
        url = getIntent().getStringExtra("college_url");
        // An empty address shows an error toast and leaves the WebView unconfigured.
        if (url.equals("")) {
            ToastUtil.show(this, "数据出错", 0);
        } else {
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;
            // The address actually loaded is whatever ServerHost.url returns.
            url = ServerHost.url(url);
            initTitleBar();
        }
    }
}
