/*
 * Builds a padded white column in code: the message from the arguments and a centered 确定 text that
 * dismisses.
 */
package com.talletia.bestwill.dialogfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * A tip with one "确定" button that closes it. The text is the "content" string of the
 * arguments.
 */
public class SureTipsDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 20dp is converted to pixels once and reused as the column padding and as the gap above
        // the button; at density 2 that is 40 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView content = new TextView(getContext());
        Bundle args = getArguments();
        // Null arguments give a null text, which the TextView shows as empty.
        content.setText(args == null ? null : args.getString("content"));
        // Sized in sp, so the text follows the user's font scale.
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        root.addView(content);

        TextView sure = new TextView(getContext());
        sure.setText("确定");
        sure.setGravity(Gravity.CENTER);
        sure.setTextColor(Color.parseColor("#3B97FF"));
        sure.setPadding(0, pad, 0, 0);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(sure);
        return root;
    }
}
