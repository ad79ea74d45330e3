/*
 * Shows a message from the fragment's arguments with cancel and confirm buttons, widened to the
 * screen width on a transparent background. ButterKnife binds the text views and routes both
 * button clicks to cancel() or confirm(). Each of these calls its optional listener and then
 * dismisses the dialog. Callers set the listeners through the setters and the text through the
 * arguments bundle before the dialog is shown.
 */
package com.talletia.bestwill.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talletia.bestwill.R;

/**
 * Confirmation dialog whose text comes from the "content" string in the bundle returned by getArguments().
 * Both listeners are optional, and dismiss() runs after either button whether or not one is set.
 */
public class TipsDialogFragment extends DialogFragment {

    @BindView(R.id.tv_tips_content)
    TextView mTvContent;
    @BindView(R.id.tv_delete_ccancel)
    TextView mTvDeleteCcancel;

    public CancelListener cancelListener;
    public ConfirmListener confirmListener;

    /**
     * Needs mTvContent to be bound first, so it is called from onCreateView after
     * ButterKnife.bind. With no arguments bundle the text is left as inflated.
     */
    public final void updateContent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String content = bundle.getString("content");
            mTvContent.setText(content);
        }
    }

    public void setCancelListener(CancelListener cancel) {
        this.cancelListener = cancel;
    }

    public void setConfirmListener(ConfirmListener confirm){
        this.confirmListener = confirm;
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener{
        void onConfirm();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is inflated into the container passed in and returned from this method.
        View view = inflater.inflate(R.layout.fragment_tips_dialog_view, container);
        ButterKnife.bind(this,view);
        // The text is filled in on every view creation, so the arguments bundle, not the view,
        // holds the message across recreation.
        updateContent();
        return view;
    }

    @OnClick(R.id.tv_delete_ccancel)
    public void cancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }

        // Dismissal follows the listener call, so a listener still runs while the dialog is
        // showing.
        dismiss();
    }

    @OnClick(R.id.tv_delete_confirm)
    public void confirm(){
        if(confirmListener != null){
            confirmListener.onConfirm();
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm =new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width becomes the full display width in pixels, and the height is read back from the
        // window's current attributes so only the width changes.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        // A transparent window background lets the inflated layout's own background and shape show
        // instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
