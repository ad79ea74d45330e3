/*
 * Draws a row of circular progress gauges, one per entry in labels, each in an equal-width column.
 * onDraw draws in layers: a pale track circle, a blue arc of values[i] percent, the percentage
 * text inside the circle, and the label followed by "年" underneath. Every layer recomputes the
 * same column centres, so the circles, arcs and text line up.
 */
package com.talletia.bestwill.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.talletia.bestwill.util.DensityUtil;

public class ProgressRoundView extends View {

    public ProgressRoundView(Context context) {
        super(context);
        initView();
    }

    public ProgressRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProgressRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        // The layers are drawn in order so that each one paints over the one before it; the arc
        // must come after the circles to stay visible over the track.
        super.onDraw(canvas);
        // 1. 画圆
        drawCircles(canvas);
        // 2. 画弧
        drawArcs(canvas);
        // 3. 画进度文字
        drawValueText(canvas);
        // 4. 画年份
        drawYearLabels(canvas);
    }

    // 年份与对应的进度
    public List<String> labels = new ArrayList<>();
    /**
     * values is read at each label index, so it needs at least as many entries as labels. An empty
     * or null list in either field draws nothing.
     */
    public List<Integer> values = new ArrayList<>();

    public final void drawYearLabels(Canvas canvas) {
        if (labels == null || values == null
                || labels.size() == 0 || values.size() == 0) return;
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#242424"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.toPixels(getContext(), 15));
        paint.setStrokeWidth(DensityUtil.toPixels(getContext(), 15));
        // The column width is found by integer division; each centre sits at gap × (i + 0.5). For
        // example, width 1000 with 3 labels gives gap 333 and centres 166.5, 499.5 and 832.5.
        int gap = getWidth() / labels.size();
        for (int i = 0; i < labels.size(); i++) {
            float x = gap * (i + 0.5f);
            // A y of 110 puts the baseline below the circles, whose bottom edge is at 45 + 41.225
            // in the same units.
            float y = DensityUtil.toPixels(getContext(), 110);
            canvas.drawText(labels.get(i) + "年", x, y, paint);
        }
    }

    public final void drawArcs(Canvas canvas) {
        // 画进度圆弧
        if (labels == null || values == null
                || labels.size() == 0 || values.size() == 0) return;
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#3B97FF"));
        paint.setStrokeWidth(DensityUtil.toPixels(getContext(), 7.5f));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND); // 设置两端是圆的
        // Round caps give the arc rounded ends, so the drawn band reaches a little past its exact
        // sweep.
        int gap = getWidth() / labels.size();
        for (int i = 0; i < labels.size(); i++) {
            // 1. 确定矩形框大小
            float x = gap * (i + 0.5f);
            // In toPixels units the box runs from 3.75 to 86.275 vertically, 82.55 tall, which is
            // twice the 41.225 radius. Its centre of about 45 matches the track circle. The sweep
            // starts at 3 o'clock and runs clockwise for 3.6 × value degrees, so 50 gives 180°.
            RectF rectF = new RectF(x - DensityUtil.toPixels(getContext(), 41.225f),
                    DensityUtil.toPixels(getContext(), 3.75f),
                    x + DensityUtil.toPixels(getContext(), 41.225f),
                    DensityUtil.toPixels(getContext(), 86.275f));
            // 2. 画圆弧
            canvas.drawArc(rectF, 0f, 3.6f * values.get(i), false, paint);
        }
    }

    public final void drawValueText(Canvas canvas) {
        if (labels == null || values == null
                || labels.size() == 0 || values.size() == 0) return;
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#3B97FF"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.toPixels(getContext(), 15));
        int gap = getWidth() / labels.size();
        for (int i = 0; i < labels.size(); i++) {
            float x = gap * (i + 0.5f);
            // The baseline is 7.5 below the circle centre at 45, so 15-size centred text sits
            // roughly in the middle of the ring.
            float y = DensityUtil.toPixels(getContext(), 45) +
                    DensityUtil.toPixels(getContext(), 7.5f);
            canvas.drawText(values.get(i) + "%", x, y, paint);
        }
    }

    public final void drawCircles(Canvas canvas) {
        // 画圆
        if (labels == null || values == null
                || labels.size() == 0 || values.size() == 0) return;
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#D9EAFF"));
        paint.setStrokeWidth(DensityUtil.toPixels(getContext(), 7.5f));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        int gap = getWidth() / labels.size();
        for (int i = 0; i < labels.size(); i++) {
            float x = gap * (i + 0.5f);
            // The centre y and radius are the same values that drawArcs uses for its box, so the
            // arc lies directly on this track.
            float y = DensityUtil.toPixels(getContext(), 45);
            canvas.drawCircle(x, y,
                    DensityUtil.toPixels(getContext(), 41.225f), paint);
        }
    }
}
