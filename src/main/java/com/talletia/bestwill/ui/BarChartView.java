/*
 * Draws a fixed-scale bar chart in a software layer. The Y axis has five gridlines labelled 20k
 * down to 0k, 40dp apart, so the plot is 160dp tall below topMargin. Bars and x labels share one
 * slot width, the drawable width right of a 39dp gutter divided by the number of labels. Callers
 * fill the public labels and values lists, and onDraw paints the grid, then the bars, then the
 * labels.
 */
package com.talletia.bestwill.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.talletia.bestwill.util.DensityUtil;

public class BarChartView extends View {
    /**
     * These defaults are raw pixels, and every constructor replaces them with dp-converted values
     * through initDimens.
     */
    public int topMargin = 35;
    public int bottomMargin = 20;
    public int leftMargin = 16;
    public int rightMargin = 16;
    public List<String> labels = new ArrayList<>();
    public List<Integer> values = new ArrayList<>();

    public BarChartView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initDimens();
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initDimens();
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initDimens();
    }

    //绘制Y轴
    public final void drawYAxis(Canvas canvas) {
        Paint mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#757575"));
        mPaint.setStrokeWidth(2);
        mPaint.setTextSize(DensityUtil.dp(getContext(), 9)); // 用set设置下字体的大小，简单吧
        mPaint.setTextAlign(Paint.Align.CENTER);
        //绘制Y轴文本
        for (int i = 0; i < 5; i++) {
            // Index i maps to (4 - i) * 5, giving 20k, 15k, 10k, 5k and 0k from top to bottom. The
            // last line, at 160dp + topMargin, is the baseline that drawBars uses as yZero.
            canvas.drawText((4 - i) * 5 + "k", leftMargin, DensityUtil.dp(getContext(), i * 40) + topMargin, mPaint);
        }
        mPaint.setColor(Color.parseColor("#E2E2E2"));
        mPaint.setStrokeWidth(1);
        for (int i = 0; i < 5; i++) {
            canvas.drawLine(DensityUtil.dp(getContext(), 39), DensityUtil.dp(getContext(), i * 40) + topMargin, getWidth() - rightMargin, DensityUtil.dp(getContext(), i * 40) + topMargin, mPaint);
        }
    }

    public final void drawBars(Canvas canvas) {
        if (labels == null || labels.size() == 0) {
            return;
        }
        // Slot width comes from the label count, not the value count. For example, 900px of usable
        // width and 6 labels give 150px slots, with bars centred at 75, 225 and so on, plus the
        // 39dp gutter.
        float xTick = (getWidth() - rightMargin - DensityUtil.dp(getContext(), 39)) / labels.size();
        // full scale of the Y axis
        int num = 20000;
        float yZero = topMargin + DensityUtil.dp(getContext(), 160);
        Paint mPaint = new Paint();
        if (values == null || values.size() == 0) {
            return;
        }
        for (int i = 0; i < values.size(); i++) {
            String color = "#3B97FF";
            mPaint.setColor(Color.parseColor(color));
            mPaint.setStrokeWidth(DensityUtil.dp(getContext(), 6));
            // Height scales linearly against 20000 over 160dp. A value of 10000 rises 80dp above
            // yZero, and values above 20000 reach past the top gridline.
            float top = yZero - (values.get(i) / (float) num) * DensityUtil.dp(getContext(), 160);
            float left = xTick / 2.0f + xTick * i;
            canvas.drawLine(left + DensityUtil.dp(getContext(), 39), DensityUtil.dp(getContext(), 160) + topMargin,
                    left + DensityUtil.dp(getContext(), 39), top, mPaint);
            // The same Paint is switched to text settings here, which is why the bar colour is set
            // again at the start of every iteration.
            mPaint.setTextSize(DensityUtil.dp(getContext(), 15)); // 用set设置下字体的大小，简单吧
            mPaint.setColor(Color.parseColor("#757575"));
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Only bars at indices 0, 3, 6 and so on get a value label, placed 15px above the bar
            // top.
            if (i % 3 == 0) {
                canvas.drawText(values.get(i) + "", left + DensityUtil.dp(getContext(), 39), top - 15, mPaint);
            }
        }
    }

    public final void drawXLabels(Canvas canvas) {
        if (labels == null || labels.size() == 0) {
            return;
        }
        if (values == null || values.size() == 0) {
            return;
        }
        Paint mPaint = new Paint();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(DensityUtil.dp(getContext(), 12)); // 用set设置下字体的大小，简单吧
        mPaint.setColor(Color.parseColor("#757575"));
        float xTick = (getWidth() - rightMargin - DensityUtil.dp(getContext(), 39)) / labels.size();
        for (int i = 0; i < labels.size(); i++) {
            // Each label gets the 年 suffix and is centred under its slot at a fixed 220dp from the
            // top, below the 160dp plot.
            canvas.drawText(labels.get(i) + "年", xTick / 2.0f + xTick * i + DensityUtil.dp(getContext(), 39), DensityUtil.dp(getContext(), 220), mPaint);
        }
    }

    public final void initDimens() {
        topMargin = DensityUtil.dp(getContext(), 35);
        bottomMargin = DensityUtil.dp(getContext(), 20);
        leftMargin = DensityUtil.dp(getContext(), 16);
        // The right margin always mirrors the left one.
        rightMargin = leftMargin;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawYAxis(canvas);
        drawBars(canvas);
        drawXLabels(canvas);
    }
}
