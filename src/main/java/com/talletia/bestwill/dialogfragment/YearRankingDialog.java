/*
 * Draws a dialog with a line chart of up to three yearly rankings and a title line above it.
 * setRankingData stores the list and title both in fields and in the fragment's arguments.
 * onCreateView reads them back from the arguments, then setupChart configures the axes and calls
 * setupLineData to plot the points. Ranking list positions 0, 1 and 2 map to x = 1, 3 and 5, and
 * the X-axis formatter labels those same positions with the years. onStart widens the window to
 * the screen width on a transparent background.
 */
package com.talletia.bestwill.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.YearRanking;
import com.talletia.bestwill.bean.YearRankingList;

import java.text.DecimalFormat;
import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Plots up to three yearly rankings as a line chart. setRankingData must be called before the view
 * is created; it keeps the data in the arguments, so a dialog that the system recreates reads them
 * back.
 */
public class YearRankingDialog extends DialogFragment {

    @BindView(R.id.line_chart)
    LineChart chart;
    @BindView(R.id.tv_score)
    TextView tv_score;

    /**
     * Read by the axis formatters and by setupLineData, and replaced from the arguments in
     * onCreateView.
     */
    public ArrayList<YearRankingList> rankings;

    public String title;

    /**
     * ranking.getData() is dereferenced at once, so ranking must not be null. The new Bundle
     * replaces any arguments set earlier.
     */
    public void setRankingData(YearRanking ranking, String title){
        rankings = ranking.getData();
        this.title = title;
        Bundle args = new Bundle();
        // Saving the bundle needs the list and its elements to be serializable.
        args.putSerializable("rankings", rankings);
        args.putString("title", title);
        setArguments(args);
    }

    /**
     * Returns the highest ranking plus 20%, truncated, for the top of the Y axis. For example, 250
     * gives 300, and 4 gives (int)4.8 = 4. An empty list gives 0.
     */
    public int getAxisMaxRanking(){
        int Max = 0;
        for(int i = 0;i<rankings.size();i++){
            if(rankings.get(i).getRanking() > Max){
                Max = rankings.get(i).getRanking();
            }
        }
        double Max_ten = Max;
        Max_ten = Max_ten + Max_ten * 0.2;
        return (int)Max_ten;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_year_ranking_view, container);
        ButterKnife.bind(this,view);
        Bundle args = getArguments();
        // When arguments exist they override the fields, so a dialog recreated by the system gets
        // its data back from them. Without arguments the fields keep whatever setRankingData last
        // stored.
        if (args != null) {
            rankings = (ArrayList<YearRankingList>) args.getSerializable("rankings");
            title = args.getString("title");
        }

        // Runs after binding and after rankings is restored, because both chart and rankings are
        // used inside.
        setupChart();
        return view;
    }

    public final void setupChart(){
        // The title is joined with a fixed suffix. A null title shows as the text "null".
        tv_score.setText(title+"分 近三年的排位换算");

        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setExtraBottomOffset(10f);

        // X轴设置
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The X range 0 to 6 leaves a margin on each side of the three plotted positions 1, 3 and
        // 5.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(6f);
        xAxis.setLabelCount(6);
        xAxis.setTextSize(13f);
        // Without rankings the default formatter stays, and setupLineData would then fail on
        // rankings.size().
        if(rankings != null){
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float v, AxisBase axis) {
                    // Only x = 1, 3 and 5 are labelled, and each is blank when the list is too
                    // short. For example, with two rankings x = 1 and x = 3 show years and x = 5
                    // shows "".
                    if (v == 5){
                        return rankings.size() > 2 ?
                                ""+rankings.get(2).getYear():"";
                    }else if(v == 3){
                        return rankings.size() > 1 ?
                                ""+rankings.get(1).getYear():"";
                    }else if(v == 1){
                        return rankings.size() > 0 ?
                                ""+rankings.get(0).getYear():"";
                    }else {
                        return "";
                    }
                }
            });
        }

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawZeroLine(false);
        axisLeft.setDrawAxisLine(false);
        // For small maxima the axis tops out one above the scaled maximum, with one label per
        // step. For example, a top ranking of 4 gives getAxisMaxRanking() = 4, so the axis runs
        // from 0 to 5 with 5 labels.
        if(getAxisMaxRanking() < 6){
            axisLeft.setAxisMinimum(0);
            axisLeft.setAxisMaximum(getAxisMaxRanking() + 1);
            axisLeft.setLabelCount(getAxisMaxRanking() + 1);
        }else{
            axisLeft.setAxisMinimum(0);
            axisLeft.setAxisMaximum(getAxisMaxRanking());
            axisLeft.setLabelCount(6);
        }
        axisLeft.setTextSize(13f);
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                // The 0 label at the bottom is left blank, and other labels are truncated to whole
                // numbers.
                if(v == 0){
                    return "";
                }
                return String.valueOf((int)v);
            }
        });
        chart.getAxisRight().setEnabled(false);

        chart.getLegend().setEnabled(false);

        setupLineData();
    }

    public final void setupLineData() {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // 依次放在 x = 1、3、5 处，与横轴年份标签对应
        ArrayList<Entry> line = new ArrayList<Entry>();
        // The x positions match the year labels of the X-axis formatter. Any item past index 2
        // also lands on x = 5.
        for (int i = 0; i < rankings.size(); i++) {
            int y = rankings.get(i).getRanking();
            if(i == 0){
                line.add(new Entry(1, y));
            }else if(i == 1){
                line.add(new Entry(3, y));
            }else {
                line.add(new Entry(5, y));
            }

        }

        LineDataSet setLine = new LineDataSet(line, "");
        setLine.setLineWidth(1f);
        setLine.setValueTextSize(13f);
        // getActivity() is used to resolve colours, so the fragment must be attached here.
        setLine.setColor(ContextCompat.getColor(getActivity(), R.color.chart_line_first));
        setLine.setCircleColor(ContextCompat.getColor(getActivity(), R.color.chart_line_first));
        setLine.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.chart_line_first));
        setLine.setCircleRadius(3f);

        // The pattern groups thousands and drops decimals, so a point value of 12345.0 shows as
        // "12,345".
        final DecimalFormat mFormat = new DecimalFormat("###,###,##0");
        setLine.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return mFormat.format(value);
            }
        });

        dataSets.add(setLine);

        LineData data = new LineData(dataSets);

        chart.setData(data);
        // Needed so the chart redraws with the data just set.
        chart.invalidate(); // refresh
    }

    @OnClick({R.id.bt_confirm})
    public void confirm() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm =new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width becomes the display width in pixels, and the window's current height is kept.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
