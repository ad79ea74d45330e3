/*
 * A title-less Dialog whose only content is an indeterminate ProgressBar on a transparent window,
 * so only the spinner shows.
 */
package com.talletia.bestwill.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The spinning "loading" dialog of the older screens. It is created once per screen and shown
 * while a request runs (NetworkUtil2.showLoadingDialog), then dismissed.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // A touch outside does not close it; the back key still can, since it stays cancelable.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
