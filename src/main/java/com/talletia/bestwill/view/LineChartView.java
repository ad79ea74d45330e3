/*
 * Draws a two-series line chart of AdmitScore values, with columns laid out from the right edge
 * leftwards and a caption under each column. onMeasure records the view size. onDraw sets up the
 * paints and draws the captions. When blueScores has entries, onDraw calls getScore, which parses
 * both lists into float values, the shared max, min and range, and the caption offsets; it then
 * draws the horizontal grid, drawBlueSeries and, if greyScores has entries, drawGreySeries. Both
 * series methods map values with the fields getScore fills, so getScore must run first in each
 * pass, and allPoints is scratch state that each series method clears and refills.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talletia.bestwill.R;
import com.talletia.bestwilldata.entity.AdmitScore;
import com.talletia.bestwilldata.util.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineChartView extends View {
    /**
     * Mutable x/y pair for one plotted position in view pixels; the series methods build fresh
     * instances on every draw.
     */
    private class ChartPoint{
        private float posX;
        private float posY;

        public float getPosX() {
            return posX;
        }

        public void setPosX(float posX) {
            this.posX = posX;
        }

        public float getPosY() {
            return posY;
        }

        public void setPosY(float posY) {
            this.posY = posY;
        }
    }

    private Paint blueTextPaint = new Paint();
    private Paint greyTextPaint = new Paint();
    private Paint blueLinePaint = new Paint();
    private Paint greyLinePaint = new Paint();
    private Paint blueDotPaint = new Paint();
    private Paint greyDotPaint = new Paint();
    private Paint whiteDotPaint = new Paint();
    private Paint labelPaint = new Paint();
    private Paint gridPaint = new Paint();


    /**
     * Scores by column index, where index 0 is the rightmost column; entries may be null or have
     * an empty score, and getScore skips those.
     */
    private final List<AdmitScore> blueScores = new ArrayList<>();
    private final List<AdmitScore> greyScores = new ArrayList<>();
    /**
     * Column captions; their count sets columnSpacing in onDraw and caps how many vertical drop
     * lines each series draws.
     */
    private final List<String> labels = new ArrayList<>();
    private List<ChartPoint> bluePoints = new ArrayList<>();
    private List<ChartPoint> greyPoints = new ArrayList<>();

    private float viewWidth;
    private float viewHeight;
    /**
     * Horizontal distance between columns, viewWidth / (labels.size() + 1), which leaves one spare
     * gap at the left edge.
     */
    float columnSpacing;

    float maxScore;
    float minScore;
    /**
     * maxScore - minScore over the non-zero values, forced to 1 when its integer part is 0 so the
     * y scale never divides by zero.
     */
    float scoreRange;

    /**
     * The view height is cut into this many bands, but the grid loop in onDraw draws lines only at
     * bands 0 to 8.
     */
    final int gridDivisions = 10;

    /**
     * One entry per value of whichever series is being drawn, zeros included; used only for the
     * vertical drop lines.
     */
    private List<ChartPoint> allPoints = new ArrayList<>();
    /**
     * Vertical label shift for each blue index, filled in by getScore. getScore clears and refills
     * it on every call.
     */
    private List<Integer> labelOffsets = new ArrayList<>();
    /**
     * Parsed scores in column order; zeros are kept so indices line up with labelOffsets, while
     * allValues keeps only non-zero values for the max and min.
     */
    private List<Float> blueValues = new ArrayList<>();
    private List<Float> greyValues = new ArrayList<>();
    private List<Float> allValues = new ArrayList<>();

    public LineChartView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * Draws the blue series in five passes: value captions, straight segments, drop lines, ring
     * dots and a gradient fill under a smooth curve. With g = viewHeight / 10, y = 3g + (maxScore
     * - v) * ((viewHeight - 8g) / scoreRange), so the scale spans the band from 3g to 5g: with
     * viewHeight 1000, max 620 and min 580, the value 620 sits at y 300, 600 at y 400 and 580 at y
     * 500.
     */
    private void drawBlueSeries(Canvas canvas, float gridLineSpacing){
        try {
            for (int i = 0; i < blueScores.size(); i++) {
                if (blueValues.get(i) != 0) {
                    // String.valueOf(600f) gives "600.0", which is trimmed to "600"; a value such
                    // as 612.5 keeps its decimals.
                    String score = String.valueOf(blueValues.get(i));
                    if (score.endsWith(".0"))
                        score = score.replace(".0", "");
                    // Captions sit 45 px left of the dot and have labelOffsets subtracted: -40
                    // (blue lower than grey) puts the caption 40 px below the point, and 40 puts
                    // it 40 px above.
                    canvas.drawText(score, viewWidth - columnSpacing * (i + 1) - 45, gridLineSpacing * 3 + (maxScore - blueValues.get(i)) * ((viewHeight - gridLineSpacing * 8) / scoreRange) - labelOffsets.get(i), blueTextPaint);
                }
            }
        } catch (Exception e){
            // An out-of-range get, for example when labelOffsets is empty because there are no
            // grey values, ends the caption loop here; it is logged, and the lines, dots and fill
            // below are still drawn.
            e.printStackTrace();
            ErrorLogger.log(LineChartView.class.getName(), e);
        }
        allPoints.clear();
        bluePoints.clear();
        for (int i = 0; i < blueValues.size(); i++) {
            ChartPoint allP = new ChartPoint();
            // A zero counts as no value: it gets no dot, caption or segment, and its drop-line end
            // is parked at viewHeight - 55, below the bottom grid line at 8g.
            if (blueValues.get(i) != 0) {
                ChartPoint bP = new ChartPoint();
                bP.setPosX(viewWidth - columnSpacing * (i + 1) - 20);
                bP.setPosY(gridLineSpacing * 3 + (maxScore - blueValues.get(i)) * ((viewHeight - gridLineSpacing * 8) / scoreRange));
                bluePoints.add(bP);
                allP.setPosX(viewWidth - columnSpacing * (i + 1) - 20);
                allP.setPosY(gridLineSpacing * 3 + (maxScore - blueValues.get(i)) * ((viewHeight - gridLineSpacing * 8) / scoreRange));
            } else {
                allP.setPosX(viewWidth - columnSpacing * (i + 1) - 20);
                allP.setPosY(viewHeight - 55);
            }
            allPoints.add(allP);
        }
        // Segments join consecutive non-zero points, so a single straight line bridges any zero
        // between them.
        for (int i = 0; i < bluePoints.size() - 1; i++) {
            canvas.drawLine(bluePoints.get(i).getPosX(), bluePoints.get(i).getPosY(), bluePoints.get(i + 1).getPosX(),
                    bluePoints.get(i + 1).getPosY(), blueLinePaint);
        }
        int minLabelSize;
        if (allPoints.size() < labels.size())
            minLabelSize = allPoints.size();
        else
            minLabelSize = labels.size();
        // Drop lines run from the bottom grid line (y = 8g) to each point, only for columns that
        // also have a caption.
        for (int i = 0; i < minLabelSize; i++) {
            canvas.drawLine(allPoints.get(i).getPosX(), gridLineSpacing * 8, allPoints.get(i).getPosX(), allPoints.get(i).getPosY(),
                    gridPaint);
        }
        for (int i = 0; i < blueValues.size(); i++) {
            if (blueValues.get(i) != 0) {
                // A radius-12 colored disc under a radius-10 white disc leaves a 2 px ring.
                canvas.drawCircle(viewWidth - columnSpacing * (i + 1) - 20, gridLineSpacing * 3 +
                                ((viewHeight - gridLineSpacing * 8) / scoreRange) * (maxScore - blueValues.get(i)),
                        12, blueDotPaint);
                canvas.drawCircle(viewWidth - columnSpacing * (i + 1) - 20, gridLineSpacing * 3 +
                                ((viewHeight - gridLineSpacing * 8) / scoreRange) * (maxScore - blueValues.get(i)),
                        10, whiteDotPaint);
            }
        }
        Paint shaderPaint = new Paint();
        shaderPaint.setStyle(Paint.Style.FILL);
        shaderPaint.setAntiAlias(true);
        // The gradient runs from the top of the view to 90% of its height and clamps beyond that.
        shaderPaint.setShader(new LinearGradient(0, 0, 0, (viewHeight/10f)*9, Color.parseColor("#29a5f8"), Color.parseColor("#c3e0f7"), Shader.TileMode.CLAMP));
        Point mid = new Point();
        Point start = new Point();
        Point end = new Point();
        // With no non-zero value there is no curve to build, so the fill is skipped.
        if (bluePoints.isEmpty())
            return;
        Path courve = new Path();
        courve.moveTo(bluePoints.get(0).getPosX(), bluePoints.get(0).getPosY());
        // smooth curve through the points, control points at the horizontal midpoint
        for (int i = 0; i < bluePoints.size() - 1; i++) {
            // Point truncates the coordinates to int. Each control point takes the y of its own
            // end, so the curve leaves and enters every point horizontally: from (780, 300) to
            // (580, 500) the controls are (680, 300) and (680, 500).
            start.x = (int) bluePoints.get(i).getPosX();
            start.y = (int) bluePoints.get(i).getPosY();
            end.x = (int) bluePoints.get(i + 1).getPosX();
            end.y = (int) bluePoints.get(i + 1).getPosY();
            mid.x = (start.x + end.x) / 2;
            Point ctrl1 = new Point();
            Point ctrl2 = new Point();
            ctrl1.y = start.y;
            ctrl1.x = mid.x;
            ctrl2.y = end.y;
            ctrl2.x = mid.x;
            courve.cubicTo(ctrl1.x, ctrl1.y, ctrl2.x, ctrl2.y, end.x, end.y);
        }
        // Drops from the last point to 0.9 * viewHeight, runs back beneath the first point and
        // closes, so the area under the curve is filled; the fill is drawn last, on top of this
        // series' segments and dots.
        courve.lineTo(bluePoints.get(bluePoints.size() - 1).getPosX(), (viewHeight / 10f) * 9);
        courve.lineTo(bluePoints.get(0).getPosX(), (viewHeight / 10f)*9);

        courve.close();
        canvas.drawPath(courve, shaderPaint);
    }

    /**
     * Uses the same mapping and passes as drawBlueSeries but has no fill. The captions shift the
     * opposite way, so the two series' captions move apart. allPoints is refilled with grey
     * positions, replacing the blue ones, and drop lines are drawn again for them.
     */
    private void drawGreySeries(Canvas canvas, float gridLineSpacing){
        try {
            for (int i = 0; i < greyScores.size(); i++) {
                if (greyValues.get(i) != 0) {
                    String score = String.valueOf(greyValues.get(i));
                    if (score.endsWith(".0"))
                        score = score.replace(".0", "");
                    // The offset is added here, not subtracted: where blue is lower (-40), the
                    // grey caption goes 40 px above its point.
                    canvas.drawText(score, viewWidth - columnSpacing * (i + 1) - 45, labelOffsets.get(i) + (gridLineSpacing * 3 + (maxScore - greyValues.get(i)) * ((viewHeight - gridLineSpacing * 8) / scoreRange)), greyTextPaint);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            ErrorLogger.log(LineChartView.class.getName(), e);
        }
        allPoints.clear();
        greyPoints.clear();
        for (int i = 0; i < greyValues.size(); i++) {
            ChartPoint allP = new ChartPoint();
            if (greyValues.get(i) != 0) {
                ChartPoint bP = new ChartPoint();
                bP.setPosX(viewWidth - columnSpacing * (i + 1) - 20);
                bP.setPosY(gridLineSpacing * 3 + (maxScore - greyValues.get(i)) * ((viewHeight - gridLineSpacing * 8) / scoreRange));
                greyPoints.add(bP);
                allP.setPosX(viewWidth - columnSpacing * (i + 1) - 20);
                allP.setPosY(gridLineSpacing * 3 + (maxScore - greyValues.get(i)) * ((viewHeight - gridLineSpacing * 8) / scoreRange));
            } else {
                allP.setPosX(viewWidth - columnSpacing * (i + 1) - 20);
                allP.setPosY(viewHeight - 55);
            }
            allPoints.add(allP);
        }
        for (int i = 0; i < greyPoints.size() - 1; i++) {
            canvas.drawLine(greyPoints.get(i).getPosX(), greyPoints.get(i).getPosY(), greyPoints.get(i + 1).getPosX(),
                    greyPoints.get(i + 1).getPosY(), greyLinePaint);
        }
        int minLabelSize;
        if (allPoints.size() < labels.size())
            minLabelSize = allPoints.size();
        else
            minLabelSize = labels.size();
        for (int i = 0; i < minLabelSize; i++) {
            canvas.drawLine(allPoints.get(i).getPosX(), gridLineSpacing * 8, allPoints.get(i).getPosX(), allPoints.get(i).getPosY(),
                    gridPaint);
        }
        for (int i = 0; i < greyValues.size(); i++) {
            if (greyValues.get(i) != 0) {
                canvas.drawCircle(viewWidth - columnSpacing * (i + 1) - 20, gridLineSpacing * 3 +
                                ((viewHeight - gridLineSpacing * 8) / scoreRange) * (maxScore - greyValues.get(i)),
                        12, greyDotPaint);
                canvas.drawCircle(viewWidth - columnSpacing * (i + 1) - 20, gridLineSpacing * 3 +
                                ((viewHeight - gridLineSpacing * 8) / scoreRange) * (maxScore - greyValues.get(i)),
                        10, whiteDotPaint);
            }
        }
    }

    /**
     * Rebuilds every derived value from blueScores and greyScores. Any exception stops the method,
     * and the fields not yet reached keep their previous values (0 before the first draw). Causes
     * include a score that Float.parseFloat rejects, a grey list shorter than the blue one, or an
     * empty allValues, which makes Collections.max throw.
     */
    private void getScore(){
        try {
            blueValues.clear();
            greyValues.clear();
            allValues.clear();
            labelOffsets.clear();
            for (int i = 0; i < blueScores.size(); i++) {
                // Because null entries and empty scores are skipped, every later value moves down
                // one index, which puts it one column further right.
                if (blueScores.get(i) != null && !TextUtils.isEmpty(blueScores.get(i).getScore())) {
                    float value = Float.parseFloat(blueScores.get(i).getScore());
                    blueValues.add(value);
                    if (value != 0)
                        allValues.add(value);
                }
            }
            for (int i = 0; i < greyScores.size(); i++) {
                if (greyScores.get(i) != null && !TextUtils.isEmpty(greyScores.get(i).getScore())) {
                    float value = Float.parseFloat(greyScores.get(i).getScore());
                    greyValues.add(value);
                    if (value != 0)
                        allValues.add(value);
                }
            }
            // move the labels of the two series apart depending on which value is lower
            if (!blueValues.isEmpty() && !greyValues.isEmpty()) {
                for (int i = 0; i < blueValues.size(); i++) {
                    Log.d("BestWill", "y-size:" + labelOffsets.size() + "blue-size:" + blueValues.size() + "index:" + i);
                    // Example: blue 590 and grey 610 give -40, so the blue caption goes below its
                    // point and the grey caption above its own.
                    if (blueValues.get(i) < greyValues.get(i)) {
                        labelOffsets.add(-40);
                    } else {
                        labelOffsets.add(40);
                    }
                }
            }
            // Example: values 580, 600 and 620 give max 620, min 580 and range 40; values 600 and
            // 600.5 give range 0.5, whose integer part is 0, so the range becomes 1.
            maxScore = Collections.max(allValues);
            minScore = Collections.min(allValues);
            scoreRange = maxScore - minScore;
            if ((int) scoreRange == 0)
                scoreRange = 1f;
        } catch (Exception e){
            e.printStackTrace();
            ErrorLogger.log(LineChartView.class.getName(), e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bluePoints.clear();
        greyPoints.clear();
        blueTextPaint.setAlpha(0);
        blueTextPaint.setStrokeWidth(30);
        blueTextPaint.setStyle(Paint.Style.FILL);
        blueTextPaint.setAntiAlias(true);
        blueTextPaint.setColor(getResources().getColor(R.color.blue_bg1));
        blueTextPaint.setTextSize(30);
        greyTextPaint.setAlpha(0);
        greyTextPaint.setStrokeWidth(30);
        greyTextPaint.setStyle(Paint.Style.FILL);
        greyTextPaint.setAntiAlias(true);
        greyTextPaint.setColor(getResources().getColor(R.color.text_grey4));
        greyTextPaint.setTextSize(30);
        blueLinePaint.setAlpha(0);
        blueLinePaint.setStrokeWidth(4);
        blueLinePaint.setStyle(Paint.Style.FILL);
        blueLinePaint.setAntiAlias(true);
        blueLinePaint.setColor(getResources().getColor(R.color.blue_bg1));
        greyLinePaint.setAlpha(0);
        greyLinePaint.setStrokeWidth(4);
        greyLinePaint.setStyle(Paint.Style.FILL);
        greyLinePaint.setAntiAlias(true);
        greyLinePaint.setColor(getResources().getColor(R.color.text_grey4));
        blueDotPaint.setAlpha(0);
        blueDotPaint.setStrokeWidth(4);
        blueDotPaint.setStyle(Paint.Style.FILL);
        blueDotPaint.setAntiAlias(true);
        blueDotPaint.setColor(getResources().getColor(R.color.blue_bg1));
        blueDotPaint.setStrokeWidth(2);
        greyDotPaint.setAlpha(0);
        greyDotPaint.setStrokeWidth(4);
        greyDotPaint.setStyle(Paint.Style.FILL);
        greyDotPaint.setAntiAlias(true);
        greyDotPaint.setColor(getResources().getColor(R.color.text_grey4));
        greyDotPaint.setStrokeWidth(2);
        whiteDotPaint.setAlpha(0);
        whiteDotPaint.setStrokeWidth(4);
        whiteDotPaint.setStyle(Paint.Style.FILL);
        whiteDotPaint.setAntiAlias(true);
        whiteDotPaint.setColor(getResources().getColor(R.color.white));
        whiteDotPaint.setStrokeWidth(2);
        labelPaint.setAlpha(0);
        labelPaint.setStrokeWidth(30);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(R.color.text_grey1));
        labelPaint.setTextSize(25);
        gridPaint.setAlpha(0);
        gridPaint.setStrokeWidth(1);
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(getResources().getColor(R.color.thin_line_grey));
        // Example: width 1000 and 4 captions give a spacing of 200, so the captions start at x
        // 755, 555, 355 and 155, and the dots sit at 780, 580, 380 and 180.
        columnSpacing = viewWidth / (labels.size() + 1);
        for (int i = 0; i < labels.size(); i++) {
           canvas.drawText(labels.get(i), viewWidth - columnSpacing * (i + 1) - 45, viewHeight - 35, labelPaint);
        }
        if (blueScores != null && !blueScores.isEmpty()) {
            getScore();
            float gridLineSpacing = viewHeight / (float)gridDivisions;
            // Draws 9 lines at y = 0 to 8g, inset 20 px from both sides; the values themselves
            // occupy only the band from 3g to 5g.
            for (int i = 0; i < gridDivisions - 1; i++) {
                canvas.drawLine(20, gridLineSpacing * i, viewWidth - 20, gridLineSpacing * i,
                        gridPaint);
            }
            drawBlueSeries(canvas, gridLineSpacing);
            // The grey series is drawn after the blue one, so its lines and dots lie on top of the
            // blue fill.
            if (greyScores != null && !greyScores.isEmpty()) {
                drawGreySeries(canvas, gridLineSpacing);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored for onDraw; before the first measure pass both values are 0.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }
}
