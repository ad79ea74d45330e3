/*
 * Binds HistoryLineFragment's views: the constructor looks up the list and the chart by id in the
 * inflated layout and writes them into the fragment's fields, failing if either is missing or of
 * another type. unbind clears those fields and target, so a second call throws.
 */
package com.talletia.bestwill.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;
import com.github.mikephil.charting.charts.LineChart;

public class HistoryLineFragment_ViewBinding implements Unbinder {
    public HistoryLineFragment target;

    public HistoryLineFragment_ViewBinding(HistoryLineFragment target, View source) {
        this.target = target;

        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'chart'", LineChart.class);
    }

    @Override
    public void unbind() {
        HistoryLineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy = null;
        target.chart = null;
    }
}
