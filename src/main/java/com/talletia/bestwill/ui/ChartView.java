/*
 * Draws a line chart with up to two plotted series over shared x labels, using raw pixel paddings.
 * onDraw draws the axis, then getValues derives minValue and maxValue from all three series, then
 * drawXLabels computes stepX, then the two line painters map values using those fields. That order
 * matters because the line painters read stepX and the range without computing them. Zero values
 * mean no data: they are excluded from the range, left unplotted and break the line into gaps.
 */
package com.talletia.bestwill.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.talletia.bestwill.util.DensityUtil;

public class ChartView extends View {

    /**
     * The right side uses the same 82px inset, written as a literal in drawXLabels.
     */
    public int leftPadding = 82;
    /**
     * Set only by drawXLabels and read by both line painters, so it must be computed before they
     * run.
     */
    public int stepX;
    public int bottomPadding = 62;
    /**
     * Both bounds keep their previous values, initially 0, whenever getValues returns early.
     */
    public float maxValue;
    public float minValue;
    public List<String> xLabels = new ArrayList<>();
    public List<Integer> primaryValues = new ArrayList<>();
    public List<Integer> secondaryValues = new ArrayList<>();
    public List<Integer> extraValues = new ArrayList<>();


    public int primaryColor = Color.parseColor("#ffa12a");

    // computes the Y range from all non-zero values with a 20% margin
    private void getValues() {
        if (xLabels.isEmpty() || xLabels.size() == 0) {
            return;
        }
        if (primaryValues.isEmpty() || primaryValues.size() == 0) {
            return;
        }
        // All three series are merged and sorted ascending so the smallest and largest non-zero
        // values sit at the two ends. Leading zeros are then stripped, so missing data never drags
        // the minimum down. Only zeros at the front go, so when negative values are present the
        // zeros stay.
        List<Integer> list = new ArrayList<>();
        list.addAll(primaryValues);
        list.addAll(secondaryValues);
        list.addAll(extraValues);
        Collections.sort(list);
        while (!list.isEmpty() && list.get(0) == 0) {
            list.remove(0);
        }
        if (list.isEmpty()) {
            return;
        }
        // A 20% margin plus 10 pads both ends. For example, values from 500 to 900 give diff 400,
        // max 900 + 80 + 10 = 990 and min 500 - 80 - 10 = 410.
        int diff = list.get(list.size() - 1) - list.get(0);
        maxValue = (float) (list.get(list.size() - 1) + diff * 0.2 + 10);
        minValue = (float) (list.get(0) - diff * 0.2 - 10);
    }

    public ChartView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Shows a new chart: the x labels (years), the highlighted line drawn in primaryColor, the
     * batch line (green) and the third series, which only widens the value range.
     */
    public void setData(List<String> xLabels, List<Integer> primaryValues, List<Integer> secondaryValues,
                        List<Integer> extraValues, int primaryColor) {
        // The lists are stored by reference, so later changes by the caller show up on the next
        // redraw. invalidate schedules that redraw.
        this.xLabels = xLabels;
        this.primaryValues = primaryValues;
        this.secondaryValues = secondaryValues;
        this.extraValues = extraValues;
        this.primaryColor = primaryColor;
        invalidate();
    }

    public final void drawAxis(Canvas canvas) {
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.parseColor("#c2c2c2"));
        // 绘制X轴
        canvas.drawLine(32, getHeight() - bottomPadding, getWidth() - 32, getHeight() - bottomPadding, mPaint);
    }

    public final void drawXLabels(Canvas canvas) {
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.parseColor("#c2c2c2"));
        mPaint.setTextSize(DensityUtil.dp(getContext(), 15)); // 用set设置下字体的大小，简单吧
        mPaint.setTextAlign(Paint.Align.CENTER);
        // With several labels, the plot width is divided into n - 1 steps so the first point lands
        // on leftPadding. For example, a width of 1000 and 5 labels give (1000 - 164) / 4 = 209. A
        // single label gets half the width as its step.
        if (xLabels.size() == 1) {
            stepX = ((getWidth() - leftPadding - 82) / 2);
        } else {
            stepX = ((getWidth() - leftPadding - 82) / (xLabels.size() - 1));
        }
        for (int i = xLabels.size() - 1; i >= 0; i--) {
            if (i == 0) {
                // The end labels are pinned to the left and right insets, and the others follow
                // stepX. All baselines sit 20px above the bottom.
                canvas.drawText(xLabels.get(i), leftPadding, getHeight() - 20, mPaint);
            } else if (i == xLabels.size() - 1) {
                canvas.drawText(xLabels.get(i), getWidth() - 82, getHeight() - 20, mPaint);
            } else {
                canvas.drawText(xLabels.get(i), leftPadding + stepX * i, getHeight() - 20, mPaint);
            }
        }
    }

    public final void drawPrimaryLine(Canvas canvas) {
        float valueRange = maxValue - minValue;

        Paint primaryPaint = new Paint();
        primaryPaint.setStrokeWidth(2);
        primaryPaint.setColor(Color.parseColor("#e2e2e2"));
        primaryPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

        for (int i = 0; i < primaryValues.size(); i++) {
            // A dashed vertical guide runs from the axis up to each non-zero point.
            if (primaryValues.get(i) == 0) {
                continue;
            }
            float valueFraction = (primaryValues.get(i) - minValue) / valueRange;
            // Y maps (value - min) / range onto the area above the axis, inverted because canvas y
            // grows downward. With min 410 and max 990, the value 700 gives 0.5 and is drawn
            // halfway up.
            canvas.drawLine(leftPadding + stepX * i, getHeight() - bottomPadding, leftPadding + stepX * i, (1 - valueFraction) * (getHeight() - bottomPadding), primaryPaint);
        }

        Paint primaryLinePaint = new Paint();
        primaryLinePaint.setStrokeWidth(2);
        primaryLinePaint.setColor(primaryColor);

        for (int i = 0; i < primaryValues.size(); i++) {
            float valueFraction2 = (primaryValues.get(i) - minValue) / valueRange;
            // The first point has no predecessor, so only a dot is drawn. Later segments need both
            // neighbours non-zero, which leaves a gap around missing years.
            if (i == 0) {
                if (primaryValues.get(i) != 0) {
                    canvas.drawCircle(leftPadding, (1 - valueFraction2) * (getHeight() - bottomPadding), 10, primaryLinePaint);
                }
            } else {
                if (primaryValues.get(i - 1) != 0 && primaryValues.get(i) != 0) {
                    float valueFraction1 = (primaryValues.get(i - 1) - minValue) / valueRange;
                    canvas.drawLine(stepX * (i - 1) + leftPadding, (1 - valueFraction1) * (getHeight() - bottomPadding), leftPadding + stepX * i, (1 - valueFraction2) * (getHeight() - bottomPadding), primaryLinePaint);
                }
            }
        }
        Paint primaryCirclePaint = new Paint();
        primaryCirclePaint.setStrokeWidth(2);
        primaryCirclePaint.setColor(Color.WHITE);
        // A coloured radius-10 circle under a white radius-6 circle forms a hollow marker. These
        // are drawn after the segments so they cover the line ends.
        for (int i = 0; i < primaryValues.size(); i++) {
            if (primaryValues.get(i) == 0) {
                continue;
            }
            float valueFraction3 = (primaryValues.get(i) - minValue) / valueRange;
            if (i == 0) {
                canvas.drawCircle(leftPadding, (getHeight() - bottomPadding) * (1 - valueFraction3), 10, primaryLinePaint);
                canvas.drawCircle(leftPadding, (getHeight() - bottomPadding) * (1 - valueFraction3), 6, primaryCirclePaint);
            } else {
                canvas.drawCircle(leftPadding + stepX * i, (getHeight() - bottomPadding) * (1 - valueFraction3), 10, primaryLinePaint);
                canvas.drawCircle(leftPadding + stepX * i, (getHeight() - bottomPadding) * (1 - valueFraction3), 6, primaryCirclePaint);
            }
        }

        Paint primaryTextPaint = new Paint();
        primaryTextPaint.setStrokeWidth(2);
        primaryTextPaint.setColor(Color.parseColor("#242424"));
        primaryTextPaint.setTextSize(DensityUtil.dp(getContext(), 15)); // 用set设置下字体的大小，简单吧
        primaryTextPaint.setTextAlign(Paint.Align.CENTER);

        // Placement depends on the other series so the two labels don't collide. The primary value
        // goes 45px below its point when it is smaller than the secondary value at the same index,
        // and 15px above otherwise.
        for (int i = 0; i < primaryValues.size(); i++) {
            int value = primaryValues.get(i);
            if (value == 0) continue;
            if (secondaryValues != null && secondaryValues.size() > i) {
                if (value < secondaryValues.get(i)) {
                    float valueFraction = (value - minValue) / valueRange;
                    canvas.drawText(String.valueOf(value), leftPadding + stepX * i, (getHeight() - bottomPadding) * (1 - valueFraction) + 45, primaryTextPaint);
                } else {
                    float valueFraction = (value - minValue) / valueRange;
                    canvas.drawText(String.valueOf(value), leftPadding + stepX * i, (getHeight() - bottomPadding) * (1 - valueFraction) - 15, primaryTextPaint);
                }
            } else {
                float valueFraction = (value - minValue) / valueRange;
                canvas.drawText(String.valueOf(value), leftPadding + stepX * i, (getHeight() - bottomPadding) * (1 - valueFraction) - 15, primaryTextPaint);
            }
        }
    }

    public final void drawSecondaryLine(Canvas canvas) {
        float valueRange = maxValue - minValue;

        Paint secondaryLinePaint = new Paint();
        secondaryLinePaint.setStrokeWidth(2);
        secondaryLinePaint.setColor(Color.parseColor("#04cb57"));

        // Same segment and gap rules as the primary line, but always in a fixed green.
        for (int i = 0; i < secondaryValues.size(); i++) {
            float valueFraction2 = (secondaryValues.get(i) - minValue) / valueRange;
            if (i == 0) {
                if (secondaryValues.get(i) != 0) {
                    canvas.drawCircle(leftPadding, (getHeight() - bottomPadding) * (1 - valueFraction2), 10, secondaryLinePaint);
                }
            } else {
                if (secondaryValues.get(i - 1) != 0 && secondaryValues.get(i) != 0) {
                    float valueFraction1 = (secondaryValues.get(i - 1) - minValue) / valueRange;
                    canvas.drawLine(stepX * (i - 1) + leftPadding, (getHeight() - bottomPadding) * (1 - valueFraction1), leftPadding + stepX * i, (getHeight() - bottomPadding) * (1 - valueFraction2), secondaryLinePaint);
                }
            }
        }
        Paint secondaryCirclePaint = new Paint();
        secondaryCirclePaint.setStrokeWidth(2);
        secondaryCirclePaint.setColor(Color.WHITE);
        for (int i = 0; i < secondaryValues.size(); i++) {
            if (secondaryValues.get(i) == 0) {
                continue;
            }
            float valueFraction3 = (secondaryValues.get(i) - minValue) / valueRange;
            if (i == 0) {
                canvas.drawCircle(leftPadding, (getHeight() - bottomPadding) * (1 - valueFraction3), 10, secondaryLinePaint);
                canvas.drawCircle(leftPadding, (getHeight() - bottomPadding) * (1 - valueFraction3), 6, secondaryCirclePaint);
            } else {
                canvas.drawCircle(leftPadding + stepX * i, (getHeight() - bottomPadding) * (1 - valueFraction3), 10, secondaryLinePaint);
                canvas.drawCircle(leftPadding + stepX * i, (getHeight() - bottomPadding) * (1 - valueFraction3), 6, secondaryCirclePaint);
            }
        }

        Paint primaryTextPaint = new Paint();
        primaryTextPaint.setStrokeWidth(2);
        primaryTextPaint.setColor(Color.parseColor("#242424"));
        primaryTextPaint.setTextSize(DensityUtil.dp(getContext(), 15)); // 用set设置下字体的大小，简单吧
        primaryTextPaint.setTextAlign(Paint.Align.CENTER);

        // This mirrors the primary rule. The secondary label goes above only when the primary
        // value there is non-zero and smaller. For example, primary 600 and secondary 700 put the
        // primary label below and the secondary label above.
        for (int i = 0; i < secondaryValues.size(); i++) {
            int value = secondaryValues.get(i);
            if (value == 0) continue;
            if (primaryValues != null && primaryValues.size() > i) {
                int value1 = primaryValues.get(i);
                if (value1 < value && value1 != 0) {
                    float valueFraction = (value - minValue) / valueRange;
                    canvas.drawText(String.valueOf(value), leftPadding + stepX * i, (getHeight() - bottomPadding) * (1 - valueFraction) - 15, primaryTextPaint);
                } else {
                    float valueFraction = (value - minValue) / valueRange;
                    canvas.drawText(String.valueOf(value), leftPadding + stepX * i, (getHeight() - bottomPadding) * (1 - valueFraction) + 45, primaryTextPaint);
                }
            } else {
                float valueFraction = (value - minValue) / valueRange;
                canvas.drawText(String.valueOf(value), leftPadding + stepX * i, (getHeight() - bottomPadding) * (1 - valueFraction) + 45, primaryTextPaint);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxis(canvas);
        // The range must be derived before any series is drawn, and drawXLabels must come before
        // the line painters because it sets stepX.
        getValues();
        drawXLabels(canvas);
        drawPrimaryLine(canvas);
        drawSecondaryLine(canvas);
    }
}
