// Stand-in for the X5 WebViewClient (com.tencent.smtt.sdk.WebViewClient). The stand-in WebView
// calls it from a platform android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) { }

    public void onPageFinished(WebView view, String url) { }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) { }
}
