/*
 * Plots two yearly series from EnrollInfo entries: the score and the enrollment line, each drawn
 * as a shaded area, a polyline, dots and text labels. setData copies scores, lines and their
 * real-value flags into parallel lists, shifts every nonzero line by one computed amount, and
 * derives maxValue, minValue and valueRange. onMeasure supplies the pixel size and the xStep and
 * yStep grid. onDraw rebuilds both ChartPoint lists from those fields on each pass, then draws
 * years, curves, dots and labels in that order. Every draw loop runs to enrollInfos.size(), and
 * setData fills each parallel list to exactly that length.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.entity.college.EnrollInfo;
import com.talletia.bestwill.util.ActivityLauncher;
import com.talletia.bestwill.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Two-curve yearly chart of score and enrollment line, one column per EnrollInfo with index 0 at
 * the right. setData restarts animStep at 0 and posts its steps, so onDraw grows the curves in stages.
 */
public class UniversityAnimationChartView extends View {

    /**
     * Mutable pixel position of one plotted value; computePoints creates new instances on every
     * draw, so nothing keeps them between passes.
     */
    private class ChartPoint {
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

    /**
     * Radii in pixels for the two concentric circles drawPoints paints at each point: the larger
     * one is drawn first and the smaller one over it.
     */
    private float innerRadius, outerRadius;
    /**
     * Vertical label shift in pixels (20dp): score labels are raised by a quarter of it, line
     * labels lowered by all of it.
     */
    private float labelOffset;
    /**
     * Number of curve stages revealed so far, 0 through 3; drawCurve caps it at the last point
     * index.
     */
    private int animStep;
    /**
     * Half a column width; column i is centred at viewWidth - xStep * (2i + 1), e.g. width 600 and
     * three entries give xStep 100 and centres 500, 300 and 100.
     */
    float xStep;
    /**
     * Height of one of the gridSteps rows; computePoints places nonzero values between rows gap
     * and gap + scaleUnit.
     */
    float yStep;
    /**
     * maxValue minus the smallest nonzero value, forced to 1 when it truncates to 0 so the row
     * scale in computePoints never divides by zero.
     */
    float valueRange;
    float maxValue;
    float minValue;
    private float viewWidth;
    private float viewHeight;
    /**
     * Holds the list passed to setData; its size bounds every loop in measuring and drawing.
     */
    private List<EnrollInfo> enrollInfos = new ArrayList<>();
    private List<Integer> scores = new ArrayList<>();
    private List<Integer> enrollLines = new ArrayList<>();
    /**
     * Scores plus adjusted lines, used only to find maxValue and minValue.
     */
    private List<Integer> allValues = new ArrayList<>();
    /**
     * Per-entry flags from isScoreIsTrue and isEnrollLineIsTrue; false draws a hollow dot and the
     * fallback label instead of the number.
     */
    private List<Boolean> scoreFlags = new ArrayList<>();
    private List<Boolean> lineFlags = new ArrayList<>();
    /**
     * Enroll lines after setData's shift, with zeros kept as zero; these give the green points'
     * positions while enrollLines still supplies their label text.
     */
    private List<Integer> adjustedLines = new ArrayList<>();
    private List<UniversityAnimationChartView.ChartPoint> scorePoints = new ArrayList<>();
    private List<UniversityAnimationChartView.ChartPoint> linePoints = new ArrayList<>();

    /**
     * With these values the height splits into 14 rows: maxValue lands on row 2, the smallest
     * nonzero value on row 9 and every zero value on row 11.
     */
    private final int gridSteps = 14; // Y轴刻度数量。
    private final int baselineRow = 11; // 基线所在刻度位置。
    private final int gap = 2;          // 顶部留白刻度数。
    private final int scaleUnit = 7;    // 数值范围所占刻度数。

    private Paint titlePaint = new Paint();
    private Paint scorePaint = new Paint();
    private Paint lineTextPaint = new Paint();
    private Paint scoreStrokePaint = new Paint();
    private Paint lineStrokePaint = new Paint();
    private Paint whitePaint = new Paint();
    Paint areaPaint = new Paint();
    Paint scoreLinePaint = new Paint();
    Paint areaFillPaint = new Paint();
    Paint lineCurvePaint = new Paint();

    private Context context;
    /**
     * Shared paths reset inside each drawCurve call, so the two curves are drawn one after the
     * other with the same objects.
     */
    Path areaPath = new Path();
    Path linePath = new Path();

    public UniversityAnimationChartView(Context context, AttributeSet attrs){
        super(context, attrs);
        // context must be set before initDimens, since the dp and sp conversions there and in
        // initPaints read it.
        this.context = context;

        /* 其他尺寸量。*/
        initDimens();
    }

    /**
     * Converts the fixed dp sizes to pixels once, then sets up the paints; nothing here depends on
     * the data or the measured size.
     */
    private void initDimens() {
        innerRadius = DensityUtil.dp(context, 3.5f);
        outerRadius = DensityUtil.dp(context, 4f);
        labelOffset = DensityUtil.dp(context, 20);

        initPaints();
    }

    /**
     * For each entry, draws the number from value at the point, 20 px to the left and shifted by
     * offset vertically; values is only used to decide whether a non-real entry shows the fallback
     * text.
     */
    private void drawValueLabels(
            Canvas canvas, List<UniversityAnimationChartView.ChartPoint> points, List<Integer> values, float offset, List<Integer> value, List<Boolean> isRealValue, Paint paint){

        for(int i = 0; i < enrollInfos.size(); i++)
        {
            // 有些值为0标记为无意义。
            if (isRealValue.get(i)) {
                String svalue = String.valueOf(value.get(i));
                canvas.drawText("" + svalue,
                    points.get(i).getX() - 20,
                    points.get(i).getY() + offset, paint);

            }
            else {
                // A non-real entry plotted at zero gets no label at all, matching drawPoints,
                // which also skips it.
                if(values.get(i) != 0)
                    canvas.drawText("丢失",
                        points.get(i).getX() - 20,
                        points.get(i).getY() + offset, paint);
            }
        }
    }

    /**
     * 画曲线。
     *
     * @param canvas 目标画板。
     * @param points 曲线点。
     * @param values 曲线分数。
     */
    private void drawCurve(
            Canvas canvas, List<UniversityAnimationChartView.ChartPoint> points, List<Integer> values, Paint areaPaint, Paint linePaint){

        if(points.size() == 0)
            return;

        areaPath.reset();
        // findSumIndex returns an index whenever one value equals the total of all of them, so the
        // curve is skipped, e.g. for a single entry, for [0, 520, 0] where the sum 520 sits at
        // index 1, or when all values are zero.
        if(points.size() == 0 || findSumIndex(points, values) != -1)
            return;

        // The area outline starts at point 0 and repeats it, because the loop below also starts at
        // index 0.
        areaPath.moveTo(points.get(0).getX(), points.get(0).getY());
        // animStep runs to 3, so with fewer than four entries the step stops at the last point.
        int step = Math.min(animStep, points.size() - 1);
        for(int i = 0; i < step; i++)
            areaPath.lineTo(points.get(i).getX(), points.get(i).getY());
        // The fill's top edge stops at point step-1, but it drops to the baseline row at point
        // step's x and closes back under point 0.
        areaPath.lineTo(points.get(step).getX(), viewHeight / gridSteps * baselineRow);
        areaPath.lineTo(points.get(0).getX(), viewHeight / gridSteps * baselineRow);
        areaPath.close();
        canvas.drawPath(areaPath, areaPaint);

        // At animStep 0 the line path holds only moveTo, so no line appears; at step 1 it has one
        // zero-length segment, and a visible line first appears at step 2, between points 0 and 1.
        linePath.reset();
        linePath.moveTo(points.get(0).getX(), points.get(0).getY());
        for(int i = 0; i < step; i++)
            linePath.lineTo(points.get(i).getX(), points.get(i).getY());
        canvas.drawPath(linePath, linePaint);
    }

    /**
     * 画点。
     * @param canvas 目标画板。
     * @param points 圆点。
     * @param values 分数。
     */
    private void drawPoints(
            Canvas canvas, List<UniversityAnimationChartView.ChartPoint> points, List<Integer> values, Paint paint, List<Boolean> isRealValue){

        for(int i = 0; i < enrollInfos.size(); i++)
        {
            // Real values: a white disc of outerRadius with a coloured inner dot, giving a thin
            // white rim.
            if (isRealValue.get(i)) {
                canvas.drawCircle(points.get(i).getX(), points.get(i).getY(), outerRadius, whitePaint);
                canvas.drawCircle(points.get(i).getX(), points.get(i).getY(), innerRadius, paint);
            }
            else {
                // Non-real but nonzero values: a coloured disc with a white centre, i.e. a hollow
                // ring; non-real zeros draw nothing.
                if(values.get(i)!= 0) {
                    canvas.drawCircle(points.get(i).getX(), points.get(i).getY(), outerRadius, paint);
                    canvas.drawCircle(points.get(i).getX(), points.get(i).getY(), innerRadius, whitePaint);
                }
            }
        }
    }

    /**
     * 计算数值相应坐标。
     * @param points 输出计算得到的坐标序列。
     * @param values 输入数值序列。
     */
    private void computePoints(
            List<UniversityAnimationChartView.ChartPoint> points, List<Integer> values){
        // 先清空。
        points.clear();

        // 逐点计算，加入列表。

        for(int i = 0; i < enrollInfos.size(); i++)
        {
            ChartPoint point = new ChartPoint();
            // Zero marks a value with no data: it keeps its column but sits on the baseline row
            // instead of being scaled.
            if(values.get(i)!= 0)
            {
                // 设置X坐标。(从右到左)
                point.setX(viewWidth - xStep * (2 * i + 1));
                // 设置Y坐标。(从上到下)
                float yStep2 = yStep * scaleUnit / valueRange;
                point.setY((maxValue - values.get(i)) * yStep2 + yStep * gap);
            }
            else
            {
                // 设置X坐标。(从右到左)
                point.setX(viewWidth - xStep * (2 * i + 1));
                // 设置Y坐标。(从上到下)
                point.setY(viewHeight/ gridSteps * baselineRow);
            }
            points.add(point);
        }
    }

    /**
     * 求总和数据下标。
     * @return 总和下标。
     */
    private int findSumIndex(List<ChartPoint> points, List<Integer> values){

        int sum = 0;
        // Sums values over points.size() entries, so values must be at least that long; every call
        // here passes two lists of equal length.
        for(int i = 0; i < points.size(); i++)
            sum += values.get(i);

        // indexOf gives the first match, but callers only compare the result with -1.
        return values.contains(sum) ? values.indexOf(sum) : -1;
    }

    /**
     * 初始化所有画笔。
     */
    private void initPaints(){
        // 标题画笔。
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(getResources().getColor(R.color.text_title));
        titlePaint.setTextSize(DensityUtil.sp(context, 14));

        scorePaint.setStyle(Paint.Style.FILL);
        scorePaint.setAntiAlias(true);
        scorePaint.setColor(getResources().getColor(R.color.blue_dark));
        scorePaint.setTextSize(DensityUtil.sp(context, 15));

        lineTextPaint.setStyle(Paint.Style.FILL);
        lineTextPaint.setAntiAlias(true);
        lineTextPaint.setColor(getResources().getColor(R.color.green_one));
        lineTextPaint.setTextSize(DensityUtil.sp(context, 15));

        // 分数实点画笔。
        scoreStrokePaint.setStrokeWidth(DensityUtil.dp(context, 2));
        scoreStrokePaint.setStyle(Paint.Style.FILL);
        scoreStrokePaint.setAntiAlias(true);
        scoreStrokePaint.setColor(getResources().getColor(R.color.blue_dark));

        // 录取分数线画笔。
        lineStrokePaint.setStrokeWidth(DensityUtil.dp(context, 2));
        lineStrokePaint.setStyle(Paint.Style.FILL);
        lineStrokePaint.setAntiAlias(true);
        lineStrokePaint.setColor(getResources().getColor(R.color.green_one));

        // 白色画笔。
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(getResources().getColor(R.color.white));

        // 绘制分数曲线区域填充。
        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setAntiAlias(true);
        areaPaint.setColor(getResources().getColor(R.color.blue_eight));

        scoreLinePaint.setStrokeWidth(DensityUtil.dp(context, 1));
        scoreLinePaint.setStyle(Paint.Style.STROKE);
        scoreLinePaint.setAntiAlias(true);
        scoreLinePaint.setColor(getResources().getColor(R.color.blue_dark));

        //绘制录取分数曲线区域填充。
        areaFillPaint.setStyle(Paint.Style.FILL);
        areaFillPaint.setAntiAlias(true);
        // SRC_OVER is the default blend mode, so this fill composites like the other paints.
        areaFillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        areaFillPaint.setColor(getResources().getColor(R.color.green_two));

        lineCurvePaint.setStrokeWidth(DensityUtil.dp(context, 1));
        lineCurvePaint.setStyle(Paint.Style.STROKE);
        lineCurvePaint.setAntiAlias(true);
        lineCurvePaint.setColor(getResources().getColor(R.color.green_one));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 1. 显示年份。
        scorePoints.clear();
        linePoints.clear();


        // Year labels sit under each column centre, 40 px to the left and 35 px above the bottom
        // edge, with the 年 suffix appended.
        for(int i = 0; i < enrollInfos.size(); i++)
        {
            canvas.drawText("" + enrollInfos.get(i).getYear() + "年",
                viewWidth - xStep * (2 * i + 1) - 40,
                viewHeight - 35, titlePaint);
        }

        // 2. 计算数值对应坐标,并逐个画点。
        computePoints(scorePoints, scores);             // 计算分数点坐标。
        computePoints(linePoints, adjustedLines);       // 计算最低录取分数点坐标。

        // Areas and polylines go first, dots over them and labels last, so dots cover line ends
        // and text stays on top.
        drawCurve(canvas, scorePoints, scores, areaPaint, scoreLinePaint);
        drawCurve(canvas, linePoints, adjustedLines, areaFillPaint, lineCurvePaint);

        drawPoints(canvas, scorePoints, scores, scoreStrokePaint, scoreFlags);            // 绘制点。
        drawPoints(canvas, linePoints, adjustedLines, lineStrokePaint, lineFlags);

        // Score labels sit a quarter of labelOffset above their dots; line labels sit a full
        // labelOffset below and show the unshifted enrollLines text at the shifted positions.
        drawValueLabels(canvas, scorePoints, scores, - labelOffset/4, scores,  scoreFlags, scorePaint);
        drawValueLabels(canvas, linePoints, adjustedLines, labelOffset, enrollLines, lineFlags, lineTextPaint);          // 绘制最低录取线曲线上的标注数值。

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取有效宽高。
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the measured size is kept; the grid steps below are recomputed from it on every
        // measure.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // xStep depends on the entry count at measure time; setData requests a new layout, so it
        // follows each new list. With no entries this divides by zero and xStep is not finite.
        xStep = viewWidth / (enrollInfos.size() * 2);
        yStep = viewHeight / gridSteps;
    }
    public void setData(List<EnrollInfo> enrollInfos){

        if(enrollInfos == null)
            return;

        // Keeps the caller's list itself; its size is what onMeasure and every draw loop use.
        this.enrollInfos = enrollInfos;
        requestLayout();
        // All derived lists are cleared before the empty check, so an empty list leaves nothing to
        // plot.
        scores.clear();
        enrollLines.clear();
        allValues.clear();
        scoreFlags.clear();
        lineFlags.clear();
        adjustedLines.clear();
        // On this path animStep and any queued animTick are left as they are.
        if (enrollInfos.isEmpty()) {
            invalidate();
            return;
        }
        // Fills the four parallel lists in entry order, so index i in each refers to
        // enrollInfos.get(i).
        for (int i = 0; i < enrollInfos.size(); i++) {
            scores.add(enrollInfos.get(i).getScore());
            enrollLines.add(enrollInfos.get(i).getEnrollLine());
            scoreFlags.add(enrollInfos.get(i).isScoreIsTrue());
            lineFlags.add(enrollInfos.get(i).isEnrollLineIsTrue());
        }

        // Sorted union of raw scores and raw lines, checked in neighbouring pairs by the shift
        // search below.
        List<Integer> enrolInfosSorted = new ArrayList<>();
        enrolInfosSorted.addAll(scores);
        enrolInfosSorted.addAll(enrollLines);

        Collections.sort(enrolInfosSorted);
        List<Integer> difference = new ArrayList<>();
        for(int i = 0; i < enrollInfos.size(); i++){
            difference.add(scores.get(i) - enrollLines.get(i));
        }
        Collections.sort(difference);
        // A negative minimum gap is clamped to 0.
        float differ = Collections.min(difference);
        if (differ < 0){
            differ = 0;
        }
        // Stays 0 unless the search loop runs, which needs a starting shift above 1.
        float compensationMinus = 0;

        // 逐步减小录取线的偏移量，直到相邻数值不再越过。
        for (; differ > 1; differ = differ - 1) {

            // Each candidate shift differ is reduced by ActivityLauncher.pow(differ, 2); the loop
            // tries differ, differ - 1 and so on while differ is above 1.
            compensationMinus = (float)ActivityLauncher.pow(differ, 2);
            boolean escape = true;
            for (int j = 0; j < enrolInfosSorted.size()-1; j++) {
                // A neighbouring pair blocks this shift when the lower value is not a score, the
                // two are not both lines, and the lower value plus the net shift would pass the
                // upper one.
                if (!scores.contains(enrolInfosSorted.get(j)) && (!enrollLines.contains(enrolInfosSorted.get(j)) || !enrollLines.contains(enrolInfosSorted.get(j+1)))
                        && enrolInfosSorted.get(j) + differ - compensationMinus > enrolInfosSorted.get(j+1)) {
                    escape = false;
                    break;
                }
            }
            // The first shift with no blocking pair is kept; if none is found, differ leaves the
            // loop at 1 while compensationMinus keeps the value computed for 2.
            if (escape){
                break;
            }

        }

        // Each nonzero line moves by differ - compensationMinus, truncated to int; zeros stay 0 so
        // computePoints still sends them to the baseline.
        for (int number = 0; number < enrollLines.size(); number++){
            if (enrollLines.get(number) != 0){
                adjustedLines.add((int)(enrollLines.get(number) + differ - compensationMinus));
            }
            else {
                adjustedLines.add(enrollLines.get(number));
            }
        }


        // The range is taken from the shifted lines, since those are what get plotted.
        allValues.addAll(scores);
        allValues.addAll(adjustedLines);

        Collections.sort(allValues);

        // 获取数值范围。
        maxValue = Collections.max(allValues);
        minValue = Collections.min(allValues);

        // allValues is sorted, so this takes the first nonzero entry: [0, 0, 480, 500] gives
        // minValue 480. If every value is 0, minValue stays 0.
        for(int i=0; i<allValues.size(); i++)
        {
            if(minValue == 0)
                minValue = allValues.get(i);
        }

        // 重点：对于0值影响，还要进行修正。

        valueRange = maxValue - minValue;
        // Equal or all-zero values give a range of 0; setting it to 1 keeps yStep2 finite.
        if((int)valueRange == 0)
            valueRange = 1;

        // 分步刷新，形成动画：从第0步重画，每4秒由animTick前进一步，不阻塞调用线程。
        animStep = 0;
        invalidate();
        // Drops any tick still queued from an earlier setData, so two sequences never advance
        // animStep together.
        removeCallbacks(animTick);
        postDelayed(animTick, 1000 * 4);
    }

    /**
     * Runs on the view's message queue: each run reveals one more stage and reschedules itself
     * until animStep reaches 3, at 4, 8 and 12 seconds after setData.
     */
    private final Runnable animTick = new Runnable() {
        @Override
        public void run() {
            animStep++;
            invalidate();
            if (animStep < 3)
                postDelayed(this, 1000 * 4);
        }
    };
}
