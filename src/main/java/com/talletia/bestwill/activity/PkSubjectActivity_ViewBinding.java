/*
 * ButterKnife binding for PkSubjectActivity. The constructor copies three required views from the
 * inflated layout into the activity's fields, and unbind clears them. unbind may run only once: a
 * second call throws IllegalStateException because target is already null.
 */
package com.talletia.bestwill.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.talletia.bestwill.R;
import com.talletia.bestwill.view.PkSubjectCenterView;
import com.talletia.bestwill.view.PkSubjectRighterView;

import butterknife.internal.Utils;

public class PkSubjectActivity_ViewBinding implements Unbinder {
  public PkSubjectActivity target;

  public PkSubjectActivity_ViewBinding(PkSubjectActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view is not of the expected
    // class.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mCenterView = Utils.findRequiredViewAsType(source, R.id.pkCenterView, "field 'mCenterView'", PkSubjectCenterView.class);
    target.mighterView = Utils.findRequiredViewAsType(source, R.id.pkRighterView, "field 'mighterView'", PkSubjectRighterView.class);
  }

  @Override
  public void unbind() {
    PkSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mCenterView = null;
    target.mighterView = null;
  }
}
