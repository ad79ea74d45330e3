/*
 * Shows a spinner-only dialog without a title bar; touches outside do not close it, though the
 * back key still can. The no-title request comes before setContentView, as Android requires.
 */
package com.talletia.bestwill.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A small waiting dialog without text (the chat while it sends a picture).
 */
public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
