/*
 * Connects a YearRankingDialog to its view. The constructor fills the chart and score-text fields
 * from required views and attaches a debounced click listener on the confirm button that calls
 * confirm(). unbind() clears the fields and the listener, and may run only once.
 */
package com.talletia.bestwill.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YearRankingDialog_ViewBinding implements Unbinder {
  public YearRankingDialog target;

  public View confirmView;

  public YearRankingDialog_ViewBinding(final YearRankingDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'chart'", LineChart.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // The button is only a click target, so it is held here but not on the dialog.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    YearRankingDialog target = this.target;
    // A second call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.tv_score = null;

    // Detaching the listener drops the view's reference to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
