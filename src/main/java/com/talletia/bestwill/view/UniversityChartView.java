/*
 * Draws the same two yearly series as a static chart: scores (or average scores) and shifted
 * enrollment lines. Each is drawn as a polyline with dots and value labels, plus a dashed vertical
 * from each column's higher point down to a bottom axis line, and year labels. setData fills the
 * parallel value and flag lists, shifts nonzero lines, picks per-entry label offsets and derives
 * the value range. onMeasure sets the size and the xStep and yStep grid. onDraw rebuilds both
 * ChartPoint lists from those fields on every pass and draws everything at once, with no
 * animation.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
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
import com.talletia.bestwilldata.constants.CategoryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Columns run from the right edge with index 0 rightmost; the y scale puts maxValue on row 2, the
 * smallest nonzero value on row 9 and zeros on row 11 of 14.
 */
public class UniversityChartView extends View {

    /**
     * Mutable pixel position for one value, created afresh by computePoints on every draw.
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
     * gap is the inner-dot radius (3.5dp) and outerRadius the rim radius in drawPoints; the top
     * row margin is the separate field gap2.
     */
    private float gap, outerRadius;
    /**
     * 20dp label shift; setData turns it into per-entry offsets in scoreOffsets and lineOffsets.
     */
    private float labelOffset;
    /**
     * Half a column width, so column i is centred at viewWidth - xStep * (2i + 1).
     */
    float xStep;
    float yStep;
    /**
     * maxValue minus the smallest nonzero value, at least 1 once setData has run on a non-empty
     * list.
     */
    float valueRange;
    float maxValue;
    float minValue;
    private float viewWidth;
    private float viewHeight;
    private List<EnrollInfo> enrollInfos = new ArrayList<>();
    private List<Integer> scores = new ArrayList<>();
    private List<Integer> enrollLines = new ArrayList<>();
    private List<Integer> allValues = new ArrayList<>();
    private List<Boolean> scoreFlags = new ArrayList<>();
    private List<Boolean> lineFlags = new ArrayList<>();
    /**
     * Shifted enroll lines used for positions; enrollLines still gives the label text.
     */
    private List<Integer> adjustedLines = new ArrayList<>();
    /**
     * Per-entry vertical label shifts set by setData: the higher of the two points gets its label
     * above and the lower one below.
     */
    private List<Float> scoreOffsets = new ArrayList<>();
    private List<Float> lineOffsets = new ArrayList<>();
    private List<UniversityChartView.ChartPoint> scorePoints = new ArrayList<>();
    private List<UniversityChartView.ChartPoint> linePoints = new ArrayList<>();

    /**
     * The height is split into gridSteps rows of yStep; baselineRow is where zero values sit, gap2
     * the empty rows above maxValue and scaleUnit2 the rows the range spans.
     */
    private final int gridSteps = 14;
    private final int baselineRow = 11;
    private final int gap2 = 2;
    private final int scaleUnit2 = 7;

    private Paint gridPaint = new Paint();
    private Paint titlePaint = new Paint();
    private Paint scorePaint = new Paint();
    private Paint lineTextPaint = new Paint();
    private Paint orangeDashPaint = new Paint();
    private Paint scoreStrokePaint = new Paint();
    private Paint lineStrokePaint = new Paint();
    private Paint whitePaint = new Paint();
    Paint areaPaint = new Paint();
    Paint scoreLinePaint = new Paint();
    Paint areaFillPaint = new Paint();
    Paint lineCurvePaint = new Paint();

    private Context context;
    Path areaPath = new Path();
    Path linePath = new Path();

    /**
     * Both constructors set context before initDimens, which uses it for dp and sp conversion.
     */
    public UniversityChartView(Context context){
        super(context);
        this.context = context;
        initDimens();
    }

    public UniversityChartView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        initDimens();
    }

    private void initDimens() {
        gap = DensityUtil.dp(context, 3.5f);
        outerRadius = DensityUtil.dp(context, 4.5f);
        labelOffset = DensityUtil.dp(context, 20);

        initPaints();
    }

    /**
     * For each column, strokes a dashed vertical from whichever of the two points is higher on
     * screen (smaller y) down to viewHeight - 85, the y of the axis line onDraw draws. Both lists
     * must hold enrollInfos.size() points.
     */
    private void drawConnectors(Canvas canvas, List<UniversityChartView.ChartPoint> first, List<UniversityChartView.ChartPoint> second){
        Path path = new Path();
        float x;
        float y;

        for(int i = 0; i < enrollInfos.size(); i++)
        {
            if(first.get(i).getY() < second.get(i).getY()){
                x = first.get(i).getX();
                y = first.get(i).getY();
            }
            else {
                x = second.get(i).getX();
                y = second.get(i).getY();
            }
            path.moveTo(x, y);
            y = viewHeight-85;
            path.lineTo(x, y);
            canvas.drawPath(path, orangeDashPaint);
        }
    }

    /**
     * Strokes one polyline through all points, starting with a repeat of point 0; the findSumIndex
     * check skips it when one value equals the total, e.g. for a single entry or all zeros.
     */
    private void drawLine(
            Canvas canvas, List<UniversityChartView.ChartPoint> points, List<Integer> values, Paint areaPaint, Paint linePaint){

        if(points.size() == 0)
            return;

        areaPath.reset();
        if(points.size() == 0 || findSumIndex(points, values) != -1)
            return;

        linePath.reset();
        linePath.moveTo(points.get(0).getX(), points.get(0).getY());
        for(int i = 0; i < points.size(); i++) {
            linePath.lineTo(points.get(i).getX(), points.get(i).getY());
        }
        canvas.drawPath(linePath, linePaint);
    }

    /**
     * Real values get a white disc with a coloured centre, non-real nonzero values a coloured disc
     * with a white centre, and non-real zeros nothing.
     */
    private void drawPoints(
            Canvas canvas, List<UniversityChartView.ChartPoint> points, List<Integer> values, Paint paint, List<Boolean> isRealValue){

        for(int i = 0; i < enrollInfos.size(); i++)
        {
            if (isRealValue.get(i)) {
                canvas.drawCircle(points.get(i).getX(), points.get(i).getY(), outerRadius, whitePaint);
                canvas.drawCircle(points.get(i).getX(), points.get(i).getY(), gap, paint);
            }
            else {
                if(values.get(i)!= 0) {
                    canvas.drawCircle(points.get(i).getX(), points.get(i).getY(), outerRadius, paint);
                    canvas.drawCircle(points.get(i).getX(), points.get(i).getY(), gap, whitePaint);
                }
            }
        }
    }

    /**
     * Draws value[i] 20 px left of the point and offset[i] below it (negative means above); values
     * and isRealValue decide which entries get text, so lines can be placed by adjustedLines but
     * labelled with enrollLines.
     */
    private void drawValueLabels(
            Canvas canvas, List<UniversityChartView.ChartPoint> points, List<Integer> values, List<Float> offset, List<Integer> value, List<Boolean> isRealValue, Paint paint){

        for(int i = 0; i < enrollInfos.size(); i++)
        {
            if (isRealValue.get(i)) {
                String svalue = String.valueOf(value.get(i));
                canvas.drawText("" + svalue,
                        points.get(i).getX() - 20,
                        points.get(i).getY() + offset.get(i), paint);

            }
            else {
                if(values.get(i) != 0)
                    canvas.drawText("",
                            points.get(i).getX() - 20,
                            points.get(i).getY() + offset.get(i), paint);
            }
        }
    }

    /**
     * Maps each value to a pixel point: zero goes to the baseline row, any other v to y =
     * (maxValue - v) * yStep * scaleUnit2 / valueRange + yStep * gap2. E.g. yStep 50, maxValue
     * 600, range 100: 600 gives 100, 500 gives 450, 0 gives 550.
     */
    private void computePoints(
            List<UniversityChartView.ChartPoint> points, List<Integer> values){

        points.clear();

        for(int i = 0; i < enrollInfos.size(); i++)
        {
            ChartPoint point = new ChartPoint();
            if(values.get(i)!= 0)
            {
                point.setX(viewWidth - xStep * (2 * i + 1));
                // 设置Y坐标。(从上到下)
                float yStep2 = yStep * scaleUnit2 / valueRange;
                point.setY((maxValue - values.get(i)) * yStep2 + yStep * gap2);
            }
            else
            {
                point.setX(viewWidth - xStep * (2 * i + 1));
                point.setY(viewHeight/ gridSteps * baselineRow);
            }
            points.add(point);
        }
    }

    /**
     * Returns the first index whose value equals the sum of the first points.size() values, or -1;
     * values must be at least that long.
     */
    private int findSumIndex(List<ChartPoint> points, List<Integer> values){

        int sum = 0;
        for(int i = 0; i < points.size(); i++)
            sum += values.get(i);

        return values.contains(sum) ? values.indexOf(sum) : -1;
    }

    /**
     * Colours come from R.color resources and sizes from DensityUtil; orangeDashPaint's
     * DashPathEffect alternates 4 px dashes with 4 px gaps.
     */
    private void initPaints(){
        gridPaint.setStrokeWidth(DensityUtil.dp(context, 0.5f));
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(getResources().getColor(R.color.gray_septal_line_one));

        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(getResources().getColor(R.color.text_title));
        titlePaint.setTextSize(DensityUtil.sp(context, 14));

        DashPathEffect effects = new DashPathEffect(new float[]{4, 4}, 0);
        orangeDashPaint.setPathEffect(effects);
        orangeDashPaint.setStrokeWidth(DensityUtil.dp(context, 0.5f));
        orangeDashPaint.setStyle(Paint.Style.STROKE);
        orangeDashPaint.setAntiAlias(true);
        orangeDashPaint.setColor(getResources().getColor(R.color.orange_one));

        scorePaint.setStyle(Paint.Style.FILL);
        scorePaint.setAntiAlias(true);
        scorePaint.setColor(getResources().getColor(R.color.blue_dark));
        scorePaint.setTextSize(DensityUtil.sp(context, 15));

        lineTextPaint.setStyle(Paint.Style.FILL);
        lineTextPaint.setAntiAlias(true);
        lineTextPaint.setColor(getResources().getColor(R.color.green_one));
        lineTextPaint.setTextSize(DensityUtil.sp(context, 15));

        scoreStrokePaint.setStrokeWidth(DensityUtil.dp(context, 2));
        scoreStrokePaint.setStyle(Paint.Style.FILL);
        scoreStrokePaint.setAntiAlias(true);
        scoreStrokePaint.setColor(getResources().getColor(R.color.blue_dark));

        lineStrokePaint.setStrokeWidth(DensityUtil.dp(context, 2));
        lineStrokePaint.setStyle(Paint.Style.FILL);
        lineStrokePaint.setAntiAlias(true);
        lineStrokePaint.setColor(getResources().getColor(R.color.green_one));

        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(getResources().getColor(R.color.white));

        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setAntiAlias(true);
        areaPaint.setColor(getResources().getColor(R.color.blue_eight));

        scoreLinePaint.setStrokeWidth(DensityUtil.dp(context, 1));
        scoreLinePaint.setStyle(Paint.Style.STROKE);
        scoreLinePaint.setAntiAlias(true);
        scoreLinePaint.setColor(getResources().getColor(R.color.blue_dark));

        areaFillPaint.setStyle(Paint.Style.FILL);
        areaFillPaint.setAntiAlias(true);
        // SRC_OVER is the default blend mode, so this matches ordinary drawing.
        areaFillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        areaFillPaint.setColor(getResources().getColor(R.color.green_two));

        lineCurvePaint.setStrokeWidth(DensityUtil.dp(context, 1));
        lineCurvePaint.setStyle(Paint.Style.STROKE);
        lineCurvePaint.setAntiAlias(true);
        lineCurvePaint.setColor(getResources().getColor(R.color.green_one));
    }

    /**
     * 设置数据。
     * @param enrollInfos 录取信息列表。
     */
    public void setData(List<EnrollInfo> enrollInfos, String liberalOrScience){
        // A null list is ignored and the previous data stays; liberalOrScience must be non-null,
        // since equals is called on it for each entry.
        if(enrollInfos == null)
            return;

        this.enrollInfos = enrollInfos;
        requestLayout();
        scores.clear();
        enrollLines.clear();
        allValues.clear();
        scoreFlags.clear();
        lineFlags.clear();
        scoreOffsets.clear();
        lineOffsets.clear();
        adjustedLines.clear();

        // The derived lists are already cleared, so an empty list draws only the axis line.
        if (enrollInfos.isEmpty()) {
            invalidate();
            return;
        }

        for (int i = 0; i < enrollInfos.size(); i++) {

            // Only CategoryData.CATEGORIES[0] selects getScore and isScoreIsTrue; any other string
            // uses the average score and its flag.
            if(liberalOrScience.equals(CategoryData.CATEGORIES[0]))
            {
                scores.add(enrollInfos.get(i).getScore());
                scoreFlags.add(enrollInfos.get(i).isScoreIsTrue());
            }
            else
            {
                scores.add(enrollInfos.get(i).getAverageScore());
                scoreFlags.add(enrollInfos.get(i).isAverageScoreIsTrue());
            }
            enrollLines.add(enrollInfos.get(i).getEnrollLine());
            lineFlags.add(enrollInfos.get(i).isEnrollLineIsTrue());
        }

        // Raw scores and raw lines in one sorted list, checked in neighbouring pairs by the shift
        // search.
        List<Integer> enrolInfosSorted = new ArrayList<>();
        enrolInfosSorted.addAll(scores);
        enrolInfosSorted.addAll(enrollLines);
        Collections.sort(enrolInfosSorted);
        // Score minus line per entry; the smallest difference is the first shift tried, e.g.
        // differences 12 and 30 start the search at 12.
        List<Integer> difference = new ArrayList<>();
        for(int i = 0; i < enrollInfos.size(); i++){
            difference.add(scores.get(i) - enrollLines.get(i));
        }
        Collections.sort(difference);
        // A negative minimum gap is clamped to 0, so no upward shift is
        // applied.
        float differ = Collections.min(difference);
        if (differ < 0){
            differ = 0;
        }
        // Stays 0 when differ starts at 1 or below, so the lines then move by differ alone, 0 or
        // 1.
        float compensationMinus = 0;

        // 逐步减小录取线的偏移量，直到相邻数值不再越过。
        for (; differ > 1; differ = differ - 1) {

            // Each try subtracts ActivityLauncher.pow(differ, 2) from the shift; a neighbouring
            // pair blocks it when the lower value is not a score, the pair is not two lines, and
            // the lower value plus the net shift passes the upper one.
            compensationMinus = (float)ActivityLauncher.pow(differ, 2);
            boolean escape = true;
            for (int j = 0; j < enrolInfosSorted.size()-1; j++) {
                if (!scores.contains(enrolInfosSorted.get(j)) && (!enrollLines.contains(enrolInfosSorted.get(j)) || !enrollLines.contains(enrolInfosSorted.get(j+1)))
                        && enrolInfosSorted.get(j) + differ - compensationMinus > enrolInfosSorted.get(j+1)) {
                    escape = false;
                    break;
                }
            }
            // The first unblocked shift wins; without one, differ leaves the loop at 1 with
            // compensationMinus still holding the value from the try at 2.
            if (escape){
                break;
            }

        }

        // Nonzero lines move by differ - compensationMinus, cut to int; zero lines stay on the
        // baseline.
        for (int number = 0; number < enrollLines.size(); number++){
            if (enrollLines.get(number) != 0){
                adjustedLines.add((int)(enrollLines.get(number) + differ - compensationMinus));
            }
            else {
                adjustedLines.add(enrollLines.get(number));
            }
        }

        // The larger of score and shifted line gets -labelOffset/3 (above its dot) and the other
        // +labelOffset (below). Ties take the else branch, which puts the score label below.
        for (int i = 0; i < enrollInfos.size(); i++) {
            if (scores.get(i) > adjustedLines.get(i)) {
                scoreOffsets.add(-labelOffset/3);
                lineOffsets.add(labelOffset);
            } else {
                scoreOffsets.add(labelOffset);
                lineOffsets.add(-labelOffset/3);
            }
        }

        // The range covers the shifted lines because those are what get plotted.
        allValues.addAll(scores);
        allValues.addAll(adjustedLines);

        Collections.sort(allValues);
        maxValue = Collections.max(allValues);
        minValue = Collections.min(allValues);

        // allValues is sorted, so a zero minimum is replaced by the first nonzero value, e.g. [0,
        // 495, 510, 530] gives 495; all zeros leave 0.
        for(int i=0; i<allValues.size(); i++)
        {
            if(minValue == 0)
                minValue = allValues.get(i);
        }

        // A range that truncates to 0 becomes 1 so computePoints never divides by zero.
        valueRange = maxValue - minValue;
        if((int)valueRange == 0)
            valueRange = 1;


        // The layout requested above measures xStep anew for this entry count.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        scorePoints.clear();
        linePoints.clear();

        // Year labels under each column, 30 px left of centre and 35 px above the bottom.
        for(int i = 0; i < enrollInfos.size(); i++)
        {
            canvas.drawText("" + enrollInfos.get(i).getYear(),
                    viewWidth - xStep * (2 * i + 1) - 30,
                    viewHeight - 35, titlePaint);
        }
        canvas.drawLine(40, viewHeight-85, viewWidth-40, viewHeight-85, gridPaint);

        computePoints(scorePoints, scores);
        computePoints(linePoints, adjustedLines);

        // Dashes go first so the curves, dots and labels are drawn over them.
        drawConnectors(canvas, scorePoints, linePoints);

        drawLine(canvas, scorePoints, scores, areaPaint, scoreLinePaint);
        drawLine(canvas, linePoints, adjustedLines, areaFillPaint, lineCurvePaint);

        drawPoints(canvas, scorePoints, scores, scoreStrokePaint, scoreFlags);
        drawPoints(canvas, linePoints, adjustedLines, lineStrokePaint, lineFlags);

        // Scores are labelled with their own values; line labels show the unshifted enrollLines at
        // the shifted positions.
        drawValueLabels(canvas, scorePoints, scores, scoreOffsets, scores,  scoreFlags, scorePaint);
        drawValueLabels(canvas, linePoints, adjustedLines, lineOffsets, enrollLines, lineFlags, lineTextPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the measured size; xStep follows the entry count at this time, and setData's
        // requestLayout keeps it current.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        xStep = viewWidth / (enrollInfos.size() * 2);
        yStep = viewHeight / gridSteps;
    }


}
