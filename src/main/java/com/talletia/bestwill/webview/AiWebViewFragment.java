/*
 * Hosts a WebView that loads a page whose URL is built from the server host, the user id and the
 * installation id, with JavaScript and DOM storage on and caching off. A pre-draw listener on the
 * root layout resizes the web view whenever the window's visible frame is cut by more than a set
 * share of the root height. The fragment's pause, resume and destroy events are passed on to the
 * web view.
 */
package com.talletia.bestwill.webview;

import com.talletia.bestwill.R;
import network.ServerHost;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import base.BaseFragment;

import java.util.HashMap;

import util.InstallationIdUtils;

public class AiWebViewFragment extends BaseFragment {
    public String url;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.webview_title_web)
    WebView webView;
    public String sourceTag = "jcmh5";
    public HashMap<String, String> extraParams = new HashMap<>();
    public int cacheMode = 2;

    // Shrinks the web view while the visible frame is cut by more than 15% of the root height
    private boolean adjustWebViewHeight() {
        // The visible display frame leaves out whatever covers the window from below, such as the
        // soft keyboard, so its bottom moves up when that appears.
        Rect rect = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = this.rootView.getRootView().getHeight();
        int heightDifference = screenHeight - rect.bottom;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.webView.getLayoutParams();
        // Example: a root height of 2000 and a rect.bottom of 1200 give a difference of 800, which
        // is above 300, so the height becomes 2000 - 800 × 1.35 = 920. A bottom of 1900 gives a
        // difference of 100, which is under 300, so the height returns to -1 (MATCH_PARENT).
        if (heightDifference > screenHeight * 0.15d) {
            params.height = (int) (screenHeight - (heightDifference * 1.35d));
        } else {
            params.height = -1;
        }
        this.webView.setLayoutParams(params);
        // Returning true lets the pending draw go ahead instead of cancelling it.
        return true;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the fragment's own teardown and must not be used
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
        return R.layout.fragment_ai_web_view;
    }

    @Override
    public void initData() {
        // userId is inherited from BaseFragment. The millisecond timestamp makes every load
        // request a different URL.
        this.url = ServerHost.url("https://edu-portal.example/ai/sseTest.html?userId=") + this.userId + "&uuid=" + InstallationIdUtils.getInstallationId(getContext()) + "&timestamp=" + System.currentTimeMillis();
        // Settings are applied before loadUrl so that the first load already runs with JavaScript
        // and storage enabled.
        configureWebView();
        this.webView.loadUrl(this.url);
    }

    @Override
    public void initListener() {
        // This listener runs before every frame of the root view tree, so the height check follows
        // changes in the visible frame without any other resize callback.
        this.rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                return AiWebViewFragment.this.adjustWebViewHeight();
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void initPresenter() {
    }
}
