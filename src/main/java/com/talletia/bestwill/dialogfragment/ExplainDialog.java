/*
 * Shows the probability explanation layout as a dialog. Its single button dismisses it, and
 * onStart clears the window background so only the layout's own shapes show.
 */
package com.talletia.bestwill.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.talletia.bestwill.R;

/**
 * Explains what the probability tabs mean (可冲刺 / 较稳妥 / 可保底). Closed by its button.
 */
public class ExplainDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching it; the dialog fragment places the
        // returned view.
        View view = inflater.inflate(R.layout.dialog_explain_probability, container, false);
        view.findViewById(R.id.tv_explain_know).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
