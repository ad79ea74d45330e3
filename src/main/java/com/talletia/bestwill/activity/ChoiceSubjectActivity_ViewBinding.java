/*
 * ButterKnife binding for ChoiceSubjectActivity. It finds each required view by id, casts it into
 * the activity's fields, and sends clicks on the back and submit views to target.onClick through
 * DebouncingOnClickListener. unbind undoes all of this.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;

public class ChoiceSubjectActivity_ViewBinding implements Unbinder {
  public ChoiceSubjectActivity target;
  /**
   * Kept so that unbind can detach their click listeners.
   */
  public View flBackView;
  public View submitView;

  public ChoiceSubjectActivity_ViewBinding(ChoiceSubjectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
    target.rcyFirst = Utils.findRequiredViewAsType(source, R.id.rcy_first, "field 'rcyFirst'", RecyclerView.class);
    target.rcyChoice = Utils.findRequiredViewAsType(source, R.id.rcy_choice, "field 'rcyChoice'", RecyclerView.class);
    target.rcyArt = Utils.findRequiredViewAsType(source, R.id.rcy_art, "field 'rcyArt'", RecyclerView.class);
    // The submit view is wired only for clicks and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceSubjectActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvTitlename = null;
    target.rcyFirst = null;
    target.rcyChoice = null;
    target.rcyArt = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
