/*
 * Shows the web page named by the intent's "url" extra, passed through ServerHost.url, under a
 * title from the "Title" extra. The back button and the hardware back key both call back(). back()
 * steps through the WebView's history first and only closes the screen, with RESULT_OK, once there
 * is nothing left to go back to.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebSettings;
import com.talletia.bestwill.R;
import network.ServerHost;

public class WebActivity extends BaseActivity {

    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_title)
    TextView tv_titlename;
    @BindView(R.id.web)
    com.tencent.smtt.sdk.WebView mWeb;

    /**
     * Overrides the base click handler with an empty body; taps on fl_back reach back() through
     * the binding instead.
     */
    @Override
    public void onClick(View view) {
    }
    @OnClick(R.id.fl_back)
    public void back(){
        if(mWeb.canGoBack()){
            mWeb.goBack();
        }else{
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default handling does not close the activity
        // while page history remains.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void initViews() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        // Extra keys are case-sensitive: the title is read from "Title", not "title".
        String url=   getIntent().getStringExtra("url");
        tv_titlename.setText(getIntent().getStringExtra("Title"));
        // Clears the cache before loading so the page is fetched fresh.
        mWeb.clearCache(true);
        mWeb.setDrawingCacheEnabled(true);
        WebSettings webSettings = mWeb.getSettings();
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 是否阻塞加载网络图片  协议http or https
        webSettings.setBlockNetworkImage(false);
        // 加载图片  true为自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        // 混合内容只放行图片等被动内容，拦截脚本
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWeb.loadUrl(ServerHost.url(url));
    }


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_web);
        // Must come after setContentView, because the binding looks up mWeb and the title view in
        // the content view and throws if they are absent.
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        mWeb.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // Returning false lets the WebView load each link itself, keeping navigation
                // inside this screen so back() can walk its history.
                return false;
            }
        });
    }
}
