/*
 * Connects WillFormPayActivity to its inflated layout. The constructor looks up each view in
 * source and stores it in the matching activity field. Seven clickable views also get a
 * DebouncingOnClickListener that forwards to target.onClick. Those views are kept in fields so
 * unbind can detach them. unbind nulls every bound activity field and stored view and must run at
 * most once, since a second call throws IllegalStateException.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WillFormPayActivity_ViewBinding implements Unbinder {
  /**
   * Is cleared by unbind, and a null target is how a second unbind call is detected.
   */
  public WillFormPayActivity target;

  /**
   * This and the following view fields hold the clickable views only so that unbind can remove
   * their click listeners.
   */
  public View view2131296732;

  public View view2131297349;

  public View view2131297348;

  public View view2131296519;

  public View view2131296873;

  public View view2131298298;

  public View view2131298350;

  /**
   * findRequiredView and findRequiredViewAsType fail when an id is missing from source, so the
   * layout must contain every id listed here. The description string names the field or method in
   * that failure message.
   */
  public WillFormPayActivity_ViewBinding(final WillFormPayActivity target, View source) {
    this.target = target;

    View view;
    // Views with a click handler are looked up first and cast afterwards, so a single lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    view2131296732 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession across all such
    // listeners. Every handler forwards to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_select, "field 'mLlWeiXin' and method 'onClick'");
    target.mLlWeiXin = Utils.castView(view, R.id.ll_wx_select, "field 'mLlWeiXin'", LinearLayout.class);
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali_select, "field 'mLlAli' and method 'onClick'");
    target.mLlAli = Utils.castView(view, R.id.ll_ali_select, "field 'mLlAli'", LinearLayout.class);
    view2131297348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mIvWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_wx_select, "field 'mIvWeiXin'", ImageView.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali_select, "field 'mIvAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.tv_pay, "field 'mBtnPay'", TextView.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'mTvPrice2'", TextView.class);
    target.mTvModule = Utils.findRequiredViewAsType(source, R.id.tv_module, "field 'mTvModule'", TextView.class);
    target.mTvPayId = Utils.findRequiredViewAsType(source, R.id.tv_payid, "field 'mTvPayId'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tv_tv_orgin_tips = Utils.findRequiredViewAsType(source, R.id.tv_orgin_tips, "field 'tv_tv_orgin_tips'", TextView.class);
    target.tvOrginPrice = Utils.findRequiredViewAsType(source, R.id.tv_orgin_price, "field 'tvOrginPrice'", TextView.class);
    target.mTvAllScore = Utils.findRequiredViewAsType(source, R.id.tv_all_score, "field 'mTvAllScore'", TextView.class);
    target.mTvUseScore = Utils.findRequiredViewAsType(source, R.id.tv_use_score, "field 'mTvUseScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_use_score, "field 'mIbUseScore' and method 'onClick'");
    target.mIbUseScore = Utils.castView(view, R.id.ib_use_score, "field 'mIbUseScore'", ImageButton.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_order_pay = Utils.findRequiredViewAsType(source, R.id.ll_order_pay, "field 'll_order_pay'", LinearLayout.class);
    // tv_score_rule and tv_agreement have no field in the activity; only their listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.tv_score_rule, "method 'onClick'");
    view2131298298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view2131298350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clearing target first makes a repeated call fail at once. The activity fields are nulled so
   * the activity holds no views afterwards, and the listeners are removed so the views no longer
   * reach the activity.
   */
  @Override
  public void unbind() {
    WillFormPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_back = null;
    target.tv_titlename = null;
    target.mLlWeiXin = null;
    target.mLlAli = null;
    target.mIvWeiXin = null;
    target.mIvAli = null;
    target.mBtnPay = null;
    target.mTvPrice = null;
    target.mTvPrice2 = null;
    target.mTvModule = null;
    target.mTvPayId = null;
    target.mTvTime = null;
    target.tv_tv_orgin_tips = null;
    target.tvOrginPrice = null;
    target.mTvAllScore = null;
    target.mTvUseScore = null;
    target.mIbUseScore = null;
    target.ll_order_pay = null;

    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
    view2131297348.setOnClickListener(null);
    view2131297348 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131298298.setOnClickListener(null);
    view2131298298 = null;
    view2131298350.setOnClickListener(null);
    view2131298350 = null;
  }
}
