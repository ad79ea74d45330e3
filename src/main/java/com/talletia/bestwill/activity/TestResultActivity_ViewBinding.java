/*
 * Connects TestResultActivity's fields to the views of its layout by id, and routes clicks on the
 * back, retake and order buttons to its onClick. Every view is required: a missing one, or one of
 * the wrong class, makes the constructor fail with the given description. unbind may be called
 * once, and it clears the activity's view fields and the three click listeners.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.talletia.bestwill.R;

public class TestResultActivity_ViewBinding implements Unbinder {
  public TestResultActivity target;

  /**
   * backView, againView and vipView are kept only so unbind can remove their click listeners.
   */
  public View backView;

  public View againView;

  public View vipView;

  @UiThread
  public TestResultActivity_ViewBinding(final TestResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does not
    // start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWvResult = Utils.findRequiredViewAsType(source, R.id.wv_result, "field 'mWvResult'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'mBtnAgain' and method 'onClick'");
    target.mBtnAgain = Utils.castView(view, R.id.btn_again, "field 'mBtnAgain'", Button.class);
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlExample = Utils.findRequiredViewAsType(source, R.id.ll_example, "field 'mLlExample'", LinearLayout.class);
    target.mIvExample = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'mIvExample'", ImageView.class);
    target.mNsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'mNsvScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_vip, "field 'mBtnVip' and method 'onClick'");
    target.mBtnVip = Utils.castView(view, R.id.btn_vip, "field 'mBtnVip'", Button.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlExpert = Utils.findRequiredViewAsType(source, R.id.ll_expert, "field 'mLlExpert'", LinearLayout.class);
    target.mRvExpert = Utils.findRequiredViewAsType(source, R.id.rv_expert, "field 'mRvExpert'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestResultActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mWvResult = null;
    target.mBtnAgain = null;
    target.mLlExample = null;
    target.mIvExample = null;
    target.mNsvScroll = null;
    target.mBtnVip = null;
    target.mLlExpert = null;
    target.mRvExpert = null;

    // The anonymous listeners capture the activity, so clearing them stops the views from keeping
    // it reachable.
    backView.setOnClickListener(null);
    backView = null;
    againView.setOnClickListener(null);
    againView = null;
    vipView.setOnClickListener(null);
    vipView = null;
  }
}
