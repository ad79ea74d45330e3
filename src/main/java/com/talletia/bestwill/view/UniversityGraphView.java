/*
 * Draws a two-series line chart of yearly values: each EnrollInfo gets a year label along the
 * bottom, and its score and enroll line each become a point on a filled curve. setData copies the
 * two series into parallel lists, works out one value range shared by both and invalidates.
 * onMeasure caches the view size, and onDraw lays out one column per entry, with index 0 in the
 * rightmost column, then calls drawCurve once per series. Larger values rise toward the top and
 * the smallest non-zero value sits five units lower. A zero value gets a label but no point, area
 * or dot.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.entity.college.EnrollInfo;
import com.talletia.bestwill.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UniversityGraphView extends View {
    /**
     * Starts empty, so a draw before setData lays out no columns. Its size bounds the index loops
     * in drawCurve, which read scores and enrollLines at the same positions, so all three lists
     * must stay the same length.
     */
    private List<EnrollInfo> enrollInfos = new ArrayList<>();

    //圆点半径与数值文字偏移
    private float innerRadius;
    private float outerRadius;
    /**
     * Set to 28 raw pixels in onDraw and used only to shift value labels vertically: half of it
     * upward for scores, all of it downward for enroll lines.
     */
    private float barWidth;

    //绘制区域
    private float viewWidth;
    private float viewHeight;

    /**
     * Parallel to enrollInfos by index; allValues holds both values of every entry so the two
     * series share one scale.
     */
    private List<Integer> scores = new ArrayList<>();
    private List<Integer> enrollLines = new ArrayList<>();
    private List<Integer> allValues = new ArrayList<>();

    //曲线
    private List<PlotPoint> scorePoints = new ArrayList<>();
    /**
     * Filled by drawCurve. The per-series lists keep only non-zero values, while points keeps one
     * entry per year and places zeros at viewHeight - 55.
     */
    private List<PlotPoint> enrollPoints = new ArrayList<>();
    private List<PlotPoint> points = new ArrayList<>();

    //绘图Y轴坐标、X轴坐标、值域范围
    float columnWidth;
    /**
     * unitHeight is one thirteenth of the view height, and every vertical position is a multiple
     * of it; scoreRange is never left at 0 by setData because it divides the Y scale.
     */
    float unitHeight;
    float scoreRange;
    float maxScore;
    float minScore;

    //控制绘制常量
    private final int gridDivisions = 13;
    private final int axisScale = 10;
    private final int labelOffsetUnits = 3;
    private final int scaleFactor = 5;

    //画笔
    private Paint yearPaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint scoreDotPaint = new Paint();
    private Paint enrollDotPaint = new Paint();
    private Paint whiteDotPaint = new Paint();
    Paint scoreAreaPaint = new Paint();
    Paint scoreLinePaint = new Paint();
    Paint enrollAreaPaint = new Paint();
    Paint enrollLinePaint = new Paint();

    Point pointA = new Point();
    Point pointB = new Point();

    //复用的路径
    Path fillPath = new Path();
    /**
     * Reset before each use, so one pair of paths serves both series.
     */
    Path linePath = new Path();

    private Context context;

    public UniversityGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw, which derives column spacing and the unit height from them.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    /**
     * Runs on every onDraw; text sizes are converted from sp and stroke widths from dp so they
     * follow screen density.
     */
    private void initPaints() {
        //绘制年份
        yearPaint.setStyle(Paint.Style.FILL);
        yearPaint.setAntiAlias(true);
        yearPaint.setColor(getResources().getColor(R.color.text_title));
        yearPaint.setTextSize(DensityUtil.sp2px(context, 14f));

        //绘制分数、招生数值
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.text_title));
        textPaint.setTextSize(DensityUtil.sp2px(context, 15f));

        //绘制圆点
        scoreDotPaint.setStrokeWidth(DensityUtil.dp2px(context, 2f));
        scoreDotPaint.setStyle(Paint.Style.FILL);
        scoreDotPaint.setAntiAlias(true);
        scoreDotPaint.setColor(getResources().getColor(R.color.blue_dark));
        enrollDotPaint.setStrokeWidth(DensityUtil.dp2px(context, 2f));
        enrollDotPaint.setStyle(Paint.Style.FILL);
        enrollDotPaint.setAntiAlias(true);
        enrollDotPaint.setColor(getResources().getColor(R.color.green_one));
        whiteDotPaint.setStyle(Paint.Style.FILL);
        whiteDotPaint.setAntiAlias(true);
        whiteDotPaint.setColor(getResources().getColor(R.color.white));

        //绘制分数填充区域
        scoreAreaPaint.setStyle(Paint.Style.FILL);
        scoreAreaPaint.setAntiAlias(true);
        scoreAreaPaint.setColor(getResources().getColor(R.color.blue_eight));

        //绘制分数曲线
        scoreLinePaint.setStrokeWidth(DensityUtil.dp2px(context, 1f));
        scoreLinePaint.setStyle(Paint.Style.STROKE);
        scoreLinePaint.setAntiAlias(true);
        scoreLinePaint.setColor(getResources().getColor(R.color.blue_dark));

        //绘制招生数区域
        enrollAreaPaint.setStyle(Paint.Style.FILL);
        enrollAreaPaint.setAntiAlias(true);
        // SRC_OVER is ordinary alpha blending, so the enroll area, drawn after the score area,
        // lets what lies beneath show through as far as its colour's alpha allows.
        enrollAreaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        enrollAreaPaint.setColor(getResources().getColor(R.color.green_two));

        //绘制招生数曲线
        enrollLinePaint.setStrokeWidth(DensityUtil.dp2px(context, 1f));
        enrollLinePaint.setStyle(Paint.Style.STROKE);
        enrollLinePaint.setAntiAlias(true);
        enrollLinePaint.setColor(getResources().getColor(R.color.green_one));
    }

    /**
     * Plots one series into plotPoints and, if any value is non-zero, draws its area, line, labels
     * and dots. Y is (maxScore - v) * 5 * unitHeight / scoreRange + 3 * unitHeight; with height
     * 1300 (unit 100), max 600 and min 500, the value 600 gives 300, 550 gives 550 and 500 gives
     * 800. Both lists are cleared first because the same lists are passed in on every draw.
     */
    private void drawCurve(Canvas canvas, List<PlotPoint> plotPoints, List<Integer> lines, Paint areaPaint, Paint linePaint, Paint dotPaint, float numPaintOffset) {
        points.clear();
        plotPoints.clear();

        for (int i = 0; i < enrollInfos.size(); i++) {
            PlotPoint point = new PlotPoint();
            // Zero means no value for that year: it is left out of plotPoints, so the curve joins
            // the neighbouring non-zero years directly.
            if (lines.get(i) != 0) {
                PlotPoint plotPoint = new PlotPoint();
                plotPoint.setX(viewWidth - (columnWidth * (i * 2 + 1)));
                plotPoint.setY(((maxScore - (lines.get(i))) * (unitHeight * scaleFactor / scoreRange)) + ((labelOffsetUnits) * unitHeight));
                plotPoints.add(plotPoint);
                point.setX(viewWidth - (columnWidth * (i * 2 + 1)));
                point.setY(((maxScore - (lines.get(i))) * (unitHeight * scaleFactor / scoreRange)) + ((labelOffsetUnits) * unitHeight));
            } else {
                point.setX(viewWidth - (columnWidth * (i * 2 + 1)));
                point.setY(viewHeight - 55);
            }
            points.add(point);
        }
        // With no non-zero value the series draws nothing at all, not even its labels.
        if (plotPoints.size() != 0) {
            fillPath.reset();
            if (plotPoints.size() != 0) {
                fillPath.moveTo(plotPoints.get(0).getX(), plotPoints.get(0).getY());
                for (int i = 0; i < plotPoints.size(); i++) {
                    fillPath.lineTo(plotPoints.get(i).getX(), plotPoints.get(i).getY());
                }
                // Drops from the last point to the baseline at ten units down, runs back along it
                // and closes at the first point, so the area fills under the curve.
                fillPath.lineTo(plotPoints.get(plotPoints.size() - 1).getX(), viewHeight / (float) gridDivisions * axisScale);
                fillPath.lineTo(plotPoints.get(0).getX(), viewHeight / (float) gridDivisions * axisScale);
                fillPath.close();
                canvas.drawPath(fillPath, areaPaint);
                linePath.reset();
                linePath.moveTo(plotPoints.get(0).getX(), plotPoints.get(0).getY());
                for (int i = 0; i < plotPoints.size(); i++) {
                    linePath.lineTo(plotPoints.get(i).getX(), plotPoints.get(i).getY());
                }
                // Stroked after the fill so the line stays visible on top of the area.
                canvas.drawPath(linePath, linePaint);
            }
            //先画数值，再画点
            for (int i = 0; i < enrollInfos.size(); i++) {
                // Labels are drawn for every year, zeros included, 20 px left of the column centre
                // and shifted by numPaintOffset.
                canvas.drawText("" + String.valueOf(lines.get(i)), ((viewWidth - (columnWidth * (i * 2 + 1))) - 20), ((maxScore - (lines.get(i))) * (unitHeight * scaleFactor / scoreRange)) + ((labelOffsetUnits) * unitHeight) + numPaintOffset, textPaint);
            }
            for (int i = 0; i < enrollInfos.size(); i++) {
                if (lines.get(i) != 0) {
                    // The white circle goes first and the smaller coloured one on top, leaving a
                    // white ring 1 dp wide around each dot.
                    canvas.drawCircle(viewWidth - (columnWidth * (i * 2 + 1)), ((maxScore - (lines.get(i))) * (unitHeight * scaleFactor / scoreRange)) + ((labelOffsetUnits) * unitHeight), outerRadius, whiteDotPaint);
                    canvas.drawCircle(viewWidth - (columnWidth * (i * 2 + 1)), ((maxScore - (lines.get(i))) * (unitHeight * scaleFactor / scoreRange)) + ((labelOffsetUnits) * unitHeight), innerRadius, dotPaint);
                }
            }
        }
    }

    /**
     * Mutable x/y pair in view pixels.
     */
    private class PlotPoint {
        private float x;
        private float y;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        scorePoints.clear();
        enrollPoints.clear();
        innerRadius = DensityUtil.dp2px(context, 2.5f);
        outerRadius = DensityUtil.dp2px(context, 3.5f);
        barWidth = 28f;
        initPaints();
        columnWidth = viewWidth / (enrollInfos.size() * 2);
        for (int i = 0; i < enrollInfos.size(); i++) {
            // Year text sits a fixed 35 px above the bottom, shifted 25 px left of the column
            // centre.
            canvas.drawText(enrollInfos.get(i).getYear() + "年", viewWidth - (columnWidth * (i * 2 + 1)) - 25, viewHeight - 35, yearPaint);
        }
        unitHeight = viewHeight / (float) gridDivisions;
        // Scores are drawn first, so the enroll curve and its area are painted over them.
        drawCurve(canvas, scorePoints, scores, scoreAreaPaint, scoreLinePaint, scoreDotPaint, -barWidth / 2);
        drawCurve(canvas, enrollPoints, enrollLines, enrollAreaPaint, enrollLinePaint, enrollDotPaint, barWidth);
    }

    /**
     * Ignores null. Otherwise it keeps the given list, rebuilds the two series and allValues from
     * it, sets the shared scale and requests a redraw. An empty list leaves the previous max and
     * min in place.
     */
    public void setData(List<EnrollInfo> enrollInfos) {
        if (enrollInfos != null) {
            this.enrollInfos = enrollInfos;
            scores.clear();
            enrollLines.clear();
            allValues.clear();

            for (int i = 0; i < enrollInfos.size(); i++) {
                scores.add(enrollInfos.get(i).getScore());
                enrollLines.add(enrollInfos.get(i).getEnrollLine());
                allValues.add(enrollInfos.get(i).getScore());
                allValues.add(enrollInfos.get(i).getEnrollLine());
            }

            //求分数和数值最大最小值
            Collections.sort(allValues);
            // An empty list makes Collections.max throw NoSuchElementException, so the extremes
            // are only taken when there is at least one entry.
            if (!allValues.isEmpty()) {
                maxScore = (int) Collections.max(allValues);
                minScore = (int) Collections.min(allValues);
            }
            // allValues is sorted ascending, so minScore stops changing at the first non-zero
            // value: [0, 0, 520, 600] gives 520. If every value is zero, it stays 0.
            for (int i = 0; i < allValues.size(); i++) {
                if (minScore == 0)
                    minScore = (int) allValues.get(i);
            }
            scoreRange = maxScore - minScore;
            // A zero range becomes 1 so the Y formula never divides by zero; max 600 with min 600
            // gives a range of 1.
            if ((int) scoreRange == 0) {
                scoreRange = 1;
            }
            invalidate();
        }
    }

}
