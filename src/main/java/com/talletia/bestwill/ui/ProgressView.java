/*
 * Draws a one-row progress indicator: a text label at the left, the progress value with a percent
 * sign at the right, and twenty segments between them that fill in steps of five percent. Every
 * constructor builds the three paints through initPaints, and onDraw then runs the three draw
 * methods. Both text methods use textBounds as a scratch rectangle, and each overwrites it before
 * reading it. Changing the public label or progress fields does not redraw the view; the caller
 * has to invalidate it.
 */
package com.talletia.bestwill.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.talletia.bestwill.util.DensityUtil;

public class ProgressView extends View {
    public String label = "呼和浩特";
    public Paint textPaint;
    public Paint percentPaint;
    public Paint barPaint;
    public int progress = 9;
    public Rect textBounds = new Rect();
    /**
     * Both sizes are converted from dp, so spacing follows screen density; horizontalPadding is
     * the unit for every horizontal offset below.
     */
    public int horizontalPadding = DensityUtil.dp2px(getContext(), 16.0F);
    public int barHeight = DensityUtil.dp2px(getContext(), 7.0F);


    public ProgressView(Context context) {
        super(context);
        initPaints();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void drawLabel(Canvas canvas){
        if(label.isEmpty()){
            return;
        }
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        // The baseline sits half the measured text height below the vertical center, which roughly
        // centers the glyphs in the view.
        canvas.drawText(label, horizontalPadding, getHeight()/2 + textBounds.height()/2, textPaint);
    }

    public final void drawBars(Canvas canvas){
        int numOfBar = 39;
        // Bars start six paddings from the left and end at most four paddings short of the right
        // edge, leaving room for the percent text, so the usable width is the view width minus ten
        // paddings.
        int contentWidth = (getWidth() - horizontalPadding * 4) - horizontalPadding * 6;
        // Each segment stands for five percent, rounded up: progress 9 gives ceil(1.8) = 2 filled
        // segments, and progress 100 gives 20.
        double realLength = Math.ceil((double) progress / 5);
        int unitWidth = contentWidth / numOfBar;
        // Only even slots are drawn, so 39 slots give 20 segments with a one-slot gap between
        // them; the integer division for unitWidth can leave a few pixels unused.
        for (int i = 0; i < numOfBar; i++) {
            if(i % 2 != 0){
                continue;
            }

            int left = horizontalPadding * 6 + (unitWidth * i);
            int right =  left + unitWidth;

            // (i + 2) / 2 maps slots 0, 2 … 38 to segment numbers 1 … 20, and a segment is filled
            // while its number is within realLength.
            if((i + 2)/2 <= realLength){
                barPaint.setColor(Color.parseColor("#04cb57"));
            }else{
                barPaint.setColor(Color.parseColor("#e2e2e2"));
            }
            canvas.drawRect(new Rect(left, getHeight()/2 - barHeight/2, right, getHeight()/2 + barHeight/2), barPaint);
        }
    }

    public final void drawPercent(Canvas canvas){
        percentPaint.getTextBounds(progress + "%", 0, (progress + "%").length(), textBounds);
        canvas.drawText(progress + "%", getWidth() - textBounds.width() - horizontalPadding, getHeight()/2 + textBounds.height()/2, percentPaint);
    }

    public final void initPaints(){
        textPaint = new Paint();
        textPaint.setStrokeWidth(5);
        textPaint.setColor(Color.parseColor("#757575"));
        textPaint.setTextSize(DensityUtil.dp2px(getContext(), 15.0F));
        percentPaint = new Paint();
        percentPaint.setStrokeWidth(5);
        percentPaint.setColor(Color.parseColor("#242424"));
        percentPaint.setTextSize(DensityUtil.dp2px(getContext(), 15.0F));
        barPaint = new Paint();
        barPaint.setStrokeWidth(5);
        barPaint.setColor(Color.parseColor("#e2e2e2"));
    }

    @Override
    public void onDraw(Canvas canvas) {
       super.onDraw(canvas);
        drawLabel(canvas);
        drawPercent(canvas);
        drawBars(canvas);
    }
}
