/*
 * Binds ScoreRankingActivity's views and clicks. The constructor looks up each required view in
 * source, assigns the activity's fields, and routes clicks on fl_back and btn_search to its
 * onClick through debouncing listeners. unbind undoes this once by clearing the fields and held
 * views; a second call throws.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScoreRankingActivity_ViewBinding implements Unbinder {

  public ScoreRankingActivity target;

  public View viewFlBack;

  public View viewBtnSearch;

  /**
   * Each lookup throws if the id is missing from source, and the quoted field or method name
   * appears in the message.
   */
  public ScoreRankingActivity_ViewBinding(final ScoreRankingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    // Kept so unbind can release it; this view is both a bound field and a click target.
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
    target.TabLayout = Utils.findRequiredViewAsType(source, R.id.TabLayout, "field 'TabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // btn_search has no field in the activity, so it is only held here for its click listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScoreRankingActivity target = this.target;
    // target doubles as the bound flag; it is nulled right after this check, so any later unbind
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_back = null;
    target.tv_titlename = null;
    target.TabLayout = null;
    target.vp = null;
    target.edtSearch = null;

    viewFlBack = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
