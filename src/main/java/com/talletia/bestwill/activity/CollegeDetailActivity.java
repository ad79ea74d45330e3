/*
 * Displays an HTML string from the "content" intent extra in a WebView, with a title taken from
 * the "title" extra. onCreate reads both extras before initView, because initView needs title for
 * the title bar.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.UIBackActivity;

public class CollegeDetailActivity extends UIBackActivity {

    private String title = "";
    private String content = "";
    private WebView webView;

    private void initTitleBar() {
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra can come back null, replacing the empty-string defaults.
            title = intent.getStringExtra("title");
            content = intent.getStringExtra("content");
        }
    }

    private void initView() {
        super.setContentView(R.layout.intro_fragment);
        // Concatenating with "" hands setTitle a String; a null title becomes the text "null".
        super.setTitle(title + "");
        webView = (WebView)findViewById(R.id.web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultFontSize(16);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Caching is turned off, so the view does not serve stored copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (content != null) {
            // The content is rendered as HTML text with no base URL; a null content leaves the
            // page blank.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is always assigned, because onCreate always runs initView.
        webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

}
