/*
 * ButterKnife binding that fills ChooseSchoolActivity's drawer, center view and right view fields
 * from required views by id. unbind nulls those fields and throws if it is called a second time.
 */
package com.talletia.bestwill.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;
import com.talletia.bestwill.view.ChoiceSchoolCenterView;
import com.talletia.bestwill.view.ChoiceSchoolRighterView;

public class ChooseSchoolActivity_ViewBinding implements Unbinder {
  public ChooseSchoolActivity target;

  public ChooseSchoolActivity_ViewBinding(ChooseSchoolActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mCenterView = Utils.findRequiredViewAsType(source, R.id.mCenterView, "field 'mCenterView'", ChoiceSchoolCenterView.class);
    target.mighterView = Utils.findRequiredViewAsType(source, R.id.mighterView, "field 'mighterView'", ChoiceSchoolRighterView.class);
  }

  @Override
  public void unbind() {
    ChooseSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mCenterView = null;
    target.mighterView = null;
  }
}
