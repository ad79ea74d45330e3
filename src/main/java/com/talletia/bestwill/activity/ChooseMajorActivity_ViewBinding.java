/*
 * ButterKnife binding that fills ChooseMajorActivity's drawer, center view and right view fields
 * from required views by id. unbind nulls those fields and throws if it is called a second time.
 */
package com.talletia.bestwill.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;
import com.talletia.bestwill.view.ChoiceMajorCenterView;
import com.talletia.bestwill.view.ChoiceMajorRighterView;

public class ChooseMajorActivity_ViewBinding implements Unbinder {
  public ChooseMajorActivity target;

  public ChooseMajorActivity_ViewBinding(ChooseMajorActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mCenterView = Utils.findRequiredViewAsType(source, R.id.mCenterView, "field 'mCenterView'", ChoiceMajorCenterView.class);
    target.mighterView = Utils.findRequiredViewAsType(source, R.id.mighterView, "field 'mighterView'", ChoiceMajorRighterView.class);
  }

  @Override
  public void unbind() {
    ChooseMajorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mCenterView = null;
    target.mighterView = null;
  }
}
