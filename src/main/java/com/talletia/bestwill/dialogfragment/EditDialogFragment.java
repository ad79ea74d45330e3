/*
 * Shows a one-field text dialog. onCreateView fills the title and starting text from the arguments
 * and wires cancel and confirm, and onStart stretches the window to the screen width over a
 * transparent background. The caller sets the listener before confirm is pressed, and the listener
 * gets the trimmed text just before the dialog closes.
 */
package com.talletia.bestwill.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talletia.bestwill.R;

import util.StringUtils;
import util.ToastUtils;

/**
 * Asks for a text, such as a will form's name. The arguments carry "tips" (the title) and
 * "content" (the text to start from). Confirm hands the entered text to the listener and closes;
 * a blank text is refused.
 */
public class EditDialogFragment extends DialogFragment {

    /**
     * Kept in a plain field; if it is null, confirm still closes the dialog and the entered text
     * is dropped.
     */
    public OnEditConfirmListener listener;

    public interface OnEditConfirmListener {
        void onConfirm(String content);
    }

    public void setListener(OnEditConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_name, container, false);
        TextView tvTips = view.findViewById(R.id.tv_edit_tips);
        EditText etContent = view.findViewById(R.id.et_edit_content);
        Bundle bundle = getArguments();
        // Without arguments the title and the field keep whatever the layout gives them.
        if (bundle != null) {
            tvTips.setText(bundle.getString("tips"));
            etContent.setText(bundle.getString("content"));
        }
        view.findViewById(R.id.tv_edit_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_edit_confirm).setOnClickListener(v -> {
            // Trimmed before the check, so text of only spaces counts as blank and the listener
            // gets the text without outer spaces.
            String content = etContent.getText().toString().trim();
            if (StringUtils.isBlank(content)) {
                // Returning here leaves the dialog open, so the user can correct the text and
                // press confirm again.
                ToastUtils.showShortToast("名称不能为空");
                return;
            }
            if (listener != null) {
                listener.onConfirm(content);
            }
            // Reached only after a non-blank text has been handed on.
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is the display's full pixel width, and the height keeps the window's current
        // layout height.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        // Transparent, so only the layout's own background shows around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
