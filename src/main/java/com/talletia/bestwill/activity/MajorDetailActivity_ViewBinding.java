/*
 * Connects MajorDetailActivity to its layout: the constructor finds each required view by id,
 * stores it in the activity and routes taps on the favorite, back and right-hand buttons to
 * onClick. unbind releases all of this once, clearing the fields and the listeners.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MajorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  public MajorDetailActivity target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners. Only
   * the favorite button is also stored in the activity.
   */
  public View view2131298059;

  public View view2131296732;

  public View view2131298549;

  public MajorDetailActivity_ViewBinding(final MajorDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredViewAsType throw at bind time, naming the field in its
    // message.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tvTitlename, "field 'tvTitlename'", TextView.class);
    target.tv_xueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tv_xueli'", TextView.class);
    target.tv_bili = Utils.findRequiredViewAsType(source, R.id.tv_bili, "field 'tv_bili'", TextView.class);
    target.tv_jiuyelv = Utils.findRequiredViewAsType(source, R.id.tv_jiuyelv, "field 'tv_jiuyelv'", TextView.class);
    target.tv_averagemoney = Utils.findRequiredViewAsType(source, R.id.tv_averagemoney, "field 'tv_averagemoney'", TextView.class);
    // The favorite button is both a field and a click target, so it is found once, cast and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_addmajor, "field 'tv_addmajor' and method 'onClick'");
    target.tv_addmajor = Utils.castView(view, R.id.tv_addmajor, "field 'tv_addmajor'", TextView.class);
    view2131298059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and right-hand buttons are click targets only, and the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.flBack, "method 'onClick'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightCharge, "method 'onClick'");
    view2131298549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MajorDetailActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.viewPager = null;
    target.tvTitlename = null;
    target.tv_xueli = null;
    target.tv_bili = null;
    target.tv_jiuyelv = null;
    target.tv_averagemoney = null;
    target.tv_addmajor = null;

    // Listeners are removed before the references are dropped, so no tap reaches the activity
    // after unbinding.
    view2131298059.setOnClickListener(null);
    view2131298059 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131298549.setOnClickListener(null);
    view2131298549 = null;
  }
}
