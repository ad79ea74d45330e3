/*
 * ButterKnife binding that fills ConstitutionActivity's back, title, refresh layout and list
 * fields from required views by id. No click is wired here, because the activity sets its own back
 * listener. unbind nulls those fields and throws if it is called a second time.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

public class ConstitutionActivity_ViewBinding implements Unbinder {
  public ConstitutionActivity target;

  public ConstitutionActivity_ViewBinding(ConstitutionActivity target, View source) {
    this.target = target;

    target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConstitutionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_back = null;
    target.tv_titlename = null;
    target.srl = null;
    target.rcy = null;
  }
}
