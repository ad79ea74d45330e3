package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;
import com.talletia.bestwill.ui.RoundImageView;

import f1.c_2;

/**
 * Binds views only. AddMajorActivity attaches its own click listeners in initListener, so unbind
 * has none to remove.
 */
public class AddMajorActivity_ViewBinding implements Unbinder {
  public AddMajorActivity target;

  public AddMajorActivity_ViewBinding(AddMajorActivity target, View source) {
    this.target = target;

    target.riv = c_2.c(source, R.id.riv, "field 'riv'", RoundImageView.class);
    target.fl_back = c_2.c(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    target.tv_name = c_2.c(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_groupid = c_2.c(source, R.id.tv_groupid, "field 'tv_groupid'", TextView.class);
    target.tv_category = c_2.c(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.rcy = c_2.c(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.tv_sure = c_2.c(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_titlename = c_2.c(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
    target.rl_bg = c_2.c(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddMajorActivity target = this.target;
    // Calling unbind twice throws. target is cleared before the fields are nulled.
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
