/*
 * Binds the nine views of AddMajorActivity's layout into its fields by id and clears them again on
 * unbind; no click listeners are set here, since the activity attaches its own in initListener.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;
import com.talletia.bestwill.ui.RoundImageView;

import butterknife.internal.Utils;

public class AddMajorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public AddMajorActivity target;

  public AddMajorActivity_ViewBinding(AddMajorActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks any of these ids fails at bind time rather
    // than leaving a null field.
    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundImageView.class);
    target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_groupid = Utils.findRequiredViewAsType(source, R.id.tv_groupid, "field 'tv_groupid'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddMajorActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv = null;
    target.fl_back = null;
    target.tv_name = null;
    target.tv_groupid = null;
    target.tv_category = null;
    target.rcy = null;
    target.tv_sure = null;
    target.tv_titlename = null;
    target.rl_bg = null;
  }
}
