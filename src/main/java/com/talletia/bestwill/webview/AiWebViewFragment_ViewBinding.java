/*
 * Binds AiWebViewFragment's web view and root FrameLayout by id, throwing when either is missing
 * or has another type. unbind nulls both fields once and throws if it is called again.
 */
package com.talletia.bestwill.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.talletia.bestwill.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AiWebViewFragment_ViewBinding implements Unbinder {
    public AiWebViewFragment target;

    public AiWebViewFragment_ViewBinding(AiWebViewFragment target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_title_web, "field 'webView'", WebView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AiWebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind hit the exception.
        this.target = null;

        target.webView = null;
        target.rootView = null;
    }
}
