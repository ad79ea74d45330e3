/*
 * Connects an ArtsLineFragment to its view. The constructor fills the list, chart and two button
 * fields from required views, and gives both buttons debounced listeners that pass the clicked
 * view to onClick, which then dispatches on its id. unbind() nulls the fields and removes both
 * listeners, and throws if called a second time.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ArtsLineFragment_ViewBinding implements Unbinder {
  public ArtsLineFragment target;

  public View whView;

  public View skView;

  public ArtsLineFragment_ViewBinding(final ArtsLineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain all four views.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'chart'", LineChart.class);
    // The view is looked up once, then cast for the field and kept in whView so its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.tv_wh, "field 'tvWh' and method 'onClick'");
    target.tvWh = Utils.castView(view, R.id.tv_wh, "field 'tvWh'", TextView.class);
    whView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view itself is passed so the shared onClick can tell the two buttons apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sk, "field 'tvSk' and method 'onClick'");
    target.tvSk = Utils.castView(view, R.id.tv_sk, "field 'tvSk'", TextView.class);
    skView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ArtsLineFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind() fails here instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
    target.chart = null;
    target.tvWh = null;
    target.tvSk = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    whView.setOnClickListener(null);
    whView = null;
    skView.setOnClickListener(null);
    skView = null;
  }
}
