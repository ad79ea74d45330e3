/*
 * Builds its layout in the constructor but stays hidden until setStatus or setProgress first runs;
 * after that each call only changes the texts or the bar. The cancel button is the only way to
 * close it from the screen: it tells the handler and dismisses.
 */
package com.talletia.bestwill.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shown while a new app version downloads: a bar with the percent and a detail line, or a status
 * text. It shows itself on the first update; its cancel button sends message 9 to the handler.
 */
public class DownloadDialog extends Dialog {
    private final TextView statusText;
    private final ProgressBar progressBar;
    private final TextView detailText;

    public DownloadDialog(Context context, final Handler handler) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside touches leave it open until the cancel
        // button or a dismiss call closes it.
        setCancelable(false);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        statusText = new TextView(context);
        statusText.setText("正在下载新版本");
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar runs from 0 to 100, so setProgress takes a percent; e.g. 45 fills 45 percent.
        progressBar.setMax(100);
        detailText = new TextView(context);
        Button cancel = new Button(context);
        cancel.setText("取消下载");
        cancel.setOnClickListener(v -> {
            // The handler hears 9 before the dialog closes; a later setStatus or setProgress shows
            // it again.
            handler.sendEmptyMessage(9);
            dismiss();
        });
        content.addView(statusText);
        content.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(detailText);
        content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        setContentView(content);
    }

    public void setStatus(String status) {
        statusText.setText(status);
        // These calls touch views and may show the dialog, so they must run on the UI thread.
        if (!isShowing()) {
            show();
        }
    }

    public void setProgress(int progress, String detail) {
        progressBar.setProgress(progress);
        detailText.setText(detail);
        if (!isShowing()) {
            show();
        }
    }
}
