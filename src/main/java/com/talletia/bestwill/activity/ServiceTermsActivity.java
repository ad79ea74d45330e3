/*
 * Shows the legal statement or the service terms page in a zoomable web view, chosen by the
 * integer "flag" extra: 0 or absent picks the legal statement, and any other value picks the
 * service terms. onCreate calls initTitle before initWebView because initTitle reads the flag that
 * initWebView uses.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.ProgressWebView;

public class ServiceTermsActivity extends TitleBaseActivity{
    private ProgressWebView  webView;

    /**
     * Set once in initTitle and read by initWebView and the retry listener.
     */
    private int  term_falg;

    private void initTitle(){
        term_falg = getIntent().getIntExtra("flag",0);
        if(term_falg==0){
            setTitleText("法律声明");
        }else{
            setTitleText("服务条款");
        }
    }
    private void initWebView(){

        webView = (ProgressWebView)findViewById(R.id.new_web);
        WebSettings webSettings = webView.getSettings();
        //设置支持缩放
        webSettings.setSupportZoom(true);
        //是出现放大缩小的图标
        webSettings.setBuiltInZoomControls(true);
        //不显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        //缩小内容以适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        // Without a network only the retry view appears; its listener loads the page for term_falg
        // without checking the network again.
        if (NetworkUtil2.isNetworkAvailable()) {
            if (term_falg==0){
                webView.loadUrl(ServerHost.url("http://www.expert-site.example/working/expert/terms.html"));
            }else{
                webView.loadUrl(ServerHost.url("http://www.expert-site.example/working/expert/service_items.html"));
            }
        }else{
            showNoNetworkView(new NoNetWorkView.RetryListener() {

                @Override
                public void onRetry() {
                    if (term_falg==0){
                        webView.loadUrl(ServerHost.url("http://www.expert-site.example/working/expert/terms.html"));
                    }else{
                        webView.loadUrl(ServerHost.url("http://www.expert-site.example/working/expert/service_items.html"));
                    }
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
        setContentLayout(R.layout.serviceterms);
        initTitle();
        initWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics page name pairs this end with the start in onResume.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ServiceTermsActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ServiceTermsActivity");
    }
}
