/*
 * Wires AchievementListActivity's bound fields and its onClick handler to views in the given
 * source layout. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on target. The back, next and add-gaokao views also get a
 * DebouncingOnClickListener that forwards to target.onClick. References to those three clickable
 * views are kept, so unbind can later detach their listeners and null every bound field.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AchievementListActivity_ViewBinding implements Unbinder {
  private AchievementListActivity target;

  private View flBackView;

  private View nextView;

  private View addGaoKaoScoreView;

  public AchievementListActivity_ViewBinding(final AchievementListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType throws if the id is missing from the layout, and the message names
    // the field.
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.cryGaokao = Utils.findRequiredViewAsType(source, R.id.cry_gaokao, "field 'cryGaokao'", RecyclerView.class);
    target.cryMoni = Utils.findRequiredViewAsType(source, R.id.cry_moni, "field 'cryMoni'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_bottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottomView, "field 'll_bottomView'", LinearLayout.class);
    target.ll_base_emptyview = Utils.findRequiredViewAsType(source, R.id.ll_base_emptyview, "field 'll_base_emptyview'", LinearLayout.class);
    // tv_addGaoKaoScore has no field on the activity, only the onClick binding, so the view is
    // kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_addGaoKaoScore, "method 'onClick'");
    addGaoKaoScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AchievementListActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvTitlename = null;
    target.cryGaokao = null;
    target.cryMoni = null;
    target.tv_next = null;
    target.ll_bottomView = null;
    target.ll_base_emptyview = null;

    // Removing the listeners stops these views from holding the activity after unbinding.
    flBackView.setOnClickListener(null);
    flBackView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    addGaoKaoScoreView.setOnClickListener(null);
    addGaoKaoScoreView = null;
  }
}
