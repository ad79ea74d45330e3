/*
 * Connects OrderModeActivity's annotated fields and click handler to the inflated views. The
 * constructor looks up each required view, casts it to the field's type, and gives each of the
 * four clickable views a DebouncingOnClickListener that forwards to target.onClick. unbind
 * reverses this by clearing the fields, detaching the listeners and dropping the target, so
 * calling it a second time throws IllegalStateException.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderModeActivity_ViewBinding implements Unbinder {
  private OrderModeActivity target;

  /**
   * Holds the btn_saving view so unbind can detach its listener; the next three fields do the same
   * for iv_back, vip_tips and tv_vip.
   */
  private View view2131296466;

  private View view2131296732;

  private View view2131296465;

  private View view2131297478;

  public OrderModeActivity_ViewBinding(final OrderModeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mLlMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'mLlMode'", LinearLayout.class);
    // btn_saving is both a bound field and a click source, so it is looked up once as a plain view
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_saving, "field 'mBtnSaving' and method 'onClick'");
    target.mBtnSaving = Utils.castView(view, R.id.btn_saving, "field 'mBtnSaving'", TextView.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mtvTips'", TextView.class);
    // iv_back, vip_tips and tv_vip have no fields; they are looked up only so they can get click
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_tips, "method 'onClick'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onClick'");
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderModeActivity target = this.target;
    // Nulling target below marks the bindings as cleared, which is what this check detects on a
    // repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mLlMode = null;
    target.mBtnSaving = null;
    target.mtvTips = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through
    // target.
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
  }
}
