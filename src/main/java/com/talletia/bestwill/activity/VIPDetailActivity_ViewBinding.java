/*
 * Connects VIPDetailActivity to its layout. The constructor looks up each view by id, stores the
 * ones the activity declares as fields and sends six clickable views to the activity's onClick.
 * References to those clickable views are kept here so unbind can remove their listeners and null
 * the activity's fields. After that the binding cannot be used again.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.talletia.bestwill.R;

public class VIPDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  public VIPDetailActivity target;

  public View viewIbBack;

  public View viewTvInfo;

  public View viewIvOpen;

  public View viewShareVip;

  public View viewActivateVip;

  public View viewWillPay;

  public VIPDetailActivity_ViewBinding(final VIPDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method that needed the view.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    viewIbBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not run
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // webView and LlbottomView are bound as fields only and get no listener.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'mTvInfo' and method 'onClick'");
    target.mTvInfo = Utils.castView(view, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'mIvOpen' and method 'onClick'");
    target.mIvOpen = Utils.castView(view, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
    viewIvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.LlbottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'LlbottomView'", LinearLayout.class);
    // The three bottom actions are click-only: the activity has no field for them, and onClick
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_will_pay, "method 'onClick'");
    viewWillPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activate_vip, "method 'onClick'");
    viewActivateVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_vip, "method 'onClick'");
    viewShareVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VIPDetailActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.webView = null;
    target.mTvInfo = null;
    target.mIvOpen = null;
    target.LlbottomView = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the activity reachable.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
    viewIvOpen.setOnClickListener(null);
    viewIvOpen = null;
    viewWillPay.setOnClickListener(null);
    viewWillPay = null;
    viewActivateVip.setOnClickListener(null);
    viewActivateVip = null;
    viewShareVip.setOnClickListener(null);
    viewShareVip = null;
  }
}
