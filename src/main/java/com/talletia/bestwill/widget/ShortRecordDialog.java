/*
 * Shows a plain dialog without a title bar, holding one padded TextView with a fixed message.
 */
package com.talletia.bestwill.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

/**
 * Tells the user a voice message was too short to send.
 */
public class ShortRecordDialog extends Dialog {

    public ShortRecordDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView text = new TextView(context);
        // Converts 16dp to pixels: at density 3.0 this gives 48 px on every side, and the cast
        // drops any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("录音时间太短");
        setContentView(text);
    }
}
