/*
 * Wires ChoiceSchoolRighterView's rvList and its click targets from an inflated layout, and undoes
 * that wiring on unbind. The ids are ll_close, rb_restore and btn_confirm rather than the
 * view_close, tv_choose_reset and tv_choose_ok that the other panels use. Every lookup is
 * required, so a missing id fails while the binding is being constructed.
 */
package com.talletia.bestwill.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;

/**
 * Binds rvList and sends clicks on the close, reset and confirm views to target.onClick. Each
 * click passes through DebouncingOnClickListener first.
 */
public class ChoiceSchoolRighterView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the bindings are already cleared.
   */
  public ChoiceSchoolRighterView target;

  /**
   * Held only so unbind can remove the listeners.
   */
  public View closeView;

  public View resetView;

  public View okView;

  public ChoiceSchoolRighterView_ViewBinding(final ChoiceSchoolRighterView target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_restore, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceSchoolRighterView target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the target's reference to the bound RecyclerView.
    target.rvList = null;

    closeView.setOnClickListener(null);
    closeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
