/*
 * Draws a ring chart from the labels and percents lists, which callers fill before the view draws.
 * onSizeChanged fixes the centre, the radius and arcBounds. onDraw then walks the segments
 * clockwise from 3 o'clock, using startAngle as the running position. Each segment gets a
 * one-degree white gap, then a coloured arc, and its percentage label when the share is large
 * enough.
 */
package com.talletia.bestwill.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import com.talletia.bestwill.util.DensityUtil;

public class PieView extends View {
    public Paint arcPaint;
    public Paint textPaint;
    public RectF arcBounds;
    /**
     * Reused by drawLabel on every call to measure the label, so drawing allocates no Rect.
     */
    public Rect textBounds = new Rect();
    public int centerX;
    public int centerY;
    public float radius;
    public ArrayList<String> labels = new ArrayList<>();
    public ArrayList<Integer> percents = new ArrayList<>();
    public ArrayList<String> colors = new ArrayList<>();
    /**
     * Running angle shared between drawPie iterations; drawPie resets it to 0 after each pass.
     */
    public float startAngle = 0f;
    public float sweepAngle;
    public int segmentCount = 6;
    public int maxPercent = 100;

    public PieView(Context context) {
        super(context);
        initPaints();
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // Integer division happens before the float conversion. For example, a 300×240 view gives
        // centre (150,120) and radius 240/3 = 80. arcBounds must exist before drawPie runs, which
        // onSizeChanged provides before the first draw.
        radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 3;
        arcBounds = new RectF(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画饼状图
        drawPie(canvas);
    }

    // 根据起始角度和环段长度计算弧度画饼状图
    public final void drawPie(Canvas canvas) {
        // Each label index is also read from percents and colors, so both must hold at least as
        // many entries as labels. The eight default colours cover up to eight labels.
        if (labels == null || labels.size() == 0) return;
        for (int i = 0; i < labels.size(); i++) {
            // 每个标签对应的扇形区域占比
            // 每个之间空一些距离
            sweepAngle = 1f;
            // The white one-degree arc is the gap before each segment, and it counts toward that
            // segment's share.
            arcPaint.setColor(Color.WHITE);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, arcPaint);
            startAngle += sweepAngle;
            // The gap and the coloured arc together cover percent × 3.6 degrees. For example, 25%
            // gives 1° of white plus 89° of colour, so shares adding up to 100 fill exactly 360°.
            sweepAngle = (float) (percents.get(i) * 3.6 - 1f);
            arcPaint.setColor(Color.parseColor(colors.get(i)));
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, arcPaint);
            // 绘制环形内的标签文字
            if (percents.get(i) > 5) {
                // The label sits at the arc's angular midpoint; shares of 5% or less get no label.
                drawLabel(canvas, startAngle, sweepAngle, percents.get(i) + "%");
            }
            startAngle += sweepAngle;
        }
        // Resetting startAngle makes every redraw begin at 0° again, instead of rotating by the
        // total sweep on each draw.
        startAngle = 0f;
    }

    // 绘制环形内文字
    public final void drawLabel(Canvas canvas, float startAngle, float sweepAngle, String label) {
        // 文字位置
        double labelRadius = radius * 1.0f;
        // 计算文字位置
        float textAngle = startAngle + sweepAngle / 2f;
        // The text bounds centre the label on its point: half the width is moved left and half the
        // height is added to the baseline.
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        arcPaint.setColor(Color.parseColor("#FFFFFF"));
        // Canvas angles run clockwise with y pointing down. Every branch works out to centerX +
        // r·cos(angle), centerY + r·sin(angle) and only picks a reference angle per quadrant. For
        // example, 45° with radius 80 puts the label about 56.6 right of and 56.6 below the
        // centre.
        if (textAngle > 0 && textAngle <= 90) {
            double radians = Math.toRadians(textAngle);
            float x = (float) (centerX + labelRadius * Math.cos(radians))
                    - textBounds.width() / 2;
            float y = (float) (centerY + labelRadius * Math.sin(radians))
                    + textBounds.height() / 2;
            // 绘制文字
            canvas.drawText(label, x, y, textPaint);
        } else if (textAngle > 90 && textAngle <= 180) {
            double radians = Math.toRadians(textAngle - 90);
            float x = (float) (centerX - labelRadius * Math.sin(radians))
                    - textBounds.width() / 2;
            float y = (float) (centerY + labelRadius * Math.cos(radians))
                    + textBounds.height() / 2;
            canvas.drawText(label, x, y, textPaint);
        } else if (textAngle > 180 && textAngle <= 270) {
            double radians = Math.toRadians(textAngle - 180);
            float x = (float) (centerX - labelRadius * Math.cos(radians))
                    - textBounds.width() / 2;
            float y = (float) (centerY - labelRadius * Math.sin(radians))
                    + textBounds.height() / 2;
            canvas.drawText(label, x, y, textPaint);
        } else {
            double radians = Math.toRadians(textAngle - 270);
            float x = (float) (centerX + labelRadius * Math.sin(radians))
                    - textBounds.width() / 2;
            float y = (float) (centerY - labelRadius * Math.cos(radians))
                    + textBounds.height() / 2;
            canvas.drawText(label, x, y, textPaint);
        }
    }

    // 参数设置
    public final void initPaints() {
        // STROKE with a wide stroke makes drawArc draw a band centred on arcBounds, so the chart
        // is a ring and the labels at radius fall in the middle of the band.
        arcPaint = new Paint();
        // 设置圆环的宽度
        arcPaint.setStrokeWidth(DensityUtil.toPixels(getContext(), 45));
        // 设置抗锯齿 去除锯齿
        arcPaint.setAntiAlias(true);
        // 设置画笔为空心
        arcPaint.setStyle(Paint.Style.STROKE);
        // 文字画笔的初始化
        textPaint = new Paint();
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(DensityUtil.toPixels(getContext(), 15));
        // 文字的抗锯齿
        textPaint.setAntiAlias(true);

        // 饼状图的颜色
        colors.add("#72d0c5");
        colors.add("#ffbda1");
        colors.add("#fecf40");
        colors.add("#a0c087");
        colors.add("#f97901");
        colors.add("#f7c372");
        colors.add("#d2e0d2");
        colors.add("#de410f");
    }
}
