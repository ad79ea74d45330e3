/*
 * Binds HomeWebViewActivity's web view and mFrameLayout by id, throwing IllegalStateException when
 * either is missing or has the wrong type. unbind clears both once and throws on a repeated call.
 */
package com.talletia.bestwill.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.talletia.bestwill.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class HomeWebViewActivity_ViewBinding implements Unbinder {
    public HomeWebViewActivity target;

    public HomeWebViewActivity_ViewBinding(HomeWebViewActivity target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_title_web, "field 'webView'", WebView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HomeWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first lets the guard above catch a second unbind.
        this.target = null;

        target.webView = null;
        target.mFrameLayout = null;
    }
}
