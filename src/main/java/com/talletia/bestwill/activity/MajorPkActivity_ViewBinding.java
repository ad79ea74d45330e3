/*
 * Binds MajorPkActivity's views from a source view and forwards clicks on the back, vip and share
 * views to target.onClick; unbind undoes all of it. The three clickable views are kept in fields
 * so unbind can remove their listeners, while the two lists and the example layout need only a
 * field assignment. Required lookups throw when an id is missing, with the given description in
 * the message.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MajorPkActivity_ViewBinding implements Unbinder {
  public MajorPkActivity target;

  public View ibBackView;
  public View btnVipView;
  public View ibShareView;

  public MajorPkActivity_ViewBinding(final MajorPkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so one tap
    // cannot trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'mRvHead'", RecyclerView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRlExample = Utils.findRequiredViewAsType(source, R.id.rl_example, "field 'mRlExample'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_vip, "field 'mBtnVip' and method 'onClick'");
    target.mBtnVip = Utils.castView(view, R.id.btn_vip, "field 'mBtnVip'", Button.class);
    btnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'mIbShare' and method 'onClick'");
    target.mIbShare = Utils.castView(view, R.id.ib_share, "field 'mIbShare'", ImageButton.class);
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MajorPkActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mRvHead = null;
    target.mRvList = null;
    target.mRlExample = null;
    target.mBtnVip = null;
    target.mIbShare = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnVipView.setOnClickListener(null);
    btnVipView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
  }
}
