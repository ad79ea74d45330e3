/*
 * Connects a ChoiceSchoolCenterView to the views of its inflated layout. The constructor looks up
 * each required view by id in source, casts it to its field type and stores it in a field of
 * target. The clickable views also get a debouncing listener that forwards to target.onClick.
 * ButterKnife.bind(this) in ChoiceSchoolCenterView finds this class by name and passes the view as
 * both target and source. The View fields keep the clickable views so that unbind can detach their
 * listeners, and unbind nulls every bound field of target.
 */
package com.talletia.bestwill.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChoiceSchoolCenterView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  public ChoiceSchoolCenterView target;

  /**
   * Each of these View fields keeps a clickable view so unbind can still reach it after target's
   * own fields are nulled.
   */
  public View viewSchoolBack;

  public View viewSearch;

  public View viewZyxx;

  public View viewTfqx;

  public View viewXkxx;

  public View viewPhb;

  public View viewSchoolLevel;

  public View viewSchoolType;

  public View viewSchoolArea;

  public View viewSchoolFilter;

  /**
   * findRequiredView throws IllegalStateException when an id is missing from source, and the
   * description string names the field and method in that message.
   */
  public ChoiceSchoolCenterView_ViewBinding(ChoiceSchoolCenterView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_school_back, "field 'ibSchoolBack' and method 'onClick'");
    target.ibSchoolBack = Utils.castView(view, R.id.iv_school_back, "field 'ibSchoolBack'", ImageButton.class);
    viewSchoolBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which hands
    // the view to the shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zyxx, "field 'llZyxx' and method 'onClick'");
    target.llZyxx = Utils.castView(view, R.id.ll_zyxx, "field 'llZyxx'", LinearLayout.class);
    viewZyxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tfqx, "field 'llTfqx' and method 'onClick'");
    target.llTfqx = Utils.castView(view, R.id.ll_tfqx, "field 'llTfqx'", LinearLayout.class);
    viewTfqx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xkxx, "field 'llXkxx' and method 'onClick'");
    target.llXkxx = Utils.castView(view, R.id.ll_xkxx, "field 'llXkxx'", LinearLayout.class);
    viewXkxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phb, "field 'llPhb' and method 'onClick'");
    target.llPhb = Utils.castView(view, R.id.ll_phb, "field 'llPhb'", LinearLayout.class);
    viewPhb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handling are looked up and cast in one step, and no listener is attached
    // to them.
    target.tvSchoolLevel = Utils.findRequiredViewAsType(source, R.id.tv_school_level, "field 'tvSchoolLevel'", TextView.class);
    target.ivSchoolLevel = Utils.findRequiredViewAsType(source, R.id.iv_school_level, "field 'ivSchoolLevel'", ImageView.class);
    // The level, type and area header rows all forward to onClick, which treats them as one filter
    // case.
    view = Utils.findRequiredView(source, R.id.ll_school_level, "field 'llSchoolLevel' and method 'onClick'");
    target.llSchoolLevel = Utils.castView(view, R.id.ll_school_level, "field 'llSchoolLevel'", LinearLayout.class);
    viewSchoolLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSchoolType = Utils.findRequiredViewAsType(source, R.id.tv_school_type, "field 'tvSchoolType'", TextView.class);
    target.ivSchoolType = Utils.findRequiredViewAsType(source, R.id.iv_school_type, "field 'ivSchoolType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_school_type, "field 'llSchoolType' and method 'onClick'");
    target.llSchoolType = Utils.castView(view, R.id.ll_school_type, "field 'llSchoolType'", LinearLayout.class);
    viewSchoolType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSchoolArea = Utils.findRequiredViewAsType(source, R.id.tv_school_area, "field 'tvSchoolArea'", TextView.class);
    target.ivSchoolArea = Utils.findRequiredViewAsType(source, R.id.iv_school_area, "field 'ivSchoolArea'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_school_area, "field 'llSchoolArea' and method 'onClick'");
    target.llSchoolArea = Utils.castView(view, R.id.ll_school_area, "field 'llSchoolArea'", LinearLayout.class);
    viewSchoolArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school_filter, "field 'llSchoolFilter' and method 'onClick'");
    target.llSchoolFilter = Utils.castView(view, R.id.ll_school_filter, "field 'llSchoolFilter'", LinearLayout.class);
    viewSchoolFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list, refresh layout, hint text and banner are bound last; ChoiceSchoolCenterView's init
    // methods use them right after bind returns.
    target.flSchoolFilter = Utils.findRequiredViewAsType(source, R.id.fl_school_filter, "field 'flSchoolFilter'", FrameLayout.class);
    target.cryList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'cryList'", RecyclerView.class);
    target.srefresh = Utils.findRequiredViewAsType(source, R.id.srefresh, "field 'srefresh'", SmartRefreshLayout.class);
    target.tv_tips_hint = Utils.findRequiredViewAsType(source, R.id.tv_tips_hint, "field 'tv_tips_hint'", TextView.class);
    target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerAd'", Banner.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws, so the bindings can be cleared only once.
    ChoiceSchoolCenterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments target's banner helpers see a null mBannerAd and do nothing.
    target.ibSchoolBack = null;
    target.llSearch = null;
    target.llZyxx = null;
    target.llTfqx = null;
    target.llXkxx = null;
    target.llPhb = null;
    target.tvSchoolLevel = null;
    target.ivSchoolLevel = null;
    target.llSchoolLevel = null;
    target.tvSchoolType = null;
    target.ivSchoolType = null;
    target.llSchoolType = null;
    target.tvSchoolArea = null;
    target.ivSchoolArea = null;
    target.llSchoolArea = null;
    target.llSchoolFilter = null;
    target.flSchoolFilter = null;
    target.cryList = null;
    target.srefresh = null;
    target.tv_tips_hint = null;
    target.mBannerAd = null;

    viewSchoolBack = null;
    // Listeners are removed before the references are dropped, so these views no longer call back
    // into target.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewZyxx.setOnClickListener(null);
    viewZyxx = null;
    viewTfqx.setOnClickListener(null);
    viewTfqx = null;
    viewXkxx.setOnClickListener(null);
    viewXkxx = null;
    viewPhb.setOnClickListener(null);
    viewPhb = null;
    viewSchoolLevel.setOnClickListener(null);
    viewSchoolLevel = null;
    viewSchoolType.setOnClickListener(null);
    viewSchoolType = null;
    viewSchoolArea.setOnClickListener(null);
    viewSchoolArea = null;
    viewSchoolFilter.setOnClickListener(null);
    viewSchoolFilter = null;
  }
}
