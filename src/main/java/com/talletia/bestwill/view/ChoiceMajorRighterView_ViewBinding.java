package com.talletia.bestwill.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

public class ChoiceMajorRighterView_ViewBinding implements Unbinder {
  public ChoiceMajorRighterView target;

  public View closeView;

  public View resetView;

  public View confirmView;

  public ChoiceMajorRighterView_ViewBinding(final ChoiceMajorRighterView target, View source) {
    this.target = target;

    View view;
    target.rv_lv1 = c_2.c(source, R.id.rv_lv1, "", RecyclerView.class);
    target.rv_lv2 = c_2.c(source, R.id.rv_lv2, "", RecyclerView.class);
    target.rv_lv3 = c_2.c(source, R.id.rv_lv3, "", RecyclerView.class);
    target.ll_type = c_2.c(source, R.id.ll_type, "", LinearLayout.class);
    target.ll_fl = c_2.c(source, R.id.ll_fl, "", LinearLayout.class);
    view = c_2.b(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = c_2.b(source, R.id.reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    view = c_2.b(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceMajorRighterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_lv1 = null;
    target.rv_lv2 = null;
    target.rv_lv3 = null;
    target.ll_type = null;
    target.ll_fl = null;

    closeView.setOnClickListener(null);
    closeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
