package com.talletia.bestwill.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import binder.ViewFinder;

public class HomeWebViewActivity_ViewBinding implements Unbinder {
    public HomeWebViewActivity target;

    public HomeWebViewActivity_ViewBinding(HomeWebViewActivity target, View source) {
        this.target = target;
        target.webView = ViewFinder.findRequiredViewAsType(source, 2131298924, "field 'webView'", WebView.class);
        target.mFrameLayout = ViewFinder.findRequiredViewAsType(source, 2131297499, "field 'mFrameLayout'", FrameLayout.class);
    }
}
