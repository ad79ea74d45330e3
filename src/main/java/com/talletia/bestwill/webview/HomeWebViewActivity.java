/*
 * Shows a web page in a WebView and connects it to native screens. initData takes the URL from an
 * "url" extra or from the url query parameter of the launching intent's data. It then configures
 * the view, loads the page and installs a file-chooser chrome client and a web client. A
 * JsInterface built on this activity is exposed to the page as injectedObject, but only for
 * extra-launched pages or https pages on the portal host. Image uploads go out through
 * openImageChooser and come back in onActivityResult, which hands the picked URIs to the callback
 * the page is waiting on.
 */
package com.talletia.bestwill.webview;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.talletia.bestwill.R;

import com.talletia.bestwill.activity.AppCenterActivity;
import com.talletia.bestwill.activity.InfoActivity;
import com.talletia.bestwill.activity.ShareDetailsActivity;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.ShareDataBean;

import java.util.HashMap;

import callback.JsInteractionCallback;
import callback.JsInterface;

import presenter.SharePresenter2;

import view.ShareResultView;

import util.ActivityStack;
import network.ServerHost;

public class HomeWebViewActivity extends NewBaseActivity implements JsInteractionCallback, ShareResultView {
    /**
     * key and page are set together by requestShare and read by showShareData to build the share
     * link.
     */
    public String key;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    public String originalUrl;
    public String page;
    public SharePresenter2 presenter;
    /**
     * Holds the pending callback from onShowFileChooser. It is nulled once answered, so a later
     * result with the same request code is ignored.
     */
    public ValueCallback<Uri[]> uploadCallbackArray;
    @BindView(R.id.webview_title_web)
    WebView webView;
    public String url;
    public HashMap<String, String> headers = new HashMap<>();
    public int fileChooserRequestCode = 2;
    public ValueCallback<Uri> uploadCallback = null;
    private boolean bridgeEnabled = true;

    /**
     * Accepts only an https URL on the portal host, comparing scheme and host case-insensitively.
     * Null, other schemes and other hosts return false.
     */
    private static boolean isPortalUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && "edu-portal.example".equalsIgnoreCase(uri.getHost());
    }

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

    @TargetApi(21)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Results for other request codes, or results that arrive when no chooser is pending, are
        // ignored.
        if (requestCode == this.fileChooserRequestCode && this.uploadCallbackArray != null) {
            Uri[] results = null;
            // On cancel or a missing intent, results stays null. That null is still delivered so
            // the page's file chooser completes.
            if (resultCode == RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                // A single picked item replaces the clip data result
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // A WebView file chooser callback may be answered only once, so it is cleared right
            // after use.
            this.uploadCallbackArray.onReceiveValue(results);
            this.uploadCallbackArray = null;
        }
    }

    public final void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The picked item comes back in onActivityResult under fileChooserRequestCode.
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), this.fileChooserRequestCode);
    }

    @Override
    public void openUniversityDetails(String name) {
        Intent intent = new Intent(this, UniversityDetailsActivity.class);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_web_view;
    }

    @Override
    public void initData() {
        // A launch with intent data enables the bridge only when isPortalUrl accepts the url
        // parameter. A launch with an url extra always enables it.
        Uri data = getIntent().getData();
        if (data == null) {
            this.url = getIntent().getStringExtra("url");
            this.bridgeEnabled = true;
        } else {
            this.url = data.getQueryParameter("url");
            this.bridgeEnabled = isPortalUrl(this.url);
        }
        // originalUrl keeps the URL as it was before ServerHost.url, and shouldOverrideUrlLoading
        // compares navigations against it.
        this.originalUrl = this.url;
        configureWebView();
        this.webView.loadUrl(ServerHost.url(this.url));
        this.webView.setWebChromeClient(new FileChooserChromeClient());
        // configureWebClients runs after configureWebView because it may switch off the file
        // access that configureWebView switched on.
        configureWebClients();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initPresenter() {
        this.presenter = new SharePresenter2(this);
    }

    /**
     * This and the other empty overrides below accept these callbacks and do nothing with them on
     * this screen.
     */
    @Override
    public void onExamInfo(String province, int category, String technology, int batch) {
    }

    @Override
    public void setCanReturn(boolean bReturn) {
    }

    @Override
    public void onItemChosen(String id, String name) {
    }

    public void configureWebClients() {
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // A navigation to exactly originalUrl is loaded in this web view and consumed.
                // Every other URL gets the default handling.
                if (HomeWebViewActivity.this.originalUrl != null && HomeWebViewActivity.this.originalUrl.equals(url)) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The JavaScript object is exposed only when bridgeEnabled is true. Otherwise file access
        // is also turned off, overriding configureWebView.
        if (this.bridgeEnabled) {
            this.webView.addJavascriptInterface(new JsInterface(this), "injectedObject");
        } else {
            this.webView.getSettings().setAllowFileAccess(false);
        }
    }

    @Override
    public void showShareData(ShareDataBean shareDataBean) {
        String shareTitle = shareDataBean.getTitle();
        String shareContent = shareDataBean.getContent();
        String shareImageUrl = shareDataBean.getImg();
        // The link is built from the page and key saved by requestShare. If either was never set,
        // the text "null" ends up in the link.
        String shareUrl = ServerHost.url("https://edu-portal.example/newh5/index.html#/") + this.page + "&key=" + this.key;
        showShareDialog(shareTitle, shareContent, shareImageUrl, shareUrl);
    }

    @Override
    public void openInfoPage(String content) {
        // Finishes the AppCenterActivity instance held by ActivityStack before opening
        // InfoActivity and closing this page.
        ActivityStack.getInstance().finishActivity(ActivityStack.getInstance().getActivity(AppCenterActivity.class));
        Intent intent = new Intent();
        intent.setClass(this, InfoActivity.class);
        startActivity(intent);
        finish();
        finish();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void openShareDetails(String url) {
        Intent detailsIntent = new Intent();
        detailsIntent.putExtra("url", url);
        detailsIntent.putExtra("type", "url");
        try {
            // Example: "/docs/plan.html?x=1" is cut before ".html" to "/docs/plan", giving the
            // title "plan". A URL without ".html" makes indexOf return -1, substring throws, and
            // the catch leaves the intent without a title.
            String fileName = url.substring(0, url.indexOf(".html"));
            detailsIntent.putExtra("title", fileName.substring(fileName.lastIndexOf("/") + 1));
        } catch (Exception e) {
        }
        detailsIntent.setClass(this, ShareDetailsActivity.class);
        startActivity(detailsIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != this.fileChooserRequestCode) {
            return;
        }
        // Returns early when neither the single-URI callback nor the array callback is waiting.
        if (this.uploadCallback == null && this.uploadCallbackArray == null) {
            return;
        }
        // result is used only by the single-URI branch; the array branch reads the intent itself.
        Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
        if (this.uploadCallbackArray != null) {
            handleFileChooserResult(requestCode, resultCode, intent);
        } else {
            ValueCallback<Uri> valueCallback = this.uploadCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(result);
                this.uploadCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and finishes the activity only when no history is left.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public void onStateChanged(boolean param) {
    }

    @Override
    public void requestShare(String path, String key) {
        this.key = key;
        this.page = path;
        // key and path are stored before the request so that showShareData can build the link.
        this.presenter.loadShare(key);
    }

    public class FileChooserChromeClient extends WebChromeClient {
        public FileChooserChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Saves the page's callback before opening the picker. Returning true tells the
            // WebView that this client handles the chooser and will answer the callback.
            HomeWebViewActivity.this.uploadCallbackArray = filePathCallback;
            HomeWebViewActivity.this.openImageChooser();
            return true;
        }
    }
}
