/*
 * Binds NewsReleasedFragment's refresh layout and list by id and clears both in unbind. A missing
 * or wrongly typed view throws at bind time. Unbinding twice throws, because the first call clears
 * target.
 */
package com.talletia.bestwill.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import butterknife.internal.Utils;

public class NewsReleasedFragment_ViewBinding implements Unbinder {
  public NewsReleasedFragment target;

  public NewsReleasedFragment_ViewBinding(NewsReleasedFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rvy = Utils.findRequiredViewAsType(source, R.id.rvy, "field 'rvy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsReleasedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rvy = null;
  }
}
