/*
 * Loads enrolment-line data through EnrollLinePresenter and shows it in two forms: a list through
 * EnrollLineAdapter and a line chart. showEnrollLine fills the adapter with the result as
 * delivered and keeps a Gson deep copy in reversed order for the chart. setupLineChart configures
 * the axes and legend for the chosen mode, and updateChartData builds one series for each of the
 * two enrolment types from the first five items of the copy. Clicks on tv_wh and tv_sk swap the
 * two buttons' colours and backgrounds and redraw from the stored copy. Every UI step first checks
 * that the activity is present and not finishing.
 */
package com.talletia.bestwill.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.EnrollLineData;
import com.talletia.bestwill.bean.EnrollLineList;
import com.talletia.bestwill.bean.EnrollList;
import com.talletia.bestwill.util.BanSlideLinearLayoutManager;

import adapter.EnrollLineAdapter;
import presenter.EnrollLinePresenter;
import view.EnrollLineView;

import base.BaseFragment;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Shows enrolment lines as a list plus a chart that switches between the score series (tv_wh) and
 * the course-score series (tv_sk). Both modes redraw from the data of the last showEnrollLine call.
 */
public class ArtsLineFragment extends BaseFragment implements EnrollLineView {

    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.lineChart)
    LineChart chart;
    @BindView(R.id.tv_wh)
    TextView tvWh;
    @BindView(R.id.tv_sk)
    TextView tvSk;

    public EnrollLinePresenter presenter;
    public EnrollLineAdapter adapter;
    /**
     * A reversed deep copy of the last non-null result, read by the chart code and the click
     * handler. It stays null until a result arrives.
     */
    public EnrollLineData enrollData;
    /**
     * The same list object the adapter received, in the order delivered.
     */
    public List<EnrollLineList> lineData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_arts_line;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Loading needs both the presenter and the bundle from getArguments(). Its "category" string is
        // passed to loadEnrollLine.
        if (presenter != null && getArguments() != null) {
            presenter.loadEnrollLine(students, getArguments().getString("category"));
        }
    }

    @Override
    public void initView() {
        // Skips setup while detached or finishing, which also leaves adapter null, so later
        // showEnrollLine calls return early.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        adapter = new EnrollLineAdapter();
        if (rcy != null) {
            rcy.setLayoutManager(new BanSlideLinearLayoutManager(getContext()));
            rcy.setAdapter(adapter);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new EnrollLinePresenter(this);
    }

    @OnClick({R.id.tv_wh, R.id.tv_sk})
    public void onClick(View v) {
        // Clicks do nothing until chart data has arrived, so the buttons cannot switch to an empty
        // chart.
        if (v == null || enrollData == null || enrollData.getData() == null || getActivity() == null || getActivity().isFinishing())
            return;
        int id = v.getId();
        // The tapped button takes the selected colour and the tv_wh drawable, and the other takes
        // the gray colour and the tv_sk drawable. The drawables mark the state, not the button.
        if (id == R.id.tv_wh) {
            tvWh.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white_selected));
            tvWh.setBackgroundResource(R.drawable.arts_line_fragment_tv_wh);
            tvSk.setTextColor(ContextCompat.getColor(getContext(), R.color.text_unselected_gray));
            tvSk.setBackgroundResource(R.drawable.arts_line_fragment_tv_sk);
            setupLineChart(enrollData.getData(), true);
        } else if (id == R.id.tv_sk) {
            tvSk.setTextColor(ContextCompat.getColor(getContext(), R.color.text_white_selected));
            tvSk.setBackgroundResource(R.drawable.arts_line_fragment_tv_wh);
            tvWh.setTextColor(ContextCompat.getColor(getContext(), R.color.text_unselected_gray));
            tvWh.setBackgroundResource(R.drawable.arts_line_fragment_tv_sk);
            setupLineChart(enrollData.getData(), false);
        }
    }

    @Override
    public void showEnrollLine(EnrollLineData result) {
        if (getActivity() == null || getActivity().isFinishing() || adapter == null)
            return;
        // The list is cleared first, so each result replaces the previous one instead of adding to
        // it.
        adapter.getData().clear();
        // The footer is added only for a non-empty result.
        if (result != null && result.getData() != null && !result.getData().isEmpty()) {
            View footer = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_arts_line_footer, rcy, false);
            adapter.addFooterView(footer);
        }

        // A null result shows an empty list, but then the chart and enrollData are left unchanged.
        List<EnrollLineList> lineList = result != null ? result.getData() : new ArrayList<>();
        lineData = lineList;
        adapter.addData(lineList);

        if (result != null) {
            Gson gson = new Gson();
            // Serialising and parsing again gives an independent copy, so reversing it below does
            // not reorder the list the adapter shows.
            enrollData = gson.fromJson(gson.toJson(result), EnrollLineData.class);
            if (enrollData.getData() != null) {
                Collections.reverse(enrollData.getData());
            }
            // Each new result resets the chart to the score mode.
            setupLineChart(enrollData.getData(), true);
        }
    }

    public final void addLineDataSet(List<ILineDataSet> dataSets, List<Entry> entries, String label, int colorId) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // The label becomes the legend text, and one colour resource is used for the line, the
        // circles and the circle holes.
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setLineWidth(1f);
        dataSet.setValueTextSize(0f);
        dataSet.setColor(ContextCompat.getColor(getActivity(), colorId));
        dataSet.setCircleColor(ContextCompat.getColor(getActivity(), colorId));
        dataSet.setCircleRadius(2f);
        dataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), colorId));
        dataSets.add(dataSet);
    }

    public final void setupLineChart(List<EnrollLineList> lineList, boolean showWh) {
        if (chart == null || getActivity() == null || getActivity().isFinishing())
            return;
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setExtraBottomOffset(10f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(6f);
        xAxis.setLabelCount(6);
        xAxis.setTextSize(13f);
        // The label at x = v reads item v - 1 of the list, so x = 1 shows the first item's year,
        // matching entries placed at i + 1. Positions 0 and 6, and any with no item, get "".
        if (lineList != null) {
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int index = (int) value - 1;
                    if (index >= 0 && index < lineList.size()) {
                        return String.valueOf(lineList.get(index).getYear());
                    }
                    return "";
                }
            });
        }
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawZeroLine(false);
        axisLeft.setDrawAxisLine(false);
        // The score mode uses a fixed 0 to 600 range with 6 labels. The course mode uses 140 to
        // 220 and keeps whatever label count was set before.
        if (showWh) {
            axisLeft.setAxisMinimum(0f);
            axisLeft.setAxisMaximum(600f);
            axisLeft.setLabelCount(6);
        } else {
            axisLeft.setAxisMinimum(140f);
            axisLeft.setAxisMaximum(220f);
        }
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                // A 0 label is blank, and all others are truncated to whole numbers.
                if (v == 0) {
                    return "";
                }
                return String.valueOf((int) v);
            }
        });
        chart.getAxisRight().setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setTextSize(13f);
        legend.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_dark));
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setXOffset(18f);
        legend.setFormToTextSpace(3f);
        legend.setXEntrySpace(20f);

        // The data comes from enrollData, not from the lineList parameter. The parameter only
        // feeds the X labels.
        updateChartData(showWh);
    }

    public final void updateChartData(boolean showWh) {
        // With no usable data it returns early, so the previous data stays on the chart.
        if (enrollData == null || enrollData.getData() == null || enrollData.getData().isEmpty())
            return;
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> bk1 = new ArrayList<>();
        List<Entry> zk1 = new ArrayList<>();
        List<Entry> bk2 = new ArrayList<>();
        List<Entry> zk2 = new ArrayList<>();

        // 最多取五年；bk1/zk1 为分数，bk2/zk2 为课程分
        for (int i = 0; i < Math.min(enrollData.getData().size(), 5); i++) {
            EnrollLineList item = enrollData.getData().get(i);
            if (item.getEnrollInfo() != null) {
                // Copying before reversing leaves the item's own enrol list in its stored order.
                List<EnrollList> infoList =
                        new ArrayList<>(item.getEnrollInfo());
                Collections.reverse(infoList);
                for (EnrollList info : infoList) {
                    if (info == null)
                        continue;
                    // The x position is the item index plus one, matching the X-axis formatter
                    // that reads item v - 1.
                    float year = i + 1;
                    try {
                        // Entries whose type is neither of the two strings are skipped.
                        if ("本科".equals(info.getEnrollType())) {
                            bk1.add(new Entry(year, Float.parseFloat(info.getScore())));
                            bk2.add(new Entry(year, Float.parseFloat(String.valueOf(info.getCourseScore()))));
                        } else if ("专科".equals(info.getEnrollType())) {
                            zk1.add(new Entry(year, Float.parseFloat(info.getScore())));
                            zk2.add(new Entry(year, Float.parseFloat(String.valueOf(info.getCourseScore()))));
                        }
                    } catch (NumberFormatException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Both series are always added, even when empty, and their order sets the legend order.
        if (showWh) {
            addLineDataSet(dataSets, bk1, "本科", R.color.chart_line_benke);
            addLineDataSet(dataSets, zk1, "专科", R.color.chart_line_zhuanke);
        } else {
            addLineDataSet(dataSets, bk2, "本科", R.color.chart_line_benke);
            addLineDataSet(dataSets, zk2, "专科", R.color.chart_line_zhuanke);
        }

        LineData data = new LineData(dataSets);
        chart.setData(data);
        chart.invalidate();
    }
}
