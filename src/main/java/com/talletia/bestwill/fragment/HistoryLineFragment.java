/*
 * Shows a line chart of yearly scores per enrollment type, with a list of the same years, fed by
 * EnrollLinePresenter through the EnrollLineView callback. initPresenter creates the presenter and
 * initView the adapter, and initData then asks for the data with the "category" argument.
 * showEnrollLine fills the list header and the adapter, keeps a Gson-made copy of the answer in
 * enrollLineData, and calls setupChart. setupChart styles the axes and legend and hands over to
 * setChartData, which turns the copy into up to three line sets.
 */
package com.talletia.bestwill.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.bestwill.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.google.gson.Gson;
import com.talletia.bestwill.bean.EnrollLineData;
import com.talletia.bestwill.bean.EnrollLineList;
import com.talletia.bestwill.bean.EnrollList;
import com.talletia.bestwill.util.BanSlideLinearLayoutManager;

import adapter.EnrollLineAdapter2;

import base.BaseFragment;

import presenter.EnrollLinePresenter;

import view.EnrollLineView;

import java.util.ArrayList;
import java.util.Collections;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class HistoryLineFragment extends BaseFragment implements EnrollLineView {


    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.lineChart)
    LineChart chart;

    public EnrollLinePresenter presenter;
    public EnrollLineAdapter2 adapter;
    /**
     * Copy of the last answer, read only by setChartData, which reverses its year list and each
     * year's entry list in place.
     */
    public EnrollLineData enrollLineData;

    @Override
    public void showEnrollLine(EnrollLineData data) {
        if (getActivity() == null) {
            // The page closed before the answer came: nothing to show it on.
            return;
        }
        // Old rows are removed before the new answer is added, so each answer replaces the list
        // rather than appending to it.
        adapter.getData().clear();
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // Passing rcy with attachToRoot false lets the header resolve its layout params
            // against the list without being added to it; setHeaderView then installs it.
            View rootView = layoutInflater.inflate(R.layout.fragment_history_line_root_view, rcy, false);
            adapter.setHeaderView(rootView);
            TextView tv_0 = rootView.findViewById(R.id.tv_title2);
            TextView tv_1 = rootView.findViewById(R.id.tv_title3);
            TextView tv_2 = rootView.findViewById(R.id.tv_title4);
            // Header titles come from the first year's entries only: entry 0 goes to tv_title2,
            // entry 1 to tv_title3 and every later entry to tv_title4, so with four entries
            // tv_title4 ends up showing the fourth.
            ArrayList<EnrollList> enrollInfo = data.getData().get(0).getEnrollInfo();
            if (enrollInfo.size() > 0) {
                for (int i = 0; i < enrollInfo.size(); i++) {
                    if (i == 0) {
                        tv_0.setText(enrollInfo.get(i).getEnrollType());
                    } else if (i == 1) {
                        tv_1.setText(enrollInfo.get(i).getEnrollType());
                    } else {
                        tv_2.setText(enrollInfo.get(i).getEnrollType());
                    }
                }
            }
        }
        adapter.addData(data.getData());
        Gson gson = new Gson();
        // Serialising and parsing back builds a separate object graph. The reversals in
        // setChartData then act on the copy and leave data's lists in the order received, both the
        // list just given to adapter.addData and the one the x-axis formatter reads.
        enrollLineData = gson.fromJson(gson.toJson(data), EnrollLineData.class);
        setupChart(data.getData());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_line;
    }

    @Override
    public void initView() {
        // The adapter has to exist before showEnrollLine runs, because that method clears and
        // fills it without a null check.
        adapter = new EnrollLineAdapter2();
        rcy.setLayoutManager(new BanSlideLinearLayoutManager(getContext()));
        rcy.setAdapter(adapter);

    }

    @Override
    public void initListener() {


    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Uses the presenter made in initPresenter, so that has to run first; students is not
        // declared in this class, and the answer is expected back through showEnrollLine.
        presenter.loadEnrollLine(students, bundle.getString("category"));
    }

    @Override
    public void initPresenter() {
        presenter = new EnrollLinePresenter(this);
    }

    /**
     * Builds a static chart with touch, drag and scale off, x from 0 to 6 and y from 0 to 600, and
     * year labels when enrollLineList is non-null. It finishes with setChartData. The list passed
     * in is used only for labels; the points come from enrollLineData.
     */
    public final void setupChart(ArrayList<EnrollLineList> enrollLineList) {
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        Description d = chart.getDescription();
        d.setEnabled(false);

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
        // Only positions 1 to 5 carry points, so 0 and 6 act as padding that keeps the first and
        // last points away from the chart edges.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(6f);
        xAxis.setLabelCount(6);
        xAxis.setTextSize(13f);

        if (enrollLineList != null) {
            // x positions 1..5 show the years from oldest to newest, as setChartData plots them:
            // x = n is the n-th item from the end of this newest-first list.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Example: with seven years, x=1 shows index 6 and x=5 shows index 2. With
                    // three years, x=4 and x=5 stay blank. Any x other than 1 to 5, the ends 0 and
                    // 6 included, gets an empty label.
                    if (value == 1) {
                        if (enrollLineList.size() > 0) {
                            return enrollLineList.get(enrollLineList.size() - 1).getYear() + "";
                        }
                        return "";

                    } else if (value == 2) {
                        if (enrollLineList.size() > 1) {
                            return enrollLineList.get(enrollLineList.size() - 2).getYear() + "";
                        }
                        return "";
                    } else if (value == 3) {
                        if (enrollLineList.size() > 2) {
                            return enrollLineList.get(enrollLineList.size() - 3).getYear() + "";
                        }
                        return "";
                    } else if (value == 4) {
                        if (enrollLineList.size() > 3) {
                            return enrollLineList.get(enrollLineList.size() - 4).getYear() + "";
                        }
                        return "";
                    } else if (value == 5) {
                        if (enrollLineList.size() > 4){
                            return enrollLineList.get(enrollLineList.size() - 5).getYear() + "";
                        }
                        return "";
                    }
                    return "";
                }
            });
        }

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setAxisMinimum(0f);
        // The maximum is fixed, so the axis does not grow to fit; a score above 600 lies outside
        // the plot area.
        yAxis.setAxisMaximum(600);
        yAxis.setLabelCount(6);

        yAxis.setTextSize(13f);
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The bottom label is blanked so no 0 is printed at the origin.
                if (value == 0) {
                    return "";
                }
                return String.valueOf((int) value);
            }
        });

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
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
        setChartData();
    }

    /**
     * Returns without touching the chart when there is no copy or it has no years, so an empty
     * answer leaves the previous chart on screen. It expects enrollLineData in received order;
     * showEnrollLine makes a fresh copy before each call.
     */
    public final void setChartData() {
        if (enrollLineData == null) {
            return;
        }
        if (enrollLineData.getData() == null || enrollLineData.getData().size() < 1) {
            return;
        }

        ArrayList<EnrollLineList> list = enrollLineData.getData();
        // After the reversal the last year of the answer sits at index 0, and the i < 5 check
        // plots only the last five years, at x = 1 to 5. Example with years A..G: the reversed
        // list is G..A, G goes to x=1 and C to x=5, and A and B are left out.
        Collections.reverse(list);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        //特控
        ArrayList<Entry> values0 = new ArrayList<>();
        //本科
        ArrayList<Entry> values1 = new ArrayList<>();
        //专科
        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i < 5) {
                ArrayList<EnrollList> enrollListArrayList = list.get(i).getEnrollInfo();
                // This reversal only changes the order in which points are appended; the sorts
                // below order each set by x anyway.
                Collections.reverse(enrollListArrayList);
                for (int j = 0; j < enrollListArrayList.size(); j++) {
                    // An entry without a score gets no point.
                    if (enrollListArrayList.get(j).getScore() == null) {
                        continue;
                    }
                    if (enrollListArrayList.get(j).getEnrollType().equals("本科")) {
                        // Scores are parsed with Float.parseFloat, so a non-numeric score string
                        // throws NumberFormatException.
                        values1.add(new Entry(i + 1, Float.parseFloat(enrollListArrayList.get(j).getScore())));
                    } else if (enrollListArrayList.get(j).getEnrollType().equals("专科")) {
                        values2.add(new Entry(i + 1, Float.parseFloat(enrollListArrayList.get(j).getScore())));
                    } else {
                        // Any enrollment type other than the two named ones goes to values0, and
                        // only a score string equal to "0" is left out, so "0.0" would still be
                        // plotted.
                        if (!enrollListArrayList.get(j).getScore().equals("0")){
                            values0.add(new Entry(i + 1, Float.parseFloat(enrollListArrayList.get(j).getScore())));
                        }
                    }
                }
            }


        }

        // This set is added only when it has points, so its legend entry is absent for answers
        // without such scores; set1 and set2 are added even when empty.
        if (values0.size() > 0) {
            Collections.sort(values0, new EntryXComparator());
            LineDataSet set0 = new LineDataSet(values0, "特控线");
            set0.setLineWidth(1f);
            // A value text size of 0 keeps the numbers from being drawn beside each point.
            set0.setValueTextSize(0f);
            set0.setColor(ContextCompat.getColor(getActivity(), R.color.chart_line_first));
            set0.setCircleColor(ContextCompat.getColor(getActivity(), R.color.chart_line_first));
            set0.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.chart_line_first));
            set0.setCircleRadius(2);
            dataSets.add(set0);
        }

        // The line chart expects each set's entries in ascending x order, which the sort
        // guarantees.
        Collections.sort(values1, new EntryXComparator());
        LineDataSet set1 = new LineDataSet(values1, "本科");
        set1.setLineWidth(1f);
        set1.setValueTextSize(0f);
        set1.setColor(ContextCompat.getColor(getActivity(), R.color.chart_line_benke));
        set1.setCircleColor(ContextCompat.getColor(getActivity(), R.color.chart_line_benke));
        set1.setCircleRadius(2);
        set1.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.chart_line_benke));
        dataSets.add(set1);

        Collections.sort(values2, new EntryXComparator());
        LineDataSet set2 = new LineDataSet(values2, "专科");
        set2.setLineWidth(1f);
        set2.setValueTextSize(0f);
        set2.setColor(ContextCompat.getColor(getActivity(), R.color.chart_line_zhuanke));
        set2.setCircleColor(ContextCompat.getColor(getActivity(), R.color.chart_line_zhuanke));
        set2.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.chart_line_zhuanke));
        set2.setCircleRadius(2);
        dataSets.add(set2);
        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        chart.invalidate();
    }

}
