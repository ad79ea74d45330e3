package com.talletia.bestwill.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AiWebViewFragment_ViewBinding implements Unbinder {
    public AiWebViewFragment target;

    public AiWebViewFragment_ViewBinding(AiWebViewFragment target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, 2131298924, "field 'webView'", WebView.class);
        target.rootView = Utils.findRequiredViewAsType(source, 2131297705, "field 'rootView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AiWebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.rootView = null;
    }
}
