// Stand-in for the X5 WebSettings (com.tencent.smtt.sdk.WebSettings): hands each setting on to
// the platform android.webkit.WebSettings of the stand-in WebView.
package com.tencent.smtt.sdk;

public class WebSettings {

    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    /**
     * The X5 enum also has NARROW_COLUMNS, which this stub lacks; each value here is passed on by
     * name to the platform enum.
     */
    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) { settings.setJavaScriptEnabled(flag); }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) { settings.setJavaScriptCanOpenWindowsAutomatically(flag); }

    public void setDomStorageEnabled(boolean flag) { settings.setDomStorageEnabled(flag); }

    public void setBlockNetworkImage(boolean flag) { settings.setBlockNetworkImage(flag); }

    public void setLoadsImagesAutomatically(boolean flag) { settings.setLoadsImagesAutomatically(flag); }

    public void setLoadWithOverviewMode(boolean flag) { settings.setLoadWithOverviewMode(flag); }

    public void setUseWideViewPort(boolean flag) { settings.setUseWideViewPort(flag); }

    public void setSupportZoom(boolean flag) { settings.setSupportZoom(flag); }

    public void setAllowFileAccess(boolean flag) { settings.setAllowFileAccess(flag); }

    public void setMixedContentMode(int mode) { settings.setMixedContentMode(mode); }

    public void setCacheMode(int mode) { settings.setCacheMode(mode); }

    public void setTextZoom(int textZoom) { settings.setTextZoom(textZoom); }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }
}
