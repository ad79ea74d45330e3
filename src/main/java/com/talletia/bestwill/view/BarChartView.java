/*
 * Custom view that draws a vertical bar chart from key/value pairs supplied through setData, which
 * sorts them into parallel value and label lists. onMeasure caches the measured size. onDraw uses
 * that size to scale every bar against the largest value and place each bar in an equal-width
 * slot. Each bar is drawn as a rounded outer bar, an inner bar, a white strip hiding the bottom
 * corners, the number above it and the label below it, followed by one baseline across the chart.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talletia.bestwill.R;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwilldata.entity.KeyValueSI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarChartView extends View
{
    public BarChartView(Context context)
    {
        super(context);
        this.context = context;
    }

    public BarChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    private Context context;

    /**
     * Margins and offsets are raw pixels, while bar width and text sizes are converted from dp and
     * sp in onDraw.
     */
    private float topMargin = 100.0f;

    private float bottomMargin = 60.0f;

    private float leftMargin = 40.0f;

    private float valueTextOffsetY = 45.0f;

    private float barSlotWidth;

    private float viewWidth;

    private float viewHeight;

    private float barInset = 2.0f;

    /**
     * values and labels always have the same length and order because setData fills them together,
     * and onDraw indexes both with the same i.
     */
    private final List<Integer> values = new ArrayList<>();

    private final List<String> labels = new ArrayList<>();
    /**
     * 画笔
     */
    private Paint labelPaint = new Paint();

    private Paint valuePaint = new Paint();

    private Paint barPaint = new Paint();

    private Paint highlightPaint = new Paint();

    private Paint axisPaint = new Paint();

    private Paint gapPaint = new Paint();

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // All paints are reconfigured on every draw, so colour or density changes take effect on
        // the next invalidate.
        barSlotWidth = DensityUtil.dp(context, 25.0f);
        // 标签画笔
        labelPaint.setStyle(Paint.Style.FILL);// 充满
        labelPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        labelPaint.setColor(getResources().getColor(R.color.text_title)); // 设置颜色
        labelPaint.setTextSize(DensityUtil.sp(context, 14));
        // 值画笔
        valuePaint.setStyle(Paint.Style.FILL);// 充满
        valuePaint.setAntiAlias(true);// 设置画笔的锯齿效果
        valuePaint.setColor(getResources().getColor(R.color.text_title)); // 设置颜色
        valuePaint.setTextSize(DensityUtil.sp(context, 14));
        // barChart
        barPaint.setStyle(Paint.Style.FILL);// 充满
        barPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        barPaint.setColor(getResources().getColor(R.color.blue_dark)); // 设置颜色
        // barChart inset
        highlightPaint.setStyle(Paint.Style.FILL);// 充满
        highlightPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        highlightPaint.setColor(getResources().getColor(R.color.gradual_change_top)); // 设置颜色
        // axis
        axisPaint.setStrokeWidth(DensityUtil.dp(context, 0.5f));
        axisPaint.setStyle(Paint.Style.FILL);// 充满
        axisPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        axisPaint.setColor(getResources().getColor(R.color.gray_septal_line_one)); // 设置颜色
        // gap
        gapPaint.setStrokeWidth(30.0f);
        gapPaint.setStyle(Paint.Style.FILL);// 充满
        gapPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        gapPaint.setColor(getResources().getColor(R.color.white)); // 设置颜色

        // With no data only the paints are set up; nothing is drawn, not even the baseline.
        if (values == null || values.size() == 0)
        {
            return;
        }
        int max = Collections.max(values);
        // Bars scale from zero, so unit is pixels per value. With height 600, margins 100 and 60,
        // and max 50, unit is 440 / 50 = 8.8.
        int minus = max - 0;
        if (minus == 0)
        {// 排除除数为0问题
            minus = 1;
        }
        float unit = (viewHeight - topMargin - bottomMargin) / minus;
        // 计算bar space
        float barSpace = (viewWidth - barSlotWidth * labels.size()) / (labels.size() * 2);

        for (int i = values.size() - 1; i >= 0; i--)
        {
            if (values.get(i) != 0)
            {
                float left = barSlotWidth * i + (i * 2 + 1) * barSpace; // left
                // The largest value's top sits at topMargin; with the numbers above, a value of 25
                // gives 25 * 8.8 + 100 = 320. The bottom reaches 10px below the baseline so its
                // rounded corners fall under the white strip.
                float top = (max - values.get(i)) * unit + topMargin; // top
                float right = (i * 2 + 1) * barSpace + barSlotWidth * (i + 1); // right
                float bottom = viewHeight + 10.0f - bottomMargin; // bottom
                RectF barRect = new RectF(left, top, right, bottom);
                // 背景barChart
                canvas.drawRoundRect(barRect, 10.0f, 10.0f, barPaint);

                // inset
                left = (i * 2 + 1) * barSpace + barSlotWidth * i + barInset; // left
                // The inner bar is inset by barInset on the sides and top, but its bottom reaches
                // barInset lower, so the outer bar shows only as a thin rim.
                top = (max - values.get(i)) * unit + topMargin + barInset; // top
                right = (i * 2 + 1) * barSpace + barSlotWidth * (i + 1) - barInset; // right
                bottom = viewHeight  - bottomMargin + barInset + 10.0f; // bottom
                RectF barRect2 = new RectF(left, top, right, bottom);
                canvas.drawRoundRect(barRect2, 10.0f, 10.0f, highlightPaint);
                // 绘制矩形
                float left2 = leftMargin; // left
                // The white strip runs from just above the baseline to below the bar bottoms,
                // which makes the bars look square at the base. It is redrawn for each non-zero
                // bar.
                float top2 = viewHeight - bottomMargin + barInset - 1.0f; // top
                float right2 = viewWidth - (int) leftMargin; // right
                float bottom2 = viewHeight - bottomMargin + barInset + 10.0f; // bottom
                RectF barRect3 = new RectF(left2, top2, right2, bottom2);
                canvas.drawRect(barRect3, gapPaint);
                // 数量在图形上的位置（无直线）
                float fixX = 12f;
                // fixX roughly centres the number by its digit count: above 1000 gives -6, above
                // 100 gives 3.5, above 10 gives 8, and anything else gives 12. The bounds are
                // exclusive, so a value of exactly 100 uses 8.
                if (values.get(i) > 1000)
                    fixX = -6f;
                else if (values.get(i) > 100)
                    fixX = 3.5f;
                else if (values.get(i) > 10)
                    fixX = 8f;
                // The number's baseline sits 55px above the bar top, because topMargin 100 minus
                // valueTextOffsetY 45 is 55.
                canvas.drawText("" + String.valueOf(values.get(i)),
                        (i * 2 + 1) * barSpace + barSlotWidth * i + fixX,
                        (max - values.get(i)) * unit + valueTextOffsetY,
                        valuePaint); // 画(数字)

            }
            // A label is drawn for every entry, including zero values, which get no bar or number.
            canvas.drawText(
                    "" + labels.get(i),
                    (i * 2 + 1) * barSpace + barSlotWidth * i - 5.0f,
                    viewHeight - 10.0f, labelPaint); // 画(标签)

        }
        // 底部直线
        canvas.drawLine(leftMargin, viewHeight - bottomMargin, viewWidth - leftMargin,
                viewHeight - bottomMargin, axisPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sizes are 0 until the first measure, and onDraw reads these cached values.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public <T extends KeyValueSI> void setData(List<T> list)
    {
        // Because T extends KeyValueSI, KeyValueSI's comparison decides the left-to-right order of
        // the bars.
        if (list != null)
        {
            // This sorts the caller's list in place. A null list keeps the previous data.
            Collections.sort(list);
            values.clear();
            labels.clear();
            for (T si : list)
            {
                values.add(si.getValue());
                labels.add(si.getKey());
            }
            // invalidate only schedules onDraw with the new data; it does not request a new
            // measure.
            invalidate();
        }
    }
}
