/*
 * Web view with a thin horizontal progress bar drawn over its top edge while a page loads. The
 * constructor adds the bar as a child and installs a chrome client that updates it. Scroll
 * callbacks move the bar so it stays at the visible top.
 */
package com.talletia.bestwill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {
    private ProgressBar progressBar;
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is full width, 20 px high and placed at the content origin; these
        // absolute-layout params are what let onScrollChanged move it.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20, 0, 0);
        progressBar.setLayoutParams(lp);
        addView(progressBar);

        // If another chrome client replaces this one, the bar stops updating.
        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // Setting x and y to the new scroll offsets keeps the bar at the top of what is visible,
        // not at the top of the page.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }


    public class ProgressChromeClient extends WebChromeClient {

        public ProgressChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only 100 counts as done. Any other value shows the bar again if it was hidden and
            // sets its progress; for example, 40 fills 40 percent of the default 0 to 100 range.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
