/*
 * Connects a TipsDialogFragment to its inflated view. The constructor looks up the required views,
 * stores them in the fragment's fields and attaches debounced click listeners that call cancel()
 * and confirm(). It also keeps the clicked views so unbind() can detach those listeners and null
 * the fragment's fields. unbind() may be called only once per binding.
 */
package com.talletia.bestwill.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;

public class TipsDialogFragment_ViewBinding implements Unbinder {
  public TipsDialogFragment target;

  public View cancelView;

  public View confirmView;

  public TipsDialogFragment_ViewBinding(final TipsDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source view or the view is not a
    // TextView. The string only names the field in that error.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The cancel view serves both as a field and as a click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_delete_ccancel, "field 'mTvDeleteCcancel' and method 'cancel'");
    target.mTvDeleteCcancel = Utils.castView(view, R.id.tv_delete_ccancel, "field 'mTvDeleteCcancel'", TextView.class);
    // Kept so unbind() can remove the listener later.
    cancelView = view;
    // DebouncingOnClickListener drops taps that arrive too quickly after an earlier one, so a
    // double tap does not call cancel() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    // The confirm view is only a click target and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_delete_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    TipsDialogFragment target = this.target;
    // A second unbind() throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvDeleteCcancel = null;

    // Removing the listeners drops their references to the fragment, so the views no longer point
    // back to it.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
