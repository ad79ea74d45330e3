/*
 * Connects a PkSchoolRighterView to its layout. The constructor looks up the list and three
 * clickable views inside source, stores the list on the target, and sends each click to the
 * target's onClick through a debouncing listener. unbind undoes all of this and may run only once.
 */
package com.talletia.bestwill.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PkSchoolRighterView_ViewBinding implements Unbinder {
  public PkSchoolRighterView target;

  public View viewClose;

  public View viewSkipAdd;

  public View viewStartPk;

  public PkSchoolRighterView_ViewBinding(PkSchoolRighterView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or the view is not a
    // RecyclerView, so a layout mismatch surfaces here rather than on first use.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // These three views are kept only so unbind can detach their listeners; the target gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.fl_delete, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    viewSkipAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    viewStartPk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PkSchoolRighterView target = this.target;
    // Clearing this.target first makes a second unbind fail on this check instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSkipAdd.setOnClickListener(null);
    viewSkipAdd = null;
    viewStartPk.setOnClickListener(null);
    viewStartPk = null;
  }
}
