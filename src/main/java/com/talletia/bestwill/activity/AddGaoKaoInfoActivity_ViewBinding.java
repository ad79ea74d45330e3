/*
 * Connects AddGaoKaoInfoActivity's annotated fields to views found by id in the given source view
 * and sends clicks on the back and submit views to the activity's onClick. unbind reverses this by
 * nulling the fields and removing both listeners.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;

public class AddGaoKaoInfoActivity_ViewBinding implements Unbinder {
  public AddGaoKaoInfoActivity target;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  public View view2131296732;

  /**
   * Submit view reference; the activity has no field for it, only the click handler.
   */
  public View view2131298690;

  public AddGaoKaoInfoActivity_ViewBinding(final AddGaoKaoInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    view2131296732 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on submit reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.tvTitlerigthname = Utils.findRequiredViewAsType(source, R.id.tv_titlerigthname, "field 'tvTitlerigthname'", TextView.class);
    target.edt_score = Utils.findRequiredViewAsType(source, R.id.edt_score, "field 'edt_score'", EditText.class);
    target.edt_classrank = Utils.findRequiredViewAsType(source, R.id.edt_classrank, "field 'edt_classrank'", EditText.class);
    target.rcyFirst = Utils.findRequiredViewAsType(source, R.id.rcy_first, "field 'rcyFirst'", RecyclerView.class);
    target.rcyChoice = Utils.findRequiredViewAsType(source, R.id.rcy_choice, "field 'rcyChoice'", RecyclerView.class);
    target.rcyArt = Utils.findRequiredViewAsType(source, R.id.rcy_art, "field 'rcyArt'", RecyclerView.class);
    target.rcy_entype = Utils.findRequiredViewAsType(source, R.id.rcy_entype, "field 'rcy_entype'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131298690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGaoKaoInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvTitlename = null;
    target.tvTitlerigthname = null;
    target.edt_score = null;
    target.edt_classrank = null;
    target.rcyFirst = null;
    target.rcyChoice = null;
    target.rcyArt = null;
    target.rcy_entype = null;

    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131298690.setOnClickListener(null);
    view2131298690 = null;
  }
}
