/*
 * Shows a page in a WebView, taking a path from the "URL" extra and resolving it through
 * ServerHost.url. When offline, it shows a retry view whose retry calls loadAdvertisement again.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.LoadingDialog;
import network.ServerHost;

public class NewsAdvertisementActivity extends TitleBaseActivity {
    WebView webView;
    private LoadingDialog progressDialog;

    public void loadAdvertisement(){
		if (NetworkUtil2.isNetworkAvailable()) {
			String url=getIntent().getStringExtra("URL");
			// With no "URL" extra, the WebView stays blank.
			if(url!=null){
				webView.loadUrl(ServerHost.url(url));
			}
		} else {
			showNoNetworkView(new NoNetWorkView.RetryListener() {
				@Override
				public void onRetry() {
					loadAdvertisement();
				}
			});
		}
	}

    @Override
    public void onBack() {
        finish();
    }
    public void showProgress() {
        progressDialog = new LoadingDialog(this);
        NetworkUtil2.showLoading( progressDialog, this);
    }
     
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.newsadv);
        setTitleText(getString(R.string.news_detail));
        showProgress();
        webView= (WebView) this.findViewById(R.id.new_adv);
        loadAdvertisement();
        // WebView.loadUrl returns before the page has loaded, so the dialog closes once loading
        // has only started.
        progressDialog.dismiss();
    }

     @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog in case it is still showing when the activity is destroyed.
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("NewsAdvertisementActivity");
    }
   
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("NewsAdvertisementActivity");
    }
}
