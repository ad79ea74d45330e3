/*
 * Connects IntroductionFragment's six view fields to the views in its inflated layout and clears
 * them again. The constructor looks up each id under the source view and stores the view in the
 * target. unbind drops its own target reference first and then nulls every field, so the fragment
 * holds no views afterwards.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import butterknife.internal.Utils;

public class IntroductionFragment_ViewBinding implements Unbinder {
  public IntroductionFragment target;

  public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout mismatch fails here, at bind time.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_educationGoal = Utils.findRequiredViewAsType(source, R.id.tv_educationGoal, "field 'tv_educationGoal'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroductionFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.iv_share = null;
    target.tv_educationGoal = null;
  }
}
