/*
 * Shows the user agreement page in a Tencent X5 WebView after clearing its cache, with JavaScript,
 * DOM storage and network images enabled. Link taps stay inside the same WebView, except links
 * containing the partner share path, which are swallowed. The back button finishes the activity,
 * and the declaration view opens DetailsActivity on the legal statement page.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import network.ServerHost;

public class UserAgreementActivity extends BaseActivity  {

    public ImageButton backButton;
    public TextView declarationView;
    public WebView webView;
    /**
     * Holds the same resolved address that initData loads.
     */
    public String protocolUrl;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.image_button_back);
        declarationView = findViewById(R.id.txt_declaration);
        webView = findViewById(R.id.webView2);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initData() {
        //每次刷新前先清空缓存
        webView.clearCache(true);
        // Both the stored URL and the loaded URL go through ServerHost.url.
        protocolUrl = ServerHost.url("http://docs.example/document/userProtocal.html");
        webView.loadUrl(ServerHost.url("http://docs.example/document/userProtocal.html"));
        WebSettings webSettings = webView.getSettings();
        //使JS解析生效
        webSettings.setJavaScriptEnabled(true);
        // Network images are unblocked and loaded automatically, so images on the agreement page
        // appear.
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        //打开本地缓存提供JS调用
        webSettings.setDomStorageEnabled(true);

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_user_agreement);
        // Registers this activity in the application-wide activity list.
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        //在当前WebView内打开链接
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Both branches return true, so the WebView never hands a URL to another app:
                // share links are dropped, and every other link is loaded in place.
                String launchUrl = "www.partner.example/share";
                //分享链接不加载
                if (url.contains(launchUrl)) {
                    return true;
                }
                webView.loadUrl(url);
                return true;
            }

        });
    }

    @Override
    public void onClick(View v) {
        if (v==backButton){
            finish();
        }else if (v==declarationView){
            // DetailsActivity receives a url-type request with the title 法律声明 and the resolved
            // legal statement address.
            Intent intent = new Intent(UserAgreementActivity.this, DetailsActivity.class);
            intent.putExtra("type", "url");
            intent.putExtra("title", "法律声明");
            intent.putExtra("url", ServerHost.url("http://docs.example/document/法律声明.html"));
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking; the onPause and onResume calls must stay paired.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
